/*
 * Builds the form for a new hoot: a title, a description, a start date and time, and a background
 * audio track that can be previewed. onCreateView inflates the layout and binds the views, then
 * fills the audio list and wires the click handlers, in that order. The audio list appAudios, the
 * popup adapter and the shared HootrMediaPlayerController are used together: any change of track,
 * pause, resume or reset stops playback and unselects the play/pause button. Next validates the
 * text fields and passes the collected values in a Bundle to the IOnNewHootCreateListener. A
 * three-step spotlight tutorial can be chained over the form.
 */
package com.lanlarel.hoot.fragments.home;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ListPopupWindow;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.AudioSpinnerAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootMPermission;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnAudioChangeListener;
import com.lanlarel.hoot.interfaces.IOnNewHootCreateListener;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;
import com.lanlarel.hoot.ui.ActionEditText;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.utils.HootDateTimePicker;
import com.lanlarel.hoot.utils.HootrMediaPlayerController;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;
import com.lanlarel.hoot.utils.fontbinding.FontCache;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This fragment is responsible for creating New hoot
 */
@Deprecated
public class NewHootsFragment extends Fragment
        implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        IOnAudioChangeListener
{

    /**
     * Usage ids for the three tutorial steps, used both to check the spotlight preference and to
     * tag each SpotlightView.
     */
    private final static String SPOT_LIGHT_FORM         = "spot_light_form";
    private final static String SPOT_LIGHT_AUDIO        = "spot_light_audio";
    private final static String SPOT_LIGHT_NEXT         = "spot_light_next";

    private EditText         edt_hoot_title;
    private TextView         edt_hoot_date;
    private ActionEditText   edt_hoot_description;

    private TextView         audioSelector;
    private ListPopupWindow  listPopupWindow;
    private ImageView        audio_play_pause;
    private TextView         hoot_total_time;

    private View             tv_hoot_cancel;
    private View             newHootView;
    private TextView         placeholder_title;

    private TextView         tv_hoot_next;
    private IOnNewHootCreateListener iOnNewHootCreateListener;
    /**
     * Created lazily wherever it is needed, so every use first checks for null or creates it.
     */
    private HootrMediaPlayerController hootrMediaPlayerController;

    /**
     * Track list for the popup; it is cleared and refilled in place and handed to the adapter, and
     * the adapter is notified after each change.
     */
    public List<AppConfigResponse.AppInfoBean.AudioFilesBean> appAudios = new ArrayList<>();
    public AudioSpinnerAdapter audioSpinnerAdapter;

    /* Return new instance of NewHootsFragment */
    public static NewHootsFragment newInstance() {
        return new NewHootsFragment();
    }

    /* Assign Implemented listener */
    public NewHootsFragment setOnNewHootCreateListener(IOnNewHootCreateListener iOnNewHootCreateListener) {
        this.iOnNewHootCreateListener = iOnNewHootCreateListener;
        return this;
    }

