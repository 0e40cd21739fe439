/*
 * Routes a click to TimeOffPopup.onContinueClick when which is 0, or to MineFragment.openSettings
 * for any other value. The owner is held as a LifecycleOwner so that a popup and a fragment fit
 * one field, and it is cast only when the click is handled.
 */
package app.click;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.welvivio.video.ui.weight.dialog.TimeOffPopup;
import com.lanrorex.lvd.ui.mine.MineFragment;

public final class TimeOffMineClickListener implements View.OnClickListener {

    public final int which;

    public final LifecycleOwner owner;

    public TimeOffMineClickListener(LifecycleOwner lifecycleOwner, int which) {
        this.which = which;
        this.owner = lifecycleOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        LifecycleOwner lifecycleOwner = this.owner;
        // A popup paired with a non-zero code, or a fragment paired with 0, throws
        // ClassCastException on click.
        switch (which) {
            case 0:
                TimeOffPopup.onContinueClick((TimeOffPopup) lifecycleOwner, view);
                break;
            default:
                MineFragment.openSettings((MineFragment) lifecycleOwner, view);
                break;
        }
    }
}
