/*
 * Implements the send_full_dm_dialog binding, whose root is a PanelSwitchLayout. Each bindable
 * value has a bit in mDirtyFlags. The number is shown in the first TextView, and the send flag
 * sets whether the second one is enabled. A click on the second TextView sends the danmu. Setters
 * set their bit under the object's lock and request a rebind; executeBindings takes and clears the
 * bits, then updates only the affected views. The click path fills the owner dialog's
 * SendDanmuBean, sends it through the view model and dismisses the dialog.
 */
package com.lanrorex.lvd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvivio.video.bean.SendDanmuBean;
import com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog;
import com.rnvgnqca.chj.R;

import app.binding.BindingAdapters;

import danmu.DanmuSettings;

import callback.ClickCallback;

public class SendFullDmDialogBindingImpl extends SendFullDmDialogBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The four id-mapped views take slots 3 to 6; the root and the two TextViews take 0 to 2,
        // so mapBindings needs seven slots.
        sViewsWithIds.put(R.id.check_dm_sel, 3);
        sViewsWithIds.put(R.id.edit_dm, 4);
        sViewsWithIds.put(R.id.panel_container, 5);
        sViewsWithIds.put(R.id.panel_dm, 6);
    }
    // views
    @NonNull
    private final com.effective.android.panel.view.PanelSwitchLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SendFullDmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SendFullDmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[5]
            , (com.effective.android.panel.view.panel.PanelView) bindings[6]
            );
        this.mboundView0 = (com.effective.android.panel.view.PanelSwitchLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Must run after the views and mCallback1 are assigned, because the first pass uses both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks everything dirty, so the next pass refreshes text, enabled state and
                // click listener together, replacing the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 47, 37 and 7 route to the typed setters; other ids return false, and a value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // variable ids: 47 send, 37 number, 7 click
        if (47 == variableId) {
            setSend((Boolean) variable);
        }
        else if (37 == variableId) {
            setNumber((Integer) variable);
        }
        else if (7 == variableId) {
            setClick((com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog.FullDanMuSendListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSend(@Nullable Boolean Send) {
        // The value is stored before bit 0x1 is set under the lock, so a pass that sees the bit
        // also reads the new value; notifyPropertyChanged(47) then informs observers.
        this.mSend = Send;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setNumber(@Nullable Integer Number) {
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog.FullDanMuSendListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is set, but executeBindings never tests it, because mClick is only read when
            // a click arrives.
            mDirtyFlags |= 0x4L;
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
            // Copy and clear under the lock, so a setter that runs during this pass leaves its bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean send = mSend;
        java.lang.Integer number = mNumber;
        java.lang.String numberGetValueJavaLangString = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSend = false;
        int androidxDatabindingViewDataBindingSafeUnboxNumber = 0;

        // Mask 0x9 is send or full invalidate, 0xa is number or full invalidate. After
        // setSend(true) only 0x1 is set, so the send view is enabled while the text is left as it
        // was.
        if ((dirtyFlags & 0x9L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxSend = androidx.databinding.ViewDataBinding.safeUnbox(send);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxNumber = androidx.databinding.ViewDataBinding.safeUnbox(number);
                numberGetValueJavaLangString = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxNumber);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, numberGetValueJavaLangString);
        }
        // A null send unboxes to false, so the send view stays disabled until true is set.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxSend);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full invalidate, which the constructor triggers, so the first pass
            // attaches the listener.
            BindingAdapters.setOnClick(this.mboundView2, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog.FullDanMuSendListener click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // The local copy keeps one listener for the whole handler even if setClick runs meanwhile;
        // with no listener the click does nothing, and sourceId is never checked.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            // fill the danmu from the dialog state and the current style, then send it
            SendDanmuBean bean = click.getOwner().sendDanmuBean;
            SendFullDanMuDialog dialog = click.getOwner();
            bean.setName(dialog.title);
            bean.setTime(dialog.playerTime);
            bean.setId(dialog.vid);
            bean.setPos(dialog.series);
            bean.setText(dialog.dmContent);
            DanmuSettings settings = DanmuSettings.INSTANCE;
            // The color is passed in its toString() form.
            bean.setColor(settings.getColor().toString());
            bean.setType(settings.getType());
            // The bean is sent first, then showOrDismiss(false) is called, then the owner dialog
            // is dismissed; this path does not touch the keyboard.
            click.getOwner().getDanMuViewModel().sendDanMu(click.getOwner().sendDanmuBean);
            click.getOwner().getDanMuViewModel().showOrDismiss(false);
            click.getOwner().dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): send
        flag 1 (0x2L): number
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
