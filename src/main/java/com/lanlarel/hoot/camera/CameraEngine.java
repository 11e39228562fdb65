package com.lanlarel.hoot.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.lanlarel.hoot.camera.threadpool.HootExecutorSupplier;
import com.lanlarel.hoot.utils.HLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Takes pictures and records videos with the device camera (the classic camera API and
 * MediaRecorder) and posts the outcome as a PictureTakenEvent or VideoTakenEvent. The camera
 * screens are locked to portrait, so the preview and the files are turned for that orientation.
 * All calls are made on the main thread.
 */
public class CameraEngine {

    private static final String TAG = "CameraEngine";

    private final Context context;
    private Camera camera;
    private Camera.CameraInfo cameraInfo;
    private int cameraId = -1;
    private SurfaceHolder previewHolder;
    private MediaRecorder recorder;
    private VideoTransaction recording;
    private boolean recordingToMediaStore;
    private List<String> preferredFlashModes;
    private File debugSavePreviewFile;

    public CameraEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * When set, the preview frame seen at each shot is also written to this file as a JPEG.
     */
    public void setDebugSavePreviewFile(File debugSavePreviewFile) {
        this.debugSavePreviewFile = debugSavePreviewFile;
    }

    /**
     * The first of these modes that the opened camera supports is applied.
     */
    public void setPreferredFlashModes(List<String> preferredFlashModes) {
        this.preferredFlashModes = preferredFlashModes;
    }

