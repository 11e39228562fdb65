/*
 * Shows media items as a strip of selectable frames. Videos get a thumbnail, a duration label and
 * a warning icon when longer than the session's maximum duration; images are loaded with Glide. A
 * selected item gets the primary-color background. A tap reports the position to an optional
 * listener, and the adapter itself does not change selection, so the caller has to update the
 * items and notify.
 */
package com.lanlarel.hoot.adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnFilterItemClickListener;
import com.lanlarel.hoot.models.HootMedia;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;

import java.util.List;

public class FilterFramesAdapter extends RecyclerView.Adapter<FilterFramesAdapter.ViewHolder> {

    private Context mContext;
    private List<HootMedia> mFramesList;
    private IOnFilterItemClickListener iOnFilterItemClickListener;

    /**
     * The list is kept by reference; selection and type are read from the items each time a row
     * binds.
     */
    public FilterFramesAdapter(Context mContext, List<HootMedia> mFramesList) {
        this.mContext = mContext;
        this.mFramesList = mFramesList;
    }

    @Override
    public FilterFramesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_filter_frame, parent, false);
        View view = binding.getRoot();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterFramesAdapter.ViewHolder holder, int position) {
        holder.bindData(mFramesList.get(position));
    }

    @Override
    public int getItemCount() {
        return mFramesList == null ? 0 : mFramesList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView img_frame;
        private TextView tv_video_duration;
        private ImageView img_video_icon, video_warning;
        private HootMedia hootMedia;
        private LinearLayout video_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            img_frame = itemView.findViewById(R.id.img_frame);
            tv_video_duration = itemView.findViewById(R.id.tv_video_duration);
            img_video_icon = itemView.findViewById(R.id.img_video_icon);
            video_layout = itemView.findViewById(R.id.video_layout);
            video_warning = itemView.findViewById(R.id.img_video_warning_icon);
        }

        /**
         * Every view that one media type shows is set back for the other type, because holders are
         * reused across both.
         */
        private void bindData(HootMedia hootMedia) {

            this.hootMedia = hootMedia;

            // The type is compared ignoring case; any value other than "video" is treated as an
            // image.
            if (this.hootMedia.getType().equalsIgnoreCase("video")) {
                // The limit is the session maximum times 1000 plus 999. For a maximum of 30 the
                // limit is 30999, so a duration of 30999 shows no warning and 31000 does.
                int videoMaxDurationLimit = (SessionManager.getInstance(mContext)
                        .getHootVideoMaxDuration() * 1000) + 999;
                if (this.hootMedia.getVideoDuration() > videoMaxDurationLimit) {
                    video_warning.setVisibility(View.VISIBLE);
                } else {
                    video_warning.setVisibility(View.GONE);
                }
                img_video_icon.setVisibility(View.VISIBLE);
                tv_video_duration.setVisibility(View.VISIBLE);
                video_layout.setVisibility(View.VISIBLE);
                tv_video_duration.setText(TimeUtils.convertHootVideoDuration(this.hootMedia.getVideoDuration()));
                // Cancels any Glide load left from an image this holder showed before, so it
                // cannot overwrite the video thumbnail set below.
                Glide.clear(img_frame);
                // The file path is wrapped in a file-scheme URI for ImageUtils.
                ImageUtils.setImage(new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_FILE)
                        .path(this.hootMedia.getFilePath())
                        .build(), img_frame);
            } else {
                img_video_icon.setVisibility(View.GONE);
                tv_video_duration.setVisibility(View.GONE);
                video_layout.setVisibility(View.GONE);
                video_warning.setVisibility(View.GONE);
                // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
                Glide.with(mContext).load(this.hootMedia.getFilePath()).
                        placeholder(R.drawable.image_placeholder).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        into(img_frame);
            }

            if (this.hootMedia.isSelected()) {
                itemView.setBackgroundColor(HootUtils.getColor(mContext, R.color.colorPrimary));
            } else {
                itemView.setBackgroundColor(HootUtils.getColor(mContext, R.color.white));
            }

            // Reassigned on each bind. The listener field and getAdapterPosition are read at tap
            // time, so a listener set after binding still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (iOnFilterItemClickListener != null) {
                        iOnFilterItemClickListener.onFrameSelectedListener(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Optional; with no listener set, taps on frames do nothing.
     */
    public void setListener(IOnFilterItemClickListener iOnFilterItemClickListener) {
        this.iOnFilterItemClickListener = iOnFilterItemClickListener;
    }
}
