/*
 * Gives a list adapter typed fields for eleven views of one discover-list hoot: its picture, the
 * add button, two icons and seven texts. The inflate overloads build the tree from
 * item_discover_hoots through DataBindingUtil. The bind overloads attach to a tree inflated
 * elsewhere. Each overload lacking a component delegates with
 * DataBindingUtil.getDefaultComponent(). The constructor keeps each view in a final field, so a
 * holder can reach views without searching the tree.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of item_discover_hoots, one hoot of the discover list.
 */
public abstract class ItemDiscoverHootsBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView hootsPICSDV;

  @NonNull
  public final ImageButton imgBtnAddHoot;

  @NonNull
  public final ImageView imgDiscoverCount;

  @NonNull
  public final ImageView imgDiscoverLike;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDiscoverHootTime;

  @NonNull
  public final TextView tvHootDate;

  @NonNull
  public final TextView tvHootDescription;

  @NonNull
  public final TextView tvHootName;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * The eleven views arrive in this parameter order, and the subclass casts its array slots to
   * match. Changing one side alone would put views in the wrong fields or fail a cast.
   */
  protected ItemDiscoverHootsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView hootsPICSDV, ImageButton imgBtnAddHoot,
      ImageView imgDiscoverCount, ImageView imgDiscoverLike, TextView tvCommentCount,
      TextView tvDiscoverHootTime, TextView tvHootDate, TextView tvHootDescription,
      TextView tvHootName, TextView tvLikeCount, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hootsPICSDV = hootsPICSDV;
    this.imgBtnAddHoot = imgBtnAddHoot;
    this.imgDiscoverCount = imgDiscoverCount;
    this.imgDiscoverLike = imgDiscoverLike;
    this.tvCommentCount = tvCommentCount;
    this.tvDiscoverHootTime = tvDiscoverHootTime;
    this.tvHootDate = tvHootDate;
    this.tvHootDescription = tvHootDescription;
    this.tvHootName = tvHootName;
    this.tvLikeCount = tvLikeCount;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemDiscoverHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscoverHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // For list rows, root is normally the list and attachToRoot false, so the row gets the list's
    // layout parameters without being added to it. The cast rests on the fixed layout id.
    return (ItemDiscoverHootsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_discover_hoots, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDiscoverHootsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscoverHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root has no layout parameters from a container until one is
    // set.
    return (ItemDiscoverHootsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_discover_hoots, null, false, bindingComponent);
  }

  public static ItemDiscoverHootsBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDiscoverHootsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only a root view of item_discover_hoots gives a binding of this type; any other layout makes
    // the cast fail.
    return (ItemDiscoverHootsBinding)bind(bindingComponent, view, R.layout.item_discover_hoots);
  }
}
