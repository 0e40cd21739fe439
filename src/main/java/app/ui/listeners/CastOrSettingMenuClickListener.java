/*
 * Dispatches a click by kind: kind 0 asks the CastView's control handler to switch device, any
 * other kind opens the user agreement via SettingActivity.openUserAgreement with the activity and
 * the clicked view.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.welvivio.video.ui.component.CastView;
import com.lanrorex.lvd.ui.mine.setting.SettingActivity;

public final class CastOrSettingMenuClickListener implements View.OnClickListener {

    public final KeyEvent.Callback target;
    // 0 dispatches to the CastView, any other value to the settings screen
    public final int kind;

    /**
     * Only kind 0 is special; every other value, negative included, takes the settings branch.
     */
    public CastOrSettingMenuClickListener(KeyEvent.Callback target, int kind) {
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
                // No attached handler means nothing happens on click.
                if (handler != null) {
                    handler.onSwitchDevice();
                }
                break;
            }
            default: {
                SettingActivity.openUserAgreement((SettingActivity) target, view);
                break;
            }
        }
    }
}
