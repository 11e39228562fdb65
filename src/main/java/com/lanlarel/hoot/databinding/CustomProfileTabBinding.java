/*
 * Holds the two text views of the custom_profile_tab layout, tabCount and tabTitle, and offers
 * inflate and bind entry points for that layout. Every path ends in DataBindingUtil.inflate or a
 * bind call with R.layout.custom_profile_tab, using the default component when the caller gives
 * none. The subclass supplies both views through the protected constructor.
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
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class CustomProfileTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabCount;

  @NonNull
  public final TextView tabTitle;

  /**
   * tabCount comes before tabTitle, and CustomProfileTabBindingImpl passes them in that order with
   * 0 local fields.
   */
  protected CustomProfileTabBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tabCount, TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabCount = tabCount;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public static CustomProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    // attachToRoot decides whether the view is added to _root or whether _root only supplies
    // layout parameters.
    return (CustomProfileTabBinding)DataBindingUtil.<CustomProfileTabBinding>inflate(inflater, R.layout.custom_profile_tab, _root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static CustomProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // With no parent, the returned view is detached and its root layout parameters are not yet
    // applied.
    return (CustomProfileTabBinding)DataBindingUtil.<CustomProfileTabBinding>inflate(inflater, R.layout.custom_profile_tab, null, false, _bindingComponent);
  }

  public static CustomProfileTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CustomProfileTabBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // The view must come from custom_profile_tab for this cast to hold.
    return (CustomProfileTabBinding)bind(_bindingComponent, view, R.layout.custom_profile_tab);
  }
}
