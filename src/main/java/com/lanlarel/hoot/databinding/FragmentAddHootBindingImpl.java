/*
 * Wires the fragment_add_hoot view tree to the fields of FragmentAddHootBinding and applies one
 * fixed font to three of its text views. The public constructor has mapBindings walk the tree into
 * a 27-slot array, and the private constructor casts each slot into its field. A single dirty bit,
 * guarded by the object's own lock, is set by invalidateAll, and requestRebind then leads to
 * executeBindings. There the bit is cleared, and if it was set the font name is passed to
 * Bindings.setFont for each of the three views. No variables or observable fields are tracked.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanlarel.hoot.R;

public class FragmentAddHootBindingImpl extends FragmentAddHootBinding {

    /**
     * Null because no included layouts are mapped.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view found by its id to a slot from 4 to 26. Slots 0 to 3 are not listed because
     * mapBindings finds them by binding tags instead: 0 is the root, 1 is tvHootTitle, 2 is
     * tvCurrentAddedTime and 3 is tvTotalHootTime.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarHeader, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.buttonBack, 6);
        sViewsWithIds.put(R.id.button_save, 7);
        sViewsWithIds.put(R.id.addHootItemOptionLayout, 8);
        sViewsWithIds.put(R.id.addHootSeekbar, 9);
        sViewsWithIds.put(R.id.imgDeleteButton, 10);
        sViewsWithIds.put(R.id.imgDownloadButton, 11);
        sViewsWithIds.put(R.id.imgGalleryButton, 12);
        sViewsWithIds.put(R.id.imgCancelnDeleteUpload, 13);
        sViewsWithIds.put(R.id.imgAddHootItem, 14);
        sViewsWithIds.put(R.id.frameViewLayout, 15);
        sViewsWithIds.put(R.id.hootVideoViewRL, 16);
        sViewsWithIds.put(R.id.hootItemVideoView, 17);
        sViewsWithIds.put(R.id.videoProgressBar, 18);
        sViewsWithIds.put(R.id.imgPlayHootItem, 19);
        sViewsWithIds.put(R.id.hootImageLayout, 20);
        sViewsWithIds.put(R.id.imageProgressBar, 21);
        sViewsWithIds.put(R.id.hootItemFullImage, 22);
        sViewsWithIds.put(R.id.layout_fab, 23);
        sViewsWithIds.put(R.id.fab_edit, 24);
        sViewsWithIds.put(R.id.fab_delete, 25);
        sViewsWithIds.put(R.id.hoot_frames, 26);
    }

    /**
     * 27 is one more than the highest slot, 26, so every index cast below exists. A new mapped
     * view needs both a map entry and a larger count.
     */
    public FragmentAddHootBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the real class of the view in that slot, or construction throws
     * ClassCastException. Slot 0, the root, becomes addItemsRL.
     */
    private FragmentAddHootBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[25]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[24]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.VideoView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.support.v7.widget.Toolbar) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[18]
            );
        // Clears the binding tags that mapBindings used to locate slots 0 to 3, leaving those
        // views' tags null.
        this.addItemsRL.setTag(null);
        this.tvCurrentAddedTime.setTag(null);
        this.tvHootTitle.setTag(null);
        this.tvTotalHootTime.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x1 and requests the first
        // pass, which applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the object's lock with executeBindings and hasPendingBindings, so a bit set here
        // from another thread is not lost between their read and clear.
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

    /**
     * Ignores the argument and stores no variable; every id reports success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With localFieldCount 0 no observable field is registered, and returning false requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them under the lock, then works on the copy without the
        // lock. An invalidateAll arriving during the font calls therefore sets a fresh bit and
        // schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 is used. After invalidateAll, dirtyFlags is 1, 1 & 0x1 is nonzero, and all
        // three fonts are set. A later pass with no new invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvCurrentAddedTime, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvHootTitle, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvTotalHootTime, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
