/*
 * Gives typed access to the activity_filter layout through the data binding library. Each inflate
 * and bind overload ends in one library call with this fixed layout id. Any overload that takes no
 * DataBindingComponent passes DataBindingUtil.getDefaultComponent(). The concrete subclass calls
 * the protected constructor, which stores the container view once so callers can reach it without
 * findViewById.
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
import android.widget.FrameLayout;

import com.lanlarel.hoot.R;

/**
 * Handle to the frame that holds the trim screen.
 */
public abstract class ActivityFilterBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor; the non-null mark promises callers that the layout
   * always holds this view.
   */
  @NonNull
  public final FrameLayout filterContainer;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected ActivityFilterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout filterContainer) {
    // The superclass keeps the root view and the count of observable fields before the container
    // handle is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterContainer = filterContainer;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null when none has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to activity_filter.
    return (ActivityFilterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_filter, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, so the view is built with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the new root joins no group, and the root's
    // layout_ attributes are ignored; the caller adds getRoot() itself.
    return (ActivityFilterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_filter, null, false, bindingComponent);
  }

  public static ActivityFilterBinding bind(@NonNull View view) {
    // Uses the same default component as inflate, so both paths agree when none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view tree that was already inflated instead of building a new one.
   */
  public static ActivityFilterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a activity_filter layout.
    return (ActivityFilterBinding)bind(bindingComponent, view, R.layout.activity_filter);
  }
}
