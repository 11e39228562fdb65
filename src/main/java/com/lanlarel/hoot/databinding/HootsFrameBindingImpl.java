/*
 * Finds the nine views of one timeline item and sets the font of its two texts on the first
 * binding pass. The public constructor maps the views into a nine-slot array, and the private one
 * passes all of them to the parent, including the root as container, then calls invalidateAll.
 * That sets the single dirty bit and requests a rebind. executeBindings then clears the bit and
 * calls Bindings.setFont for both texts. No variable or observed field changes the bit afterwards.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the fonts of a timeline item. The root is the item's container, whose background
 * the adapter switches to mark the selected item.
 */
public class HootsFrameBindingImpl extends HootsFrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the two texts, found by tag; the other views take 3 to 8 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_frame, 3);
        sViewsWithIds.put(R.id.video_ico, 4);
        sViewsWithIds.put(R.id.image_frame_delete, 5);
        sViewsWithIds.put(R.id.uploadRL, 6);
        sViewsWithIds.put(R.id.sdv_upload, 7);
        sViewsWithIds.put(R.id.item_progressBar, 8);
    }

    public HootsFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the two tagged texts at 1 and 2, and six id-mapped views at 3 to
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HootsFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the slots in its own parameter order, not slot order; slot 0 goes
        // first as the container, and slot 8 is the ProgressBar.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (SimpleDraweeView) bindings[3]
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[8]
            , (SimpleDraweeView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[4]
            );
        // Clears the tags of the three views found by tag, the root and both texts.
        this.container.setTag(null);
        this.tvCompressText.setTag(null);
        this.tvVideoDuration.setTag(null);
        setRootTag(root);
        // Without this call the fonts would never be set, since nothing else raises the dirty bit.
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
            // Non-zero means a pass is pending, either after construction or after a later
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; the local field count passed to the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock so no set bit is lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fonts are applied together on the pass after invalidateAll. When the flags are 0,
        // the pass does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvCompressText, "montserrat_light");
            Bindings.setFont(this.tvVideoDuration, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
