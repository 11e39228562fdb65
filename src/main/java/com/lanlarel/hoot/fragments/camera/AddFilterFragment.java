/*
 * Shows the photos or videos captured or picked for a new hoot, one selected item at a time, and
 * lets the user preview, edit, delete or pass them on. framesList holds the items and is filled
 * either by the camera events (one item each) or by handleMultiGalleryResult (many items).
 * updateSelectedItem is the central path: it marks the selection, resets the preview, then plays a
 * video in the VideoView or loads an image with Glide. Editing starts FilterActivity with the item
 * and its index, and onFilterApplied puts an edited item back when a FilterEvent names this screen
 * as its source. Next checks the video length limit and then posts events carrying framesList;
 * back, or deleting the last item, clears the list and posts OpenCameraViewEvent.
 */
package com.lanlarel.hoot.fragments.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lanlarel.gallery.models.MediaFile;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.FilterActivity;
import com.lanlarel.hoot.activities.camera.AbstractCameraActivity;
import com.lanlarel.hoot.adapters.FilterFramesAdapter;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.camera.CameraEngine;
import com.lanlarel.hoot.camera.threadpool.HootExecutorSupplier;
import com.lanlarel.hoot.fragments.HootBaseFragment;
import com.lanlarel.hoot.interfaces.IOnFilterItemClickListener;
import com.lanlarel.hoot.models.HootMedia;
import com.lanlarel.hoot.models.events.FilterEvent;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.fontbinding.FontCache;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the media-player listener for the preview VideoView, the click handler for the toolbar
 * icons, the play icon and both floating buttons, and the item listener for the frames adapter, so
 * all of these callbacks land on this one instance and share its fields.
 */
public class AddFilterFragment extends HootBaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, View.OnClickListener, IOnFilterItemClickListener {

    /**
     * Usage ids that identify each tutorial spotlight in the spot-light preference; showTutorial
     * passes them to usageId and checks them with isDisplayed.
     */
    private static final String SPOT_LIGHT_FILTER_ITEM_EDIT = "spot_light_filter_item";
    private static final String SPOT_LIGHT_FILTER_ITEM_DELETE = "spot_light_delete_item";
    private static final String SPOT_LIGHT_FILTER_ITEM_DESC = "spot_light_filter_item_desc";
    private static final String SPOT_LIGHT_FILTER_ITEM_UPLOAD = "spot_light_filter_item_upload";
    private static final String SPOT_LIGHT_FILTER_ITEM_CANCEL = "spot_light_filter_item_cancel";
    /**
     * Media items shown in the strip; the same list object is handed to the adapter, so each
     * change here is followed by a notify call on framesAdapter.
     */
    public List<HootMedia> framesList = new ArrayList<>();
    /**
     * Holds the simple class name and is stamped on every HootMedia made here as its source
     * screen; onFilterApplied compares against it to accept only its own items.
     */
    private String TAG = AddFilterFragment.class.getSimpleName();
    private SimpleDraweeView img_frame;
    private ImageView img_play_icon, img_back, img_next, img_toolbar_photo, img_toolbar_video;
    private VideoView video_view_filter;
    private RecyclerView rv_filter_frames;
    private RelativeLayout rl_video_view;
    private FilterFramesAdapter framesAdapter;
    /**
     * Index into framesList of the selected item, set by updateSelectedItem and read by the
     * toolbar and edit clicks and by deletion.
     */
    private int currentItemPosition;
    private TextView tv_edit_title;
    private FloatingActionButton fab_edit, fab_delete;

