/*
 * Runs when the clear-history popup is confirmed: removes each stored search history entry by id,
 * then resets the adapter's models from activity.getHistory using the activity's hot list.
 */
package search;

import com.drake.brv.BindingAdapter;
import com.lanrorex.lvd.bean.SearchHistoryBean;
import com.lanrorex.lvd.ui.search.SearchActivity;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import store.SearchHistoryStore;

public final class SearchClearHistoryConfirmListener implements OnConfirmListener {

    public final BindingAdapter adapter;
    public final SearchActivity activity;

    public SearchClearHistoryConfirmListener(BindingAdapter adapter, SearchActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        for (SearchHistoryBean bean : SearchHistoryStore.getHistoryList()) {
            SearchHistoryStore.getBox().remove(bean.getId());
        }
        // Ordered after the loop so the models are rebuilt only once every store removal is done.
        adapter.setModels(activity.getHistory(activity.hotBeans));
    }
}
