/*
 * Gives callers typed ways to inflate the fragment_compress_video layout or to attach to a view
 * already inflated from it. Each overload without a DataBindingComponent fills in
 * DataBindingUtil.getDefaultComponent() and forwards. The full forms call DataBindingUtil with the
 * fixed layout id and cast the result to this type.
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

import com.lanlarel.hoot.R;

/**
 * The compression dialog has no view that its code looks up; its binding only sets the font.
 */
public abstract class FragmentCompressVideoBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * FragmentCompressVideoBindingImpl passes 0.
     */
    protected FragmentCompressVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentCompressVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCompressVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the new root is added to root; with false, root only supplies its
        // layout params.
        return (FragmentCompressVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_compress_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCompressVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCompressVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false return a detached root with no parent layout params.
        return (FragmentCompressVideoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_compress_video, null, false, bindingComponent);
    }

    public static FragmentCompressVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCompressVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view is expected to be the root of a fragment_compress_video layout.
        return (FragmentCompressVideoBinding)bind(bindingComponent, view, R.layout.fragment_compress_video);
    }
}
