/*
 * Runs the timeline screen where a hoot is built as an ordered list of image and video frames,
 * shown in a horizontal strip above a full-size preview. Frames arrive through EventBus events
 * from the camera, gallery and filter screens. They are copied or compressed, given thumbnails and
 * previews, and then uploaded to S3 in the background. The shared frames list drives the adapter,
 * selectedHootPosition, the upload map and the save button, so each change to it must be followed
 * by the matching adapter notification. In edit mode the saved hoot is deep-copied into frames,
 * replaced remote files are queued in hootsItemToDelete, and saveHoot deletes them only after the
 * server accepts the request.
 */
package com.lanlarel.hoot.fragments.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lanlarel.gallery.picker.GalleryPicker;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.EditHootDetailActivity;
import com.lanlarel.hoot.activities.FilterActivity;
import com.lanlarel.hoot.activities.camera.AbstractCameraActivity;
import com.lanlarel.hoot.activities.camera.ShootHootActivity;
import com.lanlarel.hoot.adapters.HootsFrameAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootImageCompression;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.amazons3.S3UploadBatchRequest;
import com.lanlarel.hoot.amazons3.S3Utility;
import com.lanlarel.hoot.camera.threadpool.HootExecutorSupplier;
import com.lanlarel.hoot.interfaces.PreSignedUrlCallBackResponse;
import com.lanlarel.hoot.models.HootMedia;
import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.MyLastHoot;
import com.lanlarel.hoot.models.SequentialDataForHootVideo;
import com.lanlarel.hoot.models.events.CloseCameraEvent;
import com.lanlarel.hoot.models.events.DetailChangedEvent;
import com.lanlarel.hoot.models.events.FilterEvent;
import com.lanlarel.hoot.models.services.request.CreateHootRequest;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;
import com.lanlarel.hoot.models.services.response.CreateHootResponse;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.services.GeneratePreSignedUrl;
import com.lanlarel.hoot.services.SaveHootCall;
import com.lanlarel.hoot.ui.LoadingDialog;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.fontbinding.FontCache;
import com.lanlarel.hoot.utils.glide.GlideUrlNoToken;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;
import com.yovenny.videocompress.MediaController;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * One instance is the listener for the VideoView callbacks, every clickable control, system UI
 * visibility changes, the video proxy cache, the frame adapter's item callbacks and S3 batch
 * upload results. It must stay alive while any of these can still call back. onCreate retains it
 * across configuration changes, so its fields outlive the views that initView rebuilds.
 */
