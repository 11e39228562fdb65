// Stand-in for com.waynell.videolist.widget.TextureVideoView (the VideoList library), which no
// registry here serves: a TextureView that plays one video through MediaPlayer on its surface.
// start() and seekTo() may come before the player is prepared; they take effect once it is.
package com.waynell.videolist.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "TextureVideoView";

    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);

        boolean onInfo(MediaPlayer mp, int what, int extra);

        boolean onError(MediaPlayer mp, int what, int extra);
    }

    private MediaPlayer player;
    private Surface surface;
    private String path;
    private boolean prepared;
    private boolean playWhenPrepared;
    private int seekWhenPrepared;
    private boolean looping;
    private boolean muted;
    private MediaPlayerCallback callback;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void setVideoPath(String path) {
        this.path = path;
        playWhenPrepared = false;
        seekWhenPrepared = 0;
        openVideo();
    }

    public void start() {
        playWhenPrepared = true;
        if (prepared) {
            player.start();
        }
    }

    public void stop() {
        playWhenPrepared = false;
        // Not reopened when the surface comes back: the next setVideoPath opens a video.
        path = null;
        release();
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unMute() {
        muted = false;
        applyVolume();
    }

    public boolean isMute() {
        return muted;
    }

    private void applyVolume() {
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    private void openVideo() {
        release();
        if (path == null || surface == null) {
            // Opened when the surface comes.
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        try {
            player.setSurface(surface);
            player.setDataSource(getContext(), Uri.parse(path));
            player.setLooping(looping);
            applyVolume();
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "Can't open " + path, e);
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (path != null && player == null) {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (seekWhenPrepared > 0) {
            mp.seekTo(seekWhenPrepared);
        }
        if (playWhenPrepared) {
            mp.start();
        }
        if (callback != null) {
            callback.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playWhenPrepared = false;
        if (callback != null) {
            callback.onCompletion(mp);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (callback != null) {
            callback.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (callback != null) {
            callback.onVideoSizeChanged(mp, width, height);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return callback != null && callback.onInfo(mp, what, extra);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        return callback == null || callback.onError(mp, what, extra);
    }
}
