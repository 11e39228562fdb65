/*
 * An activity that records a video only, set up through Intent extras. IntentBuilder writes the
 * size limit, duration limit and chrono type extras, and createCameraFragment reads them back,
 * with defaults for any extra that is missing, to build the video CameraFragment. When the camera
 * engine posts a VideoTakenEvent without an exception, the activity sets RESULT_OK with the video
 * Uri and finishes.
 */
package com.lanlarel.hoot.activities.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.lanlarel.hoot.camera.CameraConstants;
import com.lanlarel.hoot.camera.CameraEngine;
import com.lanlarel.hoot.fragments.camera.CameraFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Records the profile cover video: the camera view alone, which returns the recorded file's Uri as
 * the result's data once a take ends.
 */
public class ProfileVideoRecorderActivity extends AbstractCameraActivity {

    /**
     * Returned by getPermissions: the camera, storage for the file, and the microphone for the
     * video's sound track.
     */
    private static final String[] PERMS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Each setter returns this, so calls can be chained before the intent is built.
     */
    public static class IntentBuilder extends AbstractCameraActivity.IntentBuilder<IntentBuilder> {

        public IntentBuilder(Context ctxt) {
            super(ctxt, ProfileVideoRecorderActivity.class);
        }

        /**
         * In bytes.
         */
        public IntentBuilder sizeLimit(int sizeLimit) {
            // When this extra is not set, createCameraFragment falls back to
            // CameraConstants.VIDEO_SIZE_LIMIT_INBYTES.
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, sizeLimit);
            return this;
        }

        /**
         * In milliseconds.
         */
        public IntentBuilder durationLimit(int durationLimit) {
            // When this extra is not set, createCameraFragment reads 0.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);
            return this;
        }

        public IntentBuilder chronoType(int chronoType) {
            // When this extra is not set, createCameraFragment uses
            // CameraConstants.CHRONO_TYPE_COUNT_DOWN.
            intent.putExtra(ShootHootActivity.EXTRA_CHRONOTYPE, chronoType);
            return this;
        }
    }

    @Override
    protected String[] getPermissions() {
        return PERMS;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected CameraFragment createCameraFragment() {
        Intent intent = getIntent();
        // The arguments are update media store (default false), quality (default 1), size limit,
        // duration limit, exact facing match (default false) and chrono type, in the order
        // newVideoInstance takes them.
        return CameraFragment.newVideoInstance(intent.getBooleanExtra(EXTRA_UPDATE_MEDIA_STORE, false),
                intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1),
                intent.getIntExtra(MediaStore.EXTRA_SIZE_LIMIT, CameraConstants.VIDEO_SIZE_LIMIT_INBYTES),
                intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0),
                intent.getBooleanExtra(EXTRA_FACING_EXACT_MATCH, false),
                intent.getIntExtra(ShootHootActivity.EXTRA_CHRONOTYPE, CameraConstants.CHRONO_TYPE_COUNT_DOWN));
    }

    /**
     * A failed take keeps the recorder open for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraEngine.VideoTakenEvent event) {
        // Only a take with no exception sets a result and finishes the activity.
        if (event.exception == null) {
            setResult(RESULT_OK, new Intent().setData(getVideoUri()));
            finish();
        }
    }
}
