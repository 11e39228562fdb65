/*
 * Gives typed, final access to the views of the fragment_camera layout. These include a platform
 * Chronometer, a ReverseChronometer and a VerticalSeekBar from the app's own packages. A subclass
 * fills the fields once through the protected constructor. inflate creates the tree from
 * R.layout.fragment_camera via DataBindingUtil, and bind wraps a tree that already exists.
 * Overloads that omit a DataBindingComponent forward DataBindingUtil's default one.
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
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.camera.view.ReverseChronometer;
import com.lanlarel.hoot.ui.seekbar.VerticalSeekBar;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cameraOptionLayout;

  @NonNull
  public final RelativeLayout cameraViewRL;

  /**
   * This is the platform Chronometer; rchrono below is a separate field of type
   * ReverseChronometer.
   */
  @NonNull
  public final Chronometer chrono;

  @NonNull
  public final FrameLayout cwacCam2PreviewStack;

  /**
   * Declared as the app's VerticalSeekBar, so the layout must use that class for this view, or the
   * cast made when mapping the tree fails.
   */
  @NonNull
  public final VerticalSeekBar cwacCam2Zoom;

  @NonNull
  public final RelativeLayout headerRL;

  @NonNull
  public final ImageView imgCameraMode;

  @NonNull
  public final ImageView imgFlashMode;

  @NonNull
  public final ImageView imgVideoMode;

  @NonNull
  public final ImageView optionCamera;

  @NonNull
  public final ImageView optionGallery;

  @NonNull
  public final LinearLayout optionModeLayout;

  @NonNull
  public final TextView optionModePhoto;

  @NonNull
  public final TextView optionModeVideo;

  @NonNull
  public final ReverseChronometer rchrono;

  @NonNull
  public final TextView tvAlertHootLimit;

  @NonNull
  public final TextView tvHootTitle;

  /**
   * Stores the views in parameter order without checks. There are five ImageView, four TextView
   * and three RelativeLayout parameters, so swapped arguments of the same type compile but wire
   * fields to the wrong views.
   */
  protected FragmentCameraBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout cameraOptionLayout, RelativeLayout cameraViewRL,
      Chronometer chrono, FrameLayout cwacCam2PreviewStack, VerticalSeekBar cwacCam2Zoom,
      RelativeLayout headerRL, ImageView imgCameraMode, ImageView imgFlashMode,
      ImageView imgVideoMode, ImageView optionCamera, ImageView optionGallery,
      LinearLayout optionModeLayout, TextView optionModePhoto, TextView optionModeVideo,
      ReverseChronometer rchrono, TextView tvAlertHootLimit, TextView tvHootTitle) {
    super(bindingComponent, root, localFieldCount);
    this.cameraOptionLayout = cameraOptionLayout;
    this.cameraViewRL = cameraViewRL;
    this.chrono = chrono;
    this.cwacCam2PreviewStack = cwacCam2PreviewStack;
    this.cwacCam2Zoom = cwacCam2Zoom;
    this.headerRL = headerRL;
    this.imgCameraMode = imgCameraMode;
    this.imgFlashMode = imgFlashMode;
    this.imgVideoMode = imgVideoMode;
    this.optionCamera = optionCamera;
    this.optionGallery = optionGallery;
    this.optionModeLayout = optionModeLayout;
    this.optionModePhoto = optionModePhoto;
    this.optionModeVideo = optionModeVideo;
    this.rchrono = rchrono;
    this.tvAlertHootLimit = tvAlertHootLimit;
    this.tvHootTitle = tvHootTitle;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the tree joins root; with
   * false, root only lends layout parameters.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.fragment_camera and creates its binding; the cast returns
    // this abstract type.
    return (FragmentCameraBinding)DataBindingUtil.<FragmentCameraBinding>inflate(inflater, R.layout.fragment_camera, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the result is detached and the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null root and false attachToRoot are fixed here.
    return (FragmentCameraBinding)DataBindingUtil.<FragmentCameraBinding>inflate(inflater, R.layout.fragment_camera, null, false, bindingComponent);
  }

  /**
   * For a tree already inflated from fragment_camera, using the default component.
   */
  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCameraBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding that ViewDataBinding.bind produces, so the view should be
    // the root of a fragment_camera tree.
    return (FragmentCameraBinding)bind(bindingComponent, view, R.layout.fragment_camera);
  }
}
