/*
 * Exposes the two invite options of fragment_item_list_dialog as final TextView fields, which the
 * subclass constructor fills. Its static factories either inflate
 * R.layout.fragment_item_list_dialog through DataBindingUtil.inflate or bind an existing root
 * through ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and each result is cast down to this type.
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
import android.widget.TextView;

import com.lanlarel.hoot.R;

/**
 * Handles to the invite sheet's two choices, Facebook and Google.
 */
public abstract class FragmentItemListDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvInviteFacebook;
    @NonNull
    public final TextView tvInviteGoogle;

    /**
     * Both handles are TextView, so swapping the last two arguments still compiles but exchanges
     * the Facebook and Google fields; the order must match the subclass casts of slots 3 and 4.
     */
    protected FragmentItemListDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvInviteFacebook, TextView tvInviteGoogle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInviteFacebook = tvInviteFacebook;
        this.tvInviteGoogle = tvInviteGoogle;
    }

    @NonNull
    public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the layout id passed here is always fragment_item_list_dialog.
        return (FragmentItemListDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_item_list_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentItemListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the root is returned detached, and the caller attaches it.
        return (FragmentItemListDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_item_list_dialog, null, false, bindingComponent);
    }

    public static FragmentItemListDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentItemListDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must already be the root of this layout; the binding is built around it rather
        // than inflated.
        return (FragmentItemListDialogBinding)bind(bindingComponent, view, R.layout.fragment_item_list_dialog);
    }
}
