/*
 * Holds the views of one layout and sets a single font on three of its text views. The public
 * constructor collects the inflated view tree into a 12-slot array. The private constructor hands
 * those views to the parent, keeps one extra text view, and then calls invalidateAll so the first
 * rebind applies the fonts. Dirty state is one bit in mDirtyFlags: invalidateAll sets it under the
 * object lock, and executeBindings consumes it.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlarel.hoot.R;

public class ActivityRegisterFbLoginBindingImpl extends ActivityRegisterFbLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 3 do not appear here; mapBindings
     * fills them from the views' binding tags, which the constructor then clears with
     * setTag(null).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerRL, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.layout_centre, 6);
        sViewsWithIds.put(R.id.layout_bottom, 7);
        sViewsWithIds.put(R.id.btn_fblogin, 8);
        sViewsWithIds.put(R.id.frameLayout, 9);
        sViewsWithIds.put(R.id.skipLayout, 10);
        sViewsWithIds.put(R.id.btn_googleLogin, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView boundTextView3;

    public ActivityRegisterFbLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 12 is the highest index used (11) plus one, so every put above and every
        // cast below stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterFbLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Each cast must match the view type
        // found at that slot in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutUsername.setTag(null);
        // Slot 3 is a tagged text view that the parent exposes no field for, so it is kept here
        // for the font binding.
        this.boundTextView3 = (android.widget.TextView) bindings[3];
        this.boundTextView3.setTag(null);
        this.tvUsernameSubtitle.setTag(null);
        this.tvheader.setTag(null);
        // Stores this binding as the root view's tag, after the child tags above have been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, so setting it marks all three font bindings as stale at
                // once.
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
        // Reports every variable id as handled, without storing the value, so callers get true
        // whatever they pass.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means an invalidateAll that lands after the
            // reset still schedules another pass through requestRebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 comes from the all-ones initial value or from invalidateAll, so fonts are applied
        // on the first pass and again after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.boundTextView3, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvUsernameSubtitle, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvheader, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
