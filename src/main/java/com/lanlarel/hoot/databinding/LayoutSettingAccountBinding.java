/*
 * Exposes the views of the layout_setting_account layout as typed final fields: two
 * CompactSwitchColor switches, the rows that hold them, a change-password container and five text
 * views. Static factories either inflate the layout or bind to an existing view, passing this
 * layout id to DataBindingUtil.inflate or ViewDataBinding.bind. The library returns a concrete
 * subclass that has filled every field. Each overload without a DataBindingComponent delegates
 * with the library's default component, which can be null.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.CompactSwitchColor;

public abstract class LayoutSettingAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutChangePassword;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final RelativeLayout rlPrivateAccount;

  @NonNull
  public final CompactSwitchColor switchAlbum;

  @NonNull
  public final CompactSwitchColor switchPrivateAccount;

  @NonNull
  public final TextView tvBlockedUser;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPendingFrndRequest;

  /**
   * Called only from subclasses. The component, root and observed-field count go to
   * ViewDataBinding, then the ten view references are stored in parameter order, so a subclass
   * must pass views in exactly that order.
   */
  protected LayoutSettingAccountBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutChangePassword, RelativeLayout rlAlbum,
      RelativeLayout rlPrivateAccount, CompactSwitchColor switchAlbum,
      CompactSwitchColor switchPrivateAccount, TextView tvBlockedUser, TextView tvChangePassword,
      TextView tvDeleteAccount, TextView tvLogout, TextView tvPendingFrndRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutChangePassword = layoutChangePassword;
    this.rlAlbum = rlAlbum;
    this.rlPrivateAccount = rlPrivateAccount;
    this.switchAlbum = switchAlbum;
    this.switchPrivateAccount = switchPrivateAccount;
    this.tvBlockedUser = tvBlockedUser;
    this.tvChangePassword = tvChangePassword;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLogout = tvLogout;
    this.tvPendingFrndRequest = tvPendingFrndRequest;
  }

  @NonNull
  public static LayoutSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout becomes a child of root, which must then be
    // non-null for the attach to happen. The binding wraps the inflated layout's root either way.
    return DataBindingUtil.<LayoutSettingAccountBinding>inflate(inflater, R.layout.layout_setting_account, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and no attaching, so the root's declared layout parameters are
    // discarded. Callers that need them should use the overload that takes a parent.
    return DataBindingUtil.<LayoutSettingAccountBinding>inflate(inflater, R.layout.layout_setting_account, null, false, bindingComponent);
  }

  public static LayoutSettingAccountBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSettingAccountBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid only when the view was inflated from layout_setting_account, since the
    // library picks the binding class from this layout id.
    return (LayoutSettingAccountBinding)bind(bindingComponent, view, R.layout.layout_setting_account);
  }
}
