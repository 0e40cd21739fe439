/*
 * Receives feed-ad load results from KsLoadManager and turns them into mediation bridges. For each
 * non-null KsFeedAd, a FeedAdBridge is built around a GM bridge taken from the loader, and the
 * collected GM bridges go to notifyAdSuccess. SDK errors and a null or empty result list go to
 * notifyAdFailed instead.
 */
package ad.bridge;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    public final NativeAdLoader owner;
    public final KsNativeLoader loader;
    public final Context context;
    public final MediationAdSlotValueSet slotValues;

    @Override
    public final void onError(int code, String message) {
        this.loader.notifyAdFailed(code, message);
    }

    public FeedAdLoadListener(Context context, NativeAdLoader nativeAdLoader, KsNativeLoader ksNativeLoader, MediationAdSlotValueSet mediationAdSlotValueSet) {
        this.owner = nativeAdLoader;
        this.loader = ksNativeLoader;
        this.context = context;
        this.slotValues = mediationAdSlotValueSet;
    }

    @Override
    public final void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        if (list == null || list.isEmpty()) {
            // A null or empty list counts as failure code 80001, not as a success with no ads.
            this.loader.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (KsFeedAd ksFeedAd : list) {
            // Null entries are skipped, so 3 ads with one null give 2 bridges; if every entry is
            // null, success is still reported with an empty list.
            if (ksFeedAd != null) {
                Bridge gmBridge = this.loader.getGMBridge();
                // The bridge object attaches itself to gmBridge in its constructor
                new FeedAdBridge(this.context, ksFeedAd, this.slotValues, gmBridge, this.loader, this.owner.config);
                arrayList.add(gmBridge);
            }
        }
        this.loader.notifyAdSuccess(arrayList);
    }
}
