/*
 * Dispatches a click by kind: kind 0 asks the CastView's control handler to exit, any other kind
 * passes the novel activity binding and the clicked view to NovelActivity.onActionClick.
 */
package app.ui.listeners;

import android.view.View;

import com.welvivio.video.ui.component.CastView;
import com.lanrorex.lvd.databinding.ActivityNovelBinding;
import com.lanrorex.lvd.ui.novel.NovelActivity;

public final class CastOrNovelClickListener implements View.OnClickListener {

    // 0 dispatches to the CastView, any other value to the novel screen
    public final int kind;
    /**
     * Held as Object so one class serves both branches; its real type must be CastView for kind 0
     * and ActivityNovelBinding otherwise.
     */
    public final Object target;

    public CastOrNovelClickListener(int kind, Object target) {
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
                // Skip silently when no handler is attached.
                if (handler != null) {
                    handler.onExit();
                }
                break;
            }
            default: {
                ActivityNovelBinding binding = (ActivityNovelBinding)target;
                NovelActivity.onActionClick(binding, view);
                break;
            }
        }
    }
}
