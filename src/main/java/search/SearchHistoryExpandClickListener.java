/*
 * Toggles a shared expand flag on the search activity and refills the history list: expanded shows
 * every entry with the retract icon, collapsed shows at most the first six with the expand icon.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.lvd.bean.HistoryData;
import com.lanrorex.lvd.databinding.SearchHistoryDataItemBinding;
import com.lanrorex.lvd.ui.search.SearchActivity;
import com.rnvgnqca.chj.R;

import com.drake.brv.utils.RecyclerUtilsKt;

import java.util.List;

public final class SearchHistoryExpandClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final SearchHistoryDataItemBinding binding;
    public final HistoryData historyData;

    public SearchHistoryExpandClickListener(SearchActivity activity, SearchHistoryDataItemBinding binding, HistoryData historyData) {
        this.activity = activity;
        this.binding = binding;
        this.historyData = historyData;
    }

    @Override
    public final void onClick(View view) {
        // The flag lives on the activity, so every listener built on it flips the same state.
        activity.isExpand = !activity.isExpand;
        RecyclerView recyclerHistory = binding.recyclerHistory;
        List collection;
        if (activity.isExpand) {
            binding.ivExpand.setImageResource( R.mipmap.iv_retract);
            collection = historyData.getHistoryList();
        } else {
            // collapsed: show only the first 6 entries
            binding.ivExpand.setImageResource( R.mipmap.iv_expand);
            // take returns the whole list when it holds six or fewer entries, so 4 entries stay 4
            // while 10 become the first 6.
            collection = kotlin.collections.CollectionsKt.take(historyData.getHistoryList(), 6);
        }
        RecyclerUtilsKt.getBindingAdapter(recyclerHistory).setModels(collection);
    }
}
