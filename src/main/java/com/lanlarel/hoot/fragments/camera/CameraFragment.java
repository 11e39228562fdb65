/*
 * Drives a CameraEngine that the host passes in through setEngine, using one of two layouts.
 * FragmentCameraBinding is used under ShootHootActivity and ProfileCameraFragmentBinding
 * elsewhere. onCreateView copies the views both layouts share into fields so the rest of the code
 * works with either one, and a null hootBinding marks the record-only layout. The factory settings
 * live in the arguments bundle and are read each time they are needed. Clicks call the engine, and
 * its PictureTakenEvent and VideoTakenEvent arrive on the main thread through EventBus from attach
 * to detach. Those events re-enable the shutter, reset the recording controls and show a toast on
 * failure.
 */
package com.lanlarel.hoot.fragments.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lanlarel.gallery.models.MediaFile;
import com.lanlarel.gallery.picker.GalleryPicker;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.camera.AbstractCameraActivity;
import com.lanlarel.hoot.activities.camera.ShootHootActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.camera.CameraConstants;
import com.lanlarel.hoot.camera.CameraEngine;
import com.lanlarel.hoot.camera.view.ReverseChronometer;
import com.lanlarel.hoot.databinding.FragmentCameraBinding;
import com.lanlarel.hoot.databinding.ProfileCameraFragmentBinding;
import com.lanlarel.hoot.utils.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * The camera view: a live preview with the shutter, the record button, the camera switch and the
 * flash. On the new-hoot screen it also switches between photo and video, zooms, opens the
 * gallery, shows the hoot's title and warns when the hoot is over its time limit; any other host
 * (the cover video recorder) gets the record-only layout. The camera is open only while the
 * fragment is resumed and shown. Its results go out as the engine's events.
 */
public class CameraFragment extends Fragment implements View.OnClickListener, SurfaceHolder.Callback {

    private static final String ARG_VIDEO = "video";
    private static final String ARG_UPDATE_MEDIA_STORE = "update_media_store";
    private static final String ARG_QUALITY = "quality";
    private static final String ARG_SIZE_LIMIT = "size_limit";
    private static final String ARG_DURATION_LIMIT = "duration_limit";
    private static final String ARG_FACING_EXACT_MATCH = "facing_exact_match";
    private static final String ARG_CHRONO_TYPE = "chrono_type";
    private static final String ARG_ZOOM_STYLE = "zoom_style";
    private static final String ARG_SKIP_ORIENTATION_NORMALIZATION = "skip_orientation_normalization";
    /**
     * Request code that onActivityResult matches to pick out the gallery result.
     */
    private static final int REQUEST_GALLERY = 2000;
    /**
     * Largest number of items the gallery lets the user select at once.
     */
    private static final int GALLERY_LIMIT = 10;

    /**
     * Null until setEngine is called; openCamera, closeCamera, the surface callbacks and onClick
     * all check for it before using it.
     */
    private CameraEngine engine;
    private Uri pictureUri;
    private Uri videoUri;
    /**
     * Which camera to open; the switch button flips it and openCamera reads it on every open.
     */
    private boolean front;
    private boolean allowSwitchFlashMode;
    /**
     * Current photo or video mode, passed to toggleFlash; it is kept in the record-only layout
     * too.
     */
    private boolean videoMode;

    /**
     * Null when the record-only layout is in use; every photo, gallery, zoom and title step tests
     * it first.
     */
    private FragmentCameraBinding hootBinding;
    /**
     * Views present in both layouts, set in onCreateView so the capture code doesn't depend on
     * which layout was inflated.
     */
    private FrameLayout previewStack;
    private Chronometer chrono;
    private ReverseChronometer rchrono;
    private ImageView recordButton;
    private ImageView flashButton;
    private ImageView switchButton;

    public static CameraFragment newPictureInstance(boolean updateMediaStore, int quality, int zoomStyle,
                                                    boolean facingExactMatch, boolean skipOrientationNormalization) {
        // Sets no size, duration or clock settings, so they read as 0 and CHRONO_TYPE_NONE, and a
        // picture instance shows no clock.
        Bundle args = new Bundle();
        args.putBoolean(ARG_VIDEO, false);
        args.putBoolean(ARG_UPDATE_MEDIA_STORE, updateMediaStore);
        args.putInt(ARG_QUALITY, quality);
        args.putInt(ARG_ZOOM_STYLE, zoomStyle);
        args.putBoolean(ARG_FACING_EXACT_MATCH, facingExactMatch);
        args.putBoolean(ARG_SKIP_ORIENTATION_NORMALIZATION, skipOrientationNormalization);
        return newInstance(args);
    }

