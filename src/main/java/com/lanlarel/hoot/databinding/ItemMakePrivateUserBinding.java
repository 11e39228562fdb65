/*
 * Exposes the views of the item_make_private_user layout as typed final fields. Static factories
 * either inflate that layout or wrap a view that is already inflated. Every factory passes the
 * layout id to DataBindingUtil.inflate or ViewDataBinding.bind, and the library builds a concrete
 * subclass whose constructor fills the fields. Overloads without a DataBindingComponent fall back
 * to the library's default component.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

public abstract class ItemMakePrivateUserBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addFriendsRL;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SimpleDraweeView sdvUserImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final RelativeLayout viewRL;

  /**
   * Only subclasses call this. It passes the component, the root and the count of observed fields
   * to ViewDataBinding, then keeps each view so callers can read it directly.
   */
  protected ItemMakePrivateUserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addFriendsRL, CheckBox checkBox,
      SimpleDraweeView sdvUserImage, TextView tvName, TextView tvUsername, RelativeLayout viewRL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendsRL = addFriendsRL;
    this.checkBox = checkBox;
    this.sdvUserImage = sdvUserImage;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
    this.viewRL = viewRL;
  }

  @NonNull
  public static ItemMakePrivateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil as the default, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMakePrivateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemMakePrivateUserBinding>inflate(inflater, R.layout.item_make_private_user, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMakePrivateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMakePrivateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent the inflater has nothing to resolve the root's layout parameters against,
    // so those parameters are dropped. Use the overload that takes a parent when they matter.
    return DataBindingUtil.<ItemMakePrivateUserBinding>inflate(inflater, R.layout.item_make_private_user, null, false, bindingComponent);
  }

  public static ItemMakePrivateUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMakePrivateUserBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view comes from item_make_private_user, because the library
    // picks the binding class by the layout id passed here.
    return (ItemMakePrivateUserBinding)bind(bindingComponent, view, R.layout.item_make_private_user);
  }
}
