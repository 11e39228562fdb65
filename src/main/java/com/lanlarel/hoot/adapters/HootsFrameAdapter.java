/*
 * Displays a list of ItemsBean frames in a RecyclerView, drawing each row's thumbnail, video badge
 * and duration, upload spinner, trash or retry icon and selection border from the frame's flags.
 * Binding only reads those flags. The ViewHolder click handlers change them on the shared frames
 * list and call notifyItemChanged so the affected rows bind again. Tapping a thumbnail selects
 * that frame, picks a path to show, reports it through IOnHootCallback.onItemSelected and
 * deselects the previously selected frame. Tapping the retry icon while online reports
 * onItemRetry.
 */
package com.lanlarel.hoot.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;

import java.util.List;

public class HootsFrameAdapter extends RecyclerView.Adapter<HootsFrameAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list object, not a copy. Selection and delete flags set by the click
     * handlers are visible to the caller. The caller's own changes show here only after it calls a
     * notify method.
     */
    private List<ItemsBean> frames;
    /**
     * Only onItemSelected and onItemRetry are called from the click handlers below.
     */
    private IOnHootCallback iOnHootCallback;
    private String TAG = HootsFrameAdapter.class.getSimpleName();

    public interface IOnHootCallback {
        /**
         * framePath is either the frame file's remote URL or its local URI, as chosen in
         * onFrameClick. isSignedUrlType is taken from the frame's file, not from its thumbnail.
         */
        void onItemSelected(int position, String framePath, String itemType, boolean editMode, boolean isSignedUrlType);

        void onItemUploadCancel(int position);

        void onItemDelete(int position);

        void onItemRetry(int position);
    }

    public HootsFrameAdapter(Context context, List<ItemsBean> frames, IOnHootCallback iOnHootCallback) {
        this.context = context;
        this.frames = frames;
        this.iOnHootCallback = iOnHootCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hoots_frame, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemsBean frame = frames.get(position);
        // Cancels any Glide load still pending on this recycled view, so a late result for an
        // earlier frame cannot replace the picture bound now.
        Glide.clear(holder.imageFrame);
        // An exception anywhere in binding is only printed. The row can then keep some views as
        // they were set for its previous frame.
        try {
            // Thumbnail priority: an existing local thumbnail file, then the remote thumbnail URL,
            // then the frame's own local file. If none of these is present, the image view is
            // cleared so this recycled holder shows no earlier picture.
            if (frame.getThumbnail() != null && !HootUtils.isNullOrEmpty(frame.getThumbnail().getThumbnail_local_uri())) {

                HLog.d(TAG, "Thumbnail Local Uri: " + position + ": " + frame.getThumbnail().getThumbnail_local_uri());

                // A local thumbnail path that is recorded but missing on disk falls back to the
                // remote thumbnail URL. Signed URLs load through Glide and all others through
                // ImageUtils.setImage.
                if (HootUtils.isUriExist(frame.getThumbnail().getThumbnail_local_uri())) {
                    ImageUtils.setImage(new Uri.Builder().scheme("file").path(frame.getThumbnail().getThumbnail_local_uri()).build(), holder.imageFrame);
                } else if (frame.getThumbnail().isSignedUrl()) {
                    ImageUtils.setImageWithGlide(context, frame.getThumbnail().getThumbnail_url(), holder.imageFrame);
                } else {
                    ImageUtils.setImage(frame.getThumbnail().getThumbnail_url(), holder.imageFrame);
                }
            } else if (frame.getThumbnail() != null && !HootUtils.isNullOrEmpty(frame.getThumbnail().getThumbnail_url())) {

                HLog.d(TAG, "Thumbnail isSignedUrl Uri" + position + ": " + frame.getThumbnail().isSignedUrl());
                HLog.d(TAG, "Thumbnail URL" + position + ": " + frame.getThumbnail().getThumbnail_url());

                if (frame.getThumbnail().isSignedUrl()) {
                    ImageUtils.setImageWithGlide(context, frame.getThumbnail().getThumbnail_url(), holder.imageFrame);
                } else {
                    ImageUtils.setImage(frame.getThumbnail().getThumbnail_url(), holder.imageFrame);
                }
            } else {
                if (frame.getFile() != null && frame.getFile().getFile_local_uri() != null) {
                    ImageUtils.setImage(new Uri.Builder().scheme("file").path(frame.getFile().getFile_local_uri()).build(), holder.imageFrame);
                } else {
                    holder.imageFrame.setImageURI((Uri) null);
                }
            }

            // Any item type containing "image", for example "image/jpeg", hides the video badge
            // and duration. Every other type shows them. A null type throws here and is swallowed
            // by the catch.
            if (frame.getItem_type().contains("image")) {
                holder.videoIcon.setVisibility(View.GONE);
                holder.tvVideoDuration.setVisibility(View.GONE);
            } else {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.tvVideoDuration.setVisibility(View.VISIBLE);

                // The stored duration is cast to int before it is formatted. If that formats as
                // "00:00", the file's time-in-millis value is formatted instead.
                String duration = TimeUtils.convertHootVideoDuration((int)frame.getFile().getFile_video_duration());
                if (duration.equals("00:00")) {
                    duration = TimeUtils.convertHootVideoDuration((int)frame.getFile().getFile_time_in_millis());
                }
                holder.tvVideoDuration.setText(duration);
            }

            // The spinner overlay shows only while an upload was started (uploadClick == 1) and
            // has not failed. A failed upload hides it so the retry icon can be shown.
            if (frame.getUploadClick() == 1 && !frame.isUploadFailed()) {
                holder.uploadLoader.setVisibility(View.VISIBLE);
                holder.uploadRL.setVisibility(View.VISIBLE);
            } else {
                holder.uploadLoader.setVisibility(View.GONE);
                holder.uploadRL.setVisibility(View.GONE);
            }

            // The two flags pick the corner icon. Delete selected and not failed gives trash.
            // Failed and not delete selected gives retry. Both set, or neither set, hides the
            // icon.
            if (frame.isDeleteSelected() && !frame.isUploadFailed()) {
                holder.frameDelete.setImageResource(R.drawable.trash);
                holder.frameDelete.setVisibility(View.VISIBLE);
            } else if (!frame.isDeleteSelected() && frame.isUploadFailed()) {
                holder.frameDelete.setImageResource(R.drawable.retry);
                holder.frameDelete.setVisibility(View.VISIBLE);
            } else {
                holder.frameDelete.setVisibility(View.GONE);

            }

            // The background is set on every bind, so a recycled holder never keeps another
            // frame's border.
            if (frame.isFrameSelected()) {
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.frame_selected));
            } else {
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.frame_unselected));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return frames == null ? 0 : frames.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        ImageView frameDelete, videoIcon;
        SimpleDraweeView uploadLoader;
        SimpleDraweeView imageFrame;
        TextView tvVideoDuration, tvCompressText;
        RelativeLayout uploadRL, container;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            uploadLoader = itemView.findViewById(R.id.sdv_upload);
            imageFrame = itemView.findViewById(R.id.image_frame);
            videoIcon = itemView.findViewById(R.id.video_ico);
            frameDelete = itemView.findViewById(R.id.image_frame_delete);
            tvVideoDuration = itemView.findViewById(R.id.tvVideoDuration);
            tvCompressText = itemView.findViewById(R.id.tvCompressText);
            progressBar = itemView.findViewById(R.id.item_progressBar);
            uploadRL = itemView.findViewById(R.id.uploadRL);
            container = itemView.findViewById(R.id.container);
            // Software layer rendering is applied to the loader view before its animated
            // controller is attached.
            uploadLoader.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Each holder gets its own controller that autoplays the raw upload_loader resource.
            // It animates whenever onBindViewHolder makes the loader visible.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(ImageRequestBuilder.newBuilderWithResourceId(R.raw.upload_loader).build().getSourceUri())
                    .setAutoPlayAnimations(true)
                    .build();

            uploadLoader.setController(controller);
            // Only the corner icon and the thumbnail get click listeners, so taps elsewhere on the
            // row do nothing.
            frameDelete.setOnClickListener(this);
            imageFrame.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            HootUtils.disableDoubleClick(view);
            switch (view.getId()) {
                case R.id.image_frame_delete:
                    HootUtils.disableDoubleClick(view);
                    // Taps on the icon while offline are dropped with no callback and no visual
                    // change.
                    if (!HootUtils.isNetworkAvailable(context)) return;
                    try {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // has no current position. An out-of-range index makes frames.get throw.
                        int pos = getAdapterPosition();
                        ItemsBean frame = frames.get(pos);
                        // This matches the state in which onBindViewHolder shows the retry icon:
                        // not uploaded, failed, and not marked for delete. A tap on the trash icon
                        // fails this test and does nothing.
                        if (!frame.isUploaded() && frame.isUploadFailed() && !frame.isDeleteSelected()) {
                            iOnHootCallback.onItemRetry(pos);
                            // The row switches to the uploading look at once, without waiting for
                            // a rebind. The next bind recomputes these views from the frame's
                            // flags.
                            frameDelete.setVisibility(View.GONE);
                            uploadLoader.setVisibility(View.VISIBLE);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.image_frame:
                    onFrameClick();
                    break;
                default:
                    break;
            }
        }

        /**
         * Handles a thumbnail tap. It marks the frame selected, chooses a path, reports it to the
         * callback, then clears the flags on every other frame and redraws the rows that changed.
         */
        private void onFrameClick() {
            try {
                int pos = getAdapterPosition();
                HLog.d(TAG, "list size: " + frames.size());
                HLog.d(TAG, "selected position: " + pos);
                ItemsBean frame = frames.get(pos);
                // A second tap on the frame already selected does not send onItemSelected again.
                if (frame.isFrameSelected()) return;
                String currentFrameType = frame.getItem_type();
                frame.setFrameSelected(true);
                String path = "";
                // Path choice: edit mode always uses the remote file URL. Outside edit mode, the
                // remote URL is used only when the user's first settings entry has
                // photos_videos_album == 0 and the frame is uploaded. For example, with that
                // setting at 1, an uploaded frame still reports its local URI.
                if (frame.isEditMode()) {
                    path = frame.getFile().getFile_url();
                } else {
                    // Only the first entry of the signed-in user's settings list is read. An empty
                    // list throws IndexOutOfBoundsException.
                    RegisterUserResponse.DataBean user = SessionManager.getInstance(context).getUser().getData();
                    if (user.getSettings().get(0).getPhotos_videos_album() == 0 && frame.isUploaded()) {
                        path = frame.getFile().getFile_url();
                    } else {
                        path = frame.getFile().getFile_local_uri();
                    }
                }
                // The callback runs before the loop below clears the other frames. During the
                // callback the list can still hold two frames marked selected.
                iOnHootCallback.onItemSelected(getAdapterPosition(), path, currentFrameType, frame.isEditMode(), frame.getFile().isSignedUrl());

                // Every frame is cleared of deleteSelected and redrawn if it was marked. Any other
                // selected frame is deselected and redrawn.
                for (ItemsBean itemFrame : frames) {
                    boolean wasDeleteSelected = itemFrame.isDeleteSelected();
                    itemFrame.setDeleteSelected(false);
                    // The comparison is by reference, so only the tapped object itself is skipped.
                    if (itemFrame != frame && itemFrame.isFrameSelected()) {
                        itemFrame.setFrameSelected(false);
                        HLog.d(TAG, "Notify position previous: " + frames.indexOf(itemFrame));
                        notifyItemChanged(frames.indexOf(itemFrame));
                    } else if (wasDeleteSelected) {
                        notifyItemChanged(frames.indexOf(itemFrame));
                    }
                }
                HLog.d(TAG, "Notify position current: " + frames.indexOf(frame));
                // The tapped row is always redrawn so its selected border appears.
                notifyItemChanged(frames.indexOf(frame));
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true consumes every touch event on any view this listener is set on.
            return true;
        }
    }
}
