/*
 * Exposes the views of the fragment_alert layout as final typed fields. A subclass fills them once
 * through the protected constructor, and they are never reassigned. The static inflate overloads
 * create the tree from the layout resource through DataBindingUtil, while the bind overloads wrap
 * a tree that already exists. Overloads without a DataBindingComponent supply DataBindingUtil's
 * default one and forward to the fuller version.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class FragmentAlertBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final TextView btnFollowersCount;

  @NonNull
  public final RelativeLayout layoutList;

  @NonNull
  public final RelativeLayout layoutPendingRequest;

  @NonNull
  public final RecyclerView rvAlerts;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoNotification;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed only as the base View class, so callers get View methods unless they cast;
   * FragmentAlertBindingImpl fills it from slot 6.
   */
  @NonNull
  public final View view;

  /**
   * Assigns views in parameter order. btnFollowersCount, tvName, tvNoNotification and tvUsername
   * are all TextView, and the two RelativeLayouts share a type, so swapped arguments compile yet
   * point fields at the wrong views.
   */
  protected FragmentAlertBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ProgressBar bottomProgressBar, TextView btnFollowersCount,
      RelativeLayout layoutList, RelativeLayout layoutPendingRequest, RecyclerView rvAlerts,
      SwipeRefreshLayout swiperefresh, TextView tvName, TextView tvNoNotification,
      TextView tvUsername, View view) {
    super(bindingComponent, root, localFieldCount);
    this.bottomProgressBar = bottomProgressBar;
    this.btnFollowersCount = btnFollowersCount;
    this.layoutList = layoutList;
    this.layoutPendingRequest = layoutPendingRequest;
    this.rvAlerts = rvAlerts;
    this.swiperefresh = swiperefresh;
    this.tvName = tvName;
    this.tvNoNotification = tvNoNotification;
    this.tvUsername = tvUsername;
    this.view = view;
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.fragment_alert. With attachToRoot true the tree is added to root; with
    // false, root only supplies layout parameters.
    return (FragmentAlertBinding)DataBindingUtil.<FragmentAlertBinding>inflate(inflater, R.layout.fragment_alert, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached form: no parent and no attachment, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentAlertBinding)DataBindingUtil.<FragmentAlertBinding>inflate(inflater, R.layout.fragment_alert, null, false, bindingComponent);
  }

  public static FragmentAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAlertBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells ViewDataBinding.bind which binding to produce, so the view should be the
    // root of a fragment_alert tree.
    return (FragmentAlertBinding)bind(bindingComponent, view, R.layout.fragment_alert);
  }
}
