/*
 * Finds the views of the account settings section, passes the public ones to
 * LayoutSettingAccountBinding, and keeps four untagged-by-id ones privately. On each pending
 * rebind it sets montserrat_light on eight text views. Construction clears the binding tags and
 * calls invalidateAll. executeBindings consumes mDirtyFlags under the object's lock. There are no
 * variables and no observed fields, so fonts are the only thing ever bound.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.ui.CompactSwitchColor;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the account section of the settings: its title, the action labels and
 * the labels of the two switch rows.
 */
public class LayoutSettingAccountBindingImpl extends LayoutSettingAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 13 are found by view id: the change-password block, the two rows and their
        // switches. Slots 0 to 8 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_change_password, 9);
        sViewsWithIds.put(R.id.rl_album, 10);
        sViewsWithIds.put(R.id.switch_album, 11);
        sViewsWithIds.put(R.id.rl_private_account, 12);
        sViewsWithIds.put(R.id.switch_private_account, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public LayoutSettingAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, covering indexes 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutSettingAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parameters of LayoutSettingAccountBinding's constructor. A
        // swapped index would hand a view to the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[12]
            , (CompactSwitchColor) bindings[11]
            , (CompactSwitchColor) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        // Slots 0, 1, 3 and 4 have no public field in the base class. They are held here so
        // executeBindings can reach the texts among them.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvBlockedUser.setTag(null);
        this.tvChangePassword.setTag(null);
        this.tvDeleteAccount.setTag(null);
        this.tvLogout.setTag(null);
        this.tvPendingFrndRequest.setTag(null);
        setRootTag(root);
        // Sets bit 0 over the all-ones initial value and requests the first rebind, so the fonts
        // are applied once the binding executes.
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
        // Stores nothing, because this binding declares no layout variable. The value is ignored
        // and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A later invalidateAll therefore
            // sets the bit again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag. When it is set, all eight text views get montserrat_light. The
        // rows, switches and change-password block are left untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.mboundView1, "montserrat_light");
            Bindings.setFont(this.mboundView3, "montserrat_light");
            Bindings.setFont(this.mboundView4, "montserrat_light");
            Bindings.setFont(this.tvBlockedUser, "montserrat_light");
            Bindings.setFont(this.tvChangePassword, "montserrat_light");
            Bindings.setFont(this.tvDeleteAccount, "montserrat_light");
            Bindings.setFont(this.tvLogout, "montserrat_light");
            Bindings.setFont(this.tvPendingFrndRequest, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
