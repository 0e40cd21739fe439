// Stand-in for the Kuaishou ad SDK (not served): no ad is ever filled; every load reports failure.
package com.kwad.sdk.api;

public interface KsNativeAd extends BaseKSAd {
    String getVideoUrl();

    void reportAdVideoPlayStart();

    void reportAdVideoPlayEnd();
}
