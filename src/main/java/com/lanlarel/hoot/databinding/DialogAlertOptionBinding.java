/*
 * Declares fields for the cancel label and the option list of the dialog_alert_option layout, plus
 * static factories that inflate or attach a binding for it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their twins. The twins give the library this layout id,
 * and the library builds the concrete subclass, which fills these fields through the protected
 * constructor.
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
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of dialog_alert_option, the option list of a hoot.
 */
public abstract class DialogAlertOptionBinding extends ViewDataBinding {
  /**
   * The one view with a binding expression; the subclass sets its font.
   */
  @NonNull
  public final TextView cancel;

  /**
   * Found by id. Its adapter and layout manager are not set by the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected DialogAlertOptionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.recyclerView = recyclerView;
  }

  /**
   * root supplies layout params for the inflated root; attachToRoot decides whether it is also
   * added.
   */
  @NonNull
  public static DialogAlertOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAlertOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to dialog_alert_option.
    return (DialogAlertOptionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_alert_option, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogAlertOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAlertOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is not attached and gets no parent layout params.
    return (DialogAlertOptionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_alert_option, null, false, bindingComponent);
  }

  public static DialogAlertOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAlertOptionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a dialog_alert_option layout for the cast to hold.
    return (DialogAlertOptionBinding)bind(bindingComponent, view, R.layout.dialog_alert_option);
  }
}
