/*
 * Lets the user trim one video and sends the edited clip back to whoever opened this screen.
 * newInstance packs a media item and an index into the fragment arguments, onCreate unpacks them,
 * and onCreateView sets up the header buttons and configures the trimmer view with the media's
 * path and an output directory. Save and back clicks are forwarded to the trimmer, which reports
 * back through onTrimStarted, getResult, cancelAction or onError. One non-cancelable progress
 * dialog, built in onCreateView, is shared by these callbacks: it is shown when trimming starts
 * and cancelled on result, cancel or error.
 */
package com.lanlarel.hoot.fragments.camera.filter;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.HootMedia;
import com.lanlarel.hoot.models.events.FilterEvent;
import com.lanlarel.hoot.utils.HLog;

import java.io.File;
import java.io.IOException;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

import org.greenrobot.eventbus.EventBus;

public class TrimFragment extends Fragment implements View.OnClickListener, OnK4LVideoListener, OnTrimVideoListener {

    private String TAG = TrimFragment.class.getSimpleName();
    /**
     * Carried unchanged into the posted FilterEvent so the receiver can tell which item was
     * edited.
     */
    private int index;
    private HootMedia hootMedia;
    private K4LVideoTrimmer mVideoTrimmer;
    private ProgressDialog mProgressDialog;

    /**
     * The bundle keys used here must match the ones read back in onCreate.
     */
    public static TrimFragment newInstance(HootMedia hootMedia, int index) {
        TrimFragment fragment = new TrimFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HOOT_MEDIA", hootMedia);
        bundle.putInt("INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Relies on onCreateView having run, since mVideoTrimmer stays null until then.
     */
    public void stopVideo() {
        mVideoTrimmer.stopPlay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, hootMedia stays null and index stays 0, so onCreateView skips all
        // trimmer setup.
        if (getArguments() != null) {
            hootMedia = getArguments().getParcelable("HOOT_MEDIA");
            index = getArguments().getInt("INDEX", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trim, container, false);
        View rootView = binding.getRoot();
        ImageView imgVisible = rootView.findViewById(R.id.imgSave);
        imgVisible.setVisibility(View.VISIBLE);
        imgVisible.setOnClickListener(this);
        ImageView imgBack = rootView.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        TextView headerTitle = rootView.findViewById(R.id.headerTitle);
        headerTitle.setText(getString(R.string.edit_video));
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.trimming_progress));
        mVideoTrimmer = rootView.findViewById(R.id.timeLine);
        // The trimmer is configured only when both the view and the media exist; otherwise the
        // screen shows with no video loaded.
        if (mVideoTrimmer != null && hootMedia != null) {
            mVideoTrimmer.setMaxDuration(30);
            mVideoTrimmer.setMinDuration(3);
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setOnK4LVideoListener(this);
            // A separator is appended so the trimmer receives the edit directory as a path prefix.
            mVideoTrimmer.setDestinationPath(HootController.getInstance().getVideoEditPath() + File.separator);
            mVideoTrimmer.setVideoURI(Uri.parse(hootMedia.getFilePath()));
            mVideoTrimmer.setVideoInformationVisibility(true);
            mVideoTrimmer.setCancelSaveVisibility(false);
        }
        return rootView;
    }

    @Override
    public void onTrimStarted() {
        // If showing the dialog throws, the message is toasted and the dialog is cancelled so it
        // does not stay half-open.
        try {
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            HootUtils.showToast(getActivity(), e.getMessage());
            mProgressDialog.cancel();
        }
    }

    @Override
    public void onDragStarted() {
        HLog.d(TAG, "onDragStarted: ");
    }

    @Override
    public void getResult(Uri uri) {
        // Stores uri.getPath(), the plain file path, rather than the full URI string, then posts
        // the updated media with the original index and closes the activity.
        mProgressDialog.cancel();
        hootMedia.setFilePath(uri.getPath());
        hootMedia.setVideoDuration(getVideoDuration(uri));
        EventBus.getDefault().post(new FilterEvent(index, hootMedia));
        getActivity().finish();
    }

    /**
     * Tries MediaMetadataRetriever first; parseInt throws when the duration metadata is null or
     * not numeric, which sends control to the MediaPlayer fallback. The inner finally releases the
     * retriever on both the success and failure paths.
     */
    public int getVideoDuration(Uri uri) {
        try {
            MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
            try {
                mMMR.setDataSource(getActivity(), uri);
                return Integer.parseInt(mMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                mMMR.release();
            }
        } catch (Exception e) {
            // Fall back to MediaPlayer when the retriever cannot read the duration
            MediaPlayer mp = new MediaPlayer();
            // A failed prepare is only printed, and getDuration is still called afterwards; the
            // player is released in the finally block either way.
            try {
                mp.setDataSource(getActivity(), uri);
                mp.prepare();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
            try {
                return mp.getDuration();
            } finally {
                mp.release();
            }
        }
    }

    @Override
    public void cancelAction() {
        // Cancels the dialog, frees the trimmer and closes the activity without posting an event,
        // so the media item is left unchanged.
        mProgressDialog.cancel();
        mVideoTrimmer.destroy();
        getActivity().finish();
    }

    @Override
    public void onError(final String message) {
        mProgressDialog.cancel();
        try {
            // The toast is posted to the UI thread; if the fragment is detached, getActivity()
            // returns null and the resulting exception is caught and printed.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HootUtils.showToast(getActivity(), message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoPrepared() {
        HLog.d(TAG, "onVideoPrepared: ");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // Only the save and back ids are handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.imgSave:
                if (mVideoTrimmer != null) {
                    mVideoTrimmer.onSaveClicked();
                }
                break;

            case R.id.imgBack:
                if (mVideoTrimmer != null) {
                    mVideoTrimmer.onCancelClicked();
                }
                break;
        }
    }
}
