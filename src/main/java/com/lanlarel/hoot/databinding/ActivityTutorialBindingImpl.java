/*
 * Builds the tutorial screen's binding from five slots: the root in slot 0, the app bar in slot 1,
 * the included actionbar_layout's binding in slot 2, and the progress bar and web view in slots 3
 * and 4. The class adds no bindings of its own; invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the included tool bar binding. Its own
 * dirty bit only marks that a pass is due.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanlarel.hoot.R;

/**
 * Has no text of its own; it only drives the included tool bar.
 */
public class ActivityTutorialBindingImpl extends ActivityTutorialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has five slots. Its single entry says that view 1 holds an
        // actionbar_layout whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_layout"},
            new int[] {2},
            new int[] {R.layout.actionbar_layout});
        // Only the progress bar and the web view are found by id; the other slots are found
        // through their tags or the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_progress, 3);
        sViewsWithIds.put(R.id.tutorial_web_view, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @Nullable
    private final ActionbarLayoutBinding mboundView11;

    public ActivityTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (WebView) bindings[4]
            );
        // The root and the app bar have no ids, so they are kept privately and their tags are
        // cleared after mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ActionbarLayoutBinding) bindings[2];
        // Marks the tool bar binding as contained in this one, before invalidateAll below reaches
        // it.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full refresh also rebinds the tool bar.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The answer also covers the tool bar, so one call tells whether either level still has
        // work.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the tool bar on the same lifecycle as this screen.
        mboundView11.setLifecycleOwner(lifecycleOwner);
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
            // The flag is cleared under the lock, even though no branch reads it here.
            mDirtyFlags = 0;
        }
        // The whole pass is the tool bar's pass, run right away.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
