/*
 * Turns the network slot id from the mediation config into a Kuaishou scene and starts one load.
 * It uses the feed listener for express slots and the native listener otherwise, and the chosen
 * listener gets the context, this loader, the GroMore loader and the slot values.
 */
package ad.bridge;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

/**
 * Loads Kuaishou ads for a GroMore slot: feed ads for express slots, native ads otherwise.
 */
public final class NativeAdLoader {
    public final MediationCustomServiceConfig config;

    public NativeAdLoader(MediationCustomServiceConfig config) {
        this.config = config;
    }

    public final void loadAd(Context context, MediationAdSlotValueSet slotValues, KsNativeLoader loader) {
        long posId;
        try {
            // A missing or non-numeric slot id, such as "abc", fails the load through the GroMore
            // loader with code 80000, and no request is made.
            posId = Long.parseLong(config.getADNNetworkSlotId());
        } catch (NumberFormatException e) {
            loader.notifyAdFailed(80000, "广告位ID无效");
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        if (slotValues.isExpress()) {
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new FeedAdLoadListener(context, this, loader, slotValues));
        } else {
            KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeAdLoadListener(context, this, loader, slotValues));
        }
    }
}
