/*
 * Receives native-ad load results from KsLoadManager and wraps each KsNativeAd in a NativeAdBridge
 * bound to a GM bridge from the loader. All collected GM bridges are then passed to
 * notifyAdSuccess. SDK errors and a null or empty list go to notifyAdFailed.
 */
package ad.bridge;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    public final NativeAdLoader owner;
    public final KsNativeLoader loader;
    public final Context context;
    public final MediationAdSlotValueSet slotValues;

    @Override
    public final void onError(int code, String message) {
        this.loader.notifyAdFailed(code, message);
    }

    public NativeAdLoadListener(Context context, NativeAdLoader nativeAdLoader, KsNativeLoader ksNativeLoader, MediationAdSlotValueSet mediationAdSlotValueSet) {
        this.owner = nativeAdLoader;
        this.loader = ksNativeLoader;
        this.context = context;
        this.slotValues = mediationAdSlotValueSet;
    }

    @Override
    public final void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list == null || list.isEmpty()) {
            // Same failure code 80001 as the feed listener for a null or empty result.
            this.loader.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }
        ArrayList arrayList = new ArrayList();
        // Entries are not null-checked here, unlike the feed listener, so every element yields one
        // bridge and the success list matches the input size.
        for (KsNativeAd ksNativeAd : list) {
            Bridge gmBridge = this.loader.getGMBridge();
            // The bridge object attaches itself to gmBridge in its constructor
            new NativeAdBridge(this.context, ksNativeAd, this.slotValues, gmBridge, this.loader, this.owner.config);
            arrayList.add(gmBridge);
        }
        this.loader.notifyAdSuccess(arrayList);
    }
}
