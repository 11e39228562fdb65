// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics), a crash-report service
// whose SDK and backend can't be had here: the exceptions the app reports are logged.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
