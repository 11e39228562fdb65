/*
 * Binds a list of hoot records to feed cards in a RecyclerView and plays each card's video inline
 * when it becomes the active item. onBindViewHolder fills in the texts, like state and preview
 * images, then passes the record to the ViewHolder, whose bind arms a video source only when
 * auto-play is on and the record has not played to its end. The video-list visibility code then
 * reaches the holders through getListItem and calls setActive and deactivate, which play through a
 * shared HTTP proxy cache and restore or save the playback position on each switch. Likes are
 * drawn at once and then reconciled when the server answers. setRecyclerView must be called before
 * any view holder is created.
 */
package com.lanlarel.hoot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.LikeActivity;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnHootCommentClick;
import com.lanlarel.hoot.interfaces.IOnItemClickListener;
import com.lanlarel.hoot.jcvdplayer.JCUtils;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.LikeUnlikeResponse;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.services.CheckHootIsPrivate;
import com.lanlarel.hoot.services.GetCFVideoUrl;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;
import com.waynell.videolist.visibility.items.ListItem;
import com.waynell.videolist.visibility.scroll.ItemsProvider;
import com.waynell.videolist.widget.TextureVideoView;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As an ItemsProvider, the adapter lets the visibility tracker turn a position into the on-screen
 * ViewHolder, which is the ListItem that gets activated or deactivated.
 */
public class HootAdapter extends RecyclerView.Adapter<HootAdapter.ViewHolder> implements ItemsProvider {

    private String TAG = HootAdapter.class.getSimpleName();
    /**
     * The adapter keeps the caller's list reference. Positions from getAdapterPosition index
     * straight into it, so changes the caller makes to the list must be followed by the matching
     * notify call.
     */
    private List<MyHootResponse.DataBean> datas;
    private IOnItemClickListener onItemClickListener;
    private IOnHootCommentClick iOnHootCommentClick;
    /**
     * The swipe refresh is turned off while a card's popup is open and back on when it closes, so
     * a pull gesture does not refresh under an open menu.
     */
    private SwipeRefreshLayout swipeContainer;
    /**
     * This is read by each ViewHolder constructor to install a touch listener, and by getListItem,
     * so it has to be set before the first view holder is inflated.
     */
    private RecyclerView recyclerView;
    private Context context;
    /**
     * This is read live by setActive, deactivate and onPrepared, but bind only arms a video source
     * when it is true, so a change reaches a card's playback only at its next bind.
     */
    private boolean autoPlay;
    /**
     * This is one proxy taken from the shared controller. Every holder registers and unregisters
     * its cache listener on this same instance.
     */
    private final HttpProxyCacheServer proxyCacheServer;


