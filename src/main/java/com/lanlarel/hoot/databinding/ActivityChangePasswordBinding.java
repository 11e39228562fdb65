/*
 * Gives screen code typed access to views of the activity_change_password layout, and static ways
 * to get it: inflate the layout anew, or wrap a root already inflated from it. Each overload ends
 * in a DataBindingUtil call fixed to that layout id, uses the default DataBindingComponent when
 * the caller gives none, and casts the result to this type. The final view fields are set once, in
 * the constructor, by the subclass.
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

import com.lanlarel.hoot.R;

/**
 * Handles to the change-password form: the three password fields, their clear buttons and submit.
 * The tool bar is an included actionbar_layout.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    /**
     * Like every view field here, this is assigned once in the constructor and never replaced, so
     * the handle stays valid for the life of this binding.
     */
    @NonNull
    public final ImageView clearconfirmpassword;
    @NonNull
    public final ImageView clearnewpassword;
    @NonNull
    public final ImageView clearoldpassword;
    @NonNull
    public final EditText confirmpassword;
    @NonNull
    public final EditText newpassword;
    @NonNull
    public final EditText oldpassword;
    @NonNull
    public final Button submit;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected ActivityChangePasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView clearconfirmpassword, ImageView clearnewpassword, ImageView clearoldpassword, EditText confirmpassword, EditText newpassword, EditText oldpassword, Button submit) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearconfirmpassword = clearconfirmpassword;
        this.clearnewpassword = clearnewpassword;
        this.clearoldpassword = clearoldpassword;
        this.confirmpassword = confirmpassword;
        this.newpassword = newpassword;
        this.oldpassword = oldpassword;
        this.submit = submit;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the component DataBindingUtil holds as default,
        // which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_change_password.
        return (ActivityChangePasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_change_password, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the root unattached, and without layout
        // params from a parent, so the caller must place it, for example as activity content.
        return (ActivityChangePasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_change_password, null, false, bindingComponent);
    }

    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        // Wraps views that already exist rather than inflating new ones, with the same default
        // component as inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_change_password layout for the cast to hold.
        return (ActivityChangePasswordBinding)bind(bindingComponent, view, R.layout.activity_change_password);
    }
}
