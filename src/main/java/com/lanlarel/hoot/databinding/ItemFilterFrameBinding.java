/*
 * Gives code that shows picked media in the review strip typed fields for one item of
 * item_filter_frame: the frame image, two video icons, the duration text and their container. The
 * inflate overloads create the item from this layout id through DataBindingUtil. The bind
 * overloads attach to an item that exists already, and every overload without a component
 * delegates with DataBindingUtil.getDefaultComponent(). The constructor stores views that a
 * subclass has found.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Handles to one picked item in the review strip.
 */
public abstract class ItemFilterFrameBinding extends ViewDataBinding {
  /**
   * Image view from the Fresco library, used for the picked frame.
   */
  @NonNull
  public final SimpleDraweeView imgFrame;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final ImageView imgVideoWarningIcon;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected ItemFilterFrameBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView imgFrame, ImageView imgVideoIcon,
      ImageView imgVideoWarningIcon, TextView tvVideoDuration, LinearLayout videoLayout) {
    // The parent receives the root, the component and the local field count; the five views are
    // stored below, each into the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFrame = imgFrame;
    this.imgVideoIcon = imgVideoIcon;
    this.imgVideoWarningIcon = imgVideoWarningIcon;
    this.tvVideoDuration = tvVideoDuration;
    this.videoLayout = videoLayout;
  }

  /**
   * Inflates into root and attaches only if attachToRoot is true, using the default component.
   */
  @NonNull
  public static ItemFilterFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing false with a non-null root gives the item the parent's layout parameters without
   * adding it.
   */
  @NonNull
  public static ItemFilterFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to item_filter_frame.
    return (ItemFilterFrameBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_filter_frame, root, attachToRoot, bindingComponent);
  }

  /**
   * Detached inflation with the default component.
   */
  @NonNull
  public static ItemFilterFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The caller adds the returned root to a container itself.
   */
  @NonNull
  public static ItemFilterFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is not attached and gets no parent layout params.
    return (ItemFilterFrameBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_filter_frame, null, false, bindingComponent);
  }

  /**
   * Attaches to an existing tree using the default component.
   */
  public static ItemFilterFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding already built for this view tree or builds one, as ViewDataBinding.bind
   * decides.
   */
  public static ItemFilterFrameBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a item_filter_frame layout.
    return (ItemFilterFrameBinding)bind(bindingComponent, view, R.layout.item_filter_frame);
  }
}
