package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Handles to one row of the add-friends list: picture, full name, user name and its action.
 */
public abstract class AdapterAddFriendsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnAdd;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final SimpleDraweeView userPicSDV;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected AdapterAddFriendsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView btnAdd, TextView tvName, TextView tvUsername, SimpleDraweeView userPicSDV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.tvName = tvName;
        this.tvUsername = tvUsername;
        this.userPicSDV = userPicSDV;
    }

    @NonNull
    public static AdapterAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to adapter_add_friends.
        return (AdapterAddFriendsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_add_friends, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterAddFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterAddFriendsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_add_friends, null, false, bindingComponent);
    }

    public static AdapterAddFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterAddFriendsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a adapter_add_friends layout for the cast to hold.
        return (AdapterAddFriendsBinding)bind(bindingComponent, view, R.layout.adapter_add_friends);
    }
}
