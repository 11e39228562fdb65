/*
 * Exposes the activity_update_app layout's button and static factories that inflate or bind that
 * layout and cast the result to this type. Each overload that takes no DataBindingComponent uses
 * DataBindingUtil.getDefaultComponent(), and the constructor stores the button once.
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

import com.lanlarel.hoot.R;

/**
 * Handle to the forced-update screen's one control, the button that opens the store.
 */
public abstract class ActivityUpdateAppBinding extends ViewDataBinding {
    @NonNull
    public final Button btnUpdate;

    /**
     * The subclass passes slot 3 of its mapped array as the button.
     */
    protected ActivityUpdateAppBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
    }

    @NonNull
    public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and passes on to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the layout id being fixed to activity_update_app.
        return (ActivityUpdateAppBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_update_app, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view comes back detached and its XML layout params are not
        // applied.
        return (ActivityUpdateAppBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_update_app, null, false, bindingComponent);
    }

    public static ActivityUpdateAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUpdateAppBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_update_app layout, or the cast fails.
        return (ActivityUpdateAppBinding)bind(bindingComponent, view, R.layout.activity_update_app);
    }
}
