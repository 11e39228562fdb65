/*
 * Creates the custom_profile_tab binding without an id table: mapBindings finds the root
 * LinearLayout and both text views through their binding tags and places them in slots 0 to 2.
 * After the tags are cleared and invalidateAll runs, the first executeBindings sees dirty bit 0x1
 * and passes tabCount and tabTitle to Bindings.setFont.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class CustomProfileTabBindingImpl extends CustomProfileTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is located by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CustomProfileTabBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, tabCount at 1, tabTitle at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomProfileTabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Kept only here, because the base class has no field for the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // All three views were found by tag, so all three tags are cleared now that the array is
        // filled.
        this.mboundView0.setTag(null);
        this.tabCount.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x1, the bit that triggers the fonts.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass instead of running it immediately.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables exist, so every id is reported as set and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then resetting under the lock means an invalidateAll that arrives after the
        // copy is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags 0x1 both fonts are set; with flags 0 the pass does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tabCount, "montserrat_light");
                com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tabTitle, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
