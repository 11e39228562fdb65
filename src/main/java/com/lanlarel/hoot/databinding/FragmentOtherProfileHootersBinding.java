/*
 * Exposes eight views of fragment_other_profile_hooters as final typed fields filled by a subclass
 * constructor. These are the search bar with its search and clear buttons, the pending link, the
 * empty-list text, the list and a bottom progress bar. Static factories inflate
 * R.layout.fragment_other_profile_hooters through DataBindingUtil.inflate or bind an existing root
 * through ViewDataBinding.bind, using DataBindingUtil.getDefaultComponent() when no component is
 * given. Each result is cast down to this type.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
 * Typed handles to the views of fragment_other_profile_hooters, the friends and followers
 * tabs of another user's profile.
 */
public abstract class FragmentOtherProfileHootersBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final ImageButton imgBtnClearSearch;

  @NonNull
  public final ImageButton imgBtnSearch;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final RelativeLayout inputSearchLayout;

  @NonNull
  public final TextView noHootrsView;

  @NonNull
  public final TextView pendingTV;

  @NonNull
  public final RecyclerView recyclerHooters;

  /**
   * noHootrsView and pendingTV are both TextView, and imgBtnClearSearch and imgBtnSearch are both
   * ImageButton, so swapping either pair still compiles but mislabels the views; the order must
   * match the subclass casts.
   */
  protected FragmentOtherProfileHootersBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bottomProgressBar, ImageButton imgBtnClearSearch,
      ImageButton imgBtnSearch, EditText inputSearch, RelativeLayout inputSearchLayout,
      TextView noHootrsView, TextView pendingTV, RecyclerView recyclerHooters) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgressBar = bottomProgressBar;
    this.imgBtnClearSearch = imgBtnClearSearch;
    this.imgBtnSearch = imgBtnSearch;
    this.inputSearch = inputSearch;
    this.inputSearchLayout = inputSearchLayout;
    this.noHootrsView = noHootrsView;
    this.pendingTV = pendingTV;
    this.recyclerHooters = recyclerHooters;
  }

  @NonNull
  public static FragmentOtherProfileHootersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so a single overload names the layout for
    // inflation with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOtherProfileHootersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is sound only because the layout id here is fixed to
    // fragment_other_profile_hooters.
    return (FragmentOtherProfileHootersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_other_profile_hooters, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentOtherProfileHootersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOtherProfileHootersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false yields a detached root, which gets no parent layout
    // params.
    return (FragmentOtherProfileHootersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_other_profile_hooters, null, false, bindingComponent);
  }

  public static FragmentOtherProfileHootersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOtherProfileHootersBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already-inflated root of this layout instead of inflating a new one.
    return (FragmentOtherProfileHootersBinding)bind(bindingComponent, view, R.layout.fragment_other_profile_hooters);
  }
}
