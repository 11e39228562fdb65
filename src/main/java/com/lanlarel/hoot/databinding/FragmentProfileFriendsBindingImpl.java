/*
 * Finds the friends-profile views in an inflated tree and applies one font to its three
 * text-bearing views. The public constructor collects the views into an eight-slot array, and the
 * private constructor hands them to the base class by slot. A single dirty bit drives
 * executeBindings, which the library runs after invalidateAll requests a rebind. No variables or
 * observable fields are bound, so only invalidateAll sets that bit again after the first pass.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class FragmentProfileFriendsBindingImpl extends FragmentProfileFriendsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry binding expressions take slots 0 to 3 from their layout tags. The four
        // views listed here are found by ID and take slots 4 to 7, which is why mapBindings is
        // asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inputSearchLayout, 4);
        sViewsWithIds.put(R.id.imgBtnClearSearch, 5);
        sViewsWithIds.put(R.id.imgBtnSearch, 6);
        sViewsWithIds.put(R.id.recycler_friends, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentProfileFriendsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProfileFriendsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters. For example, slot 1 is
        // pendingTV and slot 3 is noHootrsView; both are TextViews, so swapping them would pass
        // the wrong view without any cast error.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            );
        // Clears the tags mapBindings read, now that the views are held in fields.
        this.inputSearch.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noHootrsView.setTag(null);
        this.pendingTV.setTag(null);
        // Records this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags under the lock, so an invalidateAll that arrives during
            // this pass sets the bit afresh and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.inputSearch, "montserrat_light");
            Bindings.setFont(this.noHootrsView, "montserrat_light");
            Bindings.setFont(this.pendingTV, "montserrat_light");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
