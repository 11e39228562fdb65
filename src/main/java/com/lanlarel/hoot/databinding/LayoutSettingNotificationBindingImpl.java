/*
 * Maps the 25 views of the notification settings section. Ten rows and switches are found by id,
 * and the rest by binding tags. It passes sixteen to LayoutSettingNotificationBinding and keeps
 * nine text views privately. Each pending rebind sets montserrat_light on the six buttons and
 * eight texts. Construction clears the binding tags and calls invalidateAll. executeBindings reads
 * and clears mDirtyFlags under the lock.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.ui.CompactSwitchColor;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the notification section of the settings.
 */
public class LayoutSettingNotificationBindingImpl extends LayoutSettingNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 15 to 24 are found by id, in row and switch pairs. Slots 0 to 14 have no entry
        // here and come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_frnds_on_hoot, 15);
        sViewsWithIds.put(R.id.switch_frnds_on_hoot, 16);
        sViewsWithIds.put(R.id.rl_accept_request, 17);
        sViewsWithIds.put(R.id.switch_accept_request, 18);
        sViewsWithIds.put(R.id.rl_followers_request, 19);
        sViewsWithIds.put(R.id.switch_followers_request, 20);
        sViewsWithIds.put(R.id.rl_hoot_created, 21);
        sViewsWithIds.put(R.id.switch_hoot_created, 22);
        sViewsWithIds.put(R.id.rl_hoot_updated, 23);
        sViewsWithIds.put(R.id.switch_hoot_updated, 24);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;

    public LayoutSettingNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length, covering indexes 0 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutSettingNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the base constructor. Buttons come from slots 8,
        // 9, 7, 4, 5 and 3. Rows come from 17, 19, 15, 21 and 23. Switches come from 18, 20, 16,
        // 22 and 24, matching the row order.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[7]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[3]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[23]
            , (CompactSwitchColor) bindings[18]
            , (CompactSwitchColor) bindings[20]
            , (CompactSwitchColor) bindings[16]
            , (CompactSwitchColor) bindings[22]
            , (CompactSwitchColor) bindings[24]
            );
        // The buttons were assigned by super, so their tags can be cleared through the base fields
        // before the private fields exist.
        this.btnCommentEveryone.setTag(null);
        this.btnCommentMyFriends.setTag(null);
        this.btnCommentOff.setTag(null);
        this.btnLikeEveryone.setTag(null);
        this.btnLikeMyFriends.setTag(null);
        this.btnLikeOff.setTag(null);
        // Slots 0, 1, 2, 6 and 10 to 14 have no public field. The private fields let
        // executeBindings reach the texts.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1 and requests the first rebind.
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
        // This binding declares no variable, so the value is dropped and any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under the lock, so an invalidateAll made during the font
            // calls triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 applies the font to 14 views: the six buttons and the eight private texts. The
        // root, rows and switches receive nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.btnCommentEveryone, "montserrat_light");
            Bindings.setFont(this.btnCommentMyFriends, "montserrat_light");
            Bindings.setFont(this.btnCommentOff, "montserrat_light");
            Bindings.setFont(this.btnLikeEveryone, "montserrat_light");
            Bindings.setFont(this.btnLikeMyFriends, "montserrat_light");
            Bindings.setFont(this.btnLikeOff, "montserrat_light");
            Bindings.setFont(this.mboundView1, "montserrat_light");
            Bindings.setFont(this.mboundView10, "montserrat_light");
            Bindings.setFont(this.mboundView11, "montserrat_light");
            Bindings.setFont(this.mboundView12, "montserrat_light");
            Bindings.setFont(this.mboundView13, "montserrat_light");
            Bindings.setFont(this.mboundView14, "montserrat_light");
            Bindings.setFont(this.mboundView2, "montserrat_light");
            Bindings.setFont(this.mboundView6, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
