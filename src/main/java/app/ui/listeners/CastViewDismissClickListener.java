/*
 * Asks the captured CastView's control handler to exit on each click.
 */
package app.ui.listeners;

import android.view.View;

import com.welvivio.video.ui.component.CastView;

public final class CastViewDismissClickListener implements View.OnClickListener {

    public final CastView castView;

    public CastViewDismissClickListener(CastView castView) {
        this.castView = castView;
    }

    @Override
    public final void onClick(View view) {
        CastView castView = this.castView;
        // Rejects a null castView with NullPointerException.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castView, "this$0");
        cast.CastActionHandler handler = castView.vodControlListener;
        // The control handler may be unset; in that case the click is ignored instead of throwing.
        if (handler != null) {
            handler.onExit();
        }
    }
}
