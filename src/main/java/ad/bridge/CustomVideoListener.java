/*
 * Passes video playback events from the mediation layer to the KsNativeAd held by a
 * NativeAdBridge. Only start and finish are reported; every other callback is empty and
 * getVideoUrl returns null. The ad is looked up on the bridge at each call rather than kept here.
 */
package ad.bridge;

import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.kwad.sdk.api.KsNativeAd;

public final class CustomVideoListener implements IMediationCustomizeVideo {
    public final NativeAdBridge bridge;

    @Override
    public final void reportVideoAutoStart() {
    }

    @Override
    public final void reportVideoBreak(long position) {
    }

    @Override
    public final void reportVideoContinue(long position) {
    }

    @Override
    public final void reportVideoError(long position, int errorCode, int extraCode) {
    }

    @Override
    public final void reportVideoPause(long position) {
    }

    @Override
    public final void reportVideoStartError(int errorCode, int extraCode) {
    }

    @Override
    public final String getVideoUrl() {
        return null;
    }

    @Override
    public final void reportVideoStart() {
        // Read at call time, so when the bridge holds no ad the start report is simply skipped.
        KsNativeAd ksNativeAd = this.bridge.nativeAd;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayStart();
        }
    }

    @Override
    public final void reportVideoFinish() {
        // Same null guard as the start report; with no ad, finish is dropped silently.
        KsNativeAd ksNativeAd = this.bridge.nativeAd;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayEnd();
        }
    }

    public CustomVideoListener(NativeAdBridge nativeAdBridge) {
        this.bridge = nativeAdBridge;
    }
}
