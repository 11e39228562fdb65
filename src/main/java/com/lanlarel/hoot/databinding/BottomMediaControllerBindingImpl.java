/*
 * Concrete binding for bottom_media_controller. It locates the layout's views once, hands them to
 * the abstract parent, and runs one step that passes the font name montserrat_light to
 * Bindings.setFont for the two time labels. Construction marks the binding dirty and requests a
 * rebind. executeBindings later takes and clears the dirty bit under the object's lock and makes
 * the font calls. The layout has no variables or observed fields, so in this class only
 * invalidateAll sets the bit again.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlarel.hoot.R;

public class BottomMediaControllerBindingImpl extends BottomMediaControllerBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills, and the constructor indexes
        // by these slot numbers. For example, R.id.bottom_pause maps to slot 6, which becomes
        // bottomPause. Slots 0 to 2 are absent because mapBindings finds the root and the two time
        // labels through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_local_player_sound, 3);
        sViewsWithIds.put(R.id.controllerLayout, 4);
        sViewsWithIds.put(R.id.botton_rewind, 5);
        sViewsWithIds.put(R.id.bottom_pause, 6);
        sViewsWithIds.put(R.id.botton_forward, 7);
        sViewsWithIds.put(R.id.bottom_seekbar, 8);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public BottomMediaControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, one more than the highest slot, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomMediaControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find these views. setRootTag then stores this
        // binding on the root view so it can be looked up from that view later.
        this.bottomTime.setTag(null);
        this.bottomTimeCurrent.setTag(null);
        this.layoutBottom.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the fonts get applied without any call from
        // outside.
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
        // Reads and clears the flags in one locked step, so an invalidateAll that arrives during
        // the font calls leaves a fresh bit for the next pass instead of being wiped. Example:
        // after construction the flags are 1, so this pass sets both fonts and stores 0. A second
        // pass with no invalidateAll in between skips the font calls.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.bottomTime, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.bottomTimeCurrent, "montserrat_light");
        }
    }
}
