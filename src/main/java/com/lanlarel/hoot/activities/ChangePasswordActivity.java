/*
 * Lets a signed-in user change their password from three fields: old, new and confirmation. Each
 * field shows its clear icon only while it holds text. Submit runs the local checks in
 * isFieldsValid and, only if they pass and the network is available, sends the stored user id,
 * email, old and new password through an authorised service call. The pending call is kept in a
 * field so onDestroy can cancel it, and the callback branches on the body's status string or the
 * HTTP code to show a message, close the screen, return to login or log out.
 */
package com.lanlarel.hoot.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.app.HootValidations;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.utils.HLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends HootrBaseActivity implements View.OnClickListener{
    private EditText edtOldPassword, edtNewPassword, edtConfirmPassword;
    private ImageView imgClearOldPassword, imgClearNewPassword, imgClearConfirmPassword;
    private String TAG = ChangePasswordActivity.class.getSimpleName();
    /**
     * Holds the latest request only; each submit reassigns it, so onDestroy cancels whichever call
     * was made last.
     */
    private Call<CommonCheckResponse> changePasswordCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is not kept; views are looked up in initView, which must run after
        // this line or findViewById would find nothing.
        DataBindingUtil.setContentView(this,R.layout.activity_change_password);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause so HootController is told when this screen is in
        // the foreground.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    private void initView() {
        ((TextView) findViewById(R.id.headerTitle)).setText(getString(R.string.change_pass));
        edtOldPassword = findViewById(R.id.oldpassword);
        edtNewPassword = findViewById(R.id.newpassword);
        edtConfirmPassword = findViewById(R.id.confirmpassword);
        imgClearOldPassword = findViewById(R.id.clearoldpassword);
        imgClearNewPassword = findViewById(R.id.clearnewpassword);
        imgClearConfirmPassword = findViewById(R.id.clearconfirmpassword);
        ImageView imgBack = findViewById(R.id.imgBack);
        Button mSubmit = findViewById(R.id.submit);
        imgBack.setOnClickListener(this);
        imgClearOldPassword.setOnClickListener(this);
        imgClearNewPassword.setOnClickListener(this);
        imgClearConfirmPassword.setOnClickListener(this);
        mSubmit.setOnClickListener(this);

        // setFilters replaces any filters set in the layout, so each field ends up with just this
        // one filter.
        edtOldPassword.setFilters(new InputFilter[]{new NoInitialSpaceFilter()});
        edtNewPassword.setFilters(new InputFilter[]{new NoInitialSpaceFilter()});
        edtConfirmPassword.setFilters(new InputFilter[]{new NoInitialSpaceFilter()});

        // Each watcher is given the field it watches, so afterTextChanged can tell the three
        // fields apart by id.
        edtOldPassword.addTextChangedListener(new MyTextWatcher(edtOldPassword));
        edtNewPassword.addTextChangedListener(new MyTextWatcher(edtNewPassword));
        edtConfirmPassword.addTextChangedListener(new MyTextWatcher(edtConfirmPassword));
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including the clear icons, before the switch picks the action.
        HootUtils.disableDoubleClick(v);
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.submit:
                if (isFieldsValid(edtOldPassword.getText().toString(), edtNewPassword.getText().toString(), edtConfirmPassword.getText().toString())) {
                    changePasswordService();
                }
                break;
            case R.id.clearoldpassword:
                // Clearing the text fires afterTextChanged with empty text, which hides this
                // field's clear icon.
                edtOldPassword.getText().clear();
                break;
            case R.id.clearnewpassword:
                edtNewPassword.getText().clear();
                break;
            case R.id.clearconfirmpassword:
                edtConfirmPassword.getText().clear();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling makes the callback take the cancelled path in onFailure, which shows no toast
        // once the screen is gone.
        if (changePasswordCall != null && !changePasswordCall.isCanceled())
            changePasswordCall.cancel();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without confirmation, then applies the exit animation.
        finish();
        HootUtils.overridePendingTransitionExit(this);
    }

    /**
     * One watcher class serves all three fields; the stored view decides which field's icon and
     * error to update.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.oldpassword:
                    // Any text clears an error shown on the field and shows its icon. Empty text
                    // hides the icon but leaves the error alone. For example, typing "a" into the
                    // new password field shows clearnewpassword.
                    if (editable.toString().length() > 0) {
                        edtOldPassword.setError(null);
                        imgClearOldPassword.setVisibility(View.VISIBLE);
                    } else {
                        imgClearOldPassword.setVisibility(View.GONE);
                    }
                    break;
                case R.id.newpassword:
                    if (editable.toString().length() > 0) {
                        edtNewPassword.setError(null);
                        imgClearNewPassword.setVisibility(View.VISIBLE);
                    } else {
                        imgClearNewPassword.setVisibility(View.GONE);
                    }
                    break;
                case R.id.confirmpassword:
                    if (editable.toString().length() > 0) {
                        edtConfirmPassword.setError(null);
                        imgClearConfirmPassword.setVisibility(View.VISIBLE);
                    } else {
                        imgClearConfirmPassword.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. For example,
     * old "abc", new "x1" and confirm "x2" pass the blank checks and stop at the mismatch message.
     * Blank means exactly "", and the last rule is left to HootValidations.validatePassword on the
     * new-password field.
     */
    private boolean isFieldsValid(String oldPass, String newPass, String cnfPass) {
        if (oldPass.equals("")) {
            HootUtils.showToast(this, getString(R.string.old_password_not_blank));
            return false;
        } else if (newPass.equals("")) {
            HootUtils.showToast(this, getString(R.string.new_password_not_blank));
            return false;
        } else if (cnfPass.equals("")) {
            HootUtils.showToast(this, getString(R.string.confirm_password_not_blank));
            return false;
        } else if (!newPass.equals(cnfPass)) {
            HootUtils.showToast(this, getString(R.string.confirm_password_must_match));
            return false;
        } else {
            return HootValidations.validatePassword(this, edtNewPassword);
        }
    }

    private void changePasswordService() {

        // Without a network no request is made, and changePasswordCall keeps its previous value.
        if (!HootUtils.isNetworkAvailable(this))
            return;


        // The stored user is read twice, for the id here and the email below, and both reads
        // assume getData returns a value.
        String mUser_id = HootUtils.getUser(ChangePasswordActivity.this).getData().get_Id();

        changePasswordCall = HootController.getInstance().getHootrAuthorisedService().ChangePassword(mUser_id,
                HootUtils.getUser(ChangePasswordActivity.this).getData().getEmail(),
                edtOldPassword.getText().toString(),
                edtNewPassword.getText().toString());

        changePasswordCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {

                // Only a successful response with a body reaches the status switch; everything
                // else is handled by HTTP code below.
                if ((response.isSuccessful() && response.body() != null)) {
                    String mStatus = response.body().getStatus();
                    String mMsg = response.body().getMessage();

                    // Switching on a null String would throw, so a missing status is mapped to ""
                    // and falls to the default case.
                    switch (mStatus == null ? "" : mStatus) {
                        // "1" is the only status that closes the screen after showing the server
                        // message. "2", "3" and unknown statuses just show the message, and the
                        // user can retry.
                        case "1":
                            HootUtils.showToast(ChangePasswordActivity.this, mMsg);
                            finish();
                            break;

                        case "2":
                            HootUtils.showToast(ChangePasswordActivity.this, mMsg);
                            break;

                        case "3":
                            HootUtils.showToast(ChangePasswordActivity.this, mMsg);
                            break;

                        // Status "5" goes straight back to login without showing the server
                        // message.
                        case "5":
                            HootUtils.backToLogin(ChangePasswordActivity.this);
                            break;
                        default:
                            HootUtils.showToast(ChangePasswordActivity.this, mMsg);
                            break;

                    }

                } else {
                    // Unauthorised logs the user out. The bad-request code shows the HTTP reason
                    // phrase, and a server error shows the generic retry text.
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(ChangePasswordActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(ChangePasswordActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(ChangePasswordActivity.this,
                                getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        // For any other code, the reason phrase is shown when a body exists;
                        // otherwise the generic retry message is shown.
                        if (response.body() != null) {
                            HootUtils.showToast(ChangePasswordActivity.this, response.message());
                        } else {
                            HootUtils.showToast(ChangePasswordActivity.this, getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                // Failures are logged. A call cancelled in onDestroy shows no message; any other
                // failure tells the user to try again.
                HLog.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    HootUtils.showToast(ChangePasswordActivity.this,
                            getString(R.string.err_failure_try_after_some_time));
                }

            }
        });
    }

    /**
     * onStart and onStop only pass through to the base activity; this screen's foreground
     * reporting happens in onResume and onPause.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
