/*
 * Holds typed handles to the progress bar, swipe-refresh container, list and empty-state text of
 * the activity_like layout, plus static factories for creating the binding. Each inflate overload
 * ends in DataBindingUtil.inflate with the activity_like layout id, and each bind overload ends in
 * ViewDataBinding.bind with that id. A DataBindingComponent that is not passed is replaced by the
 * default one.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class ActivityLikeBinding extends ViewDataBinding {

    @NonNull

    public final ProgressBar likeBottomProgressBar;

    @NonNull

    public final SwipeRefreshLayout likeSwiperefresh;

    @NonNull

    public final RecyclerView recyclerLikes;

    @NonNull

    public final TextView tvNoLike;

    /**
     * The subclass's super call passes the views by position, so reordering these parameters also
     * means reordering the casts there.
     */
    protected ActivityLikeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ProgressBar likeBottomProgressBar, SwipeRefreshLayout likeSwiperefresh, RecyclerView recyclerLikes, TextView tvNoLike) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeBottomProgressBar = likeBottomProgressBar;
        this.likeSwiperefresh = likeSwiperefresh;
        this.recyclerLikes = recyclerLikes;
        this.tvNoLike = tvNoLike;
    }

    @NonNull

    public static ActivityLikeBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }


    @NonNull

    public static ActivityLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {

        // The tree is inflated without a parent, so the caller attaches the returned root view.
        return (ActivityLikeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_like, null, false, component);

    }


    @NonNull

    public static ActivityLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }


    @NonNull

    public static ActivityLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {

        // With attachToRoot true, the inflated views are added under root.
        return (ActivityLikeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_like, root, attachToRoot, component);

    }


    public static ActivityLikeBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }


    public static ActivityLikeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {

        // The view must be the root of an activity_like tree, because the cast assumes that the
        // binding found for it is of this type.
        return (ActivityLikeBinding) bind(component, view, R.layout.activity_like);

    }

}
