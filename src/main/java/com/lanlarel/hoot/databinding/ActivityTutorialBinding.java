/*
 * Holds the two view handles of the activity_tutorial layout and the static factories for this
 * binding. Each inflate overload passes that fixed layout id to DataBindingUtil.inflate, and each
 * bind overload passes it to the inherited bind; each then casts the result to this type.
 * Overloads that take no component supply DataBindingUtil.getDefaultComponent().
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
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanlarel.hoot.R;

/**
 * Handles to the tutorial screen: the load progress bar and the web view. The tool bar is an
 * included actionbar_layout.
 */
public abstract class ActivityTutorialBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar tutorialProgress;
    @NonNull
    public final WebView tutorialWebView;

    /**
     * The Impl subclass passes slot 3 and slot 4 of its mapped array here, in this parameter
     * order.
     */
    protected ActivityTutorialBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ProgressBar tutorialProgress, WebView tutorialWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tutorialProgress = tutorialProgress;
        this.tutorialWebView = tutorialWebView;
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and passes on to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_tutorial.
        return (ActivityTutorialBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_tutorial, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view comes back detached and its XML layout params are not
        // applied.
        return (ActivityTutorialBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_tutorial, null, false, bindingComponent);
    }

    public static ActivityTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTutorialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_tutorial layout for the cast to hold.
        return (ActivityTutorialBinding)bind(bindingComponent, view, R.layout.activity_tutorial);
    }
}
