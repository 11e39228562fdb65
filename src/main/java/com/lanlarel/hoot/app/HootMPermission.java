/*
 * Wraps the platform's check-and-request pair in one private helper, and each public check passes
 * it its own request code and permission list. Only a granted result is final when the call
 * returns. When a request goes out, the user's answer comes back later in the activity's
 * onRequestPermissionsResult under that code, so false there means the outcome is still pending. A
 * context that is not an activity gets false with no prompt.
 */
package com.lanlarel.hoot.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks. Each returns true when granted; otherwise it asks for the permission
 * (when called with an activity) under the request code the screens' onRequestPermissionsResult
 * handle, and returns false.
 */
public class HootMPermission {

    /**
     * Each code is distinct so that the result callback can tell which check made the request.
     */
    public static final int REQUEST_READ_STORAGE = 123;
    public static final int REQUEST_CAMERA = 124;
    public static final int REQUEST_WRITE_STORAGE = 125;
    /**
     * The combined check uses its own code, and both permissions come back together in one
     * callback.
     */
    public static final int REQUEST_READ_WRITE_STORAGE = 127;

    public static boolean checkReadStoragePermission(Context context) {
        return check(context, REQUEST_READ_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkCameraPermission(Context context) {
        return check(context, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    public static boolean checkWriteStoragePermission(Context context) {
        return check(context, REQUEST_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkReadWriteStoragePermission(Context context) {
        return check(context, REQUEST_READ_WRITE_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Context context, int requestCode, String... permissions) {
        // Starts true and is ANDed over every permission, so one missing permission fails the
        // whole check: read granted and write denied gives false.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted && context instanceof Activity) {
            // The whole list is requested, including any permission that was already granted.
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
        return granted;
    }
}
