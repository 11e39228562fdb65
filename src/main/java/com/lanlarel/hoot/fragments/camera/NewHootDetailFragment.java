/*
 * Collects the title, description, start time, audio track and title-slide choice for a new hoot,
 * then uploads and saves it. An OpenNewHootViewEvent delivers a CreateHootRequest and a list of S3
 * keys, and that request is the state every later step reads and fills in. On save with the switch
 * on, a title image is drawn, written to a file, inserted at index 0 and uploaded to S3, and the
 * upload callback finishes the request and calls saveHoot; with the switch off, saveHoot runs at
 * once. A successful save deletes the listed S3 objects, resets the form and finishes the
 * activity, while offline checks and failures re-enable the save and back controls. A three-step
 * spotlight tutorial and an audio popup with preview playback run alongside the form.
 */
package com.lanlarel.hoot.fragments.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.camera.AbstractCameraActivity;
import com.lanlarel.hoot.adapters.AudioSpinnerAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootMPermission;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.amazons3.S3UploadBatchRequest;
import com.lanlarel.hoot.amazons3.S3Utility;
import com.lanlarel.hoot.camera.threadpool.HootExecutorSupplier;
import com.lanlarel.hoot.interfaces.IOnAudioChangeListener;
import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.MyLastHoot;
import com.lanlarel.hoot.models.SequentialDataForHootVideo;
import com.lanlarel.hoot.models.events.CloseCameraEvent;
import com.lanlarel.hoot.models.services.request.CreateHootRequest;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;
import com.lanlarel.hoot.models.services.response.CreateHootResponse;
import com.lanlarel.hoot.services.SaveHootCall;
import com.lanlarel.hoot.ui.ActionEditText;
import com.lanlarel.hoot.ui.GoEditText;
import com.lanlarel.hoot.ui.LoadingDialog;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.HootDateTimePicker;
import com.lanlarel.hoot.utils.HootrMediaPlayerController;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.ThumbnailPreviewExtractor;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.fontbinding.FontCache;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Acts as the click, popup-item, S3 upload and audio-change listener at once, so each callback
 * below is routed back into this one instance and its shared createHootRequest.
 */
public class NewHootDetailFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, S3UploadBatchRequest.S3UploadBatchCallback, IOnAudioChangeListener {

    /**
     * Backing list for the audio popup adapter; initAudio, resetDateTime and resetNewHootWizard
     * refill or reflag its entries in place and then call notifyDataSetChanged so the popup shows
     * the change.
     */
    public List<AppConfigResponse.AppInfoBean.AudioFilesBean> appAudios = new ArrayList<>();
    public AudioSpinnerAdapter audioSpinnerAdapter;
    /**
     * Local path of the last audio file picked through the Other entry; set in onActivityResult
     * and played when the Other item is selected.
     */
    String path;
    /**
     * True while the spotlight tutorial is running; backButtonClick returns early while it is set.
     */
    boolean tutorialShowing;
    private ImageView img_calendar;
    private ImageView img_back;
    private GoEditText edt_hoot_title;
    private ActionEditText edt_hoot_description;
    private TextView edt_hoot_date;
    private SwitchCompat checkBox;
    private LinearLayout layout_checkbox;
    private TextView tv_save;
    private ScrollView scroll_one;
    private ScrollView scroll_two;
    private TextView tv_selected_audio;
    private RelativeLayout rlt_detail_container;
    /**
     * Keys passed in with the request and deleted from S3 in the background after a successful
     * save.
     */
    private List<String> hootsItemToDelete;
    private String TAG = NewHootDetailFragment.class.getSimpleName();
    /**
     * Popup listing appAudios, anchored to the selected-audio text and toggled by tapping that
     * text.
     */
    private ListPopupWindow listPopupWindow;
    private ImageView audio_play_pause;
    private HootrMediaPlayerController hootrMediaPlayerController;

    /**
     * Shown when save starts and hidden by restoreSaveControls or by the save callbacks.
     */
    private LoadingDialog loadingDialog;
    private View tutorial_view;
    /**
     * Set from OpenNewHootViewEvent; resetDateTime, the switch click and save all read it, so
     * those paths need that event to have arrived first.
     */
    private CreateHootRequest createHootRequest;

    /**
     * Transition codes: the loops in onClick and onS3UploadBatchSuccess cycle through them by
     * index, and getAnimationName picks one at random for the title slide.
     */
    private Random randomAnimation = new Random();
    private String[] animationNames = {"FI", "ZI", "ZO"};

    /**
     * Usage ids of the three tutorial steps; newHootShowCaseStep1 runs the tutorial unless all
     * three report as displayed.
     */
    private static final String SPOT_LIGHT_FORM = "spot_light_form";
    private static final String SPOT_LIGHT_SAVE = "spot_light_save";
    private static final String SPOT_LIGHT_CHECK = "spot_light_check";
    private static final String SPOT_LIGHT_AUDIO = "spot_light_audio";

    /**
     * Holds 1 or 2 after setRandomBackground; getRandomImage reuses it so the title slide image
     * matches the form background number, e.g. 2 gives bg_p2 behind the form and bg2 on the slide.
     */
    private int randomInt;

