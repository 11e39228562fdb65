/*
 * Gives the activity_register_fb_login layout eleven typed view handles, plus the static ways to
 * get a binding for it. Every inflate overload hands that one fixed layout id to
 * DataBindingUtil.inflate, and every bind overload hands it to the inherited bind; each then casts
 * the result to this type, so callers get the subclass made for this layout. Overloads that take
 * no DataBindingComponent pass on DataBindingUtil.getDefaultComponent(). The constructor only
 * copies the views its subclass hands it into final fields, so each handle is set once.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Handles to the screen that links a new account to Facebook or Google: the header, the two
 * sign-in buttons and the skip link.
 */
public abstract class ActivityRegisterFbLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnFblogin;
    @NonNull
    public final ImageView btnGoogleLogin;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout headerRL;
    @NonNull
    public final RelativeLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutCentre;
    @NonNull
    public final RelativeLayout layoutUsername;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final RelativeLayout skipLayout;
    @NonNull
    public final TextView tvUsernameSubtitle;
    @NonNull
    public final TextView tvheader;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected ActivityRegisterFbLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView btnFblogin, ImageView btnGoogleLogin, FrameLayout frameLayout, RelativeLayout headerRL, RelativeLayout layoutBottom, LinearLayout layoutCentre, RelativeLayout layoutUsername, ImageView logo, RelativeLayout skipLayout, TextView tvUsernameSubtitle, TextView tvheader) {
        // The base class gets the root view and the local field count first; the handles are
        // stored only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFblogin = btnFblogin;
        this.btnGoogleLogin = btnGoogleLogin;
        this.frameLayout = frameLayout;
        this.headerRL = headerRL;
        this.layoutBottom = layoutBottom;
        this.layoutCentre = layoutCentre;
        this.layoutUsername = layoutUsername;
        this.logo = logo;
        this.skipLayout = skipLayout;
        this.tvUsernameSubtitle = tvUsernameSubtitle;
        this.tvheader = tvheader;
    }

    /**
     * Adds the default component and passes on to the four-argument overload; with a non-null root
     * and attachToRoot true, the new layout is added to root.
     */
    @NonNull
    public static ActivityRegisterFbLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterFbLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_register_fb_login.
        return (ActivityRegisterFbLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_register_fb_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterFbLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, passing the default component on to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterFbLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null root with false means the view comes back detached, and the layout params written
        // in its XML are not applied.
        return (ActivityRegisterFbLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_register_fb_login, null, false, bindingComponent);
    }

    public static ActivityRegisterFbLoginBinding bind(@NonNull View view) {
        // Binds an existing view with the default component; the overload below states what the
        // view must be.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterFbLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_register_fb_login layout for the cast to hold.
        return (ActivityRegisterFbLoginBinding)bind(bindingComponent, view, R.layout.activity_register_fb_login);
    }
}
