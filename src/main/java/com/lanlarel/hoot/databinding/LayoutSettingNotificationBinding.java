/*
 * Holds public final handles to sixteen views of layout_setting_notification: six buttons, five
 * rows and five switches. It offers static inflate and bind factories that go through
 * DataBindingUtil. The overloads without a component delegate to the ones that take
 * DataBindingUtil.getDefaultComponent(). Each factory casts the ViewDataBinding that
 * DataBindingUtil returns for this layout id. The concrete subclass fills the handles through the
 * protected constructor.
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
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lanlarel.hoot.ui.CompactSwitchColor;
import com.lanlarel.hoot.R;

/**
 * Handles to the notification section of the settings: the three-way choices for likes and
 * comments, and the rows with their switches.
 */
public abstract class LayoutSettingNotificationBinding extends ViewDataBinding {
    /**
     * The three comment buttons come from subclass slots 8, 9 and 7 for everyone, my friends and
     * off.
     */
    @NonNull
    public final Button btnCommentEveryone;
    @NonNull
    public final Button btnCommentMyFriends;
    @NonNull
    public final Button btnCommentOff;
    /**
     * The three like buttons come from subclass slots 4, 5 and 3 for everyone, my friends and off.
     */
    @NonNull
    public final Button btnLikeEveryone;
    @NonNull
    public final Button btnLikeMyFriends;
    @NonNull
    public final Button btnLikeOff;
    /**
     * Rows and switches are found by view id in slots 15 to 24, and the subclass applies no font
     * to them.
     */
    @NonNull
    public final RelativeLayout rlAcceptRequest;
    @NonNull
    public final RelativeLayout rlFollowersRequest;
    @NonNull
    public final RelativeLayout rlFrndsOnHoot;
    @NonNull
    public final RelativeLayout rlHootCreated;
    @NonNull
    public final RelativeLayout rlHootUpdated;
    @NonNull
    public final CompactSwitchColor switchAcceptRequest;
    @NonNull
    public final CompactSwitchColor switchFollowersRequest;
    @NonNull
    public final CompactSwitchColor switchFrndsOnHoot;
    @NonNull
    public final CompactSwitchColor switchHootCreated;
    @NonNull
    public final CompactSwitchColor switchHootUpdated;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected LayoutSettingNotificationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnCommentEveryone, Button btnCommentMyFriends, Button btnCommentOff, Button btnLikeEveryone, Button btnLikeMyFriends, Button btnLikeOff, RelativeLayout rlAcceptRequest, RelativeLayout rlFollowersRequest, RelativeLayout rlFrndsOnHoot, RelativeLayout rlHootCreated, RelativeLayout rlHootUpdated, CompactSwitchColor switchAcceptRequest, CompactSwitchColor switchFollowersRequest, CompactSwitchColor switchFrndsOnHoot, CompactSwitchColor switchHootCreated, CompactSwitchColor switchHootUpdated) {
        // Only stores the handles. The local field count goes on to ViewDataBinding, and the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommentEveryone = btnCommentEveryone;
        this.btnCommentMyFriends = btnCommentMyFriends;
        this.btnCommentOff = btnCommentOff;
        this.btnLikeEveryone = btnLikeEveryone;
        this.btnLikeMyFriends = btnLikeMyFriends;
        this.btnLikeOff = btnLikeOff;
        this.rlAcceptRequest = rlAcceptRequest;
        this.rlFollowersRequest = rlFollowersRequest;
        this.rlFrndsOnHoot = rlFrndsOnHoot;
        this.rlHootCreated = rlHootCreated;
        this.rlHootUpdated = rlHootUpdated;
        this.switchAcceptRequest = switchAcceptRequest;
        this.switchFollowersRequest = switchFollowersRequest;
        this.switchFrndsOnHoot = switchFrndsOnHoot;
        this.switchHootCreated = switchHootCreated;
        this.switchHootUpdated = switchHootUpdated;
    }

    @NonNull
    public static LayoutSettingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as its default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSettingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to layout_setting_notification.
        return (LayoutSettingNotificationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_setting_notification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same layout, but with no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSettingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is not attached anywhere,
        // and the caller must add it to a hierarchy.
        return (LayoutSettingNotificationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_setting_notification, null, false, bindingComponent);
    }

    public static LayoutSettingNotificationBinding bind(@NonNull View view) {
        // For a view tree already inflated from this layout, for example through setContentView.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSettingNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a layout_setting_notification layout for the cast to hold.
        return (LayoutSettingNotificationBinding)bind(bindingComponent, view, R.layout.layout_setting_notification);
    }
}
