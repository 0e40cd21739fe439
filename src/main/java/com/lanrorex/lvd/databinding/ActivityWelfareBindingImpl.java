/*
 * Fills a screen from a User bean, an image id, and count and total values, and drives an included
 * status bar binding. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings snapshots and clears the bits under the lock, updates only the views
 * whose masks match them, then runs the included binding's own pass. Invalidation, pending checks
 * and the lifecycle owner are passed on to the included binding so both stay in step.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rnvgnqca.chj.R;

import image.ImageBindingAdapter;

public class ActivityWelfareBindingImpl extends ActivityWelfareBinding  {

    /**
     * Describes one include: the root at slot 0 holds status_bar_height at slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.welvivio.core.weight.CircleImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    static {
        // Six slots: indexes 0 to 4 hold this layout's tagged views, and index 5 holds the
        // include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"status_bar_height"},
            new int[] {5},
            new int[] {R.layout.status_bar_height});
        // No view here is located by id; all five bound views are found through their tags.
        sViewsWithIds = null;
    }


    public ActivityWelfareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWelfareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which is what case 0
        // in onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.lanrorex.lvd.databinding.StatusBarHeightBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.welvivio.core.weight.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Registers the include with this binding before invalidateAll runs, so the first pass
        // covers both.
        setContainedBinding(this.statue);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask that executeBindings tests (0x38, 0x26 and 0x30), so one
                // invalidation refreshes the image and all three texts.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        statue.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, since executeBindingsOn at the end of each pass
        // flushes it.
        if (statue.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15, 57, 29 and 1 route to count, total, image id and bean; any other id returns
        // false.
        if (15 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (57 == variableId) {
            setTotal((java.lang.Integer) variable);
        }
        else if (29 == variableId) {
            setImgId((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setBean((com.lanrorex.lvd.bean.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTotal(@Nullable java.lang.Integer Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setImgId(@Nullable java.lang.Integer ImgId) {
        this.mImgId = ImgId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.lanrorex.lvd.bean.User Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the include.
        statue.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include, matching the local field count of 1 given to the
                // constructor.
                return onChangeStatue((com.lanrorex.lvd.databinding.StatusBarHeightBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatue(com.lanrorex.lvd.databinding.StatusBarHeightBinding Statue, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change; no mask below contains 0x1, so such a
        // change only leads to the executeBindingsOn(statue) call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer Count = mCount;
        java.lang.String mboundView2MboundView2AndroidStringWelfareBeanNickName = null;
        java.lang.String mboundView3MboundView3AndroidStringWelfareWelfareBeanMoney = null;
        java.lang.Integer Total = mTotal;
        java.lang.Integer ImgId = mImgId;
        int imgIdSafeUnbox = 0;
        java.lang.String mboundView4MboundView4AndroidStringExWelfareCountTotal = null;
        com.lanrorex.lvd.bean.User Bean = mBean;
        java.lang.String beanHead_img = null;
        float beanMoney = 0.0F;

        // Mask 0x38 means image id, bean or invalidate; safeUnbox turns a null image id into 0.
        if ((dirtyFlags & 0x38L) != 0) {
                // read safeUnbox(ImgId)
                imgIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ImgId);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // With a null bean the head image stays null, and loadImage receives only the
                // unboxed image id.
                if (Bean != null) {
                    // read Bean.head_img
                    beanHead_img = Bean.getHead_img();
                }
        }
        // Mask 0x26 means count, total or invalidate; both Integers are passed boxed, so a null
        // one reaches String.format as null.
        if ((dirtyFlags & 0x26L) != 0) {
                // read String.format(mboundView4.getResources().getString(R.string.ex_welfare), Count, Total)
                mboundView4MboundView4AndroidStringExWelfareCountTotal = java.lang.String.format(mboundView4.getResources().getString(R.string.ex_welfare), Count, Total);
        }
        // Mask 0x30 means bean or invalidate; a null bean leaves the nickname null and formats the
        // welfare text with 0.0.
        if ((dirtyFlags & 0x30L) != 0) {
                if (Bean != null) {
                    // read Bean.nick_name
                    mboundView2MboundView2AndroidStringWelfareBeanNickName = Bean.getNick_name();
                    // read Bean.money
                    beanMoney = Bean.getMoney();
                }
                // read String.format(mboundView3.getResources().getString(R.string.welfare), Bean.money)
                mboundView3MboundView3AndroidStringWelfareWelfareBeanMoney = java.lang.String.format(mboundView3.getResources().getString(R.string.welfare), beanMoney);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Reruns when either the bean or the image id changes, because both feed this one
            // call.
            ImageBindingAdapter.loadImage(this.mboundView1, beanHead_img, imgIdSafeUnbox, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2MboundView2AndroidStringWelfareBeanNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (java.lang.String) mboundView3MboundView3AndroidStringWelfareWelfareBeanMoney);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, (java.lang.String) mboundView4MboundView4AndroidStringExWelfareCountTotal);
        }
        // Runs the include's pending bindings last, in the same pass, even when none of this
        // binding's own bits were set.
        executeBindingsOn(statue);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): statue
        flag 1 (0x2L): count
        flag 2 (0x4L): total
        flag 3 (0x8L): imgId
        flag 4 (0x10L): bean
        flag 5 (0x20L): null
    flag mapping end*/
}
