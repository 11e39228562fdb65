// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), which no
// registry here serves: a push message read from the extras of the intent that delivers it. The
// string extras are its data; "gcm.notification.body", when present, is its notification's body.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    static final String NOTIFICATION_BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (NOTIFICATION_BODY.equals(key)) {
                    body = String.valueOf(value);
                } else if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                    data.put(key, (String) value);
                }
            }
        }
        notification = body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
