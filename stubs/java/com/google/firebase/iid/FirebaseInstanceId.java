// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Cloud Messaging), which no
// registry here serves and whose push servers can't be reached. It hands out one token per app
// process, made on this device, which the app stores and sends to its own server at login.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
