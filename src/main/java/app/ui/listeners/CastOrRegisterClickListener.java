/*
 * Dispatches a click by kind: kind 0 toggles play and pause through the static
 * CastView.togglePlayPause, any other kind calls RegisterActivity.onRegisterClick with the
 * activity and the clicked view.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.welvivio.video.ui.component.CastView;
import com.lanrorex.lvd.ui.mine.register.RegisterActivity;

public final class CastOrRegisterClickListener implements View.OnClickListener {

    /**
     * Typed as KeyEvent.Callback so either a CastView or a RegisterActivity can be stored.
     */
    public final KeyEvent.Callback target;
    // 0 dispatches to the CastView, any other value to the register screen
    public final int kind;

    public CastOrRegisterClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: CastView.togglePlayPause((CastView)target); break;
            default: RegisterActivity.onRegisterClick((RegisterActivity)target, view); break;
        }
    }
}
