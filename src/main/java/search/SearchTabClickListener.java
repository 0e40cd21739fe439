/*
 * Switches the search pager to the page index given at construction, on every click regardless of
 * which view was clicked.
 */
package search;

import android.view.View;

import com.lanrorex.lvd.databinding.ActivitySearchBinding;

public final class SearchTabClickListener implements View.OnClickListener {

    public final ActivitySearchBinding binding;
    /**
     * Zero-based page index passed straight to setCurrentItem.
     */
    public final int position;

    public SearchTabClickListener(ActivitySearchBinding binding, int position) {
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        binding.pagerSearch.setCurrentItem(position);
    }
}
