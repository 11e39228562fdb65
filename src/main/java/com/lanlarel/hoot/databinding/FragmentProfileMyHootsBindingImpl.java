/*
 * Locates the my-hoots views in an inflated tree and sets one font on the search input and the
 * empty-state text. The public constructor maps the tree into nine slots, and the private
 * constructor casts each slot and passes it to the base class in parameter order. invalidateAll
 * raises one dirty bit and requests a rebind, and executeBindings applies the fonts once for each
 * time that bit is found set. There are no variables or observed fields, so setVariable and
 * onFieldChange change nothing.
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

public class FragmentProfileMyHootsBindingImpl extends FragmentProfileMyHootsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 go to views with binding tags: the root layout, the search input and the
        // empty text. The six views found by ID fill slots 3 to 8, giving the 9 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.inputSearchLayout, 3);
        sViewsWithIds.put(R.id.imgBtnClearSearch, 4);
        sViewsWithIds.put(R.id.imgBtnSearch, 5);
        sViewsWithIds.put(R.id.profile_hoot_list_layout, 6);
        sViewsWithIds.put(R.id.recycler_myhoots, 7);
        sViewsWithIds.put(R.id.bottomProgressBar, 8);
    }

    public FragmentProfileMyHootsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProfileMyHootsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so rlMyHoots doubles as the bound root view, and no separate
        // private field is kept for it.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (EditText) bindings[1]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (RelativeLayout) bindings[0]
            );
        this.inputSearch.setTag(null);
        this.noHootsView.setTag(null);
        this.rlMyHoots.setTag(null);
        // Stores this binding on the root view so that a later bind can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the all-ones starting value, so the constructor's call
                // leaves exactly one pending bit.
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
        // Returns true for any id without storing anything, since the layout declares no
        // variables.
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
            // Copies and zeroes the flags under the lock, so a concurrent invalidateAll is not
            // lost between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.inputSearch, "montserrat_light");
            Bindings.setFont(this.noHootsView, "montserrat_light");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
