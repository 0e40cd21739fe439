/*
 * Routes a click to SettingDialog.selectOriginalScreen when which is 0, or to
 * SearchActivity.onBackClick for any other value. The target is kept as an Object so that a dialog
 * and an activity can share one field, and it is cast only inside onClick.
 */
package app.click;

import android.view.View;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.ui.search.SearchActivity;

public final class SettingSearchClickListener implements View.OnClickListener {

    public final int which;

    public final Object target;

    /**
     * The code is the first argument here and the target the second.
     */
    public SettingSearchClickListener(int which, Object obj) {
        this.which = which;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Object obj = this.target;
        switch (which) {
            case 0:
                SettingDialog.selectOriginalScreen((SettingDialog) obj, view);
                break;
            default:
                SearchActivity.onBackClick((SearchActivity) obj, view);
                break;
        }
    }
}
