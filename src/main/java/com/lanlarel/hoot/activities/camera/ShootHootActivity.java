/*
 * Runs the camera flow by showing one of four fragments (camera, add-hoot, detail, filter) at a
 * time and hiding the others. The nested builder stores launch options as Intent extras, and the
 * activity reads them back to choose video or picture mode, configure the engine and create the
 * camera fragment. After startup, EventBus events delivered on the main thread move the user
 * between screens, and a successful picture or video always leads to the filter screen. Resume and
 * pause are reported to HootController.
 */
package com.lanlarel.hoot.activities.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.camera.CameraConstants;
import com.lanlarel.hoot.camera.CameraEngine;
import com.lanlarel.hoot.fragments.camera.AddFilterFragment;
import com.lanlarel.hoot.fragments.camera.CameraFragment;
import com.lanlarel.hoot.fragments.camera.HootTimelineFragment;
import com.lanlarel.hoot.fragments.camera.NewHootDetailFragment;
import com.lanlarel.hoot.utils.HLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShootHootActivity extends AbstractCameraActivity {

    private static final String TAG = "ShootHootActivity";

    public static final String EXTRA_ZOOM_STYLE = "cwac_cam2_zoom_style";

    public static final String EXTRA_CONFIRM = "cwac_cam2_confirm";

    public static final String EXTRA_CHRONOTYPE = "cwac_cam2_chronotype";

    public static final String EXTRA_SKIP_ORIENTATION_NORMALIZATION =
            "cwac_cam2_skip_orientation_normalization";

    public static final String EXTRA_DEBUG_SAVE_PREVIEW_FRAME =
            "cwac_cam2_save_preview";

    public static final String EXTRA_CONFIRMATION_QUALITY =
            "cwac_cam2_confirmation_quality";

    /**
     * Same string as the builder's private key, so the mode written by setCameraMode is the one
     * isVideo reads.
     */
    public static final String EXTRA_CAMERA_MODE = "camera mode";



    /**
     * Returned unchanged from getPermissions; covers camera, storage writes and audio for video
     * recording.
     */
    private static final String[] PERMS={
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Each setter writes one extra into the inherited Intent and returns this, so calls can be
     * chained before build.
     */
    public static class ShootHootIntentBuilder extends IntentBuilder<ShootHootIntentBuilder> {

        /**
         * Compared against the mode extra in isVideo; any other value, or no value at all, means
         * picture mode.
         */
        public static int EXTRA_CAMERA_MODE_VIDEO = 4456;
        public static int EXTRA_CAMERA_MODE_IMAGE = 4457;

        private String EXTRA_CAMERA_MODE = "camera mode";


        public ShootHootIntentBuilder(Context ctxt) {
            super(ctxt, ShootHootActivity.class);
        }

        @Override
        public Intent buildChooserBaseIntent() {
            // The base chooser Intent is the platform's video capture action, whatever mode is
            // set.
            return(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
        }

        @Override
        public Intent build() {
            // The engine is forced before delegating, so every Intent built here carries that
            // choice regardless of earlier builder calls.
            forceEngine(3016);

            return(super.build());
        }

        /**
         * {@inheritDoc}
         *
         * @throws IllegalArgumentException if the uri is not a file:/// Uri
         */
        @Override
        public ShootHootIntentBuilder toVideoPath(Uri path) {
            if (!"file".equals(path.getScheme())) {
                throw new IllegalArgumentException("must be a file:/// Uri");
            }

            return(super.toVideoPath(path));
        }

        public ShootHootIntentBuilder sizeLimit(int sizeLimit) {
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, sizeLimit);

            return(this);
        }

        public ShootHootIntentBuilder durationLimit(int durationLimit) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);

            return(this);
        }

        public ShootHootIntentBuilder chronoType(int chronoType) {
            intent.putExtra(EXTRA_CHRONOTYPE, chronoType);

            return(this);
        }

        public ShootHootIntentBuilder skipConfirm() {
            intent.putExtra(EXTRA_CONFIRM, false);

            return(this);
        }

        public ShootHootIntentBuilder skipOrientationNormalization() {
            intent.putExtra(EXTRA_SKIP_ORIENTATION_NORMALIZATION, true);

            return(this);
        }

        public ShootHootIntentBuilder debugSavePreviewFrame() {
            intent.putExtra(EXTRA_DEBUG_SAVE_PREVIEW_FRAME, true);

            return(this);
        }

        public ShootHootIntentBuilder zoomStyle(int zoomStyle) {
            intent.putExtra(EXTRA_ZOOM_STYLE, zoomStyle);

            return(this);
        }

        public ShootHootIntentBuilder confirmationQuality(float quality) {
            // Accepts the half-open range (0, 1]: 0.0 is rejected, 1.0 is accepted, and 0.85 is
            // stored as given.
            if (quality <= 0.0f || quality > 1.0f) {
                throw new IllegalArgumentException("Quality outside (0.0f, 1.0f] range!");
            }

            intent.putExtra(EXTRA_CONFIRMATION_QUALITY,
                    quality);

            return(this);
        }

        public ShootHootIntentBuilder setCameraMode(int cameraMode){
            intent.putExtra(EXTRA_CAMERA_MODE,cameraMode);
            return(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String[] getPermissions() {
        return(PERMS);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reported after the superclass has resumed; onPause mirrors this with activityPaused.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        HootController.activityPaused();
    }

    @Override
    protected void init() {
        super.init();
        // The add-hoot screen opens only when edit mode is set and the launch did not come from
        // home; edit mode with the home flag still opens the camera.
        if (isInEditMode() && !openCameraBydefault()) {

            showAddHootView();

            // A Handler created here posts to the current thread's looper; the tutorial event is
            // posted 1000 ms later so the add-hoot screen is shown first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new OpenAddHootTutorialEvent());

                }
            },1000);

        } else {
            showCameraView();
        }


    }

    /**
     * False both when there are no extras and when the edit-mode flag is missing.
     */
    public boolean isInEditMode(){
        if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean(HootConstants.NEW_HOOT_EDITMODE))
            return true;
        else
            return false;
    }

    @Override
    public int getTabPosition() {
        if(getIntent().getExtras() != null) {
            // Falls back to tab 0 when there are no extras or no stored position.
            return getIntent().getExtras().getInt(HootConstants.TAB_POSITION, 0);
        }else
            return 0;
    }
    public boolean openCameraBydefault(){
        if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean(HootConstants.NEW_HOOT_FROM_HOME,false))
            return true;
        else
            return false;
    }

    @Override
    protected boolean isVideo() {

        // getInt returns 0 for a missing key, which never equals the video constant, so a missing
        // mode means picture mode.
        return getIntent().getExtras() != null && getIntent().getExtras().getInt(EXTRA_CAMERA_MODE) ==
                ShootHootIntentBuilder.EXTRA_CAMERA_MODE_VIDEO;
    }

    @Override
    protected void configureEngine(CameraEngine engine) {
        if (getIntent().getBooleanExtra(EXTRA_DEBUG_SAVE_PREVIEW_FRAME,
                false)) {
            engine.setDebugSavePreviewFile(new File(getExternalCacheDir(), "cam2-preview.jpg"));
        }
        List<String> flashModeList = new ArrayList<>();
        // The presence check uses the string-list accessor, but the value is read as a
        // Serializable and cast; without the extra the list stays empty.
        if (getIntent().getStringArrayListExtra("cwac_cam2_flash_modes") != null) {
            flashModeList = (List<String>) getIntent().getSerializableExtra("cwac_cam2_flash_modes");
        }
        // With no preferred flash modes the engine is left untouched, keeping whatever defaults it
        // has.
        if (flashModeList.size() == 0) {
            return;
        }
        engine.setPreferredFlashModes(flashModeList);

    }

    @Override
    protected CameraFragment createCameraFragment(){
        if(isVideo()){
            // Each getter supplies a default when the builder never set that extra, so an empty
            // Intent still yields a video fragment.
            return(CameraFragment.newVideoInstance(getIntent().getBooleanExtra("cwac_cam2_update_media_store",
                    false),
                    getIntent().getIntExtra(
                            MediaStore.EXTRA_VIDEO_QUALITY,
                            2),
                    getIntent().getIntExtra(
                            MediaStore.EXTRA_SIZE_LIMIT,
                            CameraConstants.VIDEO_SIZE_LIMIT_INBYTES),
                    getIntent().getIntExtra(
                            MediaStore.EXTRA_DURATION_LIMIT,
                            0),
                    getIntent().getBooleanExtra("cwac_cam2_facing_exact_match",
                            false),
                    getIntent().getIntExtra(EXTRA_CHRONOTYPE,
                            3003)));
        }

        // Picture mode reuses the media-store, quality and facing extras but swaps the size,
        // duration and chronometer settings for zoom style and orientation skipping.
        return(CameraFragment.newPictureInstance(getIntent().getBooleanExtra("cwac_cam2_update_media_store",
                false),
                getIntent().getIntExtra(
                        MediaStore.EXTRA_VIDEO_QUALITY,
                        2),
                getIntent().getIntExtra(EXTRA_ZOOM_STYLE,
                        3004),
                getIntent().getBooleanExtra("cwac_cam2_facing_exact_match",
                        false),
                getIntent().getBooleanExtra(
                        EXTRA_SKIP_ORIENTATION_NORMALIZATION,
                        false)));
    }

    @Override
    protected HootTimelineFragment createTimelineFragment(){
        return HootTimelineFragment.newInstance();
    }

    @Override
    protected NewHootDetailFragment createNewHootDetailFragment(){
        return NewHootDetailFragment.newInstance();
    }

    @Override
    protected AddFilterFragment createAddFilterFragment(){
        return AddFilterFragment.newInstance();
    }


    private void showCameraView() {

        // Every show method makes one fragment visible and hides the other three in a single
        // committed transaction, so exactly one screen is visible after each call.
        getSupportFragmentManager().beginTransaction().show(cameraFragment).hide(addHootFragment).hide(hootDetailFragment).hide(filterFragment).commit();
    }

    private void showAddHootView() {

        getSupportFragmentManager().beginTransaction().hide(cameraFragment).show(addHootFragment).hide(hootDetailFragment).hide(filterFragment).commit();
    }

    private void showHootDetailView() {

        getSupportFragmentManager().beginTransaction().hide(cameraFragment).hide(addHootFragment).show(hootDetailFragment).hide(filterFragment).commit();
    }

    private void showFilterHootView() {

        getSupportFragmentManager().beginTransaction().hide(cameraFragment).hide(addHootFragment).hide(hootDetailFragment).show(filterFragment).commit();
    }


	/**
	 * Subscribed on the main thread, so fragment transactions here run on the UI thread whatever
	 * thread posted the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
  	public void onEventMainThread(OpenCameraViewEvent event) {

        showCameraView();
    }


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(OpenAddHootViewEvent event) {

		showAddHootView();
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenNewHootViewEvent event) {

        showHootDetailView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFilterHootViewEvent event) {

        showFilterHootView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MultiGalleryPickEvent event) {

        showFilterHootView();
        // The filter screen is shown before the picked media files are handed to it.
        filterFragment.handleMultiGalleryResult(event.getMediaFiles());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraEngine.PictureTakenEvent event) {

        HLog.i(HootConstants.ONEVENT_MAINTHREAD, "ShootHootActivity: PictureTakenEvent");

        // A picture that failed with an exception leaves the current screen as it is.
        if (event.exception == null) {

            showFilterHootView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraEngine.VideoTakenEvent event) {

        HLog.i(HootConstants.ONEVENT_MAINTHREAD, "ShootHootActivity: VideoTakenEvent");

        // A null transaction marks the capture as cancelled and leaves the screen unchanged.
        if (event.getVideoTransaction() == null) {

            setResult(RESULT_CANCELED);
        }
        else {

            // The OK result is set in a later pass of the main loop through the content view,
            // while the filter screen is shown right away.
            findViewById(android.R.id.content).post(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK, new Intent().setData(getVideoUri()));
                }
            });

            showFilterHootView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Returns 0 when the add-hoot fragment has not been created, otherwise that fragment's total.
     */
    public int getHootTotalTime(){
        if(addHootFragment != null){
            return addHootFragment.getHootTotalTime();
        }else
            return 0;
    }

}
