/*
 * Builds the fragment_trim binding by mapping the inflated hierarchy into a four-slot array. Slot
 * 0 holds the root LinearLayout, slot 1 an AppBarLayout, slot 2 the binding of the included
 * actionbar_layout, and slot 3 the video trimmer. The layout has no variables and no observed
 * fields, so a rebind only forwards to the nested action bar binding. One dirty bit, guarded by
 * this object's lock, records a pending rebind. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the nested binding, which keeps parent and child in step.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentTrimBindingImpl extends FragmentTrimBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, matching the count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The actionbar_layout include sits inside the view at index 1, and its binding is stored
        // at index 2.
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_layout"},
            new int[] {2},
            new int[] {com.lanlarel.hoot.R.layout.actionbar_layout});
        sViewsWithIds = new SparseIntArray();
        // The trimmer has an id but no bound expression, so it is found by id and placed in slot
        // 3, the slot the constructor casts.
        sViewsWithIds.put(com.lanlarel.hoot.R.id.timeLine, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.design.widget.AppBarLayout mboundView1;
    @Nullable
    private final com.lanlarel.hoot.databinding.ActionbarLayoutBinding mboundView11;

    public FragmentTrimBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the array that the private constructor
        // unpacks. The count 4 must equal the size given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTrimBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means there is nothing observable to watch, which is why onFieldChange
        // returns false in every case.
        super(bindingComponent, root, 0
            , (life.knowledge4.videotrimmer.K4LVideoTrimmer) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag now that the field holds the reference.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lanlarel.hoot.databinding.ActionbarLayoutBinding) bindings[2];
        // Registers the included action bar binding with the base class as a child of this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Marks the binding dirty so a first pass runs; through invalidateAll this also covers the
        // nested binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's initial all-ones value with bit 0 alone, the only flag this
                // layout defines.
                mDirtyFlags = 0x1L;
        }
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
        // A rebind is still pending when only the nested binding is dirty, so this can return true
        // while the parent's own bits are zero.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            // Reading and clearing together under the lock means an invalidateAll that arrives
            // later sets the bit again and schedules another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here has expressions, so the only work is to run the included binding's pending
        // updates now, in the same pass as the parent.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
