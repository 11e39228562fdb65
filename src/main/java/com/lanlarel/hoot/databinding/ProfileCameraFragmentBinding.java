/*
 * Gives typed access to the seven views of the profile_camera_fragment layout, and the ways to get
 * one. The inflate overloads build the view tree from that layout, and the bind overloads attach
 * to a view already inflated from it. Each overload without a DataBindingComponent passes
 * DataBindingUtil's default component on to the full form. As a result, every path ends in one
 * DataBindingUtil or ViewDataBinding call keyed by R.layout.profile_camera_fragment. The view
 * fields are final and are set once, in the constructor that a subclass calls with the views it
 * has looked up.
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
import android.widget.RelativeLayout;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.camera.view.ReverseChronometer;

/**
 * Typed handle to the views of R.layout.profile_camera_fragment, the record-only camera view.
 */
public abstract class ProfileCameraFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cameraOptionLayout;

  @NonNull
  public final Chronometer chrono;

  @NonNull
  public final FrameLayout cwacCam2PreviewStack;

  @NonNull
  public final ImageView imgFlashMode;

  @NonNull
  public final ImageView imgVideoMode;

  @NonNull
  public final ImageView optionCamera;

  @NonNull
  public final ReverseChronometer rchrono;

  /**
   * Stores the views the subclass found; being final, they stay the same for the binding's
   * lifetime, so callers may keep references to them.
   */
  protected ProfileCameraFragmentBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout cameraOptionLayout, Chronometer chrono,
      FrameLayout cwacCam2PreviewStack, ImageView imgFlashMode, ImageView imgVideoMode,
      ImageView optionCamera, ReverseChronometer rchrono) {
    super(bindingComponent, root, localFieldCount);
    this.cameraOptionLayout = cameraOptionLayout;
    this.chrono = chrono;
    this.cwacCam2PreviewStack = cwacCam2PreviewStack;
    this.imgFlashMode = imgFlashMode;
    this.imgVideoMode = imgVideoMode;
    this.optionCamera = optionCamera;
    this.rchrono = rchrono;
  }

  @NonNull
  public static ProfileCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ProfileCameraFragmentBinding)DataBindingUtil.<ProfileCameraFragmentBinding>inflate(inflater, R.layout.profile_camera_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProfileCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container until someone adds it to one.
    return (ProfileCameraFragmentBinding)DataBindingUtil.<ProfileCameraFragmentBinding>inflate(inflater, R.layout.profile_camera_fragment, null, false, bindingComponent);
  }

  public static ProfileCameraFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ProfileCameraFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated from profile_camera_fragment instead of inflating a
    // second copy.
    return (ProfileCameraFragmentBinding)bind(bindingComponent, view, R.layout.profile_camera_fragment);
  }
}
