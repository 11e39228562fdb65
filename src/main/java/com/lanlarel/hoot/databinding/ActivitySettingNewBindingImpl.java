/*
 * Binds the settings layout. That layout nests an action bar binding inside the app bar, plus four
 * section bindings inside a content container. The constructor collects all eight slots, registers
 * each nested binding as a child, and calls invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each do their own work and then forward to the five
 * children in the same order. The parent's own dirty flag only gates its own pass; all visible
 * updates come from the children.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivitySettingNewBindingImpl extends ActivitySettingNewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 here matches the slot count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // Slot 2, the content container, holds four included layouts, which become child bindings
        // in slots 4 to 7. The names, slots and layout ids are matched by position in the three
        // arrays.
        sIncludes.setIncludes(2, 
            new String[] {"layout_setting_notification", "layout_setting_account", "layout_setting_invite", "layout_setting_others"},
            new int[] {4, 5, 6, 7},
            new int[] {com.lanlarel.hoot.R.layout.layout_setting_notification, com.lanlarel.hoot.R.layout.layout_setting_account, com.lanlarel.hoot.R.layout.layout_setting_invite, com.lanlarel.hoot.R.layout.layout_setting_others});
        // Slot 1, the app bar, holds the action bar layout, whose binding goes in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"actionbar_layout"},
            new int[] {3},
            new int[] {com.lanlarel.hoot.R.layout.actionbar_layout});
        // With no id-only views, every slot comes from a tag or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.lanlarel.hoot.databinding.ActionbarLayoutBinding actionbarBinding;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final com.lanlarel.hoot.databinding.LayoutSettingNotificationBinding settingNotificationBinding;
    @Nullable
    private final com.lanlarel.hoot.databinding.LayoutSettingAccountBinding settingAccountBinding;
    @Nullable
    private final com.lanlarel.hoot.databinding.LayoutSettingInviteBinding settingInviteBinding;
    @Nullable
    private final com.lanlarel.hoot.databinding.LayoutSettingOthersBinding settingOthersBinding;

    public ActivitySettingNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the app bar at 1, the content container at 2, and the five
        // included bindings at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            );
        this.appBar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionbarBinding = (com.lanlarel.hoot.databinding.ActionbarLayoutBinding) bindings[3];
        // Registering the included binding as a child lets this binding drive its rebinds through
        // executeBindingsOn.
        setContainedBinding(this.actionbarBinding);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.settingNotificationBinding = (com.lanlarel.hoot.databinding.LayoutSettingNotificationBinding) bindings[4];
        setContainedBinding(this.settingNotificationBinding);
        this.settingAccountBinding = (com.lanlarel.hoot.databinding.LayoutSettingAccountBinding) bindings[5];
        setContainedBinding(this.settingAccountBinding);
        this.settingInviteBinding = (com.lanlarel.hoot.databinding.LayoutSettingInviteBinding) bindings[6];
        setContainedBinding(this.settingInviteBinding);
        this.settingOthersBinding = (com.lanlarel.hoot.databinding.LayoutSettingOthersBinding) bindings[7];
        setContainedBinding(this.settingOthersBinding);
        setRootTag(root);
        // Runs last because invalidateAll dereferences all five child bindings assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each child is invalidated so that a full rebind of this layout also refreshes every
        // nested layout.
        actionbarBinding.invalidateAll();
        settingNotificationBinding.invalidateAll();
        settingAccountBinding.invalidateAll();
        settingInviteBinding.invalidateAll();
        settingOthersBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in declaration order, and the first one with work pending ends
        // the search with true.
        if (actionbarBinding.hasPendingBindings()) {
            return true;
        }
        if (settingNotificationBinding.hasPendingBindings()) {
            return true;
        }
        if (settingAccountBinding.hasPendingBindings()) {
            return true;
        }
        if (settingInviteBinding.hasPendingBindings()) {
            return true;
        }
        if (settingOthersBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner goes to every child, so nested bindings follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        actionbarBinding.setLifecycleOwner(lifecycleOwner);
        settingNotificationBinding.setLifecycleOwner(lifecycleOwner);
        settingAccountBinding.setLifecycleOwner(lifecycleOwner);
        settingInviteBinding.setLifecycleOwner(lifecycleOwner);
        settingOthersBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The dirty flags are cleared even though no own view binding reads them, so
            // hasPendingBindings stops reporting this level once a pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child runs its pending bindings in turn: action bar first, then notification,
        // account, invite and others.
        executeBindingsOn(actionbarBinding);
        executeBindingsOn(settingNotificationBinding);
        executeBindingsOn(settingAccountBinding);
        executeBindingsOn(settingInviteBinding);
        executeBindingsOn(settingOthersBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
