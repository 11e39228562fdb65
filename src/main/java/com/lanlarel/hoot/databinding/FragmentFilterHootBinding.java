/*
 * Declares twelve final view references for fragment_filter_hoot, among them two floating action
 * buttons, a RecyclerView, a VideoView, a Fresco SimpleDraweeView and five ImageViews. It also
 * declares static inflate and bind factories that return this type. Overloads without a
 * DataBindingComponent substitute DataBindingUtil.getDefaultComponent() and forward to the full
 * form, which inflates the fixed layout and casts. The fields are set once in the constructor, so
 * they are ready when a factory returns.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lanlarel.hoot.R;

/**
 * Handles to the screen that reviews the picked items before they join the hoot.
 */
public abstract class FragmentFilterHootBinding extends ViewDataBinding {
  /**
   * This is com.getbase's FloatingActionButton, not the design-support one, so its methods are
   * that library's.
   */
  @NonNull
  public final FloatingActionButton filterFabDelete;

  @NonNull
  public final FloatingActionButton filterFabEdit;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as Fresco's SimpleDraweeView, so its image is given through Drawee calls such as
   * setImageURI.
   */
  @NonNull
  public final SimpleDraweeView imgFrame;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPlayIcon;

  @NonNull
  public final ImageView imgToolbarPhoto;

  @NonNull
  public final ImageView imgToolbarVideo;

  @NonNull
  public final RelativeLayout rlVideoView;

  @NonNull
  public final RecyclerView rvFilterFrames;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final VideoView videoViewFilter;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected FragmentFilterHootBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton filterFabDelete,
      FloatingActionButton filterFabEdit, ImageView imgBack, SimpleDraweeView imgFrame,
      ImageView imgNext, ImageView imgPlayIcon, ImageView imgToolbarPhoto,
      ImageView imgToolbarVideo, RelativeLayout rlVideoView, RecyclerView rvFilterFrames,
      TextView tvEditTitle, VideoView videoViewFilter) {
    // _localFieldCount tells the base class how many observable fields a subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterFabDelete = filterFabDelete;
    this.filterFabEdit = filterFabEdit;
    this.imgBack = imgBack;
    this.imgFrame = imgFrame;
    this.imgNext = imgNext;
    this.imgPlayIcon = imgPlayIcon;
    this.imgToolbarPhoto = imgToolbarPhoto;
    this.imgToolbarVideo = imgToolbarVideo;
    this.rlVideoView = rlVideoView;
    this.rvFilterFrames = rvFilterFrames;
    this.tvEditTitle = tvEditTitle;
    // Every field is final, so this constructor is the only place they are assigned.
    this.videoViewFilter = videoViewFilter;
  }

  @NonNull
  public static FragmentFilterHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilterHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to fragment_filter_hoot.
    return (FragmentFilterHootBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_filter_hoot, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFilterHootBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component, but inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFilterHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is not attached and gets no parent layout params.
    return (FragmentFilterHootBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_filter_hoot, null, false, bindingComponent);
  }

  public static FragmentFilterHootBinding bind(@NonNull View view) {
    // Binds to an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFilterHootBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a fragment_filter_hoot layout.
    return (FragmentFilterHootBinding)bind(bindingComponent, view, R.layout.fragment_filter_hoot);
  }
}
