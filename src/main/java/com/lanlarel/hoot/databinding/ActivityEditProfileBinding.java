package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlarel.hoot.R;

/**
 * The edit-profile screen: an app bar with the included actionbar_layout above the included
 * content_edit_profile form. Both includes are held by the subclass.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected ActivityEditProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_edit_profile.
        return (ActivityEditProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEditProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edit_profile, null, false, bindingComponent);
    }

    public static ActivityEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_edit_profile layout for the cast to hold.
        return (ActivityEditProfileBinding)bind(bindingComponent, view, R.layout.activity_edit_profile);
    }
}
