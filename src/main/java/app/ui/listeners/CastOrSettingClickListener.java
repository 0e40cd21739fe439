/*
 * Dispatches a click by kind: kind 0 shows the CastView's popup, any other kind opens the
 * disclaimer through SettingActivity.openDisclaimer with the activity and the clicked view.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.welvivio.video.ui.component.CastView;
import com.lanrorex.lvd.ui.mine.setting.SettingActivity;

public final class CastOrSettingClickListener implements View.OnClickListener {

    public final KeyEvent.Callback target;
    // 0 dispatches to the CastView, any other value to the settings screen
    public final int kind;

    public CastOrSettingClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CastView castView = (CastView)target;
                // Fails fast on a null target.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castView, "this$0");
                castView.showPopup();
                break;
            }
            default: {
                // The cast fails at click time if a non-zero kind was built with a target that is
                // not a SettingActivity.
                SettingActivity.openDisclaimer((SettingActivity) target, view);
                break;
            }
        }
    }
}
