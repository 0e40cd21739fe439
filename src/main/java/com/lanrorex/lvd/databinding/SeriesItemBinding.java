/*
 * Declares the binding for the series_item layout: a FrameLayout and a TextView held as final
 * fields, plus one bindable UrlBean. setBean is abstract and left to a subclass, while getBean
 * returns mBean as stored. The static inflate overloads create a binding from series_item, and the
 * bind overloads attach one to an existing view of that layout; the forms without a component use
 * DataBindingUtil's default.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvivio.video.bean.PlayBean;
import com.rnvgnqca.chj.R;

public abstract class SeriesItemBinding extends ViewDataBinding {
  /**
   * Written only through a subclass's setBean; getBean returns it as is, including null.
   */
  @Bindable
  public PlayBean.SourceBean.UrlBean mBean;

  @NonNull
  public final FrameLayout frBack;

  @NonNull
  public final TextView tvSeries;

  /**
   * The two views must be passed in the order frBack, tvSeries; _localFieldCount goes on to
   * ViewDataBinding.
   */
  public SeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frBack, TextView tvSeries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frBack = frBack;
    this.tvSeries = tvSeries;
  }

  public abstract void setBean(@Nullable PlayBean.SourceBean.UrlBean bean);

  @Nullable
  public PlayBean.SourceBean.UrlBean getBean() {
    return mBean;
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeriesItemBinding>inflateInternal(inflater, R.layout.series_item, root, attachToRoot, component);
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflater does not apply the root's layout parameters.
    return ViewDataBinding.<SeriesItemBinding>inflateInternal(inflater, R.layout.series_item, null, false, component);
  }

  public static SeriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from series_item.
    return (SeriesItemBinding)bind(component, view, R.layout.series_item);
  }
}
