/*
 * Exposes typed, non-null handles to the views of the fragment_profile_my_hoots layout. These are
 * a search row with its input and two buttons, an empty-state text, a list inside its own
 * container, a bottom progress bar, and the outer rlMyHoots layout. The static inflate and bind
 * overloads are the only way to obtain one. The two- and three-argument forms fill in the
 * library's default component and defer to the full forms, which name this layout's resource ID.
 * The concrete subclass locates the views and feeds them to the protected constructor, which only
 * assigns them.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class FragmentProfileMyHootsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar bottomProgressBar;
    @NonNull
    public final android.widget.ImageButton imgBtnClearSearch;
    @NonNull
    public final android.widget.ImageButton imgBtnSearch;
    @NonNull
    public final EditText inputSearch;
    @NonNull
    public final RelativeLayout inputSearchLayout;
    @NonNull
    public final TextView noHootsView;
    @NonNull
    public final RelativeLayout profileHootListLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerMyhoots;
    /**
     * Holds the layout's outermost view, which the subclass also passes in as the root.
     */
    @NonNull
    public final RelativeLayout rlMyHoots;
    /**
     * Takes nine views in a fixed order that the subclass must follow. _localFieldCount goes
     * straight to the base class and sizes its tracking of observed fields.
     */
    protected FragmentProfileMyHootsBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ProgressBar bottomProgressBar, android.widget.ImageButton imgBtnClearSearch, android.widget.ImageButton imgBtnSearch, EditText inputSearch, RelativeLayout inputSearchLayout, TextView noHootsView, RelativeLayout profileHootListLayout, android.support.v7.widget.RecyclerView recyclerMyhoots, RelativeLayout rlMyHoots) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomProgressBar = bottomProgressBar;
        this.imgBtnClearSearch = imgBtnClearSearch;
        this.imgBtnSearch = imgBtnSearch;
        this.inputSearch = inputSearch;
        this.inputSearchLayout = inputSearchLayout;
        this.noHootsView = noHootsView;
        this.profileHootListLayout = profileHootListLayout;
        this.recyclerMyhoots = recyclerMyhoots;
        this.rlMyHoots = rlMyHoots;
    }
    @NonNull
    public static FragmentProfileMyHootsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileMyHootsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentProfileMyHootsBinding)android.databinding.DataBindingUtil.<FragmentProfileMyHootsBinding>inflate(inflater, R.layout.fragment_profile_my_hoots, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileMyHootsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileMyHootsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentProfileMyHootsBinding)android.databinding.DataBindingUtil.<FragmentProfileMyHootsBinding>inflate(inflater, R.layout.fragment_profile_my_hoots, null, false, bindingComponent);
    }
    /**
     * Reuses an existing tree inflated from this layout instead of inflating a new one.
     */
    public static FragmentProfileMyHootsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileMyHootsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout ID lets the library choose the matching binding class.
        return (FragmentProfileMyHootsBinding)bind(bindingComponent, view, R.layout.fragment_profile_my_hoots);
    }
}
