/*
 * Wraps the activity_video_full_screen layout in a typed binding that declares no view fields of
 * its own, so callers get only the root and what the superclass gives. The inflate overloads build
 * the tree from the fixed layout id. The bind overloads attach to a tree that already exists. An
 * overload that lacks a DataBindingComponent passes the library default.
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

import com.lanlarel.hoot.R;

/**
 * Handle to the full-screen viewer, whose views sit in its two included layouts.
 */
public abstract class ActivityVideoFullScreenBinding extends ViewDataBinding {
  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected ActivityVideoFullScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // Nothing is stored here; the superclass keeps the root, and the count tells it how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Saves callers from passing a component by supplying the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root, and the binding for this layout is still
   * what comes back.
   */
  @NonNull
  public static ActivityVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to activity_video_full_screen.
    return (ActivityVideoFullScreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video_full_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent leaves the root's layout_ attributes unused, since there is no group to build
    // layout params from.
    return (ActivityVideoFullScreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_video_full_screen, null, false, bindingComponent);
  }

  public static ActivityVideoFullScreenBinding bind(@NonNull View view) {
    // Same default component as inflate, so bind and inflate stay consistent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an existing tree instead of creating one.
   */
  public static ActivityVideoFullScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a activity_video_full_screen layout.
    return (ActivityVideoFullScreenBinding)bind(bindingComponent, view, R.layout.activity_video_full_screen);
  }
}
