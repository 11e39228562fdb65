/*
 * Binds one alerts row: the constructor maps the six views into slots, passes them by position to
 * the superclass and marks the binding dirty. The first executeBindings pass then sets the app
 * font on the name and date views. There are no variables or observed fields, so it runs again
 * only after invalidateAll.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the message and its date.
 */
public class AdapterAlertMessagesBindingImpl extends AdapterAlertMessagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // imagePic, img_type and sdv_hooter have only ids and take slots 3 to 5. They come after
        // the root and the two tagged text views in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imagePic, 3);
        sViewsWithIds.put(R.id.img_type, 4);
        sViewsWithIds.put(R.id.sdv_hooter, 5);
    }

    public AdapterAlertMessagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the highest index, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterAlertMessagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.img_type maps to slot 4, which is the second argument and so fills
        // imgType.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (SimpleDraweeView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Only the views found by tag, the root and the two texts, have their tag cleared.
        this.rlItemView.setTag(null);
        this.tvDateTime.setTag(null);
        this.tvName.setTag(null);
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
        // Copying and clearing the flags under the lock keeps an invalidateAll made during the
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvDateTime, "montserrat_light");
            Bindings.setFont(this.tvName, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
