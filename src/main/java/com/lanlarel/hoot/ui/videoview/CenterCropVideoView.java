package com.lanlarel.hoot.ui.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills its box and crops the video instead of leaving bars. It measures itself
 * as large as the video scaled to cover the box; the parent centres it and clips the overflow.
 */
public class CenterCropVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public CenterCropVideoView(Context context) {
        super(context);
        init();
    }

    public CenterCropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterCropVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // VideoView keeps the video size to itself, so it is read here once the player is
        // prepared, before the caller's own listener runs.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                requestLayout();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Grow the side that falls short, keeping the video's aspect ratio.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                width = (int) ((long) height * videoWidth / videoHeight);
            } else {
                height = (int) ((long) width * videoHeight / videoWidth);
            }
        }
        setMeasuredDimension(width, height);
    }
}
