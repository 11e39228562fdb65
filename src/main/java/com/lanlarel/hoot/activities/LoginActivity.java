/*
 * Runs the sign-in screen, which offers three ways in: typed credentials sent to the app's API,
 * Facebook login and Google sign-in. Each way ends in a server call that returns a status. On
 * status "1" the returned user is saved through SessionManager and getAppToken starts
 * AppAuthorisationToken, which reports back through onAuthorisationSuccess (opens HomeActivity) or
 * onAuthorisationFail (signs out and drops the session). The two social ways first build a
 * SocialUserProfile and hand it to checkSocialLogin, and both depend on onActivityResult: Google
 * results go to handleSignInResult and then RetrieveTokenTask, and every result is also passed to
 * the Facebook callbackManager. The pending Retrofit calls, the progress dialog and the token
 * tracker are held so that onDestroy can cancel or close them.
 */
package com.lanlarel.hoot.activities;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.app.HootValidations;
import com.lanlarel.hoot.interfaces.IOnAuthorisation;
import com.lanlarel.hoot.models.facebook.SocialUserProfile;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.services.token.AppAuthorisationToken;
import com.lanlarel.hoot.ui.NoSpaceAllowFilter;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;

import java.io.IOException;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the click, Google connection and IOnAuthorisation interfaces itself, so every button,
 * the Google client and AppAuthorisationToken all call back into this one instance.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener, IOnAuthorisation {
    private GoogleApiClient mGoogleApiClient;
    private Button btnsignin;
    private EditText inputEmail, inputPassword;
    private CheckBox showPassword;
    private ImageView clearPassword, clearEmail;
    /**
     * Used both for the Google sign-in intent and for the consent intent that RetrieveTokenTask
     * may launch, so both results come back through the same branch of onActivityResult.
     */
    private static final int RC_SIGN_IN = 7000;
    /**
     * Only fires the Facebook LoginManager callback if onActivityResult forwards results to it,
     * which it does for every request code.
     */
    private CallbackManager callbackManager;
    private String TAG = LoginActivity.class.getSimpleName();
    private RelativeLayout layout_bottom;
    private RelativeLayout loginLayout;
    private ImageView btnGoogleLogin;
    /**
     * Held as fields so onDestroy can cancel requests still in flight; a cancelled call reaches
     * onFailure with isCanceled() true, which suppresses the error toast.
     */
    private Call<RegisterUserResponse> fbLoginCall,loginCall;
    /**
     * Held so it can be stopped in onDestroy.
     */
    private AccessTokenTracker accessTokenTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every view there is found with
        // findViewById.
        DataBindingUtil.setContentView(this,R.layout.activity_login);

        initView();

        // Registers the Facebook result callback during creation, before any login can be started
        // from onClick.
        initFacebookSdk();


        // FirebaseInstanceId.getToken() returns null while no token has been generated yet. Login
        // requests later read this preference back with "" as the default.
        String regId = FirebaseInstanceId.getInstance().getToken();
        HLog.d(TAG, "GCM Id: "+ regId);

        HootPref.setApplicationPreferences(getApplicationContext(),
                HootConstants.PREF_DEVICETOKEN, regId);
    }

    /**
     * Looks up the views, builds the Google client, and wires the click, text, touch,
     * editor-action, checkbox and layout listeners. The suppression covers the touch listener on
     * loginLayout, which never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        loginLayout = findViewById(R.id.loginLayout);

        /*View control and declaration*/
        TextView tvsignup = findViewById(R.id.tv_sign_up);
        // The image with id btn_fblogin starts the Facebook login in onClick.
        ImageView btnLogin = findViewById(R.id.btn_fblogin);
        TextView tvforgotpass = findViewById(R.id.tv_forgot_password);
        btnsignin = findViewById(R.id.btn_sign_in);
        clearPassword = findViewById(R.id.clearPassword);
        inputPassword = findViewById(R.id.inputPassword);
        showPassword = findViewById(R.id.showPassword);
        clearEmail = findViewById(R.id.clearEmail);
        inputEmail = findViewById(R.id.inputEmail);
        layout_bottom = findViewById(R.id.layout_bottom_login);
        btnGoogleLogin = findViewById(R.id.btn_googleLogin);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"),
                        new Scope("https://www.googleapis.com/auth/drive.appdata"),
                        new Scope("https://www.googleapis.com/auth/contacts.readonly"),
                        new Scope("https://www.googleapis.com/auth/user.emails.read"),
                        new Scope("https://www.googleapis.com/auth/userinfo.email"),
                        new Scope("https://www.googleapis.com/auth/user.phonenumbers.read"))
                .requestServerAuthCode(getString(R.string.default_web_client_id))
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestId()
                .requestEmail().build();


        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The Google account is signed out only if the client already reports a connection at this
        // point; otherwise nothing is done.
        if (mGoogleApiClient.isConnected())
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);

        /*Event OnClick*/
        btnGoogleLogin.setOnClickListener(this);
        tvsignup.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvforgotpass.setOnClickListener(this);
        btnsignin.setOnClickListener(this);
        clearEmail.setOnClickListener(this);
        clearPassword.setOnClickListener(this);
        // The password field rejects input through NoSpaceAllowFilter and is capped at 20
        // characters, so pasting 25 characters keeps the first 20.
        inputPassword.setFilters(new InputFilter[]{
                new NoSpaceAllowFilter(), new InputFilter.LengthFilter(20)}); //For password

        // The email or username field has the same space filter and a 100-character cap.
        inputEmail.setFilters(new InputFilter[]{
                new NoSpaceAllowFilter(), new InputFilter.LengthFilter(100)}); //For email

        /*TextWatchers for EditText:inputEmail and inputPassword*/
        inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
        // One MyTextWatcher per field. Each watcher keys on its own view's id to toggle that
        // field's helper icons.
        inputPassword.addTextChangedListener(new MyTextWatcher(inputPassword));

        // Tapping the background hides the keyboard. Returning false leaves the touch unconsumed
        // so the layout's normal handling still runs.
        loginLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HootUtils.hideSoftKeyboard(LoginActivity.this, loginLayout);
                return false;
            }
        });

        inputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key checks only the password here. login() then checks both fields
                // again, so an invalid email still stops the request there.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    HootUtils.hideSoftKeyboard(LoginActivity.this, inputPassword);
                    if (HootValidations.validatePassword(LoginActivity.this, inputPassword)) {
                        clearPassword.setVisibility(View.VISIBLE);
                        showPassword.setVisibility(View.VISIBLE);
                        login();
                    } else {
                        clearPassword.setVisibility(View.GONE);
                        showPassword.setVisibility(View.GONE);
                    }
                    // Returning true marks the Done action as handled. Returning false for other
                    // actions lets the editor handle them.
                    return true;
                }
                return false;
            }
        });


        /*Event Listener for CheckBox:showPassword*/
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state. Unchecked masks the password with dots, and checked
                // shows it as plain text.
                if (!b) {
                    //checkbox is unchecked: mask the password.
                    showPassword.setButtonDrawable(R.drawable.show_pass);
                    inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showPassword.setButtonDrawable(R.drawable.show_pass_active);
                    inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        //Hide the bottom layout while the soft keyboard is shown
        loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Estimates keyboard height as the root height minus the bottom of the visible
                // frame. With a 2000 px root and a frame bottom of 1400, the keypad is 600 px,
                // which is above 15% (300 px), so the bottom layout is hidden. With a frame bottom
                // of 1900, the 100 px gap stays below 300 and the layout is shown.
                Rect r = new Rect();
                loginLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = loginLayout.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) {
                    layout_bottom.setVisibility(View.GONE);
                } else
                    layout_bottom.setVisibility(View.VISIBLE);

            }});
    }

    /*CLick to all button and TextView*/
    @Override
    public void onClick(View v) {
        // Applied to each tapped view before dispatching on its id.
        HootUtils.disableDoubleClick(v);
        switch (v.getId()) {

            case R.id.btn_fblogin:
                // Facebook login is started only when HootUtils reports a network. Otherwise the
                // click returns with no further action here.
                if (!HootUtils.isNetworkAvailable(LoginActivity.this)) {
                    return;
                }
                // The result comes back through onActivityResult into callbackManager, then to the
                // onSuccess, onCancel or onError callbacks registered in initFacebookSdk.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email", "user_photos"));
                break;

            case R.id.clearEmail:
                inputEmail.setText("");
                break;
            case R.id.clearPassword:
                inputPassword.setText("");
                // Emptying the text also makes MyTextWatcher hide both password icons. Hiding
                // showPassword here just does that straight away.
                showPassword.setVisibility(View.GONE);
                break;

            case R.id.tv_forgot_password:
                startActivity(new Intent(this, ForgotPassActivity.class));
                HootUtils.overridePendingTransitionEnter(LoginActivity.this);
                break;
            case R.id.tv_sign_up:
                // Both fields are emptied before sign-up opens, so they are blank if the user
                // comes back to this screen.
                inputEmail.setText("");
                inputPassword.setText("");
                startActivity(new Intent(this, SignUpActivity.class));
                HootUtils.overridePendingTransitionEnter(LoginActivity.this);
                break;
            case R.id.btn_sign_in:
                login();
                break;

            case R.id.btn_googleLogin:
                // The Google result returns to onActivityResult under RC_SIGN_IN. Unlike the
                // Facebook branch, no network check is made first.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);

                break;
            default:
                break;
        }
    }

    /**
     * Required by ConnectionCallbacks. Nothing is done once the Google client connects.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A failed Google connection is only logged. No message is shown to the user.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        HLog.d(TAG, "onConnectionFailed" + connectionResult + " " + connectionResult.getErrorMessage());
    }

    /*MyTextWatcher class for EditText implementation*/
    private class MyTextWatcher implements TextWatcher {
        /**
         * The field this watcher is attached to. afterTextChanged switches on its id so one class
         * can serve both inputs.
         */
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence,
                                      int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.inputEmail:
                    // Any text clears that field's validation error and shows its clear icon. An
                    // empty field hides the icon again.
                    if (editable.toString().length() > 0) {
                        inputEmail.setError(null);
                        clearEmail.setVisibility(View.VISIBLE);
                    } else {
                        clearEmail.setVisibility(View.GONE);
                    }
                    break;
                case R.id.inputPassword:
                    // The show-password checkbox follows the same rule as the clear icon, so
                    // neither is visible while the password field is empty.
                    if (editable.toString().length() > 0) {
                        inputPassword.setError(null);
                        clearPassword.setVisibility(View.VISIBLE);
                        showPassword.setVisibility(View.VISIBLE);
                    } else {
                        showPassword.setVisibility(View.GONE);
                        clearPassword.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * login method is called on click of 'Sign In' button<br/>
     * Here we validate the input fields and make a service call for login authentication.
     */
    private void login() {

        HLog.d(TAG, "login: ");

        // Order: validate both fields, check the network, disable the button, make sure app config
        // is requested, then authenticate. Each early return comes before the button is disabled,
        // so it stays usable.
        if (!HootValidations.validateEmailOrUsername(this, inputEmail))
            return;
        // Password icons are hidden on failure and shown on success, matching the state the
        // Done-key handler sets.
        if (!HootValidations.validatePassword(this, inputPassword)) {
            clearPassword.setVisibility(View.GONE);
            showPassword.setVisibility(View.GONE);
            return;
        } else {
            clearPassword.setVisibility(View.VISIBLE);
            showPassword.setVisibility(View.VISIBLE);
        }
        final String userName = inputEmail.getText().toString().trim();
        final String password = inputPassword.getText().toString().trim();

        if (!HootUtils.isNetworkAvailable(LoginActivity.this)) {
            return;
        }

        // Blocks a second tap while a request is pending. authenticateLogin enables the button
        // again on each of its paths.
        btnsignin.setEnabled(false);

        /*load the app config, if it is not stored yet*/
        if (SessionManager.getInstance(this).getAppConfig() == null)
            HootController.getInstance().getAppConfig(null);

        // User authentication method
        authenticateLogin(userName, password);

    }

    /**
     * authenticateLogin method makes the service call for login<br/>
     * and handles the response.
     */
    private void authenticateLogin(final String userName, final String password) {
        // With no API endpoint available, the button is enabled again and login ends silently.
        if(HootController.getInstance().getHootApiEndpoint() == null) {
            btnsignin.setEnabled(true);
            return;
        }

        //Show Progress dialog
        HootUtils.showProgressDialog(LoginActivity.this, getString(R.string.msg_login_authenticating));
        // Sends the typed name and password along with the stored device token (or "" if none),
        // the device type and the app version.
        loginCall = HootController.getInstance()
                .getHootApiEndpoint()
                .LoginUser(userName, password, HootPref.getApplicationPreferences(this, HootConstants.PREF_DEVICETOKEN, ""), HootConstants.DEVICE_TYPE, HootUtils.getCurrentAppVersion());

        loginCall.enqueue(new retrofit2.Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                HootUtils.hideProgressDialog(LoginActivity.this);
                // A null status is turned into "" before the switch, because switching on a null
                // String throws NullPointerException. An unknown status then falls into the
                // default branch.
                String status = "";

                try {
                    if (response.isSuccessful() && response.body() != null) {
                        HLog.i(TAG, "onResponse: " + response.body());
                        status = response.body().getStatus();
                        switch (status == null ? "" : status) {
                            case "1":
                                // Status "1": the user is saved first, and the token request then
                                // uses the email from that saved user rather than the typed name,
                                // together with the typed password.
                                SessionManager.getInstance(LoginActivity.this).saveUser(response.body());
                                //call current user API
                                getAppToken(HootUtils.getUser(LoginActivity.this).getData().getEmail(), password);
                                break;
                            // Status "2" and any other status are handled alike: the server's
                            // message is shown and the input icons are made visible again.
                            case "2":
                                btnsignin.setEnabled(true);
                                HootUtils.showToast(LoginActivity.this, response.body().getMessage());
                                clearEmail.setVisibility(View.VISIBLE);
                                clearPassword.setVisibility(View.VISIBLE);
                                showPassword.setVisibility(View.VISIBLE);
                                break;
                            default:
                                btnsignin.setEnabled(true);
                                HootUtils.showToast(LoginActivity.this, response.body().getMessage());
                                clearEmail.setVisibility(View.VISIBLE);
                                clearPassword.setVisibility(View.VISIBLE);
                                showPassword.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        // An HTTP status equal to INTERNAL_SERVER_ERROR shows the generic retry
                        // message. For other failures the HTTP reason text is shown only when a
                        // body exists; otherwise the generic message is shown.
                        if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            HootUtils.showToast(LoginActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                            btnsignin.setEnabled(true);

                        } else {
                            btnsignin.setEnabled(true);
                            if (response.body() != null) {
                                HootUtils.showToast(LoginActivity.this, response.message());
                            } else {
                                HootUtils.showToast(LoginActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception thrown while handling the response, such as a missing user in
                    // the saved session, ends in the generic retry toast instead of a crash.
                    e.printStackTrace();
                    HootUtils.showToast(LoginActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
                // Runs after every branch, including status "1", so the button is usable again
                // while the app token is still being fetched.
                btnsignin.setEnabled(true);

            }

            @Override
            public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                HLog.i(TAG, "onFailure: ");
                HootUtils.hideProgressDialog(LoginActivity.this);
                btnsignin.setEnabled(true);
                // Requests cancelled by onDestroy end here quietly; only real failures show the
                // toast.
                if (!call.isCanceled()) {
                    HootUtils.showToast(LoginActivity.this,
                            getString(R.string.err_failure_try_after_some_time));
                }
            }
        });
    }

    private void initFacebookSdk() {
        //Initialize Facebook SDK
        callbackManager = CallbackManager.Factory.create();

        // Creating the tracker starts it tracking. Each token change is set as the current
        // Facebook access token, and onDestroy stops the tracker.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken newAccessToken) {
                AccessToken.setCurrentAccessToken(newAccessToken);
            }
        };
        // On a successful Facebook login, the Graph "/me" profile is fetched asynchronously, then
        // parsed and passed to checkSocialLogin.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                HLog.i(TAG, "onSuccess: " + loginResult.toString());
                Bundle parameters = new Bundle();
                // Requests the profile fields that SocialUserProfile is parsed from, with large
                // picture and cover images.
                parameters.putString("fields", "id,gender,first_name,last_name,email,albums,picture.type(large),cover.type(large)");
                new GraphRequest(loginResult.getAccessToken(), "/me", parameters, HttpMethod.GET, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            HLog.i(TAG, "onSuccess: " + response.getJSONObject().toString());
                            // Any failure here, such as a null JSON object or a missing picture
                            // entry, is caught below. It then hides the dialog and shows the
                            // Facebook error toast.
                            SocialUserProfile userProfile = HootController.getInstance().getGson().fromJson(response.getJSONObject().toString(), SocialUserProfile.class);
                            // When Facebook marks the picture as a silhouette, the URL is blanked
                            // so that generic picture is not passed on as the user's photo.
                            if (userProfile.getPicture().getData().isIs_silhouette()) {
                                userProfile.getPicture().getData().setUrl("");
                            }
                            userProfile.setLogin_type("facebook");
                            // Without a network the dialog is hidden and no login call is made.
                            if (!HootUtils.isNetworkAvailable(LoginActivity.this)) {
                                HootUtils.hideProgressDialog(LoginActivity.this);
                                return;
                            }
                            // true marks the profile as coming from Facebook. The Google path
                            // passes false.
                            checkSocialLogin(userProfile, true);
                        } catch (Exception e) {
                            HootUtils.hideProgressDialog(LoginActivity.this);
                            HootUtils.showToast(LoginActivity.this, getString(R.string.facebook_error));
                            e.printStackTrace();
                        }
                    }
                }).executeAsync();
            }

            @Override
            public void onCancel() {
                HLog.i(TAG, "onCancel: ");
                // Cancel and error only close the progress dialog that onActivityResult showed; no
                // message is shown.
                HootUtils.hideProgressDialog(LoginActivity.this);
            }

            @Override
            public void onError(FacebookException error) {
                HLog.i(TAG, "onError: " + error.getMessage());
                HootUtils.hideProgressDialog(LoginActivity.this);
            }
        });
    }

    /**
     * Check if user is already registered, then direct login, else create a new registration
     * using the social user profile.
     */

    private void checkSocialLogin(final SocialUserProfile userProfile, final boolean isFbUser) {
        // Sends the profile's email, provider id and login type along with the device token,
        // device type and app version. The progress dialog shown in onActivityResult is closed
        // first thing in the response or failure handler.
        fbLoginCall = HootController.getInstance()
            .getHootApiEndpoint()
            .SocialLogin(userProfile.getEmail(), userProfile.getId(),
                HootPref.getApplicationPreferences(this, HootConstants.PREF_DEVICETOKEN, ""),
                HootConstants.DEVICE_TYPE,
                HootUtils.getCurrentAppVersion(), userProfile.getLogin_type());

        fbLoginCall.enqueue(new retrofit2.Callback<RegisterUserResponse>() {
                @Override
                public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                    HootUtils.hideProgressDialog(LoginActivity.this);
                    if(response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        if ("1".equals(status)) {
                            SessionManager.getInstance(LoginActivity.this).saveUser(response.body());
                            HLog.d(TAG, "User Name : " + HootUtils.getUser(LoginActivity.this).getData().getFull_name());
                            // Status "1" saves the returned user, then asks for the app token with
                            // the saved email and a fixed password string instead of a typed one.
                            getAppToken(
                                HootUtils.getUser(LoginActivity.this).getData().getEmail(), "SOCIAL_LOGIN_PASSWORD_PLACEHOLDER");

                        } else if ("2".equals(status)) {
                            // Status "2" leaves this screen to register the social account under a
                            // new user name.
                            createNewUserRegistrationFromSocialMedia(userProfile, isFbUser);
                        } else if ("3".equals(status)) {
                            // Status "3" shows the server's message and signs out of both Facebook
                            // and Google, so the next attempt starts from a fresh provider login.
                            HootUtils.showToast(LoginActivity.this, message);
                            LoginManager.getInstance().logOut();
                            Auth.GoogleSignInApi.signOut(mGoogleApiClient);

                        } else {
                            // Any other status shows the HTTP reason text, not the message from
                            // the body.
                            HootUtils.showToast(LoginActivity.this, response.message());
                        }
                    } else {
                        if(response.code() == HootConstants.INTERNAL_SERVER_ERROR)
                            HootUtils.showToast(LoginActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        else if(response.body() != null)
                            HootUtils.showToast(LoginActivity.this, response.message());
                        else
                            HootUtils.showToast(LoginActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));

                    }
                }

                @Override
                public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                    HLog.i(TAG, "onFailure: ");
                    HootUtils.hideProgressDialog(LoginActivity.this);
                    // As in authenticateLogin, a cancelled call shows no toast.
                    if (!call.isCanceled()) {
                        HootUtils.showToast(LoginActivity.this,
                                getString(R.string.err_failure_try_after_some_time));
                    }
                }
            });



    }

    /*Generate authentication token and redirect main activity*/
    private void getAppToken(String email, String password){
        // Passing this as the last argument routes the outcome to onAuthorisationSuccess or
        // onAuthorisationFail.
        new AppAuthorisationToken(this, email, password, this);
    }

    /*save token refresh date, redirect to main activity and clear other activities*/
    @Override
    public void onAuthorisationSuccess() {
        // Stores the time the token was obtained under TOKEN_REFRESH_DATE before leaving the
        // screen.
        HootPref.setApplicationPreferences(this, HootConstants.TOKEN_REFRESH_DATE, TimeUtils.getCurrentTimeInString());
        Bundle notibundle = new Bundle();  // for normal login
        notibundle.putInt("noti_data", 0);
        // NEW_TASK together with CLEAR_TASK removes this screen and any others from the task, so
        // Back from HomeActivity cannot return here.
        Intent mainIntent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtras(notibundle);
        startActivity(mainIntent);
        HootUtils.overridePendingTransitionEnter(LoginActivity.this);
        finish();
    }

    @Override
    public void onAuthorisationFail() {
        // Signs out of both providers and deletes the session saved on status "1", so a rejected
        // token leaves no logged-in user behind.
        HootUtils.showToast(this, "Invalid Grant");
        LoginManager.getInstance().logOut();
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        SessionManager.getInstance(LoginActivity.this).deleteSession();
    }

    /**
     * If user registers first time, using a social media account, then he will be redirected
     * to create user name screen.
     */
    private void createNewUserRegistrationFromSocialMedia(SocialUserProfile userProfile, boolean isFbUser) {
        // Opens the user-name screen with the profile details as extras. Null email and cover
        // values are replaced with "".
        Intent intent = new Intent(LoginActivity.this, UserNameActivity.class);
        intent.putExtra("FullNAME", userProfile.getFirst_name() + " " + userProfile.getLast_name());
        intent.putExtra("EMAIL", userProfile.getEmail() == null ? "" : userProfile.getEmail());
        // CAME_FROM carries the same constant for both providers. IS_FB_USER tells Facebook and
        // Google apart.
        intent.putExtra("CAME_FROM", HootConstants.USERNAME_VIA_FB);
        intent.putExtra("COVER_PIC", userProfile.getCover() == null ? "" : userProfile.getCover().getSource());
        intent.putExtra("PROFILE_PIC", userProfile.getPicture().getData().getUrl());
        intent.putExtra("FB_ID", userProfile.getId());
        intent.putExtra("IS_FB_USER", isFbUser);
        intent.putExtra("ACCESS_TOKEN", userProfile.getAccess_token());
        // Clearing the task also removes this screen, even though finish() is not called here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        HootUtils.overridePendingTransitionEnter(LoginActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog is shown for every result, including Facebook ones, unless the
        // activity is finishing. Later handlers are responsible for hiding it.
        if(!isFinishing())
        HootUtils.showProgressDialog(LoginActivity.this, getString(R.string.msg_login_authenticating));
        if (requestCode == RC_SIGN_IN ) {
            // Result of the Google sign-in flow
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // When no sign-in result can be read but the result code is OK, as can happen on
            // return from the consent screen, the Google sign-in is launched again. Otherwise the
            // result, even a null one, is handled below.
            if (result == null && resultCode == RESULT_OK)
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
            else
                handleSignInResult(result);
        }
        // Every result is forwarded to the Facebook callbackManager whatever its request code, so
        // the Facebook callbacks still fire after a Google branch has run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the Google account into a SocialUserProfile shaped like the Facebook one and starts
     * the token fetch. A failed, cancelled or unreadable result signs out and closes the dialog.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try
        {
            if (result!=null && result.isSuccess()) {
                // Signed in successfully.
                GoogleSignInAccount acct = result.getSignInAccount();
                if(acct!= null){
                    String personName = acct.getDisplayName();
                    String personGivenName = acct.getGivenName();
                    String personFamilyName = acct.getFamilyName();
                    String personEmail = acct.getEmail();
                    String personId = acct.getId();
                    Uri personPhoto = acct.getPhotoUrl();
                    HLog.e(TAG,"Name: " + personName + "\n" +
                            "personEmail: " + personEmail + "\n" +
                            "personFamilyName: " + personFamilyName + "\n" +
                            "personId: " + personId + "\n" +
                            "personGivenName: " + personGivenName + "\n" +
                            "URL: " + personPhoto);

                    // The dialog is closed before the token task starts, so the later
                    // checkSocialLogin call runs without one on this path.
                    HootUtils.hideProgressDialog(LoginActivity.this);
                    SocialUserProfile userProfile = new SocialUserProfile();
                    userProfile.setId(personId);
                    userProfile.setBio("");
                    userProfile.setBirthday("");
                    userProfile.setEmail(personEmail);
                    userProfile.setFirst_name(personGivenName);
                    userProfile.setLast_name(personFamilyName);
                    userProfile.setLogin_type("google");
                    SocialUserProfile.PictureBean pictureBean = new SocialUserProfile.PictureBean();
                    SocialUserProfile.PictureBean.DataBean data = new SocialUserProfile.PictureBean.DataBean();
                    // Google gives no silhouette flag, so the picture is always treated as a real
                    // photo.
                    data.setIs_silhouette(false);
                    // String.valueOf turns a null photo Uri into the text "null", and that text is
                    // what reaches isNullOrEmptyString when the account has no photo.
                    data.setUrl(HootUtils.isNullOrEmptyString(String.valueOf(personPhoto)));

                    pictureBean.setData(data);
                    userProfile.setPicture(pictureBean);


                    // The account and profile are passed through the constructor, so execute() is
                    // called with no arguments.
                    new RetrieveTokenTask(acct.getAccount(), userProfile).execute();

                } else {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }
            } else {
                // Failure or cancel shows the cancel_btn text as a toast, then signs out and
                // closes the dialog.
                HootUtils.showToast(this,getString(R.string.cancel_btn));
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                HootUtils.hideProgressDialog(LoginActivity.this);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            HootUtils.showToast(this,getString(R.string.cancel_btn));
            HootUtils.hideProgressDialog(LoginActivity.this);
        }
    }


    /**
     * Fetches an OAuth token for the signed-in Google account off the main thread, because
     * GoogleAuthUtil.getToken blocks and must not run on it. The token is then passed on to
     * checkSocialLogin.
     */
    private class RetrieveTokenTask extends AsyncTask<Account, Void, String> {
        Account account;
        SocialUserProfile userProfile;
        /**
         * Set on the background thread when consent is needed and read in onPostExecute. AsyncTask
         * makes writes in doInBackground visible there.
         */
        Intent consentIntent;
        public RetrieveTokenTask(Account acc, SocialUserProfile profile){
            account = acc;
            userProfile = profile;
        }
        @Override
        protected String doInBackground(Account... params) {
            String scope = "oauth2:profile email";
            String token = null;
            try {
                // Asks for a token with the "oauth2:profile email" scope for the account chosen in
                // sign-in.
                token = GoogleAuthUtil.getToken(getApplicationContext(), account, scope);
            } catch (IOException transientEx) {
                // Network or server error
                HLog.e(TAG, transientEx.getMessage());
            } catch (UserRecoverableAuthException e) {
                HLog.e(TAG, e.getMessage());
                // This exception carries an intent the user must complete before a token can be
                // issued. It is kept so the main thread can launch it.
                consentIntent = e.getIntent();
            } catch (GoogleAuthException authEx) {
                HLog.e(TAG, authEx.getMessage());
            }
            // Stays null after any of the caught failures.
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            // Three outcomes: a token continues to the server check, no token and no consent
            // intent shows the generic error, and a pending consent intent is launched.
            if(!HootUtils.isNullOrEmpty(token)) {
                userProfile.setAccess_token(token);
                // Also stored under the GOOGLE_AUTH_TOKEN preference key before the server check.
                HootPref.setApplicationPreferences(LoginActivity.this, "GOOGLE_AUTH_TOKEN", token);
                checkSocialLogin(userProfile, false);
            } else if (consentIntent == null) {
                HootUtils.showToast(LoginActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
            } else {
                // The consent screen is started here, on the main thread.
                startActivityForResult(consentIntent, RC_SIGN_IN);
            }
        }
    }

    /*onResume app and save flag*/
    @Override
    protected void onResume() {
        super.onResume();
        // Tells HootController this screen is in the foreground. onPause clears it again.
        HootController.activityResumed();
    }

    /*onPause app and save flag*/
    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    @Override
    protected void onDestroy() {

        // Cancelling makes each call's onFailure see isCanceled() and skip its toast.
        if( fbLoginCall != null)
            fbLoginCall.cancel();
        if(loginCall != null)
            loginCall.cancel();
        if(accessTokenTracker != null)
            accessTokenTracker.stopTracking();

        // Closes any progress dialog still shown, before the activity is torn down.
        HootUtils.hideProgressDialog(LoginActivity.this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
       // Back sends the whole task to the background instead of finishing this screen, so it is
       // still there when the app is reopened.
       moveTaskToBack(true);
    }
}
