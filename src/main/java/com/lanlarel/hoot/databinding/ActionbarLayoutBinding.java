/*
 * Gives typed access to the title text, back and save images and tool bar of the actionbar_layout
 * layout. Every static inflate and bind overload ends in DataBindingUtil with the layout id fixed
 * to actionbar_layout. The overloads without a binding component pass DataBindingUtil's default
 * one before delegating. The four view fields are final and set once in the constructor, so a
 * binding stays tied to the views it was built with.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Handles to the shared tool bar of actionbar_layout, which several screens include in their app
 * bar.
 */
public abstract class ActionbarLayoutBinding extends ViewDataBinding {
  /**
   * Final and marked non-null, so callers can read it without a null check once the binding
   * exists.
   */
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected ActionbarLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView headerTitle, ImageView imgBack, ImageView imgSave,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.imgBack = imgBack;
    this.imgSave = imgSave;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so both
    // paths inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to actionbar_layout.
    return (ActionbarLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.actionbar_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument component overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false returns the layout detached, so the caller must add
    // binding.getRoot() to a parent itself.
    return (ActionbarLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.actionbar_layout, null, false, bindingComponent);
  }

  public static ActionbarLayoutBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActionbarLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an actionbar_layout layout.
    return (ActionbarLayoutBinding)bind(bindingComponent, view, R.layout.actionbar_layout);
  }
}
