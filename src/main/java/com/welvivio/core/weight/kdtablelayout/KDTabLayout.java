/*
 * A horizontal scroll view holding one LinearLayout row of tabs built from the adapter. position
 * and offset come from ViewPager2 callbacks or setCurrentItem. dispatchDraw uses them to draw the
 * indicator between tab position and position + 1. selectTab marks the selected tab and scrolls it
 * towards the centre. Set the tab mode before the adapter, because only init applies it to the
 * tabs.
 */
package com.welvivio.core.weight.kdtablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A horizontal row of tabs built from a {@link KDTabAdapter}, with an indicator under the selected
 * tab, kept in step with a ViewPager2.
 */
public class KDTabLayout extends HorizontalScrollView {

    /** Tabs keep their own width and the row scrolls. */
    public static final int TAB_MODE_SCROLL = 0;
    /** Tabs share the width of the layout equally. */
    public static final int TAB_MODE_SPREAD = 2;

    /**
     * The scroll view's only child; its children are the tabs, indexed like pager pages.
     */
    private final LinearLayout row;
    private int tabMode = TAB_MODE_SCROLL;
    private KDTabAdapter contentAdapter;
    private KDTabIndicator indicator;
    private ViewPager2 viewPager;
    private int position;
    private float offset;

    public KDTabLayout(Context context) {
        this(context, null);
    }

    public KDTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getTabMode() {
        return tabMode;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        // Fills the viewport in spread mode, so weighted tabs share the layout's width.
        setFillViewport(tabMode != TAB_MODE_SCROLL);
    }

    public KDTabAdapter getContentAdapter() {
        return contentAdapter;
    }

    public void setContentAdapter(KDTabAdapter adapter) {
        contentAdapter = adapter;
        init();
    }

    /** Removes the tabs and builds them again from the adapter. */
    public void init() {
        row.removeAllViews();
        indicator = null;
        if (contentAdapter == null) return;
        indicator = contentAdapter.createIndicator();
        int count = contentAdapter.getTabCount();
        for (int i = 0; i < count; i++) {
            // In scroll mode the tabs wrap their content. Otherwise each tab gets zero width with
            // weight 1, so N tabs each take 1/N of the row.
            LinearLayout.LayoutParams lp = tabMode == TAB_MODE_SCROLL
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            row.addView(contentAdapter.createTab(i), lp);
        }
        // After a rebuild, keeps the pager's current page selected; uses 0 when there is no pager.
        position = viewPager == null ? 0 : viewPager.getCurrentItem();
        offset = 0;
        selectTab(position);
    }

    public void setViewPager2(ViewPager2 pager) {
        viewPager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                position = pos;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                // Position and offset are reset only when the pager is idle; during a scroll,
                // onPageScrolled keeps updating them.
                if (viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                    position = pos;
                    offset = 0;
                }
                selectTab(pos);
            }
        });
        position = pager.getCurrentItem();
        selectTab(position);
    }

    public void setCurrentItem(int index) {
        position = index;
        offset = 0;
        selectTab(index);
    }

    private void selectTab(int index) {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(i == index);
        }
        View tab = row.getChildAt(index);
        // Scrolls the tab's centre to the layout's centre. A tab at 300, 100 wide, in a 400-wide
        // layout scrolls to 150.
        if (tab != null) smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View from = row.getChildAt(position);
        // Nothing is drawn without an indicator or when position has no tab.
        if (indicator == null || from == null) return;
        // On the last tab there is no next tab, so from is used twice and the bar stays under it.
        View to = row.getChildAt(position + 1);
        indicator.draw(canvas, row.getLeft(), from, to == null ? from : to, offset);
    }
}
