/*
 * Lets the signed-in user edit full name, email, profile picture and cover photo or video, then
 * returns the edits to the calling activity in a result intent instead of uploading them. onCreate
 * wires the views and showCurrentUserProfile fills them from the stored user. The two option
 * dialogs start camera, gallery, crop, recorder or compression flows; their results arrive in
 * onActivityResult and set the shared change/removed flags and picture URIs. enableSaveButton
 * reads those flags and the edited text to toggle Save, and saveUserProfile turns the same state
 * into a JSON string and file-path extras. The cover video plays through a caching proxy, and the
 * MediaPlayer callbacks drive the play icon, progress bar and a duration check.
 */
package com.lanlarel.hoot.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.gallery.models.MediaFile;
import com.lanlarel.gallery.picker.GalleryPicker;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.camera.ProfileVideoRecorderActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootMPermission;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.app.HootValidations;
import com.lanlarel.hoot.databinding.PopupPhotoPickerBinding;
import com.lanlarel.hoot.databinding.PopupPhotoVideoPickerBinding;
import com.lanlarel.hoot.fragments.CompressVideoDialogFragment;
import com.lanlarel.hoot.interfaces.IOnCompressionListener;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.ui.NoSpaceAllowFilter;
import com.lanlarel.hoot.ui.videoview.CenterCropVideoView;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Edit profile activity
 */

public class EditProfileActivity extends HootrBaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener, CacheListener {


    /**
     * Request codes that onActivityResult routes on. The gallery picker has no constant here:
     * photo and video picks are both started with 2000 and return on that one code, and the
     * returned MediaFile type tells them apart.
     */
    private static final int REQUEST_CAMERA_CAPTURE             = 1;
    /**
     * Code for the CropActivity round trip. Both a camera photo and a gallery image are forwarded
     * into it, and its result carries the cropped image URI as the intent data, which the
     * REQUEST_CROP branch reads.
     */
    public static final  int REQUEST_CROP                       = 69;
    private static final String TAG                             = EditProfileActivity.class.getSimpleName();
    private static final int REQUEST_CAPTURE_VIDEO_ACTIVITY     = 400;
    /**
     * The only type getOutputMediaFile turns into a file; for any other value it returns null.
     */
    public static final int MEDIA_TYPE_VIDEO                    = 2;
    /**
     * Local URIs of newly chosen pictures. saveUserProfile applies a removal only when the
     * matching URI is non-null, so the remove options set these to a bundled drawable URI rather
     * than leaving them null.
     */
    private Uri profilePicUri                                   = null;
    private Uri coverPicUri                                     = null;
    /**
     * Set to profilePic or coverPic by the photo options before the camera or gallery starts; the
     * camera, crop and cancel branches of onActivityResult use it to tell which picture a result
     * belongs to. The video options do not set it.
     */
    private String picSelectedFor;
    private String userChoosenTask;  //would contain option user has selected for photo chooser
    /**
     * Written by createImageFile as a "file:" URI string. The camera writes to EXTRA_OUTPUT and
     * returns no data, so the camera branch parses this back to find the photo.
     */
    private String mCurrentPhotoPath;
    private String strUserId,strFBID, strFullName, strEmail, strProfilePic, strCoverURL;   //for storing old data or from where we have to pull only using the user id for update
    /**
     * Proxy URL of the stored cover video; onCompletion reloads it when the proxy reports the
     * video as cached.
     */
    private Uri cachedUri;
    private HttpProxyCacheServer proxy;

    private ImageView imgPlay;
    protected CenterCropVideoView emVideoView;
    private RelativeLayout coverVideoLL;
    private ProgressBar videoProgressBar;
    private SimpleDraweeView userProfileSDV;
    private SimpleDraweeView userCoverSDV;
    /**
     * While false, onPrepared runs the duration check. onCompletion sets it true, so the
     * re-prepare after a finished playback skips the check, and a tap on the edit-cover icon sets
     * it back to false.
     */
    private boolean isFirstTimePlay;

    private EditText editFullname, editUsername, editEmail;
    private ImageView imgSave;
    private final  String  profilePic = "profile";
    private final String coverPic = "cover";
    /**
     * Output path of the last successful compression. saveUserProfile sends it as the cover file
     * only while coverPicUri still equals it.
     */
    private String videoSavePath;
    /**
     * Paired change/removed flags per picture. Each path that sets one flag of a pair clears the
     * other, and saveUserProfile turns a removal into a change before it builds the request.
     */
    private boolean isCoverVideo = false;
    private boolean isProfilePicChange  = false;
    private boolean isCoverChange  = false;
    private boolean isProfilePicRemoved  = false;
    private boolean isCoverRemoved  =false;

