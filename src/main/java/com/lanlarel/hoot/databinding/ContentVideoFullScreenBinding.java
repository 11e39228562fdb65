/*
 * Exposes the six views of the content_video_full_screen layout as public final fields and
 * provides inflate and bind entry points for that layout. The inflate overloads route through
 * DataBindingUtil.inflate with R.layout.content_video_full_screen and fill in the default
 * component when the caller passes none. The bind overloads wrap a view that is already inflated.
 * A concrete subclass supplies all the views once through the protected constructor.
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
import android.widget.VideoView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.fresco.zoomable.ZoomableDraweeView;

public abstract class ContentVideoFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentVideoFullScreen;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ZoomableDraweeView zoomableImage;

  /**
   * Stores each view once. ContentVideoFullScreenBindingImpl passes 0 local fields, and passes the
   * root RelativeLayout as contentVideoFullScreen.
   */
  protected ContentVideoFullScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentVideoFullScreen, ImageView imgPlay,
      ProgressBar progressBar, RelativeLayout videoLayout, VideoView videoView,
      ZoomableDraweeView zoomableImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentVideoFullScreen = contentVideoFullScreen;
    this.imgPlay = imgPlay;
    this.progressBar = progressBar;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.zoomableImage = zoomableImage;
  }

  @NonNull
  public static ContentVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    // attachToRoot decides whether the inflated view is added to _root or whether _root only
    // supplies layout parameters; the cast narrows the generic result.
    return (ContentVideoFullScreenBinding)DataBindingUtil.<ContentVideoFullScreenBinding>inflate(inflater, R.layout.content_video_full_screen, _root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ContentVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // With no parent, the returned view is detached and its root layout parameters are not applied
    // yet.
    return (ContentVideoFullScreenBinding)DataBindingUtil.<ContentVideoFullScreenBinding>inflate(inflater, R.layout.content_video_full_screen, null, false, _bindingComponent);
  }

  public static ContentVideoFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ContentVideoFullScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // Creates the binding over a view that must already come from content_video_full_screen; the
    // cast narrows the library's return type.
    return (ContentVideoFullScreenBinding)bind(_bindingComponent, view, R.layout.content_video_full_screen);
  }
}
