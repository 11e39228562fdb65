/*
 * Gives typed access to the views of the item_profile_my_hoots layout: the card container, the
 * picture area, the option and play icons, the public/private row and several text views and a
 * button. Static factories inflate that layout or attach to an existing view. Every path goes
 * through DataBindingUtil or ViewDataBinding.bind with this layout id, and the library builds a
 * concrete subclass that fills the final fields. Overloads that take no DataBindingComponent use
 * the library's default component.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

public abstract class ItemProfileMyHootsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnPublished;

  @NonNull
  public final CardView containerView;

  @NonNull
  public final RelativeLayout hootPICRL;

  @NonNull
  public final SimpleDraweeView hootsPICSDV;

  @NonNull
  public final ImageView imgMoreOption;

  @NonNull
  public final ImageView imgPlayIcon;

  @NonNull
  public final LinearLayout layoutPubPri;

  @NonNull
  public final TextView tvHootDate;

  @NonNull
  public final TextView tvHootDescription;

  @NonNull
  public final TextView tvHootName;

  @NonNull
  public final TextView tvMakePrivate;

  @NonNull
  public final TextView tvMakePublic;

  @NonNull
  public final TextView tvProfileHootTime;

  /**
   * Reserved for subclasses. The component, root and observed-field count go to ViewDataBinding
   * first, and then each of the fourteen view references is stored for callers to read directly.
   */
  protected ItemProfileMyHootsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, Button btnPublished, CardView containerView,
      RelativeLayout hootPICRL, SimpleDraweeView hootsPICSDV, ImageView imgMoreOption,
      ImageView imgPlayIcon, LinearLayout layoutPubPri, TextView tvHootDate,
      TextView tvHootDescription, TextView tvHootName, TextView tvMakePrivate, TextView tvMakePublic,
      TextView tvProfileHootTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnPublished = btnPublished;
    this.containerView = containerView;
    this.hootPICRL = hootPICRL;
    this.hootsPICSDV = hootsPICSDV;
    this.imgMoreOption = imgMoreOption;
    this.imgPlayIcon = imgPlayIcon;
    this.layoutPubPri = layoutPubPri;
    this.tvHootDate = tvHootDate;
    this.tvHootDescription = tvHootDescription;
    this.tvHootName = tvHootName;
    this.tvMakePrivate = tvMakePrivate;
    this.tvMakePublic = tvMakePublic;
    this.tvProfileHootTime = tvProfileHootTime;
  }

  @NonNull
  public static ItemProfileMyHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set as DataBindingUtil's default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProfileMyHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root. The returned binding still
    // wraps the inflated layout's own root view, not the parent.
    return DataBindingUtil.<ItemProfileMyHootsBinding>inflate(inflater, R.layout.item_profile_my_hoots, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemProfileMyHootsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProfileMyHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Because there is no parent, the layout parameters declared on the layout's root are not
    // applied. Pass a parent through the other overload when the item's size settings must take
    // effect.
    return DataBindingUtil.<ItemProfileMyHootsBinding>inflate(inflater, R.layout.item_profile_my_hoots, null, false, bindingComponent);
  }

  public static ItemProfileMyHootsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemProfileMyHootsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on the view having been inflated from item_profile_my_hoots. The library
    // chooses the binding class by this layout id.
    return (ItemProfileMyHootsBinding)bind(bindingComponent, view, R.layout.item_profile_my_hoots);
  }
}
