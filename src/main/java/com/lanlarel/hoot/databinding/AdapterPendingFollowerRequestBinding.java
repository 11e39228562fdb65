/*
 * Keeps final handles to eight views of a pending follower request row and offers static factories
 * that inflate adapter_pending_follower_request or bind an existing view to it. Factories without
 * a component pass DataBindingUtil's default one on to their overloads. Those overloads cast the
 * ViewDataBinding they receive, which holds only for a binding made from this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * Handles to one row of the pending follower requests: picture, full name, user name and its
 * action.
 */
public abstract class AdapterPendingFollowerRequestBinding extends ViewDataBinding {
    /**
     * Fields are final and set once in the constructor, so each keeps the same view for the
     * binding's life.
     */
    @NonNull
    public final LinearLayout acceptRejectLL;
    /**
     * btnAccept and btnReject are ImageViews, not Buttons, so only View and ImageView methods
     * apply without a cast.
     */
    @NonNull
    public final ImageView btnAccept;
    @NonNull
    public final ImageView btnReject;
    @NonNull
    public final RelativeLayout contentRL;
    @NonNull
    public final ImageView imgAddFrnd;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final SimpleDraweeView userPicSDV;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected AdapterPendingFollowerRequestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout acceptRejectLL, ImageView btnAccept, ImageView btnReject, RelativeLayout contentRL, ImageView imgAddFrnd, TextView tvName, TextView tvUsername, SimpleDraweeView userPicSDV) {
        // _localFieldCount tells the base binding how many observable fields it may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptRejectLL = acceptRejectLL;
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.contentRL = contentRL;
        this.imgAddFrnd = imgAddFrnd;
        // tvName and tvUsername share a type, so swapping their arguments would compile and put
        // each view under the other's name.
        this.tvName = tvName;
        this.tvUsername = tvUsername;
        this.userPicSDV = userPicSDV;
    }

    @NonNull
    public static AdapterPendingFollowerRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterPendingFollowerRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to adapter_pending_follower_request.
        return (AdapterPendingFollowerRequestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_pending_follower_request, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterPendingFollowerRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterPendingFollowerRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the row comes back detached for the caller to
        // add; the fixed layout id keeps the cast valid.
        return (AdapterPendingFollowerRequestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_pending_follower_request, null, false, bindingComponent);
    }

    public static AdapterPendingFollowerRequestBinding bind(@NonNull View view) {
        // Delegates with the default component, as the one-argument inflate does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterPendingFollowerRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a adapter_pending_follower_request layout for the cast to hold.
        return (AdapterPendingFollowerRequestBinding)bind(bindingComponent, view, R.layout.adapter_pending_follower_request);
    }
}
