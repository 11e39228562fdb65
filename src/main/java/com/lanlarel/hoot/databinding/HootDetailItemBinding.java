/*
 * Gives typed access to the views of the hoot_detail_item layout: the card and its header, centre
 * and bottom sections, images, action icons and text views. The layout is built either by
 * inflating with one of the inflate factories or by wrapping an already inflated view with bind.
 * The overloads without a DataBindingComponent use DataBindingUtil's default component and
 * delegate to the overload that takes one. Every view field is final and is set once by the
 * constructor, which subclasses call with views they have already located.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

public abstract class HootDetailItemBinding extends ViewDataBinding {
  /**
   * The section below the centre content. In the Impl it is found by the id hoot_bottom_layout.
   */
  @NonNull
  public final LinearLayout hootBottomLayout;

  /**
   * The root of the layout. The Impl passes slot 0 of its binding array here.
   */
  @NonNull
  public final RelativeLayout hootCardView;

  /**
   * The middle section of the card, located by id.
   */
  @NonNull
  public final RelativeLayout hootCentreLayout;

  /**
   * Text view with no id. The Impl reaches it through a binding slot and sets its font when
   * bindings run.
   */
  @NonNull
  public final TextView hootCommentDetail;

  @NonNull
  public final RelativeLayout hootHeaderLayout;

  /**
   * Fresco view for the hoot picture.
   */
  @NonNull
  public final SimpleDraweeView hootImg;

  /**
   * Another id-less text view that gets its font during the binding pass.
   */
  @NonNull
  public final TextView hootLikeListCount;

  /**
   * Icon located by the id hoot_like_unlike.
   */
  @NonNull
  public final ImageView hootLikeUnlike;

  @NonNull
  public final ImageView hootShare;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgHootMoreInfo;

  /**
   * Fresco view for the user picture in the header.
   */
  @NonNull
  public final SimpleDraweeView imgHootUserImage;

  /**
   * Icon located by the id imgplayHoot.
   */
  @NonNull
  public final ImageView imgplayHoot;

  @NonNull
  public final LinearLayout layoutComment;

  /**
   * In the Impl this LinearLayout is slot 5, the same index that hosts the included
   * popup_hoot_detail layout, so the popup content sits inside it.
   */
  @NonNull
  public final LinearLayout popup;

  /**
   * This and the three other tv fields below all get the same font in the Impl's first binding
   * pass.
   */
  @NonNull
  public final TextView tvHootInfo;

  @NonNull
  public final TextView tvHootLength;

  @NonNull
  public final TextView tvHootTime;

  @NonNull
  public final TextView tvHootTitle;

  /**
   * Parameters come in the same order as the fields, and the Impl must pass its casts in exactly
   * this order. A swapped pair of views of the same type would compile but wire the wrong view to
   * a field.
   */
  protected HootDetailItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hootBottomLayout, RelativeLayout hootCardView, RelativeLayout hootCentreLayout,
      TextView hootCommentDetail, RelativeLayout hootHeaderLayout, SimpleDraweeView hootImg,
      TextView hootLikeListCount, ImageView hootLikeUnlike, ImageView hootShare, ImageView imageView,
      ImageView imgHootMoreInfo, SimpleDraweeView imgHootUserImage, ImageView imgplayHoot,
      LinearLayout layoutComment, LinearLayout popup, TextView tvHootInfo, TextView tvHootLength,
      TextView tvHootTime, TextView tvHootTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hootBottomLayout = hootBottomLayout;
    this.hootCardView = hootCardView;
    this.hootCentreLayout = hootCentreLayout;
    this.hootCommentDetail = hootCommentDetail;
    this.hootHeaderLayout = hootHeaderLayout;
    this.hootImg = hootImg;
    this.hootLikeListCount = hootLikeListCount;
    this.hootLikeUnlike = hootLikeUnlike;
    this.hootShare = hootShare;
    this.imageView = imageView;
    this.imgHootMoreInfo = imgHootMoreInfo;
    this.imgHootUserImage = imgHootUserImage;
    this.imgplayHoot = imgplayHoot;
    this.layoutComment = layoutComment;
    this.popup = popup;
    this.tvHootInfo = tvHootInfo;
    this.tvHootLength = tvHootLength;
    this.tvHootTime = tvHootTime;
    this.tvHootTitle = tvHootTitle;
  }

  @NonNull
  public static HootDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HootDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout parameters. A list adapter
    // building rows would normally pass its parent and false.
    return (HootDetailItemBinding)DataBindingUtil.inflate(inflater, R.layout.hoot_detail_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HootDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HootDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the row root gets no layout parameters from a container.
    return (HootDetailItemBinding)DataBindingUtil.inflate(inflater, R.layout.hoot_detail_item, null, false, bindingComponent);
  }

  public static HootDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HootDetailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from hoot_detail_item. The cast fails if the view's layout
    // maps to another binding type.
    return (HootDetailItemBinding)bind(bindingComponent, view, R.layout.hoot_detail_item);
  }
}
