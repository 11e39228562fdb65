/*
 * Runs one version query off the main thread and acts on the reply back on the main thread.
 * doInBackground turns any failure into null, and onPostExecute then takes exactly one of four
 * paths: an error toast, an up-to-date toast, the forced update screen or the optional update
 * dialog. The toasts and the dialog appear only when isUserAction is set, and the forced screen
 * opens either way.
 */
package com.lanlarel.hoot.services;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.UpdateAppActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.GetUpdateResponse;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.apprating.PlayStoreUtil;

/**
 * Asks the server for the latest version. A required update opens the update screen, which has no
 * way on. When the user asked (isUserAction), an optional update is offered in a dialog and an
 * up-to-date app says so; the daily check stays silent about both.
 */
public class CheckForUpdate extends AsyncTask<Void, Void, GetUpdateResponse> {

    private static final String TAG = CheckForUpdate.class.getSimpleName();
    /**
     * Only an Activity that is not finishing can show the optional dialog; with any other context
     * that branch does nothing.
     */
    private final Context context;
    private final boolean isUserAction;

    public CheckForUpdate(Context context, boolean isUserAction) {
        this.context = context;
        this.isUserAction = isUserAction;
    }

    @Override
    protected GetUpdateResponse doInBackground(Void... voids) {
        try {
            // execute() blocks this background thread until the reply arrives; Retrofit's body()
            // is null for an unsuccessful HTTP reply, and onPostExecute handles that null.
            return HootController.getInstance().getHootApiEndpoint().GetUpdateVersion(HootConstants.DEVICE_TYPE).execute().body();
        } catch (Exception e) {
            HLog.e(TAG, "GetUpdateVersion: ", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(GetUpdateResponse response) {
        // A thrown exception, a missing body, a missing message and a status other than STATUS_ONE
        // (case ignored) all end here the same way.
        if (response == null || response.getMessage() == null || !HootConstants.STATUS_ONE.equalsIgnoreCase(response.getStatus())) {
            if (isUserAction) {
                HootUtils.showToast(context, context.getString(R.string.err_failure_try_after_some_time));
            }
            return;
        }
        GetUpdateResponse.MessageBean message = response.getMessage();
        // Only an exact string match, case ignored, counts as current, so "1.2" against "1.3"
        // means an update in either direction; a null latest_version also counts as current.
        if (message.getLatest_version() == null || message.getLatest_version().equalsIgnoreCase(HootUtils.getCurrentAppVersion())) {
            if (isUserAction) {
                HootUtils.showToast(context, context.getString(R.string.msg_app_up_to_date));
            }
        } else if (message.isIsUpdate()) {
            Intent intent = new Intent(context, UpdateAppActivity.class);
            // NEW_TASK allows the start from a non-Activity context, and CLEAR_TASK ends the
            // activities already in the task, so Back cannot lead back into the app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else if (isUserAction && context instanceof Activity && !((Activity) context).isFinishing()) {
            DialogUtils.createDialog(context, context.getString(R.string.title_update_available),
                    context.getString(R.string.msg_update_available, message.getLatest_version()), 0, true,
                    context.getString(R.string.button_update), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PlayStoreUtil.openPlayStore((Activity) context);
                        }
                    },
                    true, context.getString(R.string.cancel), null, false, "", null).show();
        }
    }
}
