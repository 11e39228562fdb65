/*
 * Binds the rating_dialog layout. The root LinearLayout takes slot 0, and the five child views are
 * found by id into slots 1 to 5 and passed typed to the superclass. The layout has no expressions,
 * so invalidateAll only raises the dirty flag and requests a rebind, and executeBindings clears
 * the flag without touching any view. hasPendingBindings is therefore true only between those two
 * calls.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlarel.hoot.R;

/**
 * Binds nothing: the dialog's texts are in the layout and HootAppRating sets the listeners.
 */
public class RatingDialogBindingImpl extends RatingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child is looked up by id here; each slot number must match the index that the
        // private constructor reads for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rating_title, 1);
        sViewsWithIds.put(R.id.tv_rating_message, 2);
        sViewsWithIds.put(R.id.btn_rate_now, 3);
        sViewsWithIds.put(R.id.btn_later, 4);
        sViewsWithIds.put(R.id.btn_never, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RatingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in slot 0 plus the five children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RatingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order: slot 4 is
        // btnLater, 5 is btnNever, 3 is btnRateNow, 2 the message and 1 the title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the children were found by id, so their tags are left as
        // they are.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing; the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flag is the whole pass, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