    /**
     * The constructor reads the first settings entry of the stored session user. The session must
     * therefore hold a user whose settings list has at least one element, or the chained calls
     * fail here. autoPlay becomes true only when power_saver_mode is exactly 1. For example, a
     * value of 0 or 2 leaves it false.
     */
    public HootAdapter(Context context, List<MyHootResponse.DataBean> feedItems,
                       SwipeRefreshLayout swipeContainer,
                       IOnItemClickListener onItemClickListener,
                       IOnHootCommentClick iOnHootCommentClick) {
        this.context = context;
        this.datas = feedItems;
        this.onItemClickListener = onItemClickListener;
        this.iOnHootCommentClick = iOnHootCommentClick;
        this.swipeContainer = swipeContainer;
        proxyCacheServer = HootController.getInstance().getProxy();
        RegisterUserResponse.DataBean.SettingsBean settingsBean = SessionManager.getInstance(context).getUser().getData().getSettings().get(0);
        autoPlay = settingsBean.getPower_saver_mode() == 1;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Repeats the constructor's settings lookup, so it can be called after the user changes the
     * setting. Cards that are already bound only gain a video source at their next bind.
     */
    public void updateAutoPlay() {
        RegisterUserResponse.DataBean.SettingsBean settingsBean = SessionManager.getInstance(context).getUser().getData().getSettings().get(0);
        autoPlay = settingsBean.getPower_saver_mode() == 1;
    }

    /**
     * The layout is inflated through data binding, but only the root view is kept, and the holder
     * looks up its children by id.
     */
    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_hoot, parent, false).getRoot();
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final HootAdapter.ViewHolder holder, int position) {
        // A null record, or a session without user data, skips the whole bind. The recycled holder
        // then keeps whatever it last displayed, and bind is not called for it.
        final MyHootResponse.DataBean mDataBean = datas.get(position);
        if (mDataBean != null && HootUtils.getUser(context) != null && HootUtils.getUser(context).getData() != null) {
            // Every bind closes the popup, because a recycled holder may still have it open from
            // another row.
            holder.popupView.setVisibility(View.GONE);
            // The report option is hidden only when the hoot's userId equals the signed-in user's
            // id, compared ignoring case.
            if (mDataBean.getUserId().equalsIgnoreCase(HootUtils.getUser(context).getData().get_Id()))
                holder.reportAbsueLayout.setVisibility(View.GONE);
            else
                holder.reportAbsueLayout.setVisibility(View.VISIBLE);

            holder.tv_hoot_title.setText(HootUtils.isNullOrEmptyString(mDataBean.getUsername()));
            holder.tv_hoot_info.setText(HootUtils.isNullOrEmptyString(mDataBean.getHoot_name()));
            holder.tv_description.setText(HootUtils.isNullOrEmptyString(mDataBean.getHoot_description()));
            holder.tv_pop_up_title.setText(HootUtils.isNullOrEmptyString(mDataBean.getHoot_name()));

            // The description view is collapsed when the raw description is null or empty, so an
            // empty text does not leave a blank gap.
            if (HootUtils.isNullOrEmpty(mDataBean.getHoot_description())) {
                holder.tv_description.setVisibility(View.GONE);
            } else
                holder.tv_description.setVisibility(View.VISIBLE);

            holder.tv_hoot_time.setText(HootUtils.isNullOrEmptyString(TimeUtils.parseDateStringToFormat(mDataBean.getLast_publish_date())));
            holder.tv_publish_date.setText(HootUtils.isNullOrEmptyString(TimeUtils.convertToAppDateFormat(mDataBean.getHoot_start_datetime())));
            // A stored duration takes priority. When it is empty, the length is computed from the
            // record itself by calculateHootLength.
            String duration = HootUtils.isNullOrEmptyString(mDataBean.getHoot_duration());
            if (duration.equals("")) {
                holder.tv_hoot_length.setText(HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(mDataBean)));
            } else {
                try {
                    // The duration is parsed as a double and truncated toward zero before
                    // formatting. For example, "12.7" becomes 12. Any text that fails to parse
                    // falls back to the computed length.
                    double count = Double.parseDouble(duration);
                    holder.tv_hoot_length.setText(TimeUtils.convertHOOTDuration((int) count));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tv_hoot_length.setText(HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(mDataBean)));
                }
            }

            // The heart, the like count and the comment count are always drawn from the record, so
            // a recycled card never shows the previous row's like state.
            updateLikeView(holder, mDataBean);

            // The avatar placeholder is the first letter of the username, upper-cased, or empty
            // when the username is null or empty. Its colour is derived from the whole username,
            // so one user always gets the same colour.
            String userName = mDataBean.getUsername() == null ? "" : mDataBean.getUsername();
            TextDrawable textDrawable = HootUtils.getTexDrawableBuilder().build(userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userName));
            // The letter drawable serves both as the placeholder while a profile picture loads and
            // as the only image when the record has no picture.
            if (!HootUtils.isNullOrEmpty(mDataBean.getProfile_pic())) {
                String url = HootUtils.decodeString(mDataBean.getProfile_pic());
                ImageUtils.setResizeImageController(context.getResources().getDimension(R.dimen._45sdp), context.getResources().getDimension(R.dimen._45sdp), url, holder.img_hoot_user_image, textDrawable);
            } else {
                ImageUtils.setPlaceHolderDrawable(textDrawable, holder.img_hoot_user_image);

            }

            // The large preview and the small popup image go through the same source selection.
            // Only the loader used for signed URLs differs between them.
            displayImage(mDataBean, holder.hoot_img);
            displayRoundImage(mDataBean, holder.img_pop_user);

            holder.bind(mDataBean);

        }
    }

    /**
     * Chooses the preview source. For the signed-in user's own hoots it looks in the item list,
     * taking item 1 when that item exists, is not a title image and has a non-empty preview URL,
     * and otherwise item 0 under the same URL test. Other users' hoots always use the record's
     * hoot_preview_url. An OutOfMemoryError during decoding is caught, so one oversized image does
     * not abort the bind.
     */
    private void displayImage(MyHootResponse.DataBean mDataBean, SimpleDraweeView view) {
        // Clearing any Glide request on the recycled view keeps a late result from an earlier row
        // from landing on this card.
        Glide.clear(view);
        try {
            if (mDataBean.getUserId().equalsIgnoreCase(HootUtils.getUser(context).getData().get_Id())) {
                //if item 0 is title of hoot then item 1 will be previewvideo
                // else item 0 will be preview video
                if (mDataBean.getItems() != null && mDataBean.getItems().size() > 1 && mDataBean.getItems().get(1) != null && !mDataBean.getItems().get(1).isTitleImage() && mDataBean.getItems().get(1).getPreview() != null && !HootUtils.isNullOrEmpty(mDataBean.getItems().get(1).getPreview().getPreview_url())) {
                    String localUri = mDataBean.getItems().get(1).getPreview().getPreview_local_uri();
                    String url = HootUtils.decodeString(mDataBean.getItems().get(1).getPreview().getPreview_url());
                    if (!HootUtils.isNullOrEmpty(url)) {
                        String filepath = HootUtils.pickUriOrUrl(localUri, url);
                        if (filepath.equalsIgnoreCase(localUri))
                            ImageUtils.setImage(new Uri.Builder().scheme("file").path(String.valueOf(filepath)).build(), view);
                        else {
                            // Signed preview URLs are loaded through Glide, and plain ones through
                            // ImageUtils.setImage. This keeps the two kinds of link on separate
                            // loaders.
                            if (mDataBean.getItems().get(1).getPreview().isSignedUrl()) {
                                ImageUtils.setImageWithGlide(context, url, view);
                            } else {
                                ImageUtils.setImage(url, view);
                            }
                        }
                    } else

                        ImageUtils.setPlaceHolderImage(R.drawable.placeholder, view);

                } else if (mDataBean.getItems() != null && !mDataBean.getItems().isEmpty() && mDataBean.getItems().get(0).getPreview() != null && !HootUtils.isNullOrEmpty(mDataBean.getItems().get(0).getPreview().getPreview_url())) {
                    String url = HootUtils.decodeString(mDataBean.getItems().get(0).getPreview().getPreview_url());
                    if (!HootUtils.isNullOrEmpty(url)) {
                        // Here the raw, undecoded preview URL is passed to pickUriOrUrl, while the
                        // decoded one is used for the remote load below.
                        String filepath = HootUtils.pickUriOrUrl(mDataBean.getItems().get(0).getPreview().getPreview_local_uri(), mDataBean.getItems().get(0).getPreview().getPreview_url());
                        if (filepath.equalsIgnoreCase(mDataBean.getItems().get(0).getPreview().getPreview_local_uri()))
                            ImageUtils.setImage(new Uri.Builder().scheme("file").path(String.valueOf(filepath)).build(), view);
                        else {
                            if (mDataBean.getItems().get(0).getPreview().isSignedUrl()) {
                                ImageUtils.setImageWithGlide(context, url, view);
                            } else {
                                ImageUtils.setImage(url, view);
                            }
                        }
                    } else
                        ImageUtils.setPlaceHolderImage(R.drawable.placeholder, view);
                } else
                    ImageUtils.setPlaceHolderImage(R.drawable.placeholder, view);
            } else {
                // For hoots by other users, only the record-level preview URL and its signed flag
                // are consulted. The item list is ignored.
                if (mDataBean.isSignedUrl())
                    ImageUtils.setImageWithGlide(context, mDataBean.getHoot_preview_url(), view);
                else
                    ImageUtils.setImage(mDataBean.getHoot_preview_url(), view);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /**
     * Takes the same decisions as displayImage, but signed URLs are loaded with
     * setRoundImageWithGlide and the flag true, for the small image shown in the popup.
     */
    private void displayRoundImage(MyHootResponse.DataBean mDataBean, SimpleDraweeView view) {
        Glide.clear(view);
        try {
            if (mDataBean.getUserId().equalsIgnoreCase(HootUtils.getUser(context).getData().get_Id())) {
                if (mDataBean.getItems() != null && mDataBean.getItems().size() > 1 && mDataBean.getItems().get(1) != null && !mDataBean.getItems().get(1).isTitleImage() && mDataBean.getItems().get(1).getPreview() != null && !HootUtils.isNullOrEmpty(mDataBean.getItems().get(1).getPreview().getPreview_url())) {
                    String localUri = mDataBean.getItems().get(1).getPreview().getPreview_local_uri();
                    String url = HootUtils.decodeString(mDataBean.getItems().get(1).getPreview().getPreview_url());
                    if (!HootUtils.isNullOrEmpty(url)) {
                        String filepath = HootUtils.pickUriOrUrl(localUri, url);
                        if (filepath.equalsIgnoreCase(localUri))
                            ImageUtils.setImage(new Uri.Builder().scheme("file").path(String.valueOf(filepath)).build(), view);
                        else {
                            if (mDataBean.getItems().get(1).getPreview().isSignedUrl()) {
                                ImageUtils.setRoundImageWithGlide(context, url, view, true);
                            } else {
                                ImageUtils.setImage(url, view);
                            }
                        }
                    } else
                        ImageUtils.setPlaceHolderImage(R.drawable.placeholder, view);

                } else if (mDataBean.getItems() != null && !mDataBean.getItems().isEmpty() && mDataBean.getItems().get(0).getPreview() != null && !HootUtils.isNullOrEmpty(mDataBean.getItems().get(0).getPreview().getPreview_url())) {
                    String url = HootUtils.decodeString(mDataBean.getItems().get(0).getPreview().getPreview_url());
                    if (!HootUtils.isNullOrEmpty(url)) {
                        String filepath = HootUtils.pickUriOrUrl(mDataBean.getItems().get(0).getPreview().getPreview_local_uri(), mDataBean.getItems().get(0).getPreview().getPreview_url());
                        if (filepath.equalsIgnoreCase(mDataBean.getItems().get(0).getPreview().getPreview_local_uri()))
                            ImageUtils.setImage(new Uri.Builder().scheme("file").path(String.valueOf(filepath)).build(), view);
                        else {
                            if (mDataBean.getItems().get(0).getPreview().isSignedUrl()) {
                                ImageUtils.setRoundImageWithGlide(context, url, view, true);
                            } else {
                                ImageUtils.setImage(url, view);
                            }
                        }
                    } else
                        ImageUtils.setPlaceHolderImage(R.drawable.placeholder, view);
                } else
                    ImageUtils.setPlaceHolderImage(R.drawable.placeholder, view);
            } else {
                if (mDataBean.isSignedUrl())
                    ImageUtils.setRoundImageWithGlide(context, mDataBean.getHoot_preview_url(), view, true);
                else
                    ImageUtils.setImage(mDataBean.getHoot_preview_url(), view);
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, both to the RecyclerView and to the visibility
        // tracker through listItemSize.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Each holder is a feed card and also a playback unit. It is a click handler for all of its
     * controls, a proxy cache listener, a ListItem that the visibility tracker activates, and the
     * callback for its TextureVideoView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener,
            CacheListener,
            ListItem,
            TextureVideoView.MediaPlayerCallback {
        private ImageView imgplayHoot;
        private TextView tv_hoot_title;
        private TextView tv_hoot_info;
        private TextView tv_hoot_length;
        private TextView tv_hoot_time;
        private TextView tv_report_abuse;
        private TextView tv_pop_up_title;
        private TextView tv_publish_date;
        private TextView tv_description;
        private RelativeLayout hootCardView;
        private ImageView hoot_share;
        private SimpleDraweeView hoot_img, img_hoot_user_image;
        private ImageView img_hoot_more_info;
        private TextView hoot_like_list_count;
        private ImageView hoot_like_unlike;
        private TextView hoot_comment;
        private LinearLayout layout_comment;
        private LinearLayout reportAbsueLayout;
        private SimpleDraweeView img_pop_user;
        private LinearLayout popupView;
        private ImageView img_hoot_volume;
        private TextView no_sound_view;
        /**
         * This is recomputed on every volume tap from the bound record's audio id, and is used
         * only to decide whether the "no sound" notice is shown.
         */
        private boolean hasAudio;

        /**
         * This is the record last passed to bind. The like callbacks compare it by identity to
         * tell whether this holder still shows the record that their request was about.
         */
        private MyHootResponse.DataBean mDataBean;
        /**
         * This holds the hoot_video address of the bound record, but only while auto-play is
         * armed. setActive treats null as "nothing to play". It is also the key under which the
         * playback position is saved and restored.
         */
        private String videoLocalPath;
        private TextureVideoView videoView;
        private ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            hootCardView = itemView.findViewById(R.id.hootCardView);
            hoot_share = itemView.findViewById(R.id.hoot_share);
            hoot_img = itemView.findViewById(R.id.hoot_img);
            img_hoot_user_image = itemView.findViewById(R.id.img_hoot_user_image);
            img_hoot_more_info = itemView.findViewById(R.id.img_hoot_more_info);
            hoot_like_list_count = itemView.findViewById(R.id.hoot_like_list_count);
            hoot_like_unlike = itemView.findViewById(R.id.hoot_like_unlike);
            hoot_comment = itemView.findViewById(R.id.hoot_comment);
            layout_comment = itemView.findViewById(R.id.layout_comment);
            reportAbsueLayout = itemView.findViewById(R.id.reportAbsueLayout);
            img_pop_user = itemView.findViewById(R.id.img_pop_user);
            popupView = itemView.findViewById(R.id.popup);
            popupView.setVisibility(View.GONE);
            imgplayHoot = itemView.findViewById(R.id.imgplayHoot);
            tv_hoot_title = itemView.findViewById(R.id.tv_hoot_title);
            tv_hoot_info = itemView.findViewById(R.id.tv_hoot_info);
            tv_hoot_length = itemView.findViewById(R.id.tv_hoot_length);
            tv_hoot_time = itemView.findViewById(R.id.tv_hoot_time);
            tv_report_abuse = itemView.findViewById(R.id.tv_report_abuse);
            tv_pop_up_title = itemView.findViewById(R.id.tv_pop_up_title);
            tv_publish_date = itemView.findViewById(R.id.tv_publish_date);
            tv_description = itemView.findViewById(R.id.tv_description);
            img_hoot_volume = itemView.findViewById(R.id.img_hoot_volume);
            img_hoot_volume.setOnClickListener(this);

            no_sound_view = itemView.findViewById(R.id.no_sound_view);
            no_sound_view.setText(context.getString(R.string.no_sound));

            videoView = itemView.findViewById(R.id.video_view);
            // Every card starts muted. onPrepared later applies the mute state the user chose with
            // the volume button.
            videoView.mute();
            videoView.setMediaPlayerCallback(this);
            videoView.setOnClickListener(this);
            videoView.setLooping(false);
            progressBar = itemView.findViewById(R.id.progress);
            // The two drawee views are drawn in a software layer. The setting is made once per
            // holder, not on each bind.
            hoot_img.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            img_hoot_user_image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            hoot_img.setOnClickListener(this);
            img_hoot_user_image.setOnClickListener(this);
            hootCardView.setOnClickListener(this);

            img_hoot_more_info.setOnClickListener(this);
            hoot_share.setOnClickListener(this);
            layout_comment.setOnClickListener(this);
            hoot_like_list_count.setOnClickListener(this);
            tv_report_abuse.setOnClickListener(this);
            hoot_like_unlike.setOnClickListener(this);
            // Each holder's constructor installs this same listener on the RecyclerView, replacing
            // the previous one. A touch on the list clears the description's disallow-intercept
            // request, so scrolling works again.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    tv_description.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            });
            // A touch on the description asks its parent not to intercept, so the description can
            // handle its own scroll gestures without the feed taking them. The listener returns
            // false, so the event still reaches the view.
            tv_description.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }

        /**
         * reset runs first so that any playback and source left from the previous row are dropped.
         * A source is armed only when auto-play is on and the record is not marked as played to
         * its end. Otherwise the card shows its static preview.
         */
        public void bind(MyHootResponse.DataBean mDataBean) {
            this.mDataBean = mDataBean;
            reset();
            if (autoPlay && !this.mDataBean.is_play_complete()) {
                videoLocalPath = mDataBean.getHoot_video();
                HLog.d(TAG, "videoLocalPath: " + videoLocalPath);
            } else {
                videoStopped();
            }
        }

        /**
         * The video is stopped and the source is cleared before the preview state is restored.
         * Without the clear, setActive could restart the previous row's video on this card.
         */
        private void reset() {
            videoView.stop();
            videoLocalPath = null;
            videoStopped();
        }

        /**
         * Cancelling a running fade before the preview's alpha is set keeps the animation from
         * overwriting the new value.
         */
        private void cancelAlphaAnimate(View view) {
            ViewCompat.animate(view).cancel();
        }

        private void startAlphaAnimate(final View view) {
            ViewCompat.animate(view).alpha(0);
        }

        /**
         * This is the static state. The video surface is made transparent, the preview is shown
         * fully opaque with the play icon, and the volume button is hidden because nothing is
         * playing.
         */
        private void videoStopped() {
            cancelAlphaAnimate(hoot_img);
            videoView.setAlpha(0);
            hoot_img.setAlpha(1);
            imgplayHoot.setVisibility(View.VISIBLE);
            hoot_img.setVisibility(View.VISIBLE);
            img_hoot_volume.setVisibility(View.GONE);

        }

        /**
         * This runs when the first video frame renders. The video becomes opaque, the preview
         * fades out and is hidden, and the volume control appears.
         */
        private void videoBeginning() {
            videoView.setAlpha(1);
            hoot_img.setVisibility(View.GONE);
            imgplayHoot.setVisibility(View.GONE);
            img_hoot_volume.setVisibility(View.VISIBLE);
            cancelAlphaAnimate(hoot_img);
            startAlphaAnimate(hoot_img);
            progressBar.setVisibility(View.GONE);
        }


        /**
         * This is called when the card becomes the active item. It does nothing unless auto-play
         * is on, a source is armed and the record is not marked as played to its end. The saved
         * position is restored in every path that starts playback.
         */
        @Override
        public void setActive(View newActiveView, int newActiveViewPosition) {
            if (autoPlay && videoLocalPath != null && !mDataBean.is_play_complete()) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // The position is saved under the raw video address. For example, a card left at
                // 4200 ms resumes by seeking to 4200.
                int position = JCUtils.getSavedProgress(context, videoLocalPath);
                String cacheKey = proxyCacheServer.getProxyUrl(videoLocalPath);
                HLog.d(TAG, "Cache Key: " + cacheKey);
                // A fully cached video is played from the proxy URL at once. Otherwise playback
                // needs a network connection, and when there is none nothing starts and the
                // progress bar stays visible.
                if (proxyCacheServer.isCached(videoLocalPath)) {
                    HLog.d(TAG, "Cache Exist");
                    videoView.setVideoPath(cacheKey);
                    videoView.seekTo(position);
                    videoView.start();
                } else {
                    if (HootUtils.isNetworkAvailable(context)) {
                        HLog.d(TAG, "Cache Not Exist:" + "---: signedURL: " + mDataBean.isSignedUrl());
                        // The listener is registered before streaming starts, so onCacheAvailable
                        // can unregister it once the download is complete.
                        proxyCacheServer.registerCacheListener(this, videoLocalPath);
                        if (mDataBean.isSignedUrl()) {
                            // A signed address must contain "cloudfront.net/". The part after that
                            // marker is sent to GetCFVideoUrl, and the URL it returns is played
                            // directly rather than through the proxy. If the marker is missing,
                            // temp has one element and indexing temp[1] throws.
                            String[] temp = videoLocalPath.split("cloudfront.net/");
                            new GetCFVideoUrl(temp[1], new GetCFVideoUrl.CallBack() {
                                @Override
                                public void onSuccess(String url) {
                                    videoView.setVideoPath(url);
                                    videoView.seekTo(position);
                                    videoView.start();
                                }

                                // If no playable URL comes back, the spinner is hidden and the
                                // card falls back to its static preview.
                                @Override
                                public void onFailure() {
                                    progressBar.setVisibility(View.GONE);
                                    videoStopped();
                                }
                            });
                        } else {
                            videoView.setVideoPath(cacheKey);
                            videoView.seekTo(position);
                            videoView.start();
                        }
                    }
                }

                // isPlaying is checked right after start was requested. Screen-on is kept when it
                // reports false and released when it reports true.
                if (videoView.isPlaying()) {

                    videoView.setKeepScreenOn(false);
                } else {

                    videoView.setKeepScreenOn(true);
                }
            }
        }

        /**
         * This is called when the card stops being the active item. The current position is saved,
         * or 0 if nothing is playing, so the next setActive resumes from it. The view is then
         * stopped, the preview is restored and the cache listener is detached for this address.
         */
        @Override
        public void deactivate(View currentView, int position) {
            if (autoPlay) {
                int currentPosition = videoView.isPlaying() ? videoView.getCurrentPosition() : 0;

                JCUtils.saveProgress(context, videoLocalPath, currentPosition);
                videoView.stop();
                videoView.setKeepScreenOn(false);
                videoStopped();

                progressBar.setVisibility(View.GONE);
                if (proxyCacheServer != null && videoLocalPath != null)
                    proxyCacheServer.unregisterCacheListener(this, videoLocalPath);
            }

        }

        /**
         * The volume button's selected state records the user's choice to hear sound. Reapplying
         * it here keeps that choice when the video is prepared again.
         */
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            if (autoPlay) {
                img_hoot_volume.setVisibility(View.VISIBLE);
                imgplayHoot.setVisibility(View.GONE);
                if (img_hoot_volume.isSelected())
                    videoView.unMute();
                else
                    videoView.mute();
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {

        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

        }

        /**
         * After playing to the end, the card returns to its preview and its saved position is
         * reset to 0. The record is marked as played, so neither bind nor setActive will auto-play
         * it again.
         */
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            cancelAlphaAnimate(hoot_img);
            videoView.setAlpha(0);
            hoot_img.setAlpha(1);
            hoot_img.setVisibility(View.VISIBLE);
            imgplayHoot.setVisibility(View.VISIBLE);
            img_hoot_volume.setVisibility(View.GONE);
            videoView.setKeepScreenOn(false);
            JCUtils.saveProgress(context, videoLocalPath, 0);
            mDataBean.setIs_play_complete(true);

        }

        /**
         * The listener is removed from the proxy only when 100 percent is available and the cache
         * file path does not contain ".download". Partial progress keeps it registered.
         */
        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
            if(percentsAvailable==100 && !cacheFile.getPath().contains(".download")){
                proxyCacheServer.unregisterCacheListener(this);
            }
        }

        /**
         * Returning true marks the event as handled. The progress bar is hidden at rendering start
         * or at buffering end and shown at buffering start. At rendering start the view also
         * switches from the preview to the video.
         */
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int whatInfo, int extra) {
            if (whatInfo == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                progressBar.setVisibility(View.GONE);
                videoBeginning();
                return true;
            } else if (whatInfo == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                progressBar.setVisibility(View.GONE);
                return true;
            } else if (whatInfo == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                progressBar.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }

        /**
         * On an error the card shows its preview and play icon again. It returns true, so the
         * error is reported as handled.
         */
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            cancelAlphaAnimate(hoot_img);
            videoView.setAlpha(0);
            hoot_img.setAlpha(1);
            hoot_img.setVisibility(View.VISIBLE);
            imgplayHoot.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onClick(View v) {
            // Every tap first goes through disableDoubleClick. The report branch calls it a second
            // time.
            HootUtils.disableDoubleClick(v);
            switch (v.getId()) {
                case R.id.hootCardView:
                    hidePopUpView(this);
                    break;
                case R.id.hoot_img:
                case R.id.video_view:
                    playHoot(v);
                    break;
                case R.id.img_hoot_user_image:
                    gotoUserProfile();
                    break;
                case R.id.img_hoot_volume:
                    controlVolume();
                    break;
                case R.id.img_hoot_more_info:
                    // Opening the popup also disables swipe refresh, and closing it enables it
                    // again. The popup's open state is read from its visibility.
                    if (popupView.getVisibility() == View.GONE) {
                        showPopUpView(this);
                        swipeContainer.setEnabled(false);
                    } else {
                        hidePopUpView(this);
                        swipeContainer.setEnabled(true);
                    }
                    break;
                case R.id.tv_report_abuse:
                    if (!HootUtils.isNetworkAvailable(context)) return;
                    HootUtils.disableDoubleClick(v);
                    try {
                        // The record is looked up by the current adapter position rather than the
                        // bound field. A failed lookup is caught and the tap is ignored.
                        MyHootResponse.DataBean mDataBean = datas.get(getAdapterPosition());
                        reportAbuse(mDataBean.get_Id());
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }
                    break;

                case R.id.hoot_share:
                    try {
                        MyHootResponse.DataBean mDataBean = datas.get(getAdapterPosition());
                        // The CheckHootIsPrivate instance is not kept. All of its work is started
                        // from its constructor.
                        new CheckHootIsPrivate(context, mDataBean);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }

                    break;

                case R.id.layout_comment:
                    try {
                        MyHootResponse.DataBean mDataBean = datas.get(getAdapterPosition());
                        String hoot_id = mDataBean.get_Id();
                        String hootedbyId = mDataBean.getUserId();
                        if (iOnHootCommentClick != null)
                            iOnHootCommentClick.onHootCommentClickListener(hoot_id, hootedbyId);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }

                    break;

                case R.id.hoot_like_unlike:
                    updateLikeUnlikeHoot();

                    break;

                case R.id.hoot_like_list_count:
                    try {
                        MyHootResponse.DataBean mDataBean = datas.get(getAdapterPosition());
                        // The break here leaves the whole switch, so no activity is opened for a
                        // hoot with zero likes.
                        if (mDataBean.getNoofLikes() == 0) {
                            HootUtils.showToast(context, "No Likes Found");
                            break;
                        }

                        Intent intent = new Intent(context, LikeActivity.class)
                                .putExtra(HootConstants.BUNDLE_HOOT_ID, mDataBean.get_Id());
                        context.startActivity(intent);
                        // Like gotoUserProfile, this cast requires the adapter's context to be an
                        // Activity.
                        HootUtils.overridePendingTransitionEnter((Activity) context);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }

                    break;

            }
        }

        /**
         * The like is shown optimistically without changing the record. A liked hoot with 5 likes
         * shows 4 and a grey heart, and an unliked one with 5 shows 6 and an active heart. The
         * count is clamped at 0 when unliking. The button is disabled until the server callback
         * re-enables it.
         */
        private void updateLikeUnlikeHoot() {
            if (!HootUtils.isNetworkAvailable(context)) return;
            try {
                MyHootResponse.DataBean mDataBean = datas.get(getAdapterPosition());
                HootUtils.enableDisableView(hoot_like_unlike, false);
                if (mDataBean.is_like()) {
                    int likes = mDataBean.getNoofLikes();
                    if (likes > 0)
                        likes = likes - 1;

                    hoot_like_unlike.setImageResource(R.drawable.ic_heart_inactive);
                    hoot_like_list_count.setText(String.valueOf(likes));
                    hoot_like_list_count.setTextColor(HootUtils.getColor(context, R.color.inactivt_like_comment));

                } else {
                    int likes = mDataBean.getNoofLikes() + 1;
                    hoot_like_list_count.setText(String.valueOf(likes));
                    hoot_like_unlike.setImageResource(R.drawable.ic_heart_active);
                    hoot_like_list_count.setTextColor(HootUtils.getColor(context, R.color.active_like_comment));

                }
                // The record still holds the old like state, and the request sends its negation as
                // the new state.
                updateLikeUnlikeToServer(this, mDataBean);
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
                HootUtils.enableDisableView(hoot_like_unlike, true);
            }
        }

        /**
         * Playing opens the hoot through the item click listener only when the popup is closed and
         * the record has at least one item. An empty item list shows a toast instead.
         */
        private void playHoot(View v) {
            if (popupView.getVisibility() == View.GONE) {
                try {
                    MyHootResponse.DataBean mDataBean = datas.get(getAdapterPosition());
                    if (mDataBean.getItems().size() > 0) {
                        if (onItemClickListener != null) {
                            try {
                                onItemClickListener.onRecyclerItemClick(v, getAdapterPosition());
                                // Any inline playback on the card is stopped before the position
                                // is saved, so the card returns to its preview behind the opened
                                // player.
                                if (videoView.isPlaying()) {
                                    videoView.stop();
                                    videoView.setKeepScreenOn(false);
                                    videoStopped();
                                }
                                int position = videoView.isPlaying() ? videoView.getCurrentPosition() : 0;
                                // This position is stored under the proxy URL of hoot_video,
                                // whereas setActive and deactivate use the raw address as the key.
                                JCUtils.saveProgress(context, proxyCacheServer.getProxyUrl(mDataBean.getHoot_video()), position);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        HootUtils.showToast(context, "No Hoot To Play");
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }

            }
        }

        private void gotoUserProfile() {
            try {
                MyHootResponse.DataBean mDataBean = datas.get(getAdapterPosition());
                // Admin hoots open no profile at all. For the signed-in user's own hoot, the
                // context has to be a HomeActivity.
                if (mDataBean.isAdmin()) return;
                else if (mDataBean.getUserId().equals(HootUtils.getUser(context).getData().get_Id())) {
                    // Own hoot: switch the home pager to the profile page
                    ((HomeActivity) context).mViewPager.setCurrentItem(2);
                } else {
                    // Open the other user's profile
                    Intent intent = new Intent(context, OtherUserProfileActivity.class);
                    intent.putExtra("OTHER_USER_ID", mDataBean.getUserId());
                    intent.putExtra("OTHER_USER_PIC", mDataBean.getProfile_pic());
                    intent.putExtra("OTHER_USER_NAME", mDataBean.getUsername());
                    intent.putExtra("OTHER_USER_FULL_NAME", mDataBean.getFull_name());
                    context.startActivity(intent);
                    HootUtils.overridePendingTransitionEnter((Activity) context);
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Volume taps are ignored unless the video is playing. For a record with no audio id, a
         * "no sound" notice appears for 3000 ms. It is shown only when not already visible, so
         * repeated taps do not stack timers.
         */
        private void controlVolume() {
            if (!videoView.isPlaying()) {
                return;
            }
            hasAudio = !HootUtils.isNullOrEmpty(mDataBean.getAudio_id());
            if (!hasAudio && no_sound_view.getVisibility() == View.GONE) {
                no_sound_view.setVisibility(View.VISIBLE);
                no_sound_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        no_sound_view.setVisibility(View.GONE);
                    }
                }, 3000);
            }
            if (videoView.isMute()) {
                videoView.unMute();
            } else {
                videoView.mute();
            }
            // The button is selected exactly when sound is on, and onPrepared reads this state
            // back.
            img_hoot_volume.setSelected(!videoView.isMute());
        }
    }

    /**
     * Sends a report for the hoot on behalf of the signed-in user. A status of "5" returns to the
     * login screen, and every other status, including null, which is treated as "", shows the
     * server's message. Among HTTP errors, UNAUTHORISED logs the user out. A network failure is
     * ignored.
     */
    private void reportAbuse(String hoot_id) {
        HootController.getInstance().getHootrAuthorisedService()
                .ReportAsAbuseHoot(HootUtils.getUser(context).getData().get_Id(), hoot_id)
                .enqueue(new Callback<CommonCheckResponse>() {
                    @Override
                    public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {

                        if (response.isSuccessful() && response.body() != null) {
                            String status = response.body().getStatus();
                            String msg = response.body().getMessage();
                            switch (status == null ? "" : status) {

                                case "1":
                                    HootUtils.showToast(context, msg);
                                    break;

                                case "2":

                                    HootUtils.showToast(context, msg);
                                    break;

                                case "3":

                                    HootUtils.showToast(context, msg);
                                    break;
                                case "5":
                                    // This cast requires the adapter's context to be an
                                    // AppCompatActivity.
                                    HootUtils.backToLogin((AppCompatActivity) context);
                                    break;

                                default:
                                    HootUtils.showToast(context, msg);
                                    break;
                            }

                        } else {
                            if (response.code() == HootConstants.UNAUTHORISED) {
                                HootLogout.logoutUser(context);
                            } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                                HootUtils.showToast(context, response.message());
                            } else if (response.body() != null) {
                                HootUtils.showToast(context, response.body().getMessage());
                            } else {
                                HootUtils.showToast(context, context.getString(R.string.err_failure_try_after_some_time));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonCheckResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * While the popup is open, the controls underneath it are made non-clickable so that taps
     * cannot trigger them. hidePopUpView restores them in the same order.
     */
    private void showPopUpView(ViewHolder holder) {
        holder.hoot_img.setClickable(false);
        holder.layout_comment.setClickable(false);
        holder.hoot_like_unlike.setClickable(false);
        holder.hoot_like_list_count.setClickable(false);
        holder.hoot_share.setClickable(false);
        holder.popupView.setVisibility(View.VISIBLE);
    }

    private void hidePopUpView(ViewHolder holder) {
        holder.hoot_img.setClickable(true);
        holder.layout_comment.setClickable(true);
        holder.hoot_like_unlike.setClickable(true);
        holder.hoot_like_list_count.setClickable(true);
        holder.hoot_share.setClickable(true);
        holder.popupView.setVisibility(View.GONE);
    }


    /**
     * On success with status "1", the server's like and comment counts are stored and is_like is
     * flipped. Any other status leaves the record unchanged. Redrawing from the record then either
     * confirms the optimistic display or reverts it. For example, a failed like on 5 likes shows 5
     * again. The like button is clickable and enabled again on every response and failure.
     */
    private void updateLikeUnlikeToServer(ViewHolder holder, MyHootResponse.DataBean mDataBean) {
        HootController.getInstance().getHootrAuthorisedService()
                .UpdateLike(mDataBean.get_Id(), HootUtils.getUser(context).getData().get_Id(),
                        !mDataBean.is_like(), HootUtils.getUser(context).getData().isAdmin())
                .enqueue(new Callback<LikeUnlikeResponse>() {
                    @Override
                    public void onResponse(Call<LikeUnlikeResponse> call, Response<LikeUnlikeResponse> response) {
                        holder.hoot_like_unlike.setClickable(true);
                        holder.hoot_like_unlike.setEnabled(true);
                        if (response.isSuccessful() && response.body() != null) {
                            String status = response.body().getStatus();
                            String msg = response.body().getMessage();
                            switch (status == null ? "" : status) {
                                case "2":
                                    HootUtils.showToast(context, msg);
                                    break;
                                case "3":
                                    HootUtils.showToast(context, msg);
                                    break;
                                case "5":
                                    HootUtils.backToLogin((AppCompatActivity) context);
                                    break;
                                case "1":
                                    int updatedLikes = response.body().getLikeCount();
                                    mDataBean.setNoofLikes(updatedLikes);
                                    mDataBean.setNoofComments(response.body().getCommentcount());
                                    if (mDataBean.is_like()) {
                                        mDataBean.setIs_like(false);
                                    } else {
                                        mDataBean.setIs_like(true);
                                    }
                                    break;

                                default:
                                    HootUtils.showToast(context, msg);
                                    break;
                            }
                            // The card is redrawn only if the holder still shows this exact
                            // record, since it may have been rebound to another row while the
                            // request was in flight.
                            if (holder.mDataBean == mDataBean) updateLikeView(holder, mDataBean);

                        } else {
                            if (holder.mDataBean == mDataBean) updateLikeView(holder, mDataBean);
                            if (response.code() == HootConstants.UNAUTHORISED) {
                                HootLogout.logoutUser(context);
                            } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                                HootUtils.showToast(context, response.message());
                            } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                                HootUtils.showToast(context, context.getResources().getString(R.string.err_failure_try_after_some_time));
                            } else if (response.body() != null)
                                HootUtils.showToast(context, response.body().getMessage());
                            else {
                                HootUtils.showToast(context, context.getString(R.string.err_failure_try_after_some_time));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LikeUnlikeResponse> call, Throwable t) {
                        holder.hoot_like_unlike.setClickable(true);
                        holder.hoot_like_unlike.setEnabled(true);
                        // A network failure redraws from the unchanged record, which undoes the
                        // optimistic like display.
                        if (holder.mDataBean == mDataBean) updateLikeView(holder, mDataBean);
                    }
                });
    }

    /**
     * Draws the heart, the like count colour and both counts from the record alone. It is used on
     * bind and after every server answer.
     */
    private void updateLikeView(ViewHolder holder, MyHootResponse.DataBean mDataBean) {
        if (mDataBean.is_like()) {
            holder.hoot_like_unlike.setImageResource(R.drawable.ic_heart_active);
            holder.hoot_like_list_count.setTextColor(HootUtils.getColor(context, R.color.active_like_comment));
        } else {
            holder.hoot_like_unlike.setImageResource(R.drawable.ic_heart_inactive);
            holder.hoot_like_list_count.setTextColor(HootUtils.getColor(context, R.color.inactivt_like_comment));
        }
        holder.hoot_like_list_count.setText(String.valueOf(mDataBean.getNoofLikes()));
        holder.hoot_comment.setText(String.valueOf(mDataBean.getNoofComments()));

    }

    @Override
    public ListItem getListItem(int position) {
        // This returns null when the position has no holder that is currently laid out, for
        // example a row scrolled off screen, so the tracker then has no item to activate for that
        // position.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        return viewHolder instanceof ListItem ? (ListItem) viewHolder : null;
    }

    @Override
    public int listItemSize() {
        return getItemCount();
    }

}
