/*
 * Lets the user edit the title, start date, description, background audio and title-image switch
 * of a hoot passed in through the launching intent, then posts the result as a DetailChangedEvent
 * and finishes. onCreate reads the CreateHootRequest, builds the views, the audio popup and its
 * adapter, loads the audio list and then fills the fields from the request, in that order. The
 * Done button starts disabled and updateDoneButtonState turns it on once the title, the chosen
 * audio id or the title-image switch differs from the request. Audio preview runs through one
 * HootrMediaPlayerController that is reset on pause, on resume and whenever the audio choice
 * changes. Choosing the "Other" entry opens a system audio chooser, and the picked file path is
 * kept in path for preview.
 */
package com.lanlarel.hoot.activities;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.AudioSpinnerAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootMPermission;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnAudioChangeListener;
import com.lanlarel.hoot.models.ItemsBean;
import com.lanlarel.hoot.models.events.DetailChangedEvent;
import com.lanlarel.hoot.models.services.request.CreateHootRequest;
import com.lanlarel.hoot.models.services.response.AppConfigResponse;
import com.lanlarel.hoot.ui.ActionEditText;
import com.lanlarel.hoot.ui.GoEditText;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.HootDateTimePicker;
import com.lanlarel.hoot.utils.HootrMediaPlayerController;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class EditHootDetailActivity extends HootrBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IOnAudioChangeListener {
    /**
     * Shared with audioSpinnerAdapter, which is built over this same list, so initAudio clears and
     * refills it in place rather than replacing it, and the adapter sees the new entries after
     * notifyDataSetChanged.
     */
    public List<AppConfigResponse.AppInfoBean.AudioFilesBean> appAudios = new ArrayList<>();
    public AudioSpinnerAdapter audioSpinnerAdapter;
    /**
     * File-system path of the last audio file picked through the "Other" chooser; null until a
     * pick resolves to a path.
     */
    String path;
    private final String TAG = EditHootDetailActivity.class.getSimpleName();
    private CreateHootRequest hootData;
    private TextView edt_hoot_date, audioSelector;
    private ActionEditText edt_hoot_description;
    private GoEditText edt_hoot_title;
    private ImageView img_calendar, audio_play_pause, imgBack;
    private ScrollView scroll_one;
    private SwitchCompat checkBox;
    private TextView tv_save, tv_check_box;
    private EventBus eventBus;
    /**
     * The old state is the request's title-image flag captured in bindData; the new state changes
     * only when the user presses the switch, and the two are compared to decide whether Done is
     * enabled.
     */
    private boolean oldTitleImageCheckState, newTitleImageCheckState;
    private ListPopupWindow listPopupWindow;
    private LinearLayout layout_checkbox;
    private HootrMediaPlayerController hootrMediaPlayerController;
    /**
     * Background number 1 or 2 chosen in getRandomImagePortrait, forwarded in the
     * DetailChangedEvent.
     */
    private int randomInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DataBindingUtil.setContentView(this, R.layout.fragment_save_hoot_steps);

        // A missing extra or one of another type ends the screen here; the return stops the rest
        // of setup, which assumes hootData is set.
        if (getIntent().getExtras().getParcelable(HootConstants.EDITHOOTDETAIL_HOOTDATA)
                instanceof CreateHootRequest) {
            hootData = getIntent().getExtras().getParcelable(HootConstants.EDITHOOTDETAIL_HOOTDATA);
        } else {
            HootUtils.showToast(this, getString(R.string.SOMETHING_WENT_WRONG));
            finish();
            return;
        }
        eventBus = EventBus.getDefault();
        // Creating the app data directory runs on its own thread; shutdown only stops new
        // submissions, so the queued task still runs while the UI is built without waiting on it.
        ExecutorService appDataDirExecutor = Executors.newSingleThreadExecutor();
        appDataDirExecutor.submit(new Runnable() {
            @Override
            public void run() {
                HootController.getInstance().createAppDataDir();
            }
        });
        appDataDirExecutor.shutdown();
        // Order matters. initView must set audioSelector before initAudioPopuplist anchors to
        // it, and initAudioPopuplist must create audioSpinnerAdapter before initAudio and bindData
        // use it.
        initToolbar();
        initView();
        initAudioPopuplist();
        initAudio();
        initListeners();
        bindData();
    }

    /**
     * The popup lists appAudios through audioSpinnerAdapter under audioSelector; it is modal and
     * ignores outside touches, so it closes only through a second tap on the selector, a list pick
     * or a chooser result.
     */
    private void initAudioPopuplist() {
        listPopupWindow = new ListPopupWindow(this);
        audioSpinnerAdapter = new AudioSpinnerAdapter(this, appAudios);
        listPopupWindow.setAdapter(audioSpinnerAdapter);
        listPopupWindow.setAnchorView(audioSelector);
        listPopupWindow.setForceIgnoreOutsideTouch(true);
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(this);
        audioSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listPopupWindow.isShowing()) {
                    // Hide the popup.
                    listPopupWindow.dismiss();
                } else {
                    // Show the popup.
                    listPopupWindow.show();
                }
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(getString(R.string.edit_hoot_detail));
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

    }

    /**
     * nextInt(2) yields 0 or 1, so the name is "bg_p1" or "bg_p2"; the number is also kept in
     * randomInt, and getIdentifier returns 0 when no such drawable exists.
     */
    private int getRandomImagePortrait() {
        Random rand = new Random();
        randomInt = rand.nextInt(2) + 1;
        String id = "bg_p" + randomInt;
        int resId = getResources().getIdentifier(id, "drawable", getPackageName());
        return resId;
    }

    private void initView() {
        RelativeLayout mainLayout = findViewById(R.id.rlt_detail_container);
        mainLayout.setBackgroundResource(getRandomImagePortrait());
        layout_checkbox = findViewById(R.id.layout_checkbox);
        audio_play_pause = findViewById(R.id.audio_play_pause);
        img_calendar = findViewById(R.id.img_calendar);
        edt_hoot_title = findViewById(R.id.edt_hoot_title);
        edt_hoot_date = findViewById(R.id.edt_hoot_date);
        edt_hoot_description = findViewById(R.id.edt_hoot_description);
        scroll_one = findViewById(R.id.scroll_one);
        scroll_one.setVisibility(View.VISIBLE);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setText(getString(R.string.done));
        tv_save.setVisibility(View.VISIBLE);
        // Done stays disabled until updateDoneButtonState finds a change against the request.
        HootUtils.enableDisableView(tv_save, false);
        checkBox = findViewById(R.id.checked_tv);
        tv_check_box = findViewById(R.id.tv_check_box);
        audioSelector = findViewById(R.id.audio_recycler);
    }

    private void initListeners() {
        audio_play_pause.setOnClickListener(this);
        img_calendar.setOnClickListener(this);
        layout_checkbox.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        edt_hoot_date.setOnClickListener(this);
        // This watcher is attached before bindData sets the title, so that setText also runs
        // updateDoneButtonState; the text then equals the request's name, and Done stays disabled.
        edt_hoot_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDoneButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a real press on the switch updates newTitleImageCheckState; setChecked
                // calls made in code, such as the one in bindData, fire this listener with
                // isPressed false and leave it unchanged.
                if (compoundButton.isPressed()) {
                    newTitleImageCheckState = b;
                }
                updateDoneButtonState();
            }
        });
    }


    /**
     * True if any item of the hoot is flagged as its title image; an empty item list gives false.
     */
    private boolean isTitleImageAvailable() {
        for (ItemsBean itemsBean : hootData.getItems()) {
            if (itemsBean.isTitleImage()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after initAudio, so the adapter already holds the audio list and its selection flags
     * when the label is set here.
     */
    private void bindData() {
        if (hootrMediaPlayerController == null) {
            hootrMediaPlayerController = new HootrMediaPlayerController(this);
        }
        edt_hoot_title.setText(hootData.getHoot_name());
        edt_hoot_title.setSelection(edt_hoot_title.getText().length());
        // setFilters replaces any earlier filters; the title is capped at 50 characters, and a
        // longer stored name is still shown but cannot grow.
        edt_hoot_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        edt_hoot_date.setText(TimeUtils.convertToAppDateFormat(hootData.getHoot_start_datetime()));
        edt_hoot_description.setText(hootData.getHoot_description());
        edt_hoot_description.setFilters(new InputFilter[]{new NoInitialSpaceFilter(),
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.comment_hoot_desc_length))});
        // With no audio id on the hoot, initAudio deselected every entry, so this marks the first
        // entry with a null id as selected; appAudios holds the same objects, so the adapter sees
        // the flag.
        if (HootUtils.isNullOrEmpty(hootData.getAudio_id())) {
            for (AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean :
                    HootController.getInstance().getAudioFilesBeanList()) {
                if (audioFilesBean.get_id() == null) {
                    audioFilesBean.setSelected(true);
                    break;
                }
            }
        }
        audioSpinnerAdapter.notifyDataSetChanged();
        // Falls back to the label "None" when the adapter reports no selected entry.
        AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean = audioSpinnerAdapter.getSelectedItem();
        if (audioFilesBean != null) {
            audioSelector.setText(audioFilesBean.getFile_name());
        } else {
            audioSelector.setText("None");
        }

        // This state is the baseline for updateDoneButtonState; the setChecked below fires the
        // switch listener, but without a press it keeps both states equal.
        oldTitleImageCheckState = isTitleImageAvailable();
        newTitleImageCheckState = oldTitleImageCheckState;
        checkBox.setChecked(oldTitleImageCheckState);

    }

    /**
     * Rebuilds appAudios from the controller's list and, when storage permission is granted, hands
     * the list to SessionManager.getAudioFiles, then selects only the entry whose id equals the
     * hoot's audio id. Any exception is printed and swallowed, leaving the list as far as it got.
     */
    private void initAudio() {
        try {
            appAudios.clear();
            appAudios.addAll(HootController.getInstance().getAudioFilesBeanList());
            if (HootMPermission.checkReadWriteStoragePermission(this)) {
                SessionManager.getInstance(this).getAudioFiles(appAudios);
            }
            // Every entry is reset, so at most the matching id stays selected; with a null audio
            // id on the hoot none is selected here and bindData picks the null-id entry.
            for (AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean : appAudios) {
                if (hootData.getAudio_id() != null && audioFilesBean.get_id() != null
                        && audioFilesBean.get_id().equals(hootData.getAudio_id())) {
                    audioFilesBean.setSelected(true);
                } else {
                    audioFilesBean.setSelected(false);
                }
            }
            audioSpinnerAdapter.notifyDataSetChanged();
            AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean = audioSpinnerAdapter.getSelectedItem();
            if (audioFilesBean != null) {
                audioSelector.setText(audioFilesBean.getFile_name());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running preview when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hootrMediaPlayerController != null) {
            hootrMediaPlayerController.reset();
        }
    }

    @Override
    public void onBackPressed() {
        HootUtils.hideSoftKeyboard(this, imgBack);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Called first for every handled view, before the switch on its id.
        HootUtils.disableDoubleClick(view);
        switch (view.getId()) {
            case R.id.audio_play_pause:
                // Preview needs a selected entry with a non-empty id, so the empty list and the
                // no-audio entry return without touching the play icon.
                if (appAudios == null) return;
                if (appAudios.size() == 0) return;
                AppConfigResponse.AppInfoBean.AudioFilesBean audioFilesBean = audioSpinnerAdapter.getSelectedItem();
                if (audioFilesBean == null) return;
                if (HootUtils.isNullOrEmpty(audioFilesBean.get_id())) return;
                // The play/pause icon toggles before playback starts or stops, and it tracks the
                // player through the isPlaying branch below.
                audio_play_pause.setSelected(!audio_play_pause.isSelected());
                if (hootrMediaPlayerController == null) {
                    hootrMediaPlayerController = new HootrMediaPlayerController(this);
                }
                if (hootrMediaPlayerController.isPlaying()) {
                    hootrMediaPlayerController.reset();
                } else {
                    // The "Other" entry plays the path picked through the chooser and stores it as
                    // the entry's file URL.
                    if (audioFilesBean.get_id().equals("Other")) {
                        audioFilesBean.setFile_url(path);
                        hootrMediaPlayerController.autoplaySelectedTrack(path);
                    } else {
                        // Bundled tracks live in the app's audio folder under a name built from
                        // the entry id and "mp3"; the adapter checks for the file and downloads
                        // it, and until it exists only a downloading toast is shown.
                        String fileName = HootUtils.getAudioFileName("audio", audioFilesBean.get_id(), "mp3");
                        audioSpinnerAdapter.checkAudioFileAndDownload();
                        if (audioSpinnerAdapter.isFileExist()) {
                            hootrMediaPlayerController.autoplaySelectedTrack(HootController.getInstance().getAudioFolder() + File.separator + fileName);
                        } else {
                            HootUtils.showToast(this, getResources().getString(R.string.msg_audio_progress_downloading));
                        }
                    }
                }
                break;
            case R.id.edt_hoot_date:
            case R.id.img_calendar:
                HootDateTimePicker.showDatePicker(this, getSupportFragmentManager(), edt_hoot_date);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.layout_checkbox:
            case R.id.tv_check_box:
                // Toggles the switch from code, so isPressed is false in its listener and
                // newTitleImageCheckState is not changed by this path.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.tv_save:
                // Saving needs a non-blank trimmed title; Done is disabled before finishing so
                // that further taps are ignored.
                if (validateFields()) {
                    HootUtils.hideSoftKeyboard(this, tv_save);
                    HootUtils.enableDisableView(tv_save, false);
                    updateHootDataAndFinishActivity();
                }
                break;

        }
    }

    /**
     * Compares the edited values with the request and posts a DetailChangedEvent carrying them
     * plus flags for the title image. Comparisons are case-insensitive; audio ids go through
     * HootUtils.isNullOrEmptyString on both sides, and the new date is converted with
     * convertDateTimeToUTC before it is compared.
     */
    private void updateHootDataAndFinishActivity() {
        String oldTitle, oldDesc, newTitle, newDesc, oldAudio, newAudio, oldDate, newDate;
        boolean isChecked = false, isDirty = true, isCheckedRequired = false, isTextChanged = false;
        int imageIndex = -1;
        oldTitle = hootData.getHoot_name();
        newTitle = edt_hoot_title.getText().toString().trim();
        oldDesc = hootData.getHoot_description();
        newDesc = edt_hoot_description.getText().toString().trim();
        oldAudio = HootUtils.isNullOrEmptyString(hootData.getAudio_id());
        oldDate = TimeUtils.convertToAppDateFormat(hootData.getHoot_start_datetime());
        if (audioSpinnerAdapter.getSelectedItem() != null) {
            newAudio = HootUtils.isNullOrEmptyString(audioSpinnerAdapter.getSelectedItem().get_id());
        } else {
            newAudio = "";
        }
        newDate = HootDateTimePicker.convertDateTimeToUTC(edt_hoot_date.getText().toString());
        // Audio or date changed
        if (!newAudio.equalsIgnoreCase(oldAudio) || !newDate.equalsIgnoreCase(oldDate)) {
            // Set when the audio id or date string differs; passed on as isCheckedRequired.
            isCheckedRequired = true;
        }
        // Title or description changed
        if (!newTitle.equalsIgnoreCase(oldTitle) || !newDesc.equalsIgnoreCase(oldDesc)) {
            isTextChanged = true;
        }
        // Flag table: with an existing title image, a changed title or description plus a checked
        // switch gives isChecked true and isDirty false, an unchanged text plus a checked switch
        // gives both false, and an unchecked switch keeps isDirty true. Without a title image, a
        // checked switch gives imageIndex 0, isChecked true and isDirty false, and an unchecked
        // one gives both false.
        if (isTitleImageAvailable()) {
            if (isTextChanged) {
                if (checkBox.isChecked()) {
                    isChecked = true;
                    isDirty = false;
                } else {
                    isChecked = false;
                }
            } else {
                if (checkBox.isChecked()) {
                    isChecked = false;
                    isDirty = false;
                } else {
                    isChecked = false;
                }
            }
        } else {
            if (checkBox.isChecked()) {
                imageIndex = 0;
                isChecked = true;
                isDirty = false;
            } else {
                isDirty = false;
                isChecked = false;
            }
        }
        // The event carries randomInt so the receiver can use the same background number; the
        // activity finishes right after posting.
        eventBus.post(new DetailChangedEvent(newTitle, newDesc, newAudio, newDate, isChecked, isDirty, isCheckedRequired, imageIndex, randomInt));
        finish();
    }

    /**
     * Enables Done when the title-image switch was pressed into a new state, the trimmed title
     * differs ignoring case, or the selected audio id differs; description and date are not
     * checked here. For example, a stored title "Party" edited to "party " trims to "party",
     * compares equal, and leaves Done disabled.
     */
    private void updateDoneButtonState() {
        String currentAudioId = "";
        // Guards the call from the title watcher, which can run before the adapter exists; with no
        // selection the current id is the empty string.
        if (audioSpinnerAdapter != null && audioSpinnerAdapter.getSelectedItem() != null) {
            currentAudioId = HootUtils.isNullOrEmptyString(audioSpinnerAdapter.getSelectedItem().get_id());
        }
        String oldDate = TimeUtils.convertToAppDateFormat(hootData.getHoot_start_datetime());
        HLog.d(TAG, "Old Date: " + oldDate);
        HLog.d(TAG, "New Date: " + edt_hoot_date.getText().toString());
        HLog.d(TAG, "Old Check Box State: " + oldTitleImageCheckState);
        HLog.d(TAG, "New Check Box State: " + newTitleImageCheckState);

        if (oldTitleImageCheckState != newTitleImageCheckState) {
            HootUtils.enableDisableView(tv_save, true);
        } else if (!hootData.getHoot_name().equalsIgnoreCase(edt_hoot_title.getText().toString().trim())) {
            HootUtils.enableDisableView(tv_save, true);
        } else if (!HootUtils.isNullOrEmptyString(hootData.getAudio_id()).equalsIgnoreCase(currentAudioId)) {
            HootUtils.enableDisableView(tv_save, true);
        } else {
            HootUtils.enableDisableView(tv_save, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the player on return makes sure no preview continues from before the pause.
        try {
            if (hootrMediaPlayerController != null) {
                hootrMediaPlayerController.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the title is required; a title of spaces alone fails because it is trimmed first.
     */
    private boolean validateFields() {
        if (HootUtils.isNullOrEmpty(edt_hoot_title.getText().toString().trim())) {
            HootUtils.showToast(this, getString(R.string.err_msg_blank_hoot_title));
            return false;
        }
        return true;
    }

    /**
     * Called on every list pick; stops any preview and clears the play icon's selected state so it
     * matches the stopped player.
     */
    @Override
    public void onAudioFileChange() {
        try {
            if (hootrMediaPlayerController != null) {
                hootrMediaPlayerController.reset();
                audio_play_pause.setSelected(false);
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Position 0 disables the play button and any other position enables it. Picking the entry
     * named "Other" opens the audio chooser with request code 7 and leaves the popup open until
     * its result; any other pick updates the label and closes the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (i == 0) {
                HootUtils.enableDisableView(audio_play_pause, false);
            } else {
                HootUtils.enableDisableView(audio_play_pause, true);
            }
            if (audioSpinnerAdapter.getItem(i).getFile_name().equals("Other")) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                startActivityForResult(intent, 7);
            } else {
                audioSelector.setText(audioSpinnerAdapter.getItem(i).getFile_name());
                audioSpinnerAdapter.notifyDataSetChanged();
                listPopupWindow.dismiss();
            }
            // Every pick stops preview and rechecks Done, including the "Other" case before the
            // chooser returns.
            onAudioFileChange();
            updateDoneButtonState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled chooser leaves the selection and label
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7:
                    Uri fileUri = data.getData();
                    String pickedPath = getRealPathFromURI(fileUri);
                    // A URI with no file path is ignored, keeping the earlier path.
                    if (pickedPath == null) break;
                    path = pickedPath;
                    // The label is the text after the last slash, so "/sdcard/Music/song.mp3"
                    // shows as "song.mp3".
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    audioSpinnerAdapter.getSelectedItem().setFile_url(path);
                    audioSelector.setText(name);
                    listPopupWindow.dismiss();
                    break;
            }


        }
    }

    /**
     * Resolves a content URI to the file path in its DATA column; loadInBackground is called
     * directly here, so the query runs on the calling thread. Returns null when there is no
     * cursor, no DATA column or no row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Audio.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        String result = null;
        if (column_index != -1 && cursor.moveToFirst()) {
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }
}
