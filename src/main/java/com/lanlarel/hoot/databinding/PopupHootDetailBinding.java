/*
 * Declares the base binding for popup_hoot_detail, with six final view handles set once by the
 * constructor. Its static inflate and bind methods all end in the data binding library with this
 * layout id and cast the result. The overloads without a component pass the library's default
 * component. Callers reach the views through the fields, while PopupHootDetailBindingImpl supplies
 * the constructor arguments and the fonts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Handles to the hoot details pop-up that hoot_detail_item lays over the cover.
 */
public abstract class PopupHootDetailBinding extends ViewDataBinding {
  /**
   * Fresco image view for the pop-up's picture, which the subclass takes from slot 5 by its id.
   */
  @NonNull
  public final SimpleDraweeView imgPopUser;

  /**
   * Layout row that the subclass takes from slot 6 by its id; the field name matches that id as
   * spelled.
   */
  @NonNull
  public final LinearLayout reportAbsueLayout;

  /**
   * Like the other TextView fields, this is filled from a tagged slot and styled by the subclass.
   */
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPopUpTitle;

  @NonNull
  public final TextView tvPublishDate;

  @NonNull
  public final TextView tvReportAbuse;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected PopupHootDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView imgPopUser, LinearLayout reportAbsueLayout,
      TextView tvDescription, TextView tvPopUpTitle, TextView tvPublishDate,
      TextView tvReportAbuse) {
    // The base constructor must run before any field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPopUser = imgPopUser;
    this.reportAbsueLayout = reportAbsueLayout;
    this.tvDescription = tvDescription;
    this.tvPopUpTitle = tvPopUpTitle;
    this.tvPublishDate = tvPublishDate;
    this.tvReportAbuse = tvReportAbuse;
  }

  /**
   * Passes the component set through DataBindingUtil.setDefaultComponent, which may be null.
   */
  @NonNull
  public static PopupHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to popup_hoot_detail.
    return (PopupHootDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_hoot_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static PopupHootDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root gets no parent layout params here, so the caller supplies them on attaching.
   */
  @NonNull
  public static PopupHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is not attached and gets no parent layout params.
    return (PopupHootDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_hoot_detail, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view tree rather than inflating a new one.
   */
  public static PopupHootDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupHootDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a popup_hoot_detail layout.
    return (PopupHootDetailBinding)bind(bindingComponent, view, R.layout.popup_hoot_detail);
  }
}
