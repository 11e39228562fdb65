/*
 * Holds typed handles to the sixteen views that the activity_login layout names, together with
 * static factories that create the binding. The inflate overloads end in DataBindingUtil.inflate
 * with the activity_login layout id, and the bind overloads end in ViewDataBinding.bind with that
 * id. Overloads without a DataBindingComponent use the default one. Every handle is final and is
 * set only by the protected constructor, which the concrete subclass calls with views cast from
 * its mapped slots.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull

    public final ImageView btnFblogin;

    @NonNull

    public final ImageView btnGoogleLogin;

    @NonNull

    public final Button btnSignIn;

    @NonNull

    public final ImageView clearEmail;

    @NonNull

    public final ImageView clearPassword;

    @NonNull

    public final FrameLayout frameLayout;

    @NonNull

    public final RelativeLayout headerRL;

    @NonNull

    public final EditText inputEmail;

    @NonNull

    public final EditText inputPassword;

    @NonNull

    public final RelativeLayout layoutBottomLogin;

    @NonNull

    public final LinearLayout layoutCentre;

    @NonNull

    public final RelativeLayout loginLayout;

    @NonNull

    public final ImageView logo;

    @NonNull

    public final CheckBox showPassword;

    @NonNull

    public final TextView tvForgotPassword;

    @NonNull

    public final TextView tvSignUp;

    /**
     * The parameters are matched by position against the subclass's super call, which passes
     * sixteen casts in this exact order. Swapping two parameters of the same type, such as
     * inputEmail and inputPassword, would still compile but would bind the wrong views.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView btnFblogin, ImageView btnGoogleLogin, Button btnSignIn, ImageView clearEmail, ImageView clearPassword, FrameLayout frameLayout, RelativeLayout headerRL, EditText inputEmail, EditText inputPassword, RelativeLayout layoutBottomLogin, LinearLayout layoutCentre, RelativeLayout loginLayout, ImageView logo, CheckBox showPassword, TextView tvForgotPassword, TextView tvSignUp) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields, and the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFblogin = btnFblogin;
        this.btnGoogleLogin = btnGoogleLogin;
        this.btnSignIn = btnSignIn;
        this.clearEmail = clearEmail;
        this.clearPassword = clearPassword;
        this.frameLayout = frameLayout;
        this.headerRL = headerRL;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.layoutBottomLogin = layoutBottomLogin;
        this.layoutCentre = layoutCentre;
        this.loginLayout = loginLayout;
        this.logo = logo;
        this.showPassword = showPassword;
        this.tvForgotPassword = tvForgotPassword;
        this.tvSignUp = tvSignUp;
    }


    @NonNull

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }


    @NonNull

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {

        // With a null root and attachToRoot false, the returned tree is not attached, so the
        // caller must add it, for example through setContentView.
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component);

    }


    @NonNull

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }


    @NonNull

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {

        // With attachToRoot true, the inflated tree is added under root, and the returned binding
        // still wraps the inflated layout.
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component);

    }


    public static ActivityLoginBinding bind(@NonNull View view) {

        // This overload supplies the default component and goes through the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());

    }


    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {

        // The view must be the root of an activity_login tree, because the cast assumes that the
        // binding found for it is of this type.
        return (ActivityLoginBinding) bind(component, view, R.layout.activity_login);

    }

}
