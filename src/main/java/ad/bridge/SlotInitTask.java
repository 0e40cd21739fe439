/*
 * Runs as a Runnable that applies mediation slot values to a SlotManager and then reports this
 * task's class name through ReportHelper with the stored context.
 */
package ad.bridge;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class SlotInitTask implements Runnable {
    
    public final  SlotManager manager;

    
    public final MediationAdSlotValueSet slotValues;
    
    public final Context context;
    
    public final void run() {
        // The slot is applied before reporting, so if applySlot throws, no report is sent.
        this.manager.applySlot(this.slotValues);
        ReportHelper.report(this.context, SlotInitTask.class.getName());
    }
    
    public SlotInitTask(SlotManager manager, MediationAdSlotValueSet slotValues, Context context) {
        this.manager = manager;
        this.slotValues = slotValues;
        this.context = context;
    }
}
