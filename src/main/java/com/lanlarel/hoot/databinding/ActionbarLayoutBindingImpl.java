/*
 * Binds the actionbar_layout views into the fields of its base class and sets the title font. The
 * constructor takes the four views out of the inflated tree, then invalidateAll sets the one dirty
 * bit and asks for a rebind. executeBindings later clears that bit and applies the font. No
 * variables or observable fields are bound, so only invalidateAll sets the bit again.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the title font of the tool bar. Screens fill the title and hook the buttons themselves.
 */
public class ActionbarLayoutBindingImpl extends ActionbarLayoutBinding  {

    /**
     * No layout is included, so mapBindings finds only the tagged views and those listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the tool bar root and 1 the title, both found by tag; the two buttons carry
        // no expression and take slots 2 and 3 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.imgSave, 3);
    }

    public ActionbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views, indexed by the slots of the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (Toolbar) bindings[0]
            );
        // The tags used to find these views are cleared, and setRootTag then stores this binding
        // on the root.
        this.headerTitle.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Queues the first pass, which applies the title font.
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
        // The layout declares no variables, so nothing is stored for any id.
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
        // The bits are read and cleared under the lock, so an invalidateAll during this pass sets
        // the bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.headerTitle, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the font
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
