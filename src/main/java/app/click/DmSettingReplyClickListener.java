/*
 * Routes a click either to DmSettingDialog's filter-option handler, when which is 0, or to
 * CommentChildReplyPopup's send-reply handler for any other value. The constructor stores a
 * binding and a lifecycle owner once, and onClick passes them unchanged, with the clicked view, to
 * the chosen static handler. Both are held under their base types and downcast only inside
 * onClick.
 */
package app.click;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welvivio.video.databinding.DmSettingDialogBinding;
import com.welvivio.video.ui.weight.dialog.DmSettingDialog;
import com.lanrorex.lvd.databinding.ReplyCommentDialogBinding;
import com.lanrorex.lvd.ui.player.dialog.CommentChildReplyPopup;

public final class DmSettingReplyClickListener implements View.OnClickListener {

    public final int which;

    public final ViewDataBinding binding;

    public final LifecycleOwner owner;

    public DmSettingReplyClickListener(ViewDataBinding viewDataBinding, LifecycleOwner lifecycleOwner, int which) {
        this.which = which;
        this.binding = viewDataBinding;
        this.owner = lifecycleOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        LifecycleOwner lifecycleOwner = this.owner;
        ViewDataBinding viewDataBinding = this.binding;
        // Both branches take the binding first and the owner second. A binding or owner of the
        // wrong concrete type raises ClassCastException on the click, not when the listener is
        // built.
        switch (which) {
            case 0:
                DmSettingDialog.onFilterOptionClick((DmSettingDialogBinding) viewDataBinding, (DmSettingDialog) lifecycleOwner, view);
                break;
            default:
                // Reached for 1 and for any other value that is not 0.
                CommentChildReplyPopup.onSendReplyClick((ReplyCommentDialogBinding) viewDataBinding, (CommentChildReplyPopup) lifecycleOwner, view);
                break;
        }
    }
}
