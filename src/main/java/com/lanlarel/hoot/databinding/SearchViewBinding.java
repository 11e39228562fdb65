/*
 * Gives typed access to the search field and close icon of the search_view layout, and the ways to
 * get one. The four inflate overloads create the views from the layout, and the two bind overloads
 * wrap an existing view. The shorter overloads pass DataBindingUtil's default component on to the
 * full forms. The result of each is cast to this class, and the subclass fills the final view
 * fields in the protected constructor.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlarel.hoot.R;

/**
 * Typed handles to the views of search_view, the search bar inside the home tool bar.
 */
public abstract class SearchViewBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final ImageView searchCloseIcon;

  protected SearchViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText edtSearch, ImageView searchCloseIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearch = edtSearch;
    this.searchCloseIcon = searchCloseIcon;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The inflate call is typed as the base ViewDataBinding and cast here, so if the layout were
    // bound to another class, the cast would throw ClassCastException.
    return (SearchViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching; the caller adds the root to the tool bar
    // afterwards.
    return (SearchViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_view, null, false, bindingComponent);
  }

  public static SearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from search_view instead of inflating another.
    return (SearchViewBinding)bind(bindingComponent, view, R.layout.search_view);
  }
}
