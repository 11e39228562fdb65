/*
 * Holds non-null, typed references to the twenty-three views of the fragment_save_hoot_steps
 * layout. The layout has a toolbar header with a back image and title, and two scrollable step
 * panels. The first panel has a title field, a description field, a switch row and an audio row.
 * The second has a date text with a calendar image, plus next and save texts. The static inflate
 * and bind overloads all reach the data binding library with this layout's resource ID and cast
 * the result to this type. A concrete subclass finds the views in the tree and passes them to the
 * protected constructor, which only assigns them.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.ActionEditText;
import com.lanlarel.hoot.ui.GoEditText;

public abstract class FragmentSaveHootStepsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageView audioPlayPause;
    /**
     * Declared as a TextView, so despite the name it is not a scrolling list.
     */
    @NonNull
    public final TextView audioRecycler;
    /**
     * Declared as a plain View, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View bottomLineTitle;
    /**
     * Declared as a SwitchCompat, not a text view, so its checked state comes from the switch.
     */
    @NonNull
    public final android.support.v7.widget.SwitchCompat checkedTv;
    @NonNull
    public final TextView edtHootDate;
    /**
     * Declared with the app's own ActionEditText type, so the subclass's cast requires the layout
     * to use that class.
     */
    @NonNull
    public final ActionEditText edtHootDescription;
    /**
     * Declared with the app's own GoEditText type, so it has the same casting requirement.
     */
    @NonNull
    public final GoEditText edtHootTitle;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgCalendar;
    @NonNull
    public final LinearLayout layoutCheckbox;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final RelativeLayout rltDetailContainer;
    @NonNull
    public final ScrollView scrollOne;
    @NonNull
    public final ScrollView scrollTwo;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarHeader;
    /**
     * Declared as a plain View, like bottomLineTitle and view2.
     */
    @NonNull
    public final View tutorialView;
    @NonNull
    public final TextView tvCheckBox;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final View view2;
    /**
     * Takes the twenty-three views in a fixed parameter order. A subclass that passes two
     * same-typed views in the wrong order, such as tvNext and tvSave, compiles and runs but swaps
     * the fields. _localFieldCount is handed to the base class unchanged.
     */
    protected FragmentSaveHootStepsBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount, ImageView audioPlayPause, TextView audioRecycler, View bottomLineTitle, android.support.v7.widget.SwitchCompat checkedTv, TextView edtHootDate, ActionEditText edtHootDescription, GoEditText edtHootTitle, TextView headerTitle, ImageView imgBack, ImageView imgCalendar, LinearLayout layoutCheckbox, LinearLayout layoutOne, LinearLayout layoutTwo, RelativeLayout rltDetailContainer, ScrollView scrollOne, ScrollView scrollTwo, android.support.v7.widget.Toolbar toolbar, RelativeLayout toolbarHeader, View tutorialView, TextView tvCheckBox, TextView tvNext, TextView tvSave, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioPlayPause = audioPlayPause;
        this.audioRecycler = audioRecycler;
        this.bottomLineTitle = bottomLineTitle;
        this.checkedTv = checkedTv;
        this.edtHootDate = edtHootDate;
        this.edtHootDescription = edtHootDescription;
        this.edtHootTitle = edtHootTitle;
        this.headerTitle = headerTitle;
        this.imgBack = imgBack;
        this.imgCalendar = imgCalendar;
        this.layoutCheckbox = layoutCheckbox;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.rltDetailContainer = rltDetailContainer;
        this.scrollOne = scrollOne;
        this.scrollTwo = scrollTwo;
        this.toolbar = toolbar;
        this.toolbarHeader = toolbarHeader;
        this.tutorialView = tutorialView;
        this.tvCheckBox = tvCheckBox;
        this.tvNext = tvNext;
        this.tvSave = tvSave;
        this.view2 = view2;
    }
    @NonNull
    public static FragmentSaveHootStepsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSaveHootStepsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSaveHootStepsBinding)android.databinding.DataBindingUtil.<FragmentSaveHootStepsBinding>inflate(inflater, R.layout.fragment_save_hoot_steps, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSaveHootStepsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSaveHootStepsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSaveHootStepsBinding)android.databinding.DataBindingUtil.<FragmentSaveHootStepsBinding>inflate(inflater, R.layout.fragment_save_hoot_steps, null, false, bindingComponent);
    }
    /**
     * Binds a tree already inflated from this layout, using the default component.
     */
    public static FragmentSaveHootStepsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout ID tells the library which binding class to create for the view.
     */
    public static FragmentSaveHootStepsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSaveHootStepsBinding)bind(bindingComponent, view, R.layout.fragment_save_hoot_steps);
    }
}
