/*
 * Declares the views and bindable values for the activity_video_record layout, along with static
 * factories that inflate or bind it. The inflate and bind overloads that take no component fill in
 * DataBindingUtil's default component, then end at ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_video_record. Subclasses such as ActivityVideoRecordBindingImpl implement the
 * abstract count and click setters, while the getters return the stored fields.
 */
package com.lanrorex.lvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;
import com.lanrorex.lvd.ui.mine.record.VideoRecordActivity;
import com.rnvgnqca.chj.R;

public abstract class ActivityVideoRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout recordBom;

  @NonNull
  public final TextView recordDel;

  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final TextView recordSel;

  @NonNull
  public final PageRefreshLayout refreshRecord;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the value last passed to setCount; the subclass reads it when choosing and formatting
   * the delete text.
   */
  @Bindable
  public Integer mCount;

  /**
   * The subclass reads this when a click arrives, not when views are bound.
   */
  @Bindable
  public VideoRecordActivity.VideoRecordClickHandler mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * must already have been resolved by mapping.
   */
  public ActivityVideoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout recordBom, TextView recordDel, RecyclerView recordRecycler, TextView recordSel,
      PageRefreshLayout refreshRecord, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordBom = recordBom;
    this.recordDel = recordDel;
    this.recordRecycler = recordRecycler;
    this.recordSel = recordSel;
    this.refreshRecord = refreshRecord;
    this.titleBar = titleBar;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setClick(@Nullable VideoRecordActivity.VideoRecordClickHandler click);

  @Nullable
  public VideoRecordActivity.VideoRecordClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the Object-component overload, so the layout id and the inflation call are
    // written in one place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoRecordBinding>inflateInternal(inflater, R.layout.activity_video_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoRecordBinding>inflateInternal(inflater, R.layout.activity_video_record, null, false, component);
  }

  /**
   * Returns the result of the base bind for this layout id, cast to this type.
   */
  public static ActivityVideoRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoRecordBinding)bind(component, view, R.layout.activity_video_record);
  }
}
