/*
 * Forwards a view click to one of two static handlers, picked by the which code fixed in the
 * constructor: 0 goes to DmSettingDialog.onFilterApplyClick, any other value to
 * CommentPopup.onSendCommentClick. Both targets are kept as plain Objects and downcast only when
 * the click arrives, so a wrong pairing fails at click time, not at construction.
 */
package app.click;

import android.view.View;

import com.welvivio.video.databinding.DmSettingDialogBinding;
import com.welvivio.video.ui.weight.dialog.DmSettingDialog;
import com.lanrorex.lvd.databinding.CommentDialogBinding;
import com.lanrorex.lvd.ui.player.dialog.CommentPopup;

public final class DmSettingCommentClickListener implements View.OnClickListener {

    public final int which;

    public final Object first;

    public final Object second;

    public DmSettingCommentClickListener(Object first, Object second, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Object second = this.second;
        Object first = this.first;
        // The argument order flips between the branches: for 0, first is the
        // DmSettingDialogBinding and second the DmSettingDialog; for any other value, first is the
        // popup and second its binding.
        switch (which) {
            case 0:
                DmSettingDialog.onFilterApplyClick((DmSettingDialogBinding) first, (DmSettingDialog) second, view);
                break;
            // Every value except 0 lands here, including negative or unused codes.
            default:
                // Callers must pass CommentPopup first here, or the cast throws
                // ClassCastException.
                CommentPopup.onSendCommentClick((CommentPopup) first, (CommentDialogBinding) second, view);
                break;
        }
    }
}
