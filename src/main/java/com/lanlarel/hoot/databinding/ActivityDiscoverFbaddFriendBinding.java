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
 * Handles to the add-friends screen: the invite link, the friends list and its empty message. The
 * tool bar is an included actionbar_layout, held by the subclass.
 */
public abstract class ActivityDiscoverFbaddFriendBinding extends ViewDataBinding {
    @NonNull
    public final TextView noFriendsView;
    @NonNull
    public final RecyclerView rvFBFriendsList;
    @NonNull
    public final TextView tvInvite;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected ActivityDiscoverFbaddFriendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView noFriendsView, RecyclerView rvFBFriendsList, TextView tvInvite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noFriendsView = noFriendsView;
        this.rvFBFriendsList = rvFBFriendsList;
        this.tvInvite = tvInvite;
    }

    @NonNull
    public static ActivityDiscoverFbaddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDiscoverFbaddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_discover_fbadd_friend.
        return (ActivityDiscoverFbaddFriendBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_discover_fbadd_friend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDiscoverFbaddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDiscoverFbaddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDiscoverFbaddFriendBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_discover_fbadd_friend, null, false, bindingComponent);
    }

    public static ActivityDiscoverFbaddFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDiscoverFbaddFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_discover_fbadd_friend layout for the cast to hold.
        return (ActivityDiscoverFbaddFriendBinding)bind(bindingComponent, view, R.layout.activity_discover_fbadd_friend);
    }
}
