package com.lanlarel.hoot.jcvdplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.lanlarel.hoot.models.events.PausePlayerEvent;
import com.lanlarel.hoot.utils.HLog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * The app's video player: a MediaPlayer drawn on a TextureView, fitted to the video's shape, and
 * the playback states that the controls of JCVideoPlayerStandard follow. One player plays at a
 * time; starting another releases the one before.
 */
public abstract class JCVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {

    private static final String TAG = JCVideoPlayer.class.getSimpleName();

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    private static final int PROGRESS_INTERVAL_MS = 300;

    private static JCVideoPlayer currentPlayer;
    private static JCUserActionStandard jcUserAction;

    protected int currentState = STATE_NORMAL;
    protected String url;
    protected int screen;
    protected String title;
    /**
     * While set, a prepared video waits on its preview for the start button; otherwise it plays
     * as soon as it is prepared.
     */
    private boolean previewMode = true;
    private boolean playWhenPrepared;
    private MediaPlayer mediaPlayer;
    private final TextureView textureView;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == STATE_PLAYING && mediaPlayer != null) {
                onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Stops the playing video, keeping where it stopped, and tells its screen through a
     * PausePlayerEvent so that it shows the stopped player's controls.
     */
    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
            EventBus.getDefault().post(new PausePlayerEvent());
        }
    }

    public static void setJcUserAction(JCUserActionStandard userAction) {
        jcUserAction = userAction;
    }

    /**
     * The video to play (a URL or a file path), the screen kind reported with the user's actions,
     * and the title shown.
     */
    public void setUp(String url, int screen, String title) {
        if (mediaPlayer != null) {
            release();
        }
        this.url = url;
        this.screen = screen;
        this.title = title;
        playWhenPrepared = false;
        setState(STATE_NORMAL);
    }

    public void showPreview(boolean show) {
        previewMode = show;
    }

    /**
     * Prepares the video and plays it even in preview mode.
     */
    public void startVideo() {
        playWhenPrepared = true;
        prepareMediaPlayer();
    }

    /**
     * Prepares the video set up; it plays when prepared unless the player is in preview mode.
     * Does nothing before a video is set up.
     */
    public void prepareMediaPlayer() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (currentPlayer != null && currentPlayer != this) {
            currentPlayer.release();
        }
        // A video this player prepared before, to wait on its preview, is prepared anew.
        releaseMediaPlayer();
        currentPlayer = this;
        playWhenPrepared = playWhenPrepared || !previewMode;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            HLog.e(TAG, "prepareMediaPlayer: " + url, e);
            releaseMediaPlayer();
            setState(STATE_ERROR);
        }
    }

    /**
     * Where the video is, in milliseconds, while it is playing or paused; 0 otherwise.
     */
    public int getCurrentPositionWhenPlaying() {
        if (mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * The start button: starts, pauses, resumes or replays, as the state calls for.
     */
    protected void onClickStart() {
        switch (currentState) {
            case STATE_NORMAL:
                onEvent(JCUserActionStandard.ON_CLICK_START_ICON);
                startVideo();
                break;
            case STATE_ERROR:
                onEvent(JCUserActionStandard.ON_CLICK_START_ERROR);
                startVideo();
                break;
            case STATE_PLAYING:
                onEvent(JCUserActionStandard.ON_CLICK_PAUSE);
                mediaPlayer.pause();
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                onEvent(JCUserActionStandard.ON_CLICK_RESUME);
                mediaPlayer.start();
                setState(STATE_PLAYING);
                break;
            case STATE_AUTO_COMPLETE:
                // MediaPlayer starts a completed video over from its beginning.
                onEvent(JCUserActionStandard.ON_CLICK_START_AUTO_COMPLETE);
                mediaPlayer.start();
                setState(STATE_PLAYING);
                break;
        }
    }

    protected void seekToPercent(int percent) {
        if (mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE
                || currentState == STATE_AUTO_COMPLETE)) {
            onEvent(JCUserActionStandard.ON_SEEK_POSITION);
            mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * percent / 100));
        }
    }

    protected void onEvent(int type) {
        if (jcUserAction != null) {
            jcUserAction.onEvent(type, url, screen, title);
        }
    }

    /**
     * Back to the set-up state; the position reached is kept for the next start.
     */
    private void release() {
        if (mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            JCUtils.saveProgress(getContext(), url, mediaPlayer.getCurrentPosition());
        }
        releaseMediaPlayer();
        playWhenPrepared = false;
        setState(STATE_NORMAL);
    }

    private void releaseMediaPlayer() {
        removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (currentPlayer == this) {
            currentPlayer = null;
        }
    }

    private void setState(int state) {
        currentState = state;
        removeCallbacks(progressTask);
        if (state == STATE_PLAYING) {
            post(progressTask);
        }
        onStateChanged();
    }

    /**
     * Shows the controls of currentState.
     */
    protected abstract void onStateChanged();

    protected abstract void onProgress(int position, int duration);

    protected abstract void onBufferProgress(int percent);

    @Override
    public void onPrepared(MediaPlayer mp) {
        int position = JCUtils.getSavedProgress(getContext(), url);
        if (position > 0 && position < mp.getDuration()) {
            mp.seekTo(position);
        }
        onProgress(mp.getCurrentPosition(), mp.getDuration());
        if (playWhenPrepared) {
            mp.start();
            setState(STATE_PLAYING);
        } else {
            setState(STATE_PAUSE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The next start begins at the beginning.
        JCUtils.saveProgress(getContext(), url, 0);
        onProgress(mp.getDuration(), mp.getDuration());
        setState(STATE_AUTO_COMPLETE);
        onEvent(JCUserActionStandard.ON_AUTO_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        HLog.e(TAG, "onError: " + what + ", " + extra + " for " + url);
        releaseMediaPlayer();
        setState(STATE_ERROR);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        onBufferProgress(percent);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitVideo();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitVideo();
    }

    /**
     * Sizes the video surface to the largest rectangle of the video's shape inside the player.
     */
    private void fitVideo() {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        params.width = Math.round(videoWidth * scale);
        params.height = Math.round(videoHeight * scale);
        textureView.setLayoutParams(params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
