/*
 * Gives one alert option typed fields for its icon and title, plus factory methods that build or
 * attach the binding. The inflate overloads end in DataBindingUtil.inflate with the
 * adapter_alert_option layout id. When the caller omits them, they supply the default component
 * and no parent. bind wraps a view that is already inflated.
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
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of adapter_alert_option, one option of dialog_alert_option.
 */
public abstract class AdapterAlertOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  /**
   * The subclass passes the icon and title by position, so this order must match its casts.
   */
  protected AdapterAlertOptionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView alertIcon, TextView alertTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
  }

  @NonNull
  public static AdapterAlertOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set globally, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAlertOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (AdapterAlertOptionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_alert_option, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterAlertOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAlertOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the option is not attached and gets no parent layout params.
    return (AdapterAlertOptionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_alert_option, null, false, bindingComponent);
  }

  public static AdapterAlertOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterAlertOptionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an adapter_alert_option layout for the cast to hold.
    return (AdapterAlertOptionBinding)bind(bindingComponent, view, R.layout.adapter_alert_option);
  }
}
