/*
 * Sends a click to SettingDialog.selectMatchScreen when which is 0, or to
 * RankChildFragment.scrollToTop otherwise. The target is a plain Object because the two branches
 * need unrelated types, a dialog or a FragmentRankChildBinding.
 */
package app.click;

import android.view.View;

import com.welvivio.video.ui.weight.dialog.SettingDialog;
import com.lanrorex.lvd.databinding.FragmentRankChildBinding;
import com.lanrorex.lvd.ui.home.RankChildFragment;

public final class SettingRankClickListener implements View.OnClickListener {

    public final int which;

    public final Object target;

    /**
     * Unlike most listeners here, the code comes first and the target second in this constructor.
     */
    public SettingRankClickListener(int which, Object obj) {
        this.which = which;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int which = this.which;
        Object obj = this.target;
        // The default branch expects a binding, not a fragment, so the target must be the
        // FragmentRankChildBinding.
        switch (which) {
            case 0:
                SettingDialog.selectMatchScreen((SettingDialog) obj, view);
                break;
            default:
                RankChildFragment.scrollToTop((FragmentRankChildBinding) obj, view);
                break;
        }
    }
}
