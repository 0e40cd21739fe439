/*
 * Hands a click to SettingDialog.selectTimeOffNone when which is 0, or to FindFragment.openLive
 * for any other value. The stored Fragment is cast to the branch's expected subclass only at click
 * time, so the caller must match the fragment type to the code.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.find.FindFragment;

public final class SettingFindLiveClickListener implements View.OnClickListener {

    public final int which;

    public final Fragment fragment;

    public SettingFindLiveClickListener(Fragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Fragment fragment = this.fragment;
        // Only 0 picks the setting dialog; every other value, including negatives, opens the live
        // screen.
        switch (which) {
            case 0:
                SettingDialog.selectTimeOffNone((SettingDialog) fragment, view);
                break;
            default:
                FindFragment.openLive((FindFragment) fragment, view);
                break;
        }
    }
}
