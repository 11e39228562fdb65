/*
 * Exposes fragment_discover's tab bar and its container as final typed fields, and supplies static
 * inflate and bind factories that return this type. Overloads without a DataBindingComponent add
 * DataBindingUtil.getDefaultComponent() and forward. The full forms inflate or bind with the fixed
 * layout id and cast. The subclass sets the fields once, in the constructor.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of fragment_discover: the users/hoots tabs and the
 * container their fragments share.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout discoverContainer;

  @NonNull
  public final TabLayout discoverTab;

  /**
   * The subclass passes the container from its slot 2 and the tabs from slot 1, matching this
   * parameter order.
   */
  protected FragmentDiscoverBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout discoverContainer, TabLayout discoverTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverContainer = discoverContainer;
    this.discoverTab = discoverTab;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to fragment_discover.
    return (FragmentDiscoverBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_discover, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false leave the root detached, with no layout params from a parent.
    return (FragmentDiscoverBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_discover, null, false, bindingComponent);
  }

  public static FragmentDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDiscoverBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view should be the root of a fragment_discover layout.
    return (FragmentDiscoverBinding)bind(bindingComponent, view, R.layout.fragment_discover);
  }
}
