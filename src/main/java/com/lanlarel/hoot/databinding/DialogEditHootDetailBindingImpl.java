/*
 * Keeps the standard dirty-flag cycle for a layout whose only mapped view is the root, so the
 * binding can be created and queried like any other. The constructor maps one slot, clears the
 * root's tag, records itself on the root and requests a pass. executeBindings just resets the
 * flags, after which hasPendingBindings reports false.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binds nothing: the layout has no expressions and no views besides its root.
 */
public class DialogEditHootDetailBindingImpl extends DialogEditHootDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogEditHootDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, found through the root's binding tag since both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DialogEditHootDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Any id is reported as set although nothing is stored.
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
            // The copied flags go unused; zeroing mDirtyFlags is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag; 0x1L: a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
