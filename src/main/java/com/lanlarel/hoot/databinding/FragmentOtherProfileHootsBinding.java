/*
 * Gives a fragment typed fields for five views of the fragment_other_profile_hoots layout, plus
 * static ways to create or attach them. Each inflate overload passes the fixed layout id to
 * DataBindingUtil.inflate and casts the result to this type. Each bind overload passes it to
 * ViewDataBinding.bind instead. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate. The fields are final and set once by the
 * constructor, which a subclass calls with views it has already looked up.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of fragment_other_profile_hoots, the hoots tab of another
 * user's profile.
 */
public abstract class FragmentOtherProfileHootsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final RelativeLayout inputSearchLayout;

  @NonNull
  public final TextView noHootsView;

  @NonNull
  public final RecyclerView recyclerMyhoots;

  @NonNull
  public final RelativeLayout rlMyHoots;

  /**
   * Stores each view exactly as given. The subclass supplies them by position, so the parameter
   * order here and the argument order there must change together.
   */
  protected FragmentOtherProfileHootsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bottomProgressBar, RelativeLayout inputSearchLayout,
      TextView noHootsView, RecyclerView recyclerMyhoots, RelativeLayout rlMyHoots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgressBar = bottomProgressBar;
    this.inputSearchLayout = inputSearchLayout;
    this.noHootsView = noHootsView;
    this.recyclerMyhoots = recyclerMyhoots;
    this.rlMyHoots = rlMyHoots;
  }

  @NonNull
  public static FragmentOtherProfileHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOtherProfileHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters, and a null root gives none.
    return (FragmentOtherProfileHootsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_other_profile_hoots, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentOtherProfileHootsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOtherProfileHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, with no parent and attachToRoot false. The caller must add the returned
    // root to a container itself.
    return (FragmentOtherProfileHootsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_other_profile_hoots, null, false, bindingComponent);
  }

  public static FragmentOtherProfileHootsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOtherProfileHootsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a fragment_other_profile_hoots layout, since the cast assumes
    // the binding built for that layout id.
    return (FragmentOtherProfileHootsBinding)bind(bindingComponent, view, R.layout.fragment_other_profile_hoots);
  }
}
