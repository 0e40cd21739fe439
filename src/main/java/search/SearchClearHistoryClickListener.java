/*
 * On click, builds and shows a confirm popup on the search activity's host; confirming runs
 * SearchClearHistoryConfirmListener with the same adapter and activity, which removes the stored
 * history entries and resets the adapter's models.
 */
package search;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drake.brv.BindingAdapter;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lanrorex.lvd.ui.search.SearchActivity;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class SearchClearHistoryClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final BindingAdapter adapter;

    public SearchClearHistoryClickListener(BindingAdapter adapter, SearchActivity activity) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity hostActivity = activity.requireActivity();
        PopupInfo popupInfo = new PopupInfo();
        OnConfirmListener onConfirm = new SearchClearHistoryConfirmListener(adapter, activity);
        ConfirmPopupView popupView = new ConfirmPopupView(hostActivity, 0);
        // Empty title, with the escaped message text as the popup content.
        popupView.setTitleContent("", "\u662F\u5426\u6E05\u7A7A\u641C\u7D22\u8BB0\u5F55", null);
        popupView.setCancelText(null);
        popupView.setConfirmText(null);
        // No cancel listener is given, so cancelling runs no history code here.
        popupView.setListener(onConfirm, null);
        // Keeps the cancel button visible.
        popupView.isHideCancel = false;
        popupView.popupInfo = popupInfo;
        popupView.show();
    }
}
