/*
 * Connects the other-user profile layout to its included content binding, which it both drives and
 * listens to. The constructor maps five slots and declares one local field, so a change
 * notification for field 0 reaches onFieldChange and sets bit 0x1. invalidateAll sets bit 0x2,
 * which executeBindings turns into the header title font before it always runs the content
 * binding's own pass. hasPendingBindings and setLifecycleOwner check or set this binding first and
 * then forward to the content binding.
 */
package com.lanlarel.hoot.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Sets the header title font and drives the included profile content binding.
 */
public class ActivityOtherUserProfileBindingImpl extends ActivityOtherUserProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root, 1 the header title by tag, 2 the content binding included in the
        // root, and 3 and 4 toolbar and imgBack by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"content_other_user_profile"},
            new int[] {2},
            new int[] {R.layout.content_other_user_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.imgBack, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOtherUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOtherUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange treats as the content binding.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (ContentOtherUserProfileBinding) bindings[2]
            , (Toolbar) bindings[3]
            );
        // Only headerTitle was found by tag; toolbar and imgBack came from the id table.
        this.headerTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 rather than 0x1 because bit 0x1 is kept for content binding changes.
                mDirtyFlags = 0x2L;
        }
        swiperefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (swiperefresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        swiperefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false and leaves the flags
                // untouched.
                return onChangeSwiperefresh((ContentOtherUserProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwiperefresh(ContentOtherUserProfileBinding Swiperefresh, int fieldId) {
        switch (fieldId) {
            // Any other fieldId is ignored and reported as unhandled.
            case 0: {
                synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after invalidateAll the flags are 0x2, so the font is set. A content
        // change alone leaves 0x1, and 0x1 & 0x2 is 0, so the font is not reapplied.
        if ((dirtyFlags & 0x2L) != 0) {
            Bindings.setFont(this.headerTitle, "montserrat_light");
        }
        // Runs whatever the flags were, so the content binding always gets to flush its own
        // pending work.
        executeBindingsOn(swiperefresh);
    }
    // dirty flag; 0x1L: swiperefresh changed, 0x2L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
