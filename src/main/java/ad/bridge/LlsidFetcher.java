/*
 * Reads the "llsid" entry from a held ad's media extra info as a Callable, giving its string form
 * or null.
 */
package ad.bridge;

import com.kwad.sdk.api.BaseKSAd;

import java.util.concurrent.Callable;

public final class LlsidFetcher implements Callable<Object> {
  
  public final AdHolderProvider.AdHolder holder;
  
  /** Reads the "llsid" entry from the ad's media extra info, or null if unavailable. */
  @Override
  public Object call() {
    AdHolderProvider.AdHolder adHolder = this.holder;
    // Any Throwable, such as from a null holder or a null extra-info map, yields null rather than
    // propagating.
    try {
      BaseKSAd ksAd = adHolder.ksAd;
      if (ksAd != null) {
        Object llsidObj = ksAd.getMediaExtraInfo().get("llsid");
        if (llsidObj != null) {
          // Whatever type is stored comes back in its toString form.
          return llsidObj.toString();
        }
      }
    } catch (Throwable t) {
      return null;
    }
    return null;
  }
  
  public LlsidFetcher(AdHolderProvider.AdHolder holder) {
    this.holder = holder;
  }
}
