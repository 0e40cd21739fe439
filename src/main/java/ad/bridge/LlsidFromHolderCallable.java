/*
 * Reads "llsid" from the media extra info of the holder's ksAd and returns it as a string. It
 * returns null when the ad or value is missing, or when any step inside the try throws.
 */
package ad.bridge;

import com.kwad.sdk.api.BaseKSAd;

import java.util.concurrent.Callable;

public final class LlsidFromHolderCallable implements Callable {
    public final SlotManager.AdHolder holder;

    @Override
    public Object call() {
        SlotManager.AdHolder adHolder = this.holder;
        // A null holder throws NullPointerException here, before the try can catch it.
        adHolder.getClass();
        try {
            BaseKSAd baseKSAd = adHolder.ksAd;
            if (baseKSAd != null) {
                Object obj = baseKSAd.getMediaExtraInfo().get("llsid");
                return obj == null ? null : obj.toString();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public LlsidFromHolderCallable(SlotManager.AdHolder adHolder) {
        this.holder = adHolder;
    }
}
