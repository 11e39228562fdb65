/*
 * Gives a typed handle to the player_tool_bar layout, which has no views besides its root, reached
 * through getRoot(). The inflate and bind overloads each end in DataBindingUtil with this layout
 * id and cast the result to this type. The overloads without a DataBindingComponent fill in
 * DataBindingUtil's default one.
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
 * Handle to player_tool_bar, a bar with no views of its own.
 */
public abstract class PlayerToolBarBinding extends ViewDataBinding {
  protected PlayerToolBarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlayerToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to player_tool_bar.
    return (PlayerToolBarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.player_tool_bar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlayerToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attaches nothing, so the root's layout_ attributes are not
    // applied until the caller adds getRoot() to a container.
    return (PlayerToolBarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.player_tool_bar, null, false, bindingComponent);
  }

  public static PlayerToolBarBinding bind(@NonNull View view) {
    // For a bar that is already inflated, for example by an include in a larger layout; uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerToolBarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a player_tool_bar layout.
    return (PlayerToolBarBinding)bind(bindingComponent, view, R.layout.player_tool_bar);
  }
}
