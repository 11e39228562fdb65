/*
 * Fills the view fields of ActivityLikeBinding from an inflated activity_like tree, and applies
 * the font of the empty-state text. The public constructor maps the tree into seven slots. The
 * private constructor casts the slots into the inherited fields and into three private ones,
 * including the nested action-bar binding. No fields are observed, so the single dirty bit is set
 * only by invalidateAll. Each executeBindings pass then applies the font when that bit is set, and
 * always runs the nested binding afterwards.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class ActivityLikeBindingImpl extends ActivityLikeBinding {


    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable

    private static final SparseIntArray sViewsWithIds;

    static {

        // The AppBarLayout in slot 1 contains an include of actionbar_layout, and that include's
        // binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"actionbar_layout"}, new int[]{3}, new int[]{R.layout.actionbar_layout});
        // Views that have ids but no tag go into slots 4 to 6. Slot 0 holds the CoordinatorLayout
        // root and slot 2 holds tvNoLike.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.like_swiperefresh, 4);
        sViewsWithIds.put(R.id.recycler_likes, 5);
        sViewsWithIds.put(R.id.like_bottomProgressBar, 6);

    }

    /**
     * The field starts as all ones, so bindings count as pending until the first pass. Only bit
     * 0x1 is tested.
     */
    private long mDirtyFlags = -1L;

    @NonNull

    private final CoordinatorLayout mboundView0;

    @NonNull

    private final AppBarLayout mboundView1;

    /**
     * This is the action-bar binding. It is not exposed on ActivityLikeBinding, so only this class
     * reaches it.
     */
    @Nullable

    private final ActionbarLayoutBinding mboundView11;


    public ActivityLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The count of 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }


    private ActivityLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ProgressBar) bindings[6], (SwipeRefreshLayout) bindings[4], (RecyclerView) bindings[5], (TextView) bindings[2]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ActionbarLayoutBinding) bindings[3];
        // This links the action-bar binding to this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView11);
        this.tvNoLike.setTag(null);
        setRootTag(root);
        invalidateAll();

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 0x1L;

        }

        // The included action bar is also marked fully dirty, so it rebuilds on the same rebind.
        mboundView11.invalidateAll();

        requestRebind();

    }


    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        if (mboundView11.hasPendingBindings()) {

            return true;

        }

        return false;

    }


    @Override

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {

        super.setLifecycleOwner(lifecycleOwner);

        mboundView11.setLifecycleOwner(lifecycleOwner);

    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }


        // After invalidateAll the flags hold 0x1, and 0x1 & 0x1 is nonzero, so tvNoLike gets
        // montserrat_light. A pass that finds 0 skips the font.
        if ((dirtyFlags & 0x1L) != 0) {


            Bindings.setFont(this.tvNoLike, "montserrat_light");


        }

        // Runs on every pass, even when this binding had no dirty bits.
        executeBindingsOn(mboundView11);

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {


        // The layout has no variables, so any id returns true and the value is ignored.
        boolean variableSet = true;


        return variableSet;

    }


}
