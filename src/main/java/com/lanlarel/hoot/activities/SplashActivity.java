/*
 * Launch screen that decides where the app starts and sends the user there. If a user is already
 * stored and the intent URI contains "HootShare", it treats the launch as a share link: it
 * refreshes the auth token at most once per date, then opens HootDetailActivity. Otherwise it
 * shows the splash animation, stores the Firebase token and waits three seconds. It then checks
 * storage permission, posts the app config and asks the server about updates, which leads to
 * UpdateAppActivity, LoginActivity, a token refresh or HomeActivity. The fields isDeepLink,
 * isReload and userResponse carry state between onCreate, the lifecycle callbacks and the
 * RefreshAuthorisationToken callbacks onSuccess and onFailure.
 */
package com.lanlarel.hoot.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.GetUpdateResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.services.token.RefreshAuthorisationToken;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.TimeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements RefreshAuthorisationToken.Response {

    private String TAG = SplashActivity.class.getSimpleName();
    /**
     * Created only on the non-deep-link path, so it stays null for share links; onDestroy clears
     * its pending runnable so the three-second check cannot run after the activity is gone.
     */
    private Handler handler;
    /**
     * Stored logged-in user; null sends gotoNextScreen to LoginActivity and also turns off
     * share-link handling in onCreate.
     */
    private RegisterUserResponse userResponse;

    /**
     * isDeepLink tells onSuccess whether to open the shared item or the home screen; isReload is
     * set only when the user is sent to app settings, so that onRestart re-runs the update check.
     */
    private boolean isDeepLink, isReload;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage request.
     */
    public int MY_PERMISSIONS_REQUEST_READWRITE_STORAGE = 127;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both SDKs are initialised once per process; the guards skip this when the splash is
        // created again. Fresco must be ready before setContentView inflates the SimpleDraweeView.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }

        // requestWindowFeature must run before setContentView, so these window changes come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_splash);

        //Need to fetch login user for data mapping............
        userResponse = HootUtils.getUser(this);

        /*Check for deep linking*/
        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        HLog.d(TAG, "on create: " + action + " data: " + data);

        // A share link needs both a stored user and a URI containing "HootShare". A logged-out
        // user opening a share link takes the normal splash path and ends at LoginActivity.
        if (userResponse != null && data != null && data.toString().contains("HootShare")) {
            isDeepLink = true;
            /*Refresh app token*/
            if (!TimeUtils.getCurrentTimeInString().equals(HootPref.getApplicationPreferences(this, HootConstants.TOKEN_REFRESH_DATE, "")) &&
                    HootUtils.isNetworkAvailable(this)) {
                // Passing this as the Response listener means the result comes back through
                // onSuccess or onFailure below.
                new RefreshAuthorisationToken(this, this);
            } else {
                openHootDetail(data);
            }

        } else {
            SimpleDraweeView splash_view = findViewById(R.id.splash);
            splash_view.setController(HootController.getInstance().getController());

            /*Get GCM device token*/
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            HLog.d(TAG, "GCM Id: " + deviceToken);
            HootPref.setApplicationPreferences(getApplicationContext(), HootConstants.PREF_DEVICETOKEN, deviceToken);

            handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    // check that the activity is still visible before going on
                    if (!HootController.isActivityVisible()) {
                        SplashActivity.this.finish();
                    } else {
                        checkForPermission();
                    }
                }
            };
            /*3 seconds delay*/
            handler.postDelayed(runnable, 3000L);
        }
    }

    /*Open Hoot Detail*/
    private void openHootDetail(Uri data) {
        String hootUrl = String.valueOf(data);

        /*for Full Short URL*/
        if (hootUrl.contains("com.lanlarel.hoot://")) {
            hootUrl = hootUrl.replace("com.lanlarel.hoot://", "");
            HLog.d(TAG, "contains com.lanlarel.hoot:// replace with blank: " + hootUrl);
        }

        if (hootUrl.contains("?link_click_id=")) {
            // The contains check guarantees that a "?" exists, so index is not negative; the
            // substring drops the query and everything after it.
            int index = hootUrl.lastIndexOf("?");
            hootUrl = hootUrl.substring(0, index);
            HLog.d(TAG, "contains ?link_click_id= get substring : " + hootUrl);
        }

        /*check If Url is not contains Full Url then add http://*/
        if (!hootUrl.contains("http://")) {
            /*append HTTP protocol reference to the beginning of your Branch link string*/
            hootUrl = "http://" + hootUrl;
            HLog.d(TAG, "not contains http:// append http:// : " + hootUrl);
        }

        // Once the share base prefix is removed, the remaining text begins with the hoot id
        // segment.
        hootUrl = hootUrl.replace("http://www.sharelink.example/HootShare/ShareHoot/", "");

        // The user id segment may be missing; the log line reads str[1] only when it is present.
        String str[] = hootUrl.split("/");
        HLog.d(TAG, "Hoot Id : " + str[0] + "\nUser Id : " + (str.length > 1 ? str[1] : ""));

        Intent hootDetailIntent = new Intent(this, HootDetailActivity.class);
        hootDetailIntent.putExtra("CAME_FROM", 3);
        hootDetailIntent.putExtra(HootConstants.HOOT_ID, str[0]);

        // addParentStack follows the parent declared for HootDetailActivity, so Back from the
        // detail screen goes to that parent instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(HootDetailActivity.class);

        // Adds the Intent to the Task Stack
        stackBuilder.addNextIntent(hootDetailIntent);
        stackBuilder.startActivities();
        HootUtils.overridePendingTransitionEnter(this);
        // Finishing keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Below Android M the flow continues at once. From M on, it continues here only if both
     * permissions are already granted. Otherwise checkReadWriteStoragePermission has opened a
     * dialog or a system request, and the flow resumes from onRequestPermissionsResult or
     * onRestart.
     */
    private void checkForPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            HootController.getInstance().postAppConfig();
            /*get getUpdateVersion*/
            checkForAppUpdate();
        } else {
            if (checkReadWriteStoragePermission(this)) {
                HootController.getInstance().postAppConfig();
                /*get getUpdateVersion*/
                checkForAppUpdate();
            }
        }
    }

    /**
     * Returns true only when both read and write storage are granted, or below M where
     * install-time grants apply. Every other case starts a dialog or request and returns false.
     * The context is cast to Activity, so the caller must pass one.
     */
    public boolean checkReadWriteStoragePermission(final Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // shouldShowRequestPermissionRationale is true after an earlier denial. In that
                // case the user is sent to the app's settings screen instead of being prompted
                // again.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.

                    Activity activity = (Activity) context;
                    // The dialog is skipped while the activity is finishing, so it is not attached
                    // to a window that is going away.
                    if (!activity.isFinishing()) {

                        String message, title;

                        title = context.getString(R.string.permission_read_storage);
                        message = context.getString(R.string.permission_readwrite_storage_message);

                        DialogUtils.createDialog(context,
                                title,
                                message,
                                0, false, context.getString(R.string.permission_allow),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        final String packageName = getApplicationContext().getPackageName();
                                        // Set before leaving so that onRestart, on return from
                                        // settings, re-runs checkForAppUpdate.
                                        isReload = true;
                                        try {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.parse("package:" + packageName));
                                            context.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                            context.startActivity(intent);
                                        }
                                    }
                                }, false,
                                null, null, false, "",
                                null).show();
                    }

                } else {

                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READWRITE_STORAGE);
                }
            }
            return false;
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_READWRITE_STORAGE) {
            // The outcome depends on grantResults[0], which is the READ_EXTERNAL_STORAGE entry
            // because it was listed first. The app config is posted only on a grant, but the
            // update check runs either way.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //requested permission
                HootController.getInstance().postAppConfig();

            } else {
                if (getApplicationContext() != null) {
                    HootUtils.showToast(getApplicationContext(), getString(R.string.permission_allow_storage_permission) + " " + getString(R.string.permission_go_to_settings));
                }
            }

            /*get getUpdateVersion*/
            checkForAppUpdate();
        }
    }

    /**
     * Asynchronous Retrofit call. Every outcome either opens UpdateAppActivity or calls
     * gotoNextScreen. Status "1" is the only one that can lead to the update screen.
     */
    private void checkForAppUpdate() {
        HootController.getInstance().getHootApiEndpoint().GetUpdateVersion(HootConstants.DEVICE_TYPE).enqueue(new Callback<GetUpdateResponse>() {
            @Override
            public void onResponse(Call<GetUpdateResponse> call, Response<GetUpdateResponse> response) {
                // The catch sends a missing body, null fields or an unknown package name to
                // gotoNextScreen as well.
                try {
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        GetUpdateResponse.MessageBean bean = response.body().getMessage();
                        String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        // The check compares version names as strings, ignoring case, so any
                        // difference counts as newer. Example: latest "2.1" against installed
                        // "2.0" with isUpdate true opens UpdateAppActivity; with isUpdate false
                        // the app continues normally.
                        if (!bean.getLatest_version().equalsIgnoreCase(currentVersion)) {
                            if (bean.isIsUpdate()) {
                                startActivity(new Intent(SplashActivity.this, UpdateAppActivity.class));
                                HootUtils.overridePendingTransitionEnter(SplashActivity.this);
                                finish();
                            } else {
                                /*Goto Next Screen*/
                                gotoNextScreen();
                            }
                        } else {
                            /*Goto Next Screen*/
                            gotoNextScreen();
                        }
                    } else {
                        /*Goto Next Screen*/
                        gotoNextScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    /*Goto Next Screen*/
                    gotoNextScreen();
                }
            }

            @Override
            public void onFailure(Call<GetUpdateResponse> call, Throwable t) {
                // A network failure does not block startup; the flow continues to the next screen.
                HLog.e(TAG, "onFailure: ", t);
                /*Goto Next Screen*/
                gotoNextScreen();
            }
        });
    }

    /*Goto Next Screen*/
    private void gotoNextScreen() {
        // check that the activity is still visible
        if (!HootController.isActivityVisible()) {
            // If the user has left, the app starts no new screen in the background.
            handler.removeCallbacksAndMessages(null);
            finish();
            return;
        }
        // With no stored user this opens login. Otherwise it applies the same once-per-date
        // refresh rule as the share-link path, and goes home when no refresh is needed.
        if (userResponse == null) {
            startActivity(new Intent(this, LoginActivity.class));
            HootUtils.overridePendingTransitionEnter(this);
            finish();
        } else {
            /*Refresh the app token once a day*/
            String todayDate = TimeUtils.getCurrentTimeInString();
            String tokenRefreshDate =
                    HootPref.getApplicationPreferences(this, HootConstants.TOKEN_REFRESH_DATE, "");

            HLog.d(TAG, "checkForAppUpdate --- Today's Date: " +
                    todayDate + " Stored Date: " + tokenRefreshDate);

            if (!todayDate.equals(tokenRefreshDate) &&
                    HootUtils.isNetworkAvailable(this)) {
                /*Refresh app token*/
                new RefreshAuthorisationToken(this, this);
            } else {
                // get and check the current app token.
                String RefreshAppToken = HootPref.getApplicationPreferences(this, HootConstants.AUTH_TOKEN, "");
                String AuthAppToken = HootPref.getApplicationPreferences(this, HootConstants.REFRESH_TOKEN, "");

                // The log records only whether each stored token is present, never its value.
                HLog.d(TAG, "App Token:" + " RefreshAppToken=" + (TextUtils.isEmpty(RefreshAppToken) ? "missing" : "set")
                        + ", AuthAppToken=" + (TextUtils.isEmpty(AuthAppToken) ? "missing" : "set"));

                Bundle extras = new Bundle();
                // This is the same extra that onSuccess passes to HomeActivity.
                extras.putInt("noti_data", 0);
                startActivity(new Intent(this, HomeActivity.class).putExtras(extras));
                HootUtils.overridePendingTransitionEnter(this);
                finish();
            }
        }
    }

    /**
     * Because super is not called, Back does nothing while the splash is deciding where to go.
     */
    @Override
    public void onBackPressed() {
        //Disabled Back Button
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with activityPaused in onPause to keep HootController.isActivityVisible
        // current.
        HootController.activityResumed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HLog.d(TAG, "onRestart: ");
        // This is true only after the settings dialog sent the user away. The one-second delay
        // then re-runs only the update check, not the permission check.
        if (isReload){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkForAppUpdate();
                }
            },1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    @Override
    public void onSuccess() {
        // Store the current refresh App Token date time.
        HootPref.setApplicationPreferences(this, HootConstants.TOKEN_REFRESH_DATE,
                TimeUtils.getCurrentTimeInString());

        if (isDeepLink) {
            // This is the same URI that onCreate inspected, read again from the launching intent.
            openHootDetail(getIntent().getData());
        } else {
            Bundle extras = new Bundle();
            extras.putInt("noti_data", 0);
            startActivity(new Intent(SplashActivity.this, HomeActivity.class).putExtras(extras));
            HootUtils.overridePendingTransitionEnter(SplashActivity.this);
            finish();
        }
    }

    @Override
    public void onFailure() {
        // A failed token refresh logs the user out instead of continuing.
        HootLogout.logoutUser(this);
    }
}
