/*
 * Builds the binding for fragment_new_hoots. mapBindings collects ten views, one found by id and
 * nine by binding tag. The private constructor hands them to the parent in parameter order, clears
 * the tag-found views' tags and calls invalidateAll to set bit 0x1. executeBindings clears that
 * bit under the lock and then passes eight text views to Bindings.setFont with "montserrat_light".
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.ActionEditText;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the fonts of the new-hoot form. The fragment finds its views by id.
 */
public class FragmentNewHootsBindingImpl extends FragmentNewHootsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only audio_play_pause is found by id, in slot 9; slots 0 to 8 come from binding tags.
        sViewsWithIds.put(R.id.audio_play_pause, 9);
    }
    @NonNull
    private final ScrollView mboundView0;

    public FragmentNewHootsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 to 9, where 9 is the one mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNewHootsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the parent's parameters, not the slot numbers. For example,
        // audioPlayPause is slot 9 yet comes first, and edtHootTitle is slot 2 yet comes fifth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ActionEditText) bindings[4]
            , (EditText) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Only views located by tag are cleared here; audioPlayPause, found through the id map, is
        // left as it is.
        this.audioRecycler.setTag(null);
        this.edtHootDate.setTag(null);
        this.edtHootDescription.setTag(null);
        this.edtHootTitle.setTag(null);
        this.hootTotalTime.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.placeholderTitle.setTag(null);
        this.tvHootCancel.setTag(null);
        this.tvHootNext.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and requests the first font pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets an invalidateAll made during the font calls schedule a
            // fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Eight views get the same font; audioPlayPause, an ImageView, is the only handle left
            // out.
            Bindings.setFont(this.audioRecycler, "montserrat_light");
            Bindings.setFont(this.edtHootDate, "montserrat_light");
            Bindings.setFont(this.edtHootDescription, "montserrat_light");
            Bindings.setFont(this.edtHootTitle, "montserrat_light");
            Bindings.setFont(this.hootTotalTime, "montserrat_light");
            Bindings.setFont(this.placeholderTitle, "montserrat_light");
            Bindings.setFont(this.tvHootCancel, "montserrat_light");
            Bindings.setFont(this.tvHootNext, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
