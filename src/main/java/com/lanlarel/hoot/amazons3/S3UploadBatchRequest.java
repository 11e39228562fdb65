package com.lanlarel.hoot.amazons3;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.utils.HLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads one hoot item's files (the file, its thumbnail and, for videos, its preview) to the
 * app's bucket under "userId/file name", and reports once: success when all are stored, an error
 * at the first that fails. A cancelled batch reports nothing.
 */
public class S3UploadBatchRequest {

    private static final String TAG = S3UploadBatchRequest.class.getSimpleName();

    private final ItemsBean itemsBean;
    private final S3UploadBatchCallback callback;
    private final TransferUtility transferUtility;
    private final List<TransferObserver> observers = new ArrayList<>();
    private int completed;
    private boolean finished;

    public S3UploadBatchRequest(Context context, ItemsBean itemsBean, String userId, S3UploadBatchCallback callback, File... files) {
        this.itemsBean = itemsBean;
        this.callback = callback;
        this.transferUtility = S3Utility.getTransferUtility(context, S3Utility.getS3Client(context));
        for (File file : files) {
            TransferObserver observer = transferUtility.upload(HootConstants.HOOT_S3_BUCKET_NAME, userId + File.separator + file.getName(), file);
            observer.setTransferListener(new BatchListener());
            observers.add(observer);
        }
    }

    public void cancelS3BatchRequest() {
        finished = true;
        for (TransferObserver observer : observers) {
            transferUtility.cancel(observer.getId());
        }
    }

    private class BatchListener implements TransferListener {
        @Override
        public void onStateChanged(int id, TransferState state) {
            if (finished) {
                return;
            }
            if (state == TransferState.COMPLETED && ++completed == observers.size()) {
                finished = true;
                callback.onS3UploadBatchSuccess(itemsBean);
            } else if (state == TransferState.FAILED) {
                fail(id);
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }

        @Override
        public void onError(int id, Exception ex) {
            HLog.e(TAG, "upload " + id, ex);
            if (!finished) {
                fail(id);
            }
        }

        // The other files of the item are of no use without this one.
        private void fail(int id) {
            cancelS3BatchRequest();
            callback.onS3UploadBatchError(id, itemsBean);
        }
    }

    public interface S3UploadBatchCallback {
        // All files of the item are stored; their keys are the ones the caller set on it.
        void onS3UploadBatchSuccess(ItemsBean itemsBean);

        // transferId: the upload that failed.
        void onS3UploadBatchError(int transferId, ItemsBean itemsBean);
    }

    public interface S3DeleteBatchCallback {
        void onS3DeleteBatchSuccess();

        void onS3DeleteBatchError();
    }
}
