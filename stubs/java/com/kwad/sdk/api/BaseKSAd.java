// Stand-in for the Kuaishou ad SDK (not served): no ad is ever filled; every load reports failure.
package com.kwad.sdk.api;

import java.util.Map;

public interface BaseKSAd {
    Map<String, Object> getMediaExtraInfo();
}