    /**
     * sizeLimit in bytes and durationLimit in ms; 0 is no limit.
     */
    public static CameraFragment newVideoInstance(boolean updateMediaStore, int quality, int sizeLimit,
                                                  int durationLimit, boolean facingExactMatch, int chronoType) {
        // Sets no zoom style, so openCamera's default of ZOOM_STYLE_SEEKBAR applies to video
        // instances.
        Bundle args = new Bundle();
        args.putBoolean(ARG_VIDEO, true);
        args.putBoolean(ARG_UPDATE_MEDIA_STORE, updateMediaStore);
        args.putInt(ARG_QUALITY, quality);
        args.putInt(ARG_SIZE_LIMIT, sizeLimit);
        args.putInt(ARG_DURATION_LIMIT, durationLimit);
        args.putBoolean(ARG_FACING_EXACT_MATCH, facingExactMatch);
        args.putInt(ARG_CHRONO_TYPE, chronoType);
        return newInstance(args);
    }

    private static CameraFragment newInstance(Bundle args) {
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by the activity before the fragment is shown: the engine, where pictures and videos go,
     * the starting camera and whether the flash may be switched.
     */
    public void setEngine(CameraEngine engine, Uri pictureUri, Uri videoUri, boolean front, boolean allowSwitchFlashMode) {
        // None of these values is saved in the arguments, so an instance the system recreates has
        // no engine until the activity calls this method again.
        this.engine = engine;
        this.pictureUri = pictureUri;
        this.videoUri = videoUri;
        this.front = front;
        this.allowSwitchFlashMode = allowSwitchFlashMode;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root;
        // The host activity decides the layout: only ShootHootActivity gets the full layout with
        // photo mode, zoom, gallery and title.
        if (getActivity() instanceof ShootHootActivity) {
            hootBinding = FragmentCameraBinding.inflate(inflater, container, false);
            previewStack = hootBinding.cwacCam2PreviewStack;
            chrono = hootBinding.chrono;
            rchrono = hootBinding.rchrono;
            recordButton = hootBinding.imgVideoMode;
            flashButton = hootBinding.imgFlashMode;
            switchButton = hootBinding.optionCamera;
            hootBinding.imgCameraMode.setOnClickListener(this);
            hootBinding.optionGallery.setOnClickListener(this);
            hootBinding.optionModePhoto.setOnClickListener(this);
            hootBinding.optionModeVideo.setOnClickListener(this);
            // The title comes from the host activity's intent extra NEW_HOOT_TITLE.
            hootBinding.tvHootTitle.setText(getActivity().getIntent().getStringExtra(HootConstants.NEW_HOOT_TITLE));
            hootBinding.cwacCam2Zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress runs from 0 to the engine's maximum zoom, which openCamera sets as
                    // the bar's max.
                    engine.setZoom(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root = hootBinding.getRoot();
        } else {
            ProfileCameraFragmentBinding binding = ProfileCameraFragmentBinding.inflate(inflater, container, false);
            previewStack = binding.cwacCam2PreviewStack;
            chrono = binding.chrono;
            rchrono = binding.rchrono;
            recordButton = binding.imgVideoMode;
            flashButton = binding.imgFlashMode;
            switchButton = binding.optionCamera;
            root = binding.getRoot();
        }
        // The preview surface is created in code and added at index 0, so it is drawn beneath the
        // stack's other children.
        SurfaceView preview = new SurfaceView(getActivity());
        // The callbacks below hand the surface's holder to the engine when it is created and take
        // it back when it is destroyed.
        preview.getHolder().addCallback(this);
        previewStack.addView(preview, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recordButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        // Reads allowSwitchFlashMode as it stands now: if setEngine has not been called yet the
        // field is false and the flash button stays hidden.
        flashButton.setVisibility(allowSwitchFlashMode ? View.VISIBLE : View.GONE);
        // In the record-only layout this only stores the mode, because the mode views are absent.
        setVideoMode(getArguments().getBoolean(ARG_VIDEO));
        // Starts with both clocks stopped and hidden and with every control visible.
        showRecording(false);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus rejects registering the same subscriber twice, hence the check; the fragment
        // stays registered until onDetach, so events can arrive while it is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment keeps the camera closed; onHiddenChanged opens it once the fragment is
        // shown again.
        if (!isHidden()) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        // Closing ends a recording in progress, which is then handed on as taken.
        closeCamera();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The camera is open only while the fragment is both resumed and shown: hiding closes it,
        // and showing opens it only if the fragment is resumed.
        if (hidden) {
            closeCamera();
        } else if (isResumed()) {
            openCamera();
        }
    }

    private void openCamera() {
        // Returns early when the camera is already open, so repeated calls from onResume and
        // onHiddenChanged don't open it twice.
        if (engine == null || engine.isOpen()) {
            return;
        }
        engine.open(front, getArguments().getBoolean(ARG_FACING_EXACT_MATCH));
        // The flash indicator starts unselected on each open; after that, toggleFlash's return
        // value sets it.
        flashButton.setSelected(false);
        if (hootBinding != null) {
            // Pictures zoom in the style asked for; videos always get the zoom bar.
            int zoomStyle = getArguments().getInt(ARG_ZOOM_STYLE, CameraConstants.ZOOM_STYLE_SEEKBAR);
            int maxZoom = engine.getMaxZoom();
            // The bar shows only for the seekbar style with some zoom available: with maxZoom 0 it
            // is hidden, even under the seekbar style.
            hootBinding.cwacCam2Zoom.setVisibility(zoomStyle == CameraConstants.ZOOM_STYLE_SEEKBAR && maxZoom > 0 ? View.VISIBLE : View.GONE);
            hootBinding.cwacCam2Zoom.setMax(maxZoom);
            hootBinding.cwacCam2Zoom.setProgress(0);
            // hootBinding is set only when the host is a ShootHootActivity, so this cast matches
            // the host.
            int total = ((ShootHootActivity) getActivity()).getHootTotalTime();
            // max is scaled by 1000 to total's units with 999 of slack: for max 60, a total of
            // 60999 keeps the alert hidden and 61000 shows it; a max of 0 or less never shows it.
            int max = SessionManager.getInstance(getActivity()).getHootMaxTime();
            // The same bound the timeline checks before saving.
            hootBinding.tvAlertHootLimit.setVisibility(max > 0 && total > max * 1000 + 999 ? View.VISIBLE : View.GONE);
        }
    }

    private void closeCamera() {
        if (engine != null) {
            // Closing while recording ends the take, which the engine reports as a
            // VideoTakenEvent.
            engine.close();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (engine != null) {
            // The surface may appear before or after the camera opens; the engine gets the holder
            // either way.
            engine.setPreviewDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (engine != null) {
            // The engine is cleared of the holder so it no longer uses the destroyed surface.
            engine.setPreviewDisplay(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Gallery and mode buttons come before the engine check, so they work even while the
        // camera is closed.
        if (hootBinding != null && view == hootBinding.optionGallery) {
            // The picks come back through onActivityResult under REQUEST_GALLERY.
            GalleryPicker.create(this)
                    .setShowVideos(true)
                    .type("image_video")
                    .limit(GALLERY_LIMIT)
                    .setMultiselection(true)
                    .start(REQUEST_GALLERY);
        } else if (hootBinding != null && view == hootBinding.optionModePhoto) {
            setVideoMode(false);
        } else if (hootBinding != null && view == hootBinding.optionModeVideo) {
            setVideoMode(true);
        } else if (engine == null || !engine.isOpen()) {
            // Without a camera the capture controls do nothing.
            return;
        } else if (view == recordButton) {
            toggleRecording();
        } else if (view == switchButton) {
            // Flipping, closing and then reopening is needed because openCamera does nothing while
            // the camera is still open.
            front = !front;
            closeCamera();
            openCamera();
        } else if (view == flashButton) {
            // toggleFlash returns the new flash state, which the button shows as selected or not.
            flashButton.setSelected(engine.toggleFlash(videoMode));
        } else if (hootBinding != null && view == hootBinding.imgCameraMode) {
            // One shot at a time: the shutter comes back with the PictureTakenEvent.
            hootBinding.imgCameraMode.setEnabled(false);
            // The skip flag is inverted to mean normalize; picture instances always set it, and
            // video instances read it as false.
            engine.takePicture(pictureUri, !getArguments().getBoolean(ARG_SKIP_ORIENTATION_NORMALIZATION),
                    getArguments().getBoolean(ARG_UPDATE_MEDIA_STORE));
        }
    }

    private void toggleRecording() {
        // Stopping doesn't reset the controls here; that happens when the VideoTakenEvent arrives.
        if (engine.isRecording()) {
            engine.stopRecording();
            return;
        }
        Bundle args = getArguments();
        // Limits of 0 mean no limit, which is what a picture instance passes because it never set
        // them.
        engine.startRecording(new File(videoUri.getPath()), args.getInt(ARG_QUALITY), args.getInt(ARG_SIZE_LIMIT),
                args.getInt(ARG_DURATION_LIMIT), args.getBoolean(ARG_UPDATE_MEDIA_STORE));
        // The engine is asked again, so if the recording failed to start the controls stay visible
        // and no clock runs.
        showRecording(engine.isRecording());
    }

    private void setVideoMode(boolean video) {
        // Kept even without the full layout, because toggleFlash receives it.
        videoMode = video;
        if (hootBinding != null) {
            hootBinding.imgCameraMode.setVisibility(video ? View.GONE : View.VISIBLE);
            hootBinding.imgVideoMode.setVisibility(video ? View.VISIBLE : View.GONE);
            hootBinding.optionModePhoto.setSelected(!video);
            hootBinding.optionModeVideo.setSelected(video);
        }
    }

    /**
     * While recording, the controls that would end or change the take are hidden and the clock
     * runs: counting down to the duration limit, or up from the start.
     */
    private void showRecording(boolean recording) {
        recordButton.setSelected(recording);
        switchButton.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        if (hootBinding != null) {
            hootBinding.optionModeLayout.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
            hootBinding.optionGallery.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        }
        // For example, COUNT_DOWN with a 30000 ms limit runs rchrono from 30000 ms; COUNT_DOWN
        // with limit 0 falls back to counting up; NONE shows no clock.
        int chronoType = getArguments().getInt(ARG_CHRONO_TYPE, CameraConstants.CHRONO_TYPE_NONE);
        int durationLimit = getArguments().getInt(ARG_DURATION_LIMIT);
        boolean countDown = recording && chronoType == CameraConstants.CHRONO_TYPE_COUNT_DOWN && durationLimit > 0;
        boolean countUp = recording && chronoType != CameraConstants.CHRONO_TYPE_NONE && !countDown;
        if (countDown) {
            rchrono.setOverallDuration(durationLimit);
            rchrono.start();
        } else {
            rchrono.stop();
        }
        if (countUp) {
            // Setting the base to now makes the clock count from zero for each take.
            chrono.setBase(SystemClock.elapsedRealtime());
            chrono.start();
        } else {
            chrono.stop();
        }
        rchrono.setVisibility(countDown ? View.VISIBLE : View.GONE);
        chrono.setVisibility(countUp ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraEngine.PictureTakenEvent event) {
        if (hootBinding != null) {
            // The shutter is re-enabled after every picture, whether it succeeded or failed.
            hootBinding.imgCameraMode.setEnabled(true);
        }
        if (event.exception != null) {
            HootUtils.showToast(getActivity(), getString(R.string.SOMETHING_WENT_WRONG));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraEngine.VideoTakenEvent event) {
        // The event can arrive after the view is destroyed, since the subscription lasts until
        // detach, so the views are touched only while they exist.
        if (getView() != null) {
            showRecording(false);
        }
        if (event.exception != null) {
            HootUtils.showToast(getActivity(), getString(R.string.SOMETHING_WENT_WRONG));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            // Every pick is passed on at once as a MultiGalleryPickEvent, read from the "images"
            // extra; a cancel or a null intent posts nothing.
            EventBus.getDefault().post(new AbstractCameraActivity.MultiGalleryPickEvent(data.<MediaFile>getParcelableArrayListExtra("images")));
        }
    }
}
