/*
 * Declares typed view handles for the activity_forgot_pass layout and the static entry points that
 * produce them. Callers either inflate the layout through one of the inflate overloads, which all
 * end in DataBindingUtil.inflate with that layout id, or wrap an already inflated view with bind.
 * ActivityForgotPassBindingImpl locates the views and passes them to the protected constructor,
 * which stores them in final fields that stay fixed for the life of the binding.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class ActivityForgotPassBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForgotPassSubmit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView clearEmail;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFullName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final RelativeLayout headerRL;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final LinearLayout layoutCentre1;

  @NonNull
  public final LinearLayout layoutCentreBasic;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvUsernameSubtitle;

  @NonNull
  public final TextView tvheader;

  /**
   * Receives every view already located by the subclass. _localFieldCount sizes ViewDataBinding's
   * table of observed fields, and ActivityForgotPassBindingImpl passes 0 because this layout
   * observes nothing.
   */
  protected ActivityForgotPassBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnForgotPassSubmit, Button btnNext, ImageView clearEmail,
      EditText edtEmail, EditText edtFullName, EditText edtPassword, RelativeLayout headerRL,
      AppCompatImageView imgBack, EditText inputEmail, LinearLayout layoutCentre1,
      LinearLayout layoutCentreBasic, ImageView logo, TextView tvUsernameSubtitle,
      TextView tvheader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotPassSubmit = btnForgotPassSubmit;
    this.btnNext = btnNext;
    this.clearEmail = clearEmail;
    this.edtEmail = edtEmail;
    this.edtFullName = edtFullName;
    this.edtPassword = edtPassword;
    this.headerRL = headerRL;
    this.imgBack = imgBack;
    this.inputEmail = inputEmail;
    this.layoutCentre1 = layoutCentre1;
    this.layoutCentreBasic = layoutCentreBasic;
    this.logo = logo;
    this.tvUsernameSubtitle = tvUsernameSubtitle;
    this.tvheader = tvheader;
  }

  /**
   * Inflates into an optional parent using the DataBindingComponent registered as the default,
   * which is null when none was set.
   */
  @NonNull
  public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil picks the binding class from the layout id, so with
    // any other layout id here the cast would throw ClassCastException.
    return (ActivityForgotPassBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_forgot_pass, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: with a null parent and false attach flag the caller must add the returned
    // root view to a hierarchy itself.
    return (ActivityForgotPassBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_forgot_pass, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_forgot_pass without inflating it again.
   */
  public static ActivityForgotPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForgotPassBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding's static bind with this layout id, so the library creates the
    // binding matching the given view.
    return (ActivityForgotPassBinding)bind(bindingComponent, view, R.layout.activity_forgot_pass);
  }
}
