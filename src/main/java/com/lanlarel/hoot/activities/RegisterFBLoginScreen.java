/*
 * Lets a registered user link a Facebook or Google account, or skip straight to the home screen.
 * Facebook login runs through LoginManager, whose results reach the FacebookCallback registered in
 * initFacebookSdk; on success the Facebook user id and token are sent to the app server. Google
 * sign-in starts the Google Sign-In intent, and onActivityResult passes the result to
 * RetrieveTokenTask, which fetches an OAuth token off the main thread and then calls
 * authenticateWithGoogle. Both server calls go through Retrofit and map the reply status to a
 * friends-list screen, a toast, an alert or a return to login; onDestroy cancels any call still
 * running.
 */
package com.lanlarel.hoot.activities;

import android.accounts.Account;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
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
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;

import java.io.IOException;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFBLoginScreen extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "RegisterFBLoginScreen";
    private RelativeLayout skipLayout;
    private ImageView btnfblogin;
    private ImageView btn_googleLogin;
    /**
     * Request code for Google sign-in.
     */
    private static final int RC_SIGN_IN = 5600;
    /**
     * Request code for the consent screen that a recoverable auth error asks the user for.
     */
    private static final int RC_RECOVER_AUTH = 5601;
    /**
     * Receives Facebook login results; onActivityResult forwards every result to it, which is what
     * makes the FacebookCallback registered in initFacebookSdk run.
     */
    private CallbackManager callbackManager;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the Facebook server call, kept so onDestroy can cancel it.
     */
    private Call<CommonCheckResponse> fbFriendsListCall;
    /**
     * Holds the Google server call, despite its name; it is likewise kept only for cancellation in
     * onDestroy.
     */
    private Call<CommonCheckResponse> fbFriendsList;
    private AccessTokenTracker tracker;
    /**
     * Account whose token fetch hit a recoverable auth error; when the consent screen returns
     * under RC_RECOVER_AUTH with OK, the fetch is retried for this account.
     */
    private GoogleSignInAccount pendingGoogleAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar and Navigation bar hide
        HootUtils.hideStatusbar(this);

        DataBindingUtil.setContentView(this, R.layout.activity_register_fb_login);
        // initView must run before initListener, which sets listeners on the views it looks up.
        initView();
        initListener();

        setupGoogleSignIn();
    }


    private void setupGoogleSignIn() {
        // Asks for extra scopes plus a server auth code and an ID token for the same web client
        // id, along with the account id and email.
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
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends unresolved connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        }
    }


    private void initView() {
        skipLayout = findViewById(R.id.skipLayout);
        btnfblogin = findViewById(R.id.btn_fblogin);
        btn_googleLogin = findViewById(R.id.btn_googleLogin);
    }

    private void initListener() {
        skipLayout.setOnClickListener(this);
        btnfblogin.setOnClickListener(this);
        btn_googleLogin.setOnClickListener(this);
        // Runs during onCreate, so callbackManager exists before any result reaches
        // onActivityResult.
        initFacebookSdk();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        HootUtils.disableDoubleClick(v);
        switch (v.getId()) {
            case R.id.skipLayout:
                openHomePage();
                break;
            case R.id.btn_fblogin:
                facebookLogin();
                break;
            case R.id.btn_googleLogin:
                // Without a network the tap is dropped without any message.
                if (!HootUtils.isNetworkAvailable(this)) {
                    return;
                }
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                // The result comes back through onActivityResult under RC_SIGN_IN.
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
        }
    }

    private void facebookLogin() {
        if (!HootUtils.isNetworkAvailable(this)) {
            return;
        }
        // Requests public_profile and user_friends; the outcome reaches the FacebookCallback
        // through callbackManager once onActivityResult forwards it.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
    }

    private void handleSignInResult(GoogleSignInResult result) {
        HLog.d(TAG, "handleSignInResult:" + result.isSuccess());
        // Only a successful result with an account starts the token fetch; any other outcome signs
        // the Google client out and hides the progress dialog that onActivityResult showed.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                new RetrieveTokenTask(acct).execute();
            } else {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
            }
        } else {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
        }
    }

    /**
     * Sends the app user id, the Google account id and the OAuth token to the server. It returns
     * early, leaving the progress dialog up, when the stored user has no id or HootController
     * gives no instance.
     */
    private void authenticateWithGoogle(String userId, String authToken) {
        String appUserId = HootUtils.getUser(this).getData().get_Id();
        if (appUserId == null) {
            return;
        }
        HootController authorisedService = HootController.getInstance();
        if (authorisedService == null) {
            return;
        }

        // Stored in fbFriendsList so that onDestroy can cancel it.
        fbFriendsList = HootController.getInstance().getHootrAuthorisedService()
                .GoogleAuthenticationForAppUsers(HootUtils.getUser(this).getData().get_Id(),
                        userId, authToken);

        fbFriendsList.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                // A successful HTTP reply with a body is dispatched on its status string, and a
                // null status becomes the empty string and so reaches the default toast. Otherwise
                // UNAUTHORISED logs the user out, CLEAN_DB_BAD_REQUEST and other codes that carry
                // a body toast the HTTP message, and INTERNAL_SERVER_ERROR and bodiless codes
                // toast a generic retry message.
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1":
                            // Status 1 opens RegisterGoogleFriendsList through showFriendsList.
                            showFriendsList("G");
                            break;
                        case "2":
                            HootUtils.showToast(RegisterFBLoginScreen.this, message);
                            break;
                        case "3":
                            // isFinishing keeps the alert from being shown on an activity that is
                            // closing; the OK button signs out of the Google client if it is
                            // connected.
                            if (!isFinishing()) {
                                DialogUtils.createDialog(RegisterFBLoginScreen.this,
                                        getString(R.string.title_alerts),
                                        message,
                                        0,
                                        false,
                                        getString(R.string.cwac_cam2_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface,
                                                                int i) {
                                                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                                }
                                                dialogInterface.dismiss();
                                            }
                                        },
                                        true,
                                        null,
                                        null,
                                        false,
                                        "",
                                        null).show();
                            }
                            break;
                        case "5":
                            // Status 5 hands control to HootUtils.backToLogin.
                            HootUtils.backToLogin(RegisterFBLoginScreen.this);
                            break;
                        default:
                            HootUtils.showToast(RegisterFBLoginScreen.this, message);
                            break;
                    }
                } else if (response.code() == HootConstants.UNAUTHORISED) {
                    //Give a logout and force user to type again
                    HootLogout.logoutUser(RegisterFBLoginScreen.this);
                } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                    HootUtils.showToast(RegisterFBLoginScreen.this, response.message());
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(RegisterFBLoginScreen.this,
                            getResources().getString(R.string.err_failure_try_after_some_time));
                } else if (response.body() != null) {
                    HootUtils.showToast(RegisterFBLoginScreen.this, response.message());
                } else {
                    HootUtils.showToast(RegisterFBLoginScreen.this,
                            getResources().getString(R.string.err_failure_try_after_some_time));
                }
                // Runs after every branch above, so the progress dialog never stays up once a
                // reply arrives.
                HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                // A cancelled call only logs and hides the progress dialog.
                HLog.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    HootUtils.showToast(RegisterFBLoginScreen.this,
                            getResources().getString(R.string.err_failure_try_after_some_time));
                }
                HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
            }
        });
    }

    private void initFacebookSdk() {
        callbackManager = CallbackManager.Factory.create();
        // This tracker only copies each new token into the SDK's current slot; onDestroy stops it.
        tracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                AccessToken.setCurrentAccessToken(currentAccessToken);
            }
        };
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        HLog.i(TAG, "onSuccess: " + loginResult.toString());
                        // Takes the user id and token from the SDK's current AccessToken, which
                        // the completed login has just set, rather than from loginResult.
                        authenticateWithFacebook(AccessToken.getCurrentAccessToken().getUserId(), AccessToken.getCurrentAccessToken().getToken());
                    }

                    @Override
                    public void onError(FacebookException error) {
                        HLog.i(TAG, "onError: " + error.getMessage());
                        // Error and cancel both only hide progress, leaving the user on this
                        // screen to try again.
                        HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
                    }

                    @Override
                    public void onCancel() {
                        HLog.i(TAG, "onCancel: ");
                        HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
                    }
                });
    }

    /**
     * Follows the same flow as authenticateWithGoogle but also returns early when there is no
     * authorised service; status 1 opens RegisterFBFriendsList and status 3 goes to
     * showErrorAlert, which logs out of Facebook rather than Google.
     */
    private void authenticateWithFacebook(String userId, String authToken) {
        String appUserId = HootUtils.getUser(this).getData().get_Id();
        if (appUserId == null) {
            return;
        }
        HootController authorisedService = HootController.getInstance();
        if (authorisedService == null) {
            return;
        }
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }
        // Stored in fbFriendsListCall so that onDestroy can cancel it.
        fbFriendsListCall = authorisedService.getHootrAuthorisedService()
                .FBAuthenticationForAppUsers(appUserId,
                        userId, authToken);

        fbFriendsListCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1":
                            showFriendsList("F");
                            break;
                        case "2":
                            HootUtils.showToast(RegisterFBLoginScreen.this, message);
                            break;
                        case "3":
                            showErrorAlert("Alert", message);
                            break;
                        case "5":
                            HootUtils.backToLogin(RegisterFBLoginScreen.this);
                            break;
                        default:
                            HootUtils.showToast(RegisterFBLoginScreen.this, message);
                            break;
                    }
                } else if (response.code() == HootConstants.UNAUTHORISED) {
                    //Give a logout and force user to type again
                    HootLogout.logoutUser(RegisterFBLoginScreen.this);
                } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                    HootUtils.showToast(RegisterFBLoginScreen.this, response.message());
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(RegisterFBLoginScreen.this,
                            getResources().getString(R.string.err_failure_try_after_some_time));
                } else if (response.body() != null) {
                    HootUtils.showToast(RegisterFBLoginScreen.this, response.message());
                } else {
                    HootUtils.showToast(RegisterFBLoginScreen.this,
                            getResources().getString(R.string.err_failure_try_after_some_time));
                }
                HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // A cancelled call, such as one stopped in onDestroy, skips the toast and only
                // hides progress.
                if (!call.isCanceled()) {
                    HootUtils.showToast(RegisterFBLoginScreen.this,
                            getResources().getString(R.string.err_failure_try_after_some_time));
                }
                HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
            }
        });
    }

    /**
     * Shows nothing once the activity is finishing. Its OK button logs out of the Facebook SDK, so
     * the next login tap starts a fresh Facebook login instead of reusing the token just rejected.
     */
    private void showErrorAlert(String title, String message) {
        if (!isFinishing()) {
            DialogUtils.createDialog(this,
                    title,
                    message,
                    0,
                    false,
                    getString(R.string.cwac_cam2_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface,
                                            int i) {
                            LoginManager.getInstance().logOut();
                            dialogInterface.dismiss();
                        }
                    },
                    true,
                    null,
                    null,
                    false,
                    "",
                    null).show();
        }
    }

    private void showFriendsList(String loginType) {
        Intent intent = new Intent();
        // F, in any case, selects RegisterFBFriendsList; every other value, such as G, selects
        // RegisterGoogleFriendsList. This activity is not finished, so it stays beneath the list
        // screen.
        if (loginType.equalsIgnoreCase("F")) {
            intent.setClass(RegisterFBLoginScreen.this, RegisterFBFriendsList.class);
        } else {
            intent.setClass(RegisterFBLoginScreen.this, RegisterGoogleFriendsList.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void openHomePage() {
        // Same home navigation as in RegisterFBFriendsList without finish(); NEW_TASK with
        // CLEAR_TASK still removes this activity from the task.
        HootController.getInstance().postAppConfig();
        Bundle homeActivityBundle = new Bundle();
        homeActivityBundle.putInt("noti_data", 0);
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeIntent.putExtra(HootConstants.START_HOME_TUTORIAL, true);
        homeIntent.putExtras(homeActivityBundle);
        startActivity(homeIntent);
        HootUtils.overridePendingTransitionEnter(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Progress is shown for every result, Facebook's included, before dispatch; the handlers
        // each path reaches are what hide it.
        if (!isFinishing()) {
            HootUtils.showProgressDialog(this, getString(R.string.msg_login_authenticating));
        }
        if (requestCode == RC_SIGN_IN) {
            // getSignInResultFromIntent turns the returned data into the result handleSignInResult
            // checks.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == RC_RECOVER_AUTH) {
            // OK with a pending account retries the token fetch; a cancelled consent screen or a
            // missing account only hides progress.
            if (resultCode == RESULT_OK && pendingGoogleAccount != null) {
                new RetrieveTokenTask(pendingGoogleAccount).execute();
            } else {
                HootUtils.hideProgressDialog(this);
            }
        }
        // Forwarded for every request code; for Facebook's own request code this is what runs the
        // FacebookCallback registered in initFacebookSdk.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        HootController.activityResumed();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        // Cancelling an enqueued Retrofit call makes it report onFailure with isCanceled true, so
        // its callback hides progress without a toast.
        if (fbFriendsListCall != null) {
            fbFriendsListCall.cancel();
        }

        if (fbFriendsList != null) {
            fbFriendsList.cancel();
        }
        if (tracker != null) {
            tracker.stopTracking();
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        HLog.d(TAG, "onConnectionFailed" + connectionResult + " " + connectionResult.getErrorMessage());
    }

    /**
     * Fetches an OAuth token for the signed-in Google account and authenticates it with the server.
     */
    private class RetrieveTokenTask extends AsyncTask<Account, Void, String> {
        /**
         * The signed-in account whose Android Account is used for the token request and whose id
         * is sent to the server.
         */
        GoogleSignInAccount account;
        /**
         * Set on the worker thread only for a recoverable error, then read in onPostExecute to
         * decide between the consent screen and an error toast.
         */
        Intent consentIntent;

        private RetrieveTokenTask(GoogleSignInAccount account) {

            this.account = account;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows progress with an empty message for the length of the token fetch.
            HootUtils.showProgressDialog(RegisterFBLoginScreen.this, "");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected String doInBackground(Account... params) {
            return fetchGoogleToken(params);
        }

        /**
         * Returns null on any auth failure. A recoverable error also keeps the consent screen's
         * intent, which onPostExecute starts under RC_RECOVER_AUTH, so its result goes through
         * onActivityResult again.
         */
        protected String fetchGoogleToken(Account... params) {
            try {
                // GoogleAuthUtil.getToken blocks on the network, which is why it runs from
                // doInBackground; the scope string asks for profile and email access.
                return GoogleAuthUtil.getToken(getApplicationContext(),
                        account.getAccount(),
                        "oauth2:profile email");
            } catch (IOException e) {
                HLog.e(TAG, e.getMessage());
            } catch (UserRecoverableAuthException e) {
                HLog.e(TAG, e.getMessage());
                consentIntent = e.getIntent();
                // pendingGoogleAccount is an outer field written from the worker thread and read
                // later in onActivityResult when the consent screen returns.
                pendingGoogleAccount = account;
            } catch (GoogleAuthException e) {
                HLog.e(TAG, e.getMessage());
            }
            return null;
        }

        protected void onPostExecute(String accessToken) {
            super.onPostExecute(accessToken);
            HLog.d(TAG, "onPostExecute: token " + (accessToken != null ? "received" : "missing"));
            // A non-empty token is stored under GOOGLE_AUTH_TOKEN before the server call. A null
            // or empty token hides progress, starts the consent screen a recoverable error asked
            // for or else shows an error, and signs out of a connected client.
            if (!HootUtils.isNullOrEmpty(accessToken)) {
                HootPref.setApplicationPreferences(RegisterFBLoginScreen.this,
                        "GOOGLE_AUTH_TOKEN",
                        accessToken);
                // account.getId is the Google account id sent to the server along with the token.
                authenticateWithGoogle(account.getId(), accessToken);
            } else {
                HootUtils.hideProgressDialog(RegisterFBLoginScreen.this);
                if (consentIntent == null) {
                    HootUtils.showToast(RegisterFBLoginScreen.this,
                            getResources().getString(R.string.err_failure_try_after_some_time));
                } else {
                    startActivityForResult(consentIntent, RC_RECOVER_AUTH);
                }
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }
            }
        }
    }
}
