/*
 * Fills the view fields of ActivityHootPlayerBinding from an inflated activity_hoot_player tree,
 * and keeps the header fonts and the nested media-controller binding up to date. The public
 * constructor maps the tree into a ten-slot array using the include and id tables built in the
 * static block, and the private constructor then casts each slot into its field. A single long of
 * dirty bits is guarded by synchronizing on this. invalidateAll and onChangeMediaController set
 * these bits, and executeBindings consumes them. Every pass also runs the nested binding's pending
 * work.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.videoview.HootVideoView;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class ActivityHootPlayerBindingImpl extends ActivityHootPlayerBinding {


    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable

    private static final SparseIntArray sViewsWithIds;

    static {

        // Ten slots are reserved, indexed 0 to 9. The view in slot 1 (contentPlayHoots) contains
        // an include of bottom_media_controller, and that include's binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"bottom_media_controller"}, new int[]{4}, new int[]{R.layout.bottom_media_controller});
        // Views that have ids but no binding tag go into slots 5 to 9. Slots 0 to 3 hold the
        // tagged views coordinatorLayout, contentPlayHoots, headerTitle and headerSubTitle, in the
        // order the private constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.imgBack, 8);
        sViewsWithIds.put(R.id.imgEdit, 9);

    }

    /**
     * The field starts with every bit set, so hasPendingBindings reports true before the first
     * pass. Bit 0x2 asks for the font pass, and bit 0x1 records a change reported by
     * mediaController.
     */
    private long mDirtyFlags = -1L;


    public ActivityHootPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The count of 10 is the highest slot index, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }


    private ActivityHootPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // A local field count of 1 reserves observer slot 0, which onFieldChange routes to
        // mediaController.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (ImageButton) bindings[8], (ImageView) bindings[9], (BottomMediaControllerBinding) bindings[4], (ProgressBar) bindings[6], (RelativeLayout) bindings[7], (HootVideoView) bindings[5]);
        // These calls clear the layout tags that the four tagged views carried once they have been
        // mapped.
        this.contentPlayHoots.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.headerSubTitle.setTag(null);
        this.headerTitle.setTag(null);
        // This stores the binding on the root view so that it can be looked up later from that
        // view.
        setRootTag(root);
        // Queues the first pass, so the header fonts are applied on the first rebind.
        invalidateAll();

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            // The assignment overwrites instead of OR-ing, so a pending 0x1 is dropped. Only 0x2
            // is tested in executeBindings.
            mDirtyFlags = 0x2L;

        }

        // The nested binding is also invalidated, so its next pass redoes all of its own work.
        mediaController.invalidateAll();

        requestRebind();

    }


    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            // This binding's own bits are checked under the lock first, and the nested binding is
            // checked afterwards outside the lock.
            if (mDirtyFlags != 0) {

                return true;

            }

        }

        if (mediaController.hasPendingBindings()) {

            return true;

        }

        return false;

    }


    @Override

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {

        super.setLifecycleOwner(lifecycleOwner);

        // Forwarding the owner lets the included layout use the same lifecycle owner as this
        // binding.
        mediaController.setLifecycleOwner(lifecycleOwner);

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                // Slot 0 is the only local field, so every other id falls through and returns
                // false.
                return onChangeMediaController((BottomMediaControllerBinding) object, fieldId);

        }

        return false;

    }

    private boolean onChangeMediaController(BottomMediaControllerBinding MediaController, int fieldId) {

        switch (fieldId) {

            case 0: {

                synchronized (this) {

                    mDirtyFlags |= 0x1L;

                }

                // Returning true tells ViewDataBinding that this change needs a rebind.
                return true;

            }

        }

        return false;

    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // The snapshot is taken and the field cleared under the lock, so a bit set during the
            // pass survives for the next pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }


        // For example, if the flags hold 0x1, then 0x1 & 0x2 is 0, so the font calls are skipped
        // and only the nested bindings run.
        if ((dirtyFlags & 0x2L) != 0) {


            Bindings.setFont(this.headerSubTitle, "montserrat_light");


            Bindings.setFont(this.headerTitle, "montserrat_light");


        }

        // The nested media-controller binding runs in the same pass, after the fonts have been
        // set.
        executeBindingsOn(mediaController);

    }


    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {


        // The layout declares no variables, so every id returns true and the value passed in is
        // ignored.
        boolean variableSet = true;


        return variableSet;

    }


}
