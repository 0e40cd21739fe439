/*
 * Sends a click to SettingDialog.selectTimeOff2 when which is 0, or to FindFragment.openComicList
 * for any other value. The fragment is stored under its base Fragment type and cast to the
 * expected subclass only when the click arrives, so a mismatch throws ClassCastException then.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.find.FindFragment;

public final class SettingFindComicClickListener implements View.OnClickListener {

    public final int which;

    public final Fragment fragment;

    public SettingFindComicClickListener(Fragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Fragment fragment = this.fragment;
        // Each branch returns right after its one handler call, so exactly one handler runs per
        // click.
        switch (which) {
            case 0:
                SettingDialog.selectTimeOff2((SettingDialog) fragment, view);
                return;
            default:
                FindFragment.openComicList((FindFragment) fragment, view);
                return;
        }
    }
}
