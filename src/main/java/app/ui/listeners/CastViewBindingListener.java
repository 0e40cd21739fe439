/*
 * Forwards each click to the static CastView.disconnectCast, passing the cast layout binding and
 * the CastView captured at construction; the clicked view itself is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.welvivio.video.databinding.LayoutCastViewBinding;
import com.welvivio.video.ui.component.CastView;

public final class CastViewBindingListener implements View.OnClickListener {

    public final LayoutCastViewBinding binding;
    public final CastView castView;

    public CastViewBindingListener(LayoutCastViewBinding binding, CastView castView) {
        this.binding = binding;
        this.castView = castView;
    }

    @Override
    public final void onClick(View view) {
        CastView.disconnectCast(binding, castView);
    }
}
