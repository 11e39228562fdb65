/*
 * Gives an adapter typed fields for six views of one user row of item_discover_user: the add
 * button, the picture, the two names and the two counts. The static inflate overloads create the
 * row from this layout id through DataBindingUtil. The bind overloads attach to a row that already
 * exists, and each overload without a component delegates with
 * DataBindingUtil.getDefaultComponent(). The constructor stores views found by a subclass.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of item_discover_user, one user row of the discover, friends and
 * followers lists.
 */
public abstract class ItemDiscoverUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final TextView tvFollowerCount;

  @NonNull
  public final TextView tvFrndCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final SimpleDraweeView userPicSDV;

  /**
   * The subclass passes array slots in this exact order, so both lists must change together.
   */
  protected ItemDiscoverUserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnAdd, TextView tvFollowerCount, TextView tvFrndCount,
      TextView tvName, TextView tvUsername, SimpleDraweeView userPicSDV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.tvFollowerCount = tvFollowerCount;
    this.tvFrndCount = tvFrndCount;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
    this.userPicSDV = userPicSDV;
  }

  @NonNull
  public static ItemDiscoverUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscoverUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only lends its layout parameters, which is how a list usually
    // inflates a row. The cast is valid because the layout id is fixed.
    return (ItemDiscoverUserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_discover_user, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDiscoverUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscoverUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent, so the returned row is detached and has no container layout parameters.
    return (ItemDiscoverUserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_discover_user, null, false, bindingComponent);
  }

  public static ItemDiscoverUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDiscoverUserBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of item_discover_user; a root from any other layout makes this
    // cast fail.
    return (ItemDiscoverUserBinding)bind(bindingComponent, view, R.layout.item_discover_user);
  }
}
