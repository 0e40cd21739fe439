package ad.bridge;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

/**
 * Keeps the slot that the next load is made for.
 */
public final class SlotManager implements AdHolderProvider {
    public MediationAdSlotValueSet slotValues;

    public final void applySlot(MediationAdSlotValueSet slotValues) {
        this.slotValues = slotValues;
    }
}
