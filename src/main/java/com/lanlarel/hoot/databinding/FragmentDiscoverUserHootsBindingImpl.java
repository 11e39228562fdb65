/*
 * Fills a nine-slot array for the discover search layout. The root, the search field and the
 * empty-list text come from binding tags in slots 0 to 2, and six more views are found by id in
 * slots 3 to 8. The eight non-root views go to the base class, the three tagged ones lose their
 * tags, and the constructor requests a pass. Each pass that finds bit 0x1 set gives the two tagged
 * text views montserrat_light.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the search field and the empty-list text.
 */
public class FragmentDiscoverUserHootsBindingImpl extends FragmentDiscoverUserHootsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are missing here because those views are reached through their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBtnSearch, 3);
        sViewsWithIds.put(R.id.imgBtnClearSearch, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.swiperefresh, 6);
        sViewsWithIds.put(R.id.rvDiscoverUserHoots, 7);
        sViewsWithIds.put(R.id.bottomProgressBar, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDiscoverUserHootsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, two tagged views and six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverUserHootsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[8], the ProgressBar, goes first as bottomProgressBar, and bindings[1],
        // the EditText, becomes inputSearch.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[8]
            , (RelativeLayout) bindings[5]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[3]
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[7]
            , (SwipeRefreshLayout) bindings[6]
            );
        // Only tagged views are reset; the six id-only views are not touched.
        this.inputSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noHootsView.setTag(null);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a concurrent invalidateAll sets the bit again and gets
            // a pass of its own.
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x1, so both fonts are set once and the flags stay 0
        // until invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.inputSearch, "montserrat_light");
            Bindings.setFont(this.noHootsView, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
