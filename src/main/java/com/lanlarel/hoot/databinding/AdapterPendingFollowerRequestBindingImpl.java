/*
 * Binds one row of the pending follower requests. The constructor has mapBindings walk the row's
 * views into an array, casts each slot into a typed field of AdapterPendingFollowerRequestBinding,
 * clears the binding tags and ends with invalidateAll. That sets mDirtyFlags, and the next
 * executeBindings pass reads the flag, clears it and sets the fonts. No variables or observed
 * fields exist, so only invalidateAll marks work.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the two names of the row.
 */
public class AdapterPendingFollowerRequestBindingImpl extends AdapterPendingFollowerRequestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id. Each value is the slot mapBindings
        // fills, so slots 3 to 8 here must match the casts in the private constructor. Slots 0 to
        // 2 come from the binding tags on the root and on the two name views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentRL, 3);
        sViewsWithIds.put(R.id.userPicSDV, 4);
        sViewsWithIds.put(R.id.acceptRejectLL, 5);
        sViewsWithIds.put(R.id.btnAccept, 6);
        sViewsWithIds.put(R.id.btnReject, 7);
        sViewsWithIds.put(R.id.img_add_frnd, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterPendingFollowerRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the two name views and the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterPendingFollowerRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is bound. Each cast must match the view type
        // in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (SimpleDraweeView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags were needed only so mapBindings could place these views; after this
        // they are null.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvUsername.setTag(null);
        // Stores this binding on the root, so a later bind on that view returns it instead of
        // building another.
        setRootTag(root);
        // Called last, so the first pass runs with every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1L is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so the value is ignored and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, and the views are touched outside it. An
        // invalidateAll that races with this pass sets the flag again and requests another pass,
        // so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the snapshot is 0x1, 0x1 & 0x1 is nonzero, and both fonts
        // are set. A later pass with no new invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvName, "montserrat_light");
            Bindings.setFont(this.tvUsername, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
