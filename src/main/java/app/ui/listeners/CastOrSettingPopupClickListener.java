/*
 * Dispatches a click by kind: kind 0 asks the CastView's control handler to exit, any other kind
 * opens the user guide through SettingActivity.openUserGuide with the activity and the clicked
 * view.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.welvivio.video.ui.component.CastView;
import com.lanrorex.lvd.ui.mine.setting.SettingActivity;

public final class CastOrSettingPopupClickListener implements View.OnClickListener {

    /**
     * Holds either a CastView or a SettingActivity, both of which implement KeyEvent.Callback; the
     * branch taken decides which cast is applied.
     */
    public final KeyEvent.Callback target;
    // 0 dispatches to the CastView, any other value to the settings screen
    public final int kind;

    public CastOrSettingPopupClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CastView castView = (CastView)target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castView, "this$0");
                cast.CastActionHandler handler = castView.vodControlListener;
                // A null handler leaves the click ignored.
                if (handler != null) {
                    handler.onExit();
                }
                break;
            }
            default: {
                SettingActivity.openUserGuide((SettingActivity)target, view);
                break;
            }
        }
    }
}
