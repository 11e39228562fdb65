/*
 * Builds the camera screen's binding: it fills an eighteen-slot view array, passes seventeen typed
 * views up to the base class and gives the two chronometers and four text views the
 * montserrat_light font. The constructor clears the binding tags of the root and those six views,
 * records itself on the root and requests a pass. When the runtime later calls executeBindings,
 * the dirty bits are taken and cleared under the lock, and the fonts are set only if bit 0x1 was
 * among them.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.camera.view.ReverseChronometer;
import com.lanlarel.hoot.ui.seekbar.VerticalSeekBar;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the camera view's texts and clocks; nothing else is bound.
 */
public class FragmentCameraBindingImpl extends FragmentCameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The font-bound views take slots 1 to 6; the views with only an id follow in 7 to 17.
        sViewsWithIds.put(R.id.cameraViewRL, 7);
        sViewsWithIds.put(R.id.cwac_cam2_preview_stack, 8);
        sViewsWithIds.put(R.id.headerRL, 9);
        sViewsWithIds.put(R.id.imgFlashMode, 10);
        sViewsWithIds.put(R.id.cwac_cam2_zoom, 11);
        sViewsWithIds.put(R.id.cameraOptionLayout, 12);
        sViewsWithIds.put(R.id.optionModeLayout, 13);
        sViewsWithIds.put(R.id.optionGallery, 14);
        sViewsWithIds.put(R.id.imgCameraMode, 15);
        sViewsWithIds.put(R.id.imgVideoMode, 16);
        sViewsWithIds.put(R.id.optionCamera, 17);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one past the highest slot, 17, in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout; if a view's type changes
        // there, this constructor throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[7]
            , (Chronometer) bindings[2]
            , (FrameLayout) bindings[8]
            , (VerticalSeekBar) bindings[11]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[15]
            , (ImageView) bindings[10]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ReverseChronometer) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Only views that carried a binding tag are reset here; the eleven id-only views are not
        // touched.
        this.chrono.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionModePhoto.setTag(null);
        this.optionModeVideo.setTag(null);
        this.rchrono.setTag(null);
        this.tvAlertHootLimit.setTag(null);
        this.tvHootTitle.setTag(null);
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

    /**
     * Accepts any id without storing anything and reports it as set.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor's invalidateAll leaves 0x1, so this pass sets all six fonts and
        // leaves 0; hasPendingBindings then returns false until the next invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.chrono, "montserrat_light");
            Bindings.setFont(this.optionModePhoto, "montserrat_light");
            Bindings.setFont(this.optionModeVideo, "montserrat_light");
            Bindings.setFont(this.rchrono, "montserrat_light");
            Bindings.setFont(this.tvAlertHootLimit, "montserrat_light");
            Bindings.setFont(this.tvHootTitle, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