    /* ************************************ Activity Callbacks Start ************************************ */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the app data directory on a single background thread; shutdown lets the
        // submitted task finish and then lets the thread end.
        ExecutorService appDataDirExecutor = Executors.newSingleThreadExecutor();
        appDataDirExecutor.submit(new Runnable() {
            @Override
            public void run() {
                HootController.getInstance().createAppDataDir();
            }
        });
        appDataDirExecutor.shutdown();
    }

    /** Called to have the fragment instantiate its user interface view. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         /* Inflate Layout */
        ViewDataBinding newHootViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_hoots, container, false);
        newHootView = newHootViewDataBinding.getRoot();

        // Initialize all views from xml file
        audio_play_pause         = newHootView.findViewById(R.id.audio_play_pause);
        hoot_total_time          = newHootView.findViewById(R.id.hoot_total_time);
        edt_hoot_title           = newHootView.findViewById(R.id.edt_hoot_title);
        edt_hoot_date            = newHootView.findViewById(R.id.edt_hoot_date);
        edt_hoot_description     = newHootView.findViewById(R.id.edt_hoot_description);
        tv_hoot_next             = newHootView.findViewById(R.id.tv_hoot_next);
        tv_hoot_cancel           = newHootView.findViewById(R.id.tv_hoot_cancel);
        // Title input is capped at 50 characters and description input at 1000, each also passing
        // through NoInitialSpaceFilter.
        edt_hoot_title.setFilters(new InputFilter[]{new NoInitialSpaceFilter(),
                new InputFilter.LengthFilter(50)});
        edt_hoot_description.setFilters(new InputFilter[]{new NoInitialSpaceFilter(),
                new InputFilter.LengthFilter(1000)});
        audioSelector = newHootView.findViewById(R.id.audio_recycler);
        audioSpinnerAdapter = new AudioSpinnerAdapter(getActivity(), appAudios);

        placeholder_title        = newHootView.findViewById(R.id.placeholder_title);

        // Initialize views
        initAllViews();
        // Must run before initAudio and initListeners, because it sets the audioSpinnerAdapter
        // those methods use and the click listener on audioSelector.
        initAudioPopuplist();
        // Initialize data
        initAudio();

        // Set onClick Listener
        initListeners();

        return newHootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the button in its not-playing state each time the fragment starts; the null check
        // covers a view that has not been inflated yet.
        if(audio_play_pause != null){
            audio_play_pause.setSelected(false);
        }
    }

    public void newHootShowCase(){
        // The tutorial is skipped only when all three steps have been displayed; if any one is
        // missing, the chain starts again from the first step.
        if (HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_FORM) &&
                HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_AUDIO) &&
                HootController.getInstance().getSpotLightPreference().isDisplayed(SPOT_LIGHT_NEXT)){
            return;
        }

        // Last step, pointing at the Next button. It is only built here and is shown from the
        // audio step's click listener.
        final SpotlightView.Builder spotLightCancel = new SpotlightView.Builder(getActivity())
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
                .target(tv_hoot_next)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                .usageId(SPOT_LIGHT_NEXT);

        // Second step, pointing at the audio selector; a click on it shows the Next step.
        final SpotlightView.Builder spotLightAudio = new SpotlightView.Builder(getActivity())
                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_newhoot2_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_newhoot2_subtitle))
                .maskColor(HootUtils.getColor(getActivity(), R.color.tutorial_overlay))
                .target(audioSelector)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .targetPadding((int) getResources().getDimension(R.dimen._8sdp))
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String usageId) {
                        spotLightCancel.show();
                    }
                })
                .usageId(SPOT_LIGHT_AUDIO);

        // First step, pointing at the form title. It is the only step shown directly; a click on
        // it shows the audio step, giving the order form, audio, Next.
        new SpotlightView.Builder(getActivity())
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
                .target(placeholder_title)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(getActivity(), R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .targetPadding((int) getResources().getDimension(R.dimen._10sdp))
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String usageId) {
                        spotLightAudio.show();
                    }
                })
                .usageId(SPOT_LIGHT_FORM)
                .show();
    }

    /** initialize view event listener */
    private void initListeners() {
        // The Activity's OnClickListener is this fragment, so all four views go through the id
        // switch in onClick.
        audio_play_pause.setOnClickListener(this);
        tv_hoot_next.setOnClickListener(this);
        tv_hoot_cancel.setOnClickListener(this);
        edt_hoot_date.setOnClickListener(this);
    }

    /** Initialize all views data */
    private void initAllViews() {
        // Set current time as default hoot scheduled time.
        edt_hoot_date.setText(TimeUtils.getCurrentDateTime());

        // The limit text is set only when an app config with app info exists and the max hoot time
        // is not zero; otherwise the view keeps its layout text.
        if (SessionManager.getInstance(getActivity()).getAppConfig() != null
                && SessionManager.getInstance(getActivity()).getAppConfig().getAppInfo() != null
                && SessionManager.getInstance(getActivity()).getHootMaxTime() != 0){
            hoot_total_time.setText(highlightHootTotalTime());
        }

        // Keeps an existing controller across view re-creation and makes a new one only when none
        // exists.
        if (hootrMediaPlayerController == null) {
            hootrMediaPlayerController = new HootrMediaPlayerController(getActivity());
        }
    }

    /* **** Add audio files in spinner and initialize listeners if any **** */
    @SuppressLint("RestrictedApi")
    private void initAudioPopuplist(){
        listPopupWindow = new ListPopupWindow(getActivity());
        // Replaces the adapter assigned in onCreateView, so this instance is the one the popup,
        // initAudio and the click handlers all use.
        audioSpinnerAdapter = new AudioSpinnerAdapter(getActivity(), appAudios);

        listPopupWindow.setAdapter(audioSpinnerAdapter);
        listPopupWindow.setAnchorView(audioSelector);
        listPopupWindow.setForceIgnoreOutsideTouch(true);
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is modal, and item clicks go to this fragment's onItemClick.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(this);
        audioSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selector toggles the popup, closing it if it is open and opening it
                // otherwise.
                if (listPopupWindow.isShowing()) {
                    listPopupWindow.dismiss();
                } else {
                    listPopupWindow.show();
                }
            }
        });
    }

    private void initAudio(){
        try{
            // Rebuilt from scratch on each call: the controller's track list comes first, and
            // tracks from SessionManager are added only when storage read/write permission is
            // granted.
            appAudios.clear();
            appAudios.addAll(HootController.getInstance().getAudioFilesBeanList());
            if (HootMPermission.checkReadWriteStoragePermission(getActivity())) {
                SessionManager.getInstance(getActivity()).getAudioFiles(appAudios);
            }
            // The adapter is notified before the selected item is read, so the label reflects the
            // refilled list; if nothing is selected, the label keeps its old text.
            audioSpinnerAdapter.notifyDataSetChanged();

            AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean = audioSpinnerAdapter.getSelectedItem();
            if (audioFilesBean != null) {
                audioSelector.setText(audioFilesBean.getFile_name());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the italic limit text as title followed by a space and the formatted max time, with
     * only the time part in black.
     */
    private SpannableStringBuilder highlightHootTotalTime() {
        // The leading space separates the time from the title. A formatted time of length n gives
        // a string of length n+1, so the black span below covers indices 0 to n+1.
        String actualMaxHootTime = " " +HootUtils.convertHootTimeInMinSecHours(SessionManager.getInstance(getActivity()).getHootMaxTime());
        SpannableStringBuilder maxHootTime = new SpannableStringBuilder(actualMaxHootTime);
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start of this span would take the
        // colour but text added at its end would not; appending this Spanned below carries the
        // span into the result.
        maxHootTime.setSpan(new ForegroundColorSpan(HootUtils.getColor(getActivity(), R.color.black)), 0, actualMaxHootTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder stringBuilder;
        try {
            String title = HootController.getInstance().getResources().getString(R.string.hoot_total_time_title);
            stringBuilder = new SpannableStringBuilder(title).append(maxHootTime);
        }catch (Exception e){
            String title = "Hoot total time limit is max ";
            stringBuilder = new SpannableStringBuilder(title).append(maxHootTime);
        }

        // Italic style covers the whole combined text, title and time alike.
        stringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, stringBuilder.length(), 0);

        return stringBuilder;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any preview when the fragment leaves the foreground.
        if (hootrMediaPlayerController != null) {
            hootrMediaPlayerController.reset();
        }
    }

    /** This method called from other fragment to reset date time if date time expired or not set earlier */
    public void resetDateTime(){
        // Only edt_hoot_date is null-checked; the catch covers a NullPointerException from
        // hoot_total_time or the session when this runs before the view exists.
        try {
            if (edt_hoot_date != null) {
                edt_hoot_date.setText(TimeUtils.getCurrentDateTime());
            }
            if (SessionManager.getInstance(getActivity()).getAppConfig() != null
                    && SessionManager.getInstance(getActivity()).getAppConfig().getAppInfo() != null
                    && SessionManager.getInstance(getActivity()).getHootMaxTime() != 0){
                hoot_total_time.setText(highlightHootTotalTime());
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }
    /* ************************************ Activity Callbacks End ************************************ */


    /* ************************************ View Event Listener Start ************************************ */
    @Override
    public void onClick(View view) {
        // Runs first for every click, before the view id is dispatched.
        HootUtils.disableDoubleClick(view);
        switch (view.getId()) {
            case R.id.tv_hoot_cancel:
                resetNewHootWizard();
                break;

            case R.id.edt_hoot_date:
                HootDateTimePicker.showDatePicker(getActivity(), getChildFragmentManager(), edt_hoot_date);
                break;

            case R.id.tv_hoot_next:

                // Stops on the first empty field; validateFields has already shown the toast.
                if (!validateFields()) {
                    return;
                }

                if (hootrMediaPlayerController == null) {
                    hootrMediaPlayerController = new HootrMediaPlayerController(getActivity());
                }

                // A running preview is stopped before moving on, so the audio does not keep
                // playing on the next screen.
                if (hootrMediaPlayerController.isPlaying()) {
                    hootrMediaPlayerController.reset();
                }

                // The picked local date text is converted to UTC before it goes into the bundle.
                String strHootStartDateTimeUtc = HootDateTimePicker.convertDateTimeToUTC(edt_hoot_date.getText().toString());
                Bundle newHootBundle = new Bundle();
                // An empty id with edit mode false marks the bundle as a new hoot; title and
                // description are trimmed.
                newHootBundle.putString(HootConstants.NEW_HOOT_ID, "");
                newHootBundle.putBoolean(HootConstants.NEW_HOOT_EDITMODE, false);
                newHootBundle.putString(HootConstants.NEW_HOOT_TITLE, edt_hoot_title.getText().toString().trim());
                newHootBundle.putString(HootConstants.NEW_HOOT_DESCRIPTION, edt_hoot_description.getText().toString().trim());
                // Audio is null when the adapter has no selected item; otherwise it is the
                // selected id passed through HootUtils.isNullOrEmptyString.
                newHootBundle.putString(HootConstants.NEW_HOOT_AUDIO, audioSpinnerAdapter.getSelectedItem() != null ? HootUtils.isNullOrEmptyString(audioSpinnerAdapter.getSelectedItem().get_id()) : null);
                newHootBundle.putString(HootConstants.NEW_HOOT_DATE_TIME, strHootStartDateTimeUtc);

                // setOnNewHootCreateListener must be called before Next is tapped; with no
                // listener set this call throws a NullPointerException.
                iOnNewHootCreateListener.onNextClick(newHootBundle);

                break;

            case R.id.audio_play_pause:
                // Nothing to play when the list is null or empty.
                if(this.appAudios == null){
                    return;
                }

                if (this.appAudios.size() == 0){
                    return;
                }

                try{
                    AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean = audioSpinnerAdapter.getSelectedItem();
                    if(audioFilesBean == null){
                        return;
                    }

                    // A selected item without an id cannot be mapped to a file, so the tap is
                    // ignored.
                    if(HootUtils.isNullOrEmpty(audioFilesBean.get_id())){
                        return;
                    }

                    // The button state is toggled first. If a preview is already playing, the
                    // branch below stops it and forces the button off, so a second tap acts as
                    // stop.
                    audio_play_pause.setSelected(!audio_play_pause.isSelected());

                    if (hootrMediaPlayerController == null) {
                        hootrMediaPlayerController = new HootrMediaPlayerController(getActivity());
                    }

                    if (hootrMediaPlayerController.isPlaying()) {
                        hootrMediaPlayerController.reset();
                        audio_play_pause.setSelected(false);
                        return;
                    }

                    // The local file is named from the prefix "audio", the track id and the
                    // extension "mp3", and is looked up in the controller's audio folder.
                    String audioFileName = HootUtils.getAudioFileName("audio", audioFilesBean.get_id(), "mp3");

                    // Asks the adapter to check for the file and download it if needed. Playback
                    // starts only if the file is already there; otherwise a downloading toast is
                    // shown and the button stays selected.
                    audioSpinnerAdapter.checkAudioFileAndDownload();
                    if (audioSpinnerAdapter.isFileExist()) {
                        hootrMediaPlayerController.autoplaySelectedTrack(HootController.getInstance().getAudioFolder() + File.separator + audioFileName);
                    } else {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.msg_audio_progress_downloading));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /* ************************************ View Event Listener End ************************************ */

    /** This method call when fragment becomes visible */
    @Override
    public void onResume() {
        super.onResume();
        try{
            // Also resets on resume, so no preview carries over when the fragment becomes visible
            // again.
            if (hootrMediaPlayerController != null) {
                hootrMediaPlayerController.reset();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /* ************************************ Other functions Start ************************************ */
    /**
     * validation method to check user given values.
     *
     * @return true = success, false = failure
     */
    private boolean validateFields() {
        // Text is read without trimming, but Next sends trimmed values; the two fields are checked
        // in order, title first.
        String hootTitle = edt_hoot_title.getText().toString();
        String hootDescription = edt_hoot_description.getText().toString();

        if (HootUtils.isNullOrEmpty(hootTitle)) {
            HootUtils.showToast(getActivity(), getString(R.string.err_msg_blank_hoot_title));
            return false;
        }

        if (HootUtils.isNullOrEmpty(hootDescription)) {
            HootUtils.showToast(getActivity(), getString(R.string.err_msg_blank_hoot_description));
            return false;
        }

        return true;
    }

    /** Clears the new hoot form, reselects the default audio and stops playback */
    public void resetNewHootWizard(){
        // A null root view means onCreateView has not run yet, so the fields below are unset and
        // nothing is reset.
        if (newHootView == null){
            return;
        }

        edt_hoot_title.setText("");
        edt_hoot_description.setText("");
        edt_hoot_title.requestFocus();

        // Each track is marked selected only when its id equals the one hard-coded id, and every
        // other track is unselected; if no track has that id, none stays selected.
        for (AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean : appAudios){
            audioFilesBean.setSelected(audioFilesBean.get_id() != null && audioFilesBean.get_id().equals("587f51caabf24878911595a0"));
        }
        audioSpinnerAdapter.notifyDataSetChanged();

        // With no selected item, the selector label keeps whatever text it had before.
        AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean = audioSpinnerAdapter.getSelectedItem();
        if (audioFilesBean != null) {
            audioSelector.setText(audioFilesBean.getFile_name());
        }

        if (hootrMediaPlayerController != null && hootrMediaPlayerController.isPlaying()){
            hootrMediaPlayerController.reset();
        }

        // The button is set to not playing even if no preview was running.
        audio_play_pause.setSelected(false);
    }
    /* ************************************ Other functions End ************************************ */

    @Override
    public void onAudioFileChange() {
        try {
            if (hootrMediaPlayerController != null){
                hootrMediaPlayerController.reset();
                audio_play_pause.setSelected(false);
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try{
            // Choosing the first entry turns the play/pause button off, and any other position
            // turns it on, so position 0 cannot be previewed.
            if(position == 0){
                HootUtils.enableDisableView(audio_play_pause, false);
            }else{
                HootUtils.enableDisableView(audio_play_pause, true);
            }
            // Only the label, the adapter refresh and the popup dismissal happen here; the item
            // returned by the adapter supplies the name shown.
            AppConfigResponse.AppInfoBean.AudioFilesBean selectedAudioFiles = audioSpinnerAdapter.getItem(position);
            audioSelector.setText(selectedAudioFiles.getFile_name());
            audioSpinnerAdapter.notifyDataSetChanged();
            listPopupWindow.dismiss();
            // Runs after the popup closes, so a preview of the old track stops as soon as a new
            // one is picked.
            onAudioFileChange();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
