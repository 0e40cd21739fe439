/*
 * Dispatches a click by kind: kind 0 casts target to CastView and shows its popup, any other kind
 * casts target to the novel activity binding and passes it with the clicked view to
 * NovelActivity.onOptionClick.
 */
package app.ui.listeners;

import android.view.View;

import com.welvivio.video.ui.component.CastView;
import com.lanrorex.lvd.databinding.ActivityNovelBinding;
import com.lanrorex.lvd.ui.novel.NovelActivity;

public final class CastOrNovelActionClickListener implements View.OnClickListener {

    public final Object target;
    // 0 dispatches to the CastView, any other value to the novel screen
    public final int kind;

    public CastOrNovelActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CastView castView = (CastView)target;
                // Throws NullPointerException on a null target, before showPopup is reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castView, "this$0");
                castView.showPopup();
                break;
            }
            default: {
                ActivityNovelBinding binding = (ActivityNovelBinding)target;
                NovelActivity.onOptionClick(binding, view);
                break;
            }
        }
    }
}
