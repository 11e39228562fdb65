/*
 * Gives typed access to the VideoView and the SimpleDraweeView image in the
 * fragment_viewpager_hoot_play layout, and provides static factories that inflate that layout or
 * bind a view already inflated from it. The overloads without a DataBindingComponent fill in
 * DataBindingUtil's default component and delegate to the matching overload. The DataBindingUtil
 * result is cast to this abstract type, so the layout must resolve to a subclass of it.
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
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

public abstract class FragmentViewpagerHootPlayBinding extends ViewDataBinding {
  /**
   * The field is named VideoView, the same as its type. Inside this class a bare VideoView in an
   * expression refers to the field, not the class.
   */
  @NonNull
  public final VideoView VideoView;

  /**
   * The Fresco image view from the same layout.
   */
  @NonNull
  public final SimpleDraweeView image;

  /**
   * Subclasses pass in the views they located by id. Both fields are final and set once here.
   */
  protected FragmentViewpagerHootPlayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, VideoView VideoView, SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.VideoView = VideoView;
    this.image = image;
  }

  @NonNull
  public static FragmentViewpagerHootPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewpagerHootPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return (FragmentViewpagerHootPlayBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_viewpager_hoot_play, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentViewpagerHootPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewpagerHootPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and false, the returned hierarchy stays detached. The caller must add it
    // to a container.
    return (FragmentViewpagerHootPlayBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_viewpager_hoot_play, null, false, bindingComponent);
  }

  public static FragmentViewpagerHootPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentViewpagerHootPlayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view from fragment_viewpager_hoot_play without inflating again. The cast
    // fails if the view's layout maps to another binding type.
    return (FragmentViewpagerHootPlayBinding)bind(bindingComponent, view, R.layout.fragment_viewpager_hoot_play);
  }
}
