/*
 * First step of sign-up. It collects a full name and an email, validates them locally, asks the
 * server whether the email is taken, and opens UserNameActivity with the entered values when the
 * address is free. Local checks run on focus loss, editor actions, typing and taps. Several of
 * these start the server check in validateEmailFromHootrDB, but it advances only while
 * isNextBtnClick is set. Each reply or failure of that check resets the flag and re-enables the
 * next button, which submitForm disabled. A global layout listener hides rpl_account while a large
 * part of the window is covered.
 */
package com.lanlarel.hoot.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.app.HootValidations;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.ui.MaterialRippleLayout;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.ui.NoSpaceAllowFilter;
import com.lanlarel.hoot.utils.HLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = SignUpActivity.class.getSimpleName();

    private EditText inputFullName, inputEmail;
    private ImageView clearFullName, clearEmail;
    private Button btnSignUpNext;
    private RelativeLayout signupLayout;
    private HootController hootController;
    private MaterialRippleLayout rpl_account;
    private TextView tvalreadyaccount;
    /**
     * Only submitForm sets this, and each returning email check clears it. While it is true, an
     * email check that reports the address as free opens the next screen.
     */
    private boolean isNextBtnClick = false;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        initView();
        initListener();
        // Assigned after the listeners are attached; validateEmailFromHootrDB dereferences it, so
        // it must be set before any check can run.
        hootController = HootController.getInstance();
    }

    private void initView() {
        signupLayout = findViewById(R.id.signupLayout);
        btnSignUpNext = findViewById(R.id.btnSignUpNext);
        tvalreadyaccount = findViewById(R.id.tv_already_account);
        clearEmail = findViewById(R.id.clearEmail);
        inputEmail = findViewById(R.id.inputEmail);
        inputFullName = findViewById(R.id.inputFullName);
        clearFullName = findViewById(R.id.clearFullName);
        rpl_account = findViewById(R.id.rpl_account);
    }

    private void initListener() {
        inputFullName.setOnFocusChangeListener(new CheckFocusListener());
        inputEmail.setOnFocusChangeListener(new CheckFocusListener());
        inputFullName.addTextChangedListener(new MyTextWatcher(inputFullName));
        inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
        tvalreadyaccount.setOnClickListener(this);
        btnSignUpNext.setOnClickListener(this);
        clearFullName.setOnClickListener(this);
        clearEmail.setOnClickListener(this);
        signupLayout.setOnClickListener(this);
        // The name is capped at 50 characters and the email at 100, each with its own extra filter
        // from the ui package.
        inputFullName.setFilters(new InputFilter[]{new NoInitialSpaceFilter(), new InputFilter.LengthFilter(50)});
        inputEmail.setFilters(new InputFilter[]{new NoSpaceAllowFilter(), new InputFilter.LengthFilter(100)});

        // Returning true consumes the NEXT action, so focus stays on an invalid name; returning
        // false lets the default move to the next field go ahead.
        inputFullName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!HootValidations.validateName(SignUpActivity.this, inputFullName)) {
                        clearFullName.setVisibility(View.GONE);
                        return true;
                    } else {
                        clearFullName.setVisibility(View.VISIBLE);
                        return false;
                    }
                }
                return false;
            }
        });

        // On DONE, a valid email hides the keyboard and runs submitForm, and returning false lets
        // the default handling continue. An invalid email consumes the action.
        inputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    if(HootValidations.validateEmail(SignUpActivity.this, inputEmail)) {
                        HootUtils.hideSoftKeyboard(SignUpActivity.this, inputEmail);
                        submitForm();
                        clearEmail.setVisibility(View.VISIBLE);
                        return false;
                    } else {
                        clearEmail.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });
        // Runs on every layout pass of the tree, so the visibility of rpl_account follows the
        // window as its visible area changes.
        signupLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                signupLayout.getWindowVisibleDisplayFrame(r);
                // Height of the root hidden below the visible frame; with a 2000 px root and
                // r.bottom 1200, heightDiff is 800, above 2000 × 0.15 = 300, so rpl_account is
                // hidden.
                int heightDiff = signupLayout.getRootView().getHeight() - r.bottom;
                if (heightDiff > signupLayout.getRootView().getHeight() * 0.15) {
                    rpl_account.setVisibility(View.GONE);
                } else {
                    rpl_account.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Keyed by the watched view's id; only afterTextChanged acts, and it only toggles errors,
     * icons and clear buttons.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.inputFullName:
                    // Whitespace-only text counts as empty after trim, so it hides the name's
                    // clear button instead of clearing the error.
                    if (s.toString().trim().length() > 0) {
                        inputFullName.setError(null);
                        clearFullName.setVisibility(View.VISIBLE);
                        clearEmail.setVisibility(View.GONE);

                    } else {
                        clearFullName.setVisibility(View.GONE);
                    }
                    break;

                case R.id.inputEmail:
                    // The result is ignored. For non-blank text the error is cleared right after,
                    // and the availability icon from the last server check is removed because the
                    // text it was for has changed.
                    HootValidations.validateEmail(SignUpActivity.this, inputEmail);
                    if (s.toString().trim().length() > 0) {
                        inputEmail.setError(null);
                        inputEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        clearFullName.setVisibility(View.VISIBLE);
                        clearEmail.setVisibility(View.VISIBLE);
                    } else {
                        clearEmail.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override public void onClick(View v) {
        HootUtils.disableDoubleClick(v);
        // disableDoubleClick runs first, so every case below is guarded against a quick second
        // tap.
        switch (v.getId()) {
            // Tapping the background hides the keyboard and checks the email with the server. It
            // advances only while a check started by submitForm is still to answer.
            case R.id.signupLayout:
                HootUtils.hideSoftKeyboard(this, v);
                if (HootValidations.validateEmail(this, inputEmail)) {
                    validateEmailFromHootrDB();
                }
                break;
            case R.id.btnSignUpNext:
                submitForm();
                break;
            case R.id.clearFullName:
                // Setting empty text fires MyTextWatcher, which hides this clear button; clearing
                // the email works the same way.
                inputFullName.setText("");
                break;

            case R.id.clearEmail:
                inputEmail.setText("");
                break;
            case R.id.tv_already_account:
                // Goes through onBackPressed so the exit transition override below also runs.
                onBackPressed();
                break;
        }
    }

    /**
     * Returns without a request when offline, and in that case isNextBtnClick and the next button
     * are left as they are.
     */
    private void validateEmailFromHootrDB() {
        if (!HootUtils.isNetworkAvailable(this)) {
            return;
        }
        // Sends the trimmed email. Status "2" is treated as free and "1" as taken; any other
        // status shows nothing, but the flag is still reset below.
        hootController.getHootApiEndpoint().CheckDuplicateEmail(inputEmail.getText().toString().trim())
                .enqueue(new Callback<CommonCheckResponse>() {
                    @Override public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                HLog.d(TAG, "Response of Check Email" + response.toString());
                                String status = response.body().getStatus();
                                // A free address gets the username_avail icon, and it advances to
                                // UserNameActivity only if submitForm set the flag.
                                if ("2".equals(status)) {
                                    inputEmail.setError(null);
                                    clearEmail.setVisibility(View.GONE);
                                    inputEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.username_avail, 0);
                                    if (isNextBtnClick) {
                                        nextUserNameRegistration();
                                    }
                                } else if ("1".equals(status)) {
                                    clearEmail.setVisibility(View.GONE);
                                    inputEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.username_not_avail, 0);
                                    inputEmail.setError(getString(R.string.err_msg_email_exist));
                                    final Snackbar snackbar = Snackbar.make(signupLayout, getString(R.string.err_msg_email_exist), Snackbar.LENGTH_LONG)
                                            .setAction("OK", new View.OnClickListener() {
                                                @Override public void onClick(View v) {
                                                }
                                            });
                                    snackbar.setActionTextColor(Color.RED);
                                    View snackbarView = snackbar.getView();
                                    // Recolours the message text by looking up the support design
                                    // library's snackbar_text id inside the Snackbar view.
                                    TextView textView = snackbarView.findViewById(android.support.design.R.id.snackbar_text);
                                    textView.setTextColor(Color.YELLOW);
                                    snackbar.show();
                                }
                            } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                                HootUtils.showToast(SignUpActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                            } else if (response.body() != null) {
                                HootUtils.showToast(SignUpActivity.this, response.message());
                            } else {
                                HootUtils.showToast(SignUpActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            HootUtils.showToast(SignUpActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                        // Reached after every response path, including the catch, so a finished
                        // check can never leave the button disabled or the flag set.
                        isNextBtnClick = false;
                        HootUtils.enableDisableView(btnSignUpNext, true);
                    }

                    @Override public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                        HLog.d(TAG, "Error while checking email");
                        // A failed request resets the same state as a response, with no message to
                        // the user.
                        isNextBtnClick = false;
                        HootUtils.enableDisableView(btnSignUpNext, true);
                    }
                });
    }

    /**
     * On losing focus it re-validates the field that lost it, and a valid email also starts a
     * server check; on gaining focus it shows the keyboard for that view.
     */
    private class CheckFocusListener implements View.OnFocusChangeListener {
        @Override public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                switch (v.getId()) {
                    case R.id.inputFullName:
                        if (!HootValidations.validateName(SignUpActivity.this, inputFullName)) {
                            clearFullName.setVisibility(View.GONE);
                        } else {
                            clearFullName.setVisibility(View.VISIBLE);
                        }
                        break;

                    case R.id.inputEmail:
                        if (HootValidations.validateEmail(SignUpActivity.this, inputEmail)) {
                            // This check advances only if a submitForm check is still waiting when
                            // its reply arrives, because it reads the flag at reply time.
                            validateEmailFromHootrDB();
                            clearEmail.setVisibility(View.VISIBLE);
                        } else {
                            clearEmail.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                HootUtils.showSoftKeyboard(SignUpActivity.this, v);
            }
        }
    }

    private void submitForm() {
        // first validate name and email
        // then check on the server whether the email already exists
        // then open username activity and send all data to next activity.
        if (!HootValidations.validateName(this, inputFullName)) {
            return;
        }
        if (!HootValidations.validateEmail(this, inputEmail)) {
            return;
        }
        // Checked here as well as inside validateEmailFromHootrDB, so the flag is never set and
        // the button never disabled when no request can be sent.
        if (!HootUtils.isNetworkAvailable(this)) {
            return;
        }
        // Set before the request; the callback reverses both the flag and the disabled button.
        isNextBtnClick = true;
        HootUtils.enableDisableView(btnSignUpNext, false);
        validateEmailFromHootrDB();
    }

    /**
     * Passes the trimmed name and email with CAME_FROM set to USERNAME_VIA_EMAIL and blank
     * COVER_PIC, PROFILE_PIC and FB_ID extras. This activity is not finished, so back returns to
     * the filled form.
     */
    private void nextUserNameRegistration() {
        Intent intent = new Intent(this, UserNameActivity.class);
        intent.putExtra("FullNAME", inputFullName.getText().toString().trim());
        intent.putExtra("EMAIL", inputEmail.getText().toString().trim());
        intent.putExtra("CAME_FROM", HootConstants.USERNAME_VIA_EMAIL);
        intent.putExtra("COVER_PIC", "");
        intent.putExtra("PROFILE_PIC", "");
        intent.putExtra("FB_ID", "");
        startActivity(intent);
        HootUtils.overridePendingTransitionEnter(this);
    }

    /**
     * The exit transition is applied after the default back handling closes the activity.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        HootUtils.overridePendingTransitionExit(this);
    }

    /**
     * Paired with onPause, so HootController sees a pause for each resume of this activity.
     */
    @Override protected void onResume() {
        super.onResume();
        HootController.activityResumed();
    }

    @Override protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }
}
