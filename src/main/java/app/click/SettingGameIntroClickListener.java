/*
 * Dispatches a click among three screens by which: 0 calls SettingDialog.selectHardDecode, 1 calls
 * GameActivity.onBackButtonClick, and any other value calls IntroductionPopup.onCloseClick. The
 * owner is held as a LifecycleOwner so that a dialog, an activity or a popup fits one field, and
 * it is downcast only in onClick.
 */
package app.click;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.game.GameActivity;
import com.lanrorex.lvd.ui.player.dialog.IntroductionPopup;

public final class SettingGameIntroClickListener implements View.OnClickListener {

    public final int which;

    public final LifecycleOwner owner;

    public SettingGameIntroClickListener(LifecycleOwner lifecycleOwner, int which) {
        this.which = which;
        this.owner = lifecycleOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        LifecycleOwner lifecycleOwner = this.owner;
        // An owner whose type does not match its which code throws ClassCastException on the first
        // click.
        switch (which) {
            case 0:
                SettingDialog.selectHardDecode((SettingDialog) lifecycleOwner, view);
                break;
            case 1:
                GameActivity.onBackButtonClick((GameActivity) lifecycleOwner, view);
                break;
            default:
                IntroductionPopup.onCloseClick((IntroductionPopup) lifecycleOwner, view);
                break;
        }
    }
}
