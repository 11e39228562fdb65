/*
 * Gives typed access to the nine views of the hoots_frame layout, and provides static factories
 * that inflate that layout or bind a view already inflated from it. The views are the container, a
 * Fresco frame image with a delete icon, a progress bar, a second Fresco view inside an upload
 * RelativeLayout, two text views and a video icon. The overloads without a DataBindingComponent
 * use DataBindingUtil's default component and delegate to the overload that takes one. All view
 * fields are final and are set once by the protected constructor.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

public abstract class HootsFrameBinding extends ViewDataBinding {
  /**
   * The RelativeLayout passed first to the constructor.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Fresco view for the frame picture.
   */
  @NonNull
  public final SimpleDraweeView imageFrame;

  /**
   * Icon paired with the frame image.
   */
  @NonNull
  public final ImageView imageFrameDelete;

  /**
   * Progress indicator inside the frame.
   */
  @NonNull
  public final ProgressBar itemProgressBar;

  /**
   * A second Fresco view, separate from imageFrame.
   */
  @NonNull
  public final SimpleDraweeView sdvUpload;

  /**
   * Text view that the constructor receives before tvVideoDuration.
   */
  @NonNull
  public final TextView tvCompressText;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * The RelativeLayout stored as uploadRL.
   */
  @NonNull
  public final RelativeLayout uploadRL;

  @NonNull
  public final ImageView videoIco;

  /**
   * Parameters come in the same order as the fields. A subclass passing two views of the same type
   * in swapped positions would compile but wire the wrong view to each field.
   */
  protected HootsFrameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, SimpleDraweeView imageFrame, ImageView imageFrameDelete,
      ProgressBar itemProgressBar, SimpleDraweeView sdvUpload, TextView tvCompressText,
      TextView tvVideoDuration, RelativeLayout uploadRL, ImageView videoIco) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageFrame = imageFrame;
    this.imageFrameDelete = imageFrameDelete;
    this.itemProgressBar = itemProgressBar;
    this.sdvUpload = sdvUpload;
    this.tvCompressText = tvCompressText;
    this.tvVideoDuration = tvVideoDuration;
    this.uploadRL = uploadRL;
    this.videoIco = videoIco;
  }

  @NonNull
  public static HootsFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HootsFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout parameters. With true, the
    // frame is also added to root.
    return (HootsFrameBinding)DataBindingUtil.inflate(inflater, R.layout.hoots_frame, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HootsFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HootsFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, the returned hierarchy is detached and gets no layout
    // parameters.
    return (HootsFrameBinding)DataBindingUtil.inflate(inflater, R.layout.hoots_frame, null, false, bindingComponent);
  }

  public static HootsFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HootsFrameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from hoots_frame without inflating again. The cast fails if
    // the view's layout maps to another binding type.
    return (HootsFrameBinding)bind(bindingComponent, view, R.layout.hoots_frame);
  }
}
