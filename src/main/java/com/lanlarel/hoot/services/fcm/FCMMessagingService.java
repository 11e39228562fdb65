/*
 * Receives Firebase Cloud Messaging pushes and turns the data payload into app alerts. The JSON
 * string under the "message" key is parsed into a NotificationBean with the controller's Gson. The
 * "hoot_create" and "publish_hoot" types always become an automatic notification. Other types
 * depend on whether an activity is visible. If one is, the service shows a toast, sends an
 * in-process broadcast and plays a sound. If none is, it shows or updates a system notification.
 */
package com.lanlarel.hoot.services.fcm;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.NotificationBean;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.NotificationsController;

import org.json.JSONObject;

/**
 * Receiving Notification Here
 */
public class FCMMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCMMessagingService";

    @Override
    public void handleIntent(Intent intent) {
        // Super runs first so normal dispatch, including onMessageReceived, is done before the
        // intent is logged.
        super.handleIntent(intent);
        HLog.d(TAG, "handleIntent : " + intent.toString());
    }

    /**
     * Called when message is received.
     *
     * @param message The Remote Message body.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The notification payload is only logged; only the data payload drives what the user
        // sees.
        if (message.getNotification() != null) {
            HLog.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }
        if (message.getData().size() > 0) {
            HLog.d(TAG, "Message data payload: " + message.getData());
            try {
                // The "message" value must be a JSON string. A missing key or bad JSON throws into
                // the catch below, so the push is dropped with only a stack trace.
                JSONObject obj = new JSONObject(message.getData().get("message"));
                final NotificationBean notificationBean = HootController.getInstance().getGson().fromJson(obj.toString(), NotificationBean.class);
                // These two types skip the visibility check and notify even in the foreground. A
                // bean with no type throws here and is caught.
                if (notificationBean.getType().equalsIgnoreCase("hoot_create") || notificationBean.getType().equalsIgnoreCase("publish_hoot")) {
                    NotificationsController.getInstance().showAutoNotification(getApplicationContext(), notificationBean);
                } else {
                    if (HootController.isActivityVisible()) {
                        // Toasts need the main looper, so the toast is posted there. sendMessage
                        // below runs at once on the current thread without waiting for it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                String alertMsg = getString(R.string.new_alert);
                                if (notificationBean.getType().equalsIgnoreCase(HootConstants.HOOT_COMPLETED)) {
                                    // For example, a message of "is live" gives "Your Hoot is
                                    // live".
                                    alertMsg = String.format("Your Hoot %s", notificationBean.getMessage());
                                }
                                HootUtils.showToast(getApplicationContext(), alertMsg);
                            }
                        });
                        // If the data has no "unreadcount" key, the extra is null.
                        sendMessage(message.getData().get("unreadcount"), notificationBean);
                    } else {
                        // With no visible activity, the user gets a system notification in place
                        // of the toast and broadcast.
                        NotificationsController.getInstance().showOrUpdateNotification(getApplicationContext(), notificationBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Broadcasts the notification locally and plays the default notification sound.
     *
     * @param unreadCount The unread count.
     */
    private void sendMessage(String unreadCount, NotificationBean notificationBean) {

        HLog.d(TAG, "Broadcasting message");
        // Receivers registered for ACTION_NOTIFICATION get the raw count string under HOOT_DATA
        // and the bean under NOTI_DATA.
        Intent intent = new Intent(HootConstants.ACTION_NOTIFICATION);
        intent.putExtra(HootConstants.HOOT_DATA, unreadCount);
        intent.putExtra(HootConstants.NOTI_DATA, notificationBean);

        // LocalBroadcastManager delivers only within this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        try {
            // The sound is separate from the broadcast. A failure here is caught after the
            // broadcast has already gone out.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
