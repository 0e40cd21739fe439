/*
 * Routes a click by which: 0 goes to SettingDialog.onBackgroundPlayOptionClick, 1 to
 * HomeFragment.onDownloadClick, and any other value to SendFullDanMuDialog.onCloseClick. The
 * single Fragment field serves all three branches and is cast to the branch's concrete type only
 * when the click arrives.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.home.HomeFragment;
import com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog;

public final class SettingHomeDownloadClickListener implements View.OnClickListener {

    public final int which;

    public final Fragment fragment;

    public SettingHomeDownloadClickListener(Fragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Fragment fragment = this.fragment;
        // Each branch returns at once, so one handler runs per click; codes outside 0 and 1 all
        // close the SendFullDanMuDialog.
        switch (which) {
            case 0:
                SettingDialog.onBackgroundPlayOptionClick((SettingDialog) fragment, view);
                return;
            case 1:
                HomeFragment.onDownloadClick((HomeFragment) fragment, view);
                return;
            default:
                SendFullDanMuDialog.onCloseClick((SendFullDanMuDialog) fragment, view);
                return;
        }
    }
}
