/*
 * Holds typed, final references to the views of the fragment_add_hoot layout, so callers reach
 * them as fields instead of searching the tree. FragmentAddHootBindingImpl maps the inflated tree
 * into an array and passes each view to the protected constructor in a fixed order. The static
 * inflate overloads build the tree from the layout resource through DataBindingUtil. The bind
 * overloads attach a binding to a tree that already exists. Each overload without a
 * DataBindingComponent argument supplies DataBindingUtil's default component and forwards to its
 * fuller twin.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lanlarel.hoot.R;

public abstract class FragmentAddHootBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addHootItemOptionLayout;

  @NonNull
  public final SeekBar addHootSeekbar;

  /**
   * FragmentAddHootBindingImpl fills this from slot 0 of its binding array, which is the root view
   * of the inflated tree, so this field is the layout's root.
   */
  @NonNull
  public final RelativeLayout addItemsRL;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonSave;

  @NonNull
  public final FloatingActionButton fabDelete;

  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final RelativeLayout frameViewLayout;

  @NonNull
  public final RecyclerView hootFrames;

  @NonNull
  public final RelativeLayout hootImageLayout;

  @NonNull
  public final ImageView hootItemFullImage;

  @NonNull
  public final VideoView hootItemVideoView;

  @NonNull
  public final RelativeLayout hootVideoViewRL;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final ImageView imgAddHootItem;

  @NonNull
  public final ImageView imgCancelnDeleteUpload;

  @NonNull
  public final ImageView imgDeleteButton;

  @NonNull
  public final ImageView imgDownloadButton;

  @NonNull
  public final ImageView imgGalleryButton;

  @NonNull
  public final ImageView imgPlayHootItem;

  @NonNull
  public final LinearLayout layoutFab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarHeader;

  /**
   * This TextView and the two after it, tvHootTitle and tvTotalHootTime, are the views that
   * FragmentAddHootBindingImpl passes to Bindings.setFont whenever its dirty bit is set.
   */
  @NonNull
  public final TextView tvCurrentAddedTime;

  @NonNull
  public final TextView tvHootTitle;

  @NonNull
  public final TextView tvTotalHootTime;

  @NonNull
  public final ProgressBar videoProgressBar;

  /**
   * Stores each view exactly as passed and does no lookup or checking. Many parameters share a
   * type: there are nine ImageView and six RelativeLayout slots. Swapping two of them still
   * compiles but points fields at the wrong views, so the subclass must keep this order.
   * localFieldCount goes to ViewDataBinding as the number of observable fields it listens to;
   * FragmentAddHootBindingImpl passes 0.
   */
  protected FragmentAddHootBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout addHootItemOptionLayout, SeekBar addHootSeekbar,
      RelativeLayout addItemsRL, ImageView buttonBack, ImageView buttonSave,
      FloatingActionButton fabDelete, FloatingActionButton fabEdit, RelativeLayout frameViewLayout,
      RecyclerView hootFrames, RelativeLayout hootImageLayout, ImageView hootItemFullImage,
      VideoView hootItemVideoView, RelativeLayout hootVideoViewRL, ProgressBar imageProgressBar,
      ImageView imgAddHootItem, ImageView imgCancelnDeleteUpload, ImageView imgDeleteButton,
      ImageView imgDownloadButton, ImageView imgGalleryButton, ImageView imgPlayHootItem,
      LinearLayout layoutFab, Toolbar toolbar, RelativeLayout toolbarHeader,
      TextView tvCurrentAddedTime, TextView tvHootTitle, TextView tvTotalHootTime,
      ProgressBar videoProgressBar) {
    super(bindingComponent, root, localFieldCount);
    this.addHootItemOptionLayout = addHootItemOptionLayout;
    this.addHootSeekbar = addHootSeekbar;
    this.addItemsRL = addItemsRL;
    this.buttonBack = buttonBack;
    this.buttonSave = buttonSave;
    this.fabDelete = fabDelete;
    this.fabEdit = fabEdit;
    this.frameViewLayout = frameViewLayout;
    this.hootFrames = hootFrames;
    this.hootImageLayout = hootImageLayout;
    this.hootItemFullImage = hootItemFullImage;
    this.hootItemVideoView = hootItemVideoView;
    this.hootVideoViewRL = hootVideoViewRL;
    this.imageProgressBar = imageProgressBar;
    this.imgAddHootItem = imgAddHootItem;
    this.imgCancelnDeleteUpload = imgCancelnDeleteUpload;
    this.imgDeleteButton = imgDeleteButton;
    this.imgDownloadButton = imgDownloadButton;
    this.imgGalleryButton = imgGalleryButton;
    this.imgPlayHootItem = imgPlayHootItem;
    this.layoutFab = layoutFab;
    this.toolbar = toolbar;
    this.toolbarHeader = toolbarHeader;
    this.tvCurrentAddedTime = tvCurrentAddedTime;
    this.tvHootTitle = tvHootTitle;
    this.tvTotalHootTime = tvTotalHootTime;
    this.videoProgressBar = videoProgressBar;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the new tree is added to
   * root. Otherwise root only supplies layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentAddHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.fragment_add_hoot and creates the binding for it; the cast
    // hands the caller this abstract type.
    return (FragmentAddHootBinding)DataBindingUtil.<FragmentAddHootBinding>inflate(inflater, R.layout.fragment_add_hoot, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes no parent, so the tree is returned detached and the layout_* attributes on its root
   * have no parent to apply to; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentAddHootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Fixes root to null and attachToRoot to false, which makes this the detached form of the
    // four-argument inflate.
    return (FragmentAddHootBinding)DataBindingUtil.<FragmentAddHootBinding>inflate(inflater, R.layout.fragment_add_hoot, null, false, bindingComponent);
  }

  /**
   * Wraps a tree already inflated from fragment_add_hoot, using the default component.
   */
  public static FragmentAddHootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddHootBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id passed here tells ViewDataBinding.bind which binding to produce, so the view
    // should be the root of a fragment_add_hoot tree.
    return (FragmentAddHootBinding)bind(bindingComponent, view, R.layout.fragment_add_hoot);
  }
}
