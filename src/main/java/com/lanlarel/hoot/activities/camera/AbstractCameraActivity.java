/*
 * Base of the camera screens, which subclasses complete by naming their permissions and creating
 * their fragments. onCreate applies the orientation lock, registers on EventBus and checks the
 * permissions. When all are granted, at once or later through onRequestPermissionsResult, init
 * builds a CameraEngine, adds the fragments or takes up those the fragment manager kept, and hands
 * the engine and the output Uris from the intent to the camera fragment. Any refusal ends the
 * screen as a cancel. IntentBuilder writes the extras that onCreate, init and configureEngine
 * read, and the nested event classes are the payloads posted on EventBus between the steps.
 */
package com.lanlarel.hoot.activities.camera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.lanlarel.gallery.models.MediaFile;
import com.lanlarel.hoot.camera.CameraConstants;
import com.lanlarel.hoot.camera.CameraEngine;
import com.lanlarel.hoot.fragments.camera.AddFilterFragment;
import com.lanlarel.hoot.fragments.camera.CameraFragment;
import com.lanlarel.hoot.fragments.camera.HootTimelineFragment;
import com.lanlarel.hoot.fragments.camera.NewHootDetailFragment;
import com.lanlarel.hoot.models.HootMedia;
import com.lanlarel.hoot.models.services.request.CreateHootRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the camera screens: once the permissions that getPermissions names are granted, init
 * builds the engine and stacks the screen's fragments over the content view (the camera, and on
 * the new-hoot screen the filter, timeline and detail steps), which subclasses then show one at a
 * time on the events below. The activity is registered on EventBus for its whole life, because the
 * gallery result arrives before it resumes.
 */
public abstract class AbstractCameraActivity extends AppCompatActivity {

    /**
     * Intent extra keys: IntentBuilder writes them, and onCreate, init and configureEngine read
     * them back.
     */
    public static final String EXTRA_FACING = "cwac_cam2_facing";
    public static final String EXTRA_FACING_EXACT_MATCH = "cwac_cam2_facing_exact_match";
    public static final String EXTRA_FORCE_ENGINE = "cwac_cam2_force_engine";
    public static final String EXTRA_FLASH_MODES = "cwac_cam2_flash_modes";
    public static final String EXTRA_ALLOW_SWITCH_FLASH_MODE = "cwac_cam2_allow_switch_flash_mode";
    public static final String EXTRA_ORIENTATION_LOCK_MODE = "cwac_cam2_olock_mode";
    public static final String EXTRA_UPDATE_MEDIA_STORE = "cwac_cam2_update_media_store";
    public static final String EXTRA_VIDEO_OUTPUT = "cwac_cam2_video_output";

    /**
     * The request code lets onRequestPermissionsResult ignore results of other requests.
     */
    private static final int REQUEST_PERMISSIONS = 13401;
    /**
     * Each fragment is added under one of these tags, so init can find it again after the activity
     * is recreated.
     */
    private static final String TAG_CAMERA = "camera";
    private static final String TAG_FILTER = "filter";
    private static final String TAG_ADD_HOOT = "add_hoot";
    private static final String TAG_HOOT_DETAIL = "hoot_detail";

    /**
     * These stay null for the steps a subclass does not create, so code using them must check for
     * null.
     */
    protected CameraFragment cameraFragment;
    protected AddFilterFragment filterFragment;
    protected HootTimelineFragment addHootFragment;
    protected NewHootDetailFragment hootDetailFragment;

    /**
     * Every name is checked in onCreate; an empty array lets init run at once.
     */
    protected abstract String[] getPermissions();

    protected abstract boolean isVideo();

    /**
     * init calls setEngine on the result, so this must not return null.
     */
    protected abstract CameraFragment createCameraFragment();

    /**
     * The steps after the camera; a screen that only records keeps these nulls.
     */
    protected AddFilterFragment createAddFilterFragment() {
        return null;
    }

    protected HootTimelineFragment createTimelineFragment() {
        return null;
    }

