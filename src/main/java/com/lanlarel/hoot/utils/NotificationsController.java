/*
 * Builds and posts two kinds of notification. The grouped summary uses one fixed id and is fed by
 * a list of NotificationBean kept as Gson JSON in preferences under noti_data; the standalone one
 * is shown per call and is not stored. showOrUpdateNotification appends the new bean before
 * rereading the list, so one stored item gives a single titled notification and more give an inbox
 * summary. clearNotification cancels the summary and removes the stored list, so the next call
 * starts again from one item. The tap target depends on whether a user is signed in and on the
 * HOOT_CAMERA preference, and one shared instance comes from getInstance.
 */
package com.lanlarel.hoot.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.SplashActivity;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.NotificationBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;

public class NotificationsController {
    /**
     * Id of the grouped notification; each post under it replaces the previous summary instead of
     * adding another.
     */
    private static int NOTIFICATION_ID = 123;
    /**
     * Id of the standalone notification, also used as its PendingIntent request code.
     */
    private static int NOTIFICATION_ID_1 = 456;
    /**
     * The grouped notification uses this request code. For the same target activity,
     * FLAG_UPDATE_CURRENT makes the newest extras apply to earlier pending intents too.
     */
    private int NOTIFICATION_REDIRECT_REQUEST = 122;
    /**
     * The single shared instance, created on first use by getInstance.
     */
    private static volatile NotificationsController Instance;
    private CharSequence APP_NAME = "Hoot";
    /**
     * Serves as the preference key for the stored list and as the extra name that carries the home
     * screen mode.
     */
    private String NOTI_DATA = "noti_data";

    /**
     * Lazily creates the instance on the first call and returns the same object afterwards.
     */
    public static NotificationsController getInstance() {
        NotificationsController localInstance = Instance;
        if (localInstance == null) {
            localInstance = Instance;
            if (localInstance == null) {
                Instance = localInstance = new NotificationsController();
            }
        }
        return localInstance;
    }

    /**
     * The network image downloads below block the calling thread, so this needs to run off the
     * main thread.
     */
    public void showOrUpdateNotification(Context context, NotificationBean notificationBean) {
        try {

            // Saving before reading means the list already counts this bean, so the first bean
            // after a clear gives a size of 1.
            saveNotificationList(context, notificationBean);
            ArrayList<NotificationBean> notificationArrayList = getNotificationList(context);
            Intent mIntent;
            if (HootUtils.getUser(context) != null) {
                boolean isOnCamera = HootPref.getApplicationBooleanPreferences(context, "HOOT_CAMERA", false);
                // While HOOT_CAMERA is set, the intent names no activity and carries no extras.
                if (isOnCamera) {
                    mIntent = new Intent();
                } else {
                    mIntent = new Intent(context, HomeActivity.class);
                    Bundle bundle = new Bundle();
                    // Extra 2 is only for a single stored item of type hoot_completed; one item of
                    // any other type, or two or more items, gives 3. A null type throws, and the
                    // catch below skips posting.
                    if (notificationArrayList.size() == 1 && notificationArrayList.get(0).getType().equalsIgnoreCase("hoot_completed")) {
                        bundle.putInt(NOTI_DATA, 2);
                    }else{
                        bundle.putInt(NOTI_DATA, 3);
                    }
                    mIntent.putExtras(bundle);
                }
            } else {
                mIntent = new Intent(context, SplashActivity.class);
            }
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity and
            // clears the activities above it, instead of opening another copy.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent mIntentPending = PendingIntent.getActivity(context, NOTIFICATION_REDIRECT_REQUEST, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setContentIntent(mIntentPending)
                    .setGroup("notifications")
                    .setWhen(System.currentTimeMillis())
                    .setGroupSummary(true)
                    .setColor(-13851168);
            notificationBuilder.setCategory("msg");
            // getLargeIcon can return null when a profile picture fails to download, so the icon
            // is set only when one is available.
            if (getLargeIcon(context, notificationArrayList) != null) {
                notificationBuilder.setLargeIcon(getLargeIcon(context, notificationArrayList));
            }

            if (notificationArrayList.size() == 1) {
                // A missing or empty hootname falls back to the app name as the title.
                CharSequence hootName = HootUtils.isNullOrEmpty(notificationBean.getHootname()) ? APP_NAME : notificationBean.getHootname();

                String message = notificationBean.getMessage();

                notificationBuilder.setContentTitle(hootName);
                notificationBuilder.setContentText(message);

                // Big picture style is used only when the image URL is set and the downloaded
                // bytes decode; otherwise the message is shown as expandable big text.
                if (!HootUtils.isNullOrEmpty(notificationBean.getHootimage()) && getBitmapFromURL(context, notificationBean.getHootimage()) != null) {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.setBigContentTitle(hootName);
                    bigPictureStyle.setSummaryText(message);
                    bigPictureStyle.bigPicture(getBitmapFromURL(context, notificationBean.getHootimage()));
                    notificationBuilder.setStyle(bigPictureStyle);
                } else {
                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                }
            } else {
                // For several items the title is the app name and the collapsed text is a count,
                // for example "3 new notifications".
                CharSequence hootName = APP_NAME;
                notificationBuilder.setContentTitle(hootName);
                notificationBuilder.setContentText(notificationArrayList.size() + " new notifications");
                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                inboxStyle.setBigContentTitle(hootName);
                // The signed-in user's name is the summary; without a user no summary is set.
                if (HootUtils.getUser(context) != null) {
                    inboxStyle.setSummaryText(HootUtils.getUser(context).getData().getUser_name());
                }
                // At most seven lines, taken from the start of the list, which is oldest first.
                // With 10 stored items the first seven messages are shown while the text says 10.
                int n = Math.min(7, notificationArrayList.size());
                for (int a = 0; a < n; a++) {
                    NotificationBean notificationBeanInner = notificationArrayList.get(a);
                    inboxStyle.addLine(notificationBeanInner.getMessage());
                }
                notificationBuilder.setStyle(inboxStyle);
            }

            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a standalone notification that is not added to the stored list. The bean's type goes
     * in the PUBLISH_CREATE extra, which is attached whichever intent is chosen. No catch wraps
     * it, so exceptions reach the caller.
     */
    public void showAutoNotification(Context context, NotificationBean notificationBean) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        CharSequence hootName = APP_NAME;
        Intent mIntent;
        Bundle bundle = new Bundle();
        bundle.putString("PUBLISH_CREATE", notificationBean.getType());
        boolean isOnCamera = HootPref.getApplicationBooleanPreferences(context, "HOOT_CAMERA", false);
        if (HootUtils.getUser(context) != null) {
            if (isOnCamera) {
                mIntent = new Intent();
            } else {
                mIntent = new Intent(context, HomeActivity.class);
            }

        } else {
            mIntent = new Intent(context, SplashActivity.class);
        }
        mIntent.putExtras(bundle);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Reusing the same request code with FLAG_UPDATE_CURRENT replaces the extras of any
        // earlier pending intent for this notification.
        PendingIntent mIntentPending = PendingIntent.getActivity(context, NOTIFICATION_ID_1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentTitle(hootName)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationBean.getMessage()))
                .setContentText(notificationBean.getMessage())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification);

