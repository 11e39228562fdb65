package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Handles to the invite section of the settings: invite friends or contacts, share the app and
 * rate it.
 */
public abstract class LayoutSettingInviteBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvInviteContacts;
    @NonNull
    public final TextView tvInviteFbFrnd;
    @NonNull
    public final TextView tvRateUs;
    @NonNull
    public final TextView tvShare;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected LayoutSettingInviteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvInviteContacts, TextView tvInviteFbFrnd, TextView tvRateUs, TextView tvShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInviteContacts = tvInviteContacts;
        this.tvInviteFbFrnd = tvInviteFbFrnd;
        this.tvRateUs = tvRateUs;
        this.tvShare = tvShare;
    }

    @NonNull
    public static LayoutSettingInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSettingInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to layout_setting_invite.
        return (LayoutSettingInviteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_setting_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSettingInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSettingInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutSettingInviteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_setting_invite, null, false, bindingComponent);
    }

    public static LayoutSettingInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSettingInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a layout_setting_invite layout for the cast to hold.
        return (LayoutSettingInviteBinding)bind(bindingComponent, view, R.layout.layout_setting_invite);
    }
}