    //Video Recording And Compress Code
    private String coverVideoPath = "";
    /**
     * Cover video limit in seconds, read in onCreate. The gallery video picker, checkVideoSize,
     * onPrepared and the alert texts all derive their limits from it.
     */
    private int PROFILE_VIDEO_MAX_DURATION_INSEC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        PROFILE_VIDEO_MAX_DURATION_INSEC = SessionManager.getInstance(this).getHootProfileCoverVideoDuration();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.headerTitle)).setText(getString(R.string.title_edit_profile));

        emVideoView = findViewById(R.id.video_view);
        videoProgressBar = findViewById(R.id.videoProgressBar);
        editFullname = findViewById(R.id.editFullName);
        editUsername = findViewById(R.id.editUsername);
        editEmail = findViewById(R.id.editEmail);
        userProfileSDV = findViewById(R.id.userProfileSDV);
        userCoverSDV = findViewById(R.id.userCoverSDV);
        imgSave = findViewById(R.id.imgSave);
        // Save starts visible but disabled. Only the text watchers, a successful duplicate-email
        // check or enableSaveButton turn it on.
        imgSave.setVisibility(View.VISIBLE);
        HootUtils.enableDisableView(imgSave, false);
        ImageView imgBack = findViewById(R.id.imgBack);
        ImageView imgEditCover = findViewById(R.id.imgEditCover);
        RelativeLayout coverRL = findViewById(R.id.coverRL);
        TextView tvChangeCover = findViewById(R.id.tvChangeCover);
        TextView tvChangeProfile = findViewById(R.id.tvChangeProfile);

        coverVideoLL = findViewById(R.id.coverVideoLL);
        imgPlay = findViewById(R.id.imgPlay);

        proxy = HootController.getInstance().getProxy();

        editFullname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Compares the trimmed text with the stored name, ignoring case, so "Ann " and
                // "ann" count as unchanged. This watcher only turns Save on; turning it off again
                // is left to enableSaveButton, which runs after picture changes.
                if(!getLoggedInUser().getData().getFull_name().equalsIgnoreCase(editFullname.getText().toString().trim())) {
                    imgSave.setEnabled(true);
                    imgSave.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Spaces are rejected and input is capped at 100 characters. The filters are set before
        // showCurrentUserProfile puts the stored email in, and setText runs filters, so they apply
        // to that text too.
        editEmail.setFilters(new InputFilter[]{new NoSpaceAllowFilter(), new InputFilter.LengthFilter(100)});
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Removes the availability tick that checkDuplicateEmail adds when the field is
                // emptied.
                if(charSequence.length()==0){
                    editEmail.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }

                // Save turns on when the email differs from the stored one, ignoring case and
                // surrounding spaces; a changed email still has to pass the server check when Save
                // is pressed.
                if(!getLoggedInUser().getData().getEmail().equalsIgnoreCase(editEmail.getText().toString().trim())){
                    HootUtils.enableDisableView(imgSave,true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the keyboard's Next action the email is validated, and the server check runs
                // only for a valid email that differs from the stored one. isNeedSave is false, so
                // only the field state changes. Returning false leaves the action unconsumed, so
                // the default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    boolean isEmailValid = HootValidations.validateEmail(EditProfileActivity.this, editEmail);
                    if(!editEmail.getText().toString().trim().equalsIgnoreCase(getLoggedInUser().getData().getEmail()) && isEmailValid)
                     checkDuplicateEmail(false);
                }
                return false;
            }
        });

        // Runs the same non-saving check when the email field loses focus.
        editEmail.setOnFocusChangeListener(new CheckFocusListener());

        // The activity handles prepare, buffering info, completion and errors for the cover video
        // player.
        emVideoView.setOnPreparedListener(this);
        emVideoView.setOnInfoListener(this);
        emVideoView.setOnCompletionListener(this);
        emVideoView.setOnErrorListener(this);

        // All taps go to onClick, which switches on the view id.
        imgBack.setOnClickListener(this);
        imgSave.setOnClickListener(this);
        coverRL.setOnClickListener(this);
        userProfileSDV.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        tvChangeCover.setOnClickListener(this);
        tvChangeProfile.setOnClickListener(this);
        imgEditCover.setOnClickListener(this);
        // Runs after the watchers and email filters are attached, so filling the fields fires the
        // watchers. Save stays off because the text matches the stored values.
        showCurrentUserProfile();


    }

    /**
     * Asks the server whether the trimmed email is taken. Status "2" clears the error, shows the
     * tick, enables Save and, when isNeedSave is true (the Save path), goes on to saveUserProfile.
     * Status "1" disables Save and shows an error. Any other status changes nothing, and a failed
     * call is only logged.
     */
    private void checkDuplicateEmail(final boolean isNeedSave) {
        retrofit2.Call<CommonCheckResponse> call = HootController.getInstance().getHootApiEndpoint().CheckDuplicateEmail(editEmail.getText().toString().trim());

        call.enqueue(new retrofit2.Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    if ("2".equals(status)) {

                        HootUtils.enableDisableView(imgSave,true);
                        editEmail.setError(null);
                        editEmail.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.username_avail,0);
                        if(isNeedSave)
                            saveUserProfile();
                    } else if ("1".equals(status)) {
                        HootUtils.enableDisableView(imgSave,false);
                        editEmail.setError(getString(R.string.err_msg_username_exist));
                    }
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(EditProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                } else if (response.body() != null) {
                    HootUtils.showToast(EditProfileActivity.this, response.message());
                } else {
                    HootUtils.showToast(EditProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonCheckResponse> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
            }
        });
    }

    /**
     *  Enables/Disables Save button pased on profile change.
     */

    private void enableSaveButton() {



        // The picture flags and the name and email fields against the stored values are
        // considered.
        if(isCoverChange || isProfilePicChange || isProfilePicRemoved || isCoverRemoved
                || !getLoggedInUser().getData().getFull_name().equalsIgnoreCase(editFullname.getText().toString().trim())
                || !getLoggedInUser().getData().getEmail().equalsIgnoreCase(editEmail.getText().toString().trim())){
            // Unlike the name watcher, this can also switch Save off. Example: after removing the
            // profile picture, isProfilePicRemoved keeps Save on even with name and email
            // untouched; a later cancelled pick clears only isProfilePicChange, so the removal
            // still keeps Save on.
            imgSave.setEnabled(true);
            imgSave.setAlpha(1.0f);
        }else {
            imgSave.setEnabled(false);
            imgSave.setAlpha(.5f);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        HootController.activityResumed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    /**
     * method help to get RegisterUserResponse object
     *
     * @return the current user
     */
    // Not named getUser: the platform's Context has a getUser() of its own.
    private RegisterUserResponse getLoggedInUser() {

        return HootUtils.getUser(this);
    }


    /**
     * This method would populate user data into respective views.Like name, email , picture etc.
     */
    private void showCurrentUserProfile() {

        // Id and Facebook id are kept in fields for profileJsonRequest. The locals named strEmail
        // and strFBID below shadow those fields only inside this method.
        strUserId = getLoggedInUser().getData().get_Id();
        strFBID = getLoggedInUser().getData().getFb_id();
        strFullName = HootUtils.isNullOrEmptyString(getLoggedInUser().getData().getFull_name());
        strEmail = HootUtils.isNullOrEmptyString(getLoggedInUser().getData().getEmail());
        String strUsername = HootUtils.isNullOrEmptyString(getLoggedInUser().getData().getUser_name());
        strProfilePic = getLoggedInUser().getData().getProfile_pic();
        strCoverURL = getLoggedInUser().getData().getProfile_cover();
        String strEmail = HootUtils.isNullOrEmptyString(getLoggedInUser().getData().getEmail());
        String coverType = getLoggedInUser().getData().getProfile_cover_type();
        String strFBID = getLoggedInUser().getData().getFb_id();
        String strGPlusID = getLoggedInUser().getData().getG_id();
        String accountType = getLoggedInUser().getData().getAccount_type();

        // The email is editable when neither a Facebook nor a Google id is stored. With either id,
        // it is locked only when account_type is F or G (any case); otherwise it stays editable.
        if(HootUtils.isNullOrEmpty(strFBID) && HootUtils.isNullOrEmpty(strGPlusID)){
            editEmail.setEnabled(true);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.txt_blue_color));
        }else if(!HootUtils.isNullOrEmpty(accountType) && (accountType.equalsIgnoreCase("F") || accountType.equalsIgnoreCase("G"))) {
            editEmail.setEnabled(false);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.grey_hooter_name));
        }else{
            editEmail.setEnabled(true);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.txt_blue_color));
        }

        // Letter avatar built from the upper-cased first character of the user name and a colour
        // derived from the whole name. substring(0, 1) throws on an empty name, so a non-empty
        // user name is required here.
        TextDrawable drawable = HootUtils.getTexDrawableBuilder().build(getLoggedInUser().getData().getUser_name().substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(getLoggedInUser().getData().getUser_name()));
        if (!HootUtils.isNullOrEmpty("profile")) {
            // The stored URL is decoded before use. The letter avatar is the placeholder, and it
            // is shown directly when the decoded value is empty.
            strProfilePic = HootUtils.decodeString(strProfilePic);
            if (!HootUtils.isNullOrEmpty(strProfilePic))
                ImageUtils.setResizeImageController(getResources().getDimension(R.dimen._70sdp), getResources().getDimension(R.dimen._70sdp), strProfilePic, userProfileSDV, drawable);
            else
                ImageUtils.setPlaceHolderDrawable(drawable,userProfileSDV);
        }else{
            ImageUtils.setPlaceHolderDrawable(drawable,userProfileSDV);
        }

        // A cover is shown only when a stored cover URL exists; otherwise the video layout is
        // hidden and the placeholder image shown.
        if (!HootUtils.isNullOrEmpty(strCoverURL)) {
            strCoverURL = HootUtils.decodeString(strCoverURL);
            if (!HootUtils.isNullOrEmpty(strCoverURL)) {
                ImageUtils.setImage(strCoverURL,userCoverSDV);
            }else
                ImageUtils.setProfileCoverPlaceHolderImage(R.drawable.placeholder,userCoverSDV);
            // coverType must be non-null whenever a cover URL is stored, because equalsIgnoreCase
            // is called on it.
            if(coverType.equalsIgnoreCase("video")){

                // The video plays through the local proxy URL whether or not it is cached yet.
                // When it is not cached and the network is up, a cache listener is registered so
                // onCacheAvailable can follow the download. The tag keeps the original URL for
                // onCompletion.
                cachedUri = Uri.parse(proxy.getProxyUrl(strCoverURL));
                if (proxy.isCached(strCoverURL)) {
                    HLog.d(TAG, "Video is in cache" + cachedUri);
                } else {
                    if (HootUtils.isNetworkAvailable(this)) {
                        proxy.registerCacheListener(this, strCoverURL);
                    }
                }

                emVideoView.setVideoURI(cachedUri);
                emVideoView.setTag(strCoverURL);

                coverVideoLL.setVisibility(View.VISIBLE);
                userCoverSDV.setVisibility(View.GONE);

                // Mirrors the stored cover type. profileJsonRequest sends it as
                // profile_cover_type, so a stored video cover saves as "video" unless a new cover
                // changes it.
                isCoverVideo = true;
            }else{
                userCoverSDV.setImageURI(strCoverURL);
                isCoverVideo = false;
            }

        } else
            {
                coverVideoLL.setVisibility(View.GONE);
                userCoverSDV.setVisibility(View.VISIBLE);
                ImageUtils.setProfileCoverPlaceHolderImage(R.drawable.placeholder, userCoverSDV);
            }

        // The cursor is placed at the end of the name so typing continues there.
        editFullname.setText(strFullName);
        editFullname.setSelection(editFullname.getText().length(), editFullname.getText().length());

        // The name filters are set after setText, so the stored name is not filtered. For example,
        // a stored 60-character name stays whole, while new edits are capped at 50 characters and
        // cannot start with a space.
        editFullname.setFilters(new InputFilter[]{new NoInitialSpaceFilter(), new InputFilter.LengthFilter(50)});

        // The username is only displayed; neither saveUserProfile nor profileJsonRequest reads
        // this field.
        editUsername.setText(strUsername);
        editEmail.setText(strEmail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before the proxy from HootController is shut down.
        proxy.unregisterCacheListener(this);
        if (HootController.getInstance().getProxy() != null) {
            HootController.getInstance().getProxy().shutdown();
        }
    }

    @Override
    public void onClick(View view) {

        // Guards against a quick second tap before the switch acts on this one.
        HootUtils.disableDoubleClick(view);
        switch (view.getId()) {
            case R.id.video_view:

                if(emVideoView.isPlaying()){
                    imgPlay.setImageResource(R.drawable.play_hoot);
                    emVideoView.pause();
                }
                selectCoverOptions(view);

                break;

            case R.id.imgBack:
                this.onBackPressed();
                break;
            case R.id.imgSave:

                // Offline returns here without a message. saveUserProfile repeats the network
                // check because it is also reached from the async duplicate-email callback.
                if (!HootUtils.isNetworkAvailable(this)) {
                    return;
                }

                if (!HootValidations.validateName(this, editFullname))
                    return;

                if (!HootValidations.validateEmail(this, editEmail))
                    return;

                // A changed email defers saving to checkDuplicateEmail(true): saveUserProfile runs
                // from its callback only when the server answers status "2". An unchanged email
                // saves at once.
                if(!getLoggedInUser().getData().getEmail().equalsIgnoreCase(editEmail.getText().toString().trim())){
                    checkDuplicateEmail(true);
                    return;
                }

                saveUserProfile();
                break;

            case R.id.coverRL:
                if(emVideoView.isPlaying()){
                    emVideoView.pause();
                    imgPlay.setImageResource(R.drawable.play_hoot);

                }
                selectCoverOptions(view);
                break;

            case R.id.userProfileSDV:
                if(emVideoView.isPlaying()){
                    imgPlay.setImageResource(R.drawable.play_hoot);
                    emVideoView.pause();

                }
                selectProfileOptions(view);
                break;
            case R.id.imgEditCover:
                // Clearing the flag makes onPrepared check the duration again for whatever video
                // gets loaded next.
                isFirstTimePlay=false;
                if(emVideoView.isPlaying()){
                    emVideoView.pause();
                    imgPlay.setImageResource(R.drawable.play_hoot);

                }
                selectCoverOptions(view);
                break;

            // Toggles playback and swaps the play/pause icon to match.
            case R.id.imgPlay:
                if(emVideoView.isPlaying()){
                    imgPlay.setImageResource(R.drawable.play_hoot);
                    emVideoView.pause();

                }else{
                    imgPlay.setImageResource(R.drawable.pause_hoot);
                    imgPlay.setVisibility(View.VISIBLE);
                    emVideoView.start();
                }
                break;
        }
    }


    /**
     * Displays a dialog which contains camera, gallery and remove photo options for the profile picture.
     *
     * @param anchorView the clicked view
     */

    private void selectProfileOptions(View anchorView) {

        // Builds a title-less dialog from popup_photo_picker. Its take-photo and library options
        // record userChoosenTask, set picSelectedFor to profilePic only when the permission check
        // passes, and then dispatch.
        HootUtils.disableDoubleClick(anchorView);
        HootUtils.hideSoftKeyboard(this,anchorView);
        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PopupPhotoPickerBinding popupPhotoVideoPickerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_photo_picker, null, false);
        dialog.setContentView(popupPhotoVideoPickerBinding.getRoot());
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvRemovePhoto = dialog.findViewById(R.id.tvRemovePhoto);
        TextView tvChooseFromLibrary = dialog.findViewById(R.id.tvChooseFromLibrary);
        TextView tvTakePhoto = dialog.findViewById(R.id.tvTakePhoto);
        // The remove option is shown when something can be removed. After a crop, strProfilePic is
        // "" and isProfilePicChange is true, so it shows; after a removal, strProfilePic is "" and
        // the change flag is false, so it hides.
        if(HootUtils.isNullOrEmpty(strProfilePic)){ // Check profile pic is loaded or not.
            if(isProfilePicChange) // Check profile picture change in local or not
                 tvRemovePhoto.setVisibility(View.VISIBLE);
            else
                tvRemovePhoto.setVisibility(View.GONE);
        }else{
            if(isProfilePicRemoved && !isProfilePicChange)
                tvRemovePhoto.setVisibility(View.GONE);
            else
             tvRemovePhoto.setVisibility(View.VISIBLE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                dialog.dismiss();
            }
        });



        //This option trigger when you select profile remove photo.To set static avater image for profile picture.For that one empty strProfilePic is initialised for using while update a profile
        tvRemovePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                // Removal clears the view, evicts the old URL from the Fresco cache and blanks
                // strProfilePic. profilePicUri is set to the bundled user_img so saveUserProfile's
                // non-null check lets the removal through, and the letter avatar is shown.
                userProfileSDV.setImageURI("");
                ImageUtils.removeFromFrescoCache(strProfilePic);
                strProfilePic = "";
                profilePicUri = ImageUtils.getLocalURI(R.drawable.user_img);

                TextDrawable drawable = HootUtils.getTexDrawableBuilder().build(getLoggedInUser().getData().getUser_name().substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(getLoggedInUser().getData().getUser_name()));
                ImageUtils.setPlaceHolderDrawable(drawable,userProfileSDV);

                isProfilePicRemoved = true;
                isProfilePicChange = false;

                enableSaveButton();
                dialog.dismiss();

            }
        });

        tvChooseFromLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                // The chosen task is recorded before the permission check, so
                // onRequestPermissionsResult can run the matching dispatch once permission is
                // granted.
                userChoosenTask = getResources().getString(R.string.photo_pop_choose_library);
                if (HootMPermission.checkReadStoragePermission(EditProfileActivity.this)) {
                    picSelectedFor = profilePic;
                    dispatchGalleryIntent();
                }
                dialog.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                userChoosenTask = getResources().getString(R.string.photo_pop_take_photo);
                dialog.dismiss();
                if (HootMPermission.checkCameraPermission(EditProfileActivity.this)) {
                    picSelectedFor = profilePic;
                    dispatchCameraIntent();
                }
            }
        });
        dialog.show();
    }


    /**
     * Dispatches an image capture intent whose output goes to a FileProvider uri.
     */

    public void dispatchCameraIntent() {

        // Nothing starts when no app handles image capture, or when createImageFile gives no file
        // (it returns null without write permission or throws, which is caught here).
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (photoFile != null) {

                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.lanlarel.hoot.provider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // On Lollipop or lower the uri permissions have to be granted explicitly

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    // The grant flags take effect through the ClipData that carries the output
                    // URI.
                    cameraIntent.setClipData(ClipData.newRawUri("", photoURI));
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(cameraIntent, REQUEST_CAMERA_CAPTURE);
            }
        }
    }


    /**
     * Allows to pick photograph from gallery
     */
    private void dispatchGalleryIntent() {

        try {
            // Single image pick; the result returns on code 2000 with the picked files under the
            // "images" extra.
            GalleryPicker.create(this).setShowVideos(true).type("image").limit(1)
                    .start(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dispatch videos gallery options
     */
    private void dispatchGalleryVideoIntent() {
        try {
            // The limit is passed in milliseconds, for example 30 s becomes 30000. The result
            // comes back on the same code 2000 as photo picks.
            GalleryPicker.create(this).setShowVideos(true).type("video")
                    .videoMaxDuration(PROFILE_VIDEO_MAX_DURATION_INSEC * 1000)
                    .limit(1).start(2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the video recorder for a cover video
     */
    private void dispatchCameraVideoIntent() {
        try {

            // Configures the cover-video recorder and waits for REQUEST_CAPTURE_VIDEO_ACTIVITY.
            // The video goes to a timestamped DCIM file; when getOutputMediaFile returns null,
            // Uri.fromFile throws and the catch below absorbs it, so the recorder does not start.
            ProfileVideoRecorderActivity.IntentBuilder builder = new ProfileVideoRecorderActivity.IntentBuilder(this);

            builder.toPicturePath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "handleMultiGalleryResult.jpg")));
            builder.facing(3008);

            // The engine value passed depends on whether the device runs Lollipop or lower.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                builder.forceEngine(3016);
            } else
                builder.forceEngine(3017);

            builder.quality(2);
            builder.flashMode("off");
            builder.orientationLockMode(3014);
            builder.toVideoPath(getOutputMediaFileUri(MEDIA_TYPE_VIDEO));
            builder.quality(2);
            builder.durationLimit(10000);
            builder.sizeLimit(100485760);
            builder.orientationLockMode(3014);
            builder.chronoType(3003);

            startActivityForResult(builder.build(), REQUEST_CAPTURE_VIDEO_ACTIVITY);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create a file Uri for saving an image or video
     */

    private Uri getOutputMediaFileUri(int type) {
        // Uri.fromFile throws NullPointerException when getOutputMediaFile returns null, so
        // callers must catch it, as dispatchCameraVideoIntent does.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Create a File for saving an image or video
     */

    private File getOutputMediaFile(int type) {
        File mediaFile = null;
        // Returns null without write permission, and also when the DCIM directory is missing and
        // cannot be created.
        if (HootMPermission.checkWriteStoragePermission(this)) {
            File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    HootUtils.showToast(EditProfileActivity.this, "Failed to create directory.");
                    HLog.d(TAG, "Failed to create directory.");
                    return null;
                }
            }

            // Create a media file name
            Date date =  new Date();
            // The yyyyMMdd_HHmmss stamp uses Locale.US so the digits stay ASCII on any device
            // locale. Two videos started in the same second get the same name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.US).format(date.getTime());

            if (type == MEDIA_TYPE_VIDEO) {
                // Only the video type produces a file, named VID_<stamp>.mp4 in DCIM.
                mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
            }

        }
        return mediaFile;
    }

    /**
     * Create any empty file to the name specified
     *
     * @return created empty file
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File image = null;
        // createTempFile adds a unique part between prefix and suffix, giving
        // JPEG_<stamp>_<unique>.jpg, so repeated shots in one second do not collide. The file is
        // created empty for the camera to write into.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        if (HootMPermission.checkWriteStoragePermission(this)) {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));

            // This would contain path
            mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        }
        return image;
    }

    /**
     * Shows a  user selectable cover options .like open camera for photograph ,take photo from gallery, remove existing cover etc
     * @param anchorView
     */


    private void selectCoverOptions(final View anchorView) {
         // The anchor is disabled until the dialog's dismiss listener re-enables it, so the dialog
         // cannot be opened twice from the same view.
         HootUtils.enableDisableView(anchorView,false);
         HootUtils.hideSoftKeyboard(this,anchorView);
        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PopupPhotoVideoPickerBinding popupPhotoVideoPickerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_photo_video_picker, null, false);
        dialog.setContentView(popupPhotoVideoPickerBinding.getRoot());
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvSelectPhoto = dialog.findViewById(R.id.tvSelectPhoto);
        TextView tvTakePhoto = dialog.findViewById(R.id.tvTakePhoto);
        TextView tvTakeVideo = dialog.findViewById(R.id.tvTakeVideo);
        TextView tvSelectVideoFromLib = dialog.findViewById(R.id.tvSelectVideoFromLib);
        TextView tvRemoveCover = dialog.findViewById(R.id.tvRemoveCover);
        // Same rule as the profile dialog: remove is offered when a stored cover exists and has
        // not been removed without replacement, or when no stored cover exists but a local one was
        // chosen.
        if(HootUtils.isNullOrEmpty(strCoverURL)){ // Check cover is loaded or not.
            if(isCoverChange) // Check cover change in local or not
                tvRemoveCover.setVisibility(View.VISIBLE);
            else
                tvRemoveCover.setVisibility(View.GONE);
        }else{
            if(isCoverRemoved && !isCoverChange)
                tvRemoveCover.setVisibility(View.GONE);
            else
                tvRemoveCover.setVisibility(View.VISIBLE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                dialog.dismiss();
            }
        });

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                dialog.dismiss();
                userChoosenTask = getResources().getString(R.string.photo_pop_take_photo);

                if (HootMPermission.checkCameraPermission(EditProfileActivity.this)) {
                    picSelectedFor = coverPic;
                    dispatchCameraIntent();
                }

            }
        });

        // The video options leave picSelectedFor alone. The recorder result is handled by
        // REQUEST_CAPTURE_VIDEO_ACTIVITY, and a library video goes through checkVideoSize.
        tvTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                dialog.dismiss();
                userChoosenTask = getResources().getString(R.string.title_add_take_video);

                if (HootMPermission.checkCameraPermission(EditProfileActivity.this)) {
                    dispatchCameraVideoIntent();
                }
            }
        });

        tvSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                dialog.dismiss();
                userChoosenTask = getResources().getString(R.string.photo_pop_choose_library);
                if (HootMPermission.checkReadStoragePermission(EditProfileActivity.this)) {
                    picSelectedFor = coverPic;
                    dispatchGalleryIntent();
                }
            }
        });

        tvSelectVideoFromLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                dialog.dismiss();
                userChoosenTask = getResources().getString(R.string.title_add_select_video);
                if (HootMPermission.checkReadStoragePermission(EditProfileActivity.this)) {
                    dispatchGalleryVideoIntent();
                }
            }
        });

        //This option trigger when you select cover remove photo optionse
        tvRemoveCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HootUtils.disableDoubleClick(view);
                dialog.dismiss();
                try {
                    // Removal stops any cover video and shows the placeholder image. It blanks
                    // strCoverURL and sets coverPicUri to the placeholder URI, so
                    // saveUserProfile's non-null check passes and the removal is sent.
                    userCoverSDV.setImageURI("");
                    ImageUtils.removeFromFrescoCache(strCoverURL);
                    coverPicUri = null;
                    Uri uri = ImageUtils.getLocalURI(R.drawable.placeholder);
                    userCoverSDV.setVisibility(View.VISIBLE);
                    coverVideoLL.setVisibility(View.GONE);
                    emVideoView.stopPlayback();
                    ImageUtils.setImage(String.valueOf(uri), userCoverSDV);

                    strCoverURL = "";
                    coverPicUri = uri;

                    isCoverRemoved = true;
                    isCoverChange = false;
                    enableSaveButton();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Re-enables the view that was disabled at the top, whichever option closed the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HootUtils.enableDisableView(anchorView,true);
            }
        });
        dialog.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK and cancelled results are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {

            // A fresh camera photo is always cropped first: 1:1 for the profile picture, 4:3 for
            // the cover. A null picSelectedFor throws here and is caught, so no crop starts.
            if (requestCode == REQUEST_CAMERA_CAPTURE) {
                try {
                    Uri uri = Uri.parse(mCurrentPhotoPath);
                    File file = new File(uri.getPath());
                    Intent intent = new Intent(this, CropActivity.class);

                    intent.putExtra("file", file.getAbsolutePath());
                    if (picSelectedFor.equalsIgnoreCase(profilePic)) {
                        intent.putExtra("pic_name", "hootr_profile_pic");
                        intent.putExtra("pic_ratio_w", 1);
                        intent.putExtra("pic_ratio_h", 1);
                    } else if (picSelectedFor.equalsIgnoreCase(coverPic)) {
                        intent.putExtra("pic_name", "hootr_cover_pic");
                        intent.putExtra("pic_ratio_w", 4);
                        intent.putExtra("pic_ratio_h", 3);
                    }
                    startActivityForResult(intent, REQUEST_CROP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CROP) {

                Uri resultUri;
                try {

                    HLog.d(TAG, "Open" + picSelectedFor);
                    // The crop result URI becomes the new picture. Its Fresco cache entry is
                    // dropped first so a reused URI shows the new image rather than a cached one.
                    resultUri = data.getData();
                    ImageUtils.removeFromFrescoCache(resultUri.toString());
                    if (picSelectedFor.equals(profilePic)) {
                        userProfileSDV.setImageURI("");
                        profilePicUri = resultUri;
                        userProfileSDV.setImageURI(resultUri);
                        // Blanking strProfilePic sends the remove-option logic into its
                        // local-change branch, so Remove stays offered for the new picture.
                        strProfilePic = "";

                        isProfilePicChange = true;
                        isProfilePicRemoved = false;

                         enableSaveButton();

                    } else if (picSelectedFor.equals(coverPic)) {
                        userCoverSDV.setImageURI("");
                        coverPicUri = resultUri;
                        userCoverSDV.setImageURI(resultUri);
                        coverVideoLL.setVisibility(View.GONE);
                        userCoverSDV.setVisibility(View.VISIBLE);
                        // A playing cover video is stopped because a photo now replaces it.
                        if (emVideoView.isPlaying()) {
                            emVideoView.stopPlayback();
                            emVideoView.setVideoPath("");
                        }
                        isCoverChange = true;
                        isCoverRemoved = false;
                        strCoverURL ="";
                        isCoverVideo = false;
                        enableSaveButton();
                    }

                } catch (Exception e) {
                    // Any failure undoes the change flag for the picture being handled and
                    // re-evaluates Save.
                    e.printStackTrace();
                    if(picSelectedFor.equals(profilePic)){
                        isProfilePicChange = false;
                    }else if(picSelectedFor.equals(coverPic)){
                        isCoverChange = false;
                        isCoverVideo = false;
                    }
                    enableSaveButton();
                }
            } else if (requestCode == REQUEST_CAPTURE_VIDEO_ACTIVITY) {

                try {
                    // A recorded video is used as it is, with no size check or compression. Its
                    // file URI becomes coverPicUri and strCoverURL is blanked as a local change.
                    Uri uri = data.getData();   //Video saved in local path
                    final File file = new File(uri.getPath());
                    coverVideoLL.setVisibility(View.VISIBLE);
                    userCoverSDV.setVisibility(View.GONE);

                    emVideoView.setVideoPath(file.getAbsolutePath());
                    emVideoView.setTag(file.getAbsolutePath());

                    coverVideoPath = file.getAbsolutePath();
                    coverPicUri = uri;
                    isCoverChange = true;
                    isCoverVideo = true;
                    isCoverRemoved = false;
                    strCoverURL = "";
                    enableSaveButton();

                } catch (Exception e) {
                    e.printStackTrace();
                    isCoverChange = false;
                    isCoverVideo = false;
                    enableSaveButton();
                }


            } else if (requestCode == 2000) {
                // Reads the first picked file, so at least one entry is required. The MediaFile
                // type decides between the crop path for an image and the size/duration checks for
                // a video.
                if(data!=null) {
                    ArrayList<MediaFile> files = data.getParcelableArrayListExtra("images");
                    String videoPath = files.get(0).path;
                    if (files.get(0).type.equalsIgnoreCase("image")) {
                        // Below Lollipop MR1 the image is cropped directly. From Lollipop MR1 up,
                        // it is cropped only with read storage permission granted; otherwise
                        // nothing happens.
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {

                            requestForCropAction(videoPath);

                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                            requestForCropAction(videoPath);

                        }

                    }else {
                        // coverVideoPath is set before checkVideoSize, which measures the file
                        // through that field.
                        Uri videoUri = Uri.fromFile(new File(videoPath));
                        coverVideoPath = videoPath;
                        checkVideoSize(coverVideoPath, videoUri);

                    }

                }

            }
        }else if(resultCode == Activity.RESULT_CANCELED){
             // A cancel is attributed through picSelectedFor. Only photo options set it, so a null
             // value (no photo flow started yet) throws and lands in the catch.
             try{

                if(picSelectedFor.equals(profilePic)){
                    isProfilePicChange = false;
                }else if(picSelectedFor.equals(coverPic)){
                    isCoverChange = false;
                    isCoverVideo = false;
                }
                enableSaveButton();

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }


    /**
     * If in case user has selected gallery picture then on this method requests crop activity
     * @param videoPath
     */

    private void requestForCropAction(String videoPath){

        // Same crop setup as the camera branch: the file path plus a fixed picture name and a 1:1
        // or 4:3 ratio chosen by picSelectedFor. A failure to start the crop reverts the flags.
        try {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("file",videoPath);
            if (picSelectedFor.equals(profilePic)) {
                intent.putExtra("pic_name", "hootr_profile_pic");
                intent.putExtra("pic_ratio_w", 1);
                intent.putExtra("pic_ratio_h", 1);
            } else if (picSelectedFor.equals(coverPic)) {
                intent.putExtra("pic_name", "hootr_cover_pic");
                intent.putExtra("pic_ratio_w", 4);
                intent.putExtra("pic_ratio_h", 3);
            }
            startActivityForResult(intent, REQUEST_CROP);
        }catch (Exception ex){
             ex.printStackTrace();
            if(picSelectedFor.equals(profilePic)){
                isProfilePicChange = false;
            }else if(picSelectedFor.equals(coverPic)){
                isCoverChange = false;
                isCoverVideo = false;
            }
            enableSaveButton();
        }
    }

    /**
     * Checks video length ,size validations
     * @param videoPath selected video from library
     * @param uri of the videoPath
     */
    private void checkVideoSize(String videoPath, Uri uri){

        // The size comes from the coverVideoPath field and the duration from the videoPath
        // argument; the only caller sets both to the same path.
        long fileSize = new File(coverVideoPath).length();
        // The limit is built in milliseconds with 999 ms of slack. Example: a 30 s limit gives
        // 30999, so a 30.5 s clip passes and a 31.0 s clip is rejected.
        int duration  =  (PROFILE_VIDEO_MAX_DURATION_INSEC*1000)+999; //allow up to 999 ms over the limit
        HLog.d(TAG,"VideoSize"+fileSize+"  Duration "+duration );
       if(HootUtils.getVideoDuration(videoPath)<duration) {

           // Three size bands: from twice VIDEO_MIN_SIZE up to VIDEO_MAX_SIZE goes to compression,
           // above VIDEO_MAX_SIZE is refused with an alert, and below twice VIDEO_MIN_SIZE is used
           // as is.
           if(fileSize >= HootConstants.VIDEO_MIN_SIZE*2L && fileSize <= HootConstants.VIDEO_MAX_SIZE ){

               compressVideoSize();
          }else if(fileSize > HootConstants.VIDEO_MAX_SIZE ){
              DialogUtils.showSimpleAlertDialog(EditProfileActivity.this,getResources().getString(R.string.alert_msg_max_video_cover)+HootConstants.VIDEO_MAX_SIZE+" MB size limit","Alert");

           }else{

               coverVideoLL.setVisibility(View.VISIBLE);
               userCoverSDV.setVisibility(View.GONE);
               emVideoView.setVideoPath(videoPath);
               emVideoView.setTag(videoPath);

               coverPicUri = uri;
               isCoverChange = true;
               isCoverVideo = true;
               isCoverRemoved = false;
               enableSaveButton();
           }
        }else{

            // Showing a dialog from a finishing activity fails, so the alert is skipped then. The
            // flags are reverted either way.
            if (!isFinishing()) {
                DialogUtils.createDialog(EditProfileActivity.this, getString(R.string.alert_video_max_duration),
                        getString(R.string.alert_video_max_duration_msg) + " " + HootUtils.convertHootTimeInMinSecHours(PROFILE_VIDEO_MAX_DURATION_INSEC) + ". Please select another video with duration "+HootUtils.convertHootTimeInMinSecHours(PROFILE_VIDEO_MAX_DURATION_INSEC)+" .",
                        0, false, getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                imgSave.setEnabled(false);
                                imgSave.setAlpha(.5f);
                            }
                        }, true, null, null, false, "", null).show();


            }
            isCoverChange = false;
            isCoverVideo = false;
        }
    }

    /**
     * Compresses Video and generate destination
     *
     */

    private void compressVideoSize(){
        // The width/height ratio is only logged. The app-named folder on external storage is
        // created if missing, and the compressed output goes to PROFILE_VIDEO_COMPRESS_PATH.
        String dstWidthRatio = HootUtils.getVideoSelectedWidthHeight(coverVideoPath);
        HLog.d(TAG, "Video Ratio" + dstWidthRatio);
        String mediaSavePath = Environment.getExternalStorageDirectory() + File.separator + getApplicationContext().getResources().getString(R.string.app_name);

           if (!HootUtils.dir_exists(mediaSavePath)) {
            File savePathDir = new File(mediaSavePath);
            savePathDir.mkdirs();
          }

          String videoPath = HootUtils.dir_exists(mediaSavePath) ? HootConstants.PROFILE_VIDEO_COMPRESS_PATH:HootConstants.PROFILE_VIDEO_COMPRESS_PATH;

             showDialogFragment(coverVideoPath, videoPath);

    }

    /**
     * Showing a Compressor Dialog fragment for a Video compression
     *
     * @param inputPath  Input Video Path
     * @param outputPath Destination Video Path.
     */
    private void showDialogFragment(String inputPath, final String outputPath) {
        // Runs compression in CompressVideoDialogFragment; the cover state changes only in the
        // listener callbacks below.
        FragmentManager fm = getFragmentManager();
        final CompressVideoDialogFragment compressVideoDialogFragment = CompressVideoDialogFragment.newInstance(inputPath, outputPath);
        compressVideoDialogFragment.setListener(new IOnCompressionListener() {
            @Override
            public void onSuccess() {
                HLog.d(TAG, "onSuccess: ");

                coverVideoLL.setVisibility(View.VISIBLE);
                userCoverSDV.setVisibility(View.GONE);
                // The preview plays the original file, while coverPicUri and videoSavePath point
                // at the compressed output that gets saved.
                emVideoView.setVideoPath(coverVideoPath);
                emVideoView.setTag(coverVideoPath);
                // For a plain path, Uri.parse(outputPath).toString() gives back the same string.
                // That is why saveUserProfile's equality test picks videoSavePath until
                // coverPicUri is replaced.
                coverPicUri = Uri.parse(outputPath);
                videoSavePath = outputPath;

                isCoverChange = true;
                isCoverVideo = true;
                isCoverRemoved = false;
                strCoverURL= "";
                enableSaveButton();

            }

            @Override
            public void onFailure() {
                HLog.d(TAG, "onFailure: ");

                 // A failed compression drops the cover change and tells the user to retry.
                 isCoverChange = false;
                 isCoverVideo = false;

                enableSaveButton();
                HootUtils.showToast(EditProfileActivity.this,"Video compression failed. Please try again.");

            }

            @Override
            public void onFinish() {
                HLog.d(TAG, "onFinish: ");

            }
        });
        compressVideoDialogFragment.show(fm, CompressVideoDialogFragment.class.getSimpleName());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Each grant resumes the option recorded in userChoosenTask. A denial shows a dialog whose
        // button opens this app's settings page, where the permission can be granted by hand.
        switch (requestCode) {
            case HootMPermission.REQUEST_READ_STORAGE: {
                // grantResults can be empty when the permission request was interrupted, so it
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals(getResources().getString(R.string.photo_pop_choose_library))) {
                        dispatchGalleryIntent();
                    }else if(userChoosenTask.equals(getResources().getString(R.string.title_add_select_video))) {
                        dispatchGalleryVideoIntent();
                    }
                } else {
                    if(!isFinishing())                                                                      //check If the activity is currently being finished.
                        DialogUtils.createDialog(EditProfileActivity.this, "", getString(R.string.permission_setting_message)+" Storage Permission",
                                0, true, getString(R.string.permission_setting_button), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent settingsIntent = new Intent();
                                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", EditProfileActivity.this.getPackageName(), null);
                                        settingsIntent.setData(uri);
                                        startActivity(settingsIntent);
                                    }
                                }, true, null, null, false, "", null).show();
                    }
                break;
            } case HootMPermission.REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals(getResources().getString(R.string.photo_pop_take_photo))) {
                        dispatchCameraIntent();
                    }
                    if(userChoosenTask.equals(getResources().getString(R.string.title_add_take_video)))
                        dispatchCameraVideoIntent();
                } else {
                    if(!isFinishing())
                        DialogUtils.createDialog(EditProfileActivity.this, "",
                                getString(R.string.permission_setting_message)+" Camera Permission", 0, true,
                                getString(R.string.permission_setting_button), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent settingsIntent = new Intent();
                                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", EditProfileActivity.this.getPackageName(), null);
                                        settingsIntent.setData(uri);
                                        startActivity(settingsIntent);
                                    }
                                }, true, null, null, false, "", null).show();
                }
                break;
            }
            // A write grant resumes the camera options, because both need write permission to
            // create their output files in DCIM.
            case HootMPermission.REQUEST_WRITE_STORAGE:{

                HLog.d(TAG,"MY_PERMISSIONS_REQUEST_WRITE_STORAGE");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals(getResources().getString(R.string.photo_pop_take_photo))) {
                        dispatchCameraIntent();
                    }
                    if(userChoosenTask.equals(getResources().getString(R.string.title_add_take_video)))
                        dispatchCameraVideoIntent();
                } else {
                    if(!isFinishing())
                        DialogUtils.createDialog(EditProfileActivity.this, "",
                                getString(R.string.permission_setting_message)+" Storage Permission", 0, true,
                                getString(R.string.permission_setting_button), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent settingsIntent = new Intent();
                                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", EditProfileActivity.this.getPackageName(), null);
                                        settingsIntent.setData(uri);
                                        startActivity(settingsIntent);
                                    }
                                }, true, null, null, false, "", null).show();
                }

                break;
            }
        }
    }

    /**
     * Update profile user information
     */

        private void saveUserProfile() {
        // Nothing is uploaded here. The edits become extras on the result intent and the activity
        // finishes, leaving the upload to the caller.
        if (!HootUtils.isNetworkAvailable(this)) {
            return;
        }
        try {
            String strProfileImgURL = "";
            String strCoverImgURL = "";
            // Both URLs are reloaded from the stored user. A picture that was not removed keeps
            // its stored URL in the JSON, and a newly chosen one goes out separately as a file
            // path.
            strCoverURL = getLoggedInUser().getData().getProfile_cover();
            strProfilePic = getLoggedInUser().getData().getProfile_pic();

            // A removal counts as a change, so the branches below handle it. Example: profile
            // removed and new cover cropped gives profile_pic "" and COVER set to the cropped
            // file's path.
            if(isProfilePicRemoved){
                isProfilePicChange = true;
            }

            if(isCoverRemoved){
                isCoverChange = true;
            }

            if (isCoverChange && isProfilePicChange) {
                // When both pictures changed, neither is filled in unless both URIs are non-null.
                if (profilePicUri != null && coverPicUri!=null) {
                    // Each picture is handled on its own: a removed one is sent as "", a changed
                    // one as the local path taken from its URI.
                    if(isProfilePicRemoved){
                        strProfilePic = "";
                    }else strProfileImgURL = HootUtils.getPath(this, profilePicUri);
                    // The compressed output (videoSavePath) is sent as the cover file only while
                    // coverPicUri still points to it.
                    if(isCoverRemoved){
                        strCoverURL = "";
                    }else strCoverImgURL = videoSavePath != null && videoSavePath.equals(coverPicUri.toString()) ? videoSavePath:HootUtils.getPath(this, coverPicUri);

                }
            }else if(isProfilePicChange){
                if(profilePicUri!=null){
                    if(isProfilePicRemoved){
                        strProfilePic = "";
                    }else  strProfileImgURL = HootUtils.getPath(this, profilePicUri);
                }

            }else if(isCoverChange){
                    if (coverPicUri!=null) {
                        if(isCoverRemoved){
                            strCoverURL = "";
                        }else strCoverImgURL = videoSavePath != null && videoSavePath.equals(coverPicUri.toString()) ? videoSavePath:HootUtils.getPath(this, coverPicUri);
                    }
            }


            // The JSON carries name, email and the kept or blanked URLs. The new files travel as
            // PROFILE and COVER paths, next to their URIs and the cover type.
            String strRequest = profileJsonRequest(strProfilePic, strCoverURL).toString();
            HLog.d(TAG, "userProfileJson" + strRequest);

            Intent intent = new Intent();
            intent.putExtra("DATA", strRequest);
            intent.putExtra("PROFILE", strProfileImgURL);
            intent.putExtra("PROFILE_URI", profilePicUri);
            intent.putExtra("COVER", strCoverImgURL);
            intent.putExtra("COVER_URI", coverPicUri);
            intent.putExtra("IS_COVER_VIDEO", isCoverVideo);

            // The result holds the extras DATA, PROFILE, PROFILE_URI, COVER, COVER_URI and
            // IS_COVER_VIDEO.
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoadingDialog();
        }
    }

    /**
     * Json request for update profile details
     *
     * @param strProfilePic
     * @param strCoverURL
     * @return
     */
    private JSONObject profileJsonRequest(String strProfilePic, String strCoverURL) {

        // Name and email are read fresh from the fields and trimmed. A null picture URL is written
        // as "" in the else branch, because JSONObject.put with a null value removes the key.
        JSONObject object = new JSONObject();
        try {
            strFullName = editFullname.getText().toString().trim();
            strEmail = editEmail.getText().toString().trim();
            object.put("_Id", strUserId);
            object.put("full_name", strFullName);
            object.put("email", strEmail);
            if (strFBID != null && strFBID.isEmpty()) {
                object.put("profile_pic", strProfilePic);
                object.put("profile_cover", strCoverURL);
            } else {
                if(strProfilePic == null || strProfilePic.equals("")){
                    object.put("profile_pic","");
                }else  object.put("profile_pic", strProfilePic);

                if(strCoverURL == null || strCoverURL.equals("")){
                    object.put("profile_cover","");
                }else  object.put("profile_cover", strCoverURL);
            }
            // Sends "video" or "image" from isCoverVideo, whether the cover was changed or kept.
            object.put("profile_cover_type",(isCoverVideo == true) ? "video" : "image");

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return object;
    }


    /**
     * Sets RESULT_OK with an empty intent or RESULT_CANCELED, finishes, and plays the exit
     * transition.
     */
    private void backToMyProfile(boolean isSuccess) {
        if (isSuccess)
            setResult(RESULT_OK, new Intent());
        else
            setResult(RESULT_CANCELED);

        finish();
        HootUtils.overridePendingTransitionExit(this);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        backToMyProfile(false);


    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // The spinner is hidden once the video is ready.
        videoProgressBar.setVisibility(View.GONE);

        if (!isFirstTimePlay) {
            // Seeking to 100 ms shows an early frame. The duration check uses whole seconds: 30999
            // ms / 1000 = 30, which passes a 30 s limit, while 31000 ms gives 31, which fails it.
            emVideoView.seekTo(100);
           long duration = emVideoView.getDuration();

           float rotation = emVideoView.getRotation();
           HLog.d(TAG,"rotation"+rotation);
           if(duration/1000 > PROFILE_VIDEO_MAX_DURATION_INSEC){
               if (!isFinishing()) {
                   DialogUtils.createDialog(EditProfileActivity.this, getString(R.string.alert_video_max_duration),
                           getString(R.string.alert_video_max_duration_msg) + " " + HootUtils.convertHootTimeInMinSecHours(PROFILE_VIDEO_MAX_DURATION_INSEC) + ". Please select another video with duration "+HootUtils.convertHootTimeInMinSecHours(PROFILE_VIDEO_MAX_DURATION_INSEC)+" .",
                           0, false, getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   dialog.dismiss();
                                   imgSave.setEnabled(false);
                                   imgSave.setAlpha(.5f);
                               }
                           }, true, null, null, false, "", null).show();


               }
           }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused when the activity is no longer visible.
        if (emVideoView.isPlaying()) {
            emVideoView.pause();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * @param mp
     * @param what This would return error code
     * @param extra
     * @return
     */

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Resets the play icon. Returning true marks the error as handled, so MediaPlayer does not
        // go on to call onCompletion.
        imgPlay.setImageResource(R.drawable.play_hoot);
        imgPlay.setVisibility(View.VISIBLE);
        return true;
    }


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        HLog.d(TAG, "onInfo" + what);
        // Shows the spinner while buffering and hides it when buffering ends; only those two
        // events are consumed.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            videoProgressBar.setVisibility(View.GONE);
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            videoProgressBar.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }


    /*
   * This will reset media if it has attempted to play till end of time.
   * This  method will reset the video back to position zero so that it can play again
   */

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After a finished playback the player is stopped and reloaded so the play icon can start
        // it again: from the proxy's cached URI when strCoverURL is cached, otherwise from the
        // source kept in the view's tag.
        isFirstTimePlay = true;
        emVideoView.stopPlayback();
        String url = (String) emVideoView.getTag();

        HLog.d(TAG, "onCompletion: Video Uri" + url);

        if (proxy.isCached(strCoverURL))
            emVideoView.setVideoURI(cachedUri);
        else emVideoView.setVideoURI(Uri.parse(url));

        imgPlay.setImageResource(R.drawable.play_hoot);
        imgPlay.setVisibility(View.VISIBLE);
    }


    /**
     * This method would give exact number of file percentage available i.e cache .percentAvailable
     *
     * @param cacheFile
     * @param url
     * @param percentAvailable
     */
    @SuppressLint("LogConditional")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentAvailable) {
        HLog.d(TAG, "onCacheAvailable: percentAvailable : " + percentAvailable + " %");

        // Stops listening once the proxy reports 100% and the cache file path no longer contains
        // ".download".
        if (percentAvailable == 100 && !cacheFile.getPath().contains(".download")) {

            HLog.d(TAG, "onCacheAvailable: compete");
            proxy.unregisterCacheListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    /**
     * When the email field loses focus, checks that it is valid and differs from the stored email,
     * then runs the non-saving duplicate check; other views are ignored.
     */
    private class CheckFocusListener implements  View.OnFocusChangeListener{

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

           switch (v.getId()){

               case R.id.editEmail:
                   if(!hasFocus){
                       boolean isEmailValid = HootValidations.validateEmail(EditProfileActivity.this, editEmail);
                       if(!editEmail.getText().toString().trim().equalsIgnoreCase(getLoggedInUser().getData().getEmail()) && isEmailValid)
                           checkDuplicateEmail(false);
                   }
                   break;

               default:
                   break;
           }

        }
    }
}
