/*
 * Keeps a bottom bar's delete text and color in step with a selection count, and passes the bar's
 * two clicks to a handler. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object's lock and updates
 * only the views whose inputs changed. The count decides the delete text's wording and color,
 * while the click handler is read only when a click arrives. invalidateAll, called once from the
 * constructor, marks the pass that attaches both listeners.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdapters;

import com.rnvgnqca.chj.R;

import callback.ClickCallback;

public class ActivityVideoCollectBindingImpl extends ActivityVideoCollectBinding implements ClickCallback.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slots 0 to 2 are absent here
     * because they hold the root and the two text views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.refresh_collect, 4);
        sViewsWithIds.put(R.id.collect_recycler, 5);
        sViewsWithIds.put(R.id.collect_bom, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityVideoCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots are indexes 0 to 6, covering the four id-mapped views plus the root and
        // the two tagged text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false; slot 2 becomes collectDel and slot 1 becomes collectSel.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.drake.brv.PageRefreshLayout) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        // Clears the tags that were used to locate these views while mapping.
        this.collectDel.setTag(null);
        this.collectSel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 1);
        // Id 2 selects the onAction(3) case; executeBindings attaches this listener to collectDel.
        mCallback4 = new ClickCallback(this, 2);
        // Replaces the all-ones initial flags with the single invalidate bit and schedules the
        // first pass, which attaches the listeners and computes the text and color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops earlier bits; 0x4 alone is enough because
                // both masks tested in executeBindings (0x4 and 0x5) contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setter until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 15 or 7 returns false so the caller knows the variable is not handled
        // here; a value of the wrong type throws ClassCastException at the cast.
        if (15 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setClick((com.lanrorex.lvd.ui.mine.collect.CollectActivity.ButtonHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before the bit is set, so a pass that sees bit 0x1 reads the new count;
     * null is accepted and later treated as zero.
     */
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x2 gates no branch in executeBindings because the handler is read at click time, so the
     * rebind requested here changes no view.
     */
    @Override
    public void setClick(@Nullable com.lanrorex.lvd.ui.mine.collect.CollectActivity.ButtonHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String collectDelCollectDelAndroidStringVideo_delCountMCountInt0 = null;
        java.lang.Integer Count = mCount;
        int collectDelAndroidColorGrayCollectDelAndroidColorTextColor3Count = 0;
        java.lang.String collectDelAndroidStringVideo_del1 = null;

        boolean countIsZero = false;
        if ((dirtyFlags & 0x5L) != 0) {

            // safeUnbox turns a null Count into 0, so null gets the same zero-state text and gray
            // color as 0.
            countIsZero = androidx.databinding.ViewDataBinding.safeUnbox(Count) == 0;
            if((dirtyFlags & 0x5L) != 0) {
                // These bits only steer which strings are built below; for example, Count 3 sets
                // 0x8 and 0x20, so the formatted count text is built.
                if(countIsZero) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read Count == 0
                collectDelAndroidColorGrayCollectDelAndroidColorTextColor3Count = countIsZero ?
                    androidx.databinding.ViewDataBinding.getColorFromResource(collectDel, R.color.gray) :
                    androidx.databinding.ViewDataBinding.getColorFromResource(collectDel, R.color.textColor3);
        }
        // Runs only for a nonzero count: with Count 3, video_del_count is formatted with 3 and
        // becomes the delete text.
        if ((dirtyFlags & 0x8L) != 0) {
                // read String.format(collectDel.getResources().getString(R.string.video_del_count), Count)
                collectDelCollectDelAndroidStringVideo_delCountMCountInt0 = java.lang.String.format(collectDel.getResources().getString(R.string.video_del_count), Count);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                if(countIsZero) {
                    collectDelAndroidStringVideo_del1 = collectDel.getResources().getString(R.string.video_del);
                }
                else {
                    collectDelAndroidStringVideo_del1 = collectDelCollectDelAndroidStringVideo_delCountMCountInt0;
                }
        }

        // Listeners are attached only on invalidate passes and stay in place through later count
        // updates.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.collectDel, mCallback4);
            BindingAdapters.setOnClick(this.collectSel, mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectDel, collectDelAndroidStringVideo_del1);
            // The color is gray for a zero or null count and textColor3 otherwise, and it is
            // applied in the same pass as the text.
            this.collectDel.setTextColor(collectDelAndroidColorGrayCollectDelAndroidColorTextColor3Count);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        // A collectSel click reports action 2; if no handler is set, the click is dropped.
        case 1: {
        // localize variables for thread safety
        com.lanrorex.lvd.ui.mine.collect.CollectActivity.ButtonHandler clickCallback6 = mClick;
        // clickCallback6 != null
        boolean clickCallback6JavaLangObjectNull = false;



        clickCallback6JavaLangObjectNull = (clickCallback6) != (null);
        if (clickCallback6JavaLangObjectNull) {



            clickCallback6.onAction((2));
        }
        break;
        }
        // A collectDel click reports action 3, again only when a handler is set.
        case 2: {
        // localize variables for thread safety
        com.lanrorex.lvd.ui.mine.collect.CollectActivity.ButtonHandler clickCallback7 = mClick;
        // clickCallback7 != null
        boolean clickCallback7JavaLangObjectNull = false;



        clickCallback7JavaLangObjectNull = (clickCallback7) != (null);
        if (clickCallback7JavaLangObjectNull) {



            clickCallback7.onAction((3));
        }
        break;
        }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): click
        flag 2 (0x4L): null
        flag 3 (0x8L): count == 0 is false
        flag 4 (0x10L): count == 0 is true
        flag 5 (0x20L): count == 0 is false
        flag 6 (0x40L): count == 0 is true
    flag mapping end*/
}
