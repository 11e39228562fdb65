/*
 * Foreground service that downloads an object from the "media-staging" S3 bucket into a local file
 * using the AWS TransferUtility, and mirrors the transfer in a notification for each download.
 * Each start reads the object key, MIME type, target file and notification id from the intent,
 * creates that download's builder, registers a transfer listener, and then goes foreground under
 * that id. COMPLETED shows a toast and a completion notice. FAILED or onError reuse the failure
 * notice, which leaves the foreground and stops the service. activeDownloads lets the last
 * completed transfer remove the foreground notification.
 */
package com.lanlarel.hoot.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.amazons3.S3Utility;
import com.lanlarel.hoot.utils.HLog;

import java.io.File;

public class DownloadService extends Service {

    private String TAG = DownloadService.class.getSimpleName();

    private NotificationManager notificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Counts the transfers started by onStartCommand; it is decremented only when a transfer
     * completes.
     */
    private int activeDownloads;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {

            final String key = intent.getStringExtra("KEY");
            // TYPE is used for wording (whether it contains "image") and as the MIME type for
            // opening the file, so it must be present for every start.
            final String type = intent.getStringExtra("TYPE");
            final File file = (File) intent.getSerializableExtra("EXTENSION");

            final int notificationId = intent.getIntExtra("NID", -1);


            // Must precede the listener and startForeground, since both use this download's
            // builder. A later download replaces mBuilder, so this one keeps its own.
            showNotification();
            final NotificationCompat.Builder builder = mBuilder;
            activeDownloads++;

            HLog.d(TAG, "onStartCommand: " + file.getAbsolutePath());

            TransferUtility transferUtility = S3Utility.getTransferUtility(getApplicationContext(),
                    S3Utility.getS3Client
                            (getApplicationContext()));

            // The transfer starts right away; its state and progress arrive through the listener
            // registered next.
            TransferObserver transferObserver = transferUtility.download("media-staging", key, file);


            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {

                    HLog.d(TAG, "onStateChanged: " + id + ", " + state);


                    if (state.equals(TransferState.COMPLETED)) {
                        // Any type containing "image" gets image wording; every other type is
                        // reported as a video.
                        String s = type.contains("image") ? "Image downloaded successfully " : "Video downloaded successfully ";

                        String message = s + file.getAbsolutePath();


                        HootUtils.showToastInBackground(getApplicationContext(), message);


                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
                        intent.setDataAndType(Uri.fromFile(file), type);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


                        // The foreground notification is removed only once no other download is
                        // running.
                        showDownloadCompleteNotification(notificationId, file, type);


                    } else if (state.equals(TransferState.FAILED)) {

                        HootUtils.showToastInBackground(getApplicationContext(), "Download Failed");

                        updateNotification(builder, 0, notificationId, new Intent());
                    }

                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                    String s = type.contains("image") ? "Downloading Image : " : "Downloading Video : ";

                    String message = s + S3Utility.getBytesString(bytesCurrent) + "/" + S3Utility.getBytesString
                            (bytesTotal);
                    // For example, 1048576 of 4194304 bytes gives 25. If both values are 0, 0/0 is
                    // NaN, which casts to 0.
                    int percentage = (int) ((double) bytesCurrent / (double) bytesTotal * 100.0);

                    HLog.d(TAG, "onProgressChanged: " + percentage + " " + message);

                    builder.setContentText(message)
                            .setProgress(100, percentage, false);
                    notificationManager.notify(notificationId, builder.build());
                }

                @Override
                public void onError(int id, Exception ex) {
                    HLog.e(TAG, "onError: " + id, ex);
                    updateNotification(builder, 0, notificationId, new Intent());
                }
            });

            // This runs after the listener is set, so the notification it posts uses the same
            // builder that the progress updates later repost.
            startForeground(notificationId, builder.build());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }


    /**
     * Marks the given builder as a dismissible "Download Failed" notice with progress at period
     * out of 100, reposts it under the same id, keeps it visible while leaving the foreground, and
     * stops the service.
     */
    private void updateNotification(NotificationCompat.Builder builder, int period, int notificationId, Intent intent) {

        String title = "Download Failed";
        builder.setContentText(title)
                .setOngoing(false)
                .setAutoCancel(true)
                .setProgress(100, period, false);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(), 0, intent, 0);
        builder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, builder.build());


        stopForeground(false);
        stopSelf();
    }


    /**
     * Creates a fresh ongoing builder at 0 of 100 in mBuilder and fetches notificationManager,
     * which the progress and failure paths use.
     */
    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("Hoot")
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentText("Downloading...")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setProgress(100, 0, false);


        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;    //no suppose to bind
    }


    /**
     * When the last running transfer completes, stopForeground(true) removes its progress notice.
     * The completion notice is posted at notificationId + 10 (id 3 posts as 13), so it stays
     * visible, and tapping it opens the file through a file URI with the transfer's type.
     */
    private void showDownloadCompleteNotification(int notificationId, File file, String type) {

        if (--activeDownloads == 0) {
            stopForeground(true);
            stopSelf();
        }

        NotificationManager manager;

        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("Hoot")
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentText("Download Complete")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setProgress(100, 100, false);


        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        intent.setDataAndType(Uri.fromFile(file), type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(), 0, intent, 0);

        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setContentIntent(pendingIntent);

        manager.notify(notificationId + 10, builder.build());
    }
}
