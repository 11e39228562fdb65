/*
 * Typed handles for the activity_hoot_detail layout: two nested bindings for included layouts, the
 * root layout and a text view, plus static inflate and bind entry points that all resolve to the
 * activity_hoot_detail layout id. The protected constructor, called by
 * ActivityHootDetailBindingImpl, stores these and registers both nested bindings as contained
 * children, so their rebinds run inside this binding's pass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class ActivityHootDetailBinding extends ViewDataBinding {
  /**
   * hootController and toolbarLayout are bindings of included layouts, not Views.
   */
  @NonNull
  public final HootDetailItemBinding hootController;

  @NonNull
  public final RelativeLayout mainController;

  @NonNull
  public final ActionbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView tvNoInternet;

  /**
   * ActivityHootDetailBindingImpl passes 2 for _localFieldCount, one per nested binding.
   */
  protected ActivityHootDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, HootDetailItemBinding hootController,
      RelativeLayout mainController, ActionbarLayoutBinding toolbarLayout, TextView tvNoInternet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hootController = hootController;
    // Makes hootController route its rebind requests through this parent.
    setContainedBinding(this.hootController);
    this.mainController = mainController;
    this.toolbarLayout = toolbarLayout;
    // The same for the toolbar; each nested binding needs its own call.
    setContainedBinding(this.toolbarLayout);
    this.tvNoInternet = tvNoInternet;
  }

  @NonNull
  public static ActivityHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class from the activity_hoot_detail
    // layout id.
    return (ActivityHootDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_hoot_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHootDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHootDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: the caller must attach the returned root view itself.
    return (ActivityHootDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_hoot_detail, null, false, bindingComponent);
  }

  public static ActivityHootDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHootDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding's static bind with this layout id.
    return (ActivityHootDetailBinding)bind(bindingComponent, view, R.layout.activity_hoot_detail);
  }
}
