/*
 * Gives typed access to the K4LVideoTrimmer view in the fragment_trim layout, and provides static
 * factories that either inflate that layout or attach to a view hierarchy that already exists.
 * Each overload without a DataBindingComponent passes DataBindingUtil's default component to its
 * sibling that takes one. DataBindingUtil builds the concrete binding object, and the factory
 * casts it to this abstract type.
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

import life.knowledge4.videotrimmer.K4LVideoTrimmer;

public abstract class FragmentTrimBinding extends ViewDataBinding {
  @NonNull
  public final K4LVideoTrimmer timeLine;

  /**
   * Subclasses pass in the trimmer they located in the layout. The field is final, so that
   * reference stays fixed for the life of the binding.
   */
  protected FragmentTrimBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      K4LVideoTrimmer timeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeLine = timeLine;
  }

  @NonNull
  public static FragmentTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout parameters. With true, the
    // inflated hierarchy is also added to root.
    return (FragmentTrimBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_trim, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false mean the returned root is detached and gets no layout parameters
    // from any parent.
    return (FragmentTrimBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_trim, null, false, bindingComponent);
  }

  public static FragmentTrimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTrimBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Creates a binding for a view already inflated from fragment_trim instead of inflating again.
    // The cast fails if the view belongs to a layout whose binding is another type.
    return (FragmentTrimBinding)bind(bindingComponent, view, R.layout.fragment_trim);
  }
}
