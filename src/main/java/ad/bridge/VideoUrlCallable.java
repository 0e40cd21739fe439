/*
 * Returns the native ad's video URL when the bridge reports custom video in use and holds an ad;
 * otherwise it returns an empty string.
 */
package ad.bridge;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoUrlCallable implements Callable {
    public final NativeAdBridge bridge;

    @Override
    public Object call() {
        NativeAdBridge bridge = this.bridge;
        if (bridge.isUseCustomVideo()) {
            KsNativeAd ksNativeAd = bridge.nativeAd;
            if (ksNativeAd != null) {
                return ksNativeAd.getVideoUrl();
            }
        }
        return "";
    }

    public VideoUrlCallable(NativeAdBridge bridge) {
        this.bridge = bridge;
    }
}
