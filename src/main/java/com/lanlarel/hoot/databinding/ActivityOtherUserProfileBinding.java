/*
 * Declares typed handles to the other-user profile screen and the static entry points that build
 * it. The inflate overloads pass the activity_other_user_profile layout id to DataBindingUtil and
 * cast the result. The bind overloads wrap a view already inflated from that layout, and the
 * overloads without a component use the default one. The included profile content is held as a
 * child binding, not as a view.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of activity_other_user_profile, including swiperefresh, the
 * binding of the included content_other_user_profile layout.
 */
public abstract class ActivityOtherUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imgBack;

  /**
   * Holds the binding of the included content_other_user_profile layout rather than a view; the
   * subclass treats it as local field 0.
   */
  @NonNull
  public final ContentOtherUserProfileBinding swiperefresh;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityOtherUserProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView headerTitle, ImageView imgBack,
      ContentOtherUserProfileBinding swiperefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.imgBack = imgBack;
    this.swiperefresh = swiperefresh;
    // Registered as a child in the constructor, so the content binding's rebind requests reach
    // this binding from the start.
    setContainedBinding(this.swiperefresh);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id and the return type are tied: any other id would break the cast.
    return (ActivityOtherUserProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_other_user_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is neither attached nor given parent layout params.
    return (ActivityOtherUserProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_other_user_profile, null, false, bindingComponent);
  }

  public static ActivityOtherUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOtherUserProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_other_user_profile layout.
    return (ActivityOtherUserProfileBinding)bind(bindingComponent, view, R.layout.activity_other_user_profile);
  }
}
