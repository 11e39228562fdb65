package com.lanlarel.hoot.amazons3;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's S3 client, its transfer utility, batch deletes and byte counts for progress texts.
 * When the service URL setting is given, the client talks to that server instead of AWS, with
 * the bucket in the path.
 */
public class S3Utility {

    private static final String TAG = S3Utility.class.getSimpleName();
    // The app's own upload key; the real values are the deployment's, not the code's.
    private static final String ACCESS_KEY = "YOUR_AWS_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_AWS_SECRET_KEY";

    private static AmazonS3 s3Client;
    private static TransferUtility transferUtility;

    public static synchronized AmazonS3 getS3Client(Context context) {
        if (s3Client == null) {
            AmazonS3Client client = new AmazonS3Client(new BasicAWSCredentials(ACCESS_KEY, SECRET_KEY));
            if (System.getProperty(HootController.SERVICE_URL_PROPERTY) != null) {
                // Without the trailing slash: the client adds "/bucket/key" to the endpoint itself.
                String url = HootController.getServiceUrl();
                client.setEndpoint(url.substring(0, url.length() - 1));
                client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
            }
            s3Client = client;
        }
        return s3Client;
    }

    public static synchronized TransferUtility getTransferUtility(Context context, AmazonS3 s3) {
        if (transferUtility == null) {
            transferUtility = TransferUtility.builder().context(context.getApplicationContext()).s3Client(s3).build();
        }
        return transferUtility;
    }

    /**
     * Deletes the keys from the app's bucket in one request. Blocks, so callers run it off the
     * main thread; the callback comes on that same thread.
     */
    public static void deleteS3Objects(Context context, List<String> keys, S3UploadBatchRequest.S3DeleteBatchCallback callback) {
        try {
            List<DeleteObjectsRequest.KeyVersion> keyVersions = new ArrayList<>();
            for (String key : keys) {
                keyVersions.add(new DeleteObjectsRequest.KeyVersion(key));
            }
            getS3Client(context).deleteObjects(new DeleteObjectsRequest(HootConstants.HOOT_S3_BUCKET_NAME).withKeys(keyVersions));
            callback.onS3DeleteBatchSuccess();
        } catch (Exception e) {
            HLog.e(TAG, "deleteS3Objects: ", e);
            callback.onS3DeleteBatchError();
        }
    }

    // e.g. 1536 gives "1.5 KB".
    public static String getBytesString(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
