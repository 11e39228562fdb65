/*
 * Declares the view fields of the friends-list registration layout, together with static factories
 * that inflate that layout or attach to an already inflated view. Every factory resolves to
 * DataBindingUtil or ViewDataBinding.bind with R.layout.activity_register_fbfriends_list, which
 * selects the concrete subclass and fills these fields through the protected constructor. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityRegisterFbfriendsListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout layoutUsername;
    @NonNull
    public final RelativeLayout nextLayout;
    @NonNull
    public final TextView noFriendsView;
    @NonNull
    public final RecyclerView rvFBFriendsList;
    @NonNull
    public final TextView titleFriends;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvInviteFBFriends;
    /**
     * Called only by a subclass with views already found in the inflated tree. Each field is final
     * and set once here, so the references never change for the life of the binding.
     */
    protected ActivityRegisterFbfriendsListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RelativeLayout layoutUsername, RelativeLayout nextLayout, TextView noFriendsView, RecyclerView rvFBFriendsList, TextView titleFriends, Toolbar toolbar, TextView tvInviteFBFriends) {
        // _localFieldCount tells the parent how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.layoutUsername = layoutUsername;
        this.nextLayout = nextLayout;
        this.noFriendsView = noFriendsView;
        this.rvFBFriendsList = rvFBFriendsList;
        this.titleFriends = titleFriends;
        this.toolbar = toolbar;
        this.tvInviteFBFriends = tvInviteFBFriends;
    }

    @NonNull
    public static ActivityRegisterFbfriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterFbfriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns a binding created for this layout id. Passing
        // attachToRoot true with a null root leaves nothing to attach to.
        return (ActivityRegisterFbfriendsListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanlarel.hoot.R.layout.activity_register_fbfriends_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterFbfriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterFbfriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Equivalent to the four-argument form with no parent and attachToRoot false, so the
        // caller must add the returned root view to a hierarchy itself.
        return (ActivityRegisterFbfriendsListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lanlarel.hoot.R.layout.activity_register_fbfriends_list, null, false, bindingComponent);
    }
    public static ActivityRegisterFbfriendsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterFbfriendsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that has already been inflated from this layout; the cast fails if the view
        // came from a different layout.
        return (ActivityRegisterFbfriendsListBinding)bind(bindingComponent, view, com.lanlarel.hoot.R.layout.activity_register_fbfriends_list);
    }
}
