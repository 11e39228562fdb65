/*
 * Gives typed access to the views of the popup_comment_option layout: the report-abuse, delete and
 * edit options for a comment. Every inflate and bind overload ends in DataBindingUtil with this
 * layout id and casts the result to this type. The overloads without a DataBindingComponent use
 * DataBindingUtil's default one. The three views are final fields set once in the constructor, so
 * callers attach their click listeners to them straight after inflating.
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
 * Handles to the options of a long-pressed comment.
 */
public abstract class PopupCommentOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCommentAbuse;

  @NonNull
  public final TextView tvCommentDelete;

  @NonNull
  public final TextView tvCommentEdit;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected PopupCommentOptionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvCommentAbuse, TextView tvCommentDelete,
      TextView tvCommentEdit) {
    // _localFieldCount goes to ViewDataBinding unchanged, and Java requires this call before the
    // view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCommentAbuse = tvCommentAbuse;
    this.tvCommentDelete = tvCommentDelete;
    this.tvCommentEdit = tvCommentEdit;
  }

  @NonNull
  public static PopupCommentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCommentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to popup_comment_option.
    return (PopupCommentOptionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_comment_option, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupCommentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCommentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller places getRoot() itself, for example as a popup's content,
    // and the root's layout_ attributes are not turned into LayoutParams.
    return (PopupCommentOptionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_comment_option, null, false, bindingComponent);
  }

  public static PopupCommentOptionBinding bind(@NonNull View view) {
    // Binds an already inflated popup_comment_option root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PopupCommentOptionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a popup_comment_option layout.
    return (PopupCommentOptionBinding)bind(bindingComponent, view, R.layout.popup_comment_option);
  }
}
