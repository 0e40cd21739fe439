/*
 * Routes a click by the index given at construction: 0 runs SettingDialog's timed-stop action and
 * any other value opens FindFragment's novel list. The stored fragment is cast to the matching
 * screen, so it must be that type or the click throws ClassCastException.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.find.FindFragment;

public final class SettingFindNovelClickListener implements View.OnClickListener {

    public final int which;

    public final Fragment fragment;

    public SettingFindNovelClickListener(Fragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Fragment fragment = this.fragment;
        switch (which) {
            case 0:
                SettingDialog.selectTimeOffPlayNow((SettingDialog) fragment, view);
                return;
            // Every index other than 0, negatives included, lands here.
            default:
                FindFragment.openNovelList((FindFragment) fragment, view);
                return;
        }
    }
}
