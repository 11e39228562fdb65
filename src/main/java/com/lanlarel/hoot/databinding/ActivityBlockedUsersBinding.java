package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Handles to the blocked users screen: the list and the message shown when it is empty. The tool
 * bar is an included actionbar_layout, held by the subclass.
 */
public abstract class ActivityBlockedUsersBinding extends ViewDataBinding {
    @NonNull
    public final TextView noUsersFound;
    @NonNull
    public final RecyclerView rvBlockedUsers;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected ActivityBlockedUsersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView noUsersFound, RecyclerView rvBlockedUsers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noUsersFound = noUsersFound;
        this.rvBlockedUsers = rvBlockedUsers;
    }

    @NonNull
    public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_blocked_users.
        return (ActivityBlockedUsersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_blocked_users, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBlockedUsersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_blocked_users, null, false, bindingComponent);
    }

    public static ActivityBlockedUsersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBlockedUsersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_blocked_users layout for the cast to hold.
        return (ActivityBlockedUsersBinding)bind(bindingComponent, view, R.layout.activity_blocked_users);
    }
}
