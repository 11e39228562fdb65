/*
 * Exposes the nine views of fragment_new_hoots, the title and description fields, the audio
 * controls and the cancel and next actions, as final typed fields filled by the subclass
 * constructor. Its static factories inflate R.layout.fragment_new_hoots or bind an existing root,
 * delegating to DataBindingUtil.inflate or ViewDataBinding.bind. Any overload called without a
 * component passes DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.ActionEditText;

/**
 * Handles to the home tab that starts a new hoot.
 */
public abstract class FragmentNewHootsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView audioPlayPause;

  @NonNull
  public final TextView audioRecycler;

  @NonNull
  public final TextView edtHootDate;

  @NonNull
  public final ActionEditText edtHootDescription;

  @NonNull
  public final EditText edtHootTitle;

  @NonNull
  public final TextView hootTotalTime;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView tvHootCancel;

  @NonNull
  public final TextView tvHootNext;

  /**
   * Parameter order must match the positional casts in the subclass.
   */
  protected FragmentNewHootsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView audioPlayPause, TextView audioRecycler, TextView edtHootDate,
      ActionEditText edtHootDescription, EditText edtHootTitle, TextView hootTotalTime,
      TextView placeholderTitle, TextView tvHootCancel, TextView tvHootNext) {
    // _localFieldCount goes unchanged to ViewDataBinding. Each field is final and assigned once,
    // so the handles stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayPause = audioPlayPause;
    this.audioRecycler = audioRecycler;
    this.edtHootDate = edtHootDate;
    this.edtHootDescription = edtHootDescription;
    this.edtHootTitle = edtHootTitle;
    this.hootTotalTime = hootTotalTime;
    this.placeholderTitle = placeholderTitle;
    this.tvHootCancel = tvHootCancel;
    this.tvHootNext = tvHootNext;
  }

  @NonNull
  public static FragmentNewHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload, keeping one path
    // that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because the layout id is fixed to fragment_new_hoots.
    return (FragmentNewHootsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_new_hoots, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentNewHootsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same delegation for the detached form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewHootsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is not attached and gets no parent layout params.
    return (FragmentNewHootsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_new_hoots, null, false, bindingComponent);
  }

  public static FragmentNewHootsBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must be a fragment_new_hoots root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewHootsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a fragment_new_hoots layout.
    return (FragmentNewHootsBinding)bind(bindingComponent, view, R.layout.fragment_new_hoots);
  }
}
