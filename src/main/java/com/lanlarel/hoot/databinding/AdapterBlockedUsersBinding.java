package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Handles to one row of the blocked users list: picture, full name, user name and its action.
 */
public abstract class AdapterBlockedUsersBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnBlock;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final SimpleDraweeView userPicSDV;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected AdapterBlockedUsersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton btnBlock, TextView tvName, TextView tvUsername, SimpleDraweeView userPicSDV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBlock = btnBlock;
        this.tvName = tvName;
        this.tvUsername = tvUsername;
        this.userPicSDV = userPicSDV;
    }

    @NonNull
    public static AdapterBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to adapter_blocked_users.
        return (AdapterBlockedUsersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_blocked_users, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterBlockedUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterBlockedUsersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_blocked_users, null, false, bindingComponent);
    }

    public static AdapterBlockedUsersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterBlockedUsersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a adapter_blocked_users layout for the cast to hold.
        return (AdapterBlockedUsersBinding)bind(bindingComponent, view, R.layout.adapter_blocked_users);
    }
}
