/*
 * Binds the sign-up form: the constructor gathers its views into slots, passes them by position to
 * the superclass fields and sets the dirty bit. The binding runtime then calls executeBindings,
 * which gives the eight tagged views the app font. Fonts are applied again only after another
 * invalidateAll. There are no variables or observed fields, so the one dirty bit is all the state
 * these methods share.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.ui.MaterialRippleLayout;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.utils.fontbinding.Bindings;

/**
 * Applies the app font to the texts of the last sign-up step.
 */
public class ActivityUsernameBindingImpl extends ActivityUsernameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with only an id take slots 9 to 19, after the root and the eight tagged views in
        // slots 0 to 8. For example, userPicSDV gets slot 9, which is cast below to the last
        // superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userPicSDV, 9);
        sViewsWithIds.put(R.id.clearUsername, 10);
        sViewsWithIds.put(R.id.emailLayout, 11);
        sViewsWithIds.put(R.id.clearEmail, 12);
        sViewsWithIds.put(R.id.passwordLayout, 13);
        sViewsWithIds.put(R.id.showPassword, 14);
        sViewsWithIds.put(R.id.clearPassword, 15);
        sViewsWithIds.put(R.id.showConfirmPassword, 16);
        sViewsWithIds.put(R.id.clearConfirmPassword, 17);
        sViewsWithIds.put(R.id.chkTermsService, 18);
        sViewsWithIds.put(R.id.rpl_account_login, 19);
    }

    public ActivityUsernameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty is the highest slot, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityUsernameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts go by position, so each index must match the superclass parameter it fills. A
        // local field count of zero means nothing is observed.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (CheckBox) bindings[18]
            , (ImageView) bindings[17]
            , (ImageView) bindings[12]
            , (ImageView) bindings[15]
            , (ImageView) bindings[10]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[11]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[13]
            , (MaterialRippleLayout) bindings[19]
            , (CheckBox) bindings[16]
            , (CheckBox) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (SimpleDraweeView) bindings[9]
            );
        // Only views found through binding tags have their tag cleared, which leaves it free for
        // other use. Views with only an id, such as the checkboxes, keep theirs.
        this.btnSignUpNext.setTag(null);
        this.edtConfirmPass.setTag(null);
        this.inputEmail.setTag(null);
        this.inputPassword.setTag(null);
        this.inputUsername.setTag(null);
        this.layoutUsername.setTag(null);
        this.termsTV.setTag(null);
        this.tvSignIn.setTag(null);
        this.tvUsernameSubtitle.setTag(null);
        // The root tag lets DataBindingUtil find this binding from its view. invalidateAll then
        // schedules the first font pass.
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
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id and value is reported as accepted.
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
        // The flags are copied and cleared under the lock, so an invalidateAll during the pass
        // sets the bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor leaves the bit set, so the first pass applies the fonts. A pass with the
        // bit clear changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            Bindings.setFont(this.btnSignUpNext, "montserrat_light");
            Bindings.setFont(this.edtConfirmPass, "montserrat_light");
            Bindings.setFont(this.inputEmail, "montserrat_light");
            Bindings.setFont(this.inputPassword, "montserrat_light");
            Bindings.setFont(this.inputUsername, "montserrat_light");
            Bindings.setFont(this.termsTV, "montserrat_light");
            Bindings.setFont(this.tvSignIn, "montserrat_light");
            Bindings.setFont(this.tvUsernameSubtitle, "montserrat_light");
        }
    }
    // dirty flag; 0x1L: apply the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
