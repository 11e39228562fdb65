/*
 * Concrete detail-screen binding that wires two included layouts into the root and passes every
 * lifecycle step on to both. Construction maps four slots, clears tags and marks the font bit 0x4;
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each visit
 * toolbarLayout and then hootController. A change report from either child sets that child's bit,
 * 0x1 or 0x2, which keeps hasPendingBindings true until the next pass clears all bits; only 0x4
 * leads to local work, the font on the no-internet text.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class ActivityHootDetailBindingImpl extends ActivityHootDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: the root RelativeLayout in slot 0 holds both includes, whose bindings go to
        // slots 2 and 3 in the listed order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"actionbar_layout", "hoot_detail_item"},
            new int[] {2, 3},
            new int[] {R.layout.actionbar_layout,
                R.layout.hoot_detail_item});
        // No views are found by id alone; slot 1, the text view, comes from its tag.
        sViewsWithIds = null;
    }

    public ActivityHootDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHootDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, numbered in onFieldChange as 0 for hootController and 1 for
        // toolbarLayout. Slot 3 feeds the first parameter and slot 2 the third.
        super(bindingComponent, root, 2
            , (HootDetailItemBinding) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ActionbarLayoutBinding) bindings[2]
            , (TextView) bindings[1]
            );
        this.mainController.setTag(null);
        this.tvNoInternet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the font bit; each child is invalidated directly below instead of through
                // 0x1 or 0x2.
                mDirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        hootController.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Parent bits are checked first; the children are asked in turn only while the parent is
        // clean.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (hootController.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner as this binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        hootController.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field id tells which child changed; ids other than 0 and 1 return false and request
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHootController((HootDetailItemBinding) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((ActionbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHootController(HootDetailItemBinding HootController, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarLayout(ActionbarLayoutBinding ToolbarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A separate bit from hootController's, so both changes can be pending at
                        // once, e.g. 0x1 | 0x2 = 0x3.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set by another thread during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x4 comes only from invalidateAll, so a pass triggered by a child change alone skips
        // the font.
        if ((dirtyFlags & 0x4L) != 0) {
            Bindings.setFont(this.tvNoInternet, "montserrat_light");
        }
        // The children run after the font, toolbar first, the same order used by the other
        // forwarding methods here.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(hootController);
    }
    // dirty flag; 0x1L: hootController changed, 0x2L: toolbarLayout changed, 0x4L: apply the font
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
