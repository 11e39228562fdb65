/*
 * Gives one audio picker row a typed handle to its title text, taken from the adapter_audio
 * layout. For a list row, the three-argument inflate, with the list as parent and attachToRoot
 * false, gives the row layout params from that parent without adding it to the parent. Every
 * overload routes to DataBindingUtil.inflate or the inherited bind with the fixed layout id, and
 * uses the default component when none is passed.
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

/**
 * Handle to one background audio in the picker list.
 */
public abstract class AdapterAudioBinding extends ViewDataBinding {
  /**
   * Final and assigned once, so a holder can keep this reference for as long as it keeps the row.
   */
  @NonNull
  public final TextView audioTitle;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected AdapterAudioBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView audioTitle) {
    // The root and field count go to the superclass before the title handle is kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTitle = audioTitle;
  }

  @NonNull
  public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the list as root with attachToRoot false lets the row size itself against its parent.
   */
  @NonNull
  public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to adapter_audio.
    return (AdapterAudioBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_audio, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so no parent is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent the row's root layout_ attributes are ignored.
    return (AdapterAudioBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_audio, null, false, bindingComponent);
  }

  public static AdapterAudioBinding bind(@NonNull View view) {
    // Picks the same default component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a row that is already inflated instead of creating one.
   */
  public static AdapterAudioBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a adapter_audio layout.
    return (AdapterAudioBinding)bind(bindingComponent, view, R.layout.adapter_audio);
  }
}
