/*
 * Finds the views of a list item's layout, hands them to ItemFilterFrameBinding, and applies the
 * montserrat_light font to the duration text whenever a rebind is pending. Construction maps the
 * views, clears their binding tags and marks the bindings dirty. executeBindings later reads and
 * clears mDirtyFlags under the object's lock, and sets the font only when bit 0 is set. The
 * binding has no variables and observes no fields.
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
 * Sets the font of the video length. The adapter fills the item by id.
 */
public class ItemFilterFrameBindingImpl extends ItemFilterFrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are found by view id. Slot 0, the root, and slot 1, the duration text, are
        // not in this map and are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_frame, 2);
        sViewsWithIds.put(R.id.img_video_warning_icon, 3);
        sViewsWithIds.put(R.id.video_layout, 4);
        sViewsWithIds.put(R.id.img_video_icon, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemFilterFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, one slot for each index from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFilterFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the parameters of ItemFilterFrameBinding's constructor. The 0
        // means no observed local fields.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tvVideoDuration.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, which runs after super returns.
        // This call narrows it to 0x1 and requests the first rebind.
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
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during the font work sets the bit again for the next pass. Example: after
            // construction the copy is 0x1, 0x1 & 0x1 is nonzero, the font is set, and
            // hasPendingBindings then returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvVideoDuration, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
