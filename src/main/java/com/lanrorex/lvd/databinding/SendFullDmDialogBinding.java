/*
 * Declares the binding for the send_full_dm_dialog layout. It exposes four views as final fields:
 * a selection image, a text box, a panel container and a panel view. It keeps the same three
 * bindable values as the send_danmu_dialog binding, but its listener type is
 * FullDanMuSendListener. It also provides inflate and bind factories. The implementation fills in
 * the abstract setters by marking dirty flags and scheduling rebinds; the getters only return the
 * stored fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog;
import com.rnvgnqca.chj.R;

public abstract class SendFullDmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkDmSel;

  @NonNull
  public final EditText editDm;

  /**
   * Read only when the send view is clicked; its owner dialog supplies the danmu data.
   */
  @Bindable
  public SendFullDanMuDialog.FullDanMuSendListener mClick;

  /**
   * Shown in the first TextView; the implementation displays null as 0.
   */
  @Bindable
  public Integer mNumber;

  /**
   * Sets whether the send view is enabled; null counts as false.
   */
  @Bindable
  public Boolean mSend;

  /**
   * PanelContainer and PanelView come from the com.effective.android.panel library; the
   * implementation passes them in from slots 5 and 6.
   */
  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelDm;

  /**
   * The argument order must match the implementation's slots: checkDmSel 3, editDm 4,
   * panelContainer 5, panelDm 6.
   */
  public SendFullDmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView checkDmSel, EditText editDm, PanelContainer panelContainer,
      PanelView panelDm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkDmSel = checkDmSel;
    this.editDm = editDm;
    this.panelContainer = panelContainer;
    this.panelDm = panelDm;
  }

  public abstract void setClick(@Nullable SendFullDanMuDialog.FullDanMuSendListener click);

  @Nullable
  public SendFullDanMuDialog.FullDanMuSendListener getClick() {
    return mClick;
  }

  public abstract void setNumber(@Nullable Integer number);

  @Nullable
  public Integer getNumber() {
    return mNumber;
  }

  public abstract void setSend(@Nullable Boolean send);

  @Nullable
  public Boolean getSend() {
    return mSend;
  }

  @NonNull
  public static SendFullDmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SendFullDmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendFullDmDialogBinding>inflateInternal(inflater, R.layout.send_full_dm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SendFullDmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SendFullDmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflater does not apply the root's layout parameters.
    return ViewDataBinding.<SendFullDmDialogBinding>inflateInternal(inflater, R.layout.send_full_dm_dialog, null, false, component);
  }

  public static SendFullDmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendFullDmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from send_full_dm_dialog.
    return (SendFullDmDialogBinding)bind(component, view, R.layout.send_full_dm_dialog);
  }
}
