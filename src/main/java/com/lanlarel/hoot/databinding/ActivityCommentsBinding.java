/*
 * Gives typed access to the comment input, comment list, send image and no-comment text of the
 * activity_comments layout. Every static inflate and bind overload ends in DataBindingUtil with
 * the layout id fixed to activity_comments. The overloads without a component pass
 * DataBindingUtil's default one, so every path inflates or binds the same layout. The four view
 * fields are final and set once in the constructor, so they stay tied to the views the binding was
 * built from.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.ActionEditText;

/**
 * Handles to the comments screen: the list, its empty message and the new-comment bar.
 */
public abstract class ActivityCommentsBinding extends ViewDataBinding {
  /**
   * Typed as ActionEditText rather than a plain text field, so callers reach that class's members
   * without a cast.
   */
  @NonNull
  public final ActionEditText comment;

  @NonNull
  public final RecyclerView recyclerComments;

  @NonNull
  public final ImageView sendComment;

  @NonNull
  public final TextView tvNocomment;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected ActivityCommentsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ActionEditText comment, RecyclerView recyclerComments,
      ImageView sendComment, TextView tvNocomment) {
    // The component, root and field count go to ViewDataBinding unchanged, and this class keeps
    // only the view handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.recyclerComments = recyclerComments;
    this.sendComment = sendComment;
    this.tvNocomment = tvNocomment;
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to activity_comments.
    return (ActivityCommentsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comments, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument component overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null root and attachToRoot false, no parent layout params are applied and the view
    // comes back detached, so the caller adds binding.getRoot() to a parent afterward.
    return (ActivityCommentsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_comments, null, false, bindingComponent);
  }

  public static ActivityCommentsBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommentsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a activity_comments layout.
    return (ActivityCommentsBinding)bind(bindingComponent, view, R.layout.activity_comments);
  }
}
