/*
 * A thin static layer over one SharedPreferences file. Every accessor reopens the file through the
 * application context, so any Context reaches the same store and no screen is held. Writes use
 * apply(), which changes the in-memory copy at once and saves to disk in the background, so a read
 * right after a write already sees the new value. clearAllSharedPreference wipes every key in this
 * file. A key that must survive has to be read first and written back, as the log-out does with
 * the device token.
 */
package com.lanlarel.hoot.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings (tokens, refresh date, device token, flags) in one private preference
 * file, apart from the user and app config that SessionManager keeps.
 */
public class HootPref {

    /**
     * Renaming this points every reader at a new, empty file.
     */
    private static final String PREFERENCE_NAME = "HOOT_APP_PREFERENCE";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setApplicationPreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getApplicationPreferences(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setApplicationPreferencesBooleanValue(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getApplicationBooleanPreferences(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void clearSharedPreference(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Removes every key at once, including flags that default back to their callers' default
     * values.
     */
    public static void clearAllSharedPreference(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
