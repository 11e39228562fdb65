/*
 * Holds final references to eight views of fragment_discover_user_hoots and offers static inflate
 * and bind methods that return this type. Overloads missing a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent() and forward. The full forms work with the fixed layout id
 * and cast. The subclass sets every field once, through the constructor, so the references stay
 * fixed for the life of the binding.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of fragment_discover_user_hoots, the search field and list
 * shared by the discover users and discover hoots tabs.
 */
public abstract class FragmentDiscoverUserHootsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageButton imgBtnClearSearch;

  @NonNull
  public final ImageButton imgBtnSearch;

  /**
   * Filled from binding slot 1 by the subclass, which also gives it the montserrat_light font on
   * each pass.
   */
  @NonNull
  public final EditText inputSearch;

  /**
   * Filled from slot 2 and also given the montserrat_light font; the other fields come from view
   * ids.
   */
  @NonNull
  public final TextView noHootsView;

  @NonNull
  public final RecyclerView rvDiscoverUserHoots;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Parameters follow alphabetical field order; the subclass matches it by passing slot 8 first
   * and slot 6 last.
   */
  protected FragmentDiscoverUserHootsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bottomProgressBar, RelativeLayout contentLayout,
      ImageButton imgBtnClearSearch, ImageButton imgBtnSearch, EditText inputSearch,
      TextView noHootsView, RecyclerView rvDiscoverUserHoots, SwipeRefreshLayout swiperefresh) {
    // The subclass passes 0 local fields, so no observable field is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgressBar = bottomProgressBar;
    this.contentLayout = contentLayout;
    this.imgBtnClearSearch = imgBtnClearSearch;
    this.imgBtnSearch = imgBtnSearch;
    this.inputSearch = inputSearch;
    this.noHootsView = noHootsView;
    this.rvDiscoverUserHoots = rvDiscoverUserHoots;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FragmentDiscoverUserHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoverUserHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return (FragmentDiscoverUserHootsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_discover_user_hoots, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDiscoverUserHootsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoverUserHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root comes back detached.
    return (FragmentDiscoverUserHootsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_discover_user_hoots, null, false, bindingComponent);
  }

  public static FragmentDiscoverUserHootsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDiscoverUserHootsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on view being the root of this layout.
    return (FragmentDiscoverUserHootsBinding)bind(bindingComponent, view, R.layout.fragment_discover_user_hoots);
  }
}
