/*
 * Wires the profile_camera_fragment views into the binding and sets the font on its two clocks.
 * The constructor maps the layout's eight view slots into an array, passes the typed views to the
 * superclass, clears their tags and calls invalidateAll. invalidateAll raises the single dirty bit
 * and requests a rebind. executeBindings later takes and clears the flags under the lock, and if
 * the bit was set it sets the font on chrono and rchrono. The layout has no variables or observed
 * fields, so setVariable and onFieldChange change nothing.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.camera.view.ReverseChronometer;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the recorder's two clocks; nothing else is bound.
 */
public class ProfileCameraFragmentBindingImpl extends ProfileCameraFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array; slots 0, 1 and 2 (the root and the two clocks)
     * are not listed, and the constructor clears their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cwac_cam2_preview_stack, 3);
        sViewsWithIds.put(R.id.imgFlashMode, 4);
        sViewsWithIds.put(R.id.cameraOptionLayout, 5);
        sViewsWithIds.put(R.id.imgVideoMode, 6);
        sViewsWithIds.put(R.id.optionCamera, 7);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ProfileCameraFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of slots, indexes 0 to 7, all of which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfileCameraFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields mean nothing in this layout is observed, which is why onFieldChange
        // never reports a change.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[5]
            , (Chronometer) bindings[1]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ReverseChronometer) bindings[2]
            );
        this.chrono.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rchrono.setTag(null);
        setRootTag(root);
        // Leaves the font pending, so the first rebind sets it on both clocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than OR-ed; this is equivalent because 0x1L is
                // the only bit in use.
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

    /**
     * Reports every variable as set without storing anything; the layout declares none, so there
     * is nothing to hold.
     */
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
        // Flags are copied and cleared together under the lock, so an invalidation that arrives
        // while the fonts are being set raises the bit again and leads to another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 1, so 1 & 1 is nonzero and both fonts are set; a pass
        // that starts with flags 0 does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.chrono, "montserrat_light");
            Bindings.setFont(this.rchrono, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
