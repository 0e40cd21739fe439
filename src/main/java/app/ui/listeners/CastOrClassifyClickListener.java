/*
 * Routes a click to one of two handlers picked by kind at construction: kind 0 casts target to
 * CastView and asks its control handler to switch device, any other kind casts target to the
 * classify binding and hands it with the clicked view to ClassifyFragment.onScrollTopClick.
 */
package app.ui.listeners;

import android.view.View;

import com.welvivio.video.ui.component.CastView;
import com.lanrorex.lvd.databinding.FragmentClassifyBinding;
import com.lanrorex.lvd.ui.classify.ClassifyFragment;

public final class CastOrClassifyClickListener implements View.OnClickListener {

    // 0 dispatches to the CastView, any other value to the classify screen
    public final int kind;
    /**
     * Its runtime type must match kind; a wrong type only fails, with ClassCastException, when a
     * click arrives.
     */
    public final Object target;

    public CastOrClassifyClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CastView castView = (CastView)target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castView, "this$0");
                cast.CastActionHandler handler = castView.vodControlListener;
                if (handler != null) {
                    handler.onSwitchDevice();
                }
                break;
            }
            default: {
                FragmentClassifyBinding binding = (FragmentClassifyBinding)target;
                ClassifyFragment.onScrollTopClick(binding, view);
                break;
            }
        }
    }
}
