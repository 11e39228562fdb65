/*
 * Runs a video compression in the background behind a dialog that can't be cancelled. newInstance
 * stores the input and output paths in the fragment's arguments. onCreate starts a VideoCompressor
 * AsyncTask, which calls the compressor's convertVideo on a worker thread. Back on the main
 * thread, the task reports success or failure and then finish to the listener, and dismisses the
 * dialog. The listener has to be set before the task ends, or nothing is reported.
 */
package com.lanlarel.hoot.fragments;

import android.app.DialogFragment;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.interfaces.IOnCompressionListener;
import com.lanlarel.hoot.utils.HLog;
import com.yovenny.videocompress.MediaController;

/**
 * Compresses a video into the given output path while it shows a waiting dialog, then tells the
 * listener how it went and closes.
 */
public class CompressVideoDialogFragment extends DialogFragment {

    private static final String TAG = CompressVideoDialogFragment.class.getSimpleName();
    private static final String ARG_INPUT_PATH = "input_path";
    private static final String ARG_OUTPUT_PATH = "output_path";

    /**
     * Held only in memory, not in the arguments, so an instance the system recreates has no
     * listener until setListener is called on it.
     */
    private IOnCompressionListener listener;
    private VideoCompressor videoCompressor;

    public static CompressVideoDialogFragment newInstance(String inputPath, String outputPath) {
        CompressVideoDialogFragment fragment = new CompressVideoDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INPUT_PATH, inputPath);
        args.putString(ARG_OUTPUT_PATH, outputPath);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(IOnCompressionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A compression can't be stopped halfway, so the dialog stays until it ends.
        setCancelable(false);
        // The null check means at most one compression is started per instance.
        if (videoCompressor == null) {
            // Requires the arguments that newInstance sets; a fragment created without them gets
            // null from getArguments() and throws here.
            videoCompressor = new VideoCompressor(getArguments().getString(ARG_INPUT_PATH), getArguments().getString(ARG_OUTPUT_PATH));
            videoCompressor.execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Removes the dialog's title bar, so only the layout's content shows.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // The binding is used only to inflate the layout; nothing in it is set or kept.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_compress_video, container, false).getRoot();
    }

    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {

        private final String inputPath;
        private final String outputPath;

        private VideoCompressor(String inputPath, String outputPath) {
            this.inputPath = inputPath;
            this.outputPath = outputPath;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // The compressor's own boolean becomes the outcome that onPostExecute passes on.
                return MediaController.getInstance().convertVideo(inputPath, outputPath);
            } catch (Exception | UnsatisfiedLinkError e) {
                // The compressor's native library may be missing on the device.
                HLog.e(TAG, "convertVideo: ", e);
                // A failure here is reported the same way as a false result, through onFailure.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            HLog.d(TAG, "onPostExecute: compressed " + compressed);
            // With no listener, the outcome is only logged, but the dialog is still dismissed
            // below.
            if (listener != null) {
                if (compressed) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
                // onFinish follows either outcome, so work shared by success and failure belongs
                // there.
                listener.onFinish();
            }
            // The activity may be stopped by now; the dialog has to go either way.
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
        }
    }
}
