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
 * Handles to the profile picture menu: take a photo, choose one, remove it or cancel.
 */
public abstract class PopupPhotoPickerBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvChooseFromLibrary;
    @NonNull
    public final TextView tvRemovePhoto;
    @NonNull
    public final TextView tvTakePhoto;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected PopupPhotoPickerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvChooseFromLibrary, TextView tvRemovePhoto, TextView tvTakePhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvChooseFromLibrary = tvChooseFromLibrary;
        this.tvRemovePhoto = tvRemovePhoto;
        this.tvTakePhoto = tvTakePhoto;
    }

    @NonNull
    public static PopupPhotoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupPhotoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to popup_photo_picker.
        return (PopupPhotoPickerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_photo_picker, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupPhotoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (PopupPhotoPickerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.popup_photo_picker, null, false, bindingComponent);
    }

    public static PopupPhotoPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopupPhotoPickerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a popup_photo_picker layout for the cast to hold.
        return (PopupPhotoPickerBinding)bind(bindingComponent, view, R.layout.popup_photo_picker);
    }
}
