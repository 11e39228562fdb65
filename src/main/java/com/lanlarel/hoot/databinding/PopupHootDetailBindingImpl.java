/*
 * Creates the concrete binding for popup_hoot_detail. mapBindings fills seven slots: tagged texts
 * by tag, and the picture and report row through the static id map. The private constructor passes
 * the slots to the base fields and clears the text tags. It then sets the dirty flag and requests
 * a rebind. executeBindings takes and clears the flag under the object lock and, when the flag is
 * set, gives the four texts the montserrat_light font.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the fonts of the pop-up texts. The detail screen fills them by id.
 */
public class PopupHootDetailBindingImpl extends PopupHootDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the texts, found by tag; the picture and the report row take
        // slots 5 and 6 by id.
        sViewsWithIds = new SparseIntArray();
        // A view whose id is in this map lands in the given slot without needing a binding tag.
        sViewsWithIds.put(R.id.img_pop_user, 5);
        sViewsWithIds.put(R.id.reportAbsueLayout, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public PopupHootDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root at 0, the texts at 1 to 4, the picture at 5 and the row at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopupHootDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In base order picture, row, description, title, date, report, slot 1 becomes the title,
        // 2 the publish date, 3 the description and 4 the report text.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvPopUpTitle.setTag(null);
        this.tvPublishDate.setTag(null);
        // Only the tagged views are cleared, because the picture and the row were found by id.
        this.tvReportAbuse.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 so the first pass applies the fonts.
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
        // No variables exist, so nothing is stored and every id gets true.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a concurrent invalidateAll for the next
            // pass instead of losing it.
            mDirtyFlags = 0;
        }
        // The flag is 0x1 after invalidateAll, so the fonts are set; a later pass with no new
        // invalidation sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvDescription, "montserrat_light");
            Bindings.setFont(this.tvPopUpTitle, "montserrat_light");
            Bindings.setFont(this.tvPublishDate, "montserrat_light");
            Bindings.setFont(this.tvReportAbuse, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
