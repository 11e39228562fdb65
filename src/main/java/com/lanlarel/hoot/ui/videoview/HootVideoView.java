/*
 * Plays a list of image and video items as one timed sequence inside a RelativeLayout, over an
 * optional background audio track. setAudioTrackId picks or downloads the track. setVideoUrls
 * turns the raw items into HootItems with back-to-back millisecond and pixel ranges and reports
 * readiness. play then shows the current item by making a SimpleDraweeView or a fresh VideoView
 * the layout's child after a one-second delay. A 100 ms Handler tick advances a shared clock and
 * item index, moves to the next item when the clock enters that item's range, reports progress,
 * and ends the sequence at the total duration. Pause, resume, seek, forward and rewind stop or
 * restart that tick and the background player together, while buffering info, cache progress and
 * audio focus changes feed back into the same flags.
 */
package com.lanlarel.hoot.ui.videoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.PreSignedUrlCallBackResponse;
import com.lanlarel.hoot.models.HootItem;
import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;
import com.lanlarel.hoot.services.GeneratePreSignedUrl;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.HootrMediaPlayerController;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.glide.GlideUrlNoToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Custom player that plays a sequence of image and video items over a background audio track.
 */
@SuppressWarnings("deprecation")
public class HootVideoView extends RelativeLayout
        implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        CacheListener {

    private static final String TAG = HootVideoView.class.getSimpleName();
    /**
     * Item kinds stored in HootItem.getType(); handleAudio compares against these same values as
     * plain 0 and 1.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;

    /**
     * Delay in ms between removing the old child and adding the new image or video view, so each
     * item switch leaves a one-second gap.
     */
    private static final int ANIMATION_DURATION = 1000;
    /**
     * Tick period in ms; each tick adds exactly this much to VIDEO_CURRENT_DURATION, so the clock
     * moves only in steps of 100.
     */
    private static final int VIDEO_REFRESH_TIME_INMS = 100;
    /**
     * Length in ms of each background-volume ramp started by handleAudio and audioUpDownHandler.
     */
    private static final int AUDIO_UP_DOWN_TIME = 5000;

    /**
     * Index into videosItem of the item being shown; reset to 0 by playComplete and moved by the
     * tick, seekTo, forward and rewind.
     */
    private int VIDEO_CURRENT_INDEX;
    /**
     * Number of items, set by initHootItems only when the raw list is non-empty.
     */
    private int VIDEO_TOTAL_INDEX;

    /** Total Videos Duration */
    private int VIDEO_TOTAL_DURATION;
    /**
     * Sequence clock in ms, from 0 up to VIDEO_TOTAL_DURATION. It is not read from the video
     * player but advanced by the tick and set directly by seeks and skips.
     */
    private int VIDEO_CURRENT_DURATION;

    /**
     * Timeline width in pixels given to every item regardless of its duration, read from the
     * _50sdp dimension.
     */
    private float PX_IN_PER_VIDEO_FRAME;
    private boolean mSoundMute;

    /**
     * When true, the end of an image load or a video prepare starts the tick and the background
     * audio; when false the item is only shown. pause and playComplete clear it so pending loads
     * stay still.
     */
    private boolean ATTACH_HANDLER;
    /**
     * Playing flag read by isPlaying, onInfo and the focus helper; set true when playback actually
     * starts, false on pause, skips and completion.
     */
    private boolean IS_VIDEO_PLAYING;

    /**
     * MediaPlayer behind the current VideoView, captured in onPrepared so mute and unMute can set
     * its volume; it stays null until the first video prepares.
     */
    private MediaPlayer videoMediaPlayer;

    /**
     * Background track as a local file path or a remote URL; null means the items play with no
     * track.
     */
    private String AUDIO;
    private Activity mContext;

    /**
     * Handler that runs the progress tick and its reposts.
     */
    private Handler handler;
    /**
     * Progress tick, built in init and repeated every VIDEO_REFRESH_TIME_INMS while playing.
     */
    private Runnable runnable;
    /**
     * Pending child swap posted by playImage or playVideo; onDetachedFromWindow drops this
     * reference.
     */
    private Runnable addViewRunnable;

    private VideoView videoView;
    /**
     * Raw items as passed to setVideoUrls; videosItem is derived from them in the same order.
     */
    private List<ItemsBean> hootItems;

    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnPlayerUpdateListener onPlayerUpdateListener;
    private OnPlayPauseListener onPlayPauseListener;

    /**
     * Derived items with ms and pixel ranges; every index field refers into this list.
     */
    private List<HootItem> videosItem;

    private SimpleDraweeView draweeView;
    private HootrMediaPlayerController audioPlayer;

    /**
     * Whether audio focus is requested and abandoned by this view
     */
    protected boolean handleAudioFocus = true;
    /**
     * Requests and releases music-stream focus for play, pause and resume, and reacts to focus
     * changes.
     */
    protected AudioFocusHelper audioFocusHelper = new AudioFocusHelper();

    protected AudioManager audioManager;

    /**
     * Shared cache proxy taken from HootController; playVideo plays through it when a remote video
     * is already cached or the network is down.
     */
    private HttpProxyCacheServer httpProxyCacheServer;

    public HootVideoView(Context context) {
        super(context);
        // The context is cast to Activity, so creating this view with any other Context type
        // throws ClassCastException.
        init(((Activity) context));
    }

    public HootVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(((Activity) context));
    }

    public HootVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(((Activity) context));
    }

    private void init(Activity context) {
        audioManager = (AudioManager) (context.getSystemService(Context.AUDIO_SERVICE));

        // mContext must be assigned before initSimpleDraweeView, which builds the image view with
        // it.
        mContext = context;
        httpProxyCacheServer = HootController.getInstance().getProxy();
        audioPlayer = new HootrMediaPlayerController(mContext);
        PX_IN_PER_VIDEO_FRAME = getResources().getDimension(R.dimen._50sdp);

        // Both child views are built once here; playVideo later replaces videoView with a new one
        // for each video item.
        initSimpleDraweeView();
        initVideoView();
        initHootInOutAnim();
        // only for runnables
        handler = new Handler();
        // Each tick first lets audioUpDownHandler ramp the track, then adds 100 ms while the clock
        // is under the total. If the next item's range now holds the clock, the index moves on and
        // play(true) runs on the UI thread without a repost, because the new item's load or
        // prepare posts the tick again; otherwise the tick reposts itself. Example with two 3000
        // ms items: at 2900 the clock becomes 3000, which is item 1's start, so item 1 starts.
        runnable = new Runnable() {
            @Override
            public void run() {
                audioUpDownHandler();
                // The sequence ends once the clock reaches the total; with a 9000 ms total, the
                // tick after the clock hits 9000 calls playComplete.
                if (VIDEO_CURRENT_DURATION < VIDEO_TOTAL_DURATION) {
                    if (VIDEO_CURRENT_INDEX != VIDEO_TOTAL_INDEX) {
                        VIDEO_CURRENT_DURATION += VIDEO_REFRESH_TIME_INMS;
                        if (VIDEO_CURRENT_INDEX + 1 < VIDEO_TOTAL_INDEX) {
                            if (videosItem.get(VIDEO_CURRENT_INDEX + 1).getStartDuration() <= VIDEO_CURRENT_DURATION
                                    && VIDEO_CURRENT_DURATION <= videosItem.get(VIDEO_CURRENT_INDEX + 1).getEndDuration()) {
                                VIDEO_CURRENT_INDEX += 1;
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        play(true);
                                    }
                                });
                            } else {
                                handler.postDelayed(this, VIDEO_REFRESH_TIME_INMS);
                            }
                        } else {
                            handler.postDelayed(this, VIDEO_REFRESH_TIME_INMS);
                        }
                        // Progress is reported after any index change, so listeners see the new
                        // item's duration and pixel range.
                        onPlayerUpdateListener.onPlayerUpdate(VIDEO_CURRENT_INDEX, VIDEO_TOTAL_INDEX, VIDEO_CURRENT_DURATION, videosItem.get(VIDEO_CURRENT_INDEX).getDuration(), videosItem.get(VIDEO_CURRENT_INDEX).getStartPixel(), videosItem.get(VIDEO_CURRENT_INDEX).getEndPixel());
                    } else {
                        playComplete(this);
                    }
                } else {
                    playComplete(this);
                }
            }
        };
    }

    /**
     * Builds a fresh full-size centred VideoView; called again for every video item, so each video
     * gets a new view and a new player.
     */
    private void initVideoView() {
        videoView = new VideoView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(layoutParams);
    }

    /**
     * Image view that fills the layout, fits the picture inside it and shows black around it.
     */
    private void initSimpleDraweeView() {
        draweeView = new SimpleDraweeView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        draweeView.setLayoutParams(layoutParams);
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        draweeView.setBackgroundColor(Color.BLACK);
    }

    /**
     * Sets AUDIO from the configured track whose id matches; only the first match is used, and a
     * null id matches nothing, leaving AUDIO as it was. The id "Other" uses the remote URL
     * directly. Otherwise a previously downloaded mp3 in the audio folder is used, and if none
     * exists the file is fetched in the background. AUDIO is set only when that download finishes,
     * so setVideoUrls called before then plays without a track.
     */
    public void setAudioTrackId(String _id) {
        for (AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean : HootController.getInstance().getAudioFilesBeanList()) {
            if (_id != null && audioFilesBean != null && audioFilesBean.get_id() != null && audioFilesBean.get_id().equals(_id)) {
                if (_id.equals("Other")) {
                    AUDIO = audioFilesBean.getFile_url();
                } else if (new File(HootController.getInstance().getAudioFolder() + File.separator + HootUtils.getAudioFileName("audio", audioFilesBean.get_id(), "mp3")).exists()) {
                    AUDIO = HootController.getInstance().getAudioFolder() + File.separator + HootUtils.getAudioFileName("audio", audioFilesBean.get_id(), "mp3");
                } else {
                    // The request runs on OkHttp's own thread, and the callbacks below touch no
                    // views.
                    final OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(audioFilesBean.getFile_url()).build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            HLog.d(TAG, "Failed to Download" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // Same folder and file name as the existence check above, so a later
                            // call finds this file and skips the download.
                            File storeFile = new File(HootController.getInstance().getAudioFolder(), HootUtils.getAudioFileName("audio", audioFilesBean.get_id(), "mp3"));
                            try {
                                // An error reply is not stored. If the file already exists
                                // nothing is written and AUDIO stays unset.
                                boolean createNewFile = response.isSuccessful() && storeFile.createNewFile();
                                if (createNewFile) {
                                    BufferedSink sink = Okio.buffer(Okio.sink(storeFile));
                                    try {
                                        // Streams the response body straight to disk instead of
                                        // holding it in memory.
                                        sink.writeAll(response.body().source());
                                    } finally {
                                        sink.close();
                                    }
                                    AUDIO = storeFile.getAbsolutePath();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A download cut short leaves no partial track to be taken as whole.
                                storeFile.delete();
                            } finally {
                                // The body is closed on every path, including a non-successful
                                // reply that was never read.
                                response.body().close();
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * AUDIO is read here, so a track chosen by setAudioTrackId counts only if it was resolved
     * before this call. The total and videosItem are computed first, then readiness is reported at
     * once when there is no track, or after the track has prepared; images are prefetched in both
     * cases. An empty result shows a toast and finishes the hosting Activity.
     */
    public void setVideoUrls(List<ItemsBean> hootItems) {
        this.hootItems = hootItems;
        VIDEO_TOTAL_DURATION = calculateTotalDuration();
        videosItem = initHootItems();
        if (videosItem.size() != 0) {
            if (AUDIO == null) {
                onPreparedListener.onPrepared();
            } else {
                audioPlayer.playSelectedTrack(AUDIO, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        onPreparedListener.onPrepared();
                    }
                });
            }
            prefetchHootImages();
        } else {
            HootUtils.showToast(mContext, "Hoot Contain No Item");
            mContext.finish();
        }
    }

    /**
     * Must need this Method to Load Image Instantly When Hoot Data Come
     **/
    private void prefetchHootImages() {
        // Collects the remote URLs of image items only and hands them to Glide prefetching; any
        // exception is logged and swallowed, so a failed prefetch never stops setup.
        try {
            List<Uri> uris = new ArrayList<>();
            for (ItemsBean itemsBean : hootItems) {
                if (itemsBean.getItem_type().contains("image")) {
                    uris.add(Uri.parse(itemsBean.getFile().getFile_url()));
                }
            }
            ImageUtils.glidePrefetchHootImages(mContext, uris);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the item at VIDEO_CURRENT_INDEX. If audio focus is refused, nothing happens and the
     * focus helper records the request. playWhenReady becomes ATTACH_HANDLER and decides whether
     * the item's load starts the clock.
     */
    @UiThread
    public void play(boolean playWhenReady) {
        if (!audioFocusHelper.requestFocus()) {
            return;
        }
        ATTACH_HANDLER = playWhenReady;
        HootItem currentHootItem = videosItem.get(VIDEO_CURRENT_INDEX);
        switch (currentHootItem.getType()) {
            case TYPE_IMAGE:
                // pickUriOrUrl returns either the local uri or the remote url; comparing its
                // result with the uri tells playImage which of the two it got.
                String uriOrUrlImg = HootUtils.pickUriOrUrl(currentHootItem.getUri(), currentHootItem.getUrl());
                playImage(uriOrUrlImg.equals(currentHootItem.getUri()), Uri.parse(uriOrUrlImg), currentHootItem.getTransition(), currentHootItem.isSignedUrl());
                break;
            case TYPE_VIDEO:
                String uriOrUrlVideo = HootUtils.pickUriOrUrl(currentHootItem.getUri(), currentHootItem.getUrl());
                playVideo(uriOrUrlVideo.equals(currentHootItem.getUri()), uriOrUrlVideo, currentHootItem.isSignedUrl());
                break;
        }
    }

    /**
     * Stops everything that advances playback together: focus, playing flags, background track and
     * tick.
     */
    public void pause() {
        audioFocusHelper.abandonFocus();
        ATTACH_HANDLER = false;
        playing("Paused", false);
        audioPlayer.pause();
        handler.removeCallbacks(runnable);
        // Listeners are detached only when a video is the shown child, so a prepare that finishes
        // while paused cannot restart the video; resume attaches them again.
        if (getChildAt(0) instanceof VideoView) {
            HLog.d(TAG, "pausePlayer: ");
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnInfoListener(null);
            videoView.pause();
        }
        onPlayPauseListener.onHootPause();
    }

    /**
     * Restarts the tick and the track in every case; unlike play, the result of the focus request
     * is not checked.
     */
    public void resume() {
        audioFocusHelper.requestFocus();
        ATTACH_HANDLER = true;
        IS_VIDEO_PLAYING = true;
        audioPlayer.play();
        handler.post(runnable);
        if (getChildAt(0) instanceof VideoView) {
            HLog.d(TAG, "resume: ");
            videoView.setOnPreparedListener(HootVideoView.this);
            videoView.setOnCompletionListener(HootVideoView.this);
            videoView.setOnErrorListener(HootVideoView.this);
            videoView.setOnInfoListener(HootVideoView.this);
            videoView.start();
        }
    }

    public boolean isMute() {
        return mSoundMute;
    }

    /**
     * Silences the background track and, for a video item, the video's own player. The flag is set
     * only if no step throws, and any exception is logged and swallowed.
     */
    public void mute() {
        HLog.d(TAG, "mute()");
        try {
            audioPlayer.setUpdateVolume(false);
            HootItem currentHootItem = videosItem.get(VIDEO_CURRENT_INDEX);
            if (currentHootItem.getType() == TYPE_IMAGE) {
                if (audioPlayer != null && audioPlayer.getMediaPlayer() != null) {
                    audioPlayer.getMediaPlayer().setVolume(0f, 0f);
                }
            } else {
                if (audioPlayer != null && audioPlayer.getMediaPlayer() != null) {
                    audioPlayer.getMediaPlayer().setVolume(0f, 0f);
                }
                videoMediaPlayer.setVolume(0f, 0f);
            }
            mSoundMute = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unMute() {
        HLog.d(TAG, "unMute: ");
        try {
            audioPlayer.setUpdateVolume(true);
            int currentVolume = 0;
            // With currentVolume 0 this is ln(100)/ln(100) = 1.0, so unmuting restores full volume
            // on both players.
            final float log1 = (float) (Math.log(100 - currentVolume) / Math.log(100));
            HootItem currentHootItem = videosItem.get(VIDEO_CURRENT_INDEX);
            if (currentHootItem.getType() == TYPE_IMAGE) {
                if (audioPlayer != null && audioPlayer.getMediaPlayer() != null) {
                    audioPlayer.getMediaPlayer().setVolume(log1, log1);
                }
            } else {
                if (audioPlayer != null && audioPlayer.getMediaPlayer() != null) {
                    audioPlayer.getMediaPlayer().setVolume(log1, log1);
                }
                if (videoMediaPlayer != null) {
                    videoMediaPlayer.setVolume(log1, log1);
                }
            }
            mSoundMute = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the shown child now and, after ANIMATION_DURATION, loads the image into draweeView
     * and adds it. A local path is wrapped in a file URI; a signed remote URL is first resolved
     * through GeneratePreSignedUrl and then loaded with Glide; a plain URL is handed to the
     * drawee. In each case the clock and track start only when ATTACH_HANDLER is set.
     */
    @UiThread
    private void playImage(final boolean isUri, final Uri uri, @Nullable final String transitionName, final boolean isSignedUrl) {
        // Volume ramps are chosen before the old child is removed, because handleAudio reads the
        // shown child to learn the previous item's type.
        handleAudio();
        removeView(getChildAt(0));
        HLog.d(TAG, "playImage transitionName: " + transitionName);
        addViewRunnable = new Runnable() {
            @Override
            public void run() {
                HLog.d(TAG, "playImage isUri: " + isUri);
                if (isUri) {
                    onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
                    // uri holds a bare path here; wrapping it in a file-scheme URI lets the drawee
                    // load it from disk.
                    draweeView.setImageURI(new Uri.Builder().scheme("file").path(String.valueOf(uri)).build());
                    setAnimationForImage(transitionName);
                    if (ATTACH_HANDLER) {
                        IS_VIDEO_PLAYING = true;
                        audioPlayer.play();
                        handler.post(runnable);
                    }
                } else {
                    HLog.d(TAG, "playImage isSignedUrl: " + isSignedUrl);
                    // Remote images announce buffering start. The matching end comes when Glide
                    // has the image or, for unsigned URLs, right after the URI is set.
                    onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START);
                    if (isSignedUrl) {
                        // The image is drawn only after the presigned URL comes back. A failure is
                        // reported to the error listener.
                        new GeneratePreSignedUrl(mContext, String.valueOf(uri), new PreSignedUrlCallBackResponse() {
                            @Override
                            public void onSuccess(String url) {
                                HLog.d(TAG, "playImage GeneratePreSignedUrl: " + url);
                                setAnimationForImage(transitionName);
                                Glide.with(((Activity) mContext))
                                        .load(new GlideUrlNoToken(url, new LazyHeaders.Builder().addHeader("key1", "ExampleVendor").build()))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .listener(new RequestListener<GlideUrlNoToken, GlideDrawable>() {
                                            @Override
                                            public boolean onException(Exception e, GlideUrlNoToken model, Target<GlideDrawable> target, boolean isFirstResource) {
                                                // Returning false lets Glide handle the failure
                                                // itself; the clock is not started.
                                                HLog.d(TAG, "Exception:" + model.getCacheKey());
                                                return false;
                                            }

                                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                            @Override
                                            public boolean onResourceReady(GlideDrawable resource, GlideUrlNoToken model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                HLog.d(TAG, "playImage  onResourceReady: " + model.getCacheKey());
                                                onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
                                                if (ATTACH_HANDLER) {
                                                    IS_VIDEO_PLAYING = true;
                                                    audioPlayer.play();
                                                    handler.post(runnable);
                                                }
                                                // Returning false lets Glide still place the
                                                // drawable into draweeView.
                                                return false;
                                            }
                                        }).into(draweeView);
                            }
                            @Override
                            public void onFailure() {
                                onErrorListener.onError();
                            }
                        }).execute();
                    } else {
                        draweeView.setImageURI(uri);
                        onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
                        if (ATTACH_HANDLER) {
                            IS_VIDEO_PLAYING = true;
                            audioPlayer.play();
                            handler.post(runnable);
                        }
                    }
                }
                // addView throws IllegalStateException if draweeView still has a parent; the
                // exception is logged and the current attachment kept.
                try {
                    addView(draweeView);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        // postOnAnimationDelayed runs the swap on an animation frame after the delay, leaving the
        // layout empty for about a second.
        postOnAnimationDelayed(addViewRunnable, ANIMATION_DURATION);
    }

    /**
     * Loads a URL straight into draweeView. On success it reports buffering end and starts the
     * clock and track when ATTACH_HANDLER is set; a failure only returns false, leaving the clock
     * stopped.
     */
    public void directImageLoad(String downloadUrl) {
        Glide.with(mContext)
                .load(downloadUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
                        if (ATTACH_HANDLER) {
                            IS_VIDEO_PLAYING = true;
                            audioPlayer.play();
                            handler.post(runnable);
                        }
                        return false;
                    }
                })
                .into(draweeView);
    }

    /**
     * Builds a new VideoView, sets its source and this view's listeners, removes the old child and
     * adds the new view after ANIMATION_DURATION. The video itself starts in onPrepared.
     */
    @UiThread
    private void playVideo(final boolean isUri, final String uri, final boolean isSignedUrl) {
        handleAudio();
        initVideoView();
        if (isUri) {
            // The tag records which source the view was given.
            videoView.setTag(uri);
            videoView.setVideoPath(uri);
        } else {
            // A video already in the proxy cache, or any remote video while offline, plays through
            // the proxy URL. Otherwise the cache listener is registered and the original URL, or
            // its presigned form, is played directly.
            Uri proxyUri = Uri.parse(httpProxyCacheServer.getProxyUrl(uri));
            onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START);
            if (!httpProxyCacheServer.isCached(uri) && HootUtils.isNetworkAvailable(mContext)) {
                httpProxyCacheServer.registerCacheListener(this, uri);
                if (isSignedUrl) {
                    // The source is set only when the signed URL arrives; a failure goes to the
                    // error listener and the view is left without a source.
                    new GeneratePreSignedUrl(mContext, uri, new PreSignedUrlCallBackResponse() {
                        @Override
                        public void onSuccess(String preSignedUrl) {
                            videoView.setTag(preSignedUrl);
                            videoView.setVideoURI(Uri.parse(preSignedUrl));
                        }

                        @Override
                        public void onFailure() {
                            onErrorListener.onError();
                        }
                    }).execute();
                } else {
                    videoView.setTag(uri);
                    videoView.setVideoPath(uri);
                }
            } else {
                videoView.setTag(proxyUri);
                videoView.setVideoURI(proxyUri);
            }
        }
        // Listeners go on the new view each time, because initVideoView replaced the old one.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        removeView(getChildAt(0));
        addViewRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    addView(videoView);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        postOnAnimationDelayed(addViewRunnable, ANIMATION_DURATION);
    }

    /**
     * Runs on every tick but acts only at clock 0 on an image item: the first tick of a sequence
     * that opens with an image, or one moved back to 0 by a seek or rewind. It then fades the
     * track up over five seconds.
     */
    private synchronized void audioUpDownHandler() {
        if (VIDEO_CURRENT_DURATION == 0 && videosItem.get(VIDEO_CURRENT_INDEX).getType() == TYPE_IMAGE) {
            audioPlayer.upVolumeLinearly(AUDIO_UP_DOWN_TIME);
        }
    }

    /**
     * Chooses a volume ramp for the background track when moving to another item. It compares the
     * type of the shown child (image if it is the drawee, otherwise video, including when no child
     * is shown) with the item about to play. Nothing happens for the first item. On the last item
     * the track fades down, through downVolumeLinearlyZero when coming from a video to an image.
     * Elsewhere it fades up when leaving a video for an image, down when leaving an image for a
     * video, and stays unchanged when the types match.
     */
    private void handleAudio() {
        if (VIDEO_CURRENT_INDEX != 0) {
            int lastItemType = 0;
            if (!(getChildAt(0) instanceof SimpleDraweeView)) {
                lastItemType = 1;
            }
            int currentItemType = videosItem.get(VIDEO_CURRENT_INDEX).getType();
            int lastIndex = VIDEO_TOTAL_INDEX - 1;
            HLog.d(TAG, "handleAudio: last item type " + lastItemType);
            HLog.d(TAG, "handleAudio: current item type " + currentItemType);
            HLog.d(TAG, "handleAudio: current index " + VIDEO_CURRENT_INDEX);
            HLog.d(TAG, "handleAudio: last index" + (lastIndex));
            if (VIDEO_CURRENT_INDEX == lastIndex) {
                if (lastItemType == 1 && currentItemType == 0) {
                    HLog.d(TAG, "handleAudio if previous item is video & current item is image.");
                    audioPlayer.downVolumeLinearlyZero(AUDIO_UP_DOWN_TIME);
                } else {
                    HLog.d(TAG, "handleAudio: last item downVolumeLinearly");
                    audioPlayer.downVolumeLinearly(AUDIO_UP_DOWN_TIME);
                }
            } else if (lastItemType != currentItemType) {
                if (lastItemType == 1) {
                    HLog.d(TAG, "handleAudio: upVolumeLinearly");
                    audioPlayer.upVolumeLinearly(AUDIO_UP_DOWN_TIME);
                } else {
                    HLog.d(TAG, "handleAudio: downVolumeLinearly");
                    audioPlayer.downVolumeLinearly(AUDIO_UP_DOWN_TIME);
                }
            }
        }
    }

    /**
     * Maps an x position on the timeline to an item and a clock value, then replays from there.
     * The first item whose pixel range holds x wins, so a shared boundary picks the earlier item.
     * The clock is the previous item's end plus the same fraction of this item's duration; for the
     * first item get(-1) throws and the fraction alone is used. Example with width 100 and 3000 ms
     * items: x = 150 falls half way into item 1 (100..200), so the clock becomes 3000 + 1500 =
     * 4500. An x outside every range does nothing.
     */
    public void seekTo(float xAxis) {
        HLog.d(TAG, "seekTo: " + xAxis);
        int videoCount = 0;
        for (HootItem item : videosItem) {
            if (xAxis >= item.getStartPixel() && xAxis <= item.getEndPixel()) {
                float currentRangePx = item.getEndPixel() - item.getStartPixel();
                float seekingPosition = xAxis - item.getStartPixel();
                float percent = seekingPosition / currentRangePx;
                float currentRangeDuration = item.getEndDuration() - item.getStartDuration();
                float finalDuration;
                try {
                    finalDuration = videosItem.get(videoCount - 1).getEndDuration() + percent * currentRangeDuration;
                    VIDEO_CURRENT_DURATION = (int) finalDuration;
                } catch (IndexOutOfBoundsException ex) {
                    finalDuration = percent * currentRangeDuration;
                    VIDEO_CURRENT_DURATION = (int) finalDuration;
                }
                VIDEO_CURRENT_INDEX = videoCount;
                // The running tick is removed first, so the restart from play does not leave two
                // ticks posted.
                handler.removeCallbacks(runnable);
                play(true);
                break;
            }
            videoCount++;
        }
    }

    public synchronized boolean isPlaying() {
        return IS_VIDEO_PLAYING;
    }

    /**
     * Returns the sequence clock in ms, not a position inside the current video.
     */
    public int getCurrentPosition() {
        return VIDEO_CURRENT_DURATION;
    }

    /**
     * Moves to the next item and starts it at that item's start time, and does nothing on the last
     * item. ATTACH_HANDLER keeps the current play state, so a paused view shows the item without
     * starting it. The playing flag is cleared meanwhile, so buffering info during the switch is
     * ignored. The item is shown directly, not through play(), so no focus request is made.
     */
    public void forward() {
        if (VIDEO_CURRENT_INDEX + 1 >= videosItem.size()) {
            return;
        }
        ATTACH_HANDLER = isPlaying();
        playing("Forward", false);
        audioPlayer.pause();
        handler.removeCallbacks(runnable);
        VIDEO_CURRENT_INDEX += 1;
        VIDEO_CURRENT_DURATION = videosItem.get(VIDEO_CURRENT_INDEX).getStartDuration();
        // Progress is reported before the load, so the timeline jumps at once.
        onPlayerUpdateListener.onPlayerUpdate(VIDEO_CURRENT_INDEX, VIDEO_TOTAL_INDEX, VIDEO_CURRENT_DURATION, videosItem.get(VIDEO_CURRENT_INDEX).getDuration(), videosItem.get(VIDEO_CURRENT_INDEX).getStartPixel(), videosItem.get(VIDEO_CURRENT_INDEX).getEndPixel());
        onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START);
        HootItem currentHootItem = videosItem.get(VIDEO_CURRENT_INDEX);
        switch (currentHootItem.getType()) {
            case TYPE_IMAGE:
                String uriOrUrlImg = HootUtils.pickUriOrUrl(currentHootItem.getUri(), currentHootItem.getUrl());
                playImage(uriOrUrlImg.equals(currentHootItem.getUri()), Uri.parse(uriOrUrlImg), currentHootItem.getTransition(), currentHootItem.isSignedUrl());
                break;
            case TYPE_VIDEO:
                String uriOrUrlVideo = HootUtils.pickUriOrUrl(currentHootItem.getUri(), currentHootItem.getUrl());
                playVideo(uriOrUrlVideo.equals(currentHootItem.getUri()), uriOrUrlVideo, currentHootItem.isSignedUrl());
                break;
        }
    }

    /**
     * Mirror of forward: steps back one item to that item's start, and does nothing on the first
     * item.
     */
    public void rewind() {
        if (VIDEO_CURRENT_INDEX - 1 < 0) {
            return;
        }
        ATTACH_HANDLER = isPlaying();
        playing("Rewind", false);
        audioPlayer.pause();
        handler.removeCallbacks(runnable);
        VIDEO_CURRENT_INDEX -= 1;
        VIDEO_CURRENT_DURATION = videosItem.get(VIDEO_CURRENT_INDEX).getStartDuration();
        onPlayerUpdateListener.onPlayerUpdate(VIDEO_CURRENT_INDEX, VIDEO_TOTAL_INDEX, VIDEO_CURRENT_DURATION, videosItem.get(VIDEO_CURRENT_INDEX).getDuration(), videosItem.get(VIDEO_CURRENT_INDEX).getStartPixel(), videosItem.get(VIDEO_CURRENT_INDEX).getEndPixel());
        onInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START);
        HootItem currentHootItem = videosItem.get(VIDEO_CURRENT_INDEX);
        switch (currentHootItem.getType()) {
            case TYPE_IMAGE:
                String uriOrUrlImg = HootUtils.pickUriOrUrl(currentHootItem.getUri(), currentHootItem.getUrl());
                playImage(uriOrUrlImg.equals(currentHootItem.getUri()), Uri.parse(uriOrUrlImg), currentHootItem.getTransition(), currentHootItem.isSignedUrl());
                break;
            case TYPE_VIDEO:
                String uriOrUrlVideo = HootUtils.pickUriOrUrl(currentHootItem.getUri(), currentHootItem.getUrl());
                playVideo(uriOrUrlVideo.equals(currentHootItem.getUri()), uriOrUrlVideo, currentHootItem.isSignedUrl());
                break;
        }
    }

    /**
     * Sets the playing flag and logs which action, named by s, changed it.
     */
    private void playing(String s, boolean playing) {
        IS_VIDEO_PLAYING = playing;
        HLog.d(TAG, "playing: status change from " + s + ", is " + (playing ? "Playing" : "Paused"));
    }

    /**
     * Ends the sequence. The clock and index go back to 0, so a later play(true) starts from the
     * first item, and the track player is reinitialised. On the UI thread the shown child is
     * removed before the completion listener runs. The tick is not reposted, and removing it also
     * clears any copy still queued.
     */
    private void playComplete(Runnable progressRunnable) {
        VIDEO_CURRENT_DURATION = 0;
        VIDEO_CURRENT_INDEX = 0;
        playing("Runnable", false);
        ATTACH_HANDLER = false;
        audioPlayer.reinitializePlayer();
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeView(getChildAt(0));
                onCompletionListener.onCompletion();
            }
        });
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Sums the file durations in ms, skipping null items and items without a file, and casts each
     * sum back to int. Example: 3000, 2000 and 4000 give 9000, which is where the tick ends the
     * sequence.
     */
    private int calculateTotalDuration() {
        int totalDuration = 0;
        if (hootItems != null && hootItems.size() > 0) {
            for (ItemsBean itemsBean : hootItems) {
                if (itemsBean != null && itemsBean.getFile() != null) {
                    totalDuration = (int) (totalDuration + itemsBean.getFile().getFile_time_in_millis());
                }
            }
        }
        return totalDuration;
    }

    /**
     * Builds one HootItem per raw item in order: a video unless the item type contains "image",
     * with back-to-back millisecond and pixel ranges. Each start equals the previous end, since
     * the +1/-1 and +0.1/-0.1 steps cancel, the pixel ones up to float rounding. Example with
     * width 100 and durations 3000 and 2000: item 0 covers 0..3000 ms and 0..100 px, and item 1
     * covers 3000..5000 ms and 100..200 px.
     */
    private List<HootItem> initHootItems() {
        List<HootItem> videoItems = new ArrayList<>();
        if (hootItems != null && hootItems.size() > 0) {
            VIDEO_TOTAL_INDEX = hootItems.size();
            float loop_px = 0.1f;
            int loop_ms = 1;
            for (ItemsBean bean : hootItems) {
                HootItem item = new HootItem();
                item.setType((!bean.getItem_type().contains("image")) ? TYPE_VIDEO : TYPE_IMAGE);
                item.setUrl(bean.getFile().getFile_url());
                item.setUri(bean.getFile().getFile_local_uri());
                item.setPreview(bean.getPreview().getPreview_url());
                item.setDuration((int) bean.getFile().getFile_time_in_millis());
                item.setStartDuration(loop_ms - 1);
                item.setEndDuration(loop_ms - 1 + (int) bean.getFile().getFile_time_in_millis());
                item.setStartPixel(loop_px - 0.1f);
                item.setEndPixel((loop_px - 0.1f) + PX_IN_PER_VIDEO_FRAME);
                item.setTransition(bean.getTransition());
                // The signed flag is read from the preview object and decides how the item's file
                // URL is loaded.
                item.setSignedUrl(bean.getPreview().isSignedUrl());
                videoItems.add(item);
                loop_ms = item.getEndDuration() + 1;
                loop_px = item.getEndPixel() + 0.1f;
            }
        }
        return videoItems;
    }

    /**
     * Total of all item durations in ms, as computed by setVideoUrls.
     */
    public long getDuration() {
        return VIDEO_TOTAL_DURATION;
    }

    /** Interface for Video Listener(s) */
    public interface OnPreparedListener {
        /**
         * Called from setVideoUrls once the items are built and, when a track is set, after that
         * track has prepared.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        void onPrepared();
    }

    /**
     * onHootPlay fires when a video starts in onPrepared and when focus returns; onHootPause fires
     * from pause() and on permanent focus loss.
     */
    public interface OnPlayPauseListener {
        void onHootPlay();

        void onHootPause();
    }

    public interface OnCompletionListener {
        /**
         * Called on the UI thread from playComplete, after the shown child has been removed.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        void onCompletion();
    }

    public interface OnErrorListener {
        /**
         * Called for MediaPlayer errors and when a presigned URL cannot be made.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        void onError();
    }

    public interface OnInfoListener {
        /**
         * Receives MediaPlayer info codes. BUFFERING_START and BUFFERING_END are also raised by
         * this view itself for image loads and skips, and forwarded from the video player only
         * while playing.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        void onInfo(int what);
    }

    public interface OnPlayerUpdateListener {
        /**
         * Call sites pass the current item's own duration as totalDuration, and its start and end
         * pixels as currentPixel and totalPixel.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        void onPlayerUpdate(int currentIndex, int totalIndex, int currentDuration, int totalDuration, float currentPixel, float totalPixel);
    }

    /**
     * Each listener is called without a null check, so all six must be set before playback starts.
     */
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnPlayerUpdateListener(OnPlayerUpdateListener onPlayerUpdateListener) {
        this.onPlayerUpdateListener = onPlayerUpdateListener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener onPlayPauseListener) {
        this.onPlayPauseListener = onPlayPauseListener;
    }

    /**
     * Unregisters once the cached file is complete, which needs 100% and a path that no longer
     * contains ".download".
     */
    @Override
    public void onCacheAvailable(File cachefile, String url, int percentsAvailable) {
        HLog.d(TAG, "onCacheAvailable: Url : " + url + ", Percent : " + percentsAvailable + "%");
        if (percentsAvailable == 100 && !cachefile.getPath().contains(".download")) {
            HLog.d(TAG, "onCacheAvailable: compete");
            httpProxyCacheServer.unregisterCacheListener(this);
        }
    }

    /**
     * Buffering percentages are not used; progress comes only from the tick.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }

    /**
     * A prepared video starts only when ATTACH_HANDLER is set; otherwise it waits for resume().
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        HLog.d(TAG, "onPrepared: VIDEO_CURRENT_INDEX = " + VIDEO_CURRENT_INDEX);
        if (ATTACH_HANDLER) {
            videoMediaPlayer = mediaPlayer;
            IS_VIDEO_PLAYING = true;
            // The video starts where the clock is, which a seek may have put inside the item.
            videoView.seekTo(VIDEO_CURRENT_DURATION - videosItem.get(VIDEO_CURRENT_INDEX).getStartDuration());
            videoView.start();
            audioPlayer.play();
            onPlayPauseListener.onHootPlay();
            setAnimationOnView(AnimationUtils.loadAnimation(mContext, R.anim.fade_in_video));
            // Each video brings a new MediaPlayer, so the mute state is applied to it again here.
            if (isMute()) {
                audioPlayer.getMediaPlayer().setVolume(0f, 0f);
                videoMediaPlayer.setVolume(0f, 0f);
            }
            // The tick starts only after the video is running, which keeps the clock in step with
            // it.
            handler.post(runnable);
        }
    }

    /**
     * Only fades the view out; moving to the next item is left to the tick.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        setAnimationOnView(AnimationUtils.loadAnimation(mContext, R.anim.fade_out_video));
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onErrorListener.onError();
        return true;
    }

    /**
     * Only the three codes below are acted on, and only while playing; returning false tells the
     * player a code was not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        HLog.d(TAG, "onInfo" + what);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (!isPlaying()) {
                return false;
            }
            onInfoListener.onInfo(what);
            // The tick is removed before the repost, so a BUFFERING_END that arrives while the
            // tick runs does not post it twice.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
            audioPlayer.play();
            if (getChildAt(0) instanceof VideoView) {
                videoView.start();
            }
            return true;
        }
        // While playing, buffering stops the tick, the background track and the attached video,
        // and BUFFERING_END above starts them again.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (!isPlaying()) {
                return false;
            }
            onInfoListener.onInfo(what);
            handler.removeCallbacks(runnable);
            audioPlayer.pause();
            if (getChildAt(0) instanceof VideoView) {
                videoView.pause();
            }
            return true;
        }
        // Rendering start is forwarded without touching the clock or the track.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (!isPlaying()) {
                return false;
            }
            onInfoListener.onInfo(what);
            return true;
        }
        return false;
    }

    /**
     * Once the view leaves the window, the tick is stopped, both runnables are dropped and this
     * view stops listening to the cache.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        httpProxyCacheServer.unregisterCacheListener(this);
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
        if (addViewRunnable != null) {
            addViewRunnable = null;
        }
    }

    /**
     * Maps a two-letter transition code to an animation resource: ZI and ZO zoom, FI and FO fade.
     * Null, empty or unknown codes fade in.
     */
    private Animation getAnimationByName(@Nullable String animName) {
        Animation animation;
        String str;
        if (HootUtils.isNullOrEmpty(animName)) {
            HLog.d(TAG, "getAnimationByName transitionName: Fade In");
            animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        } else {
            switch (animName) {
                case "ZI":
                    str = "Zoom In";
                    HLog.d(TAG, "getAnimationByName transitionName: " + str);
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.zoomin_animation);
                    break;
                case "ZO":
                    str = "Zoom Out";
                    HLog.d(TAG, "getAnimationByName transitionName: " + str);
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.zoomout_animation);
                    break;
                case "FI":
                    str = "Fade In";
                    HLog.d(TAG, "getAnimationByName transitionName: " + str);
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    break;
                case "FO":
                    str = "Fade Out";
                    HLog.d(TAG, "getAnimationByName transitionName: " + str);
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
                    break;
                default:
                    str = "Fade In";
                    HLog.d(TAG, "getAnimationByName transitionName: " + str);
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    break;
            }
        }
        return animation;
    }

    /**
     * For FI it builds a set that fades in, holds through a no-op animation offset by 1000 ms,
     * then fades out from 4000 ms. Any other name maps to one animation through
     * getAnimationByName. Exceptions are logged and leave no new animation set.
     */
    private void setAnimationForImage(String transitionName) {
        try {
            HLog.d(TAG, "Transition Name: " + transitionName);
            if (transitionName.equals("FI") || transitionName.equals("F0")) {
                // The true argument makes the parts of the set share one interpolator.
                AnimationSet animationSet = new AnimationSet(true);
                Animation fadeInAnimation = getAnimationByName("FI");
                animationSet.addAnimation(fadeInAnimation);

                Animation animationNothing = AnimationUtils.loadAnimation(mContext, R.anim.no_animation);
                animationNothing.setStartOffset(1000);
                animationSet.addAnimation(animationNothing);

                Animation fadeOutAnimation = getAnimationByName("FO");
                fadeOutAnimation.setStartOffset(4000);
                animationSet.addAnimation(fadeOutAnimation);
                setAnimationOnView(animationSet);
            } else {
                setAnimationOnView(getAnimationByName(transitionName));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The animation is set on this whole layout, so it covers whichever child is shown.
     */
    private void setAnimationOnView(Animation animation) {
        setAnimation(animation);
    }

    /**
     * Releases any focus held under the old setting before switching, because abandonFocus does
     * nothing once handling is off.
     */
    public void setHandleAudioFocus(boolean handleFocus) {
        audioFocusHelper.abandonFocus();
        handleAudioFocus = handleFocus;
    }

    /**
     * Keeps the last focus state and two reasons to resume: a start that was refused
     * (startRequested) and a pause caused by focus loss (pausedForLoss).
     */
    private class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
        private boolean startRequested = false;
        private boolean pausedForLoss = false;
        private int currentFocus = AudioManager.AUDIOFOCUS_NONE;

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus changes are ignored while muted.
            if (isMute()) return;
            // Changes are also ignored when focus handling is off, or when the state equals the
            // one already recorded.
            if (!handleAudioFocus || currentFocus == focusChange) {
                return;
            }
            this.currentFocus = focusChange;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    // Only the background track is resumed, and only if the view still counts as
                    // playing.
                    if (startRequested || pausedForLoss) {
                        HLog.d(TAG, "onAudioFocusChange: gain");
                        if (isPlaying()) {
                            audioPlayer.play();
                            startRequested = false;
                            pausedForLoss = false;
                            onPlayPauseListener.onHootPlay();
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Permanent loss pauses only the background track and notifies; the playing
                    // flag and the tick are left as they are.
                    if (isPlaying()) {
                        HLog.d(TAG, "onAudioFocusChange: loss");
                        pausedForLoss = true;
                        audioPlayer.pause();
                        onPlayPauseListener.onHootPause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Transient loss runs the full pause(), which also clears the playing flag and
                    // releases focus.
                    if (isPlaying()) {
                        HLog.d(TAG, "onAudioFocusChange: loss can duck");
                        pausedForLoss = true;
                        pause();
                    }
                    break;
            }
        }

        /**
         * Returns true without asking when handling is off or focus is already held, and false
         * when there is no AudioManager. A refused request sets startRequested, so a later gain
         * can resume the track.
         */
        private boolean requestFocus() {
            if (!handleAudioFocus || currentFocus == AudioManager.AUDIOFOCUS_GAIN) {
                return true;
            }
            if (audioManager == null) {
                return false;
            }
            HLog.d(TAG, "requestFocus: ");
            // Asks for permanent focus on the music stream, with this helper as the change
            // listener.
            final boolean granted = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN));

            if (granted) {
                currentFocus = AudioManager.AUDIOFOCUS_GAIN;
            } else {
                startRequested = true;
            }
            return granted;
        }

        /**
         * Clears any pending start and the held focus before releasing it, and returns whether the
         * system granted the release.
         */
        private boolean abandonFocus() {
            if (!handleAudioFocus) {
                return true;
            }
            if (audioManager == null) {
                return false;
            }
            HLog.d(TAG, "abandonFocus: ");
            startRequested = false;
            currentFocus = AudioManager.AUDIOFOCUS_NONE;
            return (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this));
        }
    }

    /**
     * Empty; init calls it after the child views are built.
     */
    private void initHootInOutAnim() {
    }
}
