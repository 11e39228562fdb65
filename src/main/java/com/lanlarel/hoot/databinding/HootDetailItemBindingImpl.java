/*
 * Builds the hoot_detail_item binding by mapping the inflated hierarchy into 20 slots. Slots 0 to
 * 7 hold views without ids, slot 8 holds the binding of the included popup_hoot_detail layout, and
 * slots 9 to 19 hold views found by id. The constructor unpacks those slots into the superclass
 * fields and keeps the included binding as a child. One dirty bit, guarded by this object's lock,
 * drives executeBindings. When the bit is set it applies a font to six text views, and every pass
 * then flushes the child binding.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class HootDetailItemBindingImpl extends HootDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 20 must equal the count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The popup_hoot_detail include lives inside the view at index 5, the popup LinearLayout,
        // and its binding is stored at index 8.
        sIncludes.setIncludes(5, 
            new String[] {"popup_hoot_detail"},
            new int[] {8},
            new int[] {com.lanlarel.hoot.R.layout.popup_hoot_detail});
        // Each id maps to a fixed slot from 9 to 19. These numbers must match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanlarel.hoot.R.id.hoot_header_layout, 9);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.img_hoot_user_image, 10);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.hoot_centre_layout, 11);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.hoot_img, 12);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.imgplayHoot, 13);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.img_hoot_more_info, 14);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.hoot_bottom_layout, 15);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.hoot_like_unlike, 16);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.layout_comment, 17);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.imageView, 18);
        sViewsWithIds.put(com.lanlarel.hoot.R.id.hoot_share, 19);
    }
    // views
    @Nullable
    private final com.lanlarel.hoot.databinding.PopupHootDetailBinding mboundView5;

    public HootDetailItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HootDetailItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, slot 15 goes
        // first as hootBottomLayout and slot 0 goes second as hootCardView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared only on the views taken from slots 0 to 7, those reached without an id,
        // once each is held in a field.
        this.hootCardView.setTag(null);
        this.hootCommentDetail.setTag(null);
        this.hootLikeListCount.setTag(null);
        this.mboundView5 = (com.lanlarel.hoot.databinding.PopupHootDetailBinding) bindings[8];
        // Registers the included popup binding with the base class as a child of this one.
        setContainedBinding(this.mboundView5);
        this.popup.setTag(null);
        this.tvHootInfo.setTag(null);
        this.tvHootLength.setTag(null);
        this.tvHootTime.setTag(null);
        this.tvHootTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0 and invalidates the popup binding, so the first pass applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout defines. It replaces the field's all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        // The child must be invalidated too, or its own pending state would lag behind the
        // parent's.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is still pending when only the popup binding is dirty.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner down so the included binding uses the same owner as its
        // parent.
        mboundView5.setLifecycleOwner(lifecycleOwner);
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
            // Reading and clearing together under the lock means an invalidateAll that arrives
            // later sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Font setting runs only when bit 0 was set. After invalidateAll the flags are 0x1, so the
        // fonts apply; the flags are then 0, so later passes skip this block until invalidateAll
        // runs again.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each of the six text views gets the same font string, through a helper in the
            // project's fontbinding package.
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.hootCommentDetail, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.hootLikeListCount, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvHootInfo, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvHootLength, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvHootTime, "montserrat_light");
            com.lanlarel.hoot.utils.fontbinding.Bindings.setFont(this.tvHootTitle, "montserrat_light");
        }
        // The popup binding's pending work runs on every pass, whether or not this binding's own
        // bit was set.
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
