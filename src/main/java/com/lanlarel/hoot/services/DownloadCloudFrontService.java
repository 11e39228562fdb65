/*
 * Foreground service that downloads a remote file into a local File, showing progress in a
 * notification and then posting a completion notice that opens the file as video. Each start
 * command reads a URL, a target File and a notification id from the intent. A URL with a query
 * string is fetched directly; any other URL is first exchanged through GetCFVideoUrl for a secure
 * URL built from the text after "cloudfront.net/". downloadTask makes a fresh notification
 * builder, opens the file and enqueues an OkHttp request; the request's callback copies the body
 * on a separate executor while it publishes progress. activeDownloads lets the last successful
 * download remove the foreground notification, and every failure path goes through
 * updateNotification, which stops the service.
 */
package com.lanlarel.hoot.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.UiThread;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.amazons3.S3Utility;
import com.lanlarel.hoot.utils.HLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DownloadCloudFrontService extends Service {

    String TAG = DownloadCloudFrontService.class.getSimpleName();

    /**
     * Set to the stream of the most recently started download. Each download's callbacks close
     * their own local copy, so a later download overwriting this field does not affect earlier
     * ones.
     */
    OutputStream output = null;

    NotificationManager notificationManager;
    NotificationCompat.Builder mBuilder;
    /**
     * Counts the downloads started by downloadTask; it is decremented only in
     * showDownloadCompleteNotification.
     */
    private int activeDownloads;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        HLog.d(TAG, "onStartCommand: ");

        // With START_STICKY the system can restart the service and call this method with a null
        // intent, and that call is ignored.
        if (intent != null) {

            final String url = intent.getStringExtra("URL");
            final File file = (File) intent.getSerializableExtra("EXTENSION");
            // Without an NID extra the id is -1. It is then used for the progress notification,
            // and with 10 added (giving 9) for the completion notice.
            final int notificationId = intent.getIntExtra("NID", -1);

            HLog.d(TAG, "onStartCommand: " + file.getAbsolutePath());

            // A URL that already contains a query string is used as is. For example, a path ending
            // in cloudfront.net/videos/a.mp4 sends videos/a.mp4 to GetCFVideoUrl.
            if (url.contains("?")) {

                downloadTask(url, file, notificationId);
                // This must come after downloadTask, because downloadTask calls showNotification,
                // which creates the mBuilder used here. Called earlier, it would read the previous
                // download's builder, or null on the first start.
                startForeground(notificationId, mBuilder.build());


            } else {

                String[] split = url.split("cloudfront.net/");
                // The download starts only inside onSuccess, once the secure URL arrives
                // asynchronously; onFailure starts nothing and posts no notification.
                new GetCFVideoUrl(split[1], new GetCFVideoUrl.CallBack() {
                    @Override
                    public void onSuccess(String cloudFrontSecureUrl) {
                        downloadTask(cloudFrontSecureUrl, file, notificationId);
                        startForeground(notificationId, mBuilder.build());
                    }

                    @Override
                    public void onFailure() {

                    }
                });



            }
        }

        return START_STICKY;
    }

    /**
     * Starts one download: it creates this download's notification builder, counts the download,
     * opens the target file for writing (truncating it), and enqueues the GET request. If the file
     * cannot be opened, the failure notice is shown at once and no request is sent. The response
     * is handled on OkHttp's callback thread.
     */
    private void downloadTask(final String cloudFrontSecureUrl, final File file, final int notificationId) {
        showNotification();
        // A later download replaces mBuilder, so this one keeps its own builder.
        final NotificationCompat.Builder builder = mBuilder;
        activeDownloads++;

        final OutputStream output;
        try {
            output = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            updateNotification(builder, 0, notificationId, new Intent());
            return;
        }
        this.output = output;

        // A new OkHttpClient is built for every download, with default settings.
        OkHttpClient client = new OkHttpClient();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(cloudFrontSecureUrl)
                .get()
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                HLog.d(TAG, "onFailure: ");
                // The file was opened before the request was sent, so it is closed here even
                // though nothing was written.
                closeQuietly(output);
                updateNotification(builder, 0, notificationId, new Intent());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {

                // Only 200 and 201 bodies are copied. Any other status is reported as a failure.
                if (response.code() == 200 || response.code() == 201) {

                    final InputStream inputStream = response.body().byteStream();
                    // OkHttp reports -1 for contentLength when the server sends no length.
                    final long target = response.body().contentLength();

                    // 262144 bytes is 256 KiB. Progress is posted once at zero and then each time
                    // at least that many new bytes have been written; with full 4096-byte reads
                    // that is about every 64 reads.
                    final int differenceInBytes = 262144;

                    try {
                        // copy the response to the file, publishing progress every differenceInBytes bytes
                        Callable<Boolean> callable = new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws IOException {
                                // Each read fills at most 4096 bytes, and count holds the number
                                // actually read, so only that many bytes are written.
                                byte data[] = new byte[4096];
                                long total = 0;
                                long lastPublished = 0;
                                int count = 0;
                                try {

                                    publishProgress(total);
                                    while ((count = inputStream.read(data)) != -1) {
                                        output.write(data, 0, count);
                                        total += count;
                                        if (total - lastPublished >= differenceInBytes) {
                                            publishProgress(total);
                                            lastPublished = total;
                                        }
                                    }
                                    return true;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return false;
                                } finally {

                                    // Both streams are closed whether the copy succeeded or not.
                                    // An IOException thrown while closing leaves call with that
                                    // exception, and get() reports it as an ExecutionException.
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (output != null) {
                                        output.flush();
                                        output.close();
                                    }


                                }
                            }

                            @UiThread
                            final void publishProgress(long current) {
                                String message = "Downloading Hoot : " + S3Utility.getBytesString
                                        (current) + "/" + S3Utility.getBytesString(target);

                                builder.setContentText(message).setProgress((int) (target),
                                        (int) (current), false);
                                notificationManager.notify(notificationId, builder.build());
                            }
                        };

                        // get() blocks the OkHttp callback thread until the copy ends. A new
                        // single-thread executor is created for each download and shut down
                        // once the copy is submitted.
                        ExecutorService copyExecutor = Executors.newSingleThreadExecutor();
                        Future<Boolean> result = copyExecutor.submit(callable);
                        copyExecutor.shutdown();
                        // get() returns true only when the loop reached end of stream and the
                        // streams closed without error.
                        if (result.get()) {
                            showDownloadCompleteNotification(notificationId, file, "video");
                        } else {

                            updateNotification(builder, 0, notificationId, new Intent());
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        updateNotification(builder, 0, notificationId, new Intent());
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        updateNotification(builder, 0, notificationId, new Intent());
                    }
                } else {
                    // Closing the response releases its connection; the file opened before the
                    // request is closed as well.
                    response.close();
                    closeQuietly(output);
                    updateNotification(builder, 0, notificationId, new Intent());
                }
            }
        });


    }

    /**
     * Close errors are printed and swallowed so the caller can go on to post its failure notice.
     */
    private void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }


    /**
     * Turns the given builder into a dismissible "Download Failed" notice with progress set to
     * period out of 100, and attaches a PendingIntent for the given intent. It then reposts the
     * notice under the same id, leaves the foreground and stops the service. Every caller in this
     * class passes period 0 and an empty Intent.
     */
    final void updateNotification(NotificationCompat.Builder builder, int period, int notificationId, Intent intent) {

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


        // stopForeground(false) leaves the failure notice visible after the service leaves the
        // foreground.
        stopForeground(false);
        stopSelf();
    }


    /**
     * Replaces mBuilder with a fresh ongoing, non-cancellable builder at 0 of 100, and fetches
     * notificationManager. Both the progress and failure paths use that manager, so this must run
     * before anything is posted.
     */
    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("Hoot")
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentText("Downloading Hoot...")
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
     * Once no other download runs, stopForeground(true) removes the progress notification. The
     * completion notice uses notificationId + 10 (NID 5 posts as 15), so it is not removed along
     * with it.
     */
    final void showDownloadCompleteNotification(int notificationId, File file, String type) {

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
                .setContentText("Hoot Download Complete")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setProgress(100, 100, false);


        // The authority must match a FileProvider registered for the app, and the file must lie
        // under one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(this, "com.lanlarel.hoot.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW, path);
        intent.setDataAndType(path, "video/*");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a notification
        // rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // On API 21 and below, the URI is also placed in ClipData and given read and write grant
        // flags so the viewer can open it. Newer versions get only the read grant added above.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            intent.setClipData(ClipData.newRawUri("", path));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(), 0, intent, 0);

        builder.setPriority(Notification.PRIORITY_DEFAULT);
        // The completion notice uses sound, lights and vibration, while the progress notice uses
        // lights only.
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS
                | Notification.DEFAULT_VIBRATE);

        builder.setContentIntent(pendingIntent);

        manager.notify(notificationId + 10, builder.build());
    }
}
