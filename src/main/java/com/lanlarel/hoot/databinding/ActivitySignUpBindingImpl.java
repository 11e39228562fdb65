/*
 * Turns the inflated first sign-up step into a thirteen-slot array and hands the slots to the base
 * binding by position. Slots 7 to 12 come from an id table; slots 0 to 6 are the views carrying
 * binding tags, and their tags are cleared once they are mapped. One dirty bit drives the class:
 * the constructor sets it through invalidateAll, hasPendingBindings reports it, and
 * executeBindings clears it before styling six views.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.ui.MaterialRippleLayout;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the texts of the first sign-up step. With no variables and no observed
 * fields, the only work is a font pass after each invalidation.
 */
public class ActivitySignUpBindingImpl extends ActivitySignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 7 to 12 appear in this table; mapBindings finds slots 0 to 6 through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.layout_centre, 8);
        sViewsWithIds.put(R.id.clearFullName, 9);
        sViewsWithIds.put(R.id.clearEmail, 10);
        sViewsWithIds.put(R.id.next_ripple, 11);
        sViewsWithIds.put(R.id.rpl_account, 12);
    }

    public ActivitySignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: one past the highest index used, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Each cast takes a slot by index, in the order of the superclass
        // constructor's parameters, so slot numbers and parameter order must change together.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[7]
            , (MaterialRippleLayout) bindings[11]
            , (MaterialRippleLayout) bindings[12]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // These seven views are exactly slots 0 to 6, the ones found by tag; clearing their tags
        // frees them once mapping is done.
        this.btnSignUpNext.setTag(null);
        this.inputEmail.setTag(null);
        this.inputFullName.setTag(null);
        this.signupLayout.setTag(null);
        this.tvAlreadyAccount.setTag(null);
        this.tvUsernameSubtitle.setTag(null);
        this.tvheader.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so the first font pass is queued as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here instead of OR, because 0x1L is the only bit this
                // class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings next runs, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the method answers true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this path never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and cleared under the lock. An invalidateAll that lands during the
            // font pass then sets a fresh bit and queues another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: just after construction the flags are 0x1L, so the test passes and all six
        // views get the font; a second call with no invalidation between finds 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.btnSignUpNext, "montserrat_light");
            Bindings.setFont(this.inputEmail, "montserrat_light");
            Bindings.setFont(this.inputFullName, "montserrat_light");
            Bindings.setFont(this.tvAlreadyAccount, "montserrat_light");
            Bindings.setFont(this.tvUsernameSubtitle, "montserrat_light");
            Bindings.setFont(this.tvheader, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
