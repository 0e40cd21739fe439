package ad.bridge;

import com.kwad.sdk.api.BaseKSAd;

/**
 * Holds the Kuaishou ad that a slot was filled with.
 */
public interface AdHolderProvider {
    final class AdHolder {
        public BaseKSAd ksAd;
    }
}
