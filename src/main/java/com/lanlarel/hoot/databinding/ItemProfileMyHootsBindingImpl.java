/*
 * Concrete binding for the profile hoot item. Construction gathers fifteen views into an indexed
 * array, passes fourteen of them to the parent and keeps the root privately. It then schedules a
 * single pass that gives the button and six text views, each with "montserrat_light", to
 * Bindings.setFont. Nothing here observes data, so only invalidateAll can request another pass.
 * The dirty flag is swapped out under the object's lock.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class ItemProfileMyHootsBindingImpl extends ItemProfileMyHootsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 14 are located by view id. Slots 1 to 7, the button and text views, are found
        // by mapBindings without this table, and slot 0 is the root.
        sViewsWithIds.put(R.id.containerView, 8);
        sViewsWithIds.put(R.id.hootPICRL, 9);
        sViewsWithIds.put(R.id.hootsPICSDV, 10);
        sViewsWithIds.put(R.id.img_more_option, 11);
        sViewsWithIds.put(R.id.imgPlayIcon, 12);
        sViewsWithIds.put(R.id.bottom_layout, 13);
        sViewsWithIds.put(R.id.layout_pub_pri, 14);
    }
    // views
    @NonNull
    private final com.lanlarel.hoot.ui.MaterialRippleLayout mboundView0;

    public ItemProfileMyHootsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 covers slot 0 for the root, 1 to 7 for the views styled in the pass, and 8
        // to 14 for the id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemProfileMyHootsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers, not field order. For example, tvProfileHootTime is slot 1,
        // tvHootName slot 2 and btnPublished slot 7. The first argument after 0 is bottomLayout
        // from slot 13.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.support.v7.widget.CardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags on the views the pass touches, so their tags are free again.
        this.btnPublished.setTag(null);
        // The root in slot 0 has no field in the parent class, so it is kept here and its tag
        // cleared like the others.
        this.mboundView0 = (com.lanlarel.hoot.ui.MaterialRippleLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHootDate.setTag(null);
        this.tvHootDescription.setTag(null);
        this.tvHootName.setTag(null);
        this.tvMakePrivate.setTag(null);
        this.tvMakePublic.setTag(null);
        this.tvProfileHootTime.setTag(null);
        // Marks the root as owned by this binding, which lets a later lookup on the same root
        // return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is tested in executeBindings. The initial all-ones value already
                // satisfies that test.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed up is 0), so a change callback never requests a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap is done under the lock, so an invalidateAll that runs during the calls
            // below sets the bit again and is handled in a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The seven calls run only when bit 0x1 was set. A pass with a clear flag makes no
            // changes.
            Bindings.setFont(this.btnPublished, "montserrat_light");
            Bindings.setFont(this.tvHootDate, "montserrat_light");
            Bindings.setFont(this.tvHootDescription, "montserrat_light");
            Bindings.setFont(this.tvHootName, "montserrat_light");
            Bindings.setFont(this.tvMakePrivate, "montserrat_light");
            Bindings.setFont(this.tvMakePublic, "montserrat_light");
            Bindings.setFont(this.tvProfileHootTime, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
