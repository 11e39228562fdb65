/*
 * Exposes the views of fragment_hoot through final typed fields, which a subclass constructor
 * supplies, and offers static factories that inflate the layout or bind a view that already
 * exists. Every inflate overload ends in DataBindingUtil.inflate with R.layout.fragment_hoot. Both
 * bind overloads end in ViewDataBinding.bind with the same id. Overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(), and each result is cast down to this type.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of fragment_hoot, the home feed.
 */
public abstract class FragmentHootBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final TextView noHootsView;

  @NonNull
  public final RecyclerView recyclerHoot;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * The fields are assigned only here and are final, so a binding keeps the views it was built
   * with for its whole life; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentHootBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bottomProgressBar, TextView noHootsView,
      RecyclerView recyclerHoot, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgressBar = bottomProgressBar;
    this.noHootsView = noHootsView;
    this.recyclerHoot = recyclerHoot;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both entry points produce
    // the same binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentHootBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_hoot, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached root, and the caller must add it to
    // a hierarchy itself.
    return (FragmentHootBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_hoot, null, false, bindingComponent);
  }

  public static FragmentHootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHootBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view instead of inflating one; the view must be the root of a
    // fragment_hoot layout for the cast to this type to hold.
    return (FragmentHootBinding)bind(bindingComponent, view, R.layout.fragment_hoot);
  }
}
