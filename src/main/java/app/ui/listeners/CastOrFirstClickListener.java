/*
 * Dispatches a click by kind, with target typed as KeyEvent.Callback so either a CastView or the
 * FirstActivity fits: kind 0 asks the CastView's control handler to switch device, any other kind
 * calls FirstActivity.onGoClick with the activity and the clicked view.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.welvivio.video.ui.component.CastView;
import com.lanrorex.lvd.ui.FirstActivity;

public final class CastOrFirstClickListener implements View.OnClickListener {

    public final KeyEvent.Callback target;
    // 0 dispatches to the CastView, any other value to the first screen
    public final int kind;

    public CastOrFirstClickListener(KeyEvent.Callback target, int kind) {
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
                // With no handler attached the click does nothing.
                if (handler != null) {
                    handler.onSwitchDevice();
                }
                break;
            }
            default: {
                FirstActivity.onGoClick((FirstActivity) target, view);
                break;
            }
        }
    }
}
