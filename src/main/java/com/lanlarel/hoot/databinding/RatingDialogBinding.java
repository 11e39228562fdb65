/*
 * Gives typed access to the title, message and three buttons of the rating_dialog layout, and the
 * ways to get one. The inflate overloads create the views from the layout, and the bind overloads
 * wrap a view already inflated from it. The shorter overloads pass DataBindingUtil's default
 * component on to the full forms. The view fields are final and are assigned once, by the subclass
 * through the protected constructor.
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
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Views of R.layout.rating_dialog: a title, a message and the three answers.
 */
public abstract class RatingDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnNever;

  @NonNull
  public final Button btnRateNow;

  @NonNull
  public final TextView tvRatingMessage;

  @NonNull
  public final TextView tvRatingTitle;

  /**
   * Takes the views in the order the subclass passes them; they are final, so they refer to the
   * same widgets for as long as the binding exists.
   */
  protected RatingDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnLater, Button btnNever, Button btnRateNow,
      TextView tvRatingMessage, TextView tvRatingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLater = btnLater;
    this.btnNever = btnNever;
    this.btnRateNow = btnRateNow;
    this.tvRatingMessage = tvRatingMessage;
    this.tvRatingTitle = tvRatingTitle;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Here the explicit type argument types the result, so no cast is written, unlike in the bind
    // overload below.
    return DataBindingUtil.<RatingDialogBinding>inflate(inflater, R.layout.rating_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent the root is neither attached nor given a container's layout parameters; the
    // dialog that shows it supplies those.
    return DataBindingUtil.<RatingDialogBinding>inflate(inflater, R.layout.rating_dialog, null, false, bindingComponent);
  }

  public static RatingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RatingDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from rating_dialog instead of inflating a new one.
    return (RatingDialogBinding)bind(bindingComponent, view, R.layout.rating_dialog);
  }
}
