/*
 * Declares the binding for the send_danmu_dialog layout. It exposes the edit_dm text box and holds
 * three bindable values: a click listener, a number and a send flag. Static factories inflate or
 * bind that layout. The setters are abstract: the implementation stores each value in its m-field,
 * marks a dirty bit and schedules a rebind, while the getters here only return those fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.lvd.ui.player.dialog.SendDanMuDialog;
import com.rnvgnqca.chj.R;

public abstract class SendDanmuDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText editDm;

  /**
   * Read by the implementation only when the send view is clicked; its owner dialog supplies the
   * danmu data.
   */
  @Bindable
  public SendDanMuDialog.DanMuSendListener mClick;

  /**
   * Shown as text in the dialog; the implementation displays a null value as 0.
   */
  @Bindable
  public Integer mNumber;

  /**
   * Drives whether the send view is enabled; null counts as false.
   */
  @Bindable
  public Boolean mSend;

  /**
   * The EditText comes from binding slot 3 in the implementation; _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  public SendDanmuDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editDm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editDm = editDm;
  }

  public abstract void setClick(@Nullable SendDanMuDialog.DanMuSendListener click);

  @Nullable
  public SendDanMuDialog.DanMuSendListener getClick() {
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
  public static SendDanmuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so most callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SendDanmuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendDanmuDialogBinding>inflateInternal(inflater, R.layout.send_danmu_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SendDanmuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SendDanmuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflater does not apply the root's layout parameters.
    return ViewDataBinding.<SendDanmuDialogBinding>inflateInternal(inflater, R.layout.send_danmu_dialog, null, false, component);
  }

  public static SendDanmuDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SendDanmuDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from send_danmu_dialog.
    return (SendDanmuDialogBinding)bind(component, view, R.layout.send_danmu_dialog);
  }
}
