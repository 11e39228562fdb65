/*
 * Full-screen viewer for one media item named by the "videoImageURL" and "viewType" extras. For
 * "video" it plays through a local URL from the shared HttpProxyCacheServer, and stays registered
 * as a cache listener until the file is fully cached. Any other type shows the URL as a zoomable
 * Fresco image. onStop and onRestart save and restore the playback position, and onResume and
 * onPause report visibility to HootController.
 */
package com.lanlarel.hoot.activities;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.transition.AutoTransition;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.ui.fresco.zoomable.ZoomableDraweeView;
import com.lanlarel.hoot.utils.HLog;

import java.io.File;

public class VideoFullScreenActivity extends HootrBaseActivity
        implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener,
        CacheListener {

    private String TAG = VideoFullScreenActivity.class.getSimpleName();

    private ProgressBar progressBar;
    private VideoView videoView;
    /**
     * This is the shared cache server from HootController. The activity registers with it only for
     * uncached videos, and unregisters in onCacheAvailable or onDestroy.
     */
    private HttpProxyCacheServer proxy;
    /**
     * VideoView reads from this proxy URL rather than from the remote URL, so playback goes
     * through the cache.
     */
    private String cachedUrl;
    /**
     * Set only when the video was playing at onStop, and cleared once onRestart has resumed it. A
     * video paused by the user therefore stays paused.
     */
    protected boolean playingBeforeStop = false;
    private int stopPosition;
    private ImageView imgPlay;
    private boolean isOncePlayed;


    /**
     * Holds the last value reported to onBufferingUpdate.
     */
    protected int bufferingPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new AutoTransition());
            getWindow().setExitTransition(new AutoTransition());
        }
        DataBindingUtil.setContentView(this, R.layout.activity_video_full_screen);
        /*ActionBar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView headerTitle = findViewById(R.id.headerTitle);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        setSupportActionBar(toolbar);
        progressBar = findViewById(R.id.progressBar);

        /*initialize view*/
        videoView = findViewById(R.id.video_view);
        imgPlay = findViewById(R.id.imgPlay);
        imgPlay.setOnClickListener(this);

        ZoomableDraweeView zoomableDraweeView = findViewById(R.id.zoomableImage);
        RelativeLayout relativeLayout = findViewById(R.id.videoLayout);

        String videoImageUrl = getIntent().getStringExtra("videoImageURL");
        String type = getIntent().getStringExtra("viewType");
        String fullname = getIntent().getStringExtra("fullName");
        String username = getIntent().getStringExtra("username");

        // The title falls back from username to fullName to "Profile". Example: username null and
        // fullName "A" gives "A".
        if (username == null && fullname != null) {
            username = fullname;
        }
        headerTitle.setText(username == null ? (fullname == null ? "Profile" : fullname) : username);

        proxy = HootController.getInstance()
                .getProxy();

        /*Setting MediaController and URI, then starting the videoView*/

        if (type.equals("video")) {
            relativeLayout.setVisibility(View.VISIBLE);
            zoomableDraweeView.setVisibility(View.GONE);

            if (videoImageUrl != null) {
                cachedUrl = proxy.getProxyUrl(videoImageUrl);
                Uri videoUri = Uri.parse(cachedUrl);
                // Registering only for uncached URLs means onCacheAvailable reports download
                // progress, and nothing is registered for files already on disk.
                if (!proxy.isCached(videoImageUrl)) {
                    proxy.registerCacheListener(this, videoImageUrl);
                } else {
                    HLog.d(TAG, "Already in cached" + videoUri);
                }
                videoView.setVideoURI(videoUri);

                // onPrepared starts playback by itself, so the video plays without the play button
                // being tapped.
                videoView.setOnErrorListener(this);
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
            }
        } else {
            relativeLayout.setVisibility(View.GONE);
            zoomableDraweeView.setVisibility(View.VISIBLE);

            if (videoImageUrl != null) {
                /*NOTES: Used below to decode image URI with space in imagename replaced with %20*/
                String uri = HootUtils.decodeString(videoImageUrl);

                PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder =
                        Fresco.newDraweeControllerBuilder()
                                .setUri(uri)
                                .setTapToRetryEnabled(true);

                /*Setting Controller*/
                AbstractDraweeController draweeController = pipelineDraweeControllerBuilder.build();

                // The image fits inside the view, shows a progress bar while loading, shows the
                // placeholder on failure, and can be tapped to retry through the builder above.
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                        .setProgressBarImage(new ProgressBarDrawable())
                        .setFailureImage(R.drawable.placeholder)
                        .build();

                zoomableDraweeView.setController(draweeController);

                /*Setting Hierarchy*/
                zoomableDraweeView.setHierarchy(hierarchy);
            }
        }
        // The controller is created in both modes; it supplies play, pause and seek controls
        // anchored to the video view.
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        HLog.d(TAG, "onInfo" + what);
        // This shows the spinner while playback stalls and hides it when buffering ends. Returning
        // true marks those two events as handled; other codes return false.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            HLog.d(TAG, "MEDIA_INFO_BUFFERING_END" + what);
            progressBar.setVisibility(View.GONE);
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            HLog.d(TAG, "MEDIA_INFO_BUFFERING_START" + what);
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the media is ready, and the spinner is hidden at that moment.
        progressBar.setVisibility(View.GONE);
        mp.start();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    /**
     * Stores how much of the resource has been buffered, 0 to 100 percent.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        HLog.d(TAG, "<<onBufferingUpdate" + percent);
        bufferingPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }


    /**
     * Returning false lets VideoView show its error dialog and then call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    @SuppressLint("LogConditional")
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        HLog.d(TAG, "onCacheAvailable: percentAvailable : " + percentsAvailable + " %");
        // A path that still contains ".download" is treated as unfinished, so the listener stays
        // registered until the finished file reports 100.
        if (percentsAvailable == 100) {
            if (!cacheFile.getPath().contains(".download")) {
                HLog.d(TAG, "onCacheAvailable: compete");
                proxy.unregisterCacheListener(this);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            // Example: the video is playing at 42000 ms when another screen covers it; the
            // position is saved and the video paused, then onRestart seeks back to 42000 and
            // resumes.
            if (videoView.isPlaying()) {
                playingBeforeStop = true;
                stopPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoView != null && playingBeforeStop) {
            videoView.seekTo(stopPosition);
            videoView.start();
            playingBeforeStop = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    @Override
    protected void onDestroy() {
        // This removes the listener before teardown so the shared proxy no longer reports to this
        // activity.
        proxy.unregisterCacheListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBack:
                backToPrevious();
                break;
            case R.id.imgPlay:
                // The play overlay is hidden once the user starts playback with it.
                imgPlay.setVisibility(View.GONE);
                videoView.start();
                break;

        }
    }

    private void backToPrevious() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backToPrevious();
    }
}