    public static AddFilterFragment newInstance() {
        return new AddFilterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run first, because initListeners and setUpFrameRecyclerView both use the
        // view fields it assigns.
        View root = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_hoot, container, false).getRoot();
        initViews(root);
        initListeners();
        setUpFrameRecyclerView();
        return root;
    }

    /**
     * Initialization of every view
     *
     * @param view instance
     */
    private void initViews(View view) {
        img_back = view.findViewById(R.id.img_back);
        img_next = view.findViewById(R.id.img_next);
        img_toolbar_photo = view.findViewById(R.id.img_toolbar_photo);
        img_toolbar_video = view.findViewById(R.id.img_toolbar_video);
        tv_edit_title = view.findViewById(R.id.tv_edit_title);
        rl_video_view = view.findViewById(R.id.rl_video_view);
        rv_filter_frames = view.findViewById(R.id.rv_filter_frames);
        img_frame = view.findViewById(R.id.img_frame);
        img_play_icon = view.findViewById(R.id.img_play_icon);
        video_view_filter = view.findViewById(R.id.video_view_filter);
        fab_edit = view.findViewById(R.id.filter_fab_edit);
        fab_delete = view.findViewById(R.id.filter_fab_delete);
    }

    /**
     * set up horizontal frame list recycler view with newly selected frame
     * listener
     */

    private void setUpFrameRecyclerView() {
        // Lays the frames out in one horizontal, non-reversed row.
        rv_filter_frames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets framesList itself, and this fragment receives its selection and edit
        // callbacks through setListener.
        framesAdapter = new FilterFramesAdapter(getActivity(), framesList);
        framesAdapter.setListener(this);
        rv_filter_frames.setAdapter(framesAdapter);
        // Passing null removes any fling listener, so flings use the RecyclerView's default
        // scrolling.
        rv_filter_frames.setOnFlingListener(null);
    }

    /**
     * Initialization of onClick listener for perticular view
     */
    private void initListeners() {
        img_back.setOnClickListener(this);
        img_next.setOnClickListener(this);
        img_play_icon.setOnClickListener(this);
        img_toolbar_video.setOnClickListener(this);
        img_toolbar_photo.setOnClickListener(this);
        fab_delete.setOnClickListener(this);
        fab_edit.setOnClickListener(this);
    }

    /**
     * Runs a three-step spotlight tutorial: the title, then the next button, then the back button,
     * each step opened from the previous step's click callback.
     */
    private void showTutorial() {
        // Skips the tutorial only when the preference reports all three usage ids as displayed; if
        // any one is missing, the chain starts again from the first step.
        if (HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_FILTER_ITEM_DESC) &&
                HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_FILTER_ITEM_UPLOAD) &&
                HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_FILTER_ITEM_CANCEL))
            return;

        // The later steps are built first and held in final locals so the anonymous listeners of
        // the earlier steps can capture them and call show on them.
        final SpotlightView.Builder cancelSpotlight = new SpotlightView.Builder(getActivity())
                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_filter4_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_filter4_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(img_back)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .targetPadding(40)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .usageId(SPOT_LIGHT_FILTER_ITEM_CANCEL);

        final SpotlightView.Builder uploadSpotlight = new SpotlightView.Builder(getActivity())
                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_filter3_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_filter3_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(img_next)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(false)
                .enableDismissAfterShown(false)
                .targetPadding(40)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        // The last step targets img_back and has no listener, so the chain ends
                        // here.
                        cancelSpotlight.show();
                    }
                })
                .usageId(SPOT_LIGHT_FILTER_ITEM_UPLOAD);

        // Only this first step is shown directly; the other two appear through the onUserClicked
        // callbacks in turn.
        new SpotlightView.Builder(getActivity())
                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_filter_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_filter_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(tv_edit_title)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(false)
                .enableDismissAfterShown(false)
                .targetPadding(20)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        // Opens the second step, which points at img_next.
                        uploadSpotlight.show();
                    }
                })
                .usageId(SPOT_LIGHT_FILTER_ITEM_DESC)
                .show();
    }

    /**
     * Update selcted frames list item on recyclerview when user taps on any
     * other item this method updates selected item and loads the frames that
     * you gallery on imageview.
     *
     * @param currentItemPosition
     */

    private void updateSelectedItem(int currentItemPosition) {
        try {
            // The index is stored before the list is checked, so callers such as deletion can pass
            // 0 even when the list has become empty.
            this.currentItemPosition = currentItemPosition;
            if (framesList != null && framesList.size() > 0) {
                // Clearing every flag first keeps exactly one item marked selected after this
                // loop.
                for (HootMedia frameItem : framesList) {
                    frameItem.setSelected(false);
                }
                // An index outside the list throws here and is caught below, where it is only
                // printed, so the preview is left as it was.
                HootMedia frameItem = framesList.get(currentItemPosition);
                frameItem.setSelected(true);
                framesAdapter.notifyDataSetChanged();

                // Reset screen
                img_play_icon.setVisibility(View.GONE);
                rl_video_view.setVisibility(View.GONE);
                video_view_filter.setVisibility(View.GONE);
                img_frame.setVisibility(View.GONE);
                // Stops any video from the previous selection before the new item is loaded into
                // the same views.
                video_view_filter.stopPlayback();
                // Puts the video surface in the media-overlay layer, so it draws above other
                // surfaces while staying behind the window's own views.
                video_view_filter.setZOrderMediaOverlay(true);
                img_play_icon.setImageResource(R.drawable.play_hoot);

                // check for type and perform operation base on type
                if (frameItem.getType().equalsIgnoreCase("video")) {
                    img_play_icon.setVisibility(View.VISIBLE);
                    rl_video_view.setVisibility(View.VISIBLE);
                    video_view_filter.setVisibility(View.VISIBLE);
                    fab_edit.setIcon(R.drawable.ic_floating_crop);

                    img_frame.setVisibility(View.GONE);
                    img_toolbar_video.setVisibility(View.GONE);
                    img_toolbar_photo.setVisibility(View.GONE);
                    // The item path is parsed straight into a Uri for playback.
                    video_view_filter.setVideoURI(Uri.parse(frameItem.getFilePath()));
                    // The path is also kept in the view's tag so onCompletion can reload the same
                    // video after playback ends.
                    video_view_filter.setTag(frameItem.getFilePath());
                    // These listeners point back to this fragment, which seeks to a preview frame
                    // once the video is prepared and resets the play icon on completion or error.
                    video_view_filter.setOnPreparedListener(this);
                    video_view_filter.setOnCompletionListener(this);
                    video_view_filter.setOnErrorListener(this);
                } else {
                    img_play_icon.setVisibility(View.GONE);
                    rl_video_view.setVisibility(View.GONE);
                    video_view_filter.setVisibility(View.GONE);
                    img_frame.setVisibility(View.VISIBLE);
                    fab_edit.setIcon(R.drawable.ic_floating_edit);

                    img_toolbar_video.setVisibility(View.GONE);
                    img_toolbar_photo.setVisibility(View.GONE);

                    // Loads the image path into img_frame, shows a placeholder until it arrives,
                    // and caches it on disk.
                    Glide.with(getActivity())
                            .load(frameItem.getFilePath())
                            .placeholder(R.drawable.image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img_frame);
                }
            } else {
                // With no items there is nothing to preview, so the list is emptied and
                // OpenCameraViewEvent is posted to go back to the camera view.
                framesList.clear();
                EventBus.getDefault().post(new AbstractCameraActivity.OpenCameraViewEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle multi gallery files here
     *
     * @param result
     */
    public void handleMultiGalleryResult(ArrayList<MediaFile> result) {
        // clear all items first
        framesList.clear();

        // Each add and its adapter refresh is queued as a task on the main-thread executor rather
        // than run inside this loop.
        Executor executor = HootExecutorSupplier.getInstance().forMainThreadTasks();
        for (final MediaFile mediaFile : result) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Items start unselected and carry TAG as their last argument, like the items
                    // made by the camera handlers.
                    framesList.add(new HootMedia(mediaFile.path, mediaFile.type, mediaFile.videoDuration, false, TAG));
                    framesAdapter.notifyDataSetChanged();
                }
            });
        }

        // Selecting the first item and showing the tutorial wait 1000 ms after the adds were
        // queued, so updateSelectedItem(0) reads whatever framesList holds by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateSelectedItem(0);
                showTutorial();
            }
        }, 1000);
    }

    /**
     * it handle all the onclicks in this fragment
     */

    @Override
    public void onClick(View v) {

        // Dispatches by view id; the toolbar icons and the edit button all open the filter screen
        // for the current item.
        switch (v.getId()) {
            case R.id.img_back:
                showBackWarningAlert();
                break;

            case R.id.img_next: {
                // Any video longer than the allowed length blocks moving on and shows a warning
                // instead.
                if (checkIsVideoDurationExceedLimit()) {
                    showLimitWarningAlert();
                } else {

                    // Playback is stopped before leaving so the preview does not keep playing
                    // behind the next view.
                    if (video_view_filter.isPlaying()) {
                        img_play_icon.setImageResource(R.drawable.play_hoot);
                        video_view_filter.stopPlayback();
                    }

                    // The open-view event is posted first; the event carrying framesList follows
                    // 10 ms later on a new Handler, so the two are never delivered in the same
                    // pass.
                    EventBus.getDefault().post(new AbstractCameraActivity.OpenAddHootViewEvent());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The event receives framesList itself, so later changes to this list
                            // are seen by whoever keeps that reference.
                            EventBus.getDefault().post(new AbstractCameraActivity.OnDataFilteredEvent(framesList));
                        }
                    }, 10);

                    // Hides the preview after handing the items on; the list itself is kept.
                    rl_video_view.setVisibility(View.GONE);
                    video_view_filter.setVisibility(View.GONE);
                    img_frame.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.img_toolbar_video:
                // Both toolbar icons open the same filter screen for the selected item, the same
                // as the edit button below.
                onFilterItemClickListener(framesList.get(currentItemPosition), currentItemPosition);
                break;

            case R.id.img_toolbar_photo:
                onFilterItemClickListener(framesList.get(currentItemPosition), currentItemPosition);
                break;
            // Toggles playback and swaps the icon: while playing it pauses and shows play,
            // otherwise it starts and shows pause.
            case R.id.img_play_icon:
                if (video_view_filter.isPlaying()) {
                    img_play_icon.setImageResource(R.drawable.play_hoot);
                    video_view_filter.pause();
                } else {
                    img_play_icon.setImageResource(R.drawable.pause_hoot);
                    video_view_filter.start();
                }
                break;
            case R.id.filter_fab_edit:
                onFilterItemClickListener(framesList.get(currentItemPosition), currentItemPosition);
                break;

            case R.id.filter_fab_delete:
                // Deletion asks for confirmation first; see deleteHootItem.
                deleteHootItem();
                break;
        }
    }

    /**
     * Delete selected media item
     */
    private void deleteHootItem() {
        // No dialog is built while the activity is finishing.
        if (!getActivity().isFinishing()) {
            DialogUtils.createDialog(getActivity(), getString(R.string.alert_delete_item_title),
                    getString(R.string.alert_delete_item_message),
                    R.drawable.hoot_ico, true, getString(R.string.mcam_yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                HLog.d(TAG, "currentItemPosition: " + currentItemPosition);
                                // The item is looked up by the current index and then removed as
                                // an object.
                                HootMedia selected = framesList.get(currentItemPosition);
                                framesList.remove(selected);
                                framesAdapter.notifyDataSetChanged();
                                int position = 0;

                                // Selection moves to the previous item, or stays at 0 when the
                                // first item was removed. Example: with three items and index 2
                                // deleted, position becomes 1; deleting the only item gives
                                // position 0 on an empty list, so updateSelectedItem sends the
                                // user back to the camera.
                                if (currentItemPosition != 0) {
                                    // as we are focusing to 0 position when
                                    // deleted that's why
                                    position = currentItemPosition - 1;
                                } else {
                                    if (currentItemPosition == 0) {
                                        if (framesList.size() > 0) {
                                            position = 0;
                                        } else {
                                            position = 0;
                                        }
                                    }
                                }

                                HLog.d(TAG, "position: " + position);
                                // Passing null as the view routes through the same path as a tap
                                // in the list and updates the preview for the new position.
                                onFrameSelectedListener(null, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If we faced any exception at this moments
                                // finish the screen
                                // Remove all frames
                                framesList.clear();
                                onFrameSelectedListener(null, 0);
                            }
                            // The dialog is dismissed after both the normal path and the failure
                            // path.
                            dialog.dismiss();
                        }
                    },
                    true, getString(R.string.mcam_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, false, "", null).show();
        }
    }

    /**
     * Notify selected item on recycler view when user select new item
     */
    @Override
    public void onFrameSelectedListener(@Nullable View view, int position) {
        // Every selection, whether tapped in the list or made after a delete, goes through
        // updateSelectedItem.
        updateSelectedItem(position);
    }

    /**
     * Handle filter activity click listener
     *
     * @param frameItem
     * @param position
     */
    @Override
    public void onFilterItemClickListener(HootMedia frameItem, int position) {
        // A negative index is ignored, so no filter screen opens.
        if (position < 0) return;

        // Unlike the equalsIgnoreCase checks elsewhere, this check matches any type string
        // containing "video" in lower case, and it resets the icon because the video will not be
        // playing on return.
        if (frameItem.getType().contains("video")) {
            img_play_icon.setImageResource(R.drawable.play_hoot);
        }

        // The item and its index are passed as extras, so onFilterApplied can put the edited item
        // back at that index.
        startActivity(new Intent(getActivity(), FilterActivity.class)
                .putExtra("DATA", frameItem)
                .putExtra("INDEX", position));
    }

    /**
     * This method displays alert for limit warning
     */
    public void showLimitWarningAlert() {
        // Shows a single OK button that only dismisses the dialog; no other buttons are enabled.
        if (!getActivity().isFinishing()) {
            DialogUtils.createDialog(getActivity(), getActivity().getString(R.string.app_name),
                    getString(R.string.some_video_limit_exceeds),
                    0, true, getActivity().getString(R.string.cwac_cam2_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, false, "", null, false, "", null).show();
        }
    }

    /**
     * This method displays alert that filters are removed when going back
     */
    public void showBackWarningAlert() {
        if (!getActivity().isFinishing()) {
            // OK clears all items and posts OpenCameraViewEvent to go back to the camera; cancel
            // has no listener, so the list is kept.
            DialogUtils.createDialog(getActivity(), getActivity().getString(R.string.app_name),
                    getString(R.string.filters_removed),
                    0, true, getActivity().getString(R.string.cwac_cam2_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            framesList.clear();
                            EventBus.getDefault().post(new AbstractCameraActivity.OpenCameraViewEvent());
                        }
                    }, true, getActivity().getString(R.string.cancel), null, false, "", null).show();
        }
    }

    /**
     * Method that check selected videos are in limit or not
     *
     * @return
     */
    private boolean checkIsVideoDurationExceedLimit() {
        // The session's maximum duration is multiplied by 1000 and then 999 is added, so a clip up
        // to just under one more unit still passes. Example: 30 gives 30000 + 999 = 30999, so a
        // video of 30999 passes and one of 31000 is counted.
        int maximumDuration = SessionManager.getInstance(getActivity()).getHootVideoMaxDuration() * 1000;
        maximumDuration = (maximumDuration + 999);

        int videoCount = 0;
        for (HootMedia mediaFile : framesList) {
            if (mediaFile.type.equalsIgnoreCase("video")) {
                if (mediaFile.getVideoDuration() > maximumDuration) {
                    videoCount += 1;
                }
            }
        }

        // True when at least one video is over the limit; images are never counted.
        return videoCount != 0;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Moves playback to 100 ms without starting it, so a frame is in place before the user
        // presses play.
        video_view_filter.seekTo(100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterApplied(FilterEvent event) {

        HootMedia frameItem = event.getHootMedia();
        // Only events whose media came from this screen are taken; the comparison ignores letter
        // case.
        if (frameItem.getFromScreen().equalsIgnoreCase(TAG)) {
            int index = event.getIndex();
            // Replaces the item at the returned index, then refreshes only that row and reselects
            // it so the preview shows the edited file.
            framesList.set(index, frameItem);
            framesAdapter.notifyItemChanged(index);
            updateSelectedItem(index);
        }
    }

    /**
     * Event that get triggered when image captured
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEventMainThread(CameraEngine.PictureTakenEvent event) {

        if (event.exception == null) {
            // The captured file's Uri is read from the transaction's "output" property; the item's
            // path is null when that property is missing.
            Uri uri = (Uri) event.getPictureTransaction().getProperties().getParcelable("output");

            HootMedia frameItem = new HootMedia();
            frameItem.setSelected(true);
            frameItem.setFilePath(uri != null ? uri.getPath() : null);
            frameItem.setType("image");
            frameItem.setFromScreen(TAG);
            // A new capture replaces every item in the list, leaving this photo as the only,
            // selected item.
            framesList.clear();
            framesList.add(frameItem);

            framesAdapter.notifyDataSetChanged();
            updateSelectedItem(0);

            showTutorial();
        }
    }

    /**
     * Event that get triggered once video recording has been finished
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEventMainThread(final CameraEngine.VideoTakenEvent event) {
        if (event.exception == null) {
            // The recorded file is turned into a file Uri, and its path is used both for the item
            // and for reading the duration.
            final Uri videoUri = Uri.fromFile(event.getVideoTransaction().getOutputPath());
            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // queues it there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    HootMedia frameItem = new HootMedia();
                    frameItem.setSelected(true);
                    frameItem.setFilePath(videoUri != null ? ((Uri) videoUri).getPath() : null);
                    frameItem.setType("video");
                    // The duration is stored so checkIsVideoDurationExceedLimit can compare it
                    // when the user presses next.
                    frameItem.setVideoDuration(HootUtils.getVideoDuration(videoUri.getPath()));
                    frameItem.setFromScreen(TAG);

                    framesList.clear();
                    framesList.add(frameItem);

                    framesAdapter.notifyDataSetChanged();
                    updateSelectedItem(0);

                    showTutorial();
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        HLog.d(TAG, "onAttach Deprecated: " + "EventBus Is Registered :" + EventBus.getDefault().isRegistered(this));
        // Both onAttach overloads check before registering, so when both run the fragment is still
        // registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        HLog.d(TAG, "onAttach: " + "EventBus Is Registered :" + EventBus.getDefault().isRegistered(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        HLog.d(TAG, "onDetach: " + "EventBus Is Registered :" + EventBus.getDefault().isRegistered(this));
        // Unregistering on detach stops the subscriber methods from touching views after the
        // fragment leaves its activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Get called when video completely played
     *
     * @param mp
     */

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After stopPlayback the video is loaded again from the path saved in the tag and paused,
        // so the next press of play starts it again from the beginning.
        video_view_filter.stopPlayback();
        String path = String.valueOf(video_view_filter.getTag());
        video_view_filter.setVideoURI(Uri.parse(path));
        video_view_filter.pause();
        img_play_icon.setVisibility(View.VISIBLE);
        img_play_icon.setImageResource(R.drawable.play_hoot);
    }

    /**
     * this method listen if anything wrong occurred while playing media
     */

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        img_play_icon.setVisibility(View.VISIBLE);
        img_play_icon.setImageResource(R.drawable.play_hoot);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion; the play icon is simply shown again.
        return true;
    }
}
