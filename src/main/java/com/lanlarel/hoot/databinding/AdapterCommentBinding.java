/*
 * Gives one comment row typed handles to the poster's picture and to four text views, taken from
 * the adapter_comment layout. Inflate builds a new row from the fixed layout id, and bind wraps a
 * row that already exists. Any overload missing a DataBindingComponent passes the library default.
 * The concrete subclass passes the five views to the protected constructor by position, and the
 * constructor stores each in a final field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Handles to one row of the comments list.
 */
public abstract class AdapterCommentBinding extends ViewDataBinding {
  /**
   * A Fresco drawee, so the picture is given by URI and loaded by that library rather than set as
   * a bitmap.
   */
  @NonNull
  public final SimpleDraweeView imageUser;

  /**
   * The only text field that sets this row apart from the likes row.
   */
  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textName;

  /**
   * Like its siblings, this is final and set once by the constructor.
   */
  @NonNull
  public final TextView textUser;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected AdapterCommentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView imageUser, TextView textComment, TextView textDate,
      TextView textName, TextView textUser) {
    // The superclass takes the root and observable field count first.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow parameter order; four parameters are TextViews, so swapping two would
    // still compile but bind the wrong views.
    this.imageUser = imageUser;
    this.textComment = textComment;
    this.textDate = textDate;
    this.textName = textName;
    this.textUser = textUser;
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and the list as root, the row takes its parent's layout params without
   * being added.
   */
  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to adapter_comment.
    return (AdapterCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_comment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent means the row's root layout_ attributes are not applied.
    return (AdapterCommentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_comment, null, false, bindingComponent);
  }

  public static AdapterCommentBinding bind(@NonNull View view) {
    // Same default component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing row instead of inflating a new one.
   */
  public static AdapterCommentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a adapter_comment layout.
    return (AdapterCommentBinding)bind(bindingComponent, view, R.layout.adapter_comment);
  }
}
