/*
 * Exposes the crop layout's three views as typed final fields, with static ways to inflate
 * activity_crop anew or wrap an existing root of it. Every overload calls DataBindingUtil with
 * that fixed layout id, uses the default component when none is given, and casts the result to
 * this type.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlarel.hoot.R;

/**
 * Handles to the crop screen: the picture, the frame the user moves over it, and the area that
 * holds both. The tool bar is an included actionbar_layout.
 */
public abstract class ActivityCropBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cropContainer;
    /**
     * Typed as a plain View, so only View members can be used on it without a cast.
     */
    @NonNull
    public final View cropFrame;
    @NonNull
    public final ImageView imgCrop;

    protected ActivityCropBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout cropContainer, View cropFrame, ImageView imgCrop) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.cropContainer = cropContainer;
        this.cropFrame = cropFrame;
        this.imgCrop = imgCrop;
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_crop.
        return (ActivityCropBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_crop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back unattached and has no
        // layout params from a parent.
        return (ActivityCropBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_crop, null, false, bindingComponent);
    }

    public static ActivityCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCropBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be a root inflated from activity_crop, or the cast fails.
        return (ActivityCropBinding)bind(bindingComponent, view, R.layout.activity_crop);
    }
}
