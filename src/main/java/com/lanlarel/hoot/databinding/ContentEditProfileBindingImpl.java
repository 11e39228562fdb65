/*
 * Concrete binding for content_edit_profile. It fills a 19-slot array from the view tree, casts
 * each slot into the parent's constructor, and keeps one extra text view privately. Construction
 * marks the binding dirty and requests a rebind. executeBindings then clears the flag under the
 * object's lock and passes montserrat_light to Bindings.setFont for the three EditTexts and three
 * text views. No variables or observed fields exist, so in this class only invalidateAll sets the
 * dirty bit again.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lanlarel.hoot.R;

public class ContentEditProfileBindingImpl extends ContentEditProfileBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 18 are found by view id. Slots 0 to 6 are absent here because mapBindings
        // finds those views by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editLayout, 7);
        sViewsWithIds.put(R.id.userProfileSDV, 8);
        sViewsWithIds.put(R.id.layout_user_name, 9);
        sViewsWithIds.put(R.id.layout_user_email, 10);
        sViewsWithIds.put(R.id.layout_full_name, 11);
        sViewsWithIds.put(R.id.coverRL, 12);
        sViewsWithIds.put(R.id.userCoverSDV, 13);
        sViewsWithIds.put(R.id.coverVideoLL, 14);
        sViewsWithIds.put(R.id.video_view, 15);
        sViewsWithIds.put(R.id.videoProgressBar, 16);
        sViewsWithIds.put(R.id.imgPlay, 17);
        sViewsWithIds.put(R.id.imgEditCover, 18);
    }
    /**
     * All bits set at first, so hasPendingBindings is true even before invalidateAll narrows the
     * value to 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 5 has no field in the parent class. It is kept here only so executeBindings can set its
     * font.
     */
    @NonNull
    private final TextView mboundView5;
    public ContentEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ContentEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The parent takes views in alphabetical order of field name, so the slot numbers jump
            // around. For example, editUsername is slot 2 and editEmail is slot 3, but editEmail
            // comes first.
            super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.ProgressBar) bindings[16]
            , (com.lanlarel.hoot.ui.videoview.CenterCropVideoView) bindings[15]
            );
        // Clears the lookup tags on the tagged views. The root's tag is then reused by setRootTag
        // to store this binding.
        this.contentOtherUserProfile.setTag(null);
        this.editEmail.setTag(null);
        this.editFullName.setTag(null);
        this.editUsername.setTag(null);
        // Assigned after super because the parent constructor has no parameter for this view.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvChangeCover.setTag(null);
        this.tvChangeProfile.setTag(null);
        setRootTag(root);
        // Requests the first executeBindings, so the fonts are applied without any call from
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
        // No variables exist in this layout, so the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no observed field can ever report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means an invalidateAll during the
        // font calls is kept for the next pass. Example: after construction the flags are 1, this
        // pass sets all six fonts and stores 0, and a later pass with no new invalidateAll does
        // nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.editEmail, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.editFullName, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.editUsername, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.mboundView5, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvChangeCover, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvChangeProfile, "montserrat_light");
        }
    }
}
