/*
 * Wraps the layout_loading layout, which holds an AVLoadingIndicatorView and a title TextView,
 * exposing both as final fields. The static inflate and bind factories all pass this layout id to
 * DataBindingUtil or ViewDataBinding.bind, and the library builds a concrete subclass that fills
 * the fields. Overloads without a component use the library's default.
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
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class LayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView title;

  /**
   * Subclasses supply the two views after ViewDataBinding has been set up with the component, the
   * root and the number of observed fields.
   */
  protected LayoutLoadingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AVLoadingIndicatorView loading, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.title = title;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the layout is added to root. The binding still refers to the
    // layout's own root view.
    return DataBindingUtil.<LayoutLoadingBinding>inflate(inflater, R.layout.layout_loading, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent means the inflated root's layout parameters are not applied.
    return DataBindingUtil.<LayoutLoadingBinding>inflate(inflater, R.layout.layout_loading, null, false, bindingComponent);
  }

  public static LayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLoadingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a binding for a view inflated from layout_loading. The cast relies on the library
    // matching this layout id.
    return (LayoutLoadingBinding)bind(bindingComponent, view, R.layout.layout_loading);
  }
}
