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
 * Handles to the web page screen: the load progress bar and the web view. The tool bar is an
 * included actionbar_layout.
 */
public abstract class ActivityTermsAndPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar actionProgress;
    @NonNull
    public final WebView termsandprivacy;

    /**
     * The subclass passes the views by position, so this parameter order must match its casts.
     */
    protected ActivityTermsAndPrivacyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ProgressBar actionProgress, WebView termsandprivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionProgress = actionProgress;
        this.termsandprivacy = termsandprivacy;
    }

    @NonNull
    public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id is fixed to activity_terms_and_privacy.
        return (ActivityTermsAndPrivacyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_terms_and_privacy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTermsAndPrivacyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_terms_and_privacy, null, false, bindingComponent);
    }

    public static ActivityTermsAndPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTermsAndPrivacyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_terms_and_privacy layout for the cast to hold.
        return (ActivityTermsAndPrivacyBinding)bind(bindingComponent, view, R.layout.activity_terms_and_privacy);
    }
}
