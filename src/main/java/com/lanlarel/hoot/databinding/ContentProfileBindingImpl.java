/*
 * Fills the content_profile view fields from the inflated tree and applies a font setting to the
 * name and username text views. The constructor maps views into a 17-slot array, passes the slots
 * to ContentProfileBinding and keeps the root ConstraintLayout privately. It then clears binding
 * tags, registers on the root and calls invalidateAll. That sets dirty bit 0x1 and requests a
 * rebind. executeBindings later takes and clears the flags and, when that bit is set, calls
 * Bindings.setFont on tvName and tvUsername.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlarel.hoot.R;

public class ContentProfileBindingImpl extends ContentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id entries fill slots 3 to 16, including swiperefresh, while slots 0 to 2 are left for
        // the root and the views found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.profile_header_layout, 5);
        sViewsWithIds.put(R.id.img_user_cover, 6);
        sViewsWithIds.put(R.id.coverVideoLL, 7);
        sViewsWithIds.put(R.id.video_view, 8);
        sViewsWithIds.put(R.id.videoProgress, 9);
        sViewsWithIds.put(R.id.imgPlay, 10);
        sViewsWithIds.put(R.id.imgVolume, 11);
        sViewsWithIds.put(R.id.img_edit, 12);
        sViewsWithIds.put(R.id.img_user_profile, 13);
        sViewsWithIds.put(R.id.profile_tabs, 14);
        sViewsWithIds.put(R.id.bottomProgressBar, 15);
        sViewsWithIds.put(R.id.profile_container_frame, 16);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ContentProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 14 id entries at 3 to 16, plus slots 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ContentProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the base constructor order, tvName takes slot 2 and tvUsername takes slot 1,
        // both found by tag.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.design.widget.TabLayout) bindings[14]
            , (com.lanlarel.hoot.ui.InteractiveScrollView) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
            , (com.lanlarel.hoot.ui.videoview.CenterCropVideoView) bindings[8]
            );
        // The base class has no field for the root ConstraintLayout, so it is kept here, and its
        // tag is cleared along with those of the two text views.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvUsername.setTag(null);
        // Registers this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; 0x1 is the only bit executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until a pass has consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables exist, so every id is reported as set without storing anything.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the lock keeps a concurrent invalidateAll from
        // being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 0x1 from invalidateAll give 0x1 & 0x1 = 1, so both fonts are applied. A
        // rebind with flags 0 does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvName, "montserrat_light");
                com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvUsername, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
