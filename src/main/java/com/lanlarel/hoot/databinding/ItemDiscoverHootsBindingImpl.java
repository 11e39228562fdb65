/*
 * Finds the twelve mapped views of a discover-list hoot once and sets the font of all seven texts
 * on the first binding pass. The public constructor gets the twelve-slot array from mapBindings,
 * and the private one passes eleven slots to the parent, keeps the LinearLayout root privately and
 * calls invalidateAll. That sets the dirty bit and requests a rebind. executeBindings clears the
 * bit under the object's lock and applies Bindings.setFont to each text. No variable or observed
 * field sets the bit again.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the texts of a discovered hoot.
 */
public class ItemDiscoverHootsBindingImpl extends ItemDiscoverHootsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the four non-text views are found by id (slots 8 to 11). The root and the seven
        // texts (slots 0 to 7) are found by binding tags.
        sViewsWithIds.put(R.id.imgBtnAddHoot, 8);
        sViewsWithIds.put(R.id.hootsPICSDV, 9);
        sViewsWithIds.put(R.id.img_discover_like, 10);
        sViewsWithIds.put(R.id.img_discover_count, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemDiscoverHootsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 1 root, 7 tagged texts and 4 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscoverHootsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order. For example, slot 1 goes last as
        // tvUserName, slot 2 is tvDiscoverHootTime and slot 7 is tvCommentCount.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[9]
            , (ImageButton) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        // The root is stored here because the parent has no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each view found by tag gets its tag cleared, so it no longer carries the binding marker.
        this.tvCommentCount.setTag(null);
        this.tvDiscoverHootTime.setTag(null);
        this.tvHootDate.setTag(null);
        this.tvHootDescription.setTag(null);
        this.tvHootName.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Schedules the first and, without further calls, only pass that applies fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a pass rather than running one now; executeBindings does the work later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until the first pass clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set, and the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a change that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and reset in one locked step. A bit set after this leads to a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit in use. The field starts all ones but is reset to 0x1 in the
        // constructor before any pass.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvCommentCount, "montserrat_light");
            Bindings.setFont(this.tvDiscoverHootTime, "montserrat_light");
            Bindings.setFont(this.tvHootDate, "montserrat_light");
            Bindings.setFont(this.tvHootDescription, "montserrat_light");
            Bindings.setFont(this.tvHootName, "montserrat_light");
            Bindings.setFont(this.tvLikeCount, "montserrat_light");
            Bindings.setFont(this.tvUserName, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
