/*
 * Binds the other-user profile layout to typed view references and applies a font setting to three
 * of its text views. The constructor walks the inflated tree with mapBindings into a 23-slot
 * array, hands the slots to the superclass, clears binding tags, registers the binding on the root
 * and calls invalidateAll. That sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the flags and, when the bit is set, passes noView, tvName and tvUsername to
 * Bindings.setFont. No variables are stored and no fields are observed, so invalidateAll is the
 * only thing here that marks the binding dirty.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlarel.hoot.R;

public class ContentOtherUserProfileBindingImpl extends ContentOtherUserProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots in the bindings array; these entries fill slots 4 to 22,
        // leaving slots 0 to 3 for the views mapBindings finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_otherUser, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.profile_header_layout, 6);
        sViewsWithIds.put(R.id.img_user_cover, 7);
        sViewsWithIds.put(R.id.coverVideoLL, 8);
        sViewsWithIds.put(R.id.video_view, 9);
        sViewsWithIds.put(R.id.videoProgress, 10);
        sViewsWithIds.put(R.id.imgVolume, 11);
        sViewsWithIds.put(R.id.img_user_profile, 12);
        sViewsWithIds.put(R.id.addAsHooter, 13);
        sViewsWithIds.put(R.id.pendingAsHooter, 14);
        sViewsWithIds.put(R.id.removeAsHooter, 15);
        sViewsWithIds.put(R.id.acceptAsFollower, 16);
        sViewsWithIds.put(R.id.declineAsFollower, 17);
        sViewsWithIds.put(R.id.blockUser, 18);
        sViewsWithIds.put(R.id.profile_tabs, 19);
        sViewsWithIds.put(R.id.mainFrameRL, 20);
        sViewsWithIds.put(R.id.bottomProgressBar, 21);
        sViewsWithIds.put(R.id.profile_container_frame, 22);
    }

    public ContentOtherUserProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: the 19 id entries occupy slots 4 to 22 and the tag-found views
        // occupy slots 0 to 3, so 19 + 4 = 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContentOtherUserProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass parameter expects; a slot whose view was
        // not found stays null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.support.design.widget.TabLayout) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (com.lanlarel.hoot.ui.InteractiveScrollView) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[10]
            , (com.lanlarel.hoot.ui.videoview.CenterCropVideoView) bindings[9]
            );
        // These views were located through binding tags, and the tags are cleared once the array
        // is filled.
        this.noView.setTag(null);
        this.swiperefresh.setTag(null);
        this.tvName.setTag(null);
        this.tvUsername.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit 0x1, which is the only bit
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending; reading under the lock pairs with the
            // locked writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Reports every variable id as set without storing anything, since no variable feeds
            // any view here.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a bit set by invalidateAll after the copy
        // starts a new pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after invalidateAll the flags are 0x1, and 0x1 & 0x1 is nonzero, so the
        // fonts are set. A later pass with flags 0 skips them.
        if ((dirtyFlags & 0x1L) != 0) {
                com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.noView, "montserrat_light");
                com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvName, "montserrat_light");
                com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvUsername, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
