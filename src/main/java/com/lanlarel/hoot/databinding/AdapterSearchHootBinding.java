/*
 * Typed entry points for the adapter_search_hoot layout, which exposes no view fields. The inflate
 * and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to their
 * twins. The twins give the library this layout id, and the library returns the concrete subclass,
 * which makes the cast valid.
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
 * Binding of adapter_search_hoot, which holds only its root.
 */
public abstract class AdapterSearchHootBinding extends ViewDataBinding {
  /**
   * No views are exposed, so only the component, root and local field count are forwarded.
   */
  protected AdapterSearchHootBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params for the inflated root; attachToRoot decides whether it is also
   * added.
   */
  @NonNull
  public static AdapterSearchHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterSearchHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the layout id being fixed to adapter_search_hoot.
    return (AdapterSearchHootBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_search_hoot, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterSearchHootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterSearchHootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller attaches the root itself.
    return (AdapterSearchHootBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_search_hoot, null, false, bindingComponent);
  }

  public static AdapterSearchHootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterSearchHootBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an adapter_search_hoot layout for the cast to hold.
    return (AdapterSearchHootBinding)bind(bindingComponent, view, R.layout.adapter_search_hoot);
  }
}
