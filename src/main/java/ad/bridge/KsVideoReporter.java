/*
 * Forwards video playback events from the mediation bridge to a KsNativeAd. The bridge entry point
 * maps two event ids to start and finish reporting, which call the ad's matching report methods
 * only while an ad is set. The other reporting hooks have empty bodies, and values and getVideoUrl
 * both return null.
 */
package ad.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.kwad.sdk.api.KsNativeAd;

public final class KsVideoReporter implements Bridge, IMediationCustomizeVideo {
    /**
     * Public and reassignable, so each reporting method checks it for null before use.
     */
    public KsNativeAd ad;

    public KsVideoReporter(KsNativeAd ksNativeAd) {
        this.ad = ksNativeAd;
    }

    // 8165 reports a video start, 8168 a video finish; other calls are ignored.
    @Override
    public <T> T call(int id, ValueSet values, Class<T> type) {
        if (id == 8165) {
            reportVideoStart();
            // Every branch returns null whatever type is requested.
            return null;
        } else if (id != 8168) {
            return null;
        } else {
            reportVideoFinish();
            return null;
        }
    }

    /**
     * From here down, only reportVideoStart and reportVideoFinish reach the ad.
     */
    public final void reportVideoAutoStart() {
    }

    public final void reportVideoBreak(long position) {
    }

    public final void reportVideoContinue(long position) {
    }

    public final void reportVideoError(long position, int errorCode, int extraCode) {
    }

    public final void reportVideoFinish() {
        // Reads the field once into a local so the null check and the call see the same reference.
        KsNativeAd ksNativeAd = this.ad;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayEnd();
        }
    }

    public final void reportVideoPause(long position) {
    }

    public final void reportVideoStart() {
        KsNativeAd ksNativeAd = this.ad;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayStart();
        }
    }

    public final void reportVideoStartError(int errorCode, int extraCode) {
    }

    public final ValueSet values() {
        return null;
    }

    public final String getVideoUrl() {
        return null;
    }
}
