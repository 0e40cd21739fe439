/*
 * Dispatches a click to SettingDialog.selectTimeOff30 when which is 0, or to
 * DownLoadPopup.onCloseClick otherwise. The owner is stored as a LifecycleOwner and cast to the
 * concrete screen only in onClick, so each which code must be paired with an owner of the matching
 * type.
 */
package app.click;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.player.dialog.DownLoadPopup;

public final class SettingDownLoadClickListener implements View.OnClickListener {

    public final int which;

    public final LifecycleOwner owner;

    public SettingDownLoadClickListener(LifecycleOwner lifecycleOwner, int which) {
        this.which = which;
        this.owner = lifecycleOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        LifecycleOwner lifecycleOwner = this.owner;
        // Only 0 is singled out; 1, -1 or any other value takes the DownLoadPopup branch.
        switch (which) {
            case 0:
                SettingDialog.selectTimeOff30((SettingDialog) lifecycleOwner, view);
                break;
            default:
                DownLoadPopup.onCloseClick((DownLoadPopup) lifecycleOwner, view);
                break;
        }
    }
}
