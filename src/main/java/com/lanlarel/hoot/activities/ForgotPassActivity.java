/*
 * Lets a user ask for a password reset by entering an email address and sending it to the
 * forgot-password endpoint. The keyboard Done action and the submit button follow the same path:
 * validate the field, hide the keyboard, pass false to enableDisableView for the submit button,
 * then call forgotPasswordService. That method checks the network, shows a progress dialog and
 * enqueues a Retrofit call. Every callback branch passes true to enableDisableView again. On
 * status "1" the field is cleared, the server message is toasted and LoginActivity is opened. The
 * pending call is kept in a field so onDestroy can cancel it.
 */
package com.lanlarel.hoot.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.app.HootValidations;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.ui.NoSpaceAllowFilter;
import com.lanlarel.hoot.utils.HLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used only as the log tag in the request's onFailure.
     */
    private String TAG = ForgotPassActivity.class.getSimpleName();

    private ImageView clearEmail;
    private EditText edtInputEmail;
    private Button btn_forgot_pass_submit;
    /**
     * Reassigned on each submit, so onDestroy cancels only the most recent request.
     */
    private Call<CommonCheckResponse> forgotPasswordCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned binding is discarded; every view below is looked up with findViewById
        // instead.
        DataBindingUtil.setContentView(this, R.layout.activity_forgot_pass);

        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);

        clearEmail = findViewById(R.id.clearEmail);
        btn_forgot_pass_submit = findViewById(R.id.btn_forgot_pass_submit);

        edtInputEmail = findViewById(R.id.inputEmail);
        // Filters run in array order, NoSpaceAllowFilter first, then LengthFilter caps the field
        // at 100 characters.
        edtInputEmail.setFilters(new InputFilter[]{new NoSpaceAllowFilter(), new InputFilter.LengthFilter(100),});

        edtInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed (returns true); any other action returns false
                // so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    HootUtils.disableDoubleClick(v);
                    if (HootValidations.validateEmail(ForgotPassActivity.this, edtInputEmail)) {
                        HootUtils.hideSoftKeyboard(ForgotPassActivity.this, edtInputEmail);
                        clearEmail.setVisibility(View.VISIBLE);
                        // enableDisableView gets false before the request, and every exit path of
                        // forgotPasswordService passes true again.
                        HootUtils.enableDisableView(btn_forgot_pass_submit, false);

                        forgotPasswordService();
                    } else {
                        clearEmail.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
        edtInputEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs on every edit and its result is ignored. For any non-empty text
                // the error and the compound drawables are cleared right after, so an error set by
                // validateEmail stays visible only while the field is empty.
                HootValidations.validateEmail(ForgotPassActivity.this, edtInputEmail);
                if (s.toString().length() > 0) {
                    edtInputEmail.setError(null);
                    // Passing 0 for all four positions removes every compound drawable from the
                    // field.
                    edtInputEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    clearEmail.setVisibility(View.VISIBLE);
                } else {
                    clearEmail.setVisibility(View.GONE);
                }
            }
        });

        btn_forgot_pass_submit.setOnClickListener(this);
        clearEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        HootUtils.disableDoubleClick(v);
        switch (v.getId()) {

            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.btn_forgot_pass_submit:
                // The keyboard is hidden before validation, so it closes whether or not the email
                // passes.
                HootUtils.hideSoftKeyboard(ForgotPassActivity.this, btn_forgot_pass_submit);

                if (!HootValidations.validateEmail(ForgotPassActivity.this, edtInputEmail)) {
                    clearEmail.setVisibility(View.GONE);
                } else {
                    clearEmail.setVisibility(View.VISIBLE);
                    HootUtils.enableDisableView(btn_forgot_pass_submit, false);
                    forgotPasswordService();
                }
                break;
            case R.id.clearEmail:
                // Setting empty text fires afterTextChanged, which hides clearEmail because the
                // length is then zero.
                edtInputEmail.setText("");
                break;
        }
    }

    private void forgotPasswordService() {
        // Offline, the button gets true again and the method returns before showing the progress
        // dialog, so nothing is left to hide.
        if (!HootUtils.isNetworkAvailable(ForgotPassActivity.this)) {
            HootUtils.enableDisableView(btn_forgot_pass_submit, true);
            return;
        }

        HootUtils.showProgressDialog(ForgotPassActivity.this, "");

        // The request carries the field's text as it is at the moment of the call.
        forgotPasswordCall = HootController.getInstance().getHootApiEndpoint().ForgotPassword(edtInputEmail.getText().toString());
        forgotPasswordCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // A null status is mapped to "" because switching on a null String throws
                    // NullPointerException; "" falls to the default toast.
                    switch (status == null ? "" : status) {
                        case "1":
                            edtInputEmail.setText("");
                            HootUtils.showToast(ForgotPassActivity.this, message);
                            // LoginActivity is started without finishing this activity; only the
                            // exit transition is applied.
                            startActivity(new Intent(ForgotPassActivity.this, LoginActivity.class));
                            HootUtils.overridePendingTransitionExit(ForgotPassActivity.this);
                            break;
                        case "2":
                        case "3":
                            HootUtils.showToast(ForgotPassActivity.this, message);
                            break;

                        default:
                            HootUtils.showToast(ForgotPassActivity.this, message);
                    }
                } else {
                    // For non-successful HTTP replies, the INTERNAL_SERVER_ERROR code gets the
                    // generic retry string. Otherwise the HTTP reason phrase is shown when a body
                    // is present, and the generic string when it is not.
                    if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(ForgotPassActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else if (response.body() != null) {
                        HootUtils.showToast(ForgotPassActivity.this, response.message());
                    } else {
                        HootUtils.showToast(ForgotPassActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
                // Runs after every response branch, so the dialog always closes and the button
                // always gets true again.
                HootUtils.hideProgressDialog(ForgotPassActivity.this);
                HootUtils.enableDisableView(btn_forgot_pass_submit, true);
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // On a network failure the dialog is hidden and the button re-enabled.
                HootUtils.enableDisableView(btn_forgot_pass_submit, true);
                HootUtils.hideProgressDialog(ForgotPassActivity.this);
                // Retrofit reports a cancelled call through onFailure, so a cancel from onDestroy
                // stays silent instead of showing a toast on a closing screen.
                if (!call.isCanceled()) {
                    HootUtils.showToast(ForgotPassActivity.this,
                            getString(R.string.err_failure_try_after_some_time));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HootUtils.overridePendingTransitionExit(ForgotPassActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This activity extends AppCompatActivity directly, so it reports resume and pause to
        // HootController itself and skips HootrBaseActivity's folder and token checks.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The call is cancelled only if it exists and was not already cancelled.
        if (forgotPasswordCall != null && !forgotPasswordCall.isCanceled())
            forgotPasswordCall.cancel();
    }
}
