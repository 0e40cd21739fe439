/*
 * Toggles play and pause of the captured CastView through the static CastView.togglePlayPause; the
 * clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.welvivio.video.ui.component.CastView;

public final class CastViewToggleClickListener implements View.OnClickListener {

    public final CastView castView;

    public CastViewToggleClickListener(CastView castView) {
        this.castView = castView;
    }

    @Override
    public final void onClick(View it) {
        CastView.togglePlayPause(castView);
    }
}