    public static NewHootDetailFragment newInstance() {
        return new NewHootDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A one-off executor creates the app data folder off the main thread; shutdown lets the
        // submitted task finish and then ends the thread.
        final ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                HootController.getInstance().createAppDataDir();
            }
        });
        executorService.shutdown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initAllViews must run first because the listener, popup and audio setup below all
        // dereference the views it finds. initAudioPopuplist builds the adapter the popup uses,
        // and initAudio then fills the shared list and updates that adapter.
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_save_hoot_steps, container, false).getRoot();
        initAllViews(view);
        initListeners();
        initAudioPopuplist();
        initAudio();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground and EventBus rejects registering the same
        // subscriber twice, so registration is guarded; unregistering waits until onDestroy, so
        // events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Playback is reset in onPause and onResume, so the play button is shown as not playing on
        // return.
        if (audio_play_pause != null)
            audio_play_pause.setSelected(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    public void newHootShowCaseStep1() {
        // The tutorial runs when any of the three steps has not yet been displayed; otherwise the
        // flag is cleared and no step is built.
        if (!(HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_FORM) && HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_SAVE) && HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_CHECK)))
            tutorialShowing = true;
        else {
            tutorialShowing = false;
            return;
        }


        // Last step, pointing at the save text; its click ends the tutorial and moves focus and
        // the soft keyboard to the title field.
        final SpotlightView.Builder saveStepView = new SpotlightView.Builder(getActivity())

                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_newhoot3_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_newhoot3_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(tv_save)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        tutorialShowing = false;
                        edt_hoot_title.requestFocus();
                        HootUtils.showSoftKeyboard(getActivity(), edt_hoot_title);
                    }
                }).usageId(SPOT_LIGHT_SAVE);

        // Second step, on the title field; its click shows the save step, which is why the
        // builders are declared in the reverse of the order they appear.
        final SpotlightView.Builder formStepView = new SpotlightView.Builder(getActivity())

                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_newhoot1_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_newhoot1_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(edt_hoot_title)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(false)
                .enableDismissAfterShown(false)
                .targetPadding((int) getResources().getDimension(R.dimen._5sdp))
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        saveStepView.show();
                    }
                }).usageId(SPOT_LIGHT_FORM);


        // First step, on the switch, is the only one shown directly; each step's click shows the
        // next, in the order switch, title, save.
        new SpotlightView.Builder(getActivity())

                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_newhoot_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_newhoot_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(checkBox)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(false)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .targetPadding((int) getResources().getDimension(R.dimen._10sdp))
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        formStepView.show();
                    }
                }).usageId(SPOT_LIGHT_CHECK).show();

    }


    /**
     * Every one of these views routes to onClick, which dispatches on the view id.
     */
    private void initListeners() {
        img_calendar.setOnClickListener(this);
        img_back.setOnClickListener(this);
        audio_play_pause.setOnClickListener(this);
        edt_hoot_date.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        layout_checkbox.setOnClickListener(this);
    }

    private void initAllViews(View view) {

        rlt_detail_container = view.findViewById(R.id.rlt_detail_container);

        layout_checkbox = view.findViewById(R.id.layout_checkbox);

        img_back = view.findViewById(R.id.img_back);
        img_calendar = view.findViewById(R.id.img_calendar);
        loadingDialog = new LoadingDialog(getActivity(), false);
        scroll_one = view.findViewById(R.id.scroll_one);
        // The form starts on the first scroll view with the second one hidden.
        scroll_one.setVisibility(View.VISIBLE);
        scroll_two = view.findViewById(R.id.scroll_two);
        scroll_two.setVisibility(View.GONE);

        checkBox = view.findViewById(R.id.checked_tv);
        tv_save = view.findViewById(R.id.tv_save);
        tv_save.setVisibility(View.VISIBLE);
        tutorial_view = view.findViewById(R.id.tutorial_view);

        audio_play_pause = view.findViewById(R.id.audio_play_pause);
        edt_hoot_title = view.findViewById(R.id.edt_hoot_title);
        edt_hoot_date = view.findViewById(R.id.edt_hoot_date);
        edt_hoot_description = view.findViewById(R.id.edt_hoot_description);
        // Titles are capped at 50 characters; the description also rejects leading spaces and
        // takes its length cap from resources.
        edt_hoot_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        edt_hoot_description.setFilters(new InputFilter[]{new NoInitialSpaceFilter(), new InputFilter.LengthFilter(getResources().getInteger(R.integer.comment_hoot_desc_length))});


        // The text view found by this id shows the selected track name and anchors the audio
        // popup.
        tv_selected_audio = view.findViewById(R.id.audio_recycler);
        audioSpinnerAdapter = new AudioSpinnerAdapter(getActivity(), appAudios);


        // Prefills the date with the current time; resetDateTime refreshes it on each new request.
        edt_hoot_date.setText(TimeUtils.getCurrentDateTime());
        if (hootrMediaPlayerController == null)
            hootrMediaPlayerController = new HootrMediaPlayerController(getActivity());
    }

    private void initAudioPopuplist() {

        // Modal and ignoring outside touches, so outside taps do not close it; the toggle below,
        // picking a named track or returning from the file picker dismisses it.
        listPopupWindow = new ListPopupWindow(getActivity());
        // This adapter replaces the one made in initAllViews, and it is the one every later
        // selection read goes through.
        audioSpinnerAdapter = new AudioSpinnerAdapter(getActivity(),
                appAudios);
        listPopupWindow.setAdapter(audioSpinnerAdapter);
        listPopupWindow.setAnchorView(tv_selected_audio);

        listPopupWindow.setForceIgnoreOutsideTouch(true);
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(this);
        tv_selected_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                } else {
                    listPopupWindow.show();
                }

            }
        });

    }

    private void initAudio() {
        try {
            // The list is rebuilt from the controller's config list, plus local audio files that
            // SessionManager adds when storage permission is granted.
            appAudios.clear();
            appAudios.addAll(HootController.getInstance().getAudioFilesBeanList());
            if (HootMPermission.checkReadWriteStoragePermission(getActivity())) {
                SessionManager.getInstance(getActivity()).getAudioFiles(appAudios);
            }

            // Marks the item with the fixed default id as selected, then shows its name; any
            // exception is only printed, leaving the list as far as it got.
            setDefaultAudioSelected();
            audioSpinnerAdapter.notifyDataSetChanged();
            AppConfigResponse.AppInfoBean.AudioFilesBean selectedAudio = audioSpinnerAdapter.getSelectedItem();
            if (selectedAudio != null)
                tv_selected_audio.setText(selectedAudio.getFile_name());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setDefaultAudioSelected() {
        // Stops at the first match; if no item has the default id, nothing is marked, and callers
        // check getSelectedItem for null.
        for (int i = 0; i < appAudios.size(); i++) {
            if ("587f51caabf24878911595a0".equalsIgnoreCase(appAudios.get(i).get_id())) {
                appAudios.get(i).setSelected(true);
                break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any preview playback when the fragment leaves the foreground.
        if (hootrMediaPlayerController != null)
            hootrMediaPlayerController.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AbstractCameraActivity.OpenNewHootViewEvent event) {
        Log.d(TAG, "onEventMainThread: " + event.getCreateHootRequest().getTotal_hoot_time());
        // Stores the request and S3 keys, then resets the date, switch and audio, starts the
        // tutorial if needed and picks a new background.
        createHootRequest = event.getCreateHootRequest();
        hootsItemToDelete = event.getHootsItemToDelete();
        resetDateTime();
        newHootShowCaseStep1();
        setRandomBackground();

    }

    private void setRandomBackground() {
        // nextInt(2) gives 0 or 1, so randomInt is 1 or 2 and the drawable looked up is bg_p1 or
        // bg_p2.
        randomInt = new Random().nextInt(2) + 1;

        String imageNameWithoutExtension = "bg_p" + randomInt;
        int id = getResources().getIdentifier(imageNameWithoutExtension, "drawable", getActivity().getPackageName());
        rlt_detail_container.setBackgroundResource(id);

    }

    private int getRandomImage() {
        // Same number as the form background with the bg prefix, e.g. randomInt 1 looks up bg1;
        // the id goes to ImageUtils to draw the title slide.
        String imageNameWithoutExtension = "bg" + randomInt;
        return getResources().getIdentifier(imageNameWithoutExtension, "drawable", getActivity().getPackageName());
    }


    public void resetDateTime() {
        try {
            if (edt_hoot_date != null)
                edt_hoot_date.setText(TimeUtils.getCurrentDateTime());
            // The switch default follows the hoot length: it is checked when the total time is at
            // most max minus 5. For a max of 60 the limit is 55, so a total of 50 is checked and
            // 58 is unchecked; a max of 0 leaves the switch untouched.
            if (SessionManager.getInstance(getActivity()) != null && SessionManager.getInstance(getActivity()).getHootMaxTime() != 0) {
                int hootDefaultLimit = SessionManager.getInstance(getActivity()).getHootMaxTime() - 5;
                int hootCurrentTime = createHootRequest.getTotal_hoot_time();


                if (hootCurrentTime > hootDefaultLimit) {
                    checkBox.setChecked(false);

                } else {
                    checkBox.setChecked(true);

                }
            }

            // Reselects the default track by id; unlike setDefaultAudioSelected this also clears
            // every other item's flag.
            for (int i = 0; i < appAudios.size(); i++) {
                if (appAudios.get(i).get_id() != null && appAudios.get(i).get_id().equals("587f51caabf24878911595a0"))
                    appAudios.get(i).setSelected(true);
                else
                    appAudios.get(i).setSelected(false);
            }
            audioSpinnerAdapter.notifyDataSetChanged();
            AppConfigResponse.AppInfoBean.AudioFilesBean selectedAudio = audioSpinnerAdapter.getSelectedItem();
            if (selectedAudio != null)
                tv_selected_audio.setText(selectedAudio.getFile_name());
            // Stops preview playback; the NullPointerException catch covers a null request, view
            // or adapter and skips whatever steps remain.
            if (hootrMediaPlayerController != null && hootrMediaPlayerController.isPlaying())
                hootrMediaPlayerController.reset();
            audio_play_pause.setSelected(false);
        } catch (NullPointerException n) {
            n.printStackTrace();
        }

    }

    public void backButtonClick() {
        // The keyboard is hidden even when the tutorial blocks the back step.
        HootUtils.hideSoftKeyboard(getActivity(), img_back);
        if (tutorialShowing)
            return;
        // Clears the form and posts the event that switches back to the add-hoot view.
        resetNewHootWizard();
        EventBus.getDefault().post(new AbstractCameraActivity.OpenAddHootViewEvent());
    }


    @Override
    public void onClick(View view) {
        // Guards against repeated taps before dispatching on the view id.
        HootUtils.disableDoubleClick(view);
        switch (view.getId()) {
            case R.id.img_calendar:
                HootDateTimePicker.showDatePicker(getActivity(), getChildFragmentManager(), edt_hoot_date);
                break;
            case R.id.edt_hoot_date:
                HootDateTimePicker.showDatePicker(getActivity(), getChildFragmentManager(), edt_hoot_date);
                break;
            case R.id.img_back:

                backButtonClick();
                break;
            case R.id.audio_play_pause:

                // Nothing happens when the list is empty, no item is selected or the selected id
                // is empty.
                if (appAudios == null)
                    return;
                if (appAudios.size() == 0)
                    return;

                AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean = audioSpinnerAdapter.getSelectedItem();
                if (audioFilesBean == null) {
                    return;
                }
                String selectedAudioId = audioFilesBean.get_id();

                if (HootUtils.isNullOrEmpty(selectedAudioId)) {
                    return;
                }
                // The button state flips before the playing check; if a track was playing, it is
                // stopped and the button cleared, so a second tap acts as pause.
                audio_play_pause.setSelected(!audio_play_pause.isSelected());

                if (hootrMediaPlayerController == null)
                    hootrMediaPlayerController = new HootrMediaPlayerController(getActivity());

                if (hootrMediaPlayerController.isPlaying()) {
                    hootrMediaPlayerController.reset();
                    audio_play_pause.setSelected(false);
                    return;
                }

                // The Other entry plays the file picked in onActivityResult and copies its path
                // into the item's URL; any other id plays the local mp3 named from that id once
                // the adapter reports the file exists, or shows a downloading toast when it does
                // not.
                if (selectedAudioId.equals("Other")) {
                    audioFilesBean.setFile_url(path);
                    hootrMediaPlayerController.autoplaySelectedTrack(path);
                } else {
                    final String fileName = HootUtils.getAudioFileName("audio", selectedAudioId, "mp3");
                    audioSpinnerAdapter.checkAudioFileAndDownload();
                    if (audioSpinnerAdapter.isFileExist())
                        hootrMediaPlayerController.autoplaySelectedTrack(HootController.getInstance().getAudioFolder() + File.separator + fileName);
                    else {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.msg_audio_progress_downloading));
                    }
                }


                break;

            case R.id.layout_checkbox:
                HLog.d(TAG, "onCheckedChanged: " + checkBox.isChecked());
                // Without a session, or with a max time of 0, the tap is ignored.
                if (SessionManager.getInstance(getActivity()) == null || SessionManager.getInstance(getActivity()).getHootMaxTime() == 0)
                    return;

                // Same limit as resetDateTime: over max minus 5 the switch is forced off and the
                // alert offers going back, otherwise the tap toggles it.
                int hootDefaultLimit = SessionManager.getInstance(getActivity()).getHootMaxTime() - 5;
                HLog.d(TAG, "hootDefaultLimit: " + hootDefaultLimit);

                int hootCurrentTime = createHootRequest.getTotal_hoot_time();
                HLog.d(TAG, "hootCurrentTime: " + hootCurrentTime);
                if (hootCurrentTime > hootDefaultLimit) {
                    checkBox.setChecked(false);
                    showHootLimitAlert();
                } else {

                    checkBox.setChecked(!checkBox.isChecked());

                }
                break;
            case R.id.tv_save:
                // A blank title stops here. Otherwise save and back are disabled and the loader
                // shown before any upload or request, and each failure path below re-enables them
                // through restoreSaveControls or the save callback.
                if (!validateFields())
                    return;
                HootUtils.hideSoftKeyboard(getActivity(), tv_save);
                HootUtils.enableDisableView(tv_save, false);
                HootUtils.enableDisableView(img_back, false);
                if (!getActivity().isFinishing())
                    loadingDialog.showLoadingDialog();
                if (hootrMediaPlayerController == null)
                    hootrMediaPlayerController = new HootrMediaPlayerController(getActivity());

                if (hootrMediaPlayerController.isPlaying())
                    hootrMediaPlayerController.reset();
                // The date text picked by the user is converted to UTC before it goes into the
                // request.
                String hootDate = edt_hoot_date.getText().toString();
                hootDate = HootDateTimePicker.convertDateTimeToUTC(hootDate);
                String hootTitle = edt_hoot_title.getText().toString().trim();
                String hootDescription = edt_hoot_description.getText().toString().trim();

                // The id is set empty; the audio id comes from the selected item through
                // isNullOrEmptyString, or is null when nothing is selected.
                createHootRequest.setAdmin(HootUtils.getUser(getActivity()).getData().isAdmin());
                createHootRequest.set_Id("");
                createHootRequest.setHoot_name(hootTitle);
                createHootRequest.setHoot_description(hootDescription);
                String audio_id = audioSpinnerAdapter.getSelectedItem() != null ? HootUtils.isNullOrEmptyString(audioSpinnerAdapter.getSelectedItem().get_id()) : null;
                createHootRequest.setAudio_id(audio_id);
                createHootRequest.setHoot_start_datetime(hootDate);

                String audioFileUrl;
                if (checkBox.isChecked()) {
                    // add a title slide first; the hoot is saved once it is uploaded
                    Bitmap bitmap = ImageUtils.getFirstSlideImageBitmap(getActivity(), getRandomImage(), edt_hoot_title.getText().toString().trim());
                    createFirstSlideToBeUploaded(bitmap);
                } else {
                    // Without a title slide, the fileinfo audio URL is set here from the selected
                    // item, or from an empty string when nothing is selected.
                    if (audioSpinnerAdapter.getSelectedItem() != null && audioSpinnerAdapter.getSelectedItem().get_id() != null) {
                        HLog.d(TAG, "selected Audio: " + audioSpinnerAdapter.getSelectedItem().getFile_url());
                        audioFileUrl = audioSpinnerAdapter.getSelectedItem().getFile_url();
                    } else {
                        HLog.d(TAG, "selected Audio: Not Selected");
                        audioFileUrl = "";
                    }
                    createHootRequest.getFileinfo().setAudio(HootUtils.isNullOrEmptyString(audioFileUrl));
                    // Transitions by index: item 0 gets none; from index 1 images cycle FI, ZI, ZO
                    // (index 1 FI, 2 ZI, 3 ZO, 4 FI) and videos always get FI. The same loop
                    // reruns after a title slide upload because the insert shifts every index.
                    for (int i = 0; i < createHootRequest.getItems().size(); i++) {
                        ItemsBean items = createHootRequest.getItems().get(i);
                        if (i == 0)
                            items.setTransition("");
                        else {
                            if (items.getItem_type().contains("image"))
                                items.setTransition(animationNames[(i - 1) % animationNames.length]);
                            else
                                items.setTransition("FI");
                        }
                        createHootRequest.getItems().set(i, items);
                    }
                    saveHoot(createHootRequest);
                }
                break;
        }
    }


    private void showHootLimitAlert() {

        // No dialog is shown once the activity is finishing.
        if (getActivity().isFinishing())
            return;

        // Yes dismisses and runs backButtonClick, returning to the add-hoot view; No only
        // dismisses and leaves the switch off.
        DialogUtils.createDialog(getActivity()
                , getActivity().getString(R.string.limit_crossed)
                , getActivity().getString(R.string.alert_toggle_limit)
                , R.drawable.hoot_ico
                , false
                , getActivity().getString(R.string.mcam_yes)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        dialogInterface.dismiss();

                        backButtonClick();
                    }
                },
                true
                , getActivity().getString(R.string.mcam_no)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        dialogInterface.dismiss();
                    }
                }, false, ""
                , null).show();

    }

    /**
     * Writes the title slide bitmap to a new media file and turns it into the first hoot item,
     * which is then uploaded to S3.
     */
    private void createFirstSlideToBeUploaded(Bitmap fileUri) {

        // Without an output file, the save controls are restored, and no upload or save follows.
        File pictureFile = HootUtils.getOutputMediaFile(getActivity());
        if (pictureFile == null) {
            HLog.d(TAG, "Error creating media file, check storage permissions: ");
            restoreSaveControls();
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // The title slide is written as a JPEG at quality 100. A write error is logged, the
            // save controls are restored and no item is built.
            fileUri.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            HLog.d(TAG, "File not found: " + e.getMessage());
            restoreSaveControls();
            return;
        } catch (IOException e) {
            HLog.d(TAG, "Error accessing file: " + e.getMessage());
            restoreSaveControls();
            return;
        }
        // The item is built only after the JPEG is written and closed, since its size and
        // resolution are read from that file.
        createFirstSlideItem(pictureFile);

    }

    private String getAnimationName() {
        // Picks index 0 to 2 uniformly, so the title slide gets FI, ZI or ZO.
        int randomNumber = randomAnimation.nextInt(animationNames.length);
        HLog.d(TAG, "getAnimationName randomNumber: " + randomNumber);
        return animationNames[randomNumber];
    }

    /**
     * Needs createHootRequest to be set. The item describes the written JPEG as a local, not yet
     * uploaded image at position 0.
     */
    private void createFirstSlideItem(File fileUri) {
        // builds the title slide item with its file, thumbnail and preview
        int hootImageDurationInMillis = SessionManager.getInstance(getActivity()).getHootImageDuration() * 1000;

        ItemsBean itemsBean = new ItemsBean();
        itemsBean.setItem_position(0);
        itemsBean.setFrameSelected(false);
        itemsBean.setItem_type(HootConstants.HOOT_TYPE_IMAGE_MIME);
        itemsBean.setUploaded(false);
        itemsBean.setTitleImage(true);
        itemsBean.setTransition(getAnimationName());

        ItemsBean.FileBean fileItem = new ItemsBean.FileBean();
        String fileName = fileUri != null ? fileUri.getName().replace(HootController.getInstance().getAppFolder() + "/", "") : null;
        fileItem.setFile_name(fileName);
        String localFileUri = fileUri != null ? fileUri.getAbsolutePath() : null;
        fileItem.setFile_local_uri(localFileUri);
        fileItem.setFile_size_in_bytes(fileUri.length());//in bytes
        fileItem.setFile_time_in_millis(hootImageDurationInMillis + 2000);//in millis
        fileItem.setFile_video_duration(hootImageDurationInMillis);
        fileItem.setSignedUrl(true);
        fileItem.setFile_type(HootConstants.HOOT_TYPE_IMAGE_MIME);
        // The resolution array is read as width then height and reused for the preview.
        int[] widthAndHeight = HootUtils.getFileResolution(fileUri.getAbsolutePath());
        fileItem.setFile_width(widthAndHeight[0]);
        fileItem.setFile_height(widthAndHeight[1]);


        itemsBean.setFile(fileItem);

        // The thumbnail is made from the same JPEG with the image duration; uploadHootItemToS3
        // reads its local uri to build the thumbnail key.
        ItemsBean.ThumbnailBean thumbnailBean = ThumbnailPreviewExtractor.getInstance(getActivity()).createImageThumbnail(getActivity(), fileUri.getAbsolutePath(), hootImageDurationInMillis);
        thumbnailBean.setSignedUrl(true);
        itemsBean.setThumbnail(thumbnailBean);

        // The preview points at the same local file, size and resolution as the item file.
        ItemsBean.PreviewBean previewBean = new ItemsBean.PreviewBean();
        previewBean.setPreview_name(fileUri.getName().replace(HootController.getInstance().getAppFolder() + "/", ""));
        previewBean.setPreview_local_uri(fileUri.getAbsolutePath());
        previewBean.setPreview_size_in_bytes(fileUri.length());//in bytes
        previewBean.setPreview_time_in_millis(hootImageDurationInMillis);//in millis
        previewBean.setPreview_type(HootConstants.HOOT_TYPE_IMAGE_MIME);
        previewBean.setPreview_width(widthAndHeight[0]);
        previewBean.setPreview_height(widthAndHeight[1]);
        previewBean.setSignedUrl(true);
        itemsBean.setPreview(previewBean);

        // The title item is inserted at index 0, replacing one left there by an earlier attempt,
        // which otherwise shifts every existing item by one.
        if (createHootRequest.getItems().size() > 0 && createHootRequest.getItems().get(0).isTitleImage())
            createHootRequest.getItems().remove(0);
        createHootRequest.getItems().add(0, itemsBean);
        HLog.d(TAG, "createFirstSlideItem ");

        // The upload result comes back through onS3UploadBatchSuccess or onS3UploadBatchError on
        // this fragment.
        uploadHootItemToS3(itemsBean);
    }

    /**
     * Offline, the item is flagged as failed, the save controls are restored and no upload starts,
     * so no save follows from here. Both S3 keys are the user id followed by the local file name.
     */
    private void uploadHootItemToS3(ItemsBean itemsBean) {

        if (!HootUtils.isNetworkAvailable(getActivity())) {
            itemsBean.setUploadFailed(true);
            restoreSaveControls();
            return;
        }
        // Key example: user id u1 and local file IMG_1.jpg give u1/IMG_1.jpg;
        // onS3UploadBatchSuccess later appends these keys to a fixed base to form the URLs.
        String userId = SessionManager.getInstance(getActivity()).getUser().getData().get_Id();
        File filePath = new File(itemsBean.getFile().getFile_local_uri());
        itemsBean.getFile().setFile_key(userId + File.separator + filePath.getName());
        File thumbPath = new File(itemsBean.getThumbnail().getThumbnail_local_uri());
        itemsBean.getThumbnail().setThumbnail_key(userId + File.separator + thumbPath.getName());


        // This fragment is passed as the callback that receives the upload result.
        new S3UploadBatchRequest(getActivity()
                , itemsBean
                , userId
                , this
                , filePath
                , thumbPath);
    }


    /**
     * Deletes each path; a missing file makes delete return false without an exception, and the
     * result is ignored.
     */
    private void deleteTempFile(String[] fileLocalUri) {
        for (String path : fileLocalUri) {
            File file = new File(path);
            file.delete();
        }

    }

    @Override
    public void onS3UploadBatchSuccess(ItemsBean item) {
        HLog.d(TAG, "onS3Success: ");
        // Local copies are deleted only when getPhotos_videos_album of the user's first settings
        // entry is 0; otherwise the file, thumbnail and preview stay on the device.
        int pinToAlbum = SessionManager.getInstance(getActivity()).getUser().getData().getSettings().get(0).getPhotos_videos_album();
        if (pinToAlbum == 0)
            deleteTempFile(new String[]{item.getFile().getFile_local_uri(), item.getThumbnail().getThumbnail_local_uri(), item.getPreview().getPreview_local_uri()});


        // URLs are a fixed base plus each key; image items reuse the file URL as their preview, so
        // for the title slide the preview URL equals the file URL.
        String fileUrl = "https://example-media-bucket.example/" + item.getFile().getFile_key();
        String thumbUrl = "https://example-media-bucket.example/" + item.getThumbnail().getThumbnail_key();
        String previewUrl = item.getItem_type().contains("image") ? fileUrl : "https://example-media-bucket.example/" + item.getPreview().getPreview_key();
        HLog.d(TAG, "onS3Success: file : " + fileUrl);
        HLog.d(TAG, "onS3Success: thumb : " + thumbUrl);
        HLog.d(TAG, "onS3Success: preview : " + previewUrl);
        item.getFile().setFile_url(fileUrl);
        item.getThumbnail().setThumbnail_url(thumbUrl);
        item.getPreview().setPreview_url(previewUrl);
        // The item is marked uploaded, with its failure flag and click count cleared.
        item.setUploadClick(0);
        item.setUploaded(true);
        item.setUploadFailed(false);
        createHootRequest.getFileinfo().setHoot_preview_url(previewUrl);
        // Total time of hoot video including all items like image and video
        int totalHootTimeInSec = HootUtils.calculateHootSizeInSec(createHootRequest.getItems());
        createHootRequest.setTotal_hoot_time(totalHootTimeInSec);

        // Reassigns transitions because the title slide at index 0 shifted every other item; the
        // rule is the same as the save path in onClick.
        for (int i = 0; i < createHootRequest.getItems().size(); i++) {
            HLog.d(TAG, "Index is: " + i);
            ItemsBean items = createHootRequest.getItems().get(i);
            if (i == 0)
                items.setTransition("");
            else {
                if (items.getItem_type().contains("image"))
                    items.setTransition(animationNames[(i - 1) % animationNames.length]);
                else
                    items.setTransition("FI");
            }
            createHootRequest.getItems().set(i, items);
        }
        // fileinfo is rebuilt from the updated items and selected audio, replacing the object
        // whose preview URL was set above, and then the request is saved.
        createHootRequest.setFileinfo(createSequentialDataForHootVideo(createHootRequest.getItems()));
        saveHoot(createHootRequest);

    }

    /**
     * Needs at least one item, since it reads index 0. Audio is the selected item's URL, or an
     * empty string, passed through isNullOrEmptyString.
     */
    private SequentialDataForHootVideo createSequentialDataForHootVideo(List<ItemsBean> itemsBeanList) {
        SequentialDataForHootVideo sequentialDataForHootVideo = new SequentialDataForHootVideo();
        String audioFileUrl;
        if (audioSpinnerAdapter.getSelectedItem() != null && audioSpinnerAdapter.getSelectedItem().get_id() != null) {
            HLog.d(TAG, "selected Audio: " + audioSpinnerAdapter.getSelectedItem().getFile_url());
            audioFileUrl = audioSpinnerAdapter.getSelectedItem().getFile_url();
        } else {
            HLog.d(TAG, "selected Audio: Not Selected");
            audioFileUrl = "";
        }
        sequentialDataForHootVideo.setAudio(HootUtils.isNullOrEmptyString(audioFileUrl));
        // Preview choice: with a title slide first and more items, the second item's preview URL;
        // with only the title slide, or with no title slide, the first item's.
        sequentialDataForHootVideo.setHoot_preview_url(itemsBeanList.get(0).isTitleImage() ? itemsBeanList.size() > 1 ? itemsBeanList.get(1).getPreview().getPreview_url() : itemsBeanList.get(0).getPreview().getPreview_url() : itemsBeanList.get(0).getPreview().getPreview_url());

        sequentialDataForHootVideo.setData(createJsonObjectData(itemsBeanList));
        return sequentialDataForHootVideo;
    }

    /**
     * Groups consecutive items of the same type into one DataBean each, keeping order. Example:
     * image, image, video, image gives three groups, image with two URLs, video with one and image
     * with one. The first URL overall has no transition, later images keep their own and videos
     * get FI. An empty list returns an empty list.
     */
    private List<SequentialDataForHootVideo.DataBean> createJsonObjectData(List<ItemsBean> itemsBeanList) {
        List<SequentialDataForHootVideo.DataBean> dataBeanList = new ArrayList<>();
        SequentialDataForHootVideo.DataBean jsonObject = null;
        List<SequentialDataForHootVideo.DataBean.UrlsBean> jsonArray = null;
        for (ItemsBean itemsBean : itemsBeanList) {
            // The first item opens the first group, and a one-item list closes that group at once.
            if (itemsBeanList.indexOf(itemsBean) == 0) {
                jsonObject = new SequentialDataForHootVideo.DataBean();
                jsonObject.setType(itemsBean.getItem_type().contains("image") ? "image" : "video");
                jsonArray = new ArrayList<>();
                SequentialDataForHootVideo.DataBean.UrlsBean urlsBean = new SequentialDataForHootVideo.DataBean.UrlsBean();
                urlsBean.setFile(itemsBean.getFile().getFile_url());
                urlsBean.setTransition("");
                jsonArray.add(urlsBean);
                if (itemsBeanList.indexOf(itemsBean) == itemsBeanList.size() - 1) {
                    jsonObject.setUrls(jsonArray);
                    dataBeanList.add(jsonObject);
                }
                continue;
            }

            // The test checks whether the item type string contains the group's image or video
            // word; a match extends the group, a mismatch closes it and opens a new one.
            if (itemsBean.getItem_type().contains(jsonObject.getType())) {
                SequentialDataForHootVideo.DataBean.UrlsBean urlsBean = new SequentialDataForHootVideo.DataBean.UrlsBean();
                urlsBean.setFile(itemsBean.getFile().getFile_url());
                if (itemsBean.getItem_type().contains("image")) {
                    urlsBean.setTransition(itemsBean.getTransition());
                } else {
                    urlsBean.setTransition("FI");
                }
                jsonArray.add(urlsBean);
            } else {
                jsonObject.setUrls(jsonArray);
                dataBeanList.add(jsonObject);
                jsonObject = new SequentialDataForHootVideo.DataBean();
                jsonObject.setType(itemsBean.getItem_type().contains("image") ? "image" : "video");
                jsonArray = new ArrayList<>();
                SequentialDataForHootVideo.DataBean.UrlsBean urlsBean = new SequentialDataForHootVideo.DataBean.UrlsBean();
                urlsBean.setFile(itemsBean.getFile().getFile_url());
                if (itemsBean.getItem_type().contains("image")) {
                    urlsBean.setTransition(itemsBean.getTransition());
                } else {
                    urlsBean.setTransition("FI");
                }
                jsonArray.add(urlsBean);
            }
            // The last item closes whatever group is open.
            if (itemsBeanList.indexOf(itemsBean) == itemsBeanList.size() - 1) {
                jsonObject.setUrls(jsonArray);
                dataBeanList.add(jsonObject);
            }
        }
        return dataBeanList;
    }

    @Override
    public void onS3UploadBatchError(int s3ServiceResponse, ItemsBean item) {
        // Flags the item and restores the save controls. No save or retry starts from here.
        HLog.d(TAG, "onS3Error: " + s3ServiceResponse);
        item.setUploadFailed(true);
        restoreSaveControls();
    }

    /**
     * Posts to the UI thread so it works when called from S3 callbacks as well as from click
     * handling; nothing runs once the activity is gone or finishing.
     */
    private void restoreSaveControls() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HootUtils.enableDisableView(tv_save, true);
                HootUtils.enableDisableView(img_back, true);
                loadingDialog.hideLoadingDialog();
            }
        });
    }

    /**
     * Offline, this restores the save controls and returns without saving. Save and back stay
     * disabled while the request runs so a second submit or a back step cannot start. The request
     * runs on the shared background executor.
     */
    private void saveHoot(final CreateHootRequest createHootRequest) {
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            restoreSaveControls();
            return;
        }
        HootUtils.enableDisableView(tv_save, false);
        HootUtils.enableDisableView(img_back, false);
        HootExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // SaveHootCall receives the request, and its two callbacks drive the end
                        // of the save flow.
                        new SaveHootCall(getActivity(), createHootRequest, new SaveHootCall.CallBackResponse() {
                            @Override
                            public void onSuccess(Response<CreateHootResponse> response) {
                                // On success, replaced S3 objects are deleted in the background,
                                // the form is reset, the response hoot is stored as the last hoot
                                // and the activity finishes.
                                if (hootsItemToDelete.size() > 0) {
                                    deleteHootItemFromS3(hootsItemToDelete);
                                }
                                resetNewHootWizard();
                                MyLastHoot.getInstance().setHoot(getActivity(), response.body().getData());
                                HootUtils.enableDisableView(img_back, true);
                                HootUtils.enableDisableView(tv_save, true);
                                loadingDialog.hideLoadingDialog();
                                finishActivity();
                            }

                            @Override
                            public void onFailure() {
                                // On failure the controls come back only while the activity is
                                // still alive, so the user can tap save again.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    HootUtils.enableDisableView(tv_save, true);
                                    HootUtils.enableDisableView(img_back, true);
                                    loadingDialog.hideLoadingDialog();
                                }
                            }
                        });
                    }
                });
    }

    private void finishActivity() {
        try {
            // Sets the NEW_HOOT preference and posts CloseCameraEvent(2) before finishing; any
            // exception, such as a null activity after detach, is printed and swallowed.
            HootPref.setApplicationPreferencesBooleanValue(getActivity(), "NEW_HOOT", true);
            EventBus.getDefault().post(new CloseCameraEvent(2));
            getActivity().finish();
            HootUtils.overridePendingTransitionExit(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void deleteHootItemFromS3(final List<String> itemsToDelete) {
        // A one-off executor runs the delete and shutdown lets it finish. Outcomes are only
        // logged, so a failed delete does not affect the saved hoot.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new Callable<Object>() {
            @Override
            public Object call() {
                S3Utility.deleteS3Objects(getActivity(), itemsToDelete, new S3UploadBatchRequest.S3DeleteBatchCallback() {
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

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Playback is reset on every resume, and any exception is printed.
            if (hootrMediaPlayerController != null)
                hootrMediaPlayerController.reset();
        } catch (Exception n) {
            n.printStackTrace();
        }
    }

    private boolean validateFields() {
        // Only the trimmed title is required: a title of spaces only counts as blank and shows a
        // toast.
        String hootName = edt_hoot_title.getText().toString().trim();

        if (HootUtils.isNullOrEmpty(hootName)) {
            HootUtils.showToast(getActivity(), getString(R.string.err_msg_blank_hoot_title));
            return false;
        }
        return true;
    }

    /**
     * Clears title and description and restores the default track and play button; the date and
     * switch are reset by resetDateTime when the next request event arrives.
     */
    public void resetNewHootWizard() {
        edt_hoot_title.getText().clear();
        edt_hoot_description.getText().clear();
        for (AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean : appAudios) {
            if (audioFilesBean.get_id() != null && audioFilesBean.get_id().equals("587f51caabf24878911595a0"))
                audioFilesBean.setSelected(true);
            else
                audioFilesBean.setSelected(false);
        }
        audioSpinnerAdapter.notifyDataSetChanged();
        AppConfigResponse.AppInfoBean.AudioFilesBean selectedAudio = audioSpinnerAdapter.getSelectedItem();
        if (selectedAudio != null)
            tv_selected_audio.setText(selectedAudio.getFile_name());
        if (hootrMediaPlayerController != null && hootrMediaPlayerController.isPlaying())
            hootrMediaPlayerController.reset();
        audio_play_pause.setSelected(false);

    }

    @Override
    public void onAudioFileChange() {
        try {
            if (hootrMediaPlayerController != null) {
                hootrMediaPlayerController.reset();

                audio_play_pause.setSelected(false);
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // Position 0 disables the play button and any other position enables it.
            if (i == 0)
                HootUtils.enableDisableView(audio_play_pause, false);
            else
                HootUtils.enableDisableView(audio_play_pause, true);
            // The Other entry opens the system audio picker with request code 7 and leaves the
            // popup open until onActivityResult dismisses it; any named track is shown and the
            // popup closes. Playback stops either way.
            if (audioSpinnerAdapter.getItem(i).getFile_name().equals("Other")) {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 7);
            } else {
                tv_selected_audio.setText(audioSpinnerAdapter.getItem(i).getFile_name());
                audioSpinnerAdapter.notifyDataSetChanged();
                listPopupWindow.dismiss();
            }
            onAudioFileChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with RESULT_OK is handled; a path that cannot be resolved leaves the
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            String picked = getRealPathFromURI(data.getData());
            if (picked == null)
                return;
            path = picked;
            // The shown name is the part after the last slash, e.g. /x/y/song.mp3 shows song.mp3.
            // The path is also stored on the selected item so preview playback and the saved
            // fileinfo use it.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            audioSpinnerAdapter.getSelectedItem().setFile_url(path);
            tv_selected_audio.setText(fileName);
            listPopupWindow.dismiss();
        }
    }

    /**
     * Reads the DATA column of the returned content URI on the calling thread. Null when it cannot
     * be read.
     */
    private String getRealPathFromURI(Uri contentUri) {
        // Delegates to HootUtils.getPath with the fragment context; onActivityResult treats a null
        // result as nothing picked.
        return HootUtils.getPath(getContext(), contentUri);
    }
}
