/*
 * Refreshes the app config when connectivity broadcasts arrive, but only while an activity is
 * visible. If a network is active, it requests the config again when the session has none stored
 * or the stored one lacks app info. If no network is active, it logs and shows a no-internet
 * toast.
 */
package com.lanlarel.hoot.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.SessionManager;

public class
NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts that arrive while no activity is visible are dropped, so neither the refetch
        // nor the toast happens in the background.
        if (HootController.isActivityVisible()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) { // connected to the internet
                // The config is fetched again in two cases: nothing is stored, or the stored
                // config has no app info. A complete stored config causes no request.
                if (SessionManager.getInstance(context).getAppConfig() == null) {
                    HootController.getInstance().getAppConfig(null);   //get app config
                } else if (SessionManager.getInstance(context).getAppConfig() != null && SessionManager.getInstance(context).getAppConfig().getAppInfo() == null) {
                    HootController.getInstance().getAppConfig(null);   //get app config
                }
            } else {
                // Only the no-network branch gives the user any feedback; the connected branch
                // acts silently.
                HLog.i("INTERNET", "---------------------> Internet Disconnected. ");
                HootUtils.showToast(context, context.getString(R.string.no_internet));
            }
        }
    }
}
