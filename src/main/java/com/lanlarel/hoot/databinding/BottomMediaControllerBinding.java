/*
 * Exposes the views of the bottom_media_controller layout as typed, final, non-null fields, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in DataBindingUtil.inflate or ViewDataBinding.bind with the same
 * layout id. The overloads that take no DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent(). The abstract class only holds references: a concrete
 * subclass looks the views up and passes them in through the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class BottomMediaControllerBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton bottomPause;
    @NonNull
    public final SeekBar bottomSeekbar;
    @NonNull
    public final TextView bottomTime;
    @NonNull
    public final TextView bottomTimeCurrent;
    @NonNull
    public final ImageButton bottonForward;
    @NonNull
    public final ImageButton bottonRewind;
    @NonNull
    public final LinearLayout controllerLayout;
    @NonNull
    public final ImageView imgLocalPlayerSound;
    @NonNull
    public final RelativeLayout layoutBottom;
    /**
     * Stores the view references in the order the subclass hands them over. The fields are final,
     * so this is the only place they can be set, and the argument order must match the order in
     * which the subclass casts its lookup array. _localFieldCount goes to ViewDataBinding, which
     * sizes its observable-field listener array by it.
     */
    protected BottomMediaControllerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton bottomPause, SeekBar bottomSeekbar, TextView bottomTime, TextView bottomTimeCurrent, ImageButton bottonForward, ImageButton bottonRewind, LinearLayout controllerLayout, ImageView imgLocalPlayerSound, RelativeLayout layoutBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPause = bottomPause;
        this.bottomSeekbar = bottomSeekbar;
        this.bottomTime = bottomTime;
        this.bottomTimeCurrent = bottomTimeCurrent;
        this.bottonForward = bottonForward;
        this.bottonRewind = bottonRewind;
        this.controllerLayout = controllerLayout;
        this.imgLocalPlayerSound = imgLocalPlayerSound;
        this.layoutBottom = layoutBottom;
    }
    @NonNull
    public static BottomMediaControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomMediaControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates bottom_media_controller and returns the binding it creates for
        // the inflated root, typed by the generic argument.
        return (BottomMediaControllerBinding)DataBindingUtil.<BottomMediaControllerBinding>inflate(inflater, R.layout.bottom_media_controller, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BottomMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BottomMediaControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (BottomMediaControllerBinding)DataBindingUtil.<BottomMediaControllerBinding>inflate(inflater, R.layout.bottom_media_controller, null, false, bindingComponent);
    }
    public static BottomMediaControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BottomMediaControllerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the binding lookup which concrete binding class to build for the
        // given view.
        return (BottomMediaControllerBinding)bind(bindingComponent, view, R.layout.bottom_media_controller);
    }
}
