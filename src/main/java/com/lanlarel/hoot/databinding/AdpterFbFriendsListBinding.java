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
 * Handles to one row of the Facebook friends list: picture, name and the add button.
 */
public abstract class AdpterFbFriendsListBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnAdd;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final SimpleDraweeView userPicSDV;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected AdpterFbFriendsListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton btnAdd, TextView tvName, SimpleDraweeView userPicSDV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.tvName = tvName;
        this.userPicSDV = userPicSDV;
    }

    @NonNull
    public static AdpterFbFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdpterFbFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to adpter_fb_friends_list.
        return (AdpterFbFriendsListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adpter_fb_friends_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdpterFbFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdpterFbFriendsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (AdpterFbFriendsListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adpter_fb_friends_list, null, false, bindingComponent);
    }

    public static AdpterFbFriendsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdpterFbFriendsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a adpter_fb_friends_list layout for the cast to hold.
        return (AdpterFbFriendsListBinding)bind(bindingComponent, view, R.layout.adpter_fb_friends_list);
    }
}
