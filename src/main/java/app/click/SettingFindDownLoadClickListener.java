/*
 * Routes a click among three static handlers by which: 0 goes to SettingDialog.selectTimeOff60, 1
 * to FindFragment.openGame, and any other value to DownLoadPopup.onConfirmClick. The single owner
 * field serves every branch and is cast to the concrete type that branch expects only inside
 * onClick.
 */
package app.click;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.find.FindFragment;
import com.lanrorex.lvd.ui.player.dialog.DownLoadPopup;

public final class SettingFindDownLoadClickListener implements View.OnClickListener {

    public final int which;

    public final LifecycleOwner owner;

    public SettingFindDownLoadClickListener(LifecycleOwner lifecycleOwner, int which) {
        this.which = which;
        this.owner = lifecycleOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        LifecycleOwner lifecycleOwner = this.owner;
        // A FindFragment is accepted here because the owner is typed as LifecycleOwner, not
        // Fragment.
        switch (which) {
            case 0:
                SettingDialog.selectTimeOff60((SettingDialog) lifecycleOwner, view);
                break;
            case 1:
                FindFragment.openGame((FindFragment) lifecycleOwner, view);
                break;
            // Values 2 and above, and negatives, all reach the confirm handler.
            default:
                DownLoadPopup.onConfirmClick((DownLoadPopup) lifecycleOwner, view);
                break;
        }
    }
}
