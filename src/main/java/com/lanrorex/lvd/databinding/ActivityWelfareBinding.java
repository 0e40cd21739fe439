/*
 * Declares the included status bar binding and four bindable inputs for the activity_welfare
 * layout: a count, a total, an image id and a User bean. It also supplies inflate and bind
 * factories. Overloads that take no component pass DataBindingUtil's default component and end in
 * inflateInternal or bind with R.layout.activity_welfare. Subclasses implement the four setters,
 * while the getters return the stored fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrorex.lvd.bean.User;
import com.rnvgnqca.chj.R;

public abstract class ActivityWelfareBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, so its views and pending work are managed through this object.
   */
  @NonNull
  public final StatusBarHeightBinding statue;

  /**
   * The subclass formats count and total together into a single string.
   */
  @Bindable
  public Integer mCount;

  @Bindable
  public Integer mTotal;

  /**
   * Null is allowed; the subclass unboxes it to 0 before passing it to the image loader.
   */
  @Bindable
  public Integer mImgId;

  /**
   * Supplies the head image, nickname and money; with a null bean, the subclass leaves the
   * nickname null and uses 0.0 for money.
   */
  @Bindable
  public User mBean;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1, for the included
   * binding.
   */
  public ActivityWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightBinding statue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statue = statue;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setTotal(@Nullable Integer total);

  @Nullable
  public Integer getTotal() {
    return mTotal;
  }

  public abstract void setImgId(@Nullable Integer imgId);

  @Nullable
  public Integer getImgId() {
    return mImgId;
  }

  public abstract void setBean(@Nullable User bean);

  @Nullable
  public User getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelfareBinding>inflateInternal(inflater, R.layout.activity_welfare, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelfareBinding>inflateInternal(inflater, R.layout.activity_welfare, null, false, component);
  }

  public static ActivityWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWelfareBinding)bind(component, view, R.layout.activity_welfare);
  }
}
