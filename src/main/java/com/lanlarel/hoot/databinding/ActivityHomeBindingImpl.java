/*
 * Concrete home binding that builds the view array, wires in the included search binding and keeps
 * its own dirty bits in step with that child. Invalidation, pending-binding checks, lifecycle
 * owner and execution are each forwarded to searchLayout, so one rebind pass of this binding also
 * runs the child. Bit 0x2 drives the only local work, the header title font; bit 0x1 is raised
 * when the child reports a whole-binding change.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.viewpager.NonSwipeableViewPager;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots; setIncludes says the view in slot 2 contains one include, search_view, whose
        // binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"search_view"},
            new int[] {3},
            new int[] {R.layout.search_view});
        // Views found only by id take slots 4 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.camera, 6);
        sViewsWithIds.put(R.id.setting, 7);
        sViewsWithIds.put(R.id.dicoverFB, 8);
        sViewsWithIds.put(R.id.img_search_toggle, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.tabs, 11);
    }
    /**
     * The LinearLayout in slot 2 that holds the include; kept only to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView2;

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, for searchLayout. Slot 0 is mainContent, the root, and slot 3 holds a
        // SearchViewBinding instead of a View.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[4]
            , (ImageView) bindings[6]
            , (NonSwipeableViewPager) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[0]
            , (SearchViewBinding) bindings[3]
            , (ImageView) bindings[7]
            , (TabLayout) bindings[11]
            , (Toolbar) bindings[5]
            , (TextView) bindings[1]
            );
        this.mainContent.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the font bit 0x2; the child is marked dirty by its own invalidateAll
                // below instead of through bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Marks the child dirty as well, so the next pass rebinds the search bar too.
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the child has some.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the child the same lifecycle owner, so both bindings share one owner.
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only registered field, searchLayout; any other id returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchLayout((SearchViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchLayout(SearchViewBinding SearchLayout, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // OR keeps the font bit if it is still pending; returning true tells the
                        // base class to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set by another thread during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, e.g. at construction, so a pass triggered by 0x1
        // alone skips the font.
        if ((dirtyFlags & 0x2L) != 0) {
            Bindings.setFont(this.tvHeaderTitle, "montserrat_light");
        }
        // Runs the child's pending bindings in the same pass, after the header font.
        executeBindingsOn(searchLayout);
    }
    // dirty flag; 0x1L: searchLayout changed, 0x2L: apply the font
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
