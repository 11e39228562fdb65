/*
 * Connects the fragment_alert view tree to FragmentAlertBinding's fields and sets a fixed font on
 * four text views. mapBindings fills an 11-slot array, taking slots 5 to 10 from sViewsWithIds and
 * slots 0 to 4 from binding tags. The private constructor casts each slot into place. One dirty
 * bit under the object's lock drives executeBindings, which runs the font calls once per
 * invalidation.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlarel.hoot.R;

public class FragmentAlertBindingImpl extends FragmentAlertBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id take slots 5 to 10.
        sViewsWithIds.put(R.id.layout_pending_request, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.layout_list, 7);
        sViewsWithIds.put(R.id.swiperefresh, 8);
        sViewsWithIds.put(R.id.rvAlerts, 9);
        sViewsWithIds.put(R.id.bottomProgressBar, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentAlertBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAlertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tagged slots map as follows: 1 is tvUsername, 2 is tvName, 3 is btnFollowersCount and 4
        // is tvNoNotification; the remaining slots come from sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clears the lookup tags on the tagged views, leaving them null.
        this.btnFollowersCount.setTag(null);
        // The root RelativeLayout in slot 0 has no field in FragmentAlertBinding, so it is kept
        // privately here, after the base constructor has run.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvNoNotification.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // font pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings, so this bit cannot be lost between that method's
        // read and its clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the argument; every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them under the lock, then applies the fonts outside it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With dirtyFlags 1 after invalidateAll, the test passes and four setFont calls run; with
        // 0 nothing is redone.
        if ((dirtyFlags & 0x1L) != 0) {
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.btnFollowersCount, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvName, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvNoNotification, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvUsername, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
