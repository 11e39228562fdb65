/*
 * Base activity that supplies a loading dialog and per-resume housekeeping to the screens
 * extending it. onCreate builds the dialog, and the show and get helpers create one if that
 * failed. Each onResume reports to HootController, makes sure the app folders exist and copies
 * assets. Then, when online and a user with data is stored, it compares today's date string with
 * the saved TOKEN_REFRESH_DATE and, if they differ, starts a token refresh and an update check.
 * onSuccess saves today's date so later resumes that day skip the refresh; onFailure logs the user
 * out.
 */
package com.lanlarel.hoot.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.services.CheckForUpdate;
import com.lanlarel.hoot.services.token.RefreshAuthorisationToken;
import com.lanlarel.hoot.ui.LoadingDialog;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.TimeUtils;

public class HootrBaseActivity extends AppCompatActivity implements RefreshAuthorisationToken.Response {
    private String TAG = HootrBaseActivity.class.getSimpleName();

    /**
     * Built in onCreate with false as its second argument; getLoadingDialog builds one with true
     * only if that construction threw.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The exception is only printed, so a failed construction leaves loadingDialog null
            // and the activity keeps starting.
            loadingDialog = new LoadingDialog(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        return loadingDialog;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = getLoadingDialog();
        }
        loadingDialog.showLoadingDialog();
    }

    public void hideLoadingDialog() {
        // Hiding is a no-op if no dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog.hideLoadingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HootController.activityResumed();

        // CopyAssets runs on every resume in all three branches; createAppDataDir runs first
        // whenever either folder check fails.
        if (HootController.getInstance().checkHootFolderExist()) {
            if (HootController.getInstance().checkHootAudioFolderExist()) {
                HootController.getInstance().CopyAssets();
            } else {
                HootController.getInstance().createAppDataDir();
                HootController.getInstance().CopyAssets();
            }
        } else {
            HootController.getInstance().createAppDataDir();
            HootController.getInstance().CopyAssets();
        }

        // The date string is only compared for equality with the stored one, so its format just
        // has to match what onSuccess saves.
        String currentDate = TimeUtils.getCurrentTimeInString();
        String previousDate = HootPref.getApplicationPreferences(this, HootConstants.TOKEN_REFRESH_DATE, "");
        HLog.d(TAG, "onResume --- Today's Date: " + currentDate + " Stored Date: " + previousDate);

        // Returning while offline leaves the stored date untouched, so the refresh is tried again
        // on the next resume with a connection.
        if (!HootUtils.isNetworkAvailable(this)) {
            return;
        }
        if (HootUtils.getUser(this) != null && HootUtils.getUser(this).getData() != null) {
            // Refresh the token and check for updates when the stored refresh date is not today's
            if (!currentDate.equals(previousDate)) {
                // This activity is passed as the RefreshAuthorisationToken.Response listener, so
                // the outcome arrives in onSuccess or onFailure below.
                new RefreshAuthorisationToken(this, this);
                new CheckForUpdate(this, false).execute();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
        HLog.d(TAG, "onPause: ");
    }

    @Override
    public void onSuccess() {
        String currentDate = TimeUtils.getCurrentTimeInString();
        // The value is read back only to log it next to the current date.
        HootPref.setApplicationPreferences(this, HootConstants.TOKEN_REFRESH_DATE, currentDate);
        String currentDateFromPreference = HootPref.getApplicationPreferences(this, HootConstants.TOKEN_REFRESH_DATE, "");
        HLog.d(TAG, "onAuthorisationSuccess --- Today's Date: " + currentDate + " Stored Date: " + currentDateFromPreference);
    }

    @Override
    public void onFailure() {
        // A failed token refresh ends the session for the user.
        HootLogout.logoutUser(this);
    }
}
