/*
 * Declares the single field of the settings layout, the app bar, and static factories that inflate
 * R.layout.activity_setting_new or bind a view already inflated from it. The factories without a
 * component argument delegate with DataBindingUtil.getDefaultComponent().
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivitySettingNewBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    /**
     * The subclass supplies the app bar from its collected views; the field is final and set only
     * here.
     */
    protected ActivitySettingNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
    }

    @NonNull
    public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil picking the binding class registered for this layout
        // id.
        return (ActivitySettingNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanlarel.hoot.R.layout.activity_setting_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, leaving the caller to place the root
        // view.
        return (ActivitySettingNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanlarel.hoot.R.layout.activity_setting_new, null, false, bindingComponent);
    }
    public static ActivitySettingNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast fails if the view was not inflated from activity_setting_new.
        return (ActivitySettingNewBinding)bind(bindingComponent, view, com.lanlarel.hoot.R.layout.activity_setting_new);
    }
}
