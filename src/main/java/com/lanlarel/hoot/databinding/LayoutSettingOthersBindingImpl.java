/*
 * Maps the twelve views of the last settings section. Two are found by id and ten by binding tags.
 * It passes eight to LayoutSettingOthersBinding and keeps the root and three texts privately. Each
 * pending rebind sets montserrat_light on nine text views. The constructor clears binding tags and
 * calls invalidateAll. executeBindings takes and clears mDirtyFlags under the object's lock.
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
 * Applies the app font to the last section of the settings.
 */
public class LayoutSettingOthersBindingImpl extends LayoutSettingOthersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the auto play row and its switch, in slots 10 and 11, are found by id. Slots 0 to 9
        // come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_auto_play, 10);
        sViewsWithIds.put(R.id.switch_auto_play, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView8;

    public LayoutSettingOthersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, covering indexes 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutSettingOthersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor. rlAutoPlay is 10, switchAutoPlay 11,
        // tvAppVersion 9, tvCheckUpdate 6, tvOpenLibraries 7, tvPrivacyPolicy 5, tvTermsConditions
        // 4 and tvTutorial 3.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[10]
            , (CompactSwitchColor) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slots 0, 1, 2 and 8 have no public field. They are kept here so executeBindings can set
        // fonts on the texts.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvAppVersion.setTag(null);
        this.tvCheckUpdate.setTag(null);
        this.tvOpenLibraries.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.tvTermsConditions.setTag(null);
        this.tvTutorial.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and requests the first rebind.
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
        // No variable is declared, so any id returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps an invalidateAll made during the font
            // calls for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 sets the font on nine texts, including tvAppVersion. The auto play row and switch
        // get none.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.mboundView1, "montserrat_light");
            Bindings.setFont(this.mboundView2, "montserrat_light");
            Bindings.setFont(this.mboundView8, "montserrat_light");
            Bindings.setFont(this.tvAppVersion, "montserrat_light");
            Bindings.setFont(this.tvCheckUpdate, "montserrat_light");
            Bindings.setFont(this.tvOpenLibraries, "montserrat_light");
            Bindings.setFont(this.tvPrivacyPolicy, "montserrat_light");
            Bindings.setFont(this.tvTermsConditions, "montserrat_light");
            Bindings.setFont(this.tvTutorial, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