    /**
     * Opens the camera facing the given way. Without one, any camera is taken unless exactMatch
     * is set. Returns false when no camera could be opened.
     */
    public boolean open(boolean front, boolean exactMatch) {
        close();
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        cameraId = -1;
        for (int i = 0; i < count && cameraId < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                cameraId = i;
            }
        }
        if (cameraId < 0 && !exactMatch && count > 0) {
            cameraId = 0;
        }
        if (cameraId < 0) {
            return false;
        }
        try {
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            camera = Camera.open(cameraId);
            // A front camera mirrors the preview, so it is turned the other way.
            camera.setDisplayOrientation(isFront() ? (360 - cameraInfo.orientation) % 360 : cameraInfo.orientation);
            applyPreferredFlashMode();
            if (previewHolder != null) {
                startPreview();
            }
            return true;
        } catch (RuntimeException e) {
            HLog.e(TAG, "open", e);
            camera = null;
            return false;
        }
    }

    public boolean isOpen() {
        return camera != null;
    }

    public boolean isFront() {
        return cameraInfo != null && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * The surface the preview is drawn on; null when it is gone.
     */
    public void setPreviewDisplay(SurfaceHolder holder) {
        previewHolder = holder;
        if (camera != null && holder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(previewHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            HLog.e(TAG, "startPreview", e);
        }
    }

    /**
     * Ends a recording in progress (which posts its VideoTakenEvent) and frees the camera.
     */
    public void close() {
        if (recorder != null) {
            stopRecording();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public int getMaxZoom() {
        if (camera == null) {
            return 0;
        }
        Camera.Parameters params = camera.getParameters();
        return params.isZoomSupported() ? params.getMaxZoom() : 0;
    }

    public void setZoom(int level) {
        if (getMaxZoom() > 0) {
            Camera.Parameters params = camera.getParameters();
            params.setZoom(Math.min(level, params.getMaxZoom()));
            camera.setParameters(params);
        }
    }

    /**
     * Switches the flash between off and lit (a steady torch while recording, else a flash at the
     * shot). Returns true when the flash is now lit.
     */
    public boolean toggleFlash(boolean forVideo) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> supported = params.getSupportedFlashModes();
        String lit = forVideo ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON;
        boolean isLit = params.getFlashMode() != null && !Camera.Parameters.FLASH_MODE_OFF.equals(params.getFlashMode());
        String next = isLit ? Camera.Parameters.FLASH_MODE_OFF : lit;
        if (supported == null || !supported.contains(next)) {
            return isLit;
        }
        params.setFlashMode(next);
        camera.setParameters(params);
        return !isLit;
    }

    private void applyPreferredFlashMode() {
        if (preferredFlashModes == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> supported = params.getSupportedFlashModes();
        for (String mode : preferredFlashModes) {
            if (supported != null && supported.contains(mode)) {
                params.setFlashMode(mode);
                camera.setParameters(params);
                return;
            }
        }
    }

    /**
     * Takes a picture into the file of the given file:// Uri. Unless normalizeOrientation is off,
     * the camera writes the picture upright for the portrait screen.
     */
    public void takePicture(final Uri output, boolean normalizeOrientation, final boolean updateMediaStore) {
        Camera.Parameters params = camera.getParameters();
        params.setRotation(normalizeOrientation ? cameraInfo.orientation : 0);
        camera.setParameters(params);
        if (debugSavePreviewFile != null) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    savePreviewFrame(data, camera.getParameters());
                }
            });
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera taken) {
                // The preview stops at a shot; it runs again for the next one.
                if (camera != null) {
                    startPreview();
                }
                HootExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(output.getPath());
                        try {
                            write(file, data);
                            if (updateMediaStore) {
                                scan(file);
                            }
                            EventBus.getDefault().post(new PictureTakenEvent(new PictureTransaction(output), null));
                        } catch (IOException e) {
                            HLog.e(TAG, "takePicture", e);
                            EventBus.getDefault().post(new PictureTakenEvent(null, e));
                        }
                    }
                });
            }
        });
    }

    private void savePreviewFrame(byte[] data, Camera.Parameters params) {
        int format = params.getPreviewFormat();
        // YuvImage takes only these two preview formats.
        if (format != ImageFormat.NV21 && format != ImageFormat.YUY2) {
            return;
        }
        Camera.Size size = params.getPreviewSize();
        YuvImage image = new YuvImage(data, format, size.width, size.height, null);
        try (OutputStream out = new FileOutputStream(debugSavePreviewFile)) {
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
        } catch (IOException e) {
            HLog.e(TAG, "savePreviewFrame", e);
        }
    }

    /**
     * Records into the given file until stopRecording, or until the duration (ms) or size (bytes)
     * limit is reached; a limit of 0 or less is none. quality 0 takes the low camcorder profile,
     * any other the high one.
     */
    public void startRecording(File output, int quality, int sizeLimit, int durationLimit, boolean updateMediaStore) {
        recordingToMediaStore = updateMediaStore;
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            int profile = quality == 0 ? CamcorderProfile.QUALITY_LOW : CamcorderProfile.QUALITY_HIGH;
            if (CamcorderProfile.hasProfile(cameraId, profile)) {
                recorder.setProfile(CamcorderProfile.get(cameraId, profile));
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setOutputFile(output.getAbsolutePath());
            if (sizeLimit > 0) {
                recorder.setMaxFileSize(sizeLimit);
            }
            if (durationLimit > 0) {
                recorder.setMaxDuration(durationLimit);
            }
            recorder.setOrientationHint(cameraInfo.orientation);
            if (previewHolder != null) {
                recorder.setPreviewDisplay(previewHolder.getSurface());
            }
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                            || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                        stopRecording();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            recording = new VideoTransaction(output);
        } catch (IOException | RuntimeException e) {
            HLog.e(TAG, "startRecording", e);
            releaseRecorder();
            EventBus.getDefault().post(new VideoTakenEvent(null, e));
        }
    }

    public boolean isRecording() {
        return recording != null;
    }

    /**
     * Ends the recording and posts its VideoTakenEvent; a recording too short to hold a frame
     * fails, and its file is removed.
     */
    public void stopRecording() {
        if (recording == null) {
            return;
        }
        VideoTransaction done = recording;
        recording = null;
        Exception failure = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            failure = e;
            done.getOutputPath().delete();
        }
        releaseRecorder();
        if (failure == null && recordingToMediaStore) {
            scan(done.getOutputPath());
        }
        EventBus.getDefault().post(failure == null ? new VideoTakenEvent(done, null) : new VideoTakenEvent(null, failure));
    }

    private void releaseRecorder() {
        recording = null;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    private void scan(File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * A picture as taken; its properties hold the file's Uri under "output".
     */
    public static class PictureTransaction {
        private final Bundle properties = new Bundle();

        PictureTransaction(Uri output) {
            properties.putParcelable("output", output);
        }

        public Bundle getProperties() {
            return properties;
        }
    }

    public static class VideoTransaction {
        private final File outputPath;

        VideoTransaction(File outputPath) {
            this.outputPath = outputPath;
        }

        public File getOutputPath() {
            return outputPath;
        }
    }

    /**
     * Posted once a picture is written; on failure exception is set and the transaction is null.
     */
    public static class PictureTakenEvent {
        public final Exception exception;
        private final PictureTransaction pictureTransaction;

        PictureTakenEvent(PictureTransaction pictureTransaction, Exception exception) {
            this.pictureTransaction = pictureTransaction;
            this.exception = exception;
        }

        public PictureTransaction getPictureTransaction() {
            return pictureTransaction;
        }
    }

    /**
     * Posted once a recording ends; on failure exception is set and the transaction is null.
     */
    public static class VideoTakenEvent {
        public final Exception exception;
        private final VideoTransaction videoTransaction;

        VideoTakenEvent(VideoTransaction videoTransaction, Exception exception) {
            this.videoTransaction = videoTransaction;
            this.exception = exception;
        }

        public VideoTransaction getVideoTransaction() {
            return videoTransaction;
        }
    }
}
