/*
 * A Runnable that starts a native ad load on the owning NativeAdLoader, then calls
 * ReportHelper.report with this class's name. Both calls receive the application context derived
 * from the stored context.
 */
package ad.bridge;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public final class LoadTask implements Runnable {
    public final NativeAdLoader owner;
    public final Context context;
    public final MediationAdSlotValueSet slotValues;
    public final KsNativeLoader loader;

    @Override
    public final void run() {
        this.owner.loadAd(this.context.getApplicationContext(), this.slotValues, this.loader);
        // This runs only after loadAd returns normally, so an exception from loadAd skips the
        // report.
        ReportHelper.report(this.context.getApplicationContext(), LoadTask.class.getName());
    }

    public LoadTask(Context context, NativeAdLoader nativeAdLoader, KsNativeLoader ksNativeLoader, MediationAdSlotValueSet mediationAdSlotValueSet) {
        this.owner = nativeAdLoader;
        this.context = context;
        this.slotValues = mediationAdSlotValueSet;
        this.loader = ksNativeLoader;
    }
}
