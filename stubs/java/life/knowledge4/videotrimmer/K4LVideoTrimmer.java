// Stand-in for life.knowledge4.videotrimmer.K4LVideoTrimmer (the K4LVideoTrimmer library), which no
// registry here serves. The real one is a whole trimming editor over a native codec; this one only
// plays the video, and Save hands the video back untrimmed as the result. The length limits,
// destination and what the editor shows are accepted and not used.
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

public class K4LVideoTrimmer extends FrameLayout {

    private final VideoView videoView;
    private Uri videoUri;
    private OnTrimVideoListener trimListener;
    private OnK4LVideoListener videoListener;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (videoListener != null) {
                    videoListener.onVideoPrepared();
                }
            }
        });
    }

    public void setMaxDuration(int seconds) {
    }

    public void setMinDuration(int seconds) {
    }

    public void setDestinationPath(String path) {
    }

    public void setVideoInformationVisibility(boolean visible) {
    }

    public void setCancelSaveVisibility(boolean visible) {
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        trimListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        videoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    public void stopPlay() {
        videoView.pause();
    }

    public void destroy() {
        videoView.stopPlayback();
    }

    public void onSaveClicked() {
        if (trimListener != null) {
            trimListener.onTrimStarted();
            trimListener.getResult(videoUri);
        }
    }

    public void onCancelClicked() {
        videoView.stopPlayback();
        if (trimListener != null) {
            trimListener.cancelAction();
        }
    }
}
