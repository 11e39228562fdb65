/*
 * Holds typed handles to the five named views of the make-private screen. The subclass constructor
 * fills them once from the slots that mapBindings finds, and they are never reassigned. The
 * inflate overloads funnel into two DataBindingUtil calls with the activity_make_it_private layout
 * id, and the bind overloads attach to a view that already has that layout. The overloads without
 * a component argument supply the default binding component.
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
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Handles to the screen that picks the followers who may see a private hoot.
 */
public abstract class ActivityMakeItPrivateBinding extends ViewDataBinding {
  /**
   * The subclass sets the montserrat_light font on it on every full rebind; it is found by its
   * binding tag.
   */
  @NonNull
  public final CheckedTextView cbCheckAll;

  /**
   * Also found by tag and set to the montserrat_light font on a full rebind.
   */
  @NonNull
  public final EditText edtUserSearch;

  /**
   * Found by its id, not by a tag, so the subclass clears no tag on it and applies no font.
   */
  @NonNull
  public final LinearLayout layoutSelectAll;

  /**
   * The third view given the montserrat_light font on a full rebind.
   */
  @NonNull
  public final TextView noHootrsView;

  /**
   * Found by id like layoutSelectAll; the binding sets nothing on it.
   */
  @NonNull
  public final RecyclerView rcMakePrivateUser;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected ActivityMakeItPrivateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckedTextView cbCheckAll, EditText edtUserSearch,
      LinearLayout layoutSelectAll, TextView noHootrsView, RecyclerView rcMakePrivateUser) {
    // The subclass passes 0 local fields, so no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheckAll = cbCheckAll;
    this.edtUserSearch = edtUserSearch;
    this.layoutSelectAll = layoutSelectAll;
    this.noHootrsView = noHootrsView;
    this.rcMakePrivateUser = rcMakePrivateUser;
  }

  @NonNull
  public static ActivityMakeItPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMakeItPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to activity_make_it_private.
    return (ActivityMakeItPrivateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_make_it_private, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMakeItPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMakeItPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is not attached and gets no parent layout params.
    return (ActivityMakeItPrivateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_make_it_private, null, false, bindingComponent);
  }

  public static ActivityMakeItPrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMakeItPrivateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a activity_make_it_private layout.
    return (ActivityMakeItPrivateBinding)bind(bindingComponent, view, R.layout.activity_make_it_private);
  }
}
