/*
 * Gives typed access to the badge, icon and title of one tab_custom_icon tab, and the ways to get
 * one. The inflate overloads create the views from the layout, and the bind overloads wrap an
 * existing view. The shorter overloads pass DataBindingUtil's default component on to the full
 * forms. Each result is cast to this class, and the final view fields are set once by the
 * subclass.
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
 * Typed handles to the views of tab_custom_icon, one tab of the home tab bar.
 */
public abstract class TabCustomIconBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabBadge;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  /**
   * Receives badge, icon and title in that order; they are final, so each handle keeps pointing at
   * the same widget.
   */
  protected TabCustomIconBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tabBadge, ImageView tabIcon, TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBadge = tabBadge;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public static TabCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The base-typed result is cast here, so a layout bound to a different class would throw
    // ClassCastException at this line.
    return (TabCustomIconBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.tab_custom_icon, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TabCustomIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent; the tab layout that receives the view supplies its layout
    // parameters.
    return (TabCustomIconBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.tab_custom_icon, null, false, bindingComponent);
  }

  public static TabCustomIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TabCustomIconBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated tab view instead of creating a new one.
    return (TabCustomIconBinding)bind(bindingComponent, view, R.layout.tab_custom_icon);
  }
}
