/*
 * Creates the concrete binding for popup_photo_picker. The public constructor lets mapBindings
 * collect the root and four tagged menu entries into five slots. The private one hands them to the
 * base fields, clears their tags and schedules a first rebind. executeBindings takes and clears
 * the dirty flag under the object lock and, while it is set, gives each entry the montserrat_light
 * font.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the entries of the profile picture menu.
 */
public class PopupPhotoPickerBindingImpl extends PopupPhotoPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;

    public PopupPhotoPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root at 0 and the four entries at 1 to 4, all found by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupPhotoPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In base order cancel, library, remove, take, slot 1 becomes tvTakePhoto, 2
        // tvChooseFromLibrary, 3 tvRemovePhoto and 4 tvCancel.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvChooseFromLibrary.setTag(null);
        this.tvRemovePhoto.setTag(null);
        // The tags only served mapBindings, and clearing them leaves each view's tag null again.
        this.tvTakePhoto.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and requests the first pass.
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
        // No variables exist, so nothing is stored and every id gets true.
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
            // Clearing under the lock keeps a concurrent invalidateAll for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 0x1 give a nonzero test, so all four fonts are set; flags 0 skip them.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvCancel, "montserrat_light");
            Bindings.setFont(this.tvChooseFromLibrary, "montserrat_light");
            Bindings.setFont(this.tvRemovePhoto, "montserrat_light");
            Bindings.setFont(this.tvTakePhoto, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
