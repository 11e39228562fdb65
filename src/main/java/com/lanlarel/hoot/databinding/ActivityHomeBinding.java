/*
 * Exposes typed handles for the activity_home layout, including the nested binding of the included
 * search_view, plus static inflate and bind entry points. The inflate overloads all end in
 * DataBindingUtil.inflate with the activity_home layout id; bind wraps a view already inflated
 * from that layout. The protected constructor stores the views located by ActivityHomeBindingImpl
 * and registers the search binding as a contained child so this binding drives its rebinds.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.viewpager.NonSwipeableViewPager;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final NonSwipeableViewPager container;

  @NonNull
  public final ImageView dicoverFB;

  @NonNull
  public final ImageView imgSearchToggle;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * A binding of the included search_view layout, not a View; its views are reached through this
   * object.
   */
  @NonNull
  public final SearchViewBinding searchLayout;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * ActivityHomeBindingImpl passes 1 for _localFieldCount, one slot for searchLayout's change
   * notifications.
   */
  protected ActivityHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ImageView camera,
      NonSwipeableViewPager container, ImageView dicoverFB, ImageView imgSearchToggle,
      LinearLayout mainContent, SearchViewBinding searchLayout, ImageView setting,
      TabLayout tabs, Toolbar toolbar, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.camera = camera;
    this.container = container;
    this.dicoverFB = dicoverFB;
    this.imgSearchToggle = imgSearchToggle;
    this.mainContent = mainContent;
    this.searchLayout = searchLayout;
    // Links searchLayout to this binding so the child's rebind requests go through this parent
    // instead of being scheduled on their own.
    setContainedBinding(this.searchLayout);
    this.setting = setting;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class from the activity_home layout
    // id.
    return (ActivityHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: the caller must attach the returned root view itself.
    return (ActivityHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_home, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated activity_home view using the default DataBindingComponent, which may
   * be null.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding's static bind with this layout id.
    return (ActivityHomeBinding)bind(bindingComponent, view, R.layout.activity_home);
  }
}
