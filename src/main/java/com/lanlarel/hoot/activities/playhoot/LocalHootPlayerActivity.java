/*
 * Plays a saved hoot, a list of items handed over as an intent extra, in a full-screen
 * HootVideoView with play, rewind, forward, mute and edit controls. onCreate must run initView,
 * bindHootData and initEmVideoView in that order. Binding writes into views that initView finds,
 * and player setup reads the item list that binding fills, closing the activity when that list is
 * missing or empty. Player callbacks drive the play button state, the buffering spinner, the seek
 * bar and the time labels. mHandler and mRunnable hide the top bar and control strip five seconds
 * after the last interaction. The edit button passes through a runtime permission check for
 * camera, storage and audio into ShootHootActivity, carrying the hoot's details so the camera
 * opens in edit mode.
 */
package com.lanlarel.hoot.activities.playhoot;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.camera.ShootHootActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnNewHootCreateListener;
import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.ui.animation.BottomViewHideShowAnimation;
import com.lanlarel.hoot.ui.animation.TopViewHideShowAnimation;
import com.lanlarel.hoot.ui.videoview.HootVideoView;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own IOnNewHootCreateListener, so the edit button's onNextClick call routes back into
 * invokeShootHootView here.
 */
public class LocalHootPlayerActivity extends AppCompatActivity implements View.OnClickListener,
        IOnNewHootCreateListener,
        HootVideoView.OnCompletionListener,
        HootVideoView.OnErrorListener,
        HootVideoView.OnInfoListener,
        HootVideoView.OnPlayPauseListener,
        HootVideoView.OnPlayerUpdateListener,
        HootVideoView.OnPreparedListener {
    private String TAG = LocalHootPlayerActivity.class.getSimpleName();
    private HootVideoView emVideoView;
    private ImageButton btnPlay, btnRewind,
            btnForward, ivBack;
    private RelativeLayout toolbar;
    private SeekBar mSeekBar;
    private TextView mEndTime, mCurrentTime, tvTitle;
    private String mHootId, mHootName, mAudioId, mHootOwnerId, mHootDescription;
    private List<ItemsBean> hootItems;
    private Parcelable parcelableHootData;
    private ImageView ivEdit, img_local_player_sound;
    private Bundle newHootBundle;
    /**
     * LOCK_PLAYER_CONTROL is true for the 2000 ms after a play, rewind or forward press; firstCall
     * lets only the first onPrepared start playback.
     */
    private boolean LOCK_PLAYER_CONTROL, firstCall = true;
    private ProgressBar progressBar;
    /**
     * Maximum recording length read from SessionManager in onCreate and multiplied by 1000 when
     * passed as the camera's duration limit.
     */
    private int HOOT_VIDEO_MAX_DURATION_INSEC;
    private View mediaController;
    /**
     * Request code shared by both requestPermissions calls and matched in
     * onRequestPermissionsResult; results under any other code get no handling here.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Created while the activity is constructed on the main thread, so its runnables run there.
     * Only mRunnable is ever posted to it, so removeCallbacksAndMessages(null) cancels just the
     * pending auto-hide.
     */
    Handler mHandler = new Handler();
    /**
     * Auto-hide step that hides the toolbar and control strip when the five-second timer fires.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            fullScreenMode();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, which is why this
        // precedes the data-binding call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DataBindingUtil.setContentView(LocalHootPlayerActivity.this, R.layout.activity_hoot_player);
        HOOT_VIDEO_MAX_DURATION_INSEC = SessionManager.getInstance(this).getHootVideoMaxDuration();
        initView();
        bindHootData();
        initListener();
        initEmVideoView();
        // Shows the bars on entry and starts the five-second auto-hide countdown.
        hideFullScreenMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause; whatever state these calls change lives in
        // HootController.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    @Override
    public void onHootPlay() {
        HLog.d(TAG, "onHootPlay: ");
        // Keeps the play button's selected state in step with playback the player starts or pauses
        // itself, because onClick reads that state to choose between play and pause.
        btnPlay.setSelected(true);
    }

    @Override
    public void onHootPause() {
        HLog.d(TAG, "onHootPause: ");
        btnPlay.setSelected(false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pausing here stops playback from continuing while the screen is hidden. On return the
        // user must press play, which takes the resume branch when the position is past zero.
        if (emVideoView.isPlaying()) {
            emVideoView.pause();
            btnPlay.setSelected(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every other setup method dereferences these fields, so this must run first.
     */
    private void initView() {
        btnPlay = findViewById(R.id.bottom_pause);
        btnRewind = findViewById(R.id.botton_rewind);
        btnForward = findViewById(R.id.botton_forward);
        toolbar = findViewById(R.id.toolbar);
        emVideoView = findViewById(R.id.video_view);
        mSeekBar = findViewById(R.id.bottom_seekbar);
        mEndTime = findViewById(R.id.bottom_time);
        mCurrentTime = findViewById(R.id.bottom_time_current);
        img_local_player_sound = findViewById(R.id.img_local_player_sound);
        ivEdit = findViewById(R.id.imgEdit);
        ivBack = findViewById(R.id.imgBack);
        tvTitle = findViewById(R.id.headerTitle);
        progressBar = findViewById(R.id.progressBar);
        mediaController = findViewById(R.id.mediaController);
    }

    /**
     * Routes taps on seven views and all six HootVideoView callbacks back to this activity.
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        img_local_player_sound.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnRewind.setOnClickListener(this);
        emVideoView.setOnClickListener(this);

        emVideoView.setOnPreparedListener(this);
        emVideoView.setOnCompletionListener(this);
        emVideoView.setOnErrorListener(this);
        emVideoView.setOnInfoListener(this);
        emVideoView.setOnPlayerUpdateListener(this);
        emVideoView.setOnPlayPauseListener(this);
    }

    private void initEmVideoView() {
        // With no items, whether the extra was not a DataBean or its list was empty, the activity
        // closes immediately.
        if ((hootItems != null && hootItems.size() > 0)) {

            // Returning true consumes every touch, so the seek bar only shows progress and cannot
            // be dragged to seek.
            mSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            emVideoView.setVideoUrls(hootItems);
            emVideoView.setHandleAudioFocus(true);
            // Marked as playing up front; onPrepared calls play on the first prepare.
            btnPlay.setSelected(true);
            // End time and seek-bar max both come from the total duration at this point, treated
            // as milliseconds since stringToTime divides by 1000. onPlayerUpdate feeds progress in
            // the same unit.
            mEndTime.setText(stringToTime((int) emVideoView.getDuration()));
            mSeekBar.setMax((int) emVideoView.getDuration());
        } else
            finish();
    }

    private void bindHootData() {

        // Any extra other than a MyHootResponse.DataBean, including a missing one, skips all
        // binding and leaves hootItems null.
        parcelableHootData = getIntent().getParcelableExtra(HootConstants.HOOT_DATA);
        if (parcelableHootData instanceof MyHootResponse.DataBean) {
            MyHootResponse.DataBean dataBean = (MyHootResponse.DataBean) parcelableHootData;
            mHootId = dataBean.get_Id();
            mAudioId = dataBean.getAudio_id();
            // The audio track id reaches the player before initEmVideoView hands it the items.
            emVideoView.setAudioTrackId(mAudioId);
            mHootOwnerId = dataBean.getUserId();
            mHootName = dataBean.getHoot_name();
            mHootDescription = dataBean.getHoot_description();

            tvTitle.setText(mHootName);
            hootItems = new ArrayList<>();
            hootItems.addAll(dataBean.getItems());
            // The URL list is used only for its size. With zero or one item, rewind and forward
            // are disabled, the same rule lockPlayerController applies when it re-enables them.
            List<String> mThumbListString = new ArrayList<>();
            for (ItemsBean thumb : hootItems)
                mThumbListString.add(thumb.getThumbnail().getThumbnail_url());
            if (mThumbListString.size() <= 1) {
                HootUtils.enableDisableView(btnRewind,false);
                HootUtils.enableDisableView(btnForward,false);
            }else {
                HootUtils.enableDisableView(btnRewind,true);
                HootUtils.enableDisableView(btnForward,true);
            }


        }


        // Edit becomes visible only when the hoot owner's id equals the id of the user from
        // HootUtils.getUser; otherwise ivEdit keeps its layout visibility.
        if (mHootOwnerId != null && mHootOwnerId.equals(HootUtils.getUser(this).getData().get_Id()))
            ivEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss once an hour is reached. For example, 65000 gives
     * 65 s, shown as "01:05". 3725000 gives 3725 s, split into 1 hour, 62 % 60 = 2 minutes and 5
     * seconds, shown as "1:02:05".
     */
    private String stringToTime(int timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.US);
        // Integer division drops the sub-second part, so 1999 ms shows as 00:01.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.bottom_pause:
                // Ignored during the two-second lock. Otherwise it toggles on the button's
                // selected state rather than asking the player whether it is playing.
                if (!LOCK_PLAYER_CONTROL) {
                    lockPlayerController(view);
                    if (!btnPlay.isSelected()) {
                        // At position zero the view's background is cleared and play(true) is
                        // called; at any later position resume continues from there.
                        if (emVideoView.getCurrentPosition() == 0) {
                            emVideoView.setBackground(null);
                            emVideoView.play(true);
                        } else
                            emVideoView.resume();
                        btnPlay.setSelected(true);
                    } else {
                        emVideoView.pause();
                        btnPlay.setSelected(false);
                    }
                    // Re-attaches tap-to-toggle on the video, which onCompletion and landscape
                    // mode remove.
                    emVideoView.setOnClickListener(this);
                    /**
                     * start the runnable
                     * clear the pending runnable
                     */
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, 5000);
                }

                break;
            case R.id.botton_forward:
                // The auto-hide timer restarts only while playing, and it restarts even when the
                // lock then makes this press return early without skipping.
                if (emVideoView.isPlaying()) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, 5000);
                }
                if (!LOCK_PLAYER_CONTROL)
                    lockPlayerController(view);
                else
                    return;
                emVideoView.forward();

                break;
            case R.id.botton_rewind:
                if (emVideoView.isPlaying()) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(mRunnable, 5000);
                }

                if (!LOCK_PLAYER_CONTROL)
                    lockPlayerController(view);
                else
                    return;
                emVideoView.rewind();

                break;
            case R.id.imgBack:
                HootUtils.disableDoubleClick(view);
                finish();
                break;
            case R.id.imgEdit:
                HootUtils.disableDoubleClick(view);
                // Packs the hoot's details with edit and publish flags set. onStartShootHoot
                // copies them into the camera intent but takes the hoot id from mHootId, not from
                // this bundle.
                Bundle bundle = new Bundle();
                bundle.putString(HootConstants.NEW_HOOT_ID, mHootId);
                bundle.putString(HootConstants.NEW_HOOT_TITLE, mHootName);
                bundle.putBoolean(HootConstants.NEW_HOOT_EDITMODE, true);
                bundle.putString(HootConstants.NEW_HOOT_DESCRIPTION, mHootDescription);
                bundle.putString(HootConstants.NEW_HOOT_AUDIO, mAudioId);
                bundle.putBoolean(HootConstants.NEW_HOOT_PUBLISH, true);
                bundle.putParcelable(HootConstants.HOOT_DATA, parcelableHootData);
                onNextClick(bundle);

                break;
            case R.id.img_local_player_sound:
                // Flips the mute state and swaps the speaker icon to match the new state.
                if (emVideoView.isMute()) {
                    emVideoView.unMute();
                    img_local_player_sound.setImageResource(R.drawable.sound);
                } else {
                    emVideoView.mute();
                    img_local_player_sound.setImageResource(R.drawable.no_sound);
                }
                break;
            case R.id.video_view:
                /**
                 * start the runnable
                 * clear the pending runnable
                 */
                mHandler.removeCallbacksAndMessages(null);
                // Any tap restarts the five-second timer first. toggleController then clears it
                // when hiding or reposts it when showing; while locked, only the timer restart
                // happens.
                mHandler.postDelayed(mRunnable, 5000);
                if (!LOCK_PLAYER_CONTROL) {
                    HootUtils.disableDoubleClick(view);
                    toggleController();
                } else
                    return;
                break;
            default:
                break;
        }
    }

    /**
     * Disables play, rewind and forward for 2000 ms after a control press; onClick ignores those
     * buttons while LOCK_PLAYER_CONTROL is true. The unlock runs on the pressed view's message
     * queue and re-enables play, and rewind and forward only when the hoot has more than one item.
     */
    private synchronized void lockPlayerController(View view) {
        LOCK_PLAYER_CONTROL = true;
        HootUtils.enableDisableView(btnPlay, false);
        HootUtils.enableDisableView(btnRewind, false);
        HootUtils.enableDisableView(btnForward, false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                LOCK_PLAYER_CONTROL = false;
                HootUtils.enableDisableView(btnPlay, true);
                boolean multiItem = hootItems != null && hootItems.size() > 1;
                HootUtils.enableDisableView(btnRewind, multiItem);
                HootUtils.enableDisableView(btnForward, multiItem);
            }
        }, 2000);
    }

    @Override
    public void onStartShootHoot(Bundle bundle) {
        // Builds the camera intent in video mode with fixed capture settings and fixed output file
        // names in the external storage root. The engine value depends on whether the device runs
        // Lollipop or older.
        ShootHootActivity.ShootHootIntentBuilder shootHootIntentBuilder = new ShootHootActivity.ShootHootIntentBuilder(LocalHootPlayerActivity.this);
        shootHootIntentBuilder.toPicturePath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "handleMultiGalleryResult.jpg")));
        shootHootIntentBuilder.skipConfirm();
        shootHootIntentBuilder.facing(3008);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)
            shootHootIntentBuilder.forceEngine(3016);
        else
            shootHootIntentBuilder.forceEngine(3017);
        shootHootIntentBuilder.quality(2);
        shootHootIntentBuilder.flashMode("off");
        shootHootIntentBuilder.orientationLockMode(3014);
        shootHootIntentBuilder.toVideoPath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "handleMultiGalleryResult.mp4")));
        shootHootIntentBuilder.setCameraMode(ShootHootActivity.ShootHootIntentBuilder.EXTRA_CAMERA_MODE_VIDEO);
        shootHootIntentBuilder.quality(2);
        // Scales the stored maximum by 1000, so a stored 30 becomes 30000.
        shootHootIntentBuilder.durationLimit(HOOT_VIDEO_MAX_DURATION_INSEC * 1000);
        shootHootIntentBuilder.sizeLimit(100485760);
        shootHootIntentBuilder.orientationLockMode(3014);
        shootHootIntentBuilder.chronoType(3003);

        Intent intent = shootHootIntentBuilder.build();

        // Edit-mode extras are added only for a non-empty bundle; a null or empty one starts the
        // camera without them.
        if (bundle != null && bundle.size() > 0) {
            intent.putExtra(HootConstants.NEW_HOOT_EDITMODE, true);
            intent.putExtra(HootConstants.NEW_HOOT_ID, mHootId);
            intent.putExtra(HootConstants.NEW_HOOT_TITLE, bundle.getString(HootConstants.NEW_HOOT_TITLE));
            intent.putExtra(HootConstants.NEW_HOOT_DESCRIPTION, bundle.getString(HootConstants.NEW_HOOT_DESCRIPTION));
            intent.putExtra(HootConstants.NEW_HOOT_AUDIO, bundle.getString(HootConstants.NEW_HOOT_AUDIO));
            intent.putExtra(HootConstants.NEW_HOOT_PUBLISH, bundle.getBoolean(HootConstants.NEW_HOOT_PUBLISH));
            intent.putExtra(HootConstants.HOOT_DATA, (Parcelable) bundle.getParcelable(HootConstants.HOOT_DATA));
        }
        startActivity(intent);
    }

    @Override
    public void onNextClick(Bundle bundle) {
        invokeShootHootView(bundle);
    }

    @Override
    public void onCancelClick() {

    }
    /**
     * Keeps the last non-null bundle in newHootBundle because onRequestPermissionsResult has no
     * bundle of its own to pass on. Before Android 6.0 permissions are granted at install, so the
     * camera opens straight away.
     */
    private void invokeShootHootView(Bundle bundle) {
        if (bundle != null)
            newHootBundle = bundle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCameraPermission(bundle);
        }else {
            onStartShootHoot(bundle);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkCameraPermission(Bundle bundle) {
        // Collects every missing permission to request, and names in reasonsList those whose
        // rationale flag is false. Example: camera missing with rationale true and storage missing
        // with rationale false gives a request for both and the message "HOOT requires permission
        // to access your Storage".
        List<String> reasonsList = new ArrayList<>();
        final List<String> permissionsList = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            reasonsList.add("Camera");
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            reasonsList.add("Storage");
        if (!addPermission(permissionsList, Manifest.permission.RECORD_AUDIO))
            reasonsList.add("Record Audio");
        // When nothing is missing the camera opens now; otherwise it opens only from
        // onRequestPermissionsResult.
        if (permissionsList.size() > 0) {
            // The explanatory dialog comes first only when reasonsList has entries. When every
            // missing permission has its rationale flag set, the request goes out with no dialog.
            if (reasonsList.size() > 0) {
                String reasons = "HOOT requires permission to access your " + reasonsList.get(0);
                for (int i = 1; i < reasonsList.size(); i++)
                    reasons = reasons + ", " + reasonsList.get(i);
                DialogUtils
                        .createDialog(
                                this,
                                getString(R.string.app_name),
                                reasons,
                                0,
                                false,
                                getString(R.string.permission_allow),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        requestPermissions(
                                                permissionsList
                                                        .toArray(new String[permissionsList
                                                                .size()]),
                                                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                    }
                                }, true, null, null, false, "", null).show();
            } else
                requestPermissions(permissionsList
                                .toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        } else {
            onStartShootHoot(bundle);
        }
    }

    /**
     * Returns false only when the permission is not granted and
     * shouldShowRequestPermissionRationale is false. A granted permission, or a missing one with
     * the flag set, returns true. A missing permission is appended to the list in both cases.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList,
                                  String permission) {

        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // An empty result array, as when the request is interrupted, ends handling with neither
        // the camera nor a dialog.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            // Defaults all three permissions to granted, so a permission left out of this request
            // because it was already granted still passes the check below. Only results actually
            // returned can mark an entry denied.
            if (grantResults.length == 0)
                return;
            Map<String, Integer> perms = new HashMap<>();
            // Initial
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
            // Overwrites the defaults with the actual results; the platform keeps the two arrays
            // index-aligned.
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);
            if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                // Uses the bundle saved by invokeShootHootView, so edit-mode extras survive the
                // permission round trip.
                onStartShootHoot(newHootBundle);
            } else {
                // Any denial shows a dialog whose button opens this app's system settings page,
                // where the permissions can be granted by hand.
                DialogUtils
                        .createDialog(
                                this,
                                "",
                                getString(R.string.permission_setting_message) + " required permission",
                                0,
                                true,
                                getString(R.string.permission_setting_button),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent i = new Intent();
                                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.setData(Uri.fromParts(
                                                "package", getPackageName(),
                                                null));
                                        startActivity(i);
                                    }
                                }, true, null, null, false, "", null).show();
            }
        }
    }

    /**
     * Runs the hide animations on both bars with duration argument 300 and drops any pending
     * auto-hide, since the bars are already going away.
     */
    private void fullScreenMode() {
        toolbar.startAnimation(new TopViewHideShowAnimation(toolbar, false, 300));
        mediaController.startAnimation(new BottomViewHideShowAnimation(mediaController, false, 300));
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows both bars. autoHideCancel true keeps them on screen with no timer, as onCompletion
     * needs; false schedules the hide after 5000 ms.
     */
    private void hideFullScreenMode(boolean autoHideCancel) {
        toolbar.startAnimation(new TopViewHideShowAnimation(toolbar, true, 300));
        mediaController.startAnimation(new BottomViewHideShowAnimation(mediaController, true, 300));
        mHandler.removeCallbacksAndMessages(null);
        if (!autoHideCancel)
            mHandler.postDelayed(mRunnable, 5000);
    }

    private void toggleController() {
        // The toolbar's visibility stands for both bars when deciding which way to toggle.
        if (toolbar.getVisibility() == View.VISIBLE) {
            fullScreenMode();
        } else {
            hideFullScreenMode(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called only for changes the manifest declares the activity handles itself. Landscape
        // hides the toolbar and buttons and detaches tap-to-toggle, so nothing brings them back
        // until portrait restores both. Other orientation values change nothing here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
            btnForward.setVisibility(View.GONE);
            btnRewind.setVisibility(View.GONE);
            emVideoView.setOnClickListener(null);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            toolbar.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.VISIBLE);
            btnForward.setVisibility(View.VISIBLE);
            btnRewind.setVisibility(View.VISIBLE);
            emVideoView.setOnClickListener(this);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPrepared() {
        // Only the first prepare starts playback automatically; later prepares leave play state to
        // the controls.
        if (firstCall) {
            emVideoView.play(true);
            btnPlay.setSelected(true);
            firstCall = false;
        }
    }

    @Override
    public void onInfo(int what) {
        // The spinner is shown only at buffering start; every other info code, known or not, hides
        // it.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                HLog.d(TAG, "onInfo: STATE_BUFFERING");
                progressBar.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                HLog.d(TAG, "onInfo: STATE_READY");
                progressBar.setVisibility(View.GONE);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                HLog.d(TAG, "onInfo: VIDEO_RENDERING_START");
                progressBar.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPlayerUpdate(int currentIndex, int totalIndex, int currentDuration, int totalDuration, float currentPixel, float totalPixel) {
        // Only the elapsed position is used, for both the seek-bar progress and the current-time
        // label; the index and pixel values are ignored.
        mSeekBar.setProgress(currentDuration);
        mCurrentTime.setText(stringToTime(currentDuration));
    }

    @Override
    @UiThread
    public void onCompletion() {
        // At the end the play button shows play, taps on the video stop toggling the bars, and the
        // bars stay visible; the next play press re-attaches the tap listener.
        btnPlay.setSelected(false);
        emVideoView.setOnClickListener(null);
        hideFullScreenMode(true);

    }

    @Override
    public void onError() {
        HLog.d(TAG, "onError: ");

    }


}
