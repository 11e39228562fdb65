/*
 * Tracks whether any of the app's activities is started and reports moves between foreground and
 * background to one callback. The lifecycle callbacks count started activities and, when the count
 * reaches or leaves zero, post a message to a main-looper handler. The handler calls the callback
 * only when the stored foreground flag actually changes. init must run in the main process; it
 * sets the static handler and callback that every lifecycle callback relies on.
 */
package com.lanlarel.hoot.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.lanlarel.hoot.utils.HLog;

import java.util.List;

public class HootAppVisibilityDetector {

    private static final String TAG = "HootAppVisibilityDetector";

    /**
     * Gates every log call in this class.
     */
    private static boolean DEBUG = false;


    private static final int MSG_GOTO_FOREGROUND = 1;
    private static final int MSG_GOTO_BACKGROUND = 2;

    /**
     * Last state reported to the callback; it starts false, so the first activity start reports
     * foreground.
     */
    private static boolean sIsForeground;

    private static Handler sHandler;
    private static AppVisibilityCallback sAppVisibilityCallback;


    public interface AppVisibilityCallback {

        void onAppGotoForeground();

        void onAppGotoBackground();
    }

    /**
     * The process check comes first, so a call from another process throws before anything is
     * registered. Since the handler runs on the main looper, each transition reaches the callback
     * after the lifecycle callback that posted it has returned.
     */
    public static void init(Application application, AppVisibilityCallback appVisibilityCallback) {
        checkIsMainProcess(application);

        sAppVisibilityCallback = appVisibilityCallback;
        application.registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
        sHandler = new Handler(application.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_GOTO_FOREGROUND:
                        if (DEBUG) HLog.d(TAG, "handleMessage(MSG_GOTO_FOREGROUND)");
                        performAppGotoForeground();
                        break;

                    case MSG_GOTO_BACKGROUND:
                        if (DEBUG) HLog.d(TAG, "handleMessage(MSG_GOTO_BACKGROUND)");
                        performAppGotoBackground();
                        break;
                }
            }
        };
    }

    /**
     * Finds the running-process entry with this pid and compares its name with the package name,
     * which is the default name of the main process. If no entry matches, the name stays null and
     * the check throws as well.
     */
    private static void checkIsMainProcess(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        //noinspection ConstantConditions
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        String mainProcName = null;
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == myPid) {
                mainProcName = process.processName;
            }
        }
        if (!TextUtils.equals(mainProcName, application.getPackageName())) {
            throw new IllegalStateException("make sure BgDetector.init(...) called in main process");
        }
    }

    private static void performAppGotoForeground() {
        // The flag check drops a repeated foreground message; with no callback set, the flag stays
        // as it was.
        if (!sIsForeground && sAppVisibilityCallback != null) {
            sIsForeground = true;
            sAppVisibilityCallback.onAppGotoForeground();
        }
    }

    private static void performAppGotoBackground() {
        if (sIsForeground && sAppVisibilityCallback != null) {
            sIsForeground = false;
            sAppVisibilityCallback.onAppGotoBackground();
        }
    }

    private static class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Count of activities started and not yet stopped; only the lifecycle callbacks change it,
         * on the main thread.
         */
        int activityDisplayCount = 0;

        public AppActivityLifecycleCallbacks() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (DEBUG) HLog.d(TAG, activity.getClass().getName() + " onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Pending transitions are cancelled on every start and stop, so only the latest count
            // decides. Going from A to B starts B before A stops, so the count runs 1, 2, 1 and
            // nothing is posted. If the last activity stops and another starts before the queued
            // background message runs, that message is removed, and the foreground message that
            // replaces it does nothing because the flag is still true.
            sHandler.removeMessages(MSG_GOTO_FOREGROUND);
            sHandler.removeMessages(MSG_GOTO_BACKGROUND);
            if (activityDisplayCount == 0) {
                sHandler.sendEmptyMessage(MSG_GOTO_FOREGROUND);
            }
            activityDisplayCount++;
            if (DEBUG)
                HLog.d(TAG, activity.getClass().getName() + " onActivityStarted" + "  activityDisplayCount: " + activityDisplayCount);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (DEBUG) HLog.d(TAG, activity.getClass().getName() + " onActivityResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (DEBUG) HLog.d(TAG, activity.getClass().getName() + " onActivityPaused");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (DEBUG)
                HLog.d(TAG, activity.getClass().getName() + " onActivitySaveInstanceState");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            sHandler.removeMessages(MSG_GOTO_FOREGROUND);
            sHandler.removeMessages(MSG_GOTO_BACKGROUND);
            // The guard keeps the count from going below zero when a stop comes for an activity
            // whose start was never counted, such as one started before init.
            if (activityDisplayCount > 0) {
                activityDisplayCount--;
            }
            if (activityDisplayCount == 0) {
                sHandler.sendEmptyMessage(MSG_GOTO_BACKGROUND);
            }
            if (DEBUG)
                HLog.d(TAG, activity.getClass().getName() + " onActivityStopped" + "  activityDisplayCount: " + activityDisplayCount);

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (DEBUG) HLog.d(TAG, activity.getClass().getName() + " onActivityDestroyed");
        }
    }
}
