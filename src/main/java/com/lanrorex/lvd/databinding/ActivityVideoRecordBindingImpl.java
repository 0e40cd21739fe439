/*
 * Drives a bottom bar's delete text and color from a selection count and forwards two bar clicks
 * to a handler. Setters store their value, mark a dirty bit and request a rebind. The next
 * executeBindings pass consumes those bits under the lock and touches only the affected views. The
 * handler field is read when a click fires rather than during binding. The constructor's
 * invalidateAll schedules the one pass that attaches both listeners.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdapters;

import com.rnvgnqca.chj.R;

import callback.ClickCallback;

public class ActivityVideoRecordBindingImpl extends ActivityVideoRecordBinding implements ClickCallback.Listener {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * title_bar, refresh_record, record_recycler and record_bom take slots 3 to 6; slots 0 to 2
     * belong to the root and the two text views that receive bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.refresh_record, 4);
        sViewsWithIds.put(R.id.record_recycler, 5);
        sViewsWithIds.put(R.id.record_bom, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ActivityVideoRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-element array, indexed as set up in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVideoRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as recordDel and slot 1 as recordSel; 0 local fields leaves
        // onFieldChange with nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.drake.brv.PageRefreshLayout) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that located these views during mapping.
        this.recordDel.setTag(null);
        this.recordSel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ClickCallback(this, 1);
        // Source id 2 leads to onAction(3); executeBindings puts this listener on recordDel.
        mCallback15 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to both the listener mask and the 0x5 text mask, so this one bit
                // redoes the whole pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave every field untouched.
        if (15 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setClick((com.lanrorex.lvd.ui.mine.record.VideoRecordActivity.VideoRecordClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null count is accepted and is displayed as the zero state.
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
     * Because mClick is read at click time, bit 0x2 gates no branch and the rebind changes no
     * view.
     */
    @Override
    public void setClick(@Nullable com.lanrorex.lvd.ui.mine.record.VideoRecordActivity.VideoRecordClickHandler Click) {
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps any setter call made during the
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer Count = mCount;
        java.lang.String androidStringVideo_del1 = null;
        java.lang.String recordDelAndroidStringVideo_delCountMCount0 = null;

        boolean countIsZero = false;
        int recordDelAndroidColorGrayRecordDelAndroidColorTextColor3Count = 0;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null count unboxes to 0.
            countIsZero = androidx.databinding.ViewDataBinding.safeUnbox(Count) == 0;
            if((dirtyFlags & 0x5L) != 0) {
                // For example, Count 0 sets 0x10 and 0x40 and skips the format below, while Count
                // 5 sets 0x8 and 0x20.
                if(countIsZero) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                recordDelAndroidColorGrayRecordDelAndroidColorTextColor3Count = countIsZero ?
                    androidx.databinding.ViewDataBinding.getColorFromResource(recordDel, R.color.gray) :
                    androidx.databinding.ViewDataBinding.getColorFromResource(recordDel, R.color.textColor3);
        }
        // Gated on 0x20, which is set only in the nonzero branch together with 0x8; with Count 5,
        // video_del_count is formatted with 5.
        if ((dirtyFlags & 0x20L) != 0) {
                // read String.format(recordDel.getResources().getString(R.string.video_del_count), Count)
                recordDelAndroidStringVideo_delCountMCount0 = java.lang.String.format(recordDel.getResources().getString(R.string.video_del_count), Count);
        }
        // Chooses the plain video_del string for zero and the formatted string otherwise.
        if ((dirtyFlags & 0x5L) != 0) {
                if(countIsZero) {
                    androidStringVideo_del1 = recordDel.getResources().getString(R.string.video_del);
                }
                else {
                    androidStringVideo_del1 = recordDelAndroidStringVideo_delCountMCount0;
                }
        }

        // Listeners are attached only on invalidation, and later count updates leave them as they
        // are.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnClick(this.recordDel, mCallback15);
            BindingAdapters.setOnClick(this.recordSel, mCallback14);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Text and color are set together so both reflect the same count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordDel, androidStringVideo_del1);
            this.recordDel.setTextColor(recordDelAndroidColorGrayRecordDelAndroidColorTextColor3Count);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        // A recordSel click gives the handler action 2 if a handler is set; otherwise nothing
        // happens.
        case 1: {
        // localize variables for thread safety
        com.lanrorex.lvd.ui.mine.record.VideoRecordActivity.VideoRecordClickHandler clickCallback13 = mClick;
        // clickCallback13 != null
        boolean clickCallback13JavaLangObjectNull = false;



        clickCallback13JavaLangObjectNull = (clickCallback13) != (null);
        if (clickCallback13JavaLangObjectNull) {



            clickCallback13.onAction((2));
        }
        break;
        }
        // A recordDel click gives the handler action 3 under the same null check.
        case 2: {
        // localize variables for thread safety
        com.lanrorex.lvd.ui.mine.record.VideoRecordActivity.VideoRecordClickHandler clickCallback14 = mClick;
        // clickCallback14 != null
        boolean clickCallback14JavaLangObjectNull = false;



        clickCallback14JavaLangObjectNull = (clickCallback14) != (null);
        if (clickCallback14JavaLangObjectNull) {



            clickCallback14.onAction((3));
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
