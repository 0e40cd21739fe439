package app.click;

import android.view.View;

import com.welvivio.core.base.LBaseDialogFragment;
import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog;

/**
 * Forwards a click to SettingDialog.selectDefaultScreen when which is 0, or to
 * SendFullDanMuDialog.onSendClick for any other value. Both targets share the LBaseDialogFragment
 * base type, so one field holds either dialog, which is downcast to its concrete class only when
 * the click is handled.
 */
public final class SettingSendDanMuClickListener implements View.OnClickListener {

    public final int which;

    public final LBaseDialogFragment fragment;

    public SettingSendDanMuClickListener(LBaseDialogFragment lBaseDialogFragment, int which) {
        this.which = which;
        this.fragment = lBaseDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        LBaseDialogFragment lBaseDialogFragment = this.fragment;
        // Only 0 picks the setting dialog; every other value sends, so a stray code on a
        // SettingDialog throws ClassCastException.
        switch (which) {
            case 0:
                SettingDialog.selectDefaultScreen((SettingDialog) lBaseDialogFragment, view);
                break;
            default:
                SendFullDanMuDialog.onSendClick((SendFullDanMuDialog) lBaseDialogFragment, view);
                break;
        }
    }
}
