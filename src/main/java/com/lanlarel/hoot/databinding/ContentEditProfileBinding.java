/*
 * Gives typed, final access to the views of the content_edit_profile layout: the username, email
 * and full-name EditTexts, the profile and cover image views, and a cover video area with its
 * progress bar and play image. Static factories either inflate the layout or wrap a view already
 * inflated from it. All of them route through DataBindingUtil or ViewDataBinding.bind with this
 * layout id, and the default DataBindingComponent is used when none is passed. A concrete subclass
 * finds the views and passes them to the protected constructor.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.videoview.CenterCropVideoView;

public abstract class ContentEditProfileBinding extends ViewDataBinding {
    /**
     * Holds the layout's root view: the concrete subclass passes slot 0, the root, into this
     * position.
     */
    @NonNull
    public final ScrollView contentOtherUserProfile;
    @NonNull
    public final RelativeLayout coverRL;
    @NonNull
    public final RelativeLayout coverVideoLL;
    @NonNull
    public final EditText editEmail;
    @NonNull
    public final EditText editFullName;
    @NonNull
    public final RelativeLayout editLayout;
    @NonNull
    public final EditText editUsername;
    @NonNull
    public final ImageView imgEditCover;
    @NonNull
    public final ImageView imgPlay;
    @NonNull
    public final LinearLayout layoutFullName;
    @NonNull
    public final LinearLayout layoutUserEmail;
    @NonNull
    public final LinearLayout layoutUserName;
    @NonNull
    public final TextView tvChangeCover;
    @NonNull
    public final TextView tvChangeProfile;
    /**
     * SimpleDraweeView is the Fresco image view, used here for both the cover and the profile
     * picture.
     */
    @NonNull
    public final SimpleDraweeView userCoverSDV;
    @NonNull
    public final SimpleDraweeView userProfileSDV;
    @NonNull
    public final ProgressBar videoProgressBar;
    /**
     * Custom video view type from the app's ui.videoview package, shown inside coverVideoLL.
     */
    @NonNull
    public final CenterCropVideoView videoView;
    /**
     * Parameters come in alphabetical order of the field names, not in layout order, and each one
     * is assigned to its matching final field exactly once. _localFieldCount goes to
     * ViewDataBinding to size its observable-field listener array.
     */
    protected ContentEditProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ScrollView contentOtherUserProfile, RelativeLayout coverRL, RelativeLayout coverVideoLL, EditText editEmail, EditText editFullName, RelativeLayout editLayout, EditText editUsername, ImageView imgEditCover, ImageView imgPlay, LinearLayout layoutFullName, LinearLayout layoutUserEmail, LinearLayout layoutUserName, TextView tvChangeCover, TextView tvChangeProfile, SimpleDraweeView userCoverSDV, SimpleDraweeView userProfileSDV, ProgressBar videoProgressBar, CenterCropVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentOtherUserProfile = contentOtherUserProfile;
        this.coverRL = coverRL;
        this.coverVideoLL = coverVideoLL;
        this.editEmail = editEmail;
        this.editFullName = editFullName;
        this.editLayout = editLayout;
        this.editUsername = editUsername;
        this.imgEditCover = imgEditCover;
        this.imgPlay = imgPlay;
        this.layoutFullName = layoutFullName;
        this.layoutUserEmail = layoutUserEmail;
        this.layoutUserName = layoutUserName;
        this.tvChangeCover = tvChangeCover;
        this.tvChangeProfile = tvChangeProfile;
        this.userCoverSDV = userCoverSDV;
        this.userProfileSDV = userProfileSDV;
        this.videoProgressBar = videoProgressBar;
        this.videoView = videoView;
    }
    @NonNull
    public static ContentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates content_edit_profile and returns the binding created for its
        // root.
        return (ContentEditProfileBinding)DataBindingUtil.<ContentEditProfileBinding>inflate(inflater, R.layout.content_edit_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return (ContentEditProfileBinding)DataBindingUtil.<ContentEditProfileBinding>inflate(inflater, R.layout.content_edit_profile, null, false, bindingComponent);
    }
    public static ContentEditProfileBinding bind(@NonNull View view) {
        // For a view already inflated from content_edit_profile. Unlike the inflate factories,
        // this result is not annotated @NonNull.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id decides which concrete binding class the lookup builds for this view.
        return (ContentEditProfileBinding)bind(bindingComponent, view, R.layout.content_edit_profile);
    }
}
