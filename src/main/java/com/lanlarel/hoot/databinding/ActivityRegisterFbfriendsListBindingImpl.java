/*
 * Holds the views of the friends-list layout and sets one font on five of its text views. The
 * public constructor collects the view tree into a 10-slot array. The private constructor gives
 * eight of those views to the parent, keeps two more text views locally, and ends with
 * invalidateAll. The single dirty bit flows from invalidateAll to executeBindings under the object
 * lock, so the fonts are set on the first rebind and again after any later invalidateAll.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlarel.hoot.R;

public class ActivityRegisterFbfriendsListBindingImpl extends ActivityRegisterFbfriendsListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id take slots 6 to 9. Slots 0 to 5 are filled from binding tags,
        // which the constructor clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.rvFBFriendsList, 8);
        sViewsWithIds.put(R.id.nextLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView boundTextView2;
    @NonNull
    private final android.widget.TextView boundTextView5;

    public ActivityRegisterFbfriendsListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots covers indices 0 through 9, the highest being nextLayout at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterFbfriendsListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the parent constructor's parameter order, not slot order:
        // layoutUsername takes slot 0 and tvInviteFBFriends takes slot 1.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutUsername.setTag(null);
        // Slots 2 and 5 are text views the parent has no fields for, so they are kept here so
        // their fonts can be set.
        this.boundTextView2 = (android.widget.TextView) bindings[2];
        this.boundTextView2.setTag(null);
        this.boundTextView5 = (android.widget.TextView) bindings[5];
        this.boundTextView5.setTag(null);
        this.noFriendsView.setTag(null);
        this.titleFriends.setTag(null);
        this.tvInviteFBFriends.setTag(null);
        setRootTag(root);
        // Must come after every field above is assigned, because the rebind it requests reads
        // those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Returns true for every id and keeps nothing, so setting a variable has no effect on the
        // views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock stops two rebinds from both
            // applying the same change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag. The all-ones initial value and invalidateAll both include it, so
        // this branch runs on the first pass.
        if ((dirtyFlags & 0x1L) != 0) {

            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.boundTextView2, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.boundTextView5, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.noFriendsView, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.titleFriends, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvInviteFBFriends, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
