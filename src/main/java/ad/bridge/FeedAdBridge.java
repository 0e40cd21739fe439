/*
 * Wraps one Kuaishou feed ad for the GroMore mediation layer. Of the constructor's arguments, only
 * the feed ad is kept; the context, slot values, bridge, loader and config are not stored.
 */
package ad.bridge;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsFeedAd;

/**
 * One Kuaishou feed ad handed to GroMore.
 */
public final class FeedAdBridge {
    public KsFeedAd feedAd;

    public FeedAdBridge(Context context, KsFeedAd ksFeedAd, MediationAdSlotValueSet slotValues, Bridge gmBridge, KsNativeLoader loader, MediationCustomServiceConfig config) {
        this.feedAd = ksFeedAd;
    }
}
