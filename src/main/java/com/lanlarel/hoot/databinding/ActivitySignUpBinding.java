/*
 * Declares the sign-up layout's thirteen view fields, among them two text inputs with their clear
 * icons, a next button, and two ripple layouts. It also provides static factories that inflate
 * R.layout.activity_sign_up or bind an existing view tree. The factories go through
 * DataBindingUtil or ViewDataBinding.bind, which picks the concrete subclass. That subclass
 * collects the views and passes them to the protected constructor in parameter order.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.ui.MaterialRippleLayout;

public abstract class ActivitySignUpBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignUpNext;
    @NonNull
    public final ImageView clearEmail;
    @NonNull
    public final ImageView clearFullName;
    @NonNull
    public final EditText inputEmail;
    @NonNull
    public final EditText inputFullName;
    @NonNull
    public final LinearLayout layoutCentre;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final MaterialRippleLayout nextRipple;
    @NonNull
    public final MaterialRippleLayout rplAccount;
    @NonNull
    public final RelativeLayout signupLayout;
    @NonNull
    public final TextView tvAlreadyAccount;
    @NonNull
    public final TextView tvUsernameSubtitle;
    @NonNull
    public final TextView tvheader;
    /**
     * Called by a subclass with every view already looked up. The parameters are in alphabetical
     * order of field name, so a subclass must pass views in exactly this order or fields will hold
     * the wrong views.
     */
    protected ActivitySignUpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnSignUpNext, ImageView clearEmail, ImageView clearFullName, EditText inputEmail, EditText inputFullName, LinearLayout layoutCentre, ImageView logo, MaterialRippleLayout nextRipple, MaterialRippleLayout rplAccount, RelativeLayout signupLayout, TextView tvAlreadyAccount, TextView tvUsernameSubtitle, TextView tvheader) {
        // _localFieldCount sets how many observable fields the parent tracks for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignUpNext = btnSignUpNext;
        this.clearEmail = clearEmail;
        this.clearFullName = clearFullName;
        this.inputEmail = inputEmail;
        this.inputFullName = inputFullName;
        this.layoutCentre = layoutCentre;
        this.logo = logo;
        this.nextRipple = nextRipple;
        this.rplAccount = rplAccount;
        this.signupLayout = signupLayout;
        this.tvAlreadyAccount = tvAlreadyAccount;
        this.tvUsernameSubtitle = tvUsernameSubtitle;
        this.tvheader = tvheader;
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload but with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the binding that DataBindingUtil creates for activity_sign_up is this
        // class or a subclass of it.
        return (ActivitySignUpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanlarel.hoot.R.layout.activity_sign_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and leaves the result detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null and false returns a root view that is not attached to any parent.
        return (ActivitySignUpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanlarel.hoot.R.layout.activity_sign_up, null, false, bindingComponent);
    }
    public static ActivitySignUpBinding bind(@NonNull View view) {
        // Same as the two-argument bind but with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view already inflated from activity_sign_up. The cast fails for a view
        // from any other layout.
        return (ActivitySignUpBinding)bind(bindingComponent, view, com.lanlarel.hoot.R.layout.activity_sign_up);
    }
}
