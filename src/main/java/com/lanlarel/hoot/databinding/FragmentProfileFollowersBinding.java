/*
 * Gives the followers fragment typed fields for seven views of fragment_profile_followers: the
 * search field and its buttons, the list, the pending text and the empty-list text. The static
 * inflate overloads create the view tree from this layout id through DataBindingUtil. The bind
 * overloads wrap a tree that already exists. Every overload without a component delegates with
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views that a subclass has
 * already looked up.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of fragment_profile_followers, the followers tab of the profile.
 */
public abstract class FragmentProfileFollowersBinding extends ViewDataBinding {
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
   * Each field receives the argument of the same name. The subclass passes array slots in exactly
   * this parameter order, so the two must be edited together.
   */
  protected FragmentProfileFollowersBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton imgBtnClearSearch, ImageButton imgBtnSearch,
      EditText inputSearch, RelativeLayout inputSearchLayout, TextView noHootrsView,
      TextView pendingTV, RecyclerView recyclerHooters) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnClearSearch = imgBtnClearSearch;
    this.imgBtnSearch = imgBtnSearch;
    this.inputSearch = inputSearch;
    this.inputSearchLayout = inputSearchLayout;
    this.noHootrsView = noHootrsView;
    this.pendingTV = pendingTV;
    this.recyclerHooters = recyclerHooters;
  }

  @NonNull
  public static FragmentProfileFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters for
    // the inflated view. The cast is valid because the layout id is fixed.
    return (FragmentProfileFollowersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_profile_followers, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentProfileFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching, so the returned root has no layout parameters from a container.
    return (FragmentProfileFollowersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_profile_followers, null, false, bindingComponent);
  }

  public static FragmentProfileFollowersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileFollowersBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects the root view of a fragment_profile_followers layout; a view from another layout
    // won't give this binding type and the cast fails.
    return (FragmentProfileFollowersBinding)bind(bindingComponent, view, R.layout.fragment_profile_followers);
  }
}
