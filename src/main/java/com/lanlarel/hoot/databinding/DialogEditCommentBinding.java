/*
 * Gives typed access to the views of the dialog_edit_comment layout: the comment's edit box and
 * the done and cancel views. Every inflate and bind overload ends in DataBindingUtil with this
 * layout id and casts the result to this type. The overloads without a DataBindingComponent fill
 * in DataBindingUtil's default one. The three view fields are final and set once in the
 * constructor, so callers read them straight after inflating or binding.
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
import com.lanlarel.hoot.ui.ActionEditText;

/**
 * Handles to the dialog that edits one of the user's comments.
 */
public abstract class DialogEditCommentBinding extends ViewDataBinding {
  @NonNull
  public final ActionEditText editTextComment;

  @NonNull
  public final TextView imageButtonDone;

  @NonNull
  public final TextView tvCancel;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected DialogEditCommentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ActionEditText editTextComment, TextView imageButtonDone,
      TextView tvCancel) {
    // _localFieldCount goes to ViewDataBinding unchanged, and Java requires this call before the
    // view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextComment = editTextComment;
    this.imageButtonDone = imageButtonDone;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to dialog_edit_comment.
    return (DialogEditCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_edit_comment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, with the default component, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attaching, the caller must add getRoot() to a window or view itself,
    // and LayoutInflater does not turn the root's layout_ attributes into LayoutParams.
    return (DialogEditCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_edit_comment, null, false, bindingComponent);
  }

  public static DialogEditCommentBinding bind(@NonNull View view) {
    // Binds a layout that is already inflated, with the default component, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEditCommentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a dialog_edit_comment layout.
    return (DialogEditCommentBinding)bind(bindingComponent, view, R.layout.dialog_edit_comment);
  }
}
