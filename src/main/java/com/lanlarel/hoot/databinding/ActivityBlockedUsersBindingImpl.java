/*
 * Binds the activity_blocked_users views, including the tool bar binding of the included
 * actionbar_layout, and sets the font of the empty-list message. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass on to the included binding
 * as well. That way the tool bar title gets its font in the same passes. Like the tool bar
 * binding, this one has a single dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the font of the empty-list message and drives the included tool bar.
 */
public class ActivityBlockedUsersBindingImpl extends ActivityBlockedUsersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the root, 1 the app bar, 2 the message, 3 the included
        // binding and 4 the list. The include inside slot 1 is inflated as actionbar_layout, and
        // its binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_layout"},
            new int[] {3},
            new int[] {R.layout.actionbar_layout});
        sViewsWithIds = new SparseIntArray();
        // The list is found by its id, not by a tag.
        sViewsWithIds.put(R.id.rvBlockedUsers, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @Nullable
    private final ActionbarLayoutBinding mboundView11;

    public ActivityBlockedUsersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noUsersFound.setTag(null);
        // setContainedBinding makes this binding the container of the tool bar binding.
        this.mboundView11 = (ActionbarLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding is marked too, so its title font is applied again in the same
        // rebind.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work of the tool bar also counts as pending for the whole screen.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.noUsersFound, "montserrat_light");
        }
        // This runs after this binding's own step and on every pass, whatever the dirty bits. Any
        // font still pending on the tool bar is applied here.
        executeBindingsOn(mboundView11);
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
