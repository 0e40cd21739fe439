package app.click;

import android.view.View;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.databinding.SendDanmuDialogBinding;
import com.lanrorex.lvd.ui.player.dialog.SendDanMuDialog;

/**
 * target is a SettingDialog for which 0 and a SendDanmuDialogBinding otherwise, so the send action
 * gets a binding, not a popup.
 */
public final class SettingSendDmClickListener implements View.OnClickListener {

    public final int which;

    public final Object target;

    public SettingSendDmClickListener(int which, Object obj) {
        this.which = which;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Object obj = this.target;
        switch (which) {
            case 0:
                SettingDialog.enableProxy((SettingDialog) obj, view);
                break;
            default:
                SendDanMuDialog.onSendClick((SendDanmuDialogBinding) obj, view);
                break;
        }
    }
}
