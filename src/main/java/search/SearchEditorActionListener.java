/*
 * Forwards editor actions from the search field to the static SearchActivity.onEditorAction
 * together with the activity and its binding, returning that method's result as whether the action
 * was consumed.
 */
package search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lanrorex.lvd.databinding.ActivitySearchBinding;
import com.lanrorex.lvd.ui.search.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchActivity activity;
    public final ActivitySearchBinding binding;

    public SearchEditorActionListener(ActivitySearchBinding binding, SearchActivity activity) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return SearchActivity.onEditorAction(activity, binding, textView, actionId, keyEvent);
    }
}
