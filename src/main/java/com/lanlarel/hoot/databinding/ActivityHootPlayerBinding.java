/*
 * Holds typed handles to the views of the activity_hoot_player layout and provides static
 * factories that create them. Every inflate and bind overload ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with the layout id activity_hoot_player. When no DataBindingComponent is
 * passed, the overload fills in the default one, and the result is cast to this abstract type. A
 * concrete subclass passes the views in through the protected constructor, and the final fields
 * then stay fixed for the life of the binding.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.videoview.HootVideoView;

public abstract class ActivityHootPlayerBinding extends ViewDataBinding {

    @NonNull

    public final RelativeLayout contentPlayHoots;

    @NonNull

    public final RelativeLayout coordinatorLayout;

    @NonNull

    public final TextView headerSubTitle;

    @NonNull

    public final TextView headerTitle;

    @NonNull

    public final ImageButton imgBack;

    @NonNull

    public final ImageView imgEdit;

    /**
     * This is a nested binding for an included layout, not a View, so the controller's own views
     * are reached through it.
     */
    @NonNull

    public final BottomMediaControllerBinding mediaController;

    @NonNull

    public final ProgressBar progressBar;

    @NonNull

    public final RelativeLayout toolbar;

    @NonNull

    public final HootVideoView videoView;

    /**
     * Views arrive by position, so the order of these parameters must match the order of the casts
     * in the subclass's super call. _localFieldCount goes to ViewDataBinding to size its table of
     * observed fields.
     */
    protected ActivityHootPlayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout contentPlayHoots, RelativeLayout coordinatorLayout, TextView headerSubTitle, TextView headerTitle, ImageButton imgBack, ImageView imgEdit, BottomMediaControllerBinding mediaController, ProgressBar progressBar, RelativeLayout toolbar, HootVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentPlayHoots = contentPlayHoots;
        this.coordinatorLayout = coordinatorLayout;
        this.headerSubTitle = headerSubTitle;
        this.headerTitle = headerTitle;
        this.imgBack = imgBack;
        this.imgEdit = imgEdit;
        this.mediaController = mediaController;
        // This links the nested binding to this one, so that the nested binding's rebind requests
        // are handled through this parent binding.
        setContainedBinding(this.mediaController);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.videoView = videoView;
    }


    @NonNull

    public static ActivityHootPlayerBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }


    @NonNull

    public static ActivityHootPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {

        // With a null root and attachToRoot false, the inflated tree has no parent, and the caller
        // must attach it, for example through setContentView.
        return (ActivityHootPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_hoot_player, null, false, component);

    }


    @NonNull

    public static ActivityHootPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }


    @NonNull

    public static ActivityHootPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {

        // When attachToRoot is true, the inflated tree is added under root, and the returned
        // binding still describes the inflated layout.
        return (ActivityHootPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_hoot_player, root, attachToRoot, component);

    }


    public static ActivityHootPlayerBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }


    public static ActivityHootPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {

        // The view must be the root of an inflated activity_hoot_player tree, because the cast
        // assumes that the binding found for it is of this type.
        return (ActivityHootPlayerBinding) bind(component, view, R.layout.activity_hoot_player);

    }

}
