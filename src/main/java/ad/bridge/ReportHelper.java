package ad.bridge;

import android.content.Context;
import android.util.Log;

public final class ReportHelper {
    /** Logs that the task named {@code tag} ran in this app. */
    public static void report(Context context, String tag) {
        Log.d("ReportHelper", tag + " ran in " + context.getPackageName());
    }
}