        notificationBuilder.setContentIntent(mIntentPending);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);
        notificationManager.notify(NOTIFICATION_ID_1, notificationBuilder.build());
    }


    /**
     * A single stored item uses its profile picture, decoded with HootUtils.decodeString and then
     * downloaded; a missing picture, several items, or an exception give the launcher icon. A
     * download that fails without throwing returns null.
     */
    private Bitmap getLargeIcon(Context context, ArrayList<NotificationBean> notificationArrayList) {
        Bitmap largeIcon;
        try {
            if (notificationArrayList.size() == 1) {
                largeIcon = HootUtils.isNullOrEmpty(notificationArrayList.get(0).getProfile_pic())
                        ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)
                        : getBitmapFromURL(context, HootUtils.decodeString(notificationArrayList.get(0).getProfile_pic()));
            } else {
                largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }

        } catch (Exception e) {
            e.printStackTrace();
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        return largeIcon;
    }

    /**
     * Opens the URL, decodes the stream and closes it in finally. A malformed URL or any I/O error
     * gives null, and decodeStream also returns null when the bytes are not an image.
     */
    private Bitmap getBitmapFromURL(Context context, String resourceUrl) {
        InputStream in = null;
        try {
            in = (InputStream) new URL(resourceUrl).getContent();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Returns a new bitmap rotated by angle degrees with filtering on; a 90 degree turn of a 100
     * by 50 source gives 50 by 100.
     */
    private static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    //Clear old notification
    public void clearNotification(Context context) {
        // Cancels only the grouped summary; a posted standalone notification stays.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(NOTIFICATION_ID);
        // Removing the stored list resets the count, so the next showOrUpdateNotification starts
        // from one item.
        HootPref.clearSharedPreference(context, NOTI_DATA);
    }

    //Save notification series
    private void saveNotificationList(Context context, NotificationBean notificationBean) {
        Gson gson = HootController.getInstance().getGson();
        ArrayList<NotificationBean> notificationArrayList = getNotificationList(context);
        notificationArrayList.add(notificationBean);
        HootPref.setApplicationPreferences(context, NOTI_DATA, gson.toJson(notificationArrayList));
    }


    //Get notification series
    public ArrayList<NotificationBean> getNotificationList(Context context) {
        Gson gson = HootController.getInstance().getGson();
        String data = HootPref.getApplicationPreferences(context, NOTI_DATA, "");
        Type listType = new TypeToken<ArrayList<NotificationBean>>() {
        }.getType();
        return HootUtils.isNullOrEmpty(data) ? new ArrayList<>() : gson.fromJson(data, listType);
    }

}
