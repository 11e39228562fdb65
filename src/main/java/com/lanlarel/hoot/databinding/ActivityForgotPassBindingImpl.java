/*
 * Concrete forgot-password binding that finds the views once, hands them to
 * ActivityForgotPassBinding, and applies a font to the text-bearing views. Construction maps the
 * inflated tree into a 15-slot array, clears the lookup tags, registers itself on the root and
 * marks the font work dirty. executeBindings runs when the pending rebind is processed, takes and
 * clears the dirty bits under the object lock, and sets the font only if bit 0x1 was set. Nothing
 * is observed, so the fonts are applied again only after another invalidateAll.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class ActivityForgotPassBindingImpl extends ActivityForgotPassBinding  {

    /**
     * No included layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have an id but no binding expression take slots 9 to 14; slots 0 to 8 are
        // filled from view tags instead.
        sViewsWithIds.put(R.id.imgBack, 9);
        sViewsWithIds.put(R.id.headerRL, 10);
        sViewsWithIds.put(R.id.logo, 11);
        sViewsWithIds.put(R.id.layout_centre_basic, 12);
        sViewsWithIds.put(R.id.layout_centre_1, 13);
        sViewsWithIds.put(R.id.clearEmail, 14);
    }
    /**
     * Root RelativeLayout in slot 0; the base class has no field for it, so it is kept here only
     * to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityForgotPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, indices 0 to 14 as read by the private constructor; a smaller
        // count would put slot 14 out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, e.g. slot 8 is the submit button and
        // slot 14 is clearEmail, found by id.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Button) bindings[6]
            , (ImageView) bindings[14]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (RelativeLayout) bindings[10]
            , (AppCompatImageView) bindings[9]
            , (EditText) bindings[7]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate slots 0 to 8, so those views' tags are free
        // again.
        this.btnForgotPassSubmit.setTag(null);
        this.btnNext.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFullName.setTag(null);
        this.edtPassword.setTag(null);
        this.inputEmail.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUsernameSubtitle.setTag(null);
        this.tvheader.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil.getBinding on it
        // returns this instance.
        setRootTag(root);
        // Starts the first pass: replaces the all-ones initial flags with 0x1 and schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x1 is the only bit this class
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a bit set by invalidateAll on another thread
        // during this pass survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The same font name goes to all eight text-bearing views, the same views whose tags
            // were cleared apart from the root.
            Bindings.setFont(this.btnForgotPassSubmit, "montserrat_light");
            Bindings.setFont(this.btnNext, "montserrat_light");
            Bindings.setFont(this.edtEmail, "montserrat_light");
            Bindings.setFont(this.edtFullName, "montserrat_light");
            Bindings.setFont(this.edtPassword, "montserrat_light");
            Bindings.setFont(this.inputEmail, "montserrat_light");
            Bindings.setFont(this.tvUsernameSubtitle, "montserrat_light");
            Bindings.setFont(this.tvheader, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
