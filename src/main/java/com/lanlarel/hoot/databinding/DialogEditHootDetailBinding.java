/*
 * Gives a typed handle to the dialog_edit_hoot_detail layout, whose only view is its root, reached
 * through getRoot(). Each inflate and bind overload ends in DataBindingUtil with this layout id
 * and casts the result to this type. The overloads without a DataBindingComponent use
 * DataBindingUtil's default one. The class has no fields, so the constructor only hands its
 * arguments to ViewDataBinding.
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

import com.lanlarel.hoot.R;

/**
 * Handle to dialog_edit_hoot_detail, which has no views besides its root.
 */
public abstract class DialogEditHootDetailBinding extends ViewDataBinding {
  protected DialogEditHootDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogEditHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to dialog_edit_hoot_detail.
    return (DialogEditHootDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_edit_hoot_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogEditHootDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller adds getRoot() to a container itself.
    return (DialogEditHootDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_edit_hoot_detail, null, false, bindingComponent);
  }

  public static DialogEditHootDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_edit_hoot_detail root, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEditHootDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a dialog_edit_hoot_detail layout.
    return (DialogEditHootDetailBinding)bind(bindingComponent, view, R.layout.dialog_edit_hoot_detail);
  }
}
