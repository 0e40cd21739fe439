/*
 * Shows the popup of the CastView captured at construction on every click, ignoring which view was
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.welvivio.video.ui.component.CastView;

public final class CastViewActionClickListener implements View.OnClickListener {

    public final CastView castView;

    public CastViewActionClickListener(CastView castView) {
        this.castView = castView;
    }

    @Override
    public final void onClick(View view) {
        CastView castView = this.castView;
        // A null castView throws NullPointerException here rather than inside showPopup.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castView, "this$0");
        castView.showPopup();
    }
}
