/*
 * Builds the binding for fragment_filter_hoot and runs its one pass. The public constructor has
 * mapBindings gather 13 views into an array. The private constructor casts each slot into the
 * parent's typed fields, clears the tags and calls invalidateAll, which sets bit 0x1 and requests
 * a rebind. When that rebind runs, executeBindings takes and clears mDirtyFlags under the object
 * lock and passes tvEditTitle to Bindings.setFont with "montserrat_light". mDirtyFlags is the only
 * state these methods share, and it is read and written only inside synchronized(this).
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the title font of the review screen. The fragment finds its views by id.
 */
public class FragmentFilterHootBindingImpl extends FragmentFilterHootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps a view id to its slot in the bindings array. Slot 0 (the root) and slot 1
        // (tvEditTitle) are not listed, so mapBindings must find them through the layout's binding
        // tags.
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.img_toolbar_photo, 3);
        sViewsWithIds.put(R.id.img_toolbar_video, 4);
        sViewsWithIds.put(R.id.img_next, 5);
        sViewsWithIds.put(R.id.rl_video_view, 6);
        sViewsWithIds.put(R.id.video_view_filter, 7);
        sViewsWithIds.put(R.id.img_play_icon, 8);
        sViewsWithIds.put(R.id.img_frame, 9);
        sViewsWithIds.put(R.id.filter_fab_edit, 10);
        sViewsWithIds.put(R.id.filter_fab_delete, 11);
        sViewsWithIds.put(R.id.rv_filter_frames, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentFilterHootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one past the highest slot, 12 for rv_filter_frames; any slot at or above the count
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFilterHootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // can return false. Each cast must match the view type at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[11]
            , (FloatingActionButton) bindings[10]
            , (ImageView) bindings[2]
            , (SimpleDraweeView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[6]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[1]
            , (VideoView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tags that marked these views for mapBindings; only the tag-found views, root
        // and title, are cleared.
        this.mboundView0.setTag(null);
        this.tvEditTitle.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set mDirtyFlags to all ones, narrowing it to 0x1 so the
        // first pass applies the font.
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
        // Both arguments are ignored and every id reports true; nothing is stored and no rebind is
        // requested.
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
            // Copy-and-clear under the lock: an invalidateAll that arrives while the font is being
            // applied sets the bit again and gets its own pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.tvEditTitle, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
