/*
 * Dispatches a click to SettingDialog.onCollectClick when which is 0, or to
 * VipDialog.onCancelClick otherwise. The dialog is stored as an LBaseDialogFragment and cast to
 * the concrete dialog only inside onClick, so the caller must pair each code with a dialog of the
 * matching class.
 */
package app.click;

import android.view.View;

import com.welvivio.core.base.LBaseDialogFragment;
import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.dialog.VipDialog;

public final class SettingVipClickListener implements View.OnClickListener {

    public final int which;

    public final LBaseDialogFragment fragment;

    public SettingVipClickListener(LBaseDialogFragment lBaseDialogFragment, int which) {
        this.which = which;
        this.fragment = lBaseDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        LBaseDialogFragment lBaseDialogFragment = this.fragment;
        // Values other than 0, including negatives, all go to the VipDialog cancel handler.
        switch (which) {
            case 0:
                SettingDialog.onCollectClick((SettingDialog) lBaseDialogFragment, view);
                break;
            default:
                VipDialog.onCancelClick((VipDialog) lBaseDialogFragment, view);
                break;
        }
    }
}
