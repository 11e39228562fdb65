/*
 * Fills the view fields of ActivityLoginBinding from an inflated activity_login tree, and sets
 * montserrat_light on six of its text views. The public constructor maps the tree into seventeen
 * slots with no include table. The private constructor then casts the slots into the inherited
 * fields and into one private TextView. A single dirty bit, guarded by synchronizing on this, is
 * set by invalidateAll and cleared by executeBindings, which applies the fonts. No fields or
 * variables are observed, so nothing else triggers a pass.
 */
package com.lanlarel.hoot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {


    /**
     * The layout has no include tags, so null is passed to mapBindings.
     */
    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable

    private static final SparseIntArray sViewsWithIds;

    static {

        // Views that have ids but no tag go into slots 7 to 16. The tagged views are in slots 0 to
        // 6: loginLayout, inputEmail, inputPassword, btnSignIn, tvForgotPassword, mboundView5 and
        // tvSignUp.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerRL, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.layout_centre, 9);
        sViewsWithIds.put(R.id.clearEmail, 10);
        sViewsWithIds.put(R.id.clearPassword, 11);
        sViewsWithIds.put(R.id.showPassword, 12);
        sViewsWithIds.put(R.id.layout_bottom_login, 13);
        sViewsWithIds.put(R.id.btn_fblogin, 14);
        sViewsWithIds.put(R.id.frameLayout, 15);
        sViewsWithIds.put(R.id.btn_googleLogin, 16);

    }

    /**
     * The field starts as all ones, so hasPendingBindings is true before the first pass. Only bit
     * 0x1 is used.
     */
    private long mDirtyFlags = -1L;

    /**
     * This tagged TextView in slot 5 has no public field, so its font can only be set here.
     */
    @NonNull

    private final TextView mboundView5;


    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The count of 17 is the highest slot, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));

    }


    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // A local field count of 0 means no observable fields are tracked, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[14], (ImageView) bindings[16], (Button) bindings[3], (ImageView) bindings[10], (ImageView) bindings[11], (FrameLayout) bindings[15], (RelativeLayout) bindings[7], (EditText) bindings[1], (EditText) bindings[2], (RelativeLayout) bindings[13], (LinearLayout) bindings[9], (RelativeLayout) bindings[0], (ImageView) bindings[8], (CheckBox) bindings[12], (TextView) bindings[4], (TextView) bindings[6]);
        this.btnSignIn.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPassword.setTag(null);
        this.loginLayout.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvForgotPassword.setTag(null);
        this.tvSignUp.setTag(null);
        setRootTag(root);
        invalidateAll();

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            // The single bit is set and a pass is scheduled. There is no nested binding to
            // invalidate.
            mDirtyFlags = 0x1L;

        }

        requestRebind();

    }


    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        // With no included layouts, the dirty bits alone decide whether work is pending.
        return false;

    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // The snapshot is taken and the field cleared under the lock, so an invalidateAll that
            // arrives during the pass sets 0x1 again and gets its own pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }


        // For example, the initial -1 or a value of 0x1 from invalidateAll passes this test, so
        // all six views get the font. A snapshot of 0 makes the whole method do nothing.
        if ((dirtyFlags & 0x1L) != 0) {


            Bindings.setFont(this.btnSignIn, "montserrat_light");


            Bindings.setFont(this.inputEmail, "montserrat_light");


            Bindings.setFont(this.inputPassword, "montserrat_light");


            Bindings.setFont(this.mboundView5, "montserrat_light");


            Bindings.setFont(this.tvForgotPassword, "montserrat_light");


            Bindings.setFont(this.tvSignUp, "montserrat_light");


        }

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {


        // No variables are declared, so any id returns true and the value is ignored.
        boolean variableSet = true;


        return variableSet;

    }


}
