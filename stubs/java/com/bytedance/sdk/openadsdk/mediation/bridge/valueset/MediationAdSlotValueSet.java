// Stand-in for GroMore mediation (not served): what the app asked of an ad slot.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public interface MediationAdSlotValueSet {
    boolean isExpress();

    boolean isUseCustomVideo();
}