public class HootTimelineFragment extends Fragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnSystemUiVisibilityChangeListener,
        CacheListener, HootsFrameAdapter.IOnHootCallback, S3UploadBatchRequest.S3UploadBatchCallback {

    /**
     * Besides tagging logs, this value is stamped as the fromScreen marker in openFilterScreen,
     * and onFilterApplied compares against it. Changing it changes which FilterEvents this
     * fragment accepts.
     */
    private static final String TAG = "HootTimelineFragment";
    /**
     * These six ids are usage ids handed to the spotlight library, which records each tutorial
     * step as displayed under its id. showTutorialEvent queries them to decide whether a tutorial
     * still needs to run.
     */
    private static final String SPOT_LIGHT_TIMELINE = "spot_light_timeline";
    private static final String SPOT_LIGHT_FRAMES = "spot_light_frames";
    private static final String SPOT_LIGHT_ADD_HOOT = "spot_light_add_hoot";
    private static final String SPOT_LIGHT_NEW_HOOT = "spot_light_new_hoot";
    private static final String SPOT_LIGHT_EDIT_DETAIL = "spot_light_edit_detail";
    private static final String SPOT_LIGHT_EDIT_HOOT = "spot_light_edit_hoot";

    //-----------------------------View---------------------------------------------------------
    private RecyclerView recyclerViewHootFrames;
    private ProgressBar videoProgressBar;
    private ProgressBar imageProgressBar;
    private SeekBar addHootSeekbar;
    private TextView tvCurrentAddedTime, tvTotalHootTime, tvHootTitle;
    private ImageView imgPlayHootItem, imgDownloadButton, imgDeleteButton, imgGalleryButton, hootItemFullImage;
    private ImageView button_save, buttonBack, imgAddHootItem;
    private VideoView hootItemVideoView;
    private FloatingActionButton fab_edit, fab_delete;
    private RelativeLayout hootVideoViewRL, hootImageLayout;
    private HootsFrameAdapter hootFramesAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Index into frames of the frame shown in the preview. Delete, edit, download and the filter
     * round trip all act on it. onMove, onItemDelete and createHootItem keep it in step with list
     * changes, and most readers index frames with it without a range check.
     */
    private int selectedHootPosition;
    /**
     * Keyed by the frame object itself, so a frame's request can still be found after drags change
     * its index. uploadHootItemToS3 replaces the entry on a retry, and showBackPrompt cancels
     * every stored request when the user discards the hoot.
     */
    private Map<ItemsBean, S3UploadBatchRequest> s3UploadBatchRequests = new HashMap<>();
    /**
     * Ordered frames of the hoot. List order is playback order, and createHootRequest derives each
     * frame's transition from its index. The adapter holds this same list, so it must only be
     * changed together with an adapter notify call.
     */
    private List<ItemsBean> frames = new ArrayList<>();
    private ThumbnailPreviewExtractor thumbnailPreviewExtractor;
    /**
     * Shared video proxy obtained from HootController. A listener is registered per remote URL
     * when a video is not cached, and it is removed when that file reaches 100 percent or when the
     * fragment detaches.
     */
    private HttpProxyCacheServer proxyCacheServer;
    /**
     * The hoot being edited. It stays null for a new hoot. bindHootData sets it only on the first
     * bind, so a rebuilt view keeps the details changed through onHootDetailChanged, which writes
     * into it.
     */
    private MyHootResponse.DataBean bean;
    /**
     * A single retriever reused to read the width and height of every new video in createHootItem.
     * It is not released between uses.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * Maximum hoot length in whole seconds, read from the session. The seekbar, the time label and
     * the save limit check all compare against it.
     */
    private int HOOT_MAX_TIME_INSEC;
    /**
     * Unlike the previous field, this and the next field hold milliseconds, because onCreate
     * multiplies the session values by 1000. For example, a configured image duration of 3 becomes
     * 3000.
     */
    private int HOOT_VIDEO_MAX_DURATION_INSEC;
    private int HOOT_IMAGE_TIME_INSEC;
    /**
     * Set from DetailChangedEvent. While true, enableDisableSaveBtn enables save without looking
     * at the frames.
     */
    private boolean isAudioDateChanged;
    /**
     * Set once a tutorial event has been handled, so later onHiddenChanged calls no longer post a
     * new tutorial request.
     */
    private boolean lockTutorial;
    private int HOOT_ANIMATION_IN_TIME = 1000;
    private int HOOT_ANIMATION_OUT_TIME = 1000;
    /**
     * Combined in and out animation time added to each image frame's length. With the defaults it
     * is 2000 ms, so a 3000 ms image counts as 5000 ms in file_time_in_millis.
     */
    private int HOOT_ANIMATIONS_TIME = HOOT_ANIMATION_IN_TIME + HOOT_ANIMATION_OUT_TIME;
    /**
     * S3 keys of remote files that were replaced or removed, made by stripping the bucket URL
     * prefix. The field survives view rebuilds. A non-empty list counts as a change for the back
     * prompt and the save button. Its keys are deleted only in saveHoot's success callback.
     */
    private ArrayList<String> hootsItemToDelete;
    /**
     * Prefix of every S3 key built in uploadHootItemToS3, for example "u1/abc.jpg" for user u1.
     */
    private String userid;
    /**
     * Preview URL of the hoot being edited. File and preview URLs equal to it are kept out of
     * hootsItemToDelete, so the hoot's cover file is not queued for deletion.
     */
    private String HOOT_PREVIEW_URL = "";
    private Random random = new Random();
    /**
     * Transition codes for image frames. New images get a random one, and createHootRequest then
     * overwrites them by position.
     */
    private String[] animationNames = {"FI", "ZI", "ZO"};

    /**
     * Builds the fragment with no arguments. All its configuration is read later, in onCreate,
     * from the session.
     */
    public static synchronized HootTimelineFragment newInstance() {
        HootTimelineFragment hootTimelineFragment = new HootTimelineFragment();
        return hootTimelineFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Both attach overloads register with EventBus. The isRegistered guard matters because
        // EventBus throws when the same subscriber is registered twice, and older platforms call
        // both overloads.
        super.onAttach(activity);
        HLog.d(TAG, "onAttach Deprecated: EventBus Is Registered :" + EventBus.getDefault().isRegistered(this));
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        HLog.d(TAG, "onAttach: EventBus Is Registered :" + EventBus.getDefault().isRegistered(this));
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        HLog.d(TAG, "onDetach: EventBus Is Registered :" + EventBus.getDefault().isRegistered(this));
        // Unregistering here pairs with the registration in onAttach. It also stops the @Subscribe
        // handlers from touching views after the fragment leaves its activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Removes this fragment as a listener for every URL it registered, so the proxy keeps no
        // reference to a detached fragment.
        if (proxyCacheServer != null)
            proxyCacheServer.unregisterCacheListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so frames, bean, hootsItemToDelete and the upload map survive
        // rotation, while onCreateView rebuilds every view reference.
        setRetainInstance(true);
        // Reads configuration once per instance. It requires a logged-in user, because userid is
        // taken from the stored user's data.
        HOOT_MAX_TIME_INSEC = SessionManager.getInstance(getActivity()).getHootMaxTime();
        HOOT_VIDEO_MAX_DURATION_INSEC = SessionManager.getInstance(getActivity()).getHootVideoMaxDuration() * 1000;
        HOOT_IMAGE_TIME_INSEC = SessionManager.getInstance(getActivity()).getHootImageDuration() * 1000;
        this.userid = SessionManager.getInstance(getActivity()).getUser().getData().get_Id();
        this.proxyCacheServer = HootController.getInstance().getProxy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.fragment_add_hoot,
                container,
                false).getRoot();
        // The order is required: initView finds the views, initHootsFrame builds the adapter over
        // frames, and bindHootData fills frames and calls the adapter. Only after that can the
        // listeners and the button states be set from the list.
        initView(view);
        initHootsFrame();
        bindHootData();
        initListener();
        enableDisableSaveBtn();
        enableDisableDownloadBtn();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        HLog.d(TAG, "onStart: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        HLog.d(TAG, "onHiddenChanged: ");
        // Each time the fragment becomes visible again, a tutorial request is posted after one
        // second, unless showTutorialEvent has already handled one.
        if (!hidden) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!lockTutorial) {
                        EventBus.getDefault().post(new AbstractCameraActivity.OpenAddHootTutorialEvent());
                    }
                }
            }, 1000);

        }
    }

    private void initView(View view) {
        // The metadata retriever and the thumbnail extractor are created per view, not per
        // instance, so they are rebuilt after each rotation.
        loadingDialog = new LoadingDialog(getActivity(), true);
        mediaMetadataRetriever = new MediaMetadataRetriever();
        thumbnailPreviewExtractor = new ThumbnailPreviewExtractor();
        fab_delete = view.findViewById(R.id.fab_delete);
        fab_edit = view.findViewById(R.id.fab_edit);
        hootItemVideoView = view.findViewById(R.id.hootItemVideoView);
        videoProgressBar = view.findViewById(R.id.videoProgressBar);
        imageProgressBar = view.findViewById(R.id.imageProgressBar);
        addHootSeekbar = view.findViewById(R.id.addHootSeekbar);
        imgDownloadButton = view.findViewById(R.id.imgDownloadButton);
        imgPlayHootItem = view.findViewById(R.id.imgPlayHootItem);
        button_save = view.findViewById(R.id.button_save);
        // The host activity must be a ShootHootActivity, because the cast here throws otherwise.
        // Edit mode shows a save icon, while a new hoot shows a next arrow, because save then
        // leads to the next screen.
        if (((ShootHootActivity) getActivity()).isInEditMode())
            button_save.setImageResource(R.drawable.save_profile);
        else button_save.setImageResource(R.drawable.ic_next);

        buttonBack = view.findViewById(R.id.buttonBack);
        imgGalleryButton = view.findViewById(R.id.imgGalleryButton);
        imgAddHootItem = view.findViewById(R.id.imgAddHootItem);
        imgDeleteButton = view.findViewById(R.id.imgDeleteButton);
        recyclerViewHootFrames = view.findViewById(R.id.hoot_frames);
        tvCurrentAddedTime = view.findViewById(R.id.tvCurrentAddedTime);
        tvTotalHootTime = view.findViewById(R.id.tvTotalHootTime);
        tvHootTitle = view.findViewById(R.id.tvHootTitle);
        tvHootTitle.setAllCaps(false);
        hootVideoViewRL = view.findViewById(R.id.hootVideoViewRL);
        hootItemFullImage = view.findViewById(R.id.hootItemFullImage);
        hootImageLayout = view.findViewById(R.id.hootImageLayout);
        // Receives visibility changes for the whole window, so onSystemUiVisibilityChange can hide
        // the system bars again.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        // Takes focus so the root view receives key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    private void initHootsFrame() {
        // The list is created only when missing, so keys queued before a rotation are kept.
        if (hootsItemToDelete == null)
            hootsItemToDelete = new ArrayList<>();
        hootFramesAdapter = new HootsFrameAdapter(getActivity(), frames, this);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // An index error thrown while the horizontal strip lays out its children is logged
                // instead of crashing the screen.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };
        recyclerViewHootFrames.setLayoutManager(llm);
        recyclerViewHootFrames.setAdapter(hootFramesAdapter);
        hootItemItemTouchCallback();

    }

    private void initListener() {
        hootItemVideoView.setOnPreparedListener(this);
        hootItemVideoView.setOnErrorListener(this);
        hootItemVideoView.setOnCompletionListener(this);
        hootItemVideoView.setOnInfoListener(this);
        imgDownloadButton.setOnClickListener(this);
        imgPlayHootItem.setOnClickListener(this);
        button_save.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        imgAddHootItem.setOnClickListener(this);
        imgGalleryButton.setOnClickListener(this);
        fab_edit.setOnClickListener(this);
        fab_delete.setOnClickListener(this);
        tvHootTitle.setOnClickListener(this);
        // No seekbar listener is set. bindHootData disables the bar, and
        // showTotalAndCurrentAddedItemTime only uses it to display progress.
        addHootSeekbar.setOnSeekBarChangeListener(null);
    }

    private void bindHootData() {
        // Save stays disabled until the frame state enables it through enableDisableSaveBtn,
        // onMove or an upload callback.
        addHootSeekbar.setEnabled(false);
        HootUtils.enableDisableView(button_save, false);
        Parcelable parcelableExtra = getActivity().getIntent().getParcelableExtra(HootConstants.HOOT_DATA);
        // Edit mode needs three things at once: the activity in edit mode, and a HOOT_DATA extra
        // that is a MyHootResponse.DataBean. Otherwise the screen starts as a new hoot.
        if (((ShootHootActivity) getActivity()).isInEditMode() && parcelableExtra != null && parcelableExtra instanceof MyHootResponse.DataBean) {
            // On a later bind after rotation, bean and frames already hold the working copies, so
            // only the title and the preview URL are refreshed.
            boolean isFirstBind = bean == null;
            if (isFirstBind)
                bean = (MyHootResponse.DataBean) parcelableExtra;
            tvHootTitle.setText(bean.getHoot_name());
            tvHootTitle.setVisibility(View.VISIBLE);
            HOOT_PREVIEW_URL = bean.getHoot_preview_url();

            // Each saved item is rebuilt as a new object with new thumbnail, file and preview
            // objects, so edits to frames leave the parceled bean's items unchanged. Each saved
            // item must have a non-null thumbnail, file and preview.
            if (isFirstBind)
            for (ItemsBean itemsBean : bean.getItems()) {
                // Copies are marked uploaded and in edit mode. checkIsAnyChangeDetected,
                // checkItemUploadedQueue and enableDisableSaveBtn use the edit-mode flag to tell
                // saved frames from frames added in this session.
                ItemsBean itemsBean1 = new ItemsBean();
                itemsBean1.setUploaded(true);
                itemsBean1.setItem_position(itemsBean.getItem_position());
                itemsBean1.setItem_type(itemsBean.getItem_type());
                itemsBean1.setFrameSelected(false);
                itemsBean1.setEditMode(true);
                itemsBean1.setFrameChanged(false);
                itemsBean1.setTitleImage(itemsBean.isTitleImage());

                ItemsBean.ThumbnailBean thumbnailBean1 = new ItemsBean.ThumbnailBean();
                thumbnailBean1.setThumbnail_height(itemsBean.getThumbnail().getThumbnail_height());
                thumbnailBean1.setThumbnail_width(itemsBean.getThumbnail().getThumbnail_width());
                thumbnailBean1.setThumbnail_local_uri(itemsBean.getThumbnail().getThumbnail_local_uri());
                thumbnailBean1.setThumbnail_url(itemsBean.getThumbnail().getThumbnail_url());
                thumbnailBean1.setThumbnail_name(itemsBean.getThumbnail().getThumbnail_name());
                thumbnailBean1.setThumbnail_size_in_bytes(itemsBean.getThumbnail().getThumbnail_size_in_bytes());
                thumbnailBean1.setThumbnail_time_in_millis(itemsBean.getThumbnail().getThumbnail_time_in_millis());
                thumbnailBean1.setThumbnail_type(itemsBean.getThumbnail().getThumbnail_type());
                thumbnailBean1.setThumbnail_key(itemsBean.getThumbnail().getThumbnail_key());
                thumbnailBean1.setSignedUrl(itemsBean.getThumbnail().isSignedUrl());
                itemsBean1.setThumbnail(thumbnailBean1);

                ItemsBean.FileBean fileBean1 = new ItemsBean.FileBean();
                fileBean1.setFile_height(itemsBean.getFile().getFile_height());
                fileBean1.setFile_local_uri(itemsBean.getFile().getFile_local_uri());
                fileBean1.setFile_name(itemsBean.getFile().getFile_name());
                fileBean1.setFile_size_in_bytes(itemsBean.getFile().getFile_size_in_bytes());
                fileBean1.setFile_time_in_millis(itemsBean.getFile().getFile_time_in_millis());
                fileBean1.setFile_video_duration(itemsBean.getFile().getFile_video_duration());
                fileBean1.setFile_type(itemsBean.getFile().getFile_type());
                fileBean1.setFile_width(itemsBean.getFile().getFile_width());
                fileBean1.setFile_url(itemsBean.getFile().getFile_url());
                fileBean1.setFile_key(itemsBean.getFile().getFile_key());
                fileBean1.setSignedUrl(itemsBean.getFile().isSignedUrl());
                itemsBean1.setFile(fileBean1);

                ItemsBean.PreviewBean previewBean1 = new ItemsBean.PreviewBean();
                previewBean1.setPreview_height(itemsBean.getPreview().getPreview_height());
                previewBean1.setPreview_local_uri(itemsBean.getPreview().getPreview_local_uri());
                previewBean1.setPreview_name(itemsBean.getPreview().getPreview_name());
                previewBean1.setPreview_size_in_bytes(itemsBean.getPreview().getPreview_size_in_bytes());
                previewBean1.setPreview_time_in_millis(itemsBean.getPreview().getPreview_time_in_millis());
                previewBean1.setPreview_type(itemsBean.getPreview().getPreview_type());
                previewBean1.setPreview_width(itemsBean.getPreview().getPreview_width());
                previewBean1.setPreview_url(itemsBean.getPreview().getPreview_url());
                previewBean1.setPreview_key(itemsBean.getPreview().getPreview_key());
                previewBean1.setSignedUrl(itemsBean.getPreview().isSignedUrl());
                itemsBean1.setPreview(previewBean1);

                // Appends directly to the shared list. The adapter is told once, after the loop.
                frames.add(itemsBean1);
            }
            showTotalAndCurrentAddedItemTime();
            // Selects and shows the last saved frame, and scrolls the strip to it.
            showDefaultLastFrameHootItem();
            hootFramesAdapter.notifyDataSetChanged();
        } else {
            tvHootTitle.setText(getString(R.string.title_new_hoots));
        }
    }

    private void hootItemItemTouchCallback() {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

                try {
                    int[] location = new int[2];
                    int[] location2 = new int[2];
                    View view1 = source.itemView;
                    View view2 = imgDeleteButton;
                    view1.getLocationOnScreen(location);
                    view2.getLocationOnScreen(location2);
                    Rect rectFirstView = new Rect(location[0], location[1], location[0] + view1.getWidth(), location[1] + view1.getHeight());
                    Rect rectSecondView = new Rect(location2[0], location2[1], location2[0]
                            + view2.getWidth(), location2[1] + view2.getHeight());

                    boolean containsTL = rectSecondView.left >= rectFirstView.left
                            && rectSecondView.top >= rectFirstView.top;

                    boolean containsTR = rectSecondView.right <= rectFirstView.right
                            && rectSecondView.top >= rectFirstView.top;

                    boolean containsBL = rectSecondView.left >= rectFirstView.left
                            && rectSecondView.bottom <= rectFirstView.bottom;

                    boolean containsBR = rectSecondView.right <= rectFirstView.right
                            && rectSecondView.bottom <= rectFirstView.bottom;

                    HLog.d(TAG, "onMove: rectFirstView:" + rectFirstView.flattenToString() + "," + "rectSecondView:" + rectSecondView.flattenToString());
                    HLog.d(TAG, "onMove: condition1" + containsTL + "condition2" + containsTR + "condition3" + containsBL + "condition4" + containsBR);

                    HLog.d(TAG, "onMove: Old position: " + source.getAdapterPosition() + " New Position: " + target.getAdapterPosition());

                    // The selection follows the swap. If the selected frame is dragged it moves to
                    // the target index. If the target is the selected frame, the selection moves
                    // to the source. For example, with frame 2 selected, dragging 1 onto 2 makes
                    // the selection 1.
                    if (source.getAdapterPosition() == selectedHootPosition)
                        selectedHootPosition = target.getAdapterPosition();
                    else if (target.getAdapterPosition() == selectedHootPosition)
                        selectedHootPosition = source.getAdapterPosition();

                    // The list swap and the adapter move notice use the same two indexes, so the
                    // data and the strip stay in the same order.
                    Collections.swap(frames, source.getAdapterPosition(), target.getAdapterPosition());
                    hootFramesAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());

                    // Both branches come down to one rule: save is enabled exactly when no frame
                    // is waiting for an upload.
                    if (isAnyUploadPending())
                        HootUtils.enableDisableView(button_save, isAnyUploadPending() != true);
                    else HootUtils.enableDisableView(button_save, true);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                // Returning true tells ItemTouchHelper the move was accepted, so it keeps dragging
                // from the new position.
                return true;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

            // Only drag in all four directions is allowed. No swipe directions are returned, so
            // onSwiped is never triggered.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.START | ItemTouchHelper.END;
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerViewHootFrames);
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        HLog.d(TAG, "onCacheAvailable: percentAvailable : " + percentsAvailable + " %");
        // Stops listening only when the file is complete and its path no longer contains
        // ".download", so a full but still temporary file does not end the registration early.
        if (percentsAvailable == 100 && !cacheFile.getPath().contains(".download")) {
            HLog.d(TAG, "onCacheAvailable: compete");
            proxyCacheServer.unregisterCacheListener(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopVideoPlayBack();
        imgPlayHootItem.setVisibility(View.VISIBLE);

        // stopVideoPlayBack releases the player, so the URI kept in the view's tag is set again to
        // make the play button work from the start.
        Uri uri = (Uri) hootItemVideoView.getTag();
        hootItemVideoView.setVideoURI(uri);
    }

    /**
     * Returning true marks the error as handled, so VideoView shows no dialog of its own and does
     * not call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        HootUtils.showToast(getActivity(), "Something went wrong to play video");
        return true;
    }

    /**
     * Shows the spinner while the player buffers and hides it when buffering ends. Only those two
     * codes are reported as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
        HLog.d(TAG, "onInfo" + what);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            videoProgressBar.setVisibility(View.GONE);
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            videoProgressBar.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Moves to 100 ms before the user presses play. It then hides the spinner that
        // stopVideoPlayBack showed and re-enables the play button that onItemSelected disabled.
        hootItemVideoView.seekTo(100);
        videoProgressBar.setVisibility(View.GONE);
        HootUtils.enableDisableView(imgPlayHootItem, true);
    }

    private void hideSystemUI() {
        if (getActivity() != null && getActivity().getWindow() != null
                && getActivity().getWindow().getDecorView() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Stable layout plus full screen hides the status bar without resizing the content.
            // The flags are only set on KitKat and later.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Hide the system bars again shortly after they become visible
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideSystemUI();
                }
            }, 1000);
        }
    }

    /**
     * Reads the selected frame, so it throws an index error when frames is empty.
     */
    private boolean isTitleImage() {
        return frames.get(selectedHootPosition).isTitleImage();
    }

    /**
     * The choice of prompt depends on the selected frame. A frame that is not uploaded and whose
     * upload failed gets the cancel-upload prompt. Any other frame, uploaded or still uploading,
     * gets the delete prompt.
     */
    private void deleteHootItem() {
        try {
            ItemsBean itemsBean = frames.get(selectedHootPosition);
            if (!itemsBean.isUploaded() && itemsBean.isUploadFailed()) {
                if (!getActivity().isFinishing()) {
                    DialogUtils.createDialog(getActivity(), getString(R.string.alert_cancel_upload_title), getString(R.string.alert_cancel_upload_message),
                            R.drawable.hoot_ico, true, getString(R.string.mcam_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    try {
                                        // selectedHootPosition is read when Yes is tapped, not
                                        // when the dialog opened, so it acts on whatever frame is
                                        // selected at that moment.
                                        onItemUploadCancel(selectedHootPosition);
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, true, getString(R.string.mcam_no), null, false, "", null).show();
                }
            } else {
                try {
                    if (!getActivity().isFinishing()) {
                        DialogUtils.createDialog(getActivity(), getString(R.string.alert_delete_item_title), getString(R.string.alert_delete_item_message),
                                R.drawable.hoot_ico, true, getString(R.string.mcam_yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // Deletion goes through onItemDelete, which also queues
                                        // the frame's remote files for S3 removal.
                                        onItemDelete(selectedHootPosition);
                                    }
                                }, true, getString(R.string.mcam_no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }, false, "", null).show();
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Blocks a second tap on the same view before any action runs.
        HootUtils.disableDoubleClick(v);
        switch (v.getId()) {
            // Toggles playback and swaps the icon to show the action the next tap will take.
            case R.id.imgPlayHootItem:
                if (hootItemVideoView.isPlaying()) {
                    imgPlayHootItem.setImageResource(R.drawable.play_hoot);
                    hootItemVideoView.pause();
                } else {
                    imgPlayHootItem.setImageResource(R.drawable.pause_hoot);
                    hootItemVideoView.start();
                }
                break;

            // Both branches need the network check, although only the remote branch downloads. A
            // frame without a file URL has not been uploaded yet.
            case R.id.imgDownloadButton:
                if (!HootUtils.isNetworkAvailable(getActivity())) {
                    return;
                }
                HootUtils.showToast(getActivity(), getString(R.string.msg_downloading));
                try {
                    String url = frames.get(selectedHootPosition).getFile().getFile_url() == null ?
                            "" : frames.get(selectedHootPosition).getFile().getFile_url();
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);

                    if (extension == null) {
                        extension = url.substring(url.lastIndexOf('.')) + 1;
                    }
                    String type = frames.get(selectedHootPosition).getItem_type();
                    // Any item type that does not contain "image" is treated as video when
                    // choosing the folder name.
                    String typeFolder = type.contains("image") ? "image" : "video";

                    // A frame without a remote URL is copied from its local path into the data
                    // folder under an MD5-based name, and only when that copy does not exist yet.
                    if (url.isEmpty()) {
                        String path = frames.get(selectedHootPosition).getFile().getFile_local_uri();
                        String fileName = HootUtils.getMD5Name(typeFolder, path, extension);
                        File mainFileLocalReference = new File(HootController.getInstance().getDataFolder(), fileName);
                        File externalFileLocalReference = new File(path);
                        if (!mainFileLocalReference.exists()) {
                            try {
                                copyFile(externalFileLocalReference, mainFileLocalReference);
                            } catch (IOException e) {
                                e.printStackTrace();
                                HootUtils.showToast(getActivity(), getString(R.string.error_downloading));

                            }
                        }
                    } else {
                        String key_url = frames.get(selectedHootPosition).getFile().getFile_key();
                        // Takes the last key segment as the file name, for example "u1/abc.mp4"
                        // gives "abc.mp4", which is then hashed into the local name.
                        String fileName = key_url.substring(key_url.lastIndexOf('/') + 1, key_url.length());
                        String fileNameFinal = HootUtils.getMD5Name(typeFolder, fileName, extension);
                        File fileReference = new File(HootController.getInstance().getDataFolder(), fileNameFinal);
                        HLog.d(TAG, "onClick: " + fileReference.getAbsolutePath());

                        // Downloads from the media bucket only when the file is not already in the
                        // data folder. Otherwise the user is told it already exists.
                        if (!fileReference.exists()) {
                            downloadService(frames.get(selectedHootPosition).getFile().getFile_key(), type, fileReference);
                        } else {
                            HootUtils.showToast(getActivity(), type.contains("image") ? " " + getString(R.string.error_image_exist) : " " + getString(R.string.error_video_exist));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.button_save:
                pauseVideoIfPlaying();
                if (!HootUtils.isNetworkAvailable(getActivity())) {
                    return;
                }
                // Disabled at once so repeated taps cannot start a second save while this one is
                // decided.
                HootUtils.enableDisableView(v, false);
                // A frame still uploading blocks saving, and the user is shown an alert instead.
                if (isAnyUploadPending()) {
                    DialogUtils.createDialog(getActivity(),
                            getActivity().getString(R.string.alert_upload_progress),
                            getActivity().getString(R.string.alert_upload_progress_message),
                            R.drawable.hoot_ico, false,
                            getActivity().getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }, true, null, null, false, "", null).show();
                } else {
                    int hootTotalTime = getHootTotalTime();
                    HLog.d(TAG, " Hoot Size" + hootTotalTime + " Time" + HootUtils.convertHootTimeInMinSecHours(HOOT_MAX_TIME_INSEC));
                    // The total is in milliseconds, and the limit allows up to 999 ms over the
                    // whole-second maximum. With a 60 second maximum, 60999 ms passes and 61000 ms
                    // shows the limit alert.
                    if (hootTotalTime > (HOOT_MAX_TIME_INSEC * 1000 + 999)) {
                        showHootLimitAlert();
                    } else {
                        // Edit mode saves straight to the server. A new hoot instead hands the
                        // request and the deletion keys to the next view through
                        // OpenNewHootViewEvent.
                        if (((ShootHootActivity) getActivity()).isInEditMode()) {
                            loadingDialog.showLoadingDialog();
                            saveHoot();
                        } else {
                            HootUtils.enableDisableView(v, true);
                            EventBus.getDefault().post(new AbstractCameraActivity.OpenNewHootViewEvent(createHootRequest(), hootsItemToDelete));
                        }
                    }
                }
                break;

            case R.id.buttonBack:
                backButtonClick();
                break;

            // Editing needs the frame to be uploaded. A title image reopens the detail editor, and
            // other frames are prepared as local files for the filter screen.
            case R.id.fab_edit:
                if (frames.get(selectedHootPosition).isUploaded()) {
                    if (isTitleImage()) {
                        openEditDetailView();
                    } else {
                        if (hootItemVideoView.isPlaying()) {
                            imgPlayHootItem.setImageResource(R.drawable.play_hoot);
                            hootItemVideoView.pause();
                        }
                        // Pauses playback first, so the video does not keep playing behind the
                        // preparing dialog and the filter screen.
                        checkFileToDownloadAndEdit();
                    }
                } else {
                    HootUtils.showToast(getActivity(), getString(R.string.please_wait_creating_item));
                }
                break;

            case R.id.fab_delete:
                deleteHootItem();
                break;

            // The camera view is opened by posting an event. The host activity switches views, and
            // new frames come back through OnDataFilteredEvent.
            case R.id.imgAddHootItem:
                pauseVideoIfPlaying();
                enableDisableSaveBtn();
                EventBus.getDefault().post(new AbstractCameraActivity.OpenCameraViewEvent());
                break;

            // Playback is paused before the picker opens. Picked media return through
            // onActivityResult with request code 2000.
            case R.id.imgGalleryButton:
                pauseVideoIfPlaying();
                dispatchMultiGalleryImageIntent();
                break;

            case R.id.tvHootTitle:
                openEditDetailView();
                break;
        }
    }

    /**
     * Only in edit mode. The editor receives a freshly built request, and building it also
     * reassigns every frame's transition.
     */
    private void openEditDetailView() {
        if (((ShootHootActivity) getActivity()).isInEditMode()) {
            Intent intent = new Intent(getActivity(), EditHootDetailActivity.class);
            intent.putExtra(HootConstants.EDITHOOTDETAIL_HOOTDATA, createHootRequest());
            startActivity(intent);
        }
    }

    /**
     * Produces a local file for the selected frame and opens the filter screen on it. The
     * preparing dialog is dismissed on every path, including the catch. On the download path the
     * transfer listener dismisses it.
     */
    private void checkFileToDownloadAndEdit() {
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Preparing...");
        dialog.setCancelable(false);
        dialog.show();
        try {
            String finalUrl = HootUtils.pickUriOrUrl(frames.get(selectedHootPosition).getFile().getFile_local_uri(),
                    frames.get(selectedHootPosition).getFile().getFile_url());
            HLog.d(TAG, finalUrl);

            String type = frames.get(selectedHootPosition).getItem_type();
            // When pickUriOrUrl returned the local URI, the file is already on the device and is
            // opened directly.
            if (finalUrl.equalsIgnoreCase(frames.get(selectedHootPosition).getFile().getFile_local_uri())) {
                dialog.dismiss();
                openFilterScreen(new File(finalUrl), type);
            } else {
                String url = frames.get(selectedHootPosition).getFile().getFile_url() == null ?
                        "" : frames.get(selectedHootPosition).getFile().getFile_url();
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);

                if (extension == null) {
                    extension = url.substring(url.lastIndexOf('.')) + 1;
                }
                String key_url = frames.get(selectedHootPosition).getFile().getFile_key();
                String fileName = key_url.substring(key_url.lastIndexOf('/') + 1, key_url.length());

                // Images and videos are cached in separate edit folders, under an MD5-based name
                // built from the key's file name and its extension.
                String directory = type.contains("image") ?
                        HootController.getInstance().getImageEditPath() : HootController.getInstance().getVideoEditPath();

                File downloadedFile = new File(directory, HootUtils.getMD5Name(type.contains("image") ? "image" : "video", fileName, extension));

                if (!downloadedFile.exists()) {
                    // A file URL that names the shared bucket is downloaded from that bucket
                    // instead of the media bucket.
                    boolean isFromSharedBucket = url.contains("example-shared-bucket");
                    beginDownload(dialog, type, frames.get(selectedHootPosition).getFile().getFile_key(), downloadedFile, isFromSharedBucket);

                } else {
                    dialog.dismiss();
                    openFilterScreen(downloadedFile, type);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    public void beginDownload(final ProgressDialog dialog, final String fileType, String url, final File file, boolean isFromSharedBucket) {
        if (url != null) {
            String bucketType;
            // Only two buckets are possible here, picked by the caller's flag.
            if (isFromSharedBucket)
                bucketType = "example-shared-bucket";
            else bucketType = "example-media-bucket";

            S3Utility.getTransferUtility(getActivity(), S3Utility.getS3Client(getActivity()))
                    .download(bucketType,
                            url,
                            file)
                    .setTransferListener(new TransferListener() {
                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            HLog.d(TAG, "onStateChanged: " + id + ", " + state);
                            // Completion opens the filter screen on the downloaded file. Failure
                            // only shows a toast, so the user stays on the timeline.
                            if (state.equals(TransferState.COMPLETED)) {
                                dialog.dismiss();
                                openFilterScreen(file, fileType);
                            } else if (state.equals(TransferState.FAILED)) {
                                dialog.dismiss();
                                HootUtils.showToastInBackground(getActivity(), "Download Failed");
                            }
                        }

                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                        }

                        // A transfer error only dismisses the dialog and logs. Any user message
                        // comes from the FAILED state in onStateChanged.
                        @Override
                        public void onError(int id, Exception ex) {
                            HLog.e(TAG, "onError: " + id, ex);
                            dialog.dismiss();
                        }
                    });

        } else {
            // A null key starts no transfer. Only the failure message is shown, and the dialog
            // passed in is not dismissed on this path.
            String message = fileType.contains("image") ? "Image downloaded failed " : "Video downloaded failed ";
            HootUtils.showToastInBackground(getActivity(), message);

        }
    }

    private void openFilterScreen(File downloadedFile, String type) {
        HootMedia hootMedia = new HootMedia();
        hootMedia.setFilePath(downloadedFile.getAbsolutePath());
        hootMedia.setType(type);
        hootMedia.setFromScreen(TAG);
        // The index travels with the media, so onFilterApplied can replace the same frame even
        // after the selection changes.
        startActivity(new Intent(getActivity(), FilterActivity.class).putExtra("DATA", hootMedia).putExtra("INDEX", selectedHootPosition));
    }

    /**
     * Looks up a drawable named "bg" plus the number, for example 3 gives "bg3". getIdentifier
     * returns 0 when no such drawable exists.
     */
    private int getRandomImage(int randomNumber) {
        String imageName = "bg" + randomNumber;
        int resId = getResources().
                getIdentifier(imageName, "drawable", getActivity().getPackageName());
        return resId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHootDetailChanged(final DetailChangedEvent event) {
        HLog.d(TAG, "Hoot Name: " + event.getHootTitle() + "\n"
                + "Hoot Desc: " + event.getHootDesc() + "\n"
                + "Hoot Audio Id: " + event.getHootAudioId() + "\n"
                + "Hoot Start Date: " + event.getHootStartDate() + "\n"
                + "Hoot Title Image Changed: " + event.isAddImage() + "\n"
                + "Random Number: " + event.getRandomNumber());

        // The work is delayed by 100 ms on the main looper even though the subscriber already runs
        // on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                tvHootTitle.setText(event.getHootTitle());
                // The event writes into bean, so it must only arrive in edit mode, where bean is
                // set.
                bean.setHoot_name(event.getHootTitle());
                bean.setHoot_description(event.getHootDesc());
                bean.setAudio_id(event.getHootAudioId());
                bean.setHoot_start_datetime(event.getHootStartDate());
                // Keeps the audio or date change flag, which makes enableDisableSaveBtn enable
                // save while it is set.
                isAudioDateChanged = event.isAudioDateChanged();

                if (event.isAddImage()) {
                    // A position of -1 means the hoot already has a title slide. The first title
                    // frame found is replaced in place, and the loop stops there. If no title
                    // frame exists, nothing is created.
                    if (event.getPosition() == -1) {
                        int i = 0;
                        for (i = 0; i < frames.size(); i++) {
                            ItemsBean itItemsBean = frames.get(i);
                            if (itItemsBean.isTitleImage()) {
                                Bitmap bitmap = ImageUtils.getFirstSlideImageBitmap(getActivity(),
                                        getRandomImage(event.getRandomNumber())
                                        , event.getHootTitle());
                                // Once the new slide is written, the replaced files are queued as
                                // S3 keys by stripping the bucket URL prefix. The file key is not
                                // queued when its URL equals the hoot preview URL.
                                if (createFirstSlideToBeUploaded(true, i, bitmap)) {
                                    hootsItemToDelete.add(itItemsBean.getThumbnail().getThumbnail_url().replace("https://example-media-bucket.example/", ""));
                                    if (!HootUtils.isNullOrEmptyString(HOOT_PREVIEW_URL).equals(itItemsBean.getFile().getFile_url()))
                                        hootsItemToDelete.add(itItemsBean.getFile().getFile_url().replace("https://example-media-bucket.example/", ""));
                                }
                                return;
                            }
                        }
                        return;
                    } else {
                        // Any other position inserts a new title slide at index 0, ahead of all
                        // frames.
                        Bitmap bitmap = ImageUtils.getFirstSlideImageBitmap(getActivity(),
                                getRandomImage(event.getRandomNumber())
                                , event.getHootTitle());
                        createFirstSlideToBeUploaded(false, 0, bitmap);
                    }
                } else if (event.isRemoveImage()) {
                    // With -1 the first title frame is deleted. Otherwise the frame at index 0 is
                    // deleted, whatever it is.
                    if (event.getPosition() == -1) {
                        for (int i = 0; i < frames.size(); i++) {
                            if (frames.get(i).isTitleImage()) {
                                onItemDelete(i);
                                return;
                            }
                        }
                        return;
                    } else {
                        onItemDelete(0);
                    }
                } else {
                    // When neither an image add nor an image remove is requested, only text
                    // details changed, so save is enabled directly.
                    HootUtils.enableDisableView(button_save, true);
                }
            }
        };
        mainHandler.postDelayed(myRunnable, 100);
    }

    /**
     * Writes the title bitmap as a JPEG at quality 100 and turns it into a title-image frame.
     * position is always a digit string here, so the slide replaces that index when isReplace is
     * set and is inserted there otherwise; it is never appended. A write failure is logged and
     * nothing is created. Returns whether the slide was created.
     */
    private boolean createFirstSlideToBeUploaded(boolean isReplace, int position, Bitmap bitmap) {
        File pictureFile = HootUtils.getOutputMediaFile(getActivity());
        if (pictureFile == null) {
            HLog.d(TAG, "Error creating media file, check storage permissions: ");
            return false;
        }
        try {
            // A quality-100 JPEG keeps the generated title text sharp. The file path then becomes
            // the new frame's local file.
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            HLog.d(TAG, "File not found: " + e.getMessage());
            return false;
        } catch (IOException e) {
            HLog.d(TAG, "Error accessing file: " + e.getMessage());
            return false;
        }

        // The slide is flagged both as a changed frame and as a title image. Because it is flagged
        // as changed, enableDisableSaveBtn can enable save for it.
        CheckIsValidHootItem(isReplace, true, true, String.valueOf(position), HootConstants.HOOT_TYPE_IMAGE_MIME, pictureFile.getAbsolutePath());
        // Reselects the slide's index, which resets the selection flags and shows it in the
        // preview.
        updateFramesAndView(false, position);
        HLog.d(TAG, "Save Button State: " + checkItemUploadedQueue());
        // Save is enabled only when no frame added in this session is still waiting for its
        // upload.
        HootUtils.enableDisableView(button_save, checkItemUploadedQueue() != true);
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterApplied(FilterEvent event) {
        HootMedia hootMedia = event.getHootMedia();
        // Only filter results that started on this screen are handled. Results from other screens
        // carry a different fromScreen.
        if (hootMedia.getFromScreen().equalsIgnoreCase(TAG)) {
            int index = event.getIndex();
            stopVideoPlayBack();
            // The frame at the returned index is about to be replaced, so its remote thumbnail,
            // file and, for videos, preview are queued for deletion first. The file and preview
            // are skipped when they equal the hoot's preview URL.
            ItemsBean itItemsBean = frames.get(index);
            hootsItemToDelete.add(itItemsBean.getThumbnail().getThumbnail_url().replace("https://example-media-bucket.example/", ""));
            if (!HootUtils.isNullOrEmptyString(HOOT_PREVIEW_URL).equals(itItemsBean.getFile().getFile_url()))
                hootsItemToDelete.add(itItemsBean.getFile().getFile_url().replace("https://example-media-bucket.example/", ""));
            if (itItemsBean.getItem_type().contains("video"))
                if (!HootUtils.isNullOrEmptyString(HOOT_PREVIEW_URL).equals(itItemsBean.getPreview().getPreview_url()))
                    hootsItemToDelete.add(itItemsBean.getPreview().getPreview_url().replace("https://example-media-bucket.example/", ""));
            HootUtils.enableDisableView(button_save, checkItemUploadedQueue() != true);
            // The filtered file replaces the frame at the same index, marked as changed and not as
            // a title image.
            CheckIsValidHootItem(true, true, false, String.valueOf(index), hootMedia.getType(), hootMedia.getFilePath());
            updateFramesAndView(false, index);
        }
    }

    public void downloadService(String key, final String type, final File file) {
        HLog.d(TAG, "onStartCommand: " + file.getAbsolutePath());
        final LoadingDialog downloadDialog = new LoadingDialog(getActivity(), false);
        downloadDialog.showLoadingDialog();
        // Saves a copy of the remote file into the data folder for the user. The loading dialog is
        // hidden on completion, on failure and on error.
        S3Utility.getTransferUtility(getActivity(), S3Utility.getS3Client(getActivity()))
                .download("example-media-bucket",
                        key,
                        file)
                .setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        HLog.d(TAG, "onStateChanged: " + id + ", " + state);
                        if (state.equals(TransferState.COMPLETED)) {
                            downloadDialog.hideLoadingDialog();
                            String message = type.contains("image") ? "Image downloaded successfully " + file.getAbsolutePath() : "Video downloaded successfully " + file.getAbsolutePath();
                            HootUtils.showToastInBackground(getActivity(), message);
                        } else if (state.equals(TransferState.FAILED)) {
                            downloadDialog.hideLoadingDialog();
                            HootUtils.showToastInBackground(getActivity(), "Download Failed");
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        HLog.e(TAG, "onError: " + id, ex);
                        downloadDialog.hideLoadingDialog();
                        HootUtils.showToastInBackground(getActivity(), "Download Failed");

                    }
                });
    }

    public void backButtonClick() {
        pauseVideoIfPlaying();
        // Unsaved new frames or queued deletions trigger the discard prompt. Otherwise the
        // activity closes without asking.
        if (checkIsAnyChangeDetected()) {
            showBackPrompt();
        } else {
            getActivity().finish();
        }
    }

    private void pauseVideoIfPlaying() {
        if (hootItemVideoView.isPlaying()) {
            imgPlayHootItem.setImageResource(R.drawable.play_hoot);
            hootItemVideoView.pause();
        }
    }

    private void setSecureImage(String key, final ImageView imageView) {
        imageProgressBar.setVisibility(View.VISIBLE);
        // Asks for a presigned URL for the key and loads it with Glide. The spinner shown here is
        // hidden by the Glide listener on success or failure.
        new GeneratePreSignedUrl(getActivity(), key, new PreSignedUrlCallBackResponse() {
            @Override
            public void onSuccess(String url) {
                Glide.with(getActivity())
                        .load(new GlideUrlNoToken(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<GlideUrlNoToken, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, GlideUrlNoToken url, Target<GlideDrawable> target, boolean b) {
                                HLog.d(TAG, "Exception:" + url.getCacheKey());
                                imageProgressBar.setVisibility(View.GONE);
                                // Returning false lets Glide handle the result normally, so the
                                // error or the image is still applied to the view.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable glideDrawable, GlideUrlNoToken url,
                                                           Target<GlideDrawable> target, boolean b, boolean b1) {
                                HLog.d(TAG, "playImage GeneratePreSignedUrl onResourceReady: " + url.getCacheKey());
                                imageProgressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }

            @Override
            public void onFailure() {
            }
        }).execute();
    }

    /**
     * The same loading path without a presigned URL. The spinner is hidden whichever way the
     * request ends.
     */
    public void directImageLoad(String url, ImageView imageView) {
        Glide.with(getActivity())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String url, Target<GlideDrawable> target, boolean b) {
                        imageProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String url,
                                                   Target<GlideDrawable> target, boolean b, boolean b1) {
                        imageProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }


    @Override
    public void onItemSelected(int position, String packageFile, String type, boolean isEditedFile, boolean isSecure) {
        HLog.d(TAG, "onItemSelected: " + position);
        // Called by the adapter on a tap and by updateFramesAndView. Playback is stopped before
        // the new frame is shown, so the old video does not keep playing.
        enableDisableDownloadBtn();
        selectedHootPosition = position;
        stopVideoPlayBack();
        // An empty packageFile hides the whole preview. Save is then enabled only if any frames
        // remain.
        if (!HootUtils.isNullOrEmpty(packageFile)) {
            if (type.contains("image")) {
                // A frame from the saved hoot prefers its local file if it still exists, then a
                // presigned load, then a direct load of the URL.
                if (isEditedFile) {
                    String fileLocalUri = frames.get(selectedHootPosition).getFile().getFile_local_uri();
                    if (HootUtils.isUriExist(fileLocalUri)) {
                        hootItemFullImage.setImageURI(new Uri.Builder().scheme("file").path(String.valueOf(fileLocalUri)).build());
                    } else if (isSecure) {
                        setSecureImage(packageFile, hootItemFullImage);
                    } else {
                        ImageUtils.setImageGlide(getActivity(), packageFile, hootItemFullImage);
                    }
                } else if (SessionManager.getInstance(getActivity()).getUser().getData().getSettings().get(0).getPhotos_videos_album() == 0 && frames.get(selectedHootPosition).isUploaded()) {
                    String fileLocalUri = frames.get(selectedHootPosition).getFile().getFile_local_uri();
                    if (HootUtils.isUriExist(fileLocalUri)) {
                        hootItemFullImage.setImageURI(new Uri.Builder().scheme("file").path(String.valueOf(fileLocalUri)).build());
                    } else if (isSecure) {
                        setSecureImage(packageFile, hootItemFullImage);
                    } else {
                        ImageUtils.setImageGlide(getActivity(), packageFile, hootItemFullImage);
                    }
                } else {
                    // In every other case packageFile is a local path and is shown as a file URI.
                    hootItemFullImage.setImageURI(new Uri.Builder().scheme("file").path(packageFile).build());
                }
                hootItemFullImage.setVisibility(View.VISIBLE);
                hootImageLayout.setVisibility(View.VISIBLE);
                hootVideoViewRL.setVisibility(View.GONE);
                fab_edit.setIcon(R.drawable.ic_floating_edit);
            } else if (type.contains("video")) {
                hootItemFullImage.setVisibility(View.GONE);
                hootImageLayout.setVisibility(View.GONE);
                hootVideoViewRL.setVisibility(View.VISIBLE);
                fab_edit.setIcon(R.drawable.ic_floating_crop);
                HootUtils.enableDisableView(imgPlayHootItem, false);
                stopVideoPlayBack();
                String fileLocalUri = frames.get(selectedHootPosition).getFile().getFile_local_uri();
                String mainUrl = frames.get(selectedHootPosition).getFile().getFile_url();
                // Source order: the local file, then the proxy URL when the proxy already has the
                // video cached, then, online only, a presigned or direct remote URL.
                if (HootUtils.isUriExist(fileLocalUri)) {
                    hootItemVideoView.setVideoURI(Uri.parse(fileLocalUri));
                    // The URI is kept in the view's tag so onCompletion can reload the same
                    // source.
                    hootItemVideoView.setTag(Uri.parse(fileLocalUri));
                } else {
                    String proxyUrl = proxyCacheServer.getProxyUrl(mainUrl);
                    Uri videoUri = Uri.parse(proxyUrl);
                    if (proxyCacheServer.isCached(mainUrl)) {
                        HLog.d(TAG, "Video is in cache" + videoUri);
                        hootItemVideoView.setVideoURI(videoUri);
                        hootItemVideoView.setTag(videoUri);
                    } else if (HootUtils.isNetworkAvailable(getActivity())) {
                        // Registers for cache progress on the remote URL. onCacheAvailable
                        // unregisters once the file is complete.
                        proxyCacheServer.registerCacheListener(this, mainUrl);
                        if (isSecure) {
                            new GeneratePreSignedUrl(getActivity(), String.valueOf(mainUrl), new PreSignedUrlCallBackResponse() {
                                @Override
                                public void onSuccess(String url) {
                                    hootItemVideoView.setVideoURI(Uri.parse(url));
                                    hootItemVideoView.setTag(Uri.parse(url));
                                }

                                @Override
                                public void onFailure() {
                                }
                            }).execute();
                        } else {
                            hootItemVideoView.setVideoURI(Uri.parse(mainUrl));
                            hootItemVideoView.setTag(Uri.parse(mainUrl));
                        }
                    }
                }
                // Stores under ITEM_ISEDIT whether the selected video came from the saved hoot.
                HootPref.setApplicationPreferencesBooleanValue(getActivity(), "ITEM_ISEDIT", isEditedFile);
            }
        } else {
            hootItemFullImage.setVisibility(View.GONE);
            hootVideoViewRL.setVisibility(View.GONE);
            hootImageLayout.setVisibility(View.GONE);
            HootUtils.enableDisableView(button_save, frames.size() == 0 ? false : true);
        }
    }

    /**
     * An uploaded frame is simply deleted. Otherwise the batch request stored for this frame is
     * cancelled. If none is stored, the lookup throws and the catch removes the frame the same
     * way.
     */
    @Override
    public void onItemUploadCancel(int position) {
        // Playback is stopped first, because the frame being shown may be the one removed.
        HLog.d(TAG, "onItemUploadCancel: " + position);
        stopVideoPlayBack();
        if (frames.get(position).isUploaded()) {
            onItemDelete(position);
        } else {
            try {
                s3UploadBatchRequests.get(frames.get(position)).cancelS3BatchRequest();
                frames.remove(position);
                hootFramesAdapter.notifyItemRemoved(position);
                // The selection moves to the previous frame, for example cancelling index 3
                // selects 2, and index 0 stays 0.
                updateFramesAndView(false, Math.max(position - 1, 0));
                showTotalAndCurrentAddedItemTime();
            } catch (Exception e) {
                e.printStackTrace();
                frames.remove(position);
                hootFramesAdapter.notifyItemRemoved(position);
                updateFramesAndView(false, Math.max(position - 1, 0));
                showTotalAndCurrentAddedItemTime();
                Crashlytics.logException(e);
            }
            // Recomputes save after the removal, since the cancelled frame may have been the only
            // pending one.
            enableDisableSaveBtn();
        }
    }

    private void stopVideoPlayBack() {
        hootItemVideoView.stopPlayback();
        // The spinner stays visible until onPrepared or a buffering end hides it.
        videoProgressBar.setVisibility(View.VISIBLE);
        imgPlayHootItem.setImageResource(R.drawable.play_hoot);
    }

    @Override
    public void onItemDelete(int position) {
        try {
            int pos = position;
            stopVideoPlayBack();
            ItemsBean itItemsBean = frames.get(pos);
            // Only non-empty remote URLs are queued. A frame added in this session and never
            // uploaded leaves nothing on S3.
            if (itItemsBean.getThumbnail() != null && !HootUtils.isNullOrEmpty(itItemsBean.getThumbnail().getThumbnail_url()))
                hootsItemToDelete.add(itItemsBean.getThumbnail().getThumbnail_url().replace("https://example-media-bucket.example/", ""));
            // The file key is skipped when the file URL equals the hoot's preview URL, so the
            // cover used by the saved hoot is not queued.
            if (!HootUtils.isNullOrEmptyString(HOOT_PREVIEW_URL).equals(itItemsBean.getFile().getFile_url())) {
                if (!HootUtils.isNullOrEmpty(itItemsBean.getFile().getFile_url()))
                    hootsItemToDelete.add(itItemsBean.getFile().getFile_url().replace("https://example-media-bucket.example/", ""));
            }
            // Only videos have a separate preview file. An image's preview URL is its file URL,
            // which the previous check already covers.
            if (itItemsBean.getItem_type().contains("video"))
                if (itItemsBean.getPreview() != null && !HootUtils.isNullOrEmptyString(HOOT_PREVIEW_URL).equals(itItemsBean.getPreview()
                        .getPreview_url())) {
                    if (!HootUtils.isNullOrEmpty(itItemsBean.getPreview().getPreview_url()))
                        hootsItemToDelete.add(itItemsBean.getPreview().getPreview_url().replace("https://example-media-bucket.example/", ""));
                }
            // Removes by object, then reports the removal at the original index.
            frames.remove(itItemsBean);
            hootFramesAdapter.notifyItemRemoved(pos);
            HootUtils.enableDisableView(button_save, checkItemUploadedQueue() != true);
            showTotalAndCurrentAddedItemTime();
            // The previous frame becomes selected. Deleting index 0 keeps 0, so the frame that
            // moved into first place is shown. For example, deleting 0 from a, b, c selects b.
            if (pos != 0)
                pos--;
            else if (frames.size() <= 1)
                pos = 0;

            HLog.d(TAG, "Focus Position: " + pos);
            selectedHootPosition = pos;
            // When the list is now empty, updateFramesAndView posts OpenCameraViewEvent, which
            // returns the user to the camera.
            updateFramesAndView(false, pos);
            enableDisableSaveBtn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemRetry(int position) {
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        if (frames.size() > 0) {
            for (int i = 0; i < frames.size(); i++) {
                // Only the frame at the given index is retried. It is re-uploaded, marked as
                // clicked and cleared of its failed flag. Offline, nothing changes.
                if (i == position) {
                    uploadHootItemToS3(i, frames.get(i));
                    // The row is refreshed so the adapter can swap the retry control for progress.
                    frames.get(i).setUploadClick(1);
                    frames.get(i).setUploadFailed(false);
                    hootFramesAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    private void showHootLimitAlert() {
        if (getActivity().isFinishing()) {
            return;
        }
        DialogUtils.createDialog(getActivity(), getActivity().getString(R.string.alert_hoot_max_limit_title), getActivity().getString(R.string.alert_hoot_max_limit_message)
                        + " " + HootUtils.convertHootTimeInMinSecHours(HOOT_MAX_TIME_INSEC) + "." + getActivity().getString(R.string.alert_hoot_max_limit_message_continue),
                R.drawable.hoot_ico, false, getActivity().getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, true, null, null, false, "", null).show();
    }

    private void enableDisableDownloadBtn() {
        RegisterUserResponse loggedInUser = HootUtils.getUser(getActivity());
        if (loggedInUser != null) {
            // The download button is shown only when the photos_videos_album setting of the first
            // settings entry is 0. With no user stored, visibility is left unchanged.
            if (loggedInUser.getData().getSettings().get(0).getPhotos_videos_album() == 0) {
                imgDownloadButton.setVisibility(View.VISIBLE);
            } else {
                imgDownloadButton.setVisibility(View.GONE);
            }
        }
    }

    private void showDefaultLastFrameHootItem() {
        if (frames.size() > 0) {
            int position = frames.size() - 1;
            // Used after edit-mode load. It selects the last frame, marks it selected and scrolls
            // the strip to it.
            selectedHootPosition = position;
            frames.get(position).setFrameSelected(true);
            recyclerViewHootFrames.getLayoutManager().scrollToPosition(position);
            String type = frames.get(position).getItem_type();
            // The signed-URL flag decides whether a remote image or video is opened through a
            // presigned URL.
            boolean isSecure = frames.get(position).getFile().isSignedUrl();
            if (type.contains("image")) {
                String fileLocalUri = frames.get(position).getFile().getFile_local_uri();
                // Same preference order as onItemSelected: the existing local file, then a
                // presigned load, then a direct Glide load.
                if (HootUtils.isUriExist(fileLocalUri)) {
                    hootItemFullImage.setImageURI(new Uri.Builder().scheme("file").path(String.valueOf(fileLocalUri)).build());
                } else if (isSecure) {
                    setSecureImage(frames.get(position).getFile().getFile_url(), hootItemFullImage);
                } else {
                    ImageUtils.setImageGlide(getActivity(), frames.get(position).getFile().getFile_url(), hootItemFullImage);
                }
                hootItemFullImage.setVisibility(View.VISIBLE);
                hootImageLayout.setVisibility(View.VISIBLE);
                hootVideoViewRL.setVisibility(View.GONE);
                fab_edit.setIcon(R.drawable.ic_floating_edit);
            } else {
                hootItemFullImage.setVisibility(View.GONE);
                hootImageLayout.setVisibility(View.GONE);
                hootVideoViewRL.setVisibility(View.VISIBLE);
                videoProgressBar.setVisibility(View.VISIBLE);
                String mainUrl = frames.get(position).getFile().getFile_url();
                String proxyUrl = proxyCacheServer.getProxyUrl(mainUrl);
                Uri videoUri = Uri.parse(proxyUrl);
                String fileLocalUri = frames.get(position).getFile().getFile_local_uri();
                // Video sources are tried as local file, then cached proxy URL, then, when online,
                // a remote URL, with the cache listener registered for that URL.
                if (HootUtils.isUriExist(fileLocalUri)) {
                    hootItemVideoView.setVideoURI(Uri.parse(fileLocalUri));
                    hootItemVideoView.setTag(Uri.parse(fileLocalUri));
                } else if (proxyCacheServer.isCached(mainUrl)) {
                    HLog.d(TAG, "Video is in cache" + videoUri);
                    hootItemVideoView.setVideoURI(videoUri);
                    hootItemVideoView.setTag(videoUri);
                } else if (HootUtils.isNetworkAvailable(getActivity())) {
                    proxyCacheServer.registerCacheListener(this, mainUrl);
                    if (isSecure) {
                        new GeneratePreSignedUrl(getActivity(), mainUrl, new PreSignedUrlCallBackResponse() {
                            @Override
                            public void onSuccess(String url) {
                                hootItemVideoView.setVideoURI(Uri.parse(url));
                                hootItemVideoView.setTag(Uri.parse(url));
                            }

                            @Override
                            public void onFailure() {
                            }
                        }).execute();
                    } else {
                        hootItemVideoView.setVideoURI(Uri.parse(mainUrl));
                        hootItemVideoView.setTag(Uri.parse(mainUrl));
                    }
                }
                // The play button is shown but stays disabled until onPrepared.
                imgPlayHootItem.setVisibility(View.VISIBLE);
                fab_edit.setIcon(R.drawable.ic_floating_crop);
            }
        }
    }

    /**
     * Shows a just-created frame from its local file, before any upload exists. An empty list
     * leaves the preview unchanged.
     */
    private void showFrameFromLocalURI(int position) {
        if (frames.size() > 0) {
            if (frames.get(position).getItem_type().contains("image")) {
                hootItemFullImage.setImageURI(new Uri.Builder().scheme("file").path(frames.get(position).getFile().getFile_local_uri()).build());
                hootItemFullImage.setVisibility(View.VISIBLE);
                hootImageLayout.setVisibility(View.VISIBLE);
                hootVideoViewRL.setVisibility(View.GONE);
                fab_edit.setIcon(R.drawable.ic_floating_edit);
            } else {
                hootItemFullImage.setVisibility(View.GONE);
                hootImageLayout.setVisibility(View.GONE);
                hootVideoViewRL.setVisibility(View.VISIBLE);
                hootItemVideoView.setVideoURI(Uri.parse(frames.get(position).getFile().getFile_local_uri()));
                hootItemVideoView.setTag(Uri.parse(frames.get(position).getFile().getFile_local_uri()));
                imgPlayHootItem.setVisibility(View.VISIBLE);
                fab_edit.setIcon(R.drawable.ic_floating_crop);
            }
        }
    }

    /**
     * Allows up to 10 images or videos at once. Videos are limited to
     * HOOT_VIDEO_MAX_DURATION_INSEC, which holds milliseconds. Request code 2000 must match
     * onActivityResult.
     */
    private void dispatchMultiGalleryImageIntent() {
        GalleryPicker.create(this)
                .setShowVideos(true)
                .type("image_video")
                .limit(10)
                .setMultiselection(true)
                .videoMaxDuration(HOOT_VIDEO_MAX_DURATION_INSEC)
                .start(2000);
    }

    private void saveHoot() {
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        // SaveHootCall is built on a background executor. Its callbacks update views, hide the
        // dialog and finish the activity.
        HootExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                new SaveHootCall(getActivity(), createHootRequest(), new SaveHootCall.CallBackResponse() {
                    @Override
                    public void onSuccess(Response<CreateHootResponse> response) {
                        // S3 deletions are started only after the server accepts the saved hoot,
                        // so a failed save keeps every old file.
                        if (hootsItemToDelete.size() > 0)
                            deleteHootItemFromS3(hootsItemToDelete);
                        // The server's returned hoot is cached as the user's last hoot before the
                        // screen closes.
                        MyLastHoot.getInstance().setHoot(getActivity(), response.body().getData());
                        HootUtils.enableDisableView(button_save, true);
                        loadingDialog.hideLoadingDialog();
                        // Result 2 is posted in CloseCameraEvent, and then the activity finishes.
                        finishActivity(2);
                    }

                    @Override
                    public void onFailure() {
                        // Returns early when the activity is gone, so a failure arriving after
                        // leaving the screen does not touch its views.
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        // Save is disabled here, but unBlockOptionsOnErrorSaveAndUpload then
                        // re-enables it and the add button, so the user can retry.
                        HootUtils.enableDisableView(button_save, false);
                        loadingDialog.hideLoadingDialog();
                        unBlockOptionsOnErrorSaveAndUpload(true);
                    }
                });
            }
        });
    }

    private CreateHootRequest createHootRequest() {

        for (int i = 0; i < frames.size(); i++) {
            HLog.d(TAG, "Index is: " + i);
            ItemsBean itItemsBean = frames.get(i);
            // Transitions are reassigned by position, overwriting the random ones set at creation.
            // The first frame gets none, videos always get "FI", and an image at index i gets
            // animationNames[(i - 1) % 3]. For example, image, image, video, image, image becomes
            // "", "FI", "FI", "ZO", "FI".
            if (i == 0) {
                itItemsBean.setTransition("");
            } else if (itItemsBean.getItem_type().contains("image")) {
                int indexAnim = (i - 1) % animationNames.length;
                itItemsBean.setTransition(animationNames[indexAnim]);
            } else
                itItemsBean.setTransition("FI");
            frames.set(i, itItemsBean);
        }

        CreateHootRequest request = new CreateHootRequest();
        // Edit mode carries over the id, start date, audio, name, description and published flag
        // from bean. A new hoot gets an empty start date.
        if (((ShootHootActivity) getActivity()).isInEditMode()) {
            request.set_Id(bean.get_Id());
            request.setHoot_start_datetime(bean.getHoot_start_datetime());
            request.setAudio_id(bean.getAudio_id());
            request.setHoot_name(bean.getHoot_name());
            request.setHoot_description(bean.getHoot_description());
            request.setIsPublished(bean.isIsPublished());
        } else {
            request.setHoot_start_datetime("");
        }

        request.setAdmin(HootUtils.getUser(getActivity()).getData().isAdmin());
        request.setUserId(HootUtils.getUser(getActivity()).getData().get_Id());
        // The total is computed by HootUtils from the frames. The items are the live frames list
        // itself, so later edits to frames also change this request.
        request.setTotal_hoot_time(HootUtils.calculateHootSizeInSec(frames));
        request.setIsActive(true);
        request.setItems(frames);
        // Building the file info reads frames.get(0), so frames must not be empty when a request
        // is built.
        request.setFileinfo(createSequentialDataForHootVideo());
        return request;
    }

    private SequentialDataForHootVideo createSequentialDataForHootVideo() {
        SequentialDataForHootVideo hootVideo = new SequentialDataForHootVideo();
        String audioUrl="";
        // The audio URL is found by matching bean's audio id against the app config audio list. A
        // new hoot, or an id that matches nothing, sends an empty string.
        if (((ShootHootActivity) getActivity()).isInEditMode() && bean.getAudio_id() != null)
        for (AppConfigResponse.AppInfoBean.AudioFilesBean file_bean : HootController.getInstance().getAudioFilesBeanList()) {
            if (file_bean.get_id() != null)
            if (file_bean.get_id().equals(bean.getAudio_id())) {
                audioUrl = file_bean.getFile_url();
                break;
            }
        }
        hootVideo.setAudio(audioUrl);
        // With a title slide first and a second frame present, the second frame's preview becomes
        // the hoot preview. Otherwise the first frame's preview is used.
        hootVideo.setHoot_preview_url(frames.get(0).isTitleImage() ? frames.size() > 1 ? frames.get(1).getPreview().getPreview_url() : frames.get(0).getPreview().getPreview_url() : frames.get(0).getPreview().getPreview_url());
        hootVideo.setData(createJsonObjectData(frames));
        return hootVideo;
    }

    private List<SequentialDataForHootVideo.DataBean> createJsonObjectData(List<ItemsBean> frames) {
        List<SequentialDataForHootVideo.DataBean> dataBeans = new ArrayList<>();
        SequentialDataForHootVideo.DataBean bean = null;
        List<SequentialDataForHootVideo.DataBean.UrlsBean> urlsBeans = null ;
        for (ItemsBean itemsBean : frames) {
            // Consecutive frames of the same kind are grouped into one data bean. For example,
            // image, image, video, image gives an image group of 2, a video group of 1 and an
            // image group of 1.
            if (frames.indexOf(itemsBean) == 0) {
                bean = new SequentialDataForHootVideo.DataBean();
                bean.setType(itemsBean.getItem_type().contains("image") ? "image" : "video");
                urlsBeans = new ArrayList<>();
                SequentialDataForHootVideo.DataBean.UrlsBean urlsBean = new SequentialDataForHootVideo.DataBean.UrlsBean();
                urlsBean.setFile(itemsBean.getFile().getFile_url());
                urlsBean.setTransition("");
                urlsBeans.add(urlsBean);
                // A single-frame list is closed here, because the continue skips the end-of-list
                // check below.
                if (frames.indexOf(itemsBean) == frames.size() - 1) {
                    bean.setUrls(urlsBeans);
                    dataBeans.add(bean);
                }
                continue;
            }
            // A frame joins the current group when its item type contains the group's type word,
            // "image" or "video". Images keep their transition, and videos get "FI".
            if (itemsBean.getItem_type().contains(bean.getType())) {
                SequentialDataForHootVideo.DataBean.UrlsBean urlsBean = new SequentialDataForHootVideo.DataBean.UrlsBean();
                urlsBean.setFile(itemsBean.getFile().getFile_url());
                if (itemsBean.getItem_type().contains("image"))
                    urlsBean.setTransition(itemsBean.getTransition());
                else urlsBean.setTransition("FI");
                urlsBeans.add(urlsBean);
            } else {
                // A change of kind closes the current group and starts a new one with this frame
                // as its first URL.
                bean.setUrls(urlsBeans);
                dataBeans.add(bean);
                bean = new SequentialDataForHootVideo.DataBean();
                bean.setType(itemsBean.getItem_type().contains("image") ? "image" : "video");
                urlsBeans = new ArrayList<>();
                SequentialDataForHootVideo.DataBean.UrlsBean urlsBean = new SequentialDataForHootVideo.DataBean.UrlsBean();
                urlsBean.setFile(itemsBean.getFile().getFile_url());
                if (itemsBean.getItem_type().contains("image"))
                    urlsBean.setTransition(itemsBean.getTransition());
                else urlsBean.setTransition("FI");
                urlsBeans.add(urlsBean);
            }
            // The last frame closes whichever group is open. Position is found with indexOf, so
            // each frame must be a distinct object in the list.
            if (frames.indexOf(itemsBean) == frames.size() - 1) {
                bean.setUrls(urlsBeans);
                dataBeans.add(bean);
            }
        }
        return dataBeans;
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked list is passed to the activity by event.
        if (resultCode == Activity.RESULT_OK && requestCode == 2000 && data != null) {
            ArrayList mediaList = data.getParcelableArrayListExtra("images");
            EventBus.getDefault().post(new AbstractCameraActivity.MultiGalleryPickEvent(mediaList));
        }
    }


    /**
     * Selects and shows a frame. When a new frame was added, the last index is used; otherwise
     * framePosition is used. Loaded frames show their remote URL. New frames show the remote URL
     * once uploaded if photos_videos_album is 0, and their local file otherwise. Every frame
     * marked selected or deleteSelected is cleared. An empty list reopens the camera.
     */
    public void updateFramesAndView(boolean isNewFrameAdded, int framePosition) {
        HLog.d(TAG, "updateFramesAndView: " + framePosition);
        // A newly added frame is always shown from the end of the list. For example, with 4 frames
        // and isNewFrameAdded true, index 3 is used whatever framePosition says.
        int pos = isNewFrameAdded && frames != null && frames.size() > 0 ? frames.size() - 1 : framePosition;

        if (frames != null && frames.size() > 0) {
            String type = frames.get(pos).getItem_type();
            // Saved frames show their remote URL. A new frame shows its remote URL only when it is
            // uploaded and the album setting is 0, because onS3UploadBatchSuccess deleted its
            // local files in that case.
            String packageFile = frames.get(pos).isEditMode() ?
                    frames.get(pos).getFile().getFile_url() :
                    SessionManager.getInstance(getActivity()).getUser().getData().getSettings()
                            .get(0).getPhotos_videos_album() == 0 && frames.get(pos).isUploaded() ?
                            frames.get(pos).getFile().getFile_url() : frames.get(pos).getFile().getFile_local_uri();
            // The loop variable hides the bean field here. Each row whose flags are cleared is
            // refreshed, so only the chosen frame stays highlighted.
            for (ItemsBean bean : frames) {
                if (bean.isFrameSelected() || bean.isDeleteSelected()) {
                    bean.setDeleteSelected(false);
                    bean.setFrameSelected(false);
                    hootFramesAdapter.notifyItemChanged(frames.indexOf(bean));
                }
            }
            frames.get(pos).setFrameSelected(true);
            hootFramesAdapter.notifyItemChanged(pos);
            // The frame's edit-mode flag doubles as the edited-file flag, and its signed-URL flag
            // as the secure flag.
            onItemSelected(pos, packageFile, type, frames.get(pos).isEditMode(), frames.get(pos).getFile().isSignedUrl());
        } else {
            // An empty list sends the user back to the camera view.
            EventBus.getDefault().post(new AbstractCameraActivity.OpenCameraViewEvent());
        }
    }

    private void showTotalAndCurrentAddedItemTime() {
        String addedTime = HootUtils.isNullOrEmptyString(HootUtils.calculateHootLength(frames));
        tvCurrentAddedTime.setText(addedTime);

        int totalHootSizeInSec = HootUtils.calculateHootSizeInSec(frames);

        // The bar runs in seconds. With a 60 second maximum and 45 seconds of frames it shows 75
        // percent.
        addHootSeekbar.setMax(HOOT_MAX_TIME_INSEC);
        addHootSeekbar.setProgress(totalHootSizeInSec);

        try {
            // Over the limit, the label shows the limit-crossed text in the warning color instead
            // of the maximum time.
            if (totalHootSizeInSec > HOOT_MAX_TIME_INSEC) {
                tvTotalHootTime.setText(getString(R.string.limit_crossed));
                if (getActivity() != null)
                    tvTotalHootTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.followers_request));
            } else {
                tvTotalHootTime.setText(HootUtils.convertHootTimeInMinSecHours(HOOT_MAX_TIME_INSEC));
                if (getActivity() != null)
                    tvTotalHootTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_hooter_name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishActivity(int result) {
        // CloseCameraEvent is posted before finishing, with the result code given by the caller.
        EventBus.getDefault().post(new CloseCameraEvent(result));
        getActivity().finish();
    }

    /**
     * A change means any frame added in this session, or any queued remote deletion. Drags alone
     * among saved frames do not count.
     */
    private boolean checkIsAnyChangeDetected() {
        if (frames != null && frames.size() > 0)
            for (ItemsBean bean : frames) {
                if (bean.isEditMode() == false)
                    return true;
            }
        if (hootsItemToDelete != null && hootsItemToDelete.size() > 0)
            return true;
        return false;
    }

    private void showBackPrompt() {
        if (getActivity().isFinishing()) {
            return;
        }
        DialogUtils.createDialog(getActivity(), getActivity().getString(R.string.alert_discard_back_hoot), getActivity().getString(R.string.alert_discard_hoot_item_message),
                R.drawable.hoot_ico, false, getActivity().getString(R.string.mcam_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Discarding cancels every stored S3 batch request before the activity
                        // closes.
                        for (Iterator<Map.Entry<ItemsBean, S3UploadBatchRequest>> it = s3UploadBatchRequests.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<ItemsBean, S3UploadBatchRequest> entry = it.next();
                            S3UploadBatchRequest batchRequest = entry.getValue();
                            batchRequest.cancelS3BatchRequest();
                        }
                        dialogInterface.dismiss();
                        // The host's current tab position is passed on as the close result.
                        finishActivity(((ShootHootActivity) getActivity()).getTabPosition());
                    }
                }, true, getActivity().getString(R.string.mcam_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, false, "", null).show();
    }

    /**
     * Any frame not yet uploaded counts, including new frames whose upload failed. Saved frames
     * are copied as uploaded, so they never block. An empty list returns false.
     */
    private boolean isAnyUploadPending() {
        boolean pending = false;
        if (frames.size() > 0)
            for (ItemsBean bean : frames) {
                if (bean.isUploaded() == false) {
                    pending = true;
                    break;
                }
            }
        return pending;
    }

    /**
     * True when at least one frame added in this session is not uploaded. Callers invert it to
     * decide whether save is enabled. An empty list gives false.
     */
    private boolean checkItemUploadedQueue() {
        int count = 0;
        if (frames.size() > 0) {

            for (ItemsBean itemsBean : frames)
                if (itemsBean.isUploaded() == false && itemsBean.isEditMode() == false)
                    count++;

            return count == 0 ? false : true;
        }
        return false;

    }

    private void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = new FileOutputStream(dst).getChannel();
        try {
            // Copies the whole source in one transferTo call, starting at offset 0. Both channels
            // are closed in the finally block.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    public int getHootTotalTime() {
        int duration = 0;
        for (ItemsBean itemsBean : frames) {
            // Sums each frame's file time in milliseconds. For example, two 3000 ms images, which
            // count 5000 each with animations, plus a 10000 ms video give 20000.
            duration = (int) (duration + itemsBean.getFile().getFile_time_in_millis());
        }
        return duration;
    }


    private void CheckIsValidHootItem(boolean isReplace, boolean isEdited, boolean isTitleImage, @Nullable String position, @NotNull String mimeType, @NotNull final String filePath) {
        long fileSize = new File(filePath).length();
        if (mimeType.contains("image")) {
            // Images above IMAGE_MAX_SIZE are compressed to the path compressImage returns, and
            // that file is not copied again. Smaller images are copied into the edit folder.
            if (fileSize > HootConstants.IMAGE_MAX_SIZE) {
                createHootItem(isReplace, isEdited, isTitleImage, position, mimeType, HootImageCompression.compressImage(getActivity(), filePath), false);
            } else {
                createHootItem(isReplace, isEdited, isTitleImage, position, mimeType, filePath, true);
            }
        } else if (mimeType.contains("video")) {
            // Videos are passed on uncopied here, because createHootItem decides between
            // compressing and copying them. Any other MIME type is ignored and no frame is made.
            createHootItem(isReplace, isEdited, isTitleImage, position, mimeType, filePath, false);
        }
    }

    /**
     * Picks one of the three codes with equal chance for a newly created image frame.
     */
    private String getAnimationName() {
        int randomNumber = random.nextInt(animationNames.length);
        HLog.d(TAG, "getAnimationName randomNumber: " + randomNumber);
        return animationNames[randomNumber];
    }

    @UiThread
    private void createHootItem(boolean isReplace, boolean isEdited, boolean isTitleImage, @Nullable String position, @NotNull String type, String filepath, boolean isCopied) {
        String mimetype;
        // When no extension is found, the text after the last dot of the file name, lowercased, is
        // used in place of a MIME type when naming files.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(filepath);
        if (fileExtension == null || fileExtension.isEmpty()) {
            int index = new File(filepath).getName().lastIndexOf('.') + 1;
            mimetype = new File(filepath).getName().substring(index).toLowerCase();
        } else {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimetype = mime.getMimeTypeFromExtension(fileExtension);
        }

        File baseFile = new File(filepath);
        File mainFileStoragePath;
        // A copied image is placed in the image edit folder under a generated name. A failed copy
        // shows a toast, re-enables the add button and creates no frame.
        if (isCopied) {
            String mainFileName = type.contains("video") ? HootController.getInstance().getVideoEditPath() + File.separator + HootUtils.generateRandomName(getActivity(), mimetype, HootConstants.FILE_TYPE_FILE) :
                    HootController.getInstance().getImageEditPath() + File.separator + HootUtils.generateRandomName(getActivity(), mimetype, HootConstants.FILE_TYPE_FILE);
            mainFileStoragePath = new File(mainFileName);
            try {
                copyFile(baseFile, mainFileStoragePath);
            } catch (IOException e) {
                e.printStackTrace();
                HootUtils.showToast(getActivity(), getString(R.string.error_fetching_data));
                HootUtils.enableDisableView(imgAddHootItem, true);
                return;
            }
        } else {
            mainFileStoragePath = baseFile;
        }

        ItemsBean itemsBean = new ItemsBean();
        // The position is set to the list size at creation, even when the frame is inserted or
        // replaced at another index.
        itemsBean.setItem_position(frames.size());
        itemsBean.setItem_type(type.contains("video") ? HootConstants.HOOT_TYPE_VIDEO_MIME : HootConstants.HOOT_TYPE_IMAGE_MIME);
        itemsBean.setUploaded(false);
        itemsBean.setFrameSelected(false);
        itemsBean.setTitleImage(isTitleImage);
        // A frame from the filter screen or a title slide is marked as changed, which
        // enableDisableSaveBtn treats as a reason to enable save.
        itemsBean.setFrameChanged(isEdited);

        ItemsBean.FileBean fileBean = new ItemsBean.FileBean();
        String fileName = HootUtils.generateRandomName(getActivity(), mimetype, HootConstants.FILE_TYPE_FILE);
        fileBean.setFile_name(fileName);

        fileBean.setFile_local_uri(mainFileStoragePath.getAbsolutePath());
        fileBean.setFile_size_in_bytes(mainFileStoragePath.length());
        // New files are flagged for presigned access, so later loads of their remote URLs go
        // through GeneratePreSignedUrl.
        fileBean.setSignedUrl(true);
        fileBean.setFile_type(type.contains("video") ? HootConstants.HOOT_TYPE_VIDEO_MIME : HootConstants.HOOT_TYPE_IMAGE_MIME);

        if (type.contains("video")) {
            // If the duration cannot be parsed, the file time and video duration stay at their
            // defaults, and the error is only printed.
            String duration = String.valueOf(HootUtils.getVideoDuration(mainFileStoragePath.getAbsolutePath()));
            try {
                fileBean.setFile_time_in_millis(Integer.parseInt(duration));
                fileBean.setFile_video_duration(Integer.parseInt(duration));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The shared retriever reads the video's width and height. The thumbnail and preview
            // of a video are filled in later by CreateVideoThumb and CreateVideoPreview.
            mediaMetadataRetriever.setDataSource(mainFileStoragePath.getAbsolutePath());
            fileBean.setFile_width(Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            fileBean.setFile_height(Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            itemsBean.setFile(fileBean);
            itemsBean.setTransition("FI");
        } else {
            itemsBean.setTransition(getAnimationName());
            // An image counts as its display time plus the 2000 ms of animations. Its video
            // duration holds only the display time, for example 5000 and 3000.
            fileBean.setFile_time_in_millis(HOOT_IMAGE_TIME_INSEC + HOOT_ANIMATIONS_TIME);
            fileBean.setFile_video_duration(HOOT_IMAGE_TIME_INSEC);

            int[] fileResolution = HootUtils.getFileResolution(mainFileStoragePath.getAbsolutePath());

            fileBean.setFile_width(fileResolution[0]);
            fileBean.setFile_height(fileResolution[1]);
            itemsBean.setFile(fileBean);

            // The thumbnail is written before this line continues, because createImageThumbnail
            // waits for its worker thread.
            ItemsBean.ThumbnailBean bean = thumbnailPreviewExtractor.createImageThumbnail(mainFileStoragePath.getAbsolutePath());
            bean.setSignedUrl(true);
            itemsBean.setThumbnail(bean);

            // An image's preview is the image file itself, so no separate preview file is written.
            ItemsBean.PreviewBean previewBean = new ItemsBean.PreviewBean();
            previewBean.setPreview_name(fileName);
            previewBean.setPreview_local_uri(mainFileStoragePath.getAbsolutePath());
            previewBean.setPreview_size_in_bytes(mainFileStoragePath.length());
            previewBean.setPreview_time_in_millis(HOOT_IMAGE_TIME_INSEC);
            previewBean.setPreview_type(HootConstants.HOOT_TYPE_IMAGE_MIME);
            previewBean.setPreview_width(fileBean.getFile_width());
            previewBean.setPreview_height(fileBean.getFile_height());
            previewBean.setSignedUrl(true);
            itemsBean.setPreview(previewBean);
        }
        int max = 0;
        // With no position the frame is appended. Otherwise the index string is parsed and the
        // frame either replaces or is inserted at that index.
        if (HootUtils.isNullOrEmpty(position)) {
            frames.add(itemsBean);
            max = frames.size() - 1;
        } else {
            max = Integer.valueOf(position);
            if (isReplace) {
                frames.set(max, itemsBean);
            } else
                frames.add(max, itemsBean);
        }

        // The new frame is marked selected and scrolled into view, and the selection index points
        // at it.
        frames.get(max).setFrameSelected(true);
        selectedHootPosition = max;
        recyclerViewHootFrames.getLayoutManager().scrollToPosition(max);
        int frame_position = 0;

        // The frame at max was just marked selected, so this loop always finds a selected frame
        // and frame_position ends equal to max. The first selected frame found has its flag
        // cleared and its row refreshed.
        for (int i = 0; i < frames.size(); i++) {
            HLog.d(TAG, "position: " + i);
            if (frames.get(i).isFrameSelected()) {
                HLog.d(TAG, "if frame selected: " + i);
                frame_position = max;
                frames.get(i).setFrameSelected(false);
                hootFramesAdapter.notifyItemChanged(frames.indexOf(frames.get(i)));
                break;
            }
        }
        // A replacement refreshes one row, while an append or insert reports a new row at max.
        if (isReplace && !HootUtils.isNullOrEmpty(position))
            hootFramesAdapter.notifyItemChanged(max);
        else
            hootFramesAdapter.notifyItemInserted(max);

        // Shows the new frame from its local path, since it has no remote URL yet.
        showFrameFromLocalURI(frame_position);

        // Videos above VIDEO_MIN_SIZE_THRESHOLD are compressed first. The upload then starts only
        // after compression, the thumbnail and the preview are done.
        if (new File(filepath).length() > HootConstants.VIDEO_MIN_SIZE_THRESHOLD && type.contains("video")) {
            frames.get(frame_position).setUploadClick(1);
            final String oPath = filepath;
            final String destPath = HootController.getInstance().getVideoEditPath() + File.separator +
                    HootUtils.generateRandomName(getActivity(), "video/mp4", HootConstants.FILE_TYPE_FILE);
            // This generated name is overwritten by the compressed file's name when
            // VideoCompressor succeeds.
            frames.get(frame_position).getFile().setFile_name(HootUtils.generateRandomName(getActivity(), "video/mp4", HootConstants.FILE_TYPE_FILE));
            // A single-thread executor is used for one task, and shutdown lets its thread end once
            // that task returns.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.submit(new Callable<Object>() {
                @Override
                public Object call() {
                    new VideoCompressor(oPath, destPath, itemsBean).execute();
                    return null;
                }
            });
            executorService.shutdown();
            enableDisableSaveBtn();
        } else {
            // Small videos are copied into the video edit folder and then enter the thumbnail and
            // preview chain. Images are uploaded immediately.
            frames.get(frame_position).setCompressStart(false);
            frames.get(frame_position).setUploadClick(1);
            if (type.contains("video")) {
                String fExt = MimeTypeMap.getFileExtensionFromUrl(filepath);
                if (fExt == null || fExt.isEmpty()) {
                    int index = new File(filepath).getName().lastIndexOf('.') + 1;
                    mimetype = new File(filepath).getName().substring(index).toLowerCase();
                } else {
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    mimetype = mime.getMimeTypeFromExtension(fExt);
                }
                // The copy gets a generated name whose type part is recomputed from the original
                // path.
                String mainFileName = HootController.getInstance().getVideoEditPath() + File.separator + HootUtils.generateRandomName(getActivity(), mimetype, HootConstants.FILE_TYPE_FILE);
                File videoFileSourcePath = new File(filepath);
                File videoFileDestPath = new File(mainFileName);
                try {
                    copyFile(videoFileSourcePath, videoFileDestPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    HootUtils.showToast(getActivity(), getString(R.string.error_fetching_data));
                    HootUtils.enableDisableView(imgAddHootItem, true);
                    return;
                }
                fileBean.setFile_local_uri(videoFileDestPath.getAbsolutePath());
                fileBean.setFile_size_in_bytes(videoFileDestPath.length());
                // CreateVideoThumb writes the thumbnail, then starts CreateVideoPreview, which
                // finally uploads the frame.
                new CreateVideoThumb(itemsBean).execute();
            } else uploadHootItemAfterCreate(frame_position);

        }
        // Refreshes the time labels and the seekbar for the new total.
        showTotalAndCurrentAddedItemTime();
    }

    private void uploadHootItemAfterCreate(int frame_position) {
        if (frames.size() > 0) {
            int i = 0;
            for (ItemsBean itemsBean : frames) {
                // Uploads only the frame at frame_position, and only when it is not yet uploaded.
                // A position of -1 from indexOf uploads nothing.
                if (itemsBean.isUploaded() == false && frame_position == i) {
                    uploadHootItemToS3(frame_position, itemsBean);
                    enableDisableSaveBtn();
                }
                i++;
            }
        }
    }

    /**
     * Both branches re-enable the add button and save. Only the message variant also makes save
     * visible.
     */
    private void unBlockOptionsOnErrorSaveAndUpload(boolean isMessage) {
        HootUtils.enableDisableView(button_save, true);
        if (isMessage) {
            imgAddHootItem.setEnabled(true);
            imgAddHootItem.setAlpha(1f);
            button_save.setVisibility(View.VISIBLE);
        } else {
            imgAddHootItem.setEnabled(true);
            imgAddHootItem.setAlpha(1f);
        }
    }

    /**
     * Each path is deleted and the result is ignored. For images the preview path equals the file
     * path, so the second delete finds nothing.
     */
    private void deleteTempFile(String[] path) {
        for (String file : path)
            new File(file).delete();
    }


    private void enableDisableSaveBtn() {
        // A changed audio id or start date enables save whatever the frames hold.
        if (isAudioDateChanged) {
            HLog.d(TAG, "enableDisableSaveBtn --- 0");
            HootUtils.enableDisableView(button_save, true);
            return;
        }
        // The frames are scanned in order, and the first deciding frame wins. An empty list
        // disables save.
        if (frames != null && frames.size() > 0) {
            HLog.d(TAG, "enableDisableSaveBtn --- 1");
            for (ItemsBean bean : frames) {
                // Saved frames are skipped unless one is the last frame. In that case save is
                // enabled only when deletions are queued or that frame changed.
                if (bean.isEditMode()) {
                    HLog.d(TAG, "enableDisableSaveBtn --- 2");
                    if (frames.indexOf(bean) == frames.size() - 1) {
                        HLog.d(TAG, "enableDisableSaveBtn --- 3");
                        {
                            HootUtils.enableDisableView(button_save, false);
                            if (hootsItemToDelete != null && hootsItemToDelete.size() > 0) {
                                HLog.d(TAG, "enableDisableSaveBtn --- 9");
                                HootUtils.enableDisableView(button_save, true);
                            } else if (bean.isFrameChanged()) {
                                HLog.d(TAG, "enableDisableSaveBtn --- 11");
                                HootUtils.enableDisableView(button_save, true);
                            } else {
                                if (bean.isUploaded()) ;
                                else {
                                    HLog.d(TAG, "enableDisableSaveBtn --- 10");
                                    HootUtils.enableDisableView(button_save, false);
                                }
                            }
                        }
                        break;
                    } else {
                        HLog.d(TAG, "enableDisableSaveBtn --- 4");
                        continue;
                    }
                } else if (bean.isUploaded() == false) {
                    // The first frame added in this session that is not uploaded disables save.
                    // For example, a saved frame followed by an uploading new frame gives
                    // disabled.
                    HLog.d(TAG, "enableDisableSaveBtn --- 5");
                    HootUtils.enableDisableView(button_save, false);
                    break;
                } else if (bean.isFrameChanged()) {
                    // A changed new frame, from the filter screen or a title slide, enables save
                    // and ends the scan.
                    HLog.d(TAG, "enableDisableSaveBtn --- 8");
                    HootUtils.enableDisableView(button_save, true);
                    break;
                } else if (frames.indexOf(bean) == frames.size() - 1) {
                    // Reaching the last frame as an uploaded, unchanged new frame enables save.
                    HLog.d(TAG, "enableDisableSaveBtn --- 7");
                    HootUtils.enableDisableView(button_save, true);
                    break;
                }
            }
        } else {
            HLog.d(TAG, "enableDisableSaveBtn --- 6");
            HootUtils.enableDisableView(button_save, false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTutorialEvent(AbstractCameraActivity.OpenAddHootTutorialEvent event) {
        // Locks the tutorial first, so onHiddenChanged stops posting new requests even if every
        // step was already shown.
        lockTutorial = true;
        HLog.d(TAG, "OpenAddHootTutorialEvent: ");
        // Edit mode runs a two-step tutorial unless both steps are recorded as shown. A new hoot
        // runs a four-step one unless all four are shown.
        if (((ShootHootActivity) getActivity()).isInEditMode()) {
            if (HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_EDIT_DETAIL) &&
                    HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_EDIT_HOOT)) {
                return;
            }
            showEditHootTutorialView();
        } else {
            if (HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_TIMELINE) &&
                    HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_FRAMES) &&
                    HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_ADD_HOOT) &&
                    HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_NEW_HOOT)) {
                return;
            }

            showNewHootTutorial();

        }
    }

    /**
     * The builders are created in reverse order, so each listener can show the next step when its
     * spotlight is tapped. Only the timeline step at the end is shown directly.
     */
    private void showNewHootTutorial() {
        final SpotlightView.Builder newHootSpot = new SpotlightView.Builder(
                getActivity())
                .introAnimationDuration(200L)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200L)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getString(R.string.tutorial_msg_timeline6_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getString(R.string.tutorial_msg_timeline6_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(button_save)
                .lineAnimDuration(200L)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .targetPadding(20)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .showTargetArc(false)
                .usageId(SPOT_LIGHT_NEW_HOOT);

        final SpotlightView.Builder addHootSpot = new SpotlightView.Builder(
                getActivity())
                .introAnimationDuration(200L)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200L)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_timeline5_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_timeline5_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(imgAddHootItem)
                .lineAnimDuration(200L)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .targetPadding(40)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String usageId) {
                        // Tapping the add step shows the save-button step, which ends the chain.
                        newHootSpot.show();
                    }
                })
                .usageId(SPOT_LIGHT_ADD_HOOT);

        final SpotlightView.Builder framesSpot = new SpotlightView.Builder(
                getActivity())
                .introAnimationDuration(200L)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200L)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_timeline2_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_timeline2_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(recyclerViewHootFrames)
                .lineAnimDuration(200L)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .targetPadding(40)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String usageId) {
                        addHootSpot.show();
                    }
                })
                .usageId(SPOT_LIGHT_FRAMES);

        // The first step shown. Tapping it opens the frames step, which leads to add and then
        // save.
        new SpotlightView.Builder(
                getActivity())
                .introAnimationDuration(200L)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200L)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_timeline1_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_timeline1_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(recyclerViewHootFrames)
                .lineAnimDuration(200L)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .targetPadding(40)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String usageId) {
                        framesSpot.show();
                    }
                })
                .usageId(SPOT_LIGHT_TIMELINE)
                .show();
    }

    /**
     * The title step is shown first, and tapping it shows the save-button step. Any exception
     * while building is printed and no tutorial appears.
     */
    private void showEditHootTutorialView() {
        try {
            final SpotlightView.Builder editHootSpot = new SpotlightView.Builder(getActivity())
                    .introAnimationDuration(200L)
                    .enableRevealAnimation(true)
                    .performClick(false)
                    .fadeinTextDuration(200L)
                    .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .headingTvSize(18)
                    .headingTvText(getString(R.string.tutorial_msg_timeline7_title))
                    .subHeadingTvColor(Color.parseColor("#ffffff"))
                    .subHeadingTvSize(14)
                    .subHeadingTvText(getString(R.string.tutorial_msg_timeline7_subtitle))
                    .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                    .target(button_save)
                    .lineAnimDuration(200L)
                    .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .lineStroke(HootUtils.dpToPx(1))
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(false)
                    .targetPadding(20)
                    .setTypeface(FontCache.getInstance().get("montserrat_light"))
                    .showTargetArc(false)
                    .usageId(SPOT_LIGHT_EDIT_HOOT);

            new SpotlightView.Builder(getActivity())
                    .introAnimationDuration(200L)
                    .enableRevealAnimation(true)
                    .performClick(false)
                    .fadeinTextDuration(200L)
                    .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .headingTvSize(18)
                    .headingTvText(getResources().getString(R.string.tutorial_msg_edithoot1_title))
                    .subHeadingTvColor(Color.parseColor("#ffffff"))
                    .subHeadingTvSize(14)
                    .subHeadingTvText(getResources().getString(R.string.tutorial_msg_edithoot1_subtitle))
                    .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                    .target(tvHootTitle)
                    .lineAnimDuration(200L)
                    .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                    .lineStroke(HootUtils.dpToPx(1))
                    .dismissOnTouch(true)
                    .dismissOnBackPress(true)
                    .enableDismissAfterShown(false)
                    .targetPadding(20)
                    .showTargetArc(false)
                    .setTypeface(FontCache.getInstance().get("montserrat_light"))
                    .setListener(new SpotlightListener() {
                        @Override
                        public void onUserClicked(String usageId) {
                            editHootSpot.show();
                        }
                    })
                    .usageId(SPOT_LIGHT_EDIT_DETAIL)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AbstractCameraActivity.OnDataFilteredEvent event) {
        HLog.d(TAG, "handle data: ");
        // Save stays disabled while the filtered media are being turned into frames.
        HootUtils.enableDisableView(button_save, false);
        handleFilteredData(event.getHootMedia());
    }

    public void handleFilteredData(List<HootMedia> filteredMedia) {
        Executor executor = HootExecutorSupplier.getInstance().forMainThreadTasks();
        for (final HootMedia media : filteredMedia) {
            // Each media item becomes its own main-thread task, run in list order, so frames are
            // appended in the order they were picked.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Media from the camera or gallery are appended as frames that are neither
                    // changed nor title images.
                    CheckIsValidHootItem(false, false, false, null, media.getType(), media.getFilePath());
                }
            });
        }
    }

    /**
     * Reports whether the timeline holds any frame.
     */
    public boolean isAnyHootItemAvail() {
        if (frames != null && frames.size() > 0)
            return true;
        return false;
    }

    private void deleteHootItemFromS3(final List<String> keys) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new Callable<Object>() {
            @Override
            public Object call() {
                // The deletion runs on its own single-thread executor. Success and failure are
                // only logged, and the key list is not cleared.
                S3Utility.deleteS3Objects(getActivity(), keys, new S3UploadBatchRequest.S3DeleteBatchCallback() {
                    @Override
                    public void onS3DeleteBatchSuccess() {
                        HLog.d(TAG, "onS3DeleteBatchSuccess: ");
                    }

                    @Override
                    public void onS3DeleteBatchError() {
                        HLog.d(TAG, "onS3DeleteBatchError: ");
                    }
                });
                return null;
            }
        });
        executorService.shutdown();
    }


    /**
     * Offline marks the frame as failed so it can be retried. Keys are userid plus the file name,
     * for example "u1/abc.jpg". Videos upload file, thumbnail and preview. Images upload file and
     * thumbnail only, since their preview is the file itself. The request is stored under the
     * frame, replacing any earlier request for it, so moving or deleting frames keeps it found.
     */
    @MainThread
    private void uploadHootItemToS3(int pos, ItemsBean itemsBean) {

        // Without a network the frame is only flagged as failed. The row then offers the retry
        // that onItemRetry handles.
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            itemsBean.setUploadFailed(true);
            hootFramesAdapter.notifyItemChanged(pos);
            return;
        }
        showTotalAndCurrentAddedItemTime();
        File mainFile = new File(itemsBean.getFile().getFile_local_uri());
        // Keys are built from the local file names, so the names generated earlier become the
        // object names under the user's prefix.
        itemsBean.getFile().setFile_key(userid + File.separator + mainFile.getName());
        File thumbFile = new File(itemsBean.getThumbnail().getThumbnail_local_uri());
        itemsBean.getThumbnail().setThumbnail_key(userid + File.separator + thumbFile.getName());
        // A video's preview must already be written by CreateVideoPreview, because its local URI
        // is read here.
        if (itemsBean.getItem_type().contains("video")) {
            File previewFile = new File(itemsBean.getPreview().getPreview_local_uri());
            itemsBean.getPreview().setPreview_key(userid + File.separator + previewFile.getName());
            s3UploadBatchRequests.put(itemsBean, new S3UploadBatchRequest(getActivity(), itemsBean, userid, this, mainFile, thumbFile, previewFile));
        } else
            s3UploadBatchRequests.put(itemsBean, new S3UploadBatchRequest(getActivity(), itemsBean, userid, this, mainFile, thumbFile));
    }

    @Override
    public void onS3UploadBatchSuccess(ItemsBean itemsBean) {
        HLog.d(TAG, "onS3Success: ");
        // When the album setting is 0, the local file, thumbnail and preview are deleted after
        // upload. From then on display falls back to the remote URLs.
        if (SessionManager.getInstance(getActivity()).getUser().getData().getSettings().get(0).getPhotos_videos_album() == 0) {
            deleteTempFile(new String[]{itemsBean.getFile().getFile_local_uri(), itemsBean.getThumbnail().getThumbnail_local_uri(), itemsBean.getPreview().getPreview_local_uri()});
        }

        // Remote URLs are the bucket URL plus each key. For images the preview URL is the file
        // URL, since no separate preview was uploaded.
        String file_url = "https://example-media-bucket.example/" + itemsBean.getFile().getFile_key();
        String thumb_url = "https://example-media-bucket.example/" + itemsBean.getThumbnail().getThumbnail_key();
        String preview_url;
        if (itemsBean.getItem_type().contains("image"))
            preview_url = file_url;
        else
            preview_url = "https://example-media-bucket.example/" + itemsBean.getPreview().getPreview_key();

        HLog.d(TAG, "onS3Success: file : " + file_url);
        HLog.d(TAG, "onS3Success: thumb : " + thumb_url);
        HLog.d(TAG, "onS3Success: preview : " + preview_url);

        itemsBean.getFile().setFile_url(file_url);
        itemsBean.getThumbnail().setThumbnail_url(thumb_url);
        itemsBean.getPreview().setPreview_url(preview_url);

        // Resets the upload click, marks the frame uploaded and not failed, then refreshes its row
        // wherever it now sits.
        itemsBean.setUploadClick(0);
        itemsBean.setUploaded(true);
        itemsBean.setUploadFailed(false);
        hootFramesAdapter.notifyItemChanged(frames.indexOf(itemsBean));
        enableDisableSaveBtn();

    }

    @Override
    public void onS3UploadBatchError(int error, ItemsBean itemsBean) {
        HLog.d(TAG, "onS3Error: " + error);
        // Flags the frame as failed, so deleteHootItem offers the cancel-upload prompt and the row
        // can offer retry.
        itemsBean.setUploadFailed(true);
        hootFramesAdapter.notifyItemChanged(frames.indexOf(itemsBean));
    }


    /**
     * Compresses one large video off the main thread and reports one of four result codes.
     * onPostExecute then continues the thumbnail chain or removes the frame.
     */
    private class VideoCompressor extends AsyncTask<String, Void, Integer> {
        private int FAILURE = 0;
        private int SUCCESS = 1;
        private int OTHER = 2;
        private int NULL = 3;
        private String fileOriginalPath;
        private String fileCompressPath;
        private ItemsBean bean;
        private MediaController mediaController;

        /**
         * The frame object is kept, not its index, so the result can be matched after the list has
         * changed.
         */
        private VideoCompressor(String fileOriginalPath, String fileCompressPath, ItemsBean bean) {
            HLog.d(TAG, "VideoCompressor constructor");
            this.fileOriginalPath = fileOriginalPath;
            this.fileCompressPath = fileCompressPath;
            this.bean = bean;
            try {
                HLog.d(TAG, "VideoCompressor constructor try");
                // If getting the compressor fails with UnsatisfiedLinkError, the controller stays
                // null and doInBackground reports NULL.
                mediaController = MediaController.getInstance();

            } catch (UnsatisfiedLinkError e) {
                HLog.d(TAG, "VideoCompressor constructor catch");
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Integer doInBackground(String... strings) {
            try {
                HLog.d(TAG, "VideoCompressor doInBackground---try");
                // SUCCESS or FAILURE comes from convertVideo's boolean. A missing controller gives
                // NULL, and any exception gives OTHER.
                if (mediaController != null) {
                    HLog.d(TAG, "VideoCompressor doInBackground---try--if");
                    return mediaController.convertVideo(fileOriginalPath, fileCompressPath) ?
                            SUCCESS : FAILURE;
                } else {
                    HLog.d(TAG, "VideoCompressor doInBackground---try--else");
                    return NULL;
                }
            } catch (Exception e) {
                HLog.d(TAG, "VideoCompressor doInBackground---catch");
                e.printStackTrace();
            }
            return OTHER;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            HLog.d(TAG, "VideoCompressor onPreExecute");
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            HLog.d(TAG, "VideoCompressor onPostExecute");
            try {
                HLog.d(TAG, "VideoCompressor onPostExecute---try");
                // The frame is looked up by object. If it was already removed, indexOf returns -1,
                // and the get below throws an index error that the catch absorbs.
                int indexOf = frames.indexOf(bean);
                if (result == SUCCESS) {
                    HLog.d(TAG, "VideoCompressor onPostExecute---try-if-SUCCESS");
                    // On success the frame points at the compressed file and takes its name from
                    // the last path segment, for example "/x/abc.mp4" gives "abc.mp4".
                    frames.get(indexOf).getFile().setFile_local_uri(fileCompressPath);
                    String fileName = fileCompressPath.substring(fileCompressPath.lastIndexOf('/') + 1, fileCompressPath.length());
                    frames.get(indexOf).getFile().setFile_name(fileName);

                    // Continues with the thumbnail, which then leads to the preview and the
                    // upload.
                    new CreateVideoThumb(bean).execute();
                } else if (result == FAILURE) {
                    HLog.d(TAG, "VideoCompressor onPostExecute---try-if-FAILURE");
                    HLog.d(TAG, "Compression Fail!");
                    // Every failure code removes the frame through onItemDelete and asks the user
                    // to try another video.
                    frames.get(indexOf).setCompressStart(false);
                    onItemDelete(indexOf);
                    HootUtils.showToast(getActivity(), getString(R.string.alert_compress_failed_toast) + " Please try with some other video.");
                } else if (result == NULL) {
                    HLog.d(TAG, "VideoCompressor onPostExecute---try-if-NULL");
                    frames.get(indexOf).setCompressStart(false);
                    onItemDelete(indexOf);
                    HootUtils.showToast(getActivity(), getString(R.string.alert_compress_failed_toast) + " Please try with some other video.");
                } else if (result == OTHER) {
                    HLog.d(TAG, "VideoCompressor onPostExecute---try-if-OTHER");
                    frames.get(indexOf).setCompressStart(false);
                    onItemDelete(indexOf);
                    HootUtils.showToast(getActivity(), getString(R.string.alert_compress_failed_toast) + " Please try with some other video.");
                }
            } catch (IndexOutOfBoundsException e) {
                HLog.d(TAG, "VideoCompressor onPostExecute---catch");
                e.printStackTrace();
            }
        }
    }

    private class CreateVideoPreview extends AsyncTask<String, Void, ItemsBean.PreviewBean> {
        ItemsBean item;

        private CreateVideoPreview(ItemsBean item) {
            this.item = item;
        }

        /**
         * Writes a full-quality JPEG of the frame closest to time 0 into the temp folder, then
         * reads back its resolution and size. Any failure returns null.
         */
        @Override
        protected ItemsBean.PreviewBean doInBackground(String... strings) {
            try {
                ItemsBean.PreviewBean bean = new ItemsBean.PreviewBean();
                String filePath = item.getFile().getFile_local_uri();
                String fileName = HootUtils.generateRandomName(getActivity(), "image/jpeg", HootConstants.FILE_TYPE_PREVIEW);
                String fPath = HootController.getInstance().getTempFolder() + File.separator + fileName;

                bean.setSignedUrl(true);
                bean.setPreview_name(fileName);
                bean.setPreview_local_uri(fPath);
                bean.setPreview_time_in_millis(HOOT_IMAGE_TIME_INSEC);
                bean.setPreview_type(HootConstants.HOOT_TYPE_IMAGE_MIME);


                MediaMetadataRetriever previewRetriever = new MediaMetadataRetriever();
                Bitmap bitmap;
                try {
                    previewRetriever.setDataSource(filePath);
                    // The retriever is released in finally even when decoding fails.
                    bitmap = previewRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                } finally {
                    previewRetriever.release();
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                BufferedOutputStream bos;

                try {
                    bos = new BufferedOutputStream(new FileOutputStream(new File(fPath)));
                    try {
                        bos.write(bytes);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                    int[] fileResolution = HootUtils.getFileResolution(fPath);
                    bean.setPreview_width(fileResolution[0]);
                    bean.setPreview_height(fileResolution[1]);
                    baos.flush();
                    baos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                bean.setPreview_size_in_bytes(new File(fPath).length());
                return bean;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ItemsBean.PreviewBean result) {
            super.onPostExecute(result);
            HLog.d(TAG, "CreateVideoPreview onPostExecute");
            // A null result stops the chain, so the frame is never uploaded and stays pending.
            if (result != null) {
                item.setPreview(result);
                // Uploads the frame at its current index, which may differ from where it was
                // created.
                uploadHootItemAfterCreate(frames.indexOf(item));
            }
        }
    }

    private class CreateVideoThumb extends AsyncTask<String, Void, ItemsBean.ThumbnailBean> {
        ItemsBean item;

        private CreateVideoThumb(ItemsBean item) {
            this.item = item;
        }

        /**
         * Writes a JPEG thumbnail at quality 90 from the start of the video. Its width and height
         * are recorded as THUMBSIZE rather than measured.
         */
        @Override
        protected ItemsBean.ThumbnailBean doInBackground(String... strings) {
            try {
                ItemsBean.ThumbnailBean bean = new ItemsBean.ThumbnailBean();
                String fileName = HootUtils.generateRandomName(getActivity(), "image/jpeg", HootConstants.FILE_TYPE_THUMBNAIL);
                String fPath = HootController.getInstance().getTempFolder() + File.separator + fileName;

                bean.setThumbnail_name(fileName);
                bean.setSignedUrl(true);
                bean.setThumbnail_local_uri(fPath);
                bean.setThumbnail_time_in_millis(HOOT_IMAGE_TIME_INSEC);
                bean.setThumbnail_type(HootConstants.HOOT_TYPE_IMAGE_MIME);

                Bitmap thumb = HootUtils.createThumbnailAtTime(item.getFile().getFile_local_uri(), 0);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                byte[] bytes = baos.toByteArray();
                BufferedOutputStream bos;

                try {
                    bos = new BufferedOutputStream(new FileOutputStream(new File(fPath)));
                    try {
                        bos.write(bytes);
                        bean.setThumbnail_width(HootConstants.THUMBSIZE);
                        bean.setThumbnail_height(HootConstants.THUMBSIZE);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                    baos.flush();
                    baos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                bean.setThumbnail_size_in_bytes(new File(fPath).length());
                return bean;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ItemsBean.ThumbnailBean result) {
            super.onPostExecute(result);
            HLog.d(TAG, "CreateVideoThumb onPostExecute");
            // On success the row is refreshed with the thumbnail, and the preview step starts.
            if (result != null) {
                item.setThumbnail(result);
                hootFramesAdapter.notifyItemChanged(frames.indexOf(item));
                new CreateVideoPreview(item).execute();
            }
        }
    }

    /**
     * Creates image thumbnails for createHootItem. A worker thread does the decode and write, but
     * the caller waits for it.
     */
    private class ThumbnailPreviewExtractor {
        private ItemsBean.ThumbnailBean createImageThumbnail(final String filePath) {
            final ItemsBean.ThumbnailBean thumbnailBean = new ItemsBean.ThumbnailBean();
            String fileName = HootUtils.generateRandomName(getActivity(), "image/jpeg", HootConstants.FILE_TYPE_THUMBNAIL);
            final String fPath = HootController.getInstance().getTempFolder() + File.separator + fileName;

            thumbnailBean.setThumbnail_name(fileName);
            thumbnailBean.setThumbnail_local_uri(fPath);
            thumbnailBean.setThumbnail_time_in_millis(HOOT_IMAGE_TIME_INSEC);
            thumbnailBean.setThumbnail_type(HootConstants.HOOT_TYPE_IMAGE_MIME);

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Future<String> future = executorService.submit(new Callable<String>() {
                @Override
                public String call() {
                    try {
                        // Decodes the full image and crops it to a THUMBSIZE square. A decode that
                        // yields no bitmap ends in the NullPointerException branch.
                        Bitmap thumb = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(filePath), HootConstants.THUMBSIZE, HootConstants.THUMBSIZE);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        thumb.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        byte[] bytes = baos.toByteArray();
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(fPath)));
                        try {
                            bos.write(bytes);
                            thumbnailBean.setThumbnail_width(HootConstants.THUMBSIZE);
                            thumbnailBean.setThumbnail_height(HootConstants.THUMBSIZE);
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                        baos.flush();
                        baos.close();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return null;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                    thumbnailBean.setThumbnail_size_in_bytes(new File(fPath).length());
                    return fPath;
                }
            });
            try {
                // Blocking on the future makes the call synchronous, so the returned bean's size
                // fields are already set when the thumbnail succeeded.
                String result = future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            executorService.shutdown();
            // On failure the bean still carries its name and path but no size, and no file was
            // written.
            return thumbnailBean;
        }
    }

}
