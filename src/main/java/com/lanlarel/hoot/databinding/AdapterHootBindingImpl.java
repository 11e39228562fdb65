/*
 * Binds an inflated feed row and sets one font on its eleven text views. mapBindings fills a
 * twenty-six-slot array: slot 0 is the root, 1 to 11 are the texts found by tag, and 12 to 25 are
 * the views listed in sViewsWithIds. The private constructor casts those slots into the parent's
 * fields, clears the texts' tags and calls invalidateAll. That raises the single dirty flag and
 * requests a rebind, so executeBindings later applies the fonts.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;
import com.waynell.videolist.widget.TextureVideoView;

/**
 * Applies the app font to the texts of a feed row.
 */
public class AdapterHootBindingImpl extends AdapterHootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot; changing a number here means changing the matching cast in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_hoot_user_image, 12);
        sViewsWithIds.put(R.id.img_hoot_more_info, 13);
        sViewsWithIds.put(R.id.hootCardView, 14);
        sViewsWithIds.put(R.id.video_view, 15);
        sViewsWithIds.put(R.id.hoot_img, 16);
        sViewsWithIds.put(R.id.imgplayHoot, 17);
        sViewsWithIds.put(R.id.progress, 18);
        sViewsWithIds.put(R.id.img_hoot_volume, 19);
        sViewsWithIds.put(R.id.popup, 20);
        sViewsWithIds.put(R.id.img_pop_user, 21);
        sViewsWithIds.put(R.id.reportAbsueLayout, 22);
        sViewsWithIds.put(R.id.hoot_like_unlike, 23);
        sViewsWithIds.put(R.id.layout_comment, 24);
        sViewsWithIds.put(R.id.hoot_share, 25);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterHootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots cover indexes 0 to 25, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private AdapterHootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: bindings[14] becomes hootCardView,
        // bindings[11] hootComment, and bindings[15] videoView at the end.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[11]
            , (SimpleDraweeView) bindings[16]
            , (TextView) bindings[10]
            , (ImageView) bindings[23]
            , (ImageView) bindings[25]
            , (ImageView) bindings[13]
            , (SimpleDraweeView) bindings[12]
            , (ImageView) bindings[19]
            , (SimpleDraweeView) bindings[21]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[20]
            , (ProgressBar) bindings[18]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextureVideoView) bindings[15]
            );
        // The tags served only to locate these views, so they are cleared once the array is built.
        this.hootComment.setTag(null);
        this.hootLikeListCount.setTag(null);
        // The root is cast to LinearLayout, while hootCardView, slot 14, is a RelativeLayout
        // inside it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noSoundView.setTag(null);
        this.tvDescription.setTag(null);
        this.tvHootInfo.setTag(null);
        this.tvHootLength.setTag(null);
        this.tvHootTime.setTag(null);
        this.tvHootTitle.setTag(null);
        this.tvPopUpTitle.setTag(null);
        this.tvPublishDate.setTag(null);
        this.tvReportAbuse.setTag(null);
        // Stores the binding on the root view so it can be found from that view later.
        setRootTag(root);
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
            // Stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and the value discarded; nothing stores a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so this returns false and does not mark the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets an invalidateAll that arrives mid-pass keep
            // its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags read 0x1L, so all eleven fonts are set; called
        // again with no invalidateAll, it reads 0 and sets none.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.hootComment, "montserrat_light");
            Bindings.setFont(this.hootLikeListCount, "montserrat_light");
            Bindings.setFont(this.noSoundView, "montserrat_light");
            Bindings.setFont(this.tvDescription, "montserrat_light");
            Bindings.setFont(this.tvHootInfo, "montserrat_light");
            Bindings.setFont(this.tvHootLength, "montserrat_light");
            Bindings.setFont(this.tvHootTime, "montserrat_light");
            Bindings.setFont(this.tvHootTitle, "montserrat_light");
            Bindings.setFont(this.tvPopUpTitle, "montserrat_light");
            Bindings.setFont(this.tvPublishDate, "montserrat_light");
            Bindings.setFont(this.tvReportAbuse, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
