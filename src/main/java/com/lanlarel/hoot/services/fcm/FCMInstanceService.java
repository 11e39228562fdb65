package com.lanlarel.hoot.services.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootPref;

/**
 * Init Token Registration
 */
public class FCMInstanceService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Called when the InstanceID token is updated; stores the new token in preferences.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        try{
            // Runs when the token changes. The token is stored as returned, even if null. On any
            // exception it is only logged, and the stored token stays unchanged.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            HootPref.setApplicationPreferences(getApplicationContext(), HootConstants.PREF_DEVICETOKEN, refreshedToken);
            sendRegistrationToServer(refreshedToken);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the new token to the server as the app's start does (AppLaunch, which reads the stored
     * token), so pushes reach it.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        HootController.getInstance().postAppConfig();
    }
}
