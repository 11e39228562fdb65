package com.lanlarel.hoot.jcvdplayer;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;

/**
 * JCVideoPlayer with its controls: a top bar (back, title, edit), a bottom bar (time and seek bar),
 * the start button, a loading wheel, the preview picture, an error message and a thin progress
 * line shown while the bars are hidden. While playing, the bars hide after a while and a tap on
 * the video brings them back.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final int HIDE_CONTROLS_DELAY_MS = 3000;

    public ImageView backButton;
    public ImageView playerImgEdit;
    public SimpleDraweeView thumbImageView;
    /**
     * The seek bar, in percent of the video; its secondary progress is the part buffered.
     */
    public SeekBar progressBar;

    private View topContainer;
    private View bottomContainer;
    private ImageView startButton;
    private ProgressBar loadingProgressBar;
    private TextView errorTextView;
    private ProgressBar bottomProgressBar;
    private TextView titleTextView;
    private TextView currentTimeTextView;
    private TextView totalTimeTextView;
    private boolean controllersShown = true;
    private boolean seeking;

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            if (currentState == STATE_PLAYING) {
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            }
        }
    };

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.jc_layout_standard, this);
        backButton = findViewById(R.id.jc_back);
        playerImgEdit = findViewById(R.id.jc_edit);
        thumbImageView = findViewById(R.id.jc_thumb);
        progressBar = findViewById(R.id.jc_seek);
        topContainer = findViewById(R.id.jc_layout_top);
        bottomContainer = findViewById(R.id.jc_layout_bottom);
        startButton = findViewById(R.id.jc_start);
        loadingProgressBar = findViewById(R.id.jc_loading);
        errorTextView = findViewById(R.id.jc_error);
        bottomProgressBar = findViewById(R.id.jc_bottom_progress);
        titleTextView = findViewById(R.id.jc_title);
        currentTimeTextView = findViewById(R.id.jc_current);
        totalTimeTextView = findViewById(R.id.jc_total);

        startButton.setOnClickListener(this);
        thumbImageView.setOnClickListener(this);
        setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        onStateChanged();
    }

    @Override
    public void setUp(String url, int screen, String title) {
        super.setUp(url, screen, title);
        titleTextView.setText(title);
    }

    /**
     * Whether the top and bottom bars show at all.
     */
    public void showControllers(boolean show) {
        controllersShown = show;
        onStateChanged();
    }

    /**
     * The visibility of each control, in the order: top bar, bottom bar, start button, loading
     * wheel, preview picture, error message, thin progress line.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int errorMsg, int bottomPro) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        errorTextView.setVisibility(errorMsg);
        bottomProgressBar.setVisibility(bottomPro);
    }

    /**
     * Pause while playing, retry after an error, play otherwise.
     */
    public void updateStartImage() {
        if (currentState == STATE_PLAYING) {
            startButton.setImageResource(R.drawable.pause_hoot);
        } else if (currentState == STATE_ERROR) {
            startButton.setImageResource(R.drawable.retry);
        } else {
            startButton.setImageResource(R.drawable.play_hoot);
        }
    }

    @Override
    protected void onStateChanged() {
        removeCallbacks(hideControls);
        int bars = controllersShown ? VISIBLE : INVISIBLE;
        switch (currentState) {
            case STATE_NORMAL:
            case STATE_AUTO_COMPLETE:
                setAllControlsVisible(bars, bars, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case STATE_PREPARING:
                setAllControlsVisible(bars, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case STATE_PLAYING:
                showPlayingControls();
                break;
            case STATE_PAUSE:
                // A video prepared in preview mode still shows its preview; one paused in play
                // shows its frame.
                setAllControlsVisible(bars, bars, VISIBLE, INVISIBLE, thumbImageView.getVisibility(), INVISIBLE, INVISIBLE);
                break;
            case STATE_ERROR:
                setAllControlsVisible(bars, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                break;
        }
        updateStartImage();
    }

    private void showPlayingControls() {
        removeCallbacks(hideControls);
        if (controllersShown) {
            setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            postDelayed(hideControls, HIDE_CONTROLS_DELAY_MS);
        } else {
            hideControls.run();
        }
    }

    @Override
    protected void onProgress(int position, int duration) {
        if (seeking || duration <= 0) {
            return;
        }
        int percent = (int) ((long) position * 100 / duration);
        progressBar.setProgress(percent);
        bottomProgressBar.setProgress(percent);
        currentTimeTextView.setText(DateUtils.formatElapsedTime(position / 1000));
        totalTimeTextView.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    @Override
    protected void onBufferProgress(int percent) {
        progressBar.setSecondaryProgress(percent);
        bottomProgressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onClick(View view) {
        if (view == startButton) {
            onClickStart();
        } else if (view == thumbImageView && currentState == STATE_NORMAL) {
            onEvent(JCUserActionStandard.ON_CLICK_START_THUMB);
            startVideo();
        } else {
            onEvent(JCUserActionStandard.ON_CLICK_BLANK);
            // While playing, a tap shows the hidden bars or hides the shown ones.
            if (currentState == STATE_PLAYING) {
                if (topContainer.getVisibility() == VISIBLE) {
                    removeCallbacks(hideControls);
                    hideControls.run();
                } else {
                    showPlayingControls();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        removeCallbacks(hideControls);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        seekToPercent(seekBar.getProgress());
        if (currentState == STATE_PLAYING) {
            showPlayingControls();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
