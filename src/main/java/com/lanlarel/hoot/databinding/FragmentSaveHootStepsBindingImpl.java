/*
 * Maps the save-hoot-steps view tree into a binding and sets one font on the nine views that carry
 * binding expressions. The public constructor asks mapBindings for twenty-five slots. The private
 * constructor casts each slot to its type and passes it to the base constructor in parameter
 * order. Two views without a field in the base class, the root and one text view, are kept
 * privately. A single dirty bit, set by invalidateAll and cleared in executeBindings, decides
 * whether the fonts are applied on a rebind pass.
 */
package com.lanlarel.hoot.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.ui.ActionEditText;
import com.lanlarel.hoot.ui.GoEditText;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class FragmentSaveHootStepsBindingImpl extends FragmentSaveHootStepsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Tagged views fill slots 0 to 9. The fifteen views found by ID take slots 10 to 24, so
        // mapBindings needs 25 slots in all.
        sViewsWithIds.put(R.id.toolbarHeader, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.img_back, 12);
        sViewsWithIds.put(R.id.rlt_detail_container, 13);
        sViewsWithIds.put(R.id.scroll_one, 14);
        sViewsWithIds.put(R.id.layout_one, 15);
        sViewsWithIds.put(R.id.layout_checkbox, 16);
        sViewsWithIds.put(R.id.checked_tv, 17);
        sViewsWithIds.put(R.id.tutorial_view, 18);
        sViewsWithIds.put(R.id.bottom_line_title, 19);
        sViewsWithIds.put(R.id.audio_play_pause, 20);
        sViewsWithIds.put(R.id.view2, 21);
        sViewsWithIds.put(R.id.scroll_two, 22);
        sViewsWithIds.put(R.id.layout_two, 23);
        sViewsWithIds.put(R.id.img_calendar, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Has a binding expression but no ID, so it is reachable only through slot 5 and is kept here
     * rather than in the base class.
     */
    @NonNull
    private final TextView mboundView5;

    public FragmentSaveHootStepsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentSaveHootStepsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its base parameter expects. For example, slot 6 becomes
        // the GoEditText title and slot 8 the ActionEditText description, so a layout using other
        // classes there would fail here with a ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[20]
            , (TextView) bindings[7]
            , (View) bindings[19]
            , (android.support.v7.widget.SwitchCompat) bindings[17]
            , (TextView) bindings[9]
            , (ActionEditText) bindings[8]
            , (GoEditText) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[12]
            , (ImageView) bindings[24]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[23]
            , (RelativeLayout) bindings[13]
            , (ScrollView) bindings[14]
            , (ScrollView) bindings[22]
            , (android.support.v7.widget.Toolbar) bindings[11]
            , (RelativeLayout) bindings[10]
            , (View) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[21]
            );
        // Clears the tags mapBindings read from each tagged view, now that the views are held in
        // fields.
        this.audioRecycler.setTag(null);
        this.edtHootDate.setTag(null);
        this.edtHootDescription.setTag(null);
        this.edtHootTitle.setTag(null);
        this.headerTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCheckBox.setTag(null);
        this.tvNext.setTag(null);
        this.tvSave.setTag(null);
        // Stores this binding on the root so that a later bind on that view can find it.
        setRootTag(root);
        // Sets the dirty bit so that the first rebind applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 overwrites the all-ones starting value, leaving a single pending
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since the layout binds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With zero local fields there is nothing to observe, so no field change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags inside the lock, so an invalidateAll during the font
            // calls re-sets the bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the bit is set, the nine calls cover slots 1 to 9, one for each tagged view except
        // the root.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.audioRecycler, "montserrat_light");
            Bindings.setFont(this.edtHootDate, "montserrat_light");
            Bindings.setFont(this.edtHootDescription, "montserrat_light");
            Bindings.setFont(this.edtHootTitle, "montserrat_light");
            Bindings.setFont(this.headerTitle, "montserrat_light");
            Bindings.setFont(this.mboundView5, "montserrat_light");
            Bindings.setFont(this.tvCheckBox, "montserrat_light");
            Bindings.setFont(this.tvNext, "montserrat_light");
            Bindings.setFont(this.tvSave, "montserrat_light");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
