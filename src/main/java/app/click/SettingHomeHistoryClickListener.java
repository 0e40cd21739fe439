/*
 * Dispatches a click by which: 0 calls SettingDialog.onShareOptionClick, 1 calls
 * HomeFragment.onHistoryClick, and any other value calls SendFullDanMuDialog.onStyleClick. The
 * Fragment is stored once and cast only inside onClick, so passing a fragment that does not match
 * the code fails with ClassCastException on the click.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.home.HomeFragment;
import com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog;

public final class SettingHomeHistoryClickListener implements View.OnClickListener {

    public final int which;

    public final Fragment fragment;

    public SettingHomeHistoryClickListener(Fragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Fragment fragment = this.fragment;
        // Any value other than 0 or 1, including negatives, reaches the style handler.
        switch (which) {
            case 0:
                SettingDialog.onShareOptionClick((SettingDialog) fragment, view);
                return;
            case 1:
                HomeFragment.onHistoryClick((HomeFragment) fragment, view);
                return;
            default:
                SendFullDanMuDialog.onStyleClick((SendFullDanMuDialog) fragment, view);
                return;
        }
    }
}
