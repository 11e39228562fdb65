/*
 * Holds twenty typed handles into the activity_username layout and the static factories that
 * produce this binding. The inflate overloads give that fixed layout id to DataBindingUtil.inflate
 * and the bind overloads give it to the inherited bind; each then casts to this type, so the
 * object returned is the subclass made for that layout. Overloads without a DataBindingComponent
 * take DataBindingUtil.getDefaultComponent(). The constructor copies its twenty view arguments
 * into final fields once and does nothing else.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.ui.MaterialRippleLayout;
import com.lanlarel.hoot.R;

/**
 * Handles to the last sign-up step: the picture, the username, the email and password sections
 * that the screen shows or hides, the terms check and the sign-in link.
 */
public abstract class ActivityUsernameBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignUpNext;
    /**
     * Three handles are CheckBoxes: this one and the two near the end of the list.
     */
    @NonNull
    public final CheckBox chkTermsService;
    @NonNull
    public final ImageView clearConfirmPassword;
    @NonNull
    public final ImageView clearEmail;
    @NonNull
    public final ImageView clearPassword;
    @NonNull
    public final ImageView clearUsername;
    @NonNull
    public final EditText edtConfirmPass;
    /**
     * Container handles sit among the input handles, so a caller can act on a whole section
     * through one field.
     */
    @NonNull
    public final LinearLayout emailLayout;
    @NonNull
    public final EditText inputEmail;
    @NonNull
    public final EditText inputPassword;
    @NonNull
    public final EditText inputUsername;
    @NonNull
    public final RelativeLayout layoutUsername;
    @NonNull
    public final LinearLayout passwordLayout;
    /**
     * The ripple container type comes from the app's own com.lanlarel.hoot.ui package, not from
     * the platform.
     */
    @NonNull
    public final MaterialRippleLayout rplAccountLogin;
    @NonNull
    public final CheckBox showConfirmPassword;
    @NonNull
    public final CheckBox showPassword;
    @NonNull
    public final TextView termsTV;
    @NonNull
    public final TextView tvSignIn;
    @NonNull
    public final TextView tvUsernameSubtitle;
    /**
     * The picture handle is a SimpleDraweeView from the com.facebook.drawee package, not a plain
     * ImageView like the handles above.
     */
    @NonNull
    public final SimpleDraweeView userPicSDV;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected ActivityUsernameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnSignUpNext, CheckBox chkTermsService, ImageView clearConfirmPassword, ImageView clearEmail, ImageView clearPassword, ImageView clearUsername, EditText edtConfirmPass, LinearLayout emailLayout, EditText inputEmail, EditText inputPassword, EditText inputUsername, RelativeLayout layoutUsername, LinearLayout passwordLayout, MaterialRippleLayout rplAccountLogin, CheckBox showConfirmPassword, CheckBox showPassword, TextView termsTV, TextView tvSignIn, TextView tvUsernameSubtitle, SimpleDraweeView userPicSDV) {
        // The base class gets the root and the local field count first; the handles are stored
        // only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignUpNext = btnSignUpNext;
        this.chkTermsService = chkTermsService;
        this.clearConfirmPassword = clearConfirmPassword;
        this.clearEmail = clearEmail;
        this.clearPassword = clearPassword;
        this.clearUsername = clearUsername;
        this.edtConfirmPass = edtConfirmPass;
        this.emailLayout = emailLayout;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.inputUsername = inputUsername;
        this.layoutUsername = layoutUsername;
        this.passwordLayout = passwordLayout;
        this.rplAccountLogin = rplAccountLogin;
        this.showConfirmPassword = showConfirmPassword;
        this.showPassword = showPassword;
        this.termsTV = termsTV;
        this.tvSignIn = tvSignIn;
        this.tvUsernameSubtitle = tvUsernameSubtitle;
        this.userPicSDV = userPicSDV;
    }

    /**
     * Adds the default component and passes on to the four-argument overload.
     */
    @NonNull
    public static ActivityUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_username.
        return (ActivityUsernameBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_username, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ActivityUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null root with false means the view is returned detached and its XML layout params are
        // not applied.
        return (ActivityUsernameBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_username, null, false, bindingComponent);
    }

    public static ActivityUsernameBinding bind(@NonNull View view) {
        // Binds an existing view with the default component; the overload below states what the
        // view must be.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUsernameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_username layout for the cast to hold.
        return (ActivityUsernameBinding)bind(bindingComponent, view, R.layout.activity_username);
    }
}
