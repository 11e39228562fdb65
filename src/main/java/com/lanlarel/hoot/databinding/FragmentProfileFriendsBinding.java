/*
 * Gives typed, non-null references to the views of the fragment_profile_friends layout: a search
 * row with clear and search buttons, a text input, an empty-state text, a pending text and the
 * friends list. Callers get an instance only through the static inflate and bind methods. Each of
 * these passes this layout's resource ID to the data binding library, which returns a concrete
 * subclass built from the view tree. The constructor just stores the views it is handed, and the
 * subclass does the work of finding them.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public abstract class FragmentProfileFriendsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton imgBtnClearSearch;
    @NonNull
    public final android.widget.ImageButton imgBtnSearch;
    @NonNull
    public final EditText inputSearch;
    @NonNull
    public final RelativeLayout inputSearchLayout;
    @NonNull
    public final TextView noHootrsView;
    @NonNull
    public final TextView pendingTV;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerFriends;
    /**
     * The subclass passes each view already cast to its type. _localFieldCount is the number of
     * observable fields that subclass watches, and it is forwarded unchanged to the base.
     */
    protected FragmentProfileFriendsBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageButton imgBtnClearSearch, android.widget.ImageButton imgBtnSearch, EditText inputSearch, RelativeLayout inputSearchLayout, TextView noHootrsView, TextView pendingTV, android.support.v7.widget.RecyclerView recyclerFriends) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnClearSearch = imgBtnClearSearch;
        this.imgBtnSearch = imgBtnSearch;
        this.inputSearch = inputSearch;
        this.inputSearchLayout = inputSearchLayout;
        this.noHootrsView = noHootrsView;
        this.pendingTV = pendingTV;
        this.recyclerFriends = recyclerFriends;
    }
    @NonNull
    public static FragmentProfileFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentProfileFriendsBinding)android.databinding.DataBindingUtil.<FragmentProfileFriendsBinding>inflate(inflater, R.layout.fragment_profile_friends, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileFriendsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentProfileFriendsBinding)android.databinding.DataBindingUtil.<FragmentProfileFriendsBinding>inflate(inflater, R.layout.fragment_profile_friends, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static FragmentProfileFriendsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout ID so the library can pick the matching binding class for the view.
     */
    public static FragmentProfileFriendsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentProfileFriendsBinding)bind(bindingComponent, view, R.layout.fragment_profile_friends);
    }
}
