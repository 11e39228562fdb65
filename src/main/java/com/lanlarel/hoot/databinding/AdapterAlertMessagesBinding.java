/*
 * Gives one alerts row typed fields for its six views, plus the factory methods that create or
 * attach that binding. Every inflate overload ends in DataBindingUtil.inflate with the
 * adapter_alert_messages layout id. Where the caller gives none, it fills in the default binding
 * component or a null parent. bind wraps a view that already exists. The runtime builds the
 * concrete subclass, which calls the protected constructor with views cast from its slot array.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of adapter_alert_messages, one row of the alerts list.
 */
public abstract class AdapterAlertMessagesBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imagePic;

  @NonNull
  public final ImageView imgType;

  /**
   * The row's root view, which the subclass fills from slot 0.
   */
  @NonNull
  public final RelativeLayout rlItemView;

  @NonNull
  public final SimpleDraweeView sdvHooter;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes views by position, so the parameter order here and its casts must stay in
   * step.
   */
  protected AdapterAlertMessagesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView imagePic, ImageView imgType, RelativeLayout rlItemView,
      SimpleDraweeView sdvHooter, TextView tvDateTime, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePic = imagePic;
    this.imgType = imgType;
    this.rlItemView = rlItemView;
    this.sdvHooter = sdvHooter;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
  }

  @NonNull
  public static AdapterAlertMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally, and this may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAlertMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the row is added to root at once. With a null root the row gets no
    // parent layout params.
    return (AdapterAlertMessagesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_alert_messages, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterAlertMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAlertMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (AdapterAlertMessagesBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_alert_messages, null, false, bindingComponent);
  }

  public static AdapterAlertMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterAlertMessagesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // This works only on a view that is the root of an adapter_alert_messages layout, since the
    // result is cast to this type.
    return (AdapterAlertMessagesBinding)bind(bindingComponent, view, R.layout.adapter_alert_messages);
  }
}
