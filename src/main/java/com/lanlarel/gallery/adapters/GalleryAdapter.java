/*
 * Feeds a RecyclerView grid of square media thumbnails and tracks which items the user has picked.
 * Media arrive through addGalleryImage. Each bind sizes the cell to the width from Constants,
 * loads the thumbnail with Glide, and shows the file size plus, for videos, a duration badge. A
 * tap in multiselection mode runs canSelectItem, which shows a toast and refuses short videos,
 * empty images and picks beyond the limit; an accepted tap toggles the position in the inherited
 * selection state and the MediaFile in selectedGalleryMedias together, and then the listener is
 * told.
 */
package com.lanlarel.gallery.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanlarel.gallery.R;
import com.lanlarel.gallery.helpers.Constants;
import com.lanlarel.gallery.models.MediaFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends SelectableAdapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();
    private ArrayList<MediaFile> galleryMedias = new ArrayList<>();
    private Context mContext;
    private int itemWidth;
    private boolean multiselection;
    /**
     * With the default of Integer.MAX_VALUE there is no practical limit until setMaxSelectedItems
     * is called.
     */
    private int maxSelectedItems = Integer.MAX_VALUE;
    /**
     * Kept in step with the base adapter's position-based selection because the click handler
     * toggles both; entries stay in the order they were tapped.
     */
    private ArrayList<MediaFile> selectedGalleryMedias = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, taps
     * still change the selection but no callback runs.
     */
    private WeakReference<OnGalleryClickListener> onGalleryClickListenerWeak;

    public interface OnGalleryClickListener {
        void onCameraClick();

        void onGalleryClick(MediaFile mediaFile);
    }

    public GalleryAdapter(Context context) {
        this.mContext = context;
        this.itemWidth = Constants.getViewWidthHeight(context);
    }

    public void setMultiselection(boolean multiselection) {
        this.multiselection = multiselection;
    }

    public void setMaxSelectedItems(int maxSelectedItems) {
        this.maxSelectedItems = maxSelectedItems;
    }

    public void setOnGalleryClickListener(OnGalleryClickListener listener) {
        onGalleryClickListenerWeak = new WeakReference<>(listener);
    }

    public void addGalleryImage(MediaFile mediaFile) {
        // The newest item goes to the front, which shifts every existing position up by one.
        this.galleryMedias.add(0, mediaFile);
        dm(1);
    }

    public void addGalleryImage(List<MediaFile> mediaFileList) {
        // Appends after the current items, so the notified range starts at the old size; for
        // example, 10 items plus 5 new ones notifies positions 10 to 14.
        int positionStart = this.galleryMedias.size();
        this.galleryMedias.addAll(mediaFileList);
        notifyItemRangeInserted(positionStart, mediaFileList.size());
    }

    public ArrayList<MediaFile> getSelectedItems() {
        // Returns the live list, not a copy, so any change the caller makes alters the adapter's
        // selection record.
        return selectedGalleryMedias;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);

        return new GalleryItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // The cast assumes a StaggeredGridLayoutManager; any exception here, including a
            // failed cast, is logged and leaves the holder unbound.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Turning full span off makes each item take a single column instead of the whole row.
            layoutParams.setFullSpan(false);
            bindData((GalleryItemViewHolder) holder, galleryMedias.get(position), position);
            holder.itemView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Log.e(TAG, "[onBindViewHolder] ", e);
        }
    }

    @Override
    public int getItemCount() {
        return galleryMedias.size();
    }

    public class GalleryItemViewHolder extends RecyclerView.ViewHolder {

        ImageView galleryItemImage, gradientImage;
        TextView tv_size, tv_video_duration;
        FrameLayout itemLayout;
        View selectedView;
        FrameLayout checkOverlayLayout;
        ImageView img_video_icon;

        public GalleryItemViewHolder(View view) {
            super(view);
            galleryItemImage = view.findViewById(R.id.gallery_item);
            gradientImage = view.findViewById(R.id.gallery_gradient);
            tv_size = view.findViewById(R.id.tv_size);
            tv_video_duration = view.findViewById(R.id.gallery_video_duration);
            itemLayout = view.findViewById(R.id.gallery_item_layout);
            selectedView = view.findViewById(R.id.gallery_item_selected);
            checkOverlayLayout = view.findViewById(R.id.rl_layour);
            img_video_icon = view.findViewById(R.id.img_video_icon);

            // set width of image view.
            galleryItemImage.getLayoutParams().width = itemWidth;
            gradientImage.getLayoutParams().width = itemWidth;
        }
    }

    public void bindData(final GalleryItemViewHolder viewHolder, final MediaFile mediaFile, final int position) {

        final Context context = viewHolder.itemView.getContext();
        // isSelected comes from the base adapter and is keyed by position, so the check overlay
        // follows the position rather than the MediaFile.
        viewHolder.selectedView.setSelected(isSelected(position));
        if (isSelected(position)) {
            viewHolder.selectedView.setAlpha(0.5f);
            viewHolder.checkOverlayLayout.setForeground(ContextCompat.getDrawable(context, R.drawable.ic_check_circle_white_48dp));
        } else {
            viewHolder.checkOverlayLayout.setForeground(null);
            viewHolder.selectedView.setAlpha(0f);
        }

        // Makes both the image and the whole cell an itemWidth square on every bind.
        viewHolder.galleryItemImage.getLayoutParams().width = itemWidth;
        viewHolder.galleryItemImage.getLayoutParams().height = itemWidth;
        viewHolder.itemView.getLayoutParams().width = itemWidth;
        viewHolder.itemView.getLayoutParams().height = itemWidth;

        try {
            // Glide decodes at itemWidth by itemWidth to match the cell; an exception thrown by
            // the call is only logged.
            Glide.with(context)
                    .load(mediaFile.path)
                    .override(itemWidth, itemWidth)
                    .into(viewHolder.galleryItemImage);
        } catch (Exception e) {
            Log.e(TAG, "[loadImageFromUri]", e);
        }

        // This type match is exact and case-sensitive, while canSelectItem ignores case.
        if (mediaFile.type.equals("video")) {
            viewHolder.img_video_icon.setVisibility(View.VISIBLE);
            //set font
            viewHolder.tv_video_duration.setText(Constants.getFontText(context, Constants.getDurationMark(mediaFile.videoDuration)));
            viewHolder.tv_video_duration.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_video_icon.setVisibility(View.GONE);
            viewHolder.tv_video_duration.setVisibility(View.GONE);
        }

        viewHolder.tv_size.setText(Constants.getFontText(context, Constants.getBytesString(mediaFile.imageSize)));

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside multiselection a tap only reaches the listener.
                if (multiselection) {

                    if (canSelectItem(position)) {
                        toggleSelection(position);
                        // Both selection records are toggled only here and only together, which
                        // keeps them in step.
                        toggleSelection(mediaFile);
                    }
                }

                // The listener hears every tap, even one whose selection was refused.
                OnGalleryClickListener listener = onGalleryClickListenerWeak != null ? onGalleryClickListenerWeak.get() : null;
                if (listener != null) {
                    listener.onGalleryClick(mediaFile);
                }
            }
        });
    }

    public void toggleSelection(MediaFile mediaFile) {
        // A second toggle of the same file removes it again.
        if (selectedGalleryMedias.contains(mediaFile)) {
            selectedGalleryMedias.remove(mediaFile);
        } else {
            selectedGalleryMedias.add(mediaFile);
        }
    }

    private boolean canSelectItem(int position) {
        boolean flag = true;
        // Reaching the limit only shows the toast here; the refusal itself happens in the final
        // else branch. For example, with a max of 3 and 3 selected, tapping an unselected image
        // toasts here and then sets flag to false below.
        if (!isSelected(position) && getSelectedItemCount() == maxSelectedItems) {
            Toast.makeText(mContext, Constants.getFontText(mContext, String.format(mContext.getString(R.string.limit_exceeded), maxSelectedItems)), Toast.LENGTH_SHORT).show();
        }
        int videoDuration = getItem(position).videoDuration;
        // Durations up to 2999, including 0, block selection, so 2999 is refused and 3000 passes;
        // this check also runs when deselecting.
        if (getItem(position).type.equalsIgnoreCase("video")
                && (videoDuration == 0 || videoDuration <= 2999)) {

            Toast.makeText(mContext, Constants.getFontText(mContext, mContext.getString(R.string.alert_video_cant_select)), Toast.LENGTH_SHORT).show();
            flag = false;

        } else if (getItem(position).type.equalsIgnoreCase("image") && new File(getItem(position).path).length() == 0) {
            Toast.makeText(mContext, Constants.getFontText(mContext, mContext.getString(R.string.cant_select_image)), Toast.LENGTH_SHORT).show();
            flag = false;

        } else {
            // An already selected item passes this test, so it can still be deselected at the
            // limit.
            if (!isSelected(position) && getSelectedItemCount() >= maxSelectedItems) {
                flag = false;
            }
        }
        return flag;
    }

    private MediaFile getItem(int position) {
        return galleryMedias.get(position);
    }
}
