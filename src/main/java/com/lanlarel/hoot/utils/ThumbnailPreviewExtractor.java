/*
 * Renders image or video frames to JPEG files in the app's temp folder and describes each file in
 * a ThumbnailBean or a PreviewBean. Each method first fills in the bean's name, local path, time
 * and type. It then runs the decode, compress and write on a new single-thread executor while the
 * calling thread blocks on the future, and shuts the executor down afterwards. The worker adds the
 * width, height and byte size only after a successful write, so on failure the bean comes back
 * holding just the fields set before submission.
 */
package com.lanlarel.hoot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.ItemsBean.PreviewBean;
import com.lanlarel.hoot.models.ItemsBean.ThumbnailBean;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThumbnailPreviewExtractor {
    /**
     * Holds the instance built by the first getInstance call; later calls reuse it and ignore
     * their context argument.
     */
    private static ThumbnailPreviewExtractor instance;
    private final Context mContext;

    public ThumbnailPreviewExtractor(Context context) {
        this.mContext = context;
    }

    public static ThumbnailPreviewExtractor getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbnailPreviewExtractor(context);
        }
        return instance;
    }


    public ThumbnailBean createImageThumbnail(final Context context, final String path, final int time) {
        final ThumbnailBean thumbnailBean = new ThumbnailBean();
        // The generated name is also the file name in the temp folder, so thumbnail_name and
        // thumbnail_local_uri point at the same file.
        final String dtString = HootUtils.generateRandomName(context, "image/jpeg", HootConstants.FILE_TYPE_THUMBNAIL);
        final String thumbnailPath = HootController.getInstance().getTempFolder() + File.separator + dtString;
        thumbnailBean.setThumbnail_name(dtString);
        thumbnailBean.setThumbnail_local_uri(thumbnailPath);
        thumbnailBean.setThumbnail_time_in_millis(time);
        thumbnailBean.setThumbnail_type(HootConstants.HOOT_TYPE_IMAGE_MIME);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> extractFuture = executorService.submit(new Callable<String>() {
            @Override
            public String call() {
                try {
                    // Decodes the whole source image, then scales and centre-crops it to a
                    // THUMBSIZE square; an undecodable file ends in a NullPointerException, which
                    // the catch below turns into a null result.
                    Bitmap bitmap2 = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), HootConstants.THUMBSIZE,
                            HootConstants.THUMBSIZE);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG at quality 90; the bytes are buffered in memory and then written to the
                    // file in one call.
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    byte[] compressData = stream.toByteArray();

                    BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(new File(thumbnailPath)));
                    try {
                        bos.write(compressData);
                        // Width and height are set from THUMBSIZE rather than measured, matching
                        // the square crop above.
                        thumbnailBean.setThumbnail_width(HootConstants.THUMBSIZE);
                        thumbnailBean.setThumbnail_height(HootConstants.THUMBSIZE);
                        bos.flush();
                    } finally {
                        // Closing in finally releases the file even when the write throws, and the
                        // IOException still reaches the catch below.
                        bos.close();
                    }
                    stream.flush();
                    stream.close();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return null;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                // The size is read from disk after the stream is closed, so it is the final file
                // length.
                thumbnailBean.setThumbnail_size_in_bytes(new File(thumbnailPath).length());
                return thumbnailPath;
            }
        });
        try {
            // Waiting here makes the worker's updates to the bean visible to this thread before
            // the bean is returned; any failure is only printed.
            String thumbnailPathForFile = extractFuture.get(); //blocks current thread
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A new executor is made on each call, so it is shut down here to let its thread end.
        executorService.shutdown();

        return thumbnailBean;
    }

    private ThumbnailBean createVideoThumbnail(final Context context, final String path, final int time) {
        final ThumbnailBean thumbnailBean = new ThumbnailBean();
        final String dtString = HootUtils.generateRandomName(context, "image/jpeg", HootConstants.FILE_TYPE_THUMBNAIL);
        final String thumbnailPath = HootController.getInstance().getTempFolder() + File.separator + dtString;
        thumbnailBean.setThumbnail_name(dtString);
        thumbnailBean.setThumbnail_local_uri(thumbnailPath);
        thumbnailBean.setThumbnail_time_in_millis(time);
        thumbnailBean.setThumbnail_type(HootConstants.HOOT_TYPE_IMAGE_MIME);

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> extractFuture = executorService.submit(new Callable<String>() {
            @Override
            public String call() throws IOException {
                // The frame is taken at position 0, and the time argument is only stored in the
                // bean; an error here is outside the inner try, so it surfaces from get() as an
                // ExecutionException and is printed.
                Bitmap b = HootUtils.createThumbnailAtTime(path, 0);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                byte[] compressData = stream.toByteArray();
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(new File(thumbnailPath)));
                    try {
                        bos.write(compressData);
                        thumbnailBean.setThumbnail_width(HootConstants.THUMBSIZE);
                        thumbnailBean.setThumbnail_height(HootConstants.THUMBSIZE);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                    stream.flush();
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                thumbnailBean.setThumbnail_size_in_bytes(new File(thumbnailPath).length());

                return thumbnailPath;
            }
        });
        try {
            String thumbnailPathForFile = extractFuture.get(); //blocks current thread
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        executorService.shutdown();

        return thumbnailBean;
    }

    /**
     * Uses the caller's retriever and does not release it, so the caller keeps ownership of its
     * lifetime.
     */
    private PreviewBean createVideoPreview(final Context context, final String path, final MediaMetadataRetriever retriever, final int time) {
        final PreviewBean previewBean = new PreviewBean();
        final String dtString = HootUtils.generateRandomName(context, "image/jpeg", HootConstants.FILE_TYPE_PREVIEW);
        final String previewPath = HootController.getInstance().getTempFolder() + File.separator + dtString;
        previewBean.setPreview_name(dtString);
        previewBean.setPreview_local_uri(previewPath);
        previewBean.setPreview_time_in_millis(time);
        previewBean.setPreview_type(HootConstants.HOOT_TYPE_IMAGE_MIME);

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> extractFuture = executorService.submit(new Callable<String>() {
            @Override
            public String call() {
                retriever.setDataSource(path);
                // Takes the frame nearest position 0 and saves it at JPEG quality 100, above the
                // 90 used for thumbnails.
                Bitmap b = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] compressData = stream.toByteArray();
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(new File(previewPath)));
                    try {
                        bos.write(compressData);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                    // The dimensions are read back from the saved JPEG, with index 0 as the width
                    // and index 1 as the height, rather than taken from the bitmap.
                    int[] videoResolution = HootUtils.getFileResolution(previewPath);
                    previewBean.setPreview_width(videoResolution[0]);
                    previewBean.setPreview_height(videoResolution[1]);
                    stream.flush();
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                previewBean.setPreview_size_in_bytes(new File(previewPath).length());

                return previewPath;
            }
        });
        try {
            String previewPathForFile = extractFuture.get(); //blocks current thread
        } catch (InterruptedException | ExecutionException ex) {
            ex.printStackTrace();
        }
        executorService.shutdown();

        return previewBean;
    }
}
