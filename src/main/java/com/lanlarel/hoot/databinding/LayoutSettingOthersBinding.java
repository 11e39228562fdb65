/*
 * Holds public final handles to eight views of layout_setting_others: one row, its switch and six
 * text views. It supplies static inflate and bind factories backed by DataBindingUtil. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the full versions. Each result
 * is cast to this type, which holds only for this layout id. The subclass supplies the views
 * positionally through the protected constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.ui.CompactSwitchColor;
import com.lanlarel.hoot.R;

/**
 * Handles to the last section of the settings: auto play, tutorial, the legal pages, updates, open
 * source libraries and the app version.
 */
public abstract class LayoutSettingOthersBinding extends ViewDataBinding {
    /**
     * rlAutoPlay and switchAutoPlay are the only handles found by view id, in subclass slots 10
     * and 11.
     */
    @NonNull
    public final RelativeLayout rlAutoPlay;
    @NonNull
    public final CompactSwitchColor switchAutoPlay;
    /**
     * The six text views come from tagged slots 9, 6, 7, 5, 4 and 3, in field order.
     */
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final TextView tvCheckUpdate;
    @NonNull
    public final TextView tvOpenLibraries;
    @NonNull
    public final TextView tvPrivacyPolicy;
    @NonNull
    public final TextView tvTermsConditions;
    @NonNull
    public final TextView tvTutorial;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected LayoutSettingOthersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlAutoPlay, CompactSwitchColor switchAutoPlay, TextView tvAppVersion, TextView tvCheckUpdate, TextView tvOpenLibraries, TextView tvPrivacyPolicy, TextView tvTermsConditions, TextView tvTutorial) {
        // Stores the handles only. The local field count passes on to ViewDataBinding, and the
        // subclass uses 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlAutoPlay = rlAutoPlay;
        this.switchAutoPlay = switchAutoPlay;
        this.tvAppVersion = tvAppVersion;
        this.tvCheckUpdate = tvCheckUpdate;
        this.tvOpenLibraries = tvOpenLibraries;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsConditions = tvTermsConditions;
        this.tvTutorial = tvTutorial;
    }

    @NonNull
    public static LayoutSettingOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSettingOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to layout_setting_others.
        return (LayoutSettingOthersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_setting_others, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSettingOthersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent at all.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSettingOthersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the caller receives a detached root and must
        // add it to a hierarchy itself.
        return (LayoutSettingOthersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_setting_others, null, false, bindingComponent);
    }

    public static LayoutSettingOthersBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSettingOthersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a layout_setting_others layout for the cast to hold.
        return (LayoutSettingOthersBinding)bind(bindingComponent, view, R.layout.layout_setting_others);
    }
}
