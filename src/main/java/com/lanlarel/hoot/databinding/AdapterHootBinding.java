/*
 * Keeps final handles to twenty-five views of a feed row, assigned once by the constructor, and
 * offers static factories that inflate adapter_hoot or bind an existing view to it. Factories
 * without a component pass DataBindingUtil's default one to their overloads. Those overloads cast
 * the ViewDataBinding they get back, which holds only for a binding made from this layout.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.waynell.videolist.widget.TextureVideoView;

/**
 * Typed handles to the views of adapter_hoot, one row of the home feed.
 */
public abstract class AdapterHootBinding extends ViewDataBinding {
  /**
   * Taken from slot 14 of the subclass's array, one of the fourteen views found by id that get no
   * font.
   */
  @NonNull
  public final RelativeLayout hootCardView;

  /**
   * One of the eleven text views, slots 1 to 11, that the subclass finds by tag and gives a font.
   */
  @NonNull
  public final TextView hootComment;

  @NonNull
  public final SimpleDraweeView hootImg;

  @NonNull
  public final TextView hootLikeListCount;

  @NonNull
  public final ImageView hootLikeUnlike;

  @NonNull
  public final ImageView hootShare;

  @NonNull
  public final ImageView imgHootMoreInfo;

  @NonNull
  public final SimpleDraweeView imgHootUserImage;

  @NonNull
  public final ImageView imgHootVolume;

  @NonNull
  public final SimpleDraweeView imgPopUser;

  @NonNull
  public final ImageView imgplayHoot;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final TextView noSoundView;

  @NonNull
  public final LinearLayout popup;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout reportAbsueLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHootInfo;

  @NonNull
  public final TextView tvHootLength;

  @NonNull
  public final TextView tvHootTime;

  @NonNull
  public final TextView tvHootTitle;

  @NonNull
  public final TextView tvPopUpTitle;

  @NonNull
  public final TextView tvPublishDate;

  @NonNull
  public final TextView tvReportAbuse;

  /**
   * Last parameter, filled from slot 15 through the video_view id.
   */
  @NonNull
  public final TextureVideoView videoView;

  /**
   * Parameters are sorted by name, not by slot, and the subclass passes views by position. Moving
   * one would put a view under the wrong field, and same-typed neighbours such as tvHootTime and
   * tvHootTitle would still compile.
   */
  protected AdapterHootBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout hootCardView, TextView hootComment,
      SimpleDraweeView hootImg, TextView hootLikeListCount, ImageView hootLikeUnlike,
      ImageView hootShare, ImageView imgHootMoreInfo, SimpleDraweeView imgHootUserImage,
      ImageView imgHootVolume, SimpleDraweeView imgPopUser, ImageView imgplayHoot,
      LinearLayout layoutComment, TextView noSoundView, LinearLayout popup, ProgressBar progress,
      LinearLayout reportAbsueLayout, TextView tvDescription, TextView tvHootInfo,
      TextView tvHootLength, TextView tvHootTime, TextView tvHootTitle, TextView tvPopUpTitle,
      TextView tvPublishDate, TextView tvReportAbuse, TextureVideoView videoView) {
    // The subclass passes 0 here, as it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.hootCardView = hootCardView;
    this.hootComment = hootComment;
    this.hootImg = hootImg;
    this.hootLikeListCount = hootLikeListCount;
    this.hootLikeUnlike = hootLikeUnlike;
    this.hootShare = hootShare;
    this.imgHootMoreInfo = imgHootMoreInfo;
    this.imgHootUserImage = imgHootUserImage;
    this.imgHootVolume = imgHootVolume;
    this.imgPopUser = imgPopUser;
    this.imgplayHoot = imgplayHoot;
    this.layoutComment = layoutComment;
    this.noSoundView = noSoundView;
    this.popup = popup;
    this.progress = progress;
    this.reportAbsueLayout = reportAbsueLayout;
    this.tvDescription = tvDescription;
    this.tvHootInfo = tvHootInfo;
    this.tvHootLength = tvHootLength;
    this.tvHootTime = tvHootTime;
    this.tvHootTitle = tvHootTitle;
    this.tvPopUpTitle = tvPopUpTitle;
    this.tvPublishDate = tvPublishDate;
    this.tvReportAbuse = tvReportAbuse;
    this.videoView = videoView;
  }

  @NonNull
  public static AdapterHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the row is added to root, yet the binding still wraps the row itself;
    // a layout id other than adapter_hoot would make the cast fail.
    return (AdapterHootBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_hoot, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterHootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given and attachToRoot is false, so the row comes back detached for the caller
    // to add.
    return (AdapterHootBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_hoot, null, false, bindingComponent);
  }

  public static AdapterHootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterHootBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an adapter_hoot layout; the cast fails for a binding made from
    // any other layout.
    return (AdapterHootBinding)bind(bindingComponent, view, R.layout.adapter_hoot);
  }
}
