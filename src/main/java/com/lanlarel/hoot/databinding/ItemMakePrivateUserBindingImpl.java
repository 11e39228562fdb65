/*
 * Concrete binding for the make-private-user item. Construction collects the layout's views into
 * an indexed array, hands them to the parent's fields, and schedules one binding pass. That pass
 * gives tvName and tvUsername, each with "montserrat_light", to Bindings.setFont. There are no
 * variables or observed fields, so after the first pass only invalidateAll marks the binding dirty
 * again. The dirty flag is read and cleared under the object's lock.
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

public class ItemMakePrivateUserBindingImpl extends ItemMakePrivateUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, and slots 1 and 2 hold
        // the two name text views, which mapBindings finds without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewRL, 3);
        sViewsWithIds.put(R.id.sdv_user_image, 4);
        sViewsWithIds.put(R.id.check_box, 5);
    }

    public ItemMakePrivateUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 covers slots 0 to 5. Slot 0 is the root, 1 and 2 are the name views,
        // and 3 to 5 are the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMakePrivateUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. tvName comes from slot 2 and tvUsername
        // from slot 1, so each cast must follow the slot numbers, not the order of the fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.CheckBox) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, leaving the tags free for
        // other use.
        this.addFriendsRL.setTag(null);
        this.tvName.setTag(null);
        this.tvUsername.setTag(null);
        // Tags the root with this binding so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // Sets the dirty bit and calls requestRebind, so the first pass runs without any outside
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit that executeBindings tests. The initial value of all ones
                // also passes that test, so a pass is due even before this runs.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing under the lock means an invalidateAll that arrives while
        // the views below are updated sets the bit again and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvName, "montserrat_light");
            Bindings.setFont(this.tvUsername, "montserrat_light");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
