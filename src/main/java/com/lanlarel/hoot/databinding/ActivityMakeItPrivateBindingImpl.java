/*
 * Maps the make-private layout into eight slots and hands five of them to the parent class fields.
 * It keeps the root, the app bar and the included tool bar binding for itself, then marks
 * everything dirty. When the full-rebind flag is set, a rebind applies the montserrat_light font
 * to cbCheckAll, edtUserSearch and noHootrsView, then runs the tool bar's own bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the tool bar after
 * handling this binding's state, and every access to the flags happens under the instance lock.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the fonts of the make-private screen and drives the included tool bar.
 */
public class ActivityMakeItPrivateBindingImpl extends ActivityMakeItPrivateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 4 are found by tag, the tool bar include inside the app bar (slot 1)
        // takes slot 5, and the select-all row and the list take 6 and 7 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_layout"},
            new int[] {5},
            new int[] {R.layout.actionbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_select_all, 6);
        sViewsWithIds.put(R.id.rc_make_private_user, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @Nullable
    private final ActionbarLayoutBinding mboundView11;

    public ActivityMakeItPrivateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMakeItPrivateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by position: 3, 2 and 4 came from tags, and 6 and 7 from the id
        // table. Their order must match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (CheckedTextView) bindings[3]
            , (EditText) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[7]
            );
        // Only the tag-found views are cleared; layoutSelectAll and rcMakePrivateUser were found
        // by id and are left alone.
        this.cbCheckAll.setTag(null);
        this.edtUserSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ActionbarLayoutBinding) bindings[5];
        // Makes this binding the parent of the tool bar binding, so the tool bar's rebind requests
        // are routed here.
        setContainedBinding(this.mboundView11);
        this.noHootrsView.setTag(null);
        setRootTag(root);
        // Called last because it reaches into mboundView11, which must already be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Example: after invalidateAll the flags are 0x1, and 0x1 & 0x1 is nonzero, so the three
        // fonts are set. A pass with no invalidation sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.cbCheckAll, "montserrat_light");
            Bindings.setFont(this.edtUserSearch, "montserrat_light");
            Bindings.setFont(this.noHootrsView, "montserrat_light");
        }
        // The tool bar binding runs even when this binding had nothing dirty, which lets it flush
        // its own changes.
        executeBindingsOn(mboundView11);
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
