/*
 * Reads the "llsid" entry from the media extra info of the bridge's native ad as a string. It
 * returns null when there is no ad, the key is absent, or the lookup throws.
 */
package ad.bridge;

import com.kwad.sdk.api.BaseKSAd;

import java.util.concurrent.Callable;

public final class LlsidCallable implements Callable {
    public final NativeAdBridge bridge;

    @Override
    public Object call() {
        NativeAdBridge bridge = this.bridge;
        // This throws NullPointerException here, outside the try, when the bridge is null.
        bridge.getClass();
        try {
            BaseKSAd baseKSAd = bridge.nativeAd;
            if (baseKSAd != null) {
                Object obj = baseKSAd.getMediaExtraInfo().get("llsid");
                return obj == null ? null : obj.toString();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public LlsidCallable(NativeAdBridge bridge) {
        this.bridge = bridge;
    }
}
