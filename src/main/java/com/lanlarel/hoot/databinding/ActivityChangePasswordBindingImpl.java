/*
 * Binds the change-password layout. The constructor finds each view once, clears the tags used to
 * find them, and links the included tool bar as a child binding. invalidateAll sets dirty bit 0x1
 * and asks for a rebind; executeBindings then takes and clears that bit, applies one font to the
 * fields and the button, and flushes the tool bar.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the fonts of the form and drives the included tool bar.
 */
public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, inferred from the constructor's casts: 0 to 5 are found by tag (root, app
        // bar, the three fields, submit), 6 holds the tool bar included inside slot 1, and 7 to 9
        // are the clear icons found by id. For example, R.id.clearconfirmpassword maps to 9, which
        // becomes clearconfirmpassword.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_layout"},
            new int[] {6},
            new int[] {R.layout.actionbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clearoldpassword, 7);
        sViewsWithIds.put(R.id.clearnewpassword, 8);
        sViewsWithIds.put(R.id.clearconfirmpassword, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @Nullable
    private final ActionbarLayoutBinding mboundView11;

    public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 must cover every slot named above; a slot index of 10 or more would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (Button) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views; the clear icons were found by
        // id, so they are not touched.
        this.confirmpassword.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newpassword.setTag(null);
        this.oldpassword.setTag(null);
        this.submit.setTag(null);
        this.mboundView11 = (ActionbarLayoutBinding) bindings[6];
        // Links the tool bar to this binding, so its rebind requests run through this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1, so the first pass applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
            // The bit is copied and zeroed under the lock, so an invalidate that lands during the
            // pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Fonts are applied only when bit 0x1 was set; the same name is passed to
            // Bindings.setFont for each of the four views.
            Bindings.setFont(this.confirmpassword, "montserrat_light");
            Bindings.setFont(this.newpassword, "montserrat_light");
            Bindings.setFont(this.oldpassword, "montserrat_light");
            Bindings.setFont(this.submit, "montserrat_light");
        }
        // Runs even when this binding's bit was clear, so the tool bar's own pending work is
        // flushed in the same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
