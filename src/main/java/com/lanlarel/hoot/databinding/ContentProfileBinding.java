/*
 * Declares typed view references for the content_profile layout and the static entry points that
 * inflate or bind that layout. Each inflate overload either supplies the default binding component
 * or takes one from the caller, then calls DataBindingUtil.inflate with R.layout.content_profile.
 * The bind overloads do the same for a view that is already inflated. A concrete subclass fills
 * the public final view fields once through the protected constructor, and callers then reach the
 * views through those fields.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.InteractiveScrollView;
import com.lanlarel.hoot.ui.videoview.CenterCropVideoView;

public abstract class ContentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final RelativeLayout coverVideoLL;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final SimpleDraweeView imgUserCover;

  @NonNull
  public final SimpleDraweeView imgUserProfile;

  @NonNull
  public final ImageView imgVolume;

  @NonNull
  public final FrameLayout profileContainerFrame;

  @NonNull
  public final RelativeLayout profileHeaderLayout;

  @NonNull
  public final TabLayout profileTabs;

  @NonNull
  public final InteractiveScrollView scrollview;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final CenterCropVideoView videoView;

  /**
   * ContentProfileBindingImpl passes 0 for _localFieldCount because it observes no fields. It then
   * passes the views in exactly this parameter order, and each one is stored once in a final
   * field.
   */
  protected ContentProfileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bottomProgressBar, RelativeLayout coverVideoLL,
      ImageView imgEdit, ImageView imgPlay, SimpleDraweeView imgUserCover,
      SimpleDraweeView imgUserProfile, ImageView imgVolume, FrameLayout profileContainerFrame,
      RelativeLayout profileHeaderLayout, TabLayout profileTabs, InteractiveScrollView scrollview,
      SwipeRefreshLayout swiperefresh, TextView tvName, TextView tvUsername,
      ProgressBar videoProgress, CenterCropVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgressBar = bottomProgressBar;
    this.coverVideoLL = coverVideoLL;
    this.imgEdit = imgEdit;
    this.imgPlay = imgPlay;
    this.imgUserCover = imgUserCover;
    this.imgUserProfile = imgUserProfile;
    this.imgVolume = imgVolume;
    this.profileContainerFrame = profileContainerFrame;
    this.profileHeaderLayout = profileHeaderLayout;
    this.profileTabs = profileTabs;
    this.scrollview = scrollview;
    this.swiperefresh = swiperefresh;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    // Uses the shared default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    // With attachToRoot true the inflated view is added to _root. With false, _root only supplies
    // layout parameters. The cast narrows the library's generic result to this type.
    return (ContentProfileBinding)DataBindingUtil.<ContentProfileBinding>inflate(inflater, R.layout.content_profile, _root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // Inflates with no parent and attachToRoot false. The returned root is therefore detached, and
    // the layout parameters declared on its root element are not applied until it is added to a
    // parent.
    return (ContentProfileBinding)DataBindingUtil.<ContentProfileBinding>inflate(inflater, R.layout.content_profile, null, false, _bindingComponent);
  }

  public static ContentProfileBinding bind(@NonNull View view) {
    // Binds a view already inflated from content_profile, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ContentProfileBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // The view must come from content_profile for this cast to hold; the static bind resolves the
    // binding class from that layout id.
    return (ContentProfileBinding)bind(_bindingComponent, view, R.layout.content_profile);
  }
}
