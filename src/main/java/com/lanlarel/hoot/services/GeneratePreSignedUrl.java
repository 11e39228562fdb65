/*
 * AsyncTask that turns a stored S3 object URL into a presigned GET URL valid for one hour. It
 * signs the request on a background thread using the client from S3Utility and reports back on the
 * main thread. The bucket and the key are both derived from the text of the input URL. The
 * callback's onSuccess receives the URL string, and a caught S3 service or client exception leads
 * to onFailure. As with any AsyncTask, an instance can be executed only once.
 */
package com.lanlarel.hoot.services;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.lanlarel.hoot.amazons3.S3Utility;
import com.lanlarel.hoot.interfaces.PreSignedUrlCallBackResponse;

public class GeneratePreSignedUrl extends AsyncTask<Void, String, String> {

    private String TAG = GeneratePreSignedUrl.class.getSimpleName();
    private Context context;
    private String imageUrl;
    private PreSignedUrlCallBackResponse callBack;

    public GeneratePreSignedUrl(Context context, String imageUrl, PreSignedUrlCallBackResponse callBack) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(TAG, "onPreExecute");
    }

    @Override
    protected String doInBackground(Void... params) {

        java.net.URL url = null;

        AmazonS3 s3Client = S3Utility.getS3Client(context);

        try {
            java.util.Date expiration = new java.util.Date();
            long msec = expiration.getTime();
            msec += 1000 * 60 * 60; // 1 hour.
            // The expiry is the current time plus 1000 * 60 * 60 = 3600000 ms.
            expiration.setTime(msec);

            // Any URL containing "media-main" selects that bucket. Every other URL is treated as
            // the app's upload bucket.
            String bucketName = imageUrl.contains("media-main") ? "media-main" : "example-media-bucket";

            // getFileKey removes the bucket prefix that matches the same "media-main" test used
            // for the bucket name, so the bucket and the key stay consistent.
            GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName, getFileKey(imageUrl));
            generatePresignedUrlRequest.setMethod(HttpMethod.GET);
            generatePresignedUrlRequest.setExpiration(expiration);

            url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
            return url.toString();

        } catch (AmazonServiceException exception) {
            Log.d(TAG, "Caught an AmazonServiceException, which means your request made it to Amazon S3, but was rejected with an error response for some reason.");
            Log.d(TAG, "Error Message: " + exception.getMessage());
            Log.d(TAG, "HTTP  Code: " + exception.getStatusCode());
            Log.d(TAG, "AWS Error Code:" + exception.getErrorCode());
            Log.d(TAG, "Error Type:    " + exception.getErrorType());
            Log.d(TAG, "Request ID:    " + exception.getRequestId());
        } catch (AmazonClientException ace) {
            Log.d(TAG, "Caught an AmazonClientException, which means the client encountered an internal error while trying to communicate with S3, such as not being able to access the network.");
            Log.d(TAG, "Error Message: " + ace.getMessage());
        }

        // This is reached only after one of the exceptions above is caught; returning null makes
        // onPostExecute call onFailure.
        return null;
    }

    @Override
    protected void onPostExecute(String url) {
        super.onPostExecute(url);

        // onPostExecute runs on the main thread, so both callback methods run there.
        if (url != null) {
            Log.d(TAG, "onPostExecute: " + url);
            callBack.onSuccess(url);
        } else {
            callBack.onFailure();
        }

    }

    /**
     * Removes the bucket's URL prefix to leave the object key. For example, the media-main prefix
     * followed by a/b.jpg gives a/b.jpg. A URL that lacks the expected prefix comes back unchanged
     * and is used as the key.
     */
    private static String getFileKey(String url) {

        if (url.contains("media-main")) {
            return url.replace("https://media-main.s3.example/", "");
        } else {
            return url.replace("https://example-media-bucket.example/", "");
        }
    }
}
