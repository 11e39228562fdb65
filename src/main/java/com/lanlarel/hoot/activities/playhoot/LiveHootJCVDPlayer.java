/*
 * Plays one hoot video full screen and lets its owner start an edit flow that opens the camera
 * screen. When the activity is created, it reads the hoot passed in the launching intent, shows
 * its thumbnail, and sets the player up from the local proxy cache, a plain proxy URL or a freshly
 * fetched signed URL. Event bus messages pause the controls, cache callbacks stop listening once
 * the file is complete, and the back button saves the playback position. Editing goes from
 * editHoot through a runtime permission check to onStartShootHoot, and newHootBundle carries the
 * edit data across the permission round trip.
 */
package com.lanlarel.hoot.activities.playhoot;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HootrBaseActivity;
import com.lanlarel.hoot.activities.camera.ShootHootActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnNewHootCreateListener;
import com.lanlarel.hoot.jcvdplayer.JCUserActionStandard;
import com.lanlarel.hoot.jcvdplayer.JCUtils;
import com.lanlarel.hoot.jcvdplayer.JCVideoPlayer;
import com.lanlarel.hoot.jcvdplayer.JCVideoPlayerStandard;
import com.lanlarel.hoot.models.events.HootSoundEvent;
import com.lanlarel.hoot.models.events.PausePlayerEvent;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.services.GetCFVideoUrl;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveHootJCVDPlayer extends HootrBaseActivity implements CacheListener, IOnNewHootCreateListener {

    /**
     * Tag used for every log call here; it resolves to the runtime simple class name.
     */
    private String TAG = LiveHootJCVDPlayer.this.getClass().getSimpleName();


    private JCVideoPlayerStandard mJcVideoPlayerStandard;
    private String hootVideoUrl = "";
    private String mHootName = "";
    private String mHootDescription;
    private String mHootId;
    private String mHootOwnerId;

    private String mAudioId;
    private String cachedUrl;
    private HttpProxyCacheServer proxyCacheServer;
    private boolean isSignedUrl;
    /**
     * Maximum recording length in seconds, read once in onCreate; onStartShootHoot multiplies it
     * by 1000, so a value of 30 gives a 30000 ms duration limit.
     */
    private int HOOT_VIDEO_MAX_DURATION_INSEC;
    /**
     * Holds the last non-null bundle given to invokeShootHootView, because
     * onRequestPermissionsResult receives no bundle and needs this one to start the camera after
     * the grant.
     */
    private Bundle newHootBundle;
    /**
     * The raw intent extra, kept whole so editHoot can hand it back as HOOT_DATA.
     */
    private Parcelable parcelableHootData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, so this order is needed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live_hoot_jcvdplayer);
        mJcVideoPlayerStandard = findViewById(R.id.jcdPlayer);
        mJcVideoPlayerStandard.showControllers(true);
        mJcVideoPlayerStandard.showPreview(false);
        // The proxy must be set before bindHootData, which asks it for the proxy URL and cache
        // state.
        proxyCacheServer = HootController.getInstance().getProxy();
        HOOT_VIDEO_MAX_DURATION_INSEC = SessionManager.getInstance(this).getHootVideoMaxDuration();
        // Runs after the player view is found and the proxy is set, because it uses both.
        bindHootData();
        // Registration comes last, so pausePlayerEvent can only arrive once the player field is
        // set.
        EventBus.getDefault().register(this);
    }


    /**
     * Delivered on the main thread because it changes player views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayerEvent(PausePlayerEvent event) {
        HLog.d(TAG, "pausePlayerEvent: ");
        // Applies a fixed set of visibility values to the player controls, then redraws the start
        // icon to match the player's current state.
        mJcVideoPlayerStandard.setAllControlsVisible(0, 0,
                0, View.INVISIBLE,
                0, View.INVISIBLE,
                View.INVISIBLE);
        mJcVideoPlayerStandard.updateStartImage();

    }


    /**
     * For the user's own hoot it prefers the second item's preview, unless that item is a title
     * image, and otherwise uses the first item's preview. For anyone else's hoot it uses the
     * hoot-level preview URL. Any path without a usable URL gets the placeholder.
     */
    private void displayImage(MyHootResponse.DataBean dataBeanItem, final SimpleDraweeView imageView) {

        try {
            if (dataBeanItem.getUserId().equalsIgnoreCase(HootUtils.getUser(this).getData().get_Id())) {
                // Example: with only one item, size() is 1, so this branch is skipped and the
                // first-item branch below is tried.
                if (dataBeanItem.getItems() != null && dataBeanItem.getItems().size() > 1 &&
                        dataBeanItem.getItems().get(1) != null && !dataBeanItem.getItems().get(1).isTitleImage()
                        && dataBeanItem.getItems().get(1).getPreview() != null &&
                        !HootUtils.isNullOrEmpty(dataBeanItem.getItems().get(1).getPreview().getPreview_url())) {
                    String imageUri = dataBeanItem.getItems().get(1).getPreview().getPreview_local_uri();
                    String imageUrl = HootUtils.decodeString(dataBeanItem.getItems().get(1).getPreview().getPreview_url());
                    if (!HootUtils.isNullOrEmpty(imageUrl)) {
                        // pickUriOrUrl chooses between the local copy and the remote URL. The
                        // result is compared with the local URI to tell which one was picked.
                        String imagePath = HootUtils.pickUriOrUrl(imageUri, imageUrl);
                        if (imagePath.equalsIgnoreCase(imageUri)) {
                            // A local pick is turned into a file-scheme Uri so the image loader
                            // reads it from disk.
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme("file");
                            builder.path(String.valueOf(imagePath));
                            ImageUtils.setImage(builder.build(), imageView);
                        } else {
                            // Signed preview URLs go through the Glide-based loader and unsigned
                            // ones through the default setImage.
                            if (dataBeanItem.getItems().get(1).getPreview().isSignedUrl()) {
                                ImageUtils.setImageWithGlide(this, imageUrl, imageView);
                            } else {
                                ImageUtils.setImage(imageUrl, imageView);
                            }
                        }
                    } else {
                        ImageUtils.setPlaceHolderImage(R.drawable.placeholder, imageView);
                    }
                } else if (dataBeanItem.getItems() != null && !dataBeanItem.getItems().isEmpty() && dataBeanItem.getItems().get(0).getPreview() != null &&
                        !HootUtils.isNullOrEmpty(dataBeanItem.getItems().get(0).getPreview().getPreview_url())) {
                    String imageUrl = HootUtils.decodeString(dataBeanItem.getItems().get(0).getPreview().getPreview_url());
                    if (!HootUtils.isNullOrEmpty(imageUrl)) {
                        // Here the undecoded preview URL is passed to pickUriOrUrl, while a remote
                        // load below uses the decoded imageUrl.
                        String imagePath = HootUtils.pickUriOrUrl(dataBeanItem.getItems().get(0).getPreview().getPreview_local_uri(),
                                dataBeanItem.getItems().get(0).getPreview().getPreview_url());
                        if (imagePath.equalsIgnoreCase(dataBeanItem.getItems().get(0).getPreview().getPreview_local_uri())) {
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme("file");
                            builder.path(String.valueOf(imagePath));
                            ImageUtils.setImage(builder.build(), imageView);
                        } else {
                            if (dataBeanItem.getItems().get(0).getPreview().isSignedUrl()) {
                                ImageUtils.setImageWithGlide(this, imageUrl, imageView);
                            } else {
                                ImageUtils.setImage(imageUrl, imageView);
                            }
                        }
                    } else {
                        ImageUtils.setPlaceHolderImage(R.drawable.placeholder, imageView);
                    }
                } else {
                    ImageUtils.setPlaceHolderImage(R.drawable.placeholder, imageView);
                }
            } else {
                // Another user's hoot has no per-item choice; only the hoot-level signed flag
                // decides which loader is used.
                if (dataBeanItem.isSignedUrl()) {
                    ImageUtils.setImageWithGlide(this, dataBeanItem.getHoot_preview_url(), imageView);
                } else {
                    ImageUtils.setImage(dataBeanItem.getHoot_preview_url(), imageView);
                }
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();

        }

    }

    /**
     * Reads the hoot from the intent, shows the edit button only to the owner, then picks a play
     * source: the cached proxy URL, a signed URL fetched asynchronously, or the proxy URL for
     * streaming. Playback is set up only when the video is cached or the network is available.
     */
    private void bindHootData() {
        parcelableHootData = getIntent().getParcelableExtra(HootConstants.HOOT_DATA);
        // The fields are only filled when the extra is a MyHootResponse.DataBean; otherwise they
        // keep their initial values.
        if (parcelableHootData instanceof MyHootResponse.DataBean) {
            MyHootResponse.DataBean responseDataBean = (MyHootResponse.DataBean) parcelableHootData;
            mHootId = responseDataBean.get_Id();
            mAudioId = responseDataBean.getAudio_id();
            mHootOwnerId = responseDataBean.getUserId();
            mHootName = responseDataBean.getHoot_name();
            mHootDescription = responseDataBean.getHoot_description();
            hootVideoUrl = responseDataBean.getHoot_video();
            isSignedUrl = responseDataBean.isSignedUrl();
            displayImage(responseDataBean, mJcVideoPlayerStandard.thumbImageView);
        }
        if (mHootOwnerId.equals(SessionManager.getInstance(this).getUser().getData().get_Id())) {
            mJcVideoPlayerStandard.playerImgEdit.setVisibility(View.VISIBLE);
        } else {
            mJcVideoPlayerStandard.playerImgEdit.setVisibility(View.INVISIBLE);
        }
        // The proxy URL is computed before the cache check, because both the cached and the
        // unsigned streaming paths play it and onBackPressed uses it as the progress key.
        cachedUrl = proxyCacheServer.getProxyUrl(hootVideoUrl);
        if (proxyCacheServer.isCached(hootVideoUrl)) {
            HLog.d(TAG, "Video is in cache" + cachedUrl);
            // A fully cached file shows a full buffered bar (100) straight away.
            mJcVideoPlayerStandard.progressBar.setSecondaryProgress(100);
            mJcVideoPlayerStandard.setUp(cachedUrl, 2, mHootName);
        } else {
            if (HootUtils.isNetworkAvailable(this)) {
                HLog.d(TAG, "Video not in cache:----: signedUrl: " + isSignedUrl);
                // The listener is registered only when the video is not cached yet;
                // onCacheAvailable removes it once the download completes.
                proxyCacheServer.registerCacheListener(this, hootVideoUrl);
                if (isSignedUrl) {
                    // Splits on the literal marker and sends index 1, the text between the first
                    // and any second occurrence, to GetCFVideoUrl. This throws if the URL lacks
                    // the marker.
                    String[] uriArray = hootVideoUrl.split("cloudfront.net/");
                    new GetCFVideoUrl(uriArray[1], new GetCFVideoUrl.CallBack() {
                        @Override
                        public void onSuccess(String videoUrl) {
                            // Runs when GetCFVideoUrl reports success, possibly after
                            // prepareMediaPlayer below has already run, so this path also starts
                            // playback itself.
                            mJcVideoPlayerStandard.setUp(videoUrl, 2, mHootName);
                            mJcVideoPlayerStandard.startVideo();
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(LiveHootJCVDPlayer.this, "Unable to load video", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Unsigned videos stream through the proxy URL, so the proxy can cache them
                    // while they play.
                    mJcVideoPlayerStandard.setUp(cachedUrl, 2, mHootName);
                }
            }
        }

        // The user-action handler is set through a static setter on JCVideoPlayer, so it applies
        // beyond this one player instance.
        JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
        // Runs whichever source was set above. If neither was set, for example with no network and
        // nothing cached, the player has no source at this point.
        mJcVideoPlayerStandard.prepareMediaPlayer();
        mJcVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        mJcVideoPlayerStandard.playerImgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editHoot();
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player through the static call, so playback stops whenever the activity
        // leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity first; the sound event and the progress save still run
        // afterwards in the same call.
        super.onBackPressed();
        // Posts HootSoundEvent(true) on the default bus, for whichever subscribers listen for it.
        EventBus.getDefault().post(new HootSoundEvent(true));
        // Progress is keyed by cachedUrl, the same proxy URL that bindHootData plays on the cached
        // and unsigned paths.
        if (mJcVideoPlayerStandard != null)
            JCUtils.saveProgress(this, cachedUrl, mJcVideoPlayerStandard.getCurrentPositionWhenPlaying());
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        HLog.d(TAG, "onCacheAvailable: percentAvailable : " + percentsAvailable + " %");
        // Only a full 100 percent report counts; for example, 99 keeps the listener registered.
        if (percentsAvailable == 100) {
            // Also requires a path without the ".download" marker, so a complete report on a file
            // still marked as downloading does not stop listening.
            if (!cacheFile.getPath().contains(".download")) {
                HLog.d(TAG, "onCacheAvailable: compete");
                proxyCacheServer.unregisterCacheListener(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters again here to cover videos whose download never reached the complete state
        // before the screen closed.
        proxyCacheServer.unregisterCacheListener(this);

        // Guarded with isRegistered so a second unregister call cannot reach the bus.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Logs each player action with its title (objects[0], or empty when no extra arguments are
     * passed), the URL and the screen value. The numeric cases are logged under the names written
     * in their strings, and any other type logs "unknow".
     */
    private class MyUserActionStandard implements JCUserActionStandard {
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case ON_CLICK_START_ICON:

                    // A null varargs array skips logging entirely, while an empty array logs an
                    // empty title.
                    if (objects != null) {
                        HLog.i(TAG, "ON_CLICK_START_ICON" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case ON_CLICK_START_ERROR:
                    if (objects != null) {
                        HLog.i(TAG, "ON_CLICK_START_ERROR" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case ON_CLICK_START_AUTO_COMPLETE:

                    if (objects != null) {
                        HLog.i(TAG, "ON_CLICK_START_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case ON_CLICK_PAUSE:
                    if (objects != null) {
                        HLog.i(TAG, "ON_CLICK_PAUSE" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case ON_CLICK_RESUME:
                    if (objects != null) {
                        HLog.i(TAG, "ON_CLICK_RESUME" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case ON_SEEK_POSITION:

                    if (objects != null) {
                        HLog.i(TAG, "ON_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case ON_AUTO_COMPLETE:
                    if (objects != null) {
                        HLog.i(TAG, "ON_AUTO_COMPLETE" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case 7:
                    if (objects != null) {
                        HLog.i(TAG, "ON_ENTER_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case 8:
                    if (objects != null) {
                        HLog.i(TAG, "ON_QUIT_FULLSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case 9:
                    if (objects != null) {
                        HLog.i(TAG, "ON_ENTER_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case 10:
                    if (objects != null) {
                        HLog.i(TAG, "ON_QUIT_TINYSCREEN" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case 11:
                    if (objects != null) {
                        HLog.i(TAG, "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case 12:
                    if (objects != null) {
                        HLog.i(TAG, "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case ON_CLICK_START_THUMB:
                    if (objects != null) {
                        HLog.i(TAG, "ON_CLICK_START_THUMB" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                case ON_CLICK_BLANK:
                    if (objects != null) {
                        HLog.i(TAG, "ON_CLICK_BLANK" + " title is : " + (objects.length == 0 ? "" : objects[0])
                                + " url is : " + url + " screen is : " + screen);
                    }
                    break;
                default:
                    HLog.i(TAG, "unknow");
                    break;
            }
        }
    }

    /**
     * Cancelling does nothing here; the activity stays as it is.
     */
    @Override
    public void onCancelClick() {

    }

    /**
     * Builds the camera intent with fixed photo and video output files in the external storage
     * root and the numeric options exactly as written. When a non-empty bundle is given, it adds
     * the edit-mode extras.
     */
    @Override
    public void onStartShootHoot(Bundle bundle) {
        final ShootHootActivity.ShootHootIntentBuilder builder = new ShootHootActivity.ShootHootIntentBuilder(this);
        builder.toPicturePath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "handleMultiGalleryResult.jpg")));
        builder.skipConfirm();
        builder.facing(3008);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            builder.forceEngine(3016);
        } else {
            builder.forceEngine(3017);
        }
        builder.quality(2);
        builder.flashMode("off");
        builder.orientationLockMode(3014);

        builder.toVideoPath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "handleMultiGalleryResult.mp4")));
        builder.setCameraMode(ShootHootActivity.ShootHootIntentBuilder.EXTRA_CAMERA_MODE_VIDEO);
        builder.quality(2);
        // Converts seconds to milliseconds, for example 15 becomes 15000.
        builder.durationLimit(HOOT_VIDEO_MAX_DURATION_INSEC * 1000);
        builder.sizeLimit(100485760);
        builder.orientationLockMode(3014);
        builder.chronoType(3003);
        Intent intent = builder.build();
        // Edit data is copied only for a non-empty bundle; editHoot's bundle always holds seven
        // entries, so that path always adds them.
        if (bundle != null && bundle.size() > 0) {
            // Edit mode is always set to true here, whatever the bundle holds, and the ID comes
            // from mHootId rather than from the bundle.
            intent.putExtra(HootConstants.NEW_HOOT_EDITMODE, true);
            intent.putExtra(HootConstants.NEW_HOOT_ID, mHootId);
            intent.putExtra(HootConstants.NEW_HOOT_TITLE, bundle.getString(HootConstants.NEW_HOOT_TITLE));
            intent.putExtra(HootConstants.NEW_HOOT_DESCRIPTION, bundle.getString(HootConstants.NEW_HOOT_DESCRIPTION));
            intent.putExtra(HootConstants.NEW_HOOT_AUDIO, bundle.getString(HootConstants.NEW_HOOT_AUDIO));
            intent.putExtra(HootConstants.NEW_HOOT_PUBLISH, bundle.getBoolean(HootConstants.NEW_HOOT_PUBLISH));
            // The cast picks the Parcelable overload of putExtra for the value returned by
            // getParcelable.
            intent.putExtra(HootConstants.HOOT_DATA, (Parcelable) bundle.getParcelable(HootConstants.HOOT_DATA));
        }
        startActivity(intent);
    }

    @Override
    public void onNextClick(Bundle bundle) {
        invokeShootHootView(bundle);
    }

    /**
     * Packs the current hoot fields into a bundle, with edit mode and publish both true, and sends
     * it into the permission-checked camera flow.
     */
    public void editHoot() {
        Bundle bundle = new Bundle();
        bundle.putString(HootConstants.NEW_HOOT_ID, mHootId);
        bundle.putString(HootConstants.NEW_HOOT_TITLE, mHootName);
        bundle.putBoolean(HootConstants.NEW_HOOT_EDITMODE, true);
        bundle.putString(HootConstants.NEW_HOOT_DESCRIPTION, mHootDescription);
        bundle.putString(HootConstants.NEW_HOOT_AUDIO, mAudioId);
        bundle.putBoolean(HootConstants.NEW_HOOT_PUBLISH, true);
        bundle.putParcelable(HootConstants.HOOT_DATA, parcelableHootData);
        onNextClick(bundle);
    }

    /**
     * A null bundle leaves any earlier saved bundle in place. On API 23 and later, permissions are
     * checked first; older versions start the camera directly.
     */
    private void invokeShootHootView(Bundle bundle) {
        if (bundle != null)
            newHootBundle = bundle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCameraPermission(bundle);
        } else {
            onStartShootHoot(bundle);
        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to find results from
     * checkCameraPermission.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @TargetApi(Build.VERSION_CODES.M)
    private void checkCameraPermission(final Bundle bundle) {
        List<String> permissionsNeeded = new ArrayList<>();

        final List<String> permissionsToRequest = new ArrayList<>();
        if (!addPermission(permissionsToRequest, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");
        if (!addPermission(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsNeeded.add("Storage");
        }
        if (!addPermission(permissionsToRequest, Manifest.permission.RECORD_AUDIO)) {
            permissionsNeeded.add("Record Audio");
        }
        // Example: camera missing with addPermission false, storage granted, audio missing with
        // addPermission true. The request list is [CAMERA, RECORD_AUDIO] and the message names
        // only Camera.
        if (permissionsToRequest.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "HOOT requires permission to access your " + permissionsNeeded.get(0);
                // Joins the names with commas, for example "Camera, Storage".
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                DialogUtils.createDialog(this, getString(R.string.app_name), message,
                        0, false, getString(R.string.permission_allow), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            }
                        }, true, null, null, false, "", null).show();

                // Returns here so the camera does not start before the user answers the dialog;
                // the flow continues in onRequestPermissionsResult.
                return;
            }
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
        onStartShootHoot(bundle);
    }


    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // An empty result, which Android sends when the request is interrupted, ends the
                // handling with no dialog and no camera.
                if (grantResults.length == 0)
                    return;
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // Check that all required permissions were granted
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    onStartShootHoot(newHootBundle);
                } else {
                    // Permission Denied
                    DialogUtils.createDialog(this, "", getString(R.string.permission_setting_message) + " required permission",
                            0, true, getString(R.string.permission_setting_button), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A package-scheme URI with this app's package name makes the
                                    // settings screen open on this app's details.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }, true, null, null, false, "", null).show();
                }
                break;
            default:
                break;
        }
    }

}
