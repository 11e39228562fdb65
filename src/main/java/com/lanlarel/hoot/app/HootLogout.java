package com.lanlarel.hoot.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.LoginActivity;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends the session: logs the device off on the server, signs out of Facebook and Google, forgets
 * the user and the tokens, and opens the login screen on a fresh task.
 */
public class HootLogout {

    private static final String TAG = HootLogout.class.getSimpleName();

    public static void logoutUser(Context context) {
        logoutUser(context, false);
    }

    /**
     * The session is cleared only once the server has answered (or failed), because the log-off
     * call still needs the stored token. showProgress keeps a dialog up meanwhile, for a log-out
     * the user asked for.
     */
    public static void logoutUser(final Context context, final boolean showProgress) {
        RegisterUserResponse user = HootUtils.getUser(context);
        if (user == null || user.getData() == null) {
            clearSessionAndOpenLogin(context);
            return;
        }
        if (showProgress) {
            HootUtils.showProgressDialog(context, context.getString(R.string.msg_please_wait));
        }
        String deviceToken = HootPref.getApplicationPreferences(context, HootConstants.PREF_DEVICETOKEN, "");
        HootController.getInstance().getHootrAuthorisedService().LogOff(user.getData().get_Id(), deviceToken)
                .enqueue(new Callback<CommonCheckResponse>() {
                    @Override
                    public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                        finish();
                    }

                    @Override
                    public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                        HLog.e(TAG, "LogOff: ", t);
                        finish();
                    }

                    private void finish() {
                        if (showProgress) {
                            HootUtils.hideProgressDialog(context);
                        }
                        clearSessionAndOpenLogin(context);
                    }
                });
    }

    /**
     * Everything but the device's push token goes, so the next sign-in still sends it.
     */
    static void clearSessionAndOpenLogin(Context context) {
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            HLog.e(TAG, "Facebook logOut: ", e);
        }
        try {
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        } catch (Exception e) {
            HLog.e(TAG, "Google signOut: ", e);
        }
        SessionManager.getInstance(context).deleteSession();
        String deviceToken = HootPref.getApplicationPreferences(context, HootConstants.PREF_DEVICETOKEN, "");
        HootPref.clearAllSharedPreference(context);
        HootPref.setApplicationPreferences(context, HootConstants.PREF_DEVICETOKEN, deviceToken);

        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            HootUtils.overridePendingTransitionEnter((Activity) context);
        }
    }
}
