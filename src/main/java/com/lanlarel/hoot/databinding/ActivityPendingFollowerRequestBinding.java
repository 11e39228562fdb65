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
 * Handles to the pending requests screen: the list and the message shown when it is empty. The
 * tool bar is an included actionbar_layout, held by the subclass.
 */
public abstract class ActivityPendingFollowerRequestBinding extends ViewDataBinding {
    @NonNull
    public final TextView noPendingHootersFound;
    @NonNull
    public final RecyclerView pendingRequestRV;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected ActivityPendingFollowerRequestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView noPendingHootersFound, RecyclerView pendingRequestRV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noPendingHootersFound = noPendingHootersFound;
        this.pendingRequestRV = pendingRequestRV;
    }

    @NonNull
    public static ActivityPendingFollowerRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPendingFollowerRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_pending_follower_request.
        return (ActivityPendingFollowerRequestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_pending_follower_request, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPendingFollowerRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPendingFollowerRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPendingFollowerRequestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_pending_follower_request, null, false, bindingComponent);
    }

    public static ActivityPendingFollowerRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPendingFollowerRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_pending_follower_request layout for the cast to hold.
        return (ActivityPendingFollowerRequestBinding)bind(bindingComponent, view, R.layout.activity_pending_follower_request);
    }
}