    protected NewHootDetailFragment createNewHootDetailFragment() {
        return null;
    }

    /**
     * The home tab to return to when the screen is left.
     */
    public int getTabPosition() {
        // The base answers tab 0; a subclass can name another.
        return 0;
    }

    /**
     * Applies the flash modes asked for in the intent.
     */
    protected void configureEngine(CameraEngine engine) {
        // The engine is only told about flash modes when a non-empty list was given; otherwise its
        // own preference stands.
        ArrayList<String> flashModes = getIntent().getStringArrayListExtra(EXTRA_FLASH_MODES);
        if (flashModes != null && flashModes.size() > 0) {
            engine.setPreferredFlashModes(flashModes);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than the two lock modes, including the default 0, leaves the orientation
        // as configured.
        int lockMode = getIntent().getIntExtra(EXTRA_ORIENTATION_LOCK_MODE, 0);
        if (lockMode == CameraConstants.ORIENTATION_LOCK_MODE_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (lockMode == CameraConstants.ORIENTATION_LOCK_MODE_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Registration happens before the permission request and is undone in onDestroy, so events
        // are received for the whole life of the activity.
        EventBus.getDefault().register(this);

        // Only the permissions not yet granted are collected and requested.
        List<String> missing = new ArrayList<>();
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            init();
        } else {
            // The answer comes back in onRequestPermissionsResult under REQUEST_PERMISSIONS.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // An empty result means the request was interrupted, and it is treated as a refusal.
        if (grantResults.length == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The camera cannot run without every permission; the caller hears a cancel.
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        // init runs only when every requested permission was granted.
        init();
    }

    /**
     * Builds the engine and adds the fragments; after a restart the fragments the manager kept are
     * taken up again instead.
     */
    protected void init() {
        // A new engine is built on each init, including after a restart, while the kept fragments
        // are reused.
        CameraEngine engine = new CameraEngine(this);
        configureEngine(engine);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After a restart the manager restores its fragments itself, so adding new ones as well
        // would stack duplicates.
        cameraFragment = (CameraFragment) kept(TAG_CAMERA);
        if (cameraFragment == null) {
            // The field is assigned inside the call. A null from a create method is skipped by add
            // but still leaves the field null.
            add(transaction, cameraFragment = createCameraFragment(), TAG_CAMERA);
        }
        filterFragment = (AddFilterFragment) kept(TAG_FILTER);
        if (filterFragment == null) {
            add(transaction, filterFragment = createAddFilterFragment(), TAG_FILTER);
        }
        addHootFragment = (HootTimelineFragment) kept(TAG_ADD_HOOT);
        if (addHootFragment == null) {
            add(transaction, addHootFragment = createTimelineFragment(), TAG_ADD_HOOT);
        }
        hootDetailFragment = (NewHootDetailFragment) kept(TAG_HOOT_DETAIL);
        if (hootDetailFragment == null) {
            add(transaction, hootDetailFragment = createNewHootDetailFragment(), TAG_HOOT_DETAIL);
        }
        // All adds go in one transaction. commit only schedules it, so the fragments may not be
        // attached yet when setEngine is called below.
        transaction.commit();

        Intent intent = getIntent();
        // Front camera only when EXTRA_FACING equals FACING_FRONT, the back camera by default.
        // Flash switching is off unless allowSwitchFlashMode was called.
        cameraFragment.setEngine(engine,
                (Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                getVideoUri(),
                intent.getIntExtra(EXTRA_FACING, CameraConstants.FACING_BACK) == CameraConstants.FACING_FRONT,
                intent.getBooleanExtra(EXTRA_ALLOW_SWITCH_FLASH_MODE, false));
    }

    /**
     * Returns null on a first start, when nothing was kept.
     */
    private Fragment kept(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void add(FragmentTransaction transaction, Fragment fragment, String tag) {
        if (fragment != null) {
            // Fragments are added to the activity's content root in the order of init: the camera,
            // then the filter, timeline and detail steps.
            transaction.add(android.R.id.content, fragment, tag);
        }
    }

    /**
     * The file:// Uri the video is recorded to.
     */
    protected Uri getVideoUri() {
        // Null when toVideoPath was not used.
        return getIntent().getParcelableExtra(EXTRA_VIDEO_OUTPUT);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no event arrives while the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the intent that starts a camera screen: each setter writes one extra and returns the
     * builder, so calls chain before build().
     */
    public static class IntentBuilder<T extends IntentBuilder> {

        protected final Intent intent;

        public IntentBuilder(Context ctxt, Class clazz) {
            intent = new Intent(ctxt, clazz);
        }

        public Intent build() {
            return intent;
        }

        /**
         * The system capture intent that does the same job.
         */
        public Intent buildChooserBaseIntent() {
            // A new intent on each call; it carries none of the extras set on this builder.
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        public T facing(int facing) {
            intent.putExtra(EXTRA_FACING, facing);
            return (T) this;
        }

        public T forceEngine(int engine) {
            intent.putExtra(EXTRA_FORCE_ENGINE, engine);
            return (T) this;
        }

        public T flashMode(String mode) {
            // Stores a one-element list, which configureEngine reads back; a second call replaces
            // the first mode.
            intent.putStringArrayListExtra(EXTRA_FLASH_MODES, new ArrayList<>(Collections.singletonList(mode)));
            return (T) this;
        }

        public T allowSwitchFlashMode() {
            intent.putExtra(EXTRA_ALLOW_SWITCH_FLASH_MODE, true);
            return (T) this;
        }

        public T orientationLockMode(int mode) {
            intent.putExtra(EXTRA_ORIENTATION_LOCK_MODE, mode);
            return (T) this;
        }

        /**
         * 0 records with the low camcorder profile, any other value with the high one.
         */
        public T quality(int quality) {
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality);
            return (T) this;
        }

        /**
         * init reads this back as MediaStore.EXTRA_OUTPUT for the picture.
         */
        public T toPicturePath(Uri path) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, path);
            return (T) this;
        }

        public T toVideoPath(Uri path) {
            // getVideoUri reads this back.
            intent.putExtra(EXTRA_VIDEO_OUTPUT, path);
            return (T) this;
        }
    }

    /**
     * The empty events carry no data; their type alone tells subscribers which step to show.
     */
    public static class OpenCameraViewEvent {
    }

    public static class OpenAddHootViewEvent {
    }

    public static class OpenFilterHootViewEvent {
    }

    public static class OpenAddHootTutorialEvent {
    }

    public static class OpenNewHootViewEvent {
        /**
         * Both values are kept as given, without copying.
         */
        private final CreateHootRequest createHootRequest;
        private final List<String> hootsItemToDelete;

        public OpenNewHootViewEvent(CreateHootRequest createHootRequest, List<String> hootsItemToDelete) {
            this.createHootRequest = createHootRequest;
            this.hootsItemToDelete = hootsItemToDelete;
        }

        public CreateHootRequest getCreateHootRequest() {
            return createHootRequest;
        }

        public List<String> getHootsItemToDelete() {
            return hootsItemToDelete;
        }
    }

    /**
     * The items picked in the gallery, for the filter step.
     */
    public static class MultiGalleryPickEvent {
        /**
         * The list is kept as given, without copying.
         */
        private final ArrayList<MediaFile> mediaFiles;

        public MultiGalleryPickEvent(ArrayList<MediaFile> mediaFiles) {
            this.mediaFiles = mediaFiles;
        }

        public ArrayList<MediaFile> getMediaFiles() {
            return mediaFiles;
        }
    }

    /**
     * The reviewed items handed from the filter step to the timeline.
     */
    public static class OnDataFilteredEvent {
        /**
         * The list is kept as given, without copying.
         */
        private final List<HootMedia> hootMedia;

        public OnDataFilteredEvent(List<HootMedia> hootMedia) {
            this.hootMedia = hootMedia;
        }

        public List<HootMedia> getHootMedia() {
            return hootMedia;
        }
    }
}
