package ad.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsNativeAd;

/**
 * One Kuaishou native ad handed to GroMore.
 */
public final class NativeAdBridge {
    public KsNativeAd nativeAd;
    private final MediationAdSlotValueSet slotValues;

    public NativeAdBridge(Context context, KsNativeAd ksNativeAd, MediationAdSlotValueSet slotValues, Bridge gmBridge, KsNativeLoader loader, MediationCustomServiceConfig config) {
        this.nativeAd = ksNativeAd;
        this.slotValues = slotValues;
    }

    /** The app plays the ad video itself, so it needs the URL and reports the playback. */
    public final boolean isUseCustomVideo() {
        return slotValues.isUseCustomVideo();
    }
}
