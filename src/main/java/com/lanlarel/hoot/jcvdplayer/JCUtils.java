package com.lanlarel.hoot.jcvdplayer;

import android.content.Context;

/**
 * Where each video stopped, by its URL, so that playing it again goes on from there.
 */
public class JCUtils {

    private static final String PROGRESS_PREFERENCES = "jcvd_progress";

    /**
     * The position in milliseconds; 0 starts the video over next time.
     */
    public static void saveProgress(Context context, String url, int progress) {
        context.getSharedPreferences(PROGRESS_PREFERENCES, Context.MODE_PRIVATE).edit().putInt(url, progress).apply();
    }

    public static int getSavedProgress(Context context, String url) {
        return context.getSharedPreferences(PROGRESS_PREFERENCES, Context.MODE_PRIVATE).getInt(url, 0);
    }
}
