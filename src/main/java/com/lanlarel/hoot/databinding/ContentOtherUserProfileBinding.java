/*
 * Gives typed, final, non-null access to the 23 views of the content_other_user_profile layout.
 * These include profile and cover images, a cover video view with volume and progress views, name
 * labels, tabs and a container frame inside a swipe-refresh scroll view, and image views for
 * follow, hooter and block actions. Static factories either inflate the layout or wrap a view
 * already inflated from it, all through DataBindingUtil or ViewDataBinding.bind with this layout
 * id. The default DataBindingComponent is used when none is given. A concrete subclass is expected
 * to look up the views and pass them to the protected constructor.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.InteractiveScrollView;
import com.lanlarel.hoot.ui.videoview.CenterCropVideoView;

public abstract class ContentOtherUserProfileBinding extends ViewDataBinding {
    /**
     * The follow-request and hooter views that follow are plain ImageViews, each exposed
     * separately so callers can act on them one at a time.
     */
    @NonNull
    public final ImageView acceptAsFollower;
    @NonNull
    public final ImageView addAsHooter;
    @NonNull
    public final ImageView blockUser;
    @NonNull
    public final ProgressBar bottomProgressBar;
    @NonNull
    public final RelativeLayout coverVideoLL;
    @NonNull
    public final ImageView declineAsFollower;
    @NonNull
    public final RelativeLayout header;
    /**
     * Fresco SimpleDraweeView, shared in type with imgUserProfile below.
     */
    @NonNull
    public final SimpleDraweeView imgUserCover;
    @NonNull
    public final SimpleDraweeView imgUserProfile;
    @NonNull
    public final ImageView imgVolume;
    @NonNull
    public final RelativeLayout mainFrameRL;
    @NonNull
    public final TextView noView;
    @NonNull
    public final ImageView pendingAsHooter;
    @NonNull
    public final FrameLayout profileContainerFrame;
    @NonNull
    public final RelativeLayout profileHeaderLayout;
    /**
     * TabLayout from the design support library. Which tabs it holds is not set in this class.
     */
    @NonNull
    public final TabLayout profileTabs;
    @NonNull
    public final ImageView removeAsHooter;
    /**
     * Custom scroll view type from the app's ui package, exposed directly so callers can reach its
     * own API.
     */
    @NonNull
    public final InteractiveScrollView svOtherUser;
    /**
     * Support-library SwipeRefreshLayout. Any refresh listener has to be attached through this
     * field.
     */
    @NonNull
    public final SwipeRefreshLayout swiperefresh;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final ProgressBar videoProgress;
    /**
     * Custom video view from the app's ui.videoview package. videoProgress and imgVolume are
     * separate fields beside it.
     */
    @NonNull
    public final CenterCropVideoView videoView;
    /**
     * Takes the 23 views in alphabetical order of field name, so a subclass must cast its lookup
     * array to this exact sequence. For example, svOtherUser comes before swiperefresh because
     * "sv" sorts before "sw". _localFieldCount is handed to ViewDataBinding to size its
     * observable-field listener array.
     */
    protected ContentOtherUserProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView acceptAsFollower, ImageView addAsHooter, ImageView blockUser, ProgressBar bottomProgressBar, RelativeLayout coverVideoLL, ImageView declineAsFollower, RelativeLayout header, SimpleDraweeView imgUserCover, SimpleDraweeView imgUserProfile, ImageView imgVolume, RelativeLayout mainFrameRL, TextView noView, ImageView pendingAsHooter, FrameLayout profileContainerFrame, RelativeLayout profileHeaderLayout, TabLayout profileTabs, ImageView removeAsHooter, InteractiveScrollView svOtherUser, SwipeRefreshLayout swiperefresh, TextView tvName, TextView tvUsername, ProgressBar videoProgress, CenterCropVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptAsFollower = acceptAsFollower;
        this.addAsHooter = addAsHooter;
        this.blockUser = blockUser;
        this.bottomProgressBar = bottomProgressBar;
        this.coverVideoLL = coverVideoLL;
        this.declineAsFollower = declineAsFollower;
        this.header = header;
        this.imgUserCover = imgUserCover;
        this.imgUserProfile = imgUserProfile;
        this.imgVolume = imgVolume;
        this.mainFrameRL = mainFrameRL;
        this.noView = noView;
        this.pendingAsHooter = pendingAsHooter;
        this.profileContainerFrame = profileContainerFrame;
        this.profileHeaderLayout = profileHeaderLayout;
        this.profileTabs = profileTabs;
        this.removeAsHooter = removeAsHooter;
        this.svOtherUser = svOtherUser;
        this.swiperefresh = swiperefresh;
        this.tvName = tvName;
        this.tvUsername = tvUsername;
        this.videoProgress = videoProgress;
        this.videoView = videoView;
    }
    @NonNull
    public static ContentOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates content_other_user_profile and returns the binding it creates
        // for the inflated root.
        return (ContentOtherUserProfileBinding)DataBindingUtil.<ContentOtherUserProfileBinding>inflate(inflater, R.layout.content_other_user_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component. See the overload below for the parent-less inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentOtherUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the root view gets no parent layout
        // parameters until the caller adds it to a container.
        return (ContentOtherUserProfileBinding)DataBindingUtil.<ContentOtherUserProfileBinding>inflate(inflater, R.layout.content_other_user_profile, null, false, bindingComponent);
    }
    public static ContentOtherUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentOtherUserProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the binding lookup which concrete binding class to create for the
        // given view.
        return (ContentOtherUserProfileBinding)bind(bindingComponent, view, R.layout.content_other_user_profile);
    }
}
