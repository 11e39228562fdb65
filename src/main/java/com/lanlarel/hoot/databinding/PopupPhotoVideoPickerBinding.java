package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Handles to the cover menu: take or select a photo, take or select a video, remove the cover or
 * cancel.
 */
public abstract class PopupPhotoVideoPickerBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvRemoveCover;
    @NonNull
    public final TextView tvSelectPhoto;
    @NonNull
    public final TextView tvSelectVideoFromLib;
    @NonNull
    public final TextView tvTakePhoto;
    @NonNull
    public final TextView tvTakeVideo;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected PopupPhotoVideoPickerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvRemoveCover, TextView tvSelectPhoto, TextView tvSelectVideoFromLib, TextView tvTakePhoto, TextView tvTakeVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvRemoveCover = tvRemoveCover;
        this.tvSelectPhoto = tvSelectPhoto;
        this.tvSelectVideoFromLib = tvSelectVideoFromLib;
        this.tvTakePhoto = tvTakePhoto;
        this.tvTakeVideo = tvTakeVideo;
    }

    @NonNull
    public static PopupPhotoVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupPhotoVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to popup_photo_video_picker.
        return (PopupPhotoVideoPickerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_photo_video_picker, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupPhotoVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupPhotoVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PopupPhotoVideoPickerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_photo_video_picker, null, false, bindingComponent);
    }

    public static PopupPhotoVideoPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopupPhotoVideoPickerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a popup_photo_video_picker layout for the cast to hold.
        return (PopupPhotoVideoPickerBinding)bind(bindingComponent, view, R.layout.popup_photo_video_picker);
    }
}
