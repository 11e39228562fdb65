/*
 * Finds the views of fragment_profile_followers once and sets the font of the search field, the
 * pending text and the empty-list text on the first binding pass. Construction fills an eight-slot
 * array, passes seven slots to the parent and keeps the root in mboundView0, then calls
 * invalidateAll. invalidateAll sets one dirty bit and requests a rebind; executeBindings clears it
 * and calls Bindings.setFont three times. With no variables or observed fields, nothing else sets
 * the bit.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the pending-request link, the search field and the empty-list
 * text.
 */
public class FragmentProfileFollowersBindingImpl extends FragmentProfileFollowersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 come from ids. Slots 0 to 3 (the root, pendingTV, inputSearch and
        // noHootrsView) are found by binding tags.
        sViewsWithIds.put(R.id.inputSearchLayout, 4);
        sViewsWithIds.put(R.id.imgBtnSearch, 5);
        sViewsWithIds.put(R.id.imgBtnClearSearch, 6);
        sViewsWithIds.put(R.id.recycler_hooters, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentProfileFollowersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: four tagged views and four id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProfileFollowersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameter list, not slot order. For example, slot 6 is the
        // first argument, imgBtnClearSearch.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[5]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[7]
            );
        // Removes the binding tags left on the views that mapping found by tag.
        this.inputSearch.setTag(null);
        // The root is kept only as a private field, because the parent declares no field for it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noHootrsView.setTag(null);
        this.pendingTV.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which is what applies the fonts.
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
            // True from invalidateAll until executeBindings has taken the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, so no call changes what executeBindings
        // applies.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (field count 0), so there is never a change to rebind
        // for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under the lock, so a concurrent invalidateAll is either
            // seen now or triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag. The initial all-ones value is replaced with 0x1 by the
        // constructor's invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.inputSearch, "montserrat_light");
            Bindings.setFont(this.noHootrsView, "montserrat_light");
            Bindings.setFont(this.pendingTV, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
