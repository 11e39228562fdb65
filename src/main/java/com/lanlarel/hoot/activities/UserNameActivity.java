/*
 * Collects a username and registers the account with the backend, asking also for a password on
 * email sign-up or for an email when a Facebook arrival brought none. onCreate reads the intent
 * extras that pick the mode, and initView and initListener wire field filters, show and clear
 * icons, and a remote availability check that runs when the username loses focus, finishes editing
 * or the background is touched. Pressing Next validates the fields locally, sets
 * isRegisterBtnClick and runs checkDuplicateUsername; only a "name free" answer with that flag set
 * goes on to registerUserAtHootrDB, which sends the JSON request with an optional cropped photo. A
 * success reply saves the session and requests an app token, and onAuthorisationSuccess opens the
 * next registration screen for the email, Facebook or Google path. A profile photo comes from the
 * camera or an album picker and is handed to CropActivity, whose result is kept in profilePicUri.
 */
package com.lanlarel.hoot.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanlarel.gallery.ImageAlbumSelectActivity;
import com.lanlarel.gallery.models.MediaFile;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootMPermission;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.app.HootValidations;
import com.lanlarel.hoot.databinding.PopupPhotoPickerBinding;
import com.lanlarel.hoot.interfaces.IOnAuthorisation;
import com.lanlarel.hoot.models.services.request.RegisterUserRequest;
import com.lanlarel.hoot.models.services.request.UserNameRequest;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.services.token.AppAuthorisationToken;
import com.lanlarel.hoot.ui.LoadingDialog;
import com.lanlarel.hoot.ui.MaterialRippleLayout;
import com.lanlarel.hoot.ui.NoSpaceAllowFilter;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IOnAuthorisation so the token request started after a successful registration can
 * report back through onAuthorisationSuccess or onAuthorisationFail.
 */
public class UserNameActivity extends AppCompatActivity implements View.OnClickListener, IOnAuthorisation {
    /**
     * Request code for the camera capture; its result is read from the file path saved in
     * mCurrentPhotoPath, not from the returned Intent.
     */
    public static final int REQUEST_CAMERA_CAPTURE = 1;
    /**
     * Request code for CropActivity; the data Uri of its result becomes profilePicUri and is shown
     * in userPicSDV.
     */
    public static final int REQUEST_CROP = 69;
    private static final String TAG = "UserNameActivity";
    private CheckBox showPassword, showConfirmPassword, chkTermsService;
    /**
     * Uri of the cropped photo, null until a crop succeeds and again after Remove Photo;
     * registerUserAtHootrDB attaches a file part only when this is set and maps to a filesystem
     * path.
     */
    private Uri profilePicUri = null;
    private MaterialRippleLayout rpl_account_login;
    private TextView tv_username_subtitle, tvSignIn, termsTV;
    private Button btnSignUpNext;
    private ImageView clearUsername, clearEmail, clearPassword, clearConfirmPassword;
    private EditText inputPassword, inputEmail, inputUsername, edt_confirm_pass;
    private LinearLayout passwordLayout, emailLayout;
    private RelativeLayout layoutusername;
    /**
     * strFBID carries the Facebook id or the Google id depending on isFbUser, strFBProfilePic is
     * the provider's picture URL, and strPassword is filled only once Next passes local
     * validation.
     */
    private String strName, strEmail, strPassword, strFBID, strFBProfilePic, strFBProfileCover;
    private SimpleDraweeView userPicSDV;
    private LoadingDialog loadingDialog;
    /**
     * Holds a "file:" URI string of the temp file given to the camera, so onActivityResult can
     * parse it back with Uri.parse and read its path.
     */
    private String mCurrentPhotoPath;
    /**
     * Mode of the screen, compared with USERNAME_VIA_EMAIL and USERNAME_VIA_FB to choose which
     * fields show, which checks run and which request body is built.
     */
    private String screenCameFrom;
    private boolean isFbUser;
    private HootController hootController;
    /**
     * Static, so one client is shared across instances; each onCreate replaces it with a new
     * connected client and onDestroy disconnects it.
     */
    private static GoogleApiClient mGoogleApiClient;
    /**
     * Label of the last photo option tapped, compared in onRequestPermissionsResult to resume
     * either the camera or the gallery once storage permission arrives.
     */
    private String userChoosenTask;
    /**
     * Google access token from the caller, sent in the social request when isFbUser is false.
     */
    private String google_access_token;
    /**
     * Set only by btnRegister; the username check callback copies and resets it, so a "name free"
     * answer leads to registration only when the check was started from Next.
     */
    private boolean isRegisterBtnClick = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(UserNameActivity.this, R.layout.activity_username);
        Intent intent = getIntent();
        // The extras are read before initView and initListener because initListener branches on
        // strEmail and screenCameFrom and calls isEmpty and equals on them, so the caller must
        // supply EMAIL and CAME_FROM.
        strName = intent.getStringExtra("FullNAME");
        strEmail = intent.getStringExtra("EMAIL");
        screenCameFrom = intent.getStringExtra("CAME_FROM");
        strFBID = intent.getStringExtra("FB_ID");
        strFBProfileCover = intent.getStringExtra("COVER_PIC");
        strFBProfilePic = intent.getStringExtra("PROFILE_PIC");
        isFbUser = intent.getBooleanExtra("IS_FB_USER", false);
        google_access_token = intent.getStringExtra("ACCESS_TOKEN");

        // initView must run first: initListener and the callbacks use the view fields it looks up.
        initView();
        initListener();
        hootController = HootController.getInstance();
        // Connecting here lets openSignInPage, onAuthorisationFail and onDestroy sign out of
        // Google later; each of them skips sign-out while the client is not yet connected.
        initGoogleAPIClient(UserNameActivity.this);
    }



    /**
     * Builds a client asking for the default sign-in with the email scope and starts connecting;
     * connect returns at once and the connection finishes later.
     */
    private static void initGoogleAPIClient(Context context) {
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
    }

    private void initView() {
        // The loading dialog is shared by the username check and the registration call, so the
        // registration flow shows it once more while it may already be visible.
        loadingDialog = new LoadingDialog(this, true);
        layoutusername = findViewById(R.id.layout_username);
        rpl_account_login = findViewById(R.id.rpl_account_login);
        tv_username_subtitle = findViewById(R.id.tv_username_subtitle);
        tvSignIn = findViewById(R.id.tvSignIn);
        btnSignUpNext = findViewById(R.id.btnSignUpNext);
        clearUsername = findViewById(R.id.clearUsername);
        inputUsername = findViewById(R.id.inputUsername);
        emailLayout = findViewById(R.id.emailLayout);
        clearEmail = findViewById(R.id.clearEmail);
        inputEmail = findViewById(R.id.inputEmail);
        showPassword = findViewById(R.id.showPassword);
        showConfirmPassword = findViewById(R.id.showConfirmPassword);
        clearPassword = findViewById(R.id.clearPassword);
        clearConfirmPassword = findViewById(R.id.clearConfirmPassword);
        inputPassword = findViewById(R.id.inputPassword);
        edt_confirm_pass = findViewById(R.id.edt_confirm_pass);
        passwordLayout = findViewById(R.id.passwordLayout);
        userPicSDV = findViewById(R.id.userPicSDV);
        chkTermsService = findViewById(R.id.chkTermsService);
        termsTV = findViewById(R.id.termsTV);

        HootValidations.setDefaultPasswordFont(inputPassword);
        HootValidations.setDefaultPasswordFont(edt_confirm_pass);
        // Checked shows the password as plain text with the active eye icon; unchecked masks it
        // again. The confirm field has its own independent toggle below.
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    showPassword.setButtonDrawable(R.drawable.show_pass);
                    inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showPassword.setButtonDrawable(R.drawable.show_pass_active);
                    inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        showConfirmPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    showConfirmPassword.setButtonDrawable(R.drawable.show_pass);
                    edt_confirm_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    showConfirmPassword.setButtonDrawable(R.drawable.show_pass_active);
                    edt_confirm_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        // Runs on every layout pass of the root layout and treats a large gap between the visible
        // window frame and the root view's bottom as an open soft keyboard; the sign-in row is
        // hidden while the keyboard is up and shown again when it closes.
        layoutusername.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                layoutusername.getWindowVisibleDisplayFrame(r);
                int screenHeight = layoutusername.getRootView().getHeight();
                // For a 2000 px root and a visible frame ending at 1400, keypadHeight is 600,
                // above the 300 px threshold, so the row is hidden; with the keyboard closed
                // r.bottom is near 2000 and the row returns.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    rpl_account_login.setVisibility(View.GONE);
                } else {
                    rpl_account_login.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Sets field visibility for the mode, then attaches input filters, text watchers, focus
     * listeners, editor-action listeners and click listeners; the remote checks started from here
     * share the same loader and Next button as registration.
     */
    private void initListener() {
        // The email field appears only for a Facebook arrival whose email extra is empty; in every
        // other case it is hidden and made unfocusable.
        if (strEmail.isEmpty() && screenCameFrom.equals(HootConstants.USERNAME_VIA_FB)) {
            emailLayout.setVisibility(View.VISIBLE);
            inputEmail.setVisibility(View.VISIBLE);
            inputEmail.setFocusable(true);
            tv_username_subtitle.setText(getResources().getString(R.string.username_subtitle_with_email));
        } else {
            emailLayout.setVisibility(View.GONE);
            inputEmail.setVisibility(View.GONE);
            inputEmail.setFocusable(false);
        }

        // Password and confirm fields are shown only for email sign-up, matching btnRegister,
        // which validates them only in that mode.
        if (screenCameFrom.equals(HootConstants.USERNAME_VIA_EMAIL)) {
            passwordLayout.setVisibility(View.VISIBLE);
            tv_username_subtitle.setText(getResources().getString(R.string.username_subtitle_with_password));

        } else {
            passwordLayout.setVisibility(View.GONE);
            tv_username_subtitle.setText(getResources().getString(R.string.username_subtitle_with_onlyusername));
        }

        // Without a provider picture the placeholder shows; with one, the picture is loaded at
        // 100sdp square.
        if (HootUtils.isNullOrEmpty(strFBProfilePic)) {
            ImageUtils.setPlaceHolderImage(R.drawable.placeholder_profile_pic, userPicSDV);
        } else {
            ImageUtils.setResizeImageController(getResources().getDimension(R.dimen._100sdp),
                    getResources().getDimension(R.dimen._100sdp), strFBProfilePic, userPicSDV);
            // A disabled view does not deliver clicks, so with a provider picture the photo picker
            // stays closed even though the click listener is attached again below.
            userPicSDV.setEnabled(false);
            userPicSDV.setOnClickListener(null);
        }

        userPicSDV.setOnClickListener(this);
        btnSignUpNext.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        termsTV.setOnClickListener(this);

        // Each filter list removes typed spaces and caps length: 20 characters for both passwords,
        // 100 for email and 25 for the username.
        inputPassword.setFilters(new InputFilter[]{new NoSpaceAllowFilter(), new InputFilter.LengthFilter(20)});
        edt_confirm_pass.setFilters(new InputFilter[]{new NoSpaceAllowFilter(), new InputFilter.LengthFilter(20)});
        inputEmail.setFilters(new InputFilter[]{new NoSpaceAllowFilter(), new InputFilter.LengthFilter(100)});
        inputUsername.setFilters(new InputFilter[]{new NoSpaceAllowFilter(), new InputFilter.LengthFilter(25)});
        // Each watcher and focus listener dispatches on the view id, so one class serves all four
        // fields.
        inputUsername.addTextChangedListener(new MyTextWatcher(inputUsername));
        inputEmail.addTextChangedListener(new MyTextWatcher(inputEmail));
        inputPassword.addTextChangedListener(new MyTextWatcher(inputPassword));
        edt_confirm_pass.addTextChangedListener(new MyTextWatcher(edt_confirm_pass));
        inputUsername.setOnFocusChangeListener(new CheckFocusListener());
        inputEmail.setOnFocusChangeListener(new CheckFocusListener());
        inputPassword.setOnFocusChangeListener(new CheckFocusListener());
        edt_confirm_pass.setOnFocusChangeListener(new CheckFocusListener());

        // Any touch on the background hides the keyboard and validates the username; a valid name
        // starts an availability check and returns false so the touch carries on, while an invalid
        // name hides the clear icon and consumes the touch.
        layoutusername.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HootUtils.hideSoftKeyboard(UserNameActivity.this, layoutusername);
                boolean isUserNameValid = HootValidations.validateUserName(UserNameActivity.this, inputUsername);
                if (isUserNameValid) {
                    checkDuplicateUsername();
                    return false;
                }
                clearUsername.setVisibility(View.GONE);

                return true;
            }
        });

        // On the keyboard's Done action the password is validated and its clear and show icons
        // follow the result; returning true stops further handling of Done, other actions pass
        // through with false.
        inputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    HootUtils.hideSoftKeyboard(UserNameActivity.this, inputPassword);
                    boolean isValidPassword = HootValidations.validatePassword(UserNameActivity.this, inputPassword);

                    if (isValidPassword) {
                        clearPassword.setVisibility(View.VISIBLE);
                        showPassword.setVisibility(View.VISIBLE);
                    } else {
                        clearPassword.setVisibility(View.GONE);
                        showPassword.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });

        // The confirm field is validated here only as a password on its own; whether it matches
        // the first password is checked only in btnRegister.
        edt_confirm_pass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    HootUtils.hideSoftKeyboard(UserNameActivity.this, edt_confirm_pass);
                    boolean isValidPassword = HootValidations.validatePassword(UserNameActivity.this, edt_confirm_pass);

                    if (isValidPassword) {
                        clearConfirmPassword.setVisibility(View.VISIBLE);
                        showConfirmPassword.setVisibility(View.VISIBLE);
                    } else {
                        clearConfirmPassword.setVisibility(View.GONE);
                        showConfirmPassword.setVisibility(View.GONE);
                    }

                    return true;
                }
                return false;
            }
        });
        // On Done a valid email starts the remote duplicate check, an invalid one hides the clear
        // icon; both branches consume the action.
        inputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    HootUtils.hideSoftKeyboard(UserNameActivity.this, inputEmail);
                    boolean isvalidEmail = HootValidations.validateEmail(UserNameActivity.this, inputEmail);
                    if (isvalidEmail) {
                        checkDuplicateEmail();
                        return true;
                    } else {
                        clearEmail.setVisibility(View.GONE);

                    }
                    return true;
                }
                return false;
            }
        });

        // Next, Go and Done all finish the username: a valid name starts the availability check
        // and keeps the clear icon, an invalid one hides it.
        inputUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE) {

                    HootUtils.hideSoftKeyboard(UserNameActivity.this, inputUsername);
                    boolean isValidUsername = HootValidations.validateUserName(UserNameActivity.this, inputUsername);
                    if (isValidUsername) {
                        checkDuplicateUsername();
                        clearUsername.setVisibility(View.VISIBLE);
                    } else
                        clearUsername.setVisibility(View.GONE);

                    return true;
                }
                return false;
            }
        });

        // The four clear icons share onClick with the other buttons.
        clearEmail.setOnClickListener(this);
        clearPassword.setOnClickListener(this);
        clearUsername.setOnClickListener(this);
        clearConfirmPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Every click first passes through disableDoubleClick on the tapped view, before the id
        // switch decides the action.
        HootUtils.disableDoubleClick(v);
        switch (v.getId()) {
            case R.id.userPicSDV:
                chooseImageOptions(v);
                break;

            case R.id.btnSignUpNext:
                // Next is disabled before the checks so it cannot start a second registration;
                // btnRegister's early returns and the failure branches of the network callbacks
                // turn it back on.
                HootUtils.enableDisableView(btnSignUpNext, false);
                btnRegister();
                break;

            case R.id.tvSignIn:
                // The link stays disabled until openSignInPage runs, which re-enables it just
                // before finishing.
                tvSignIn.setEnabled(false);
                openSignInPage();
                break;

            case R.id.layout_username:
                HootUtils.hideSoftKeyboard(UserNameActivity.this, v);
                break;

            // Clearing also removes the availability icon drawn at the right end of the field by
            // checkDuplicateUsername.
            case R.id.clearUsername:
                inputUsername.getText().clear();
                clearUsername.setVisibility(View.GONE);
                inputUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;

            // Same as the username case, removing the icon set by checkDuplicateEmail.
            case R.id.clearEmail:
                inputEmail.getText().clear();
                clearEmail.setVisibility(View.GONE);
                inputEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;

            // Only the show toggle is hidden here; the clear icon is hidden by MyTextWatcher,
            // which reacts to the text becoming empty.
            case R.id.clearPassword:
                inputPassword.getText().clear();
                showPassword.setVisibility(View.GONE);
                break;

            case R.id.clearConfirmPassword:
                edt_confirm_pass.getText().clear();
                showConfirmPassword.setVisibility(View.GONE);
                break;

            case R.id.termsTV:
                // Opens the terms page in the in-app web view, titled with the terms string, with
                // the enter transition.
                Intent termsIntent = new Intent(UserNameActivity.this, WebViewActivity.class);
                termsIntent.putExtra("TITLE", getString(R.string.pref_terms));
                termsIntent.putExtra("WEB_URL", "http://www.app-terms.example/terms.html");
                startActivity(termsIntent);
                HootUtils.overridePendingTransitionEnter(UserNameActivity.this);

                break;
        }
    }

    /**
     * Shows a title-less dialog with cancel, remove, library and camera options; each option
     * dismisses the dialog after acting.
     */
    private void chooseImageOptions(View v) {
        HootUtils.disableDoubleClick(v);
        HootUtils.hideSoftKeyboard(this, v);
        final Dialog dialog = new Dialog(UserNameActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PopupPhotoPickerBinding photoPickerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_photo_picker, null, false);
        dialog.setContentView(photoPickerBinding.getRoot());

        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvRemovePhoto = dialog.findViewById(R.id.tvRemovePhoto);
        TextView tvChooseFromLibrary = dialog.findViewById(R.id.tvChooseFromLibrary);
        TextView tvTakePhoto = dialog.findViewById(R.id.tvTakePhoto);

        // Remove Photo is offered only when there is a provider picture or a photo picked here.
        if (HootUtils.isNullOrEmpty(strFBProfilePic) && profilePicUri == null)
            tvRemovePhoto.setVisibility(View.GONE);
        else
            tvRemovePhoto.setVisibility(View.VISIBLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvRemovePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is cleared first; the picked photo's Fresco cache entry is evicted so a
                // later crop at the same Uri is loaded anew, and the placeholder is shown
                // whichever picture was removed.
                userPicSDV.setImageURI("");
                if (profilePicUri != null) {
                    ImageUtils.removeFromFrescoCache(profilePicUri.toString());
                    profilePicUri = null;
                    strFBProfilePic = null;
                }
                ImageUtils.setPlaceHolderImage(R.drawable.placeholder_profile_pic, userPicSDV);
                dialog.dismiss();
            }
        });

        tvChooseFromLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is stored before the permission check so that, if the permission is
                // granted later, onRequestPermissionsResult can resume this option.
                userChoosenTask = getResources().getString(R.string.photo_pop_choose_library);
                if (HootMPermission.checkReadStoragePermission(UserNameActivity.this))
                    dispatchGalleryIntent();
                dialog.dismiss();
            }
        });

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userChoosenTask = getResources().getString(R.string.photo_pop_take_photo);
                // Both checks are stored in variables first, so both permissions are checked even
                // when the first is missing; the camera opens only when both are already held.
                boolean isReadStorage = HootMPermission.checkReadStoragePermission(UserNameActivity.this);
                boolean isCamera = HootMPermission.checkCameraPermission(UserNameActivity.this);
                if (isReadStorage && isCamera)
                    dispatchCameraIntent();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Proceeds only when some app handles ACTION_IMAGE_CAPTURE and the temp file could be created;
     * otherwise nothing starts and no result arrives.
     */
    private void dispatchCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file is exposed as a FileProvider content Uri under this authority, which
                // has to match a provider declared for the app; with EXTRA_OUTPUT the camera
                // writes the full image there.
                Uri photoURI = FileProvider.getUriForFile(UserNameActivity.this,
                        "com.lanlarel.hoot.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                // On Lollipop and older the grant flags reach the Uri only through ClipData, so
                // the output Uri is put there to give the camera app read and write access.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                startActivityForResult(takePictureIntent, REQUEST_CAMERA_CAPTURE);
            }
        }
    }

    /**
     * Opens the album picker allowing a single image; request code 2000 is matched in
     * onActivityResult, which sends the chosen file on to cropping.
     */
    private void dispatchGalleryIntent() {
        Intent intent = new Intent(UserNameActivity.this, ImageAlbumSelectActivity.class);
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 2000);
    }

    /**
     * Creates an empty .jpg in the public Pictures directory; createTempFile adds random
     * characters after the JPEG_yyyyMMdd_HHmmss_ prefix, so two shots in the same second get
     * different names.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The "file:" prefix turns the path into a URI string that onActivityResult parses back
        // with Uri.parse.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Signs out of Facebook and Google so no provider session is left behind, then starts
     * LoginActivity as a fresh task and finishes this screen.
     */
    private void openSignInPage() {
        LoginManager.getInstance().logOut();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);

        Intent signUpIntent = new Intent(UserNameActivity.this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so back from the
        // login screen does not return here.
        signUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(signUpIntent);
        HootUtils.overridePendingTransitionExit(UserNameActivity.this);

        tvSignIn.setEnabled(true);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and openSignInPage then launches the login screen in its
        // place.
        super.onBackPressed();
        openSignInPage();
    }


    @Override
    protected void onDestroy() {
        // Signs out of both providers and disconnects the shared static client whenever this
        // activity is destroyed, whichever path finished it.
        super.onDestroy();
        LoginManager.getInstance().logOut();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
    }

    /**
     * Validates in order: the username, then for email sign-up both passwords and their match,
     * otherwise the typed email when the provider gave none, then the terms box. The first failure
     * re-enables Next and stops; only the remote username check then decides whether registration
     * runs.
     */
    private void btnRegister() {
        if (!HootValidations.validateUserName(UserNameActivity.this, inputUsername)) {
            HootUtils.enableDisableView(btnSignUpNext, true);
            return;
        }

        if (screenCameFrom.equals(HootConstants.USERNAME_VIA_EMAIL)) {
            if (!HootValidations.validatePassword(UserNameActivity.this, inputPassword)) {
                HootUtils.enableDisableView(btnSignUpNext, true);
                return;
            }

            if (!HootValidations.validatePassword(UserNameActivity.this, edt_confirm_pass)) {
                HootUtils.enableDisableView(btnSignUpNext, true);
                return;
            }

            // Both sides are trimmed before comparing, the same trim applied when strPassword is
            // captured below.
            if (!edt_confirm_pass.getText().toString().trim().equals(inputPassword.getText().toString().trim())) {
                HootUtils.enableDisableView(btnSignUpNext, true);
                edt_confirm_pass.setError(HootUtils.defaultViewsTypeface(UserNameActivity.this, getString(R.string.confirm_password_must_match)));
                return;
            }
        } else {
            // The typed email is validated only when the provider supplied none.
            if (HootUtils.isNullOrEmpty(strEmail)) {
                if (!HootValidations.validateEmail(UserNameActivity.this, inputEmail)) {
                    HootUtils.enableDisableView(btnSignUpNext, true);
                    return;
                }
            }
        }

        if (!HootValidations.validateTermsService(UserNameActivity.this, chkTermsService)) {
            HootUtils.enableDisableView(btnSignUpNext, true);
            return;
        }

        // The flag is raised just before the check so its callback proceeds to
        // registerUserAtHootrDB instead of only marking the field.
        isRegisterBtnClick = true;
        strPassword = inputPassword.getText().toString().trim();
        checkDuplicateUsername(); //Enable registration service from inside of this method.
    }

    /**
     * Builds the JSON body for Facebook or Google sign-up: the provider id goes to fb_id or g_id,
     * the account type is "F" or "G", and the access token comes from the Facebook SDK or from the
     * Google extra.
     */
    private String createRegisterRequestSocial() {
        RegisterUserRequest request = new RegisterUserRequest();
        request.setUser_name(inputUsername.getText().toString().trim());
        if (isFbUser)
            request.setFb_id(strFBID);
        else
            request.setG_id(strFBID);
        request.setFull_name(strName);
        request.setPrivate(false);

        // A failure from encodeString is printed and skipped, so the picture fields keep whatever
        // was set before it; a missing cover is sent as an empty string.
        try {
            request.setProfile_pic(HootUtils.encodeString(strFBProfilePic));
            if (strFBProfileCover != null && !strFBProfileCover.isEmpty())
                request.setProfile_cover(HootUtils.encodeString(strFBProfileCover));
            else
                request.setProfile_cover("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setProfile_cover_type("image");
        // The device token is read from preferences with an empty string when none is stored.
        request.setDevice_token(HootPref.getApplicationPreferences(getApplicationContext(),
                HootConstants.PREF_DEVICETOKEN, ""));
        request.setDevice_type(HootConstants.DEVICE_TYPE);
        // The provider email is preferred; the typed email is used only when the extra was empty.
        request.setEmail(strEmail.isEmpty() ? inputEmail.getText().toString().trim() : strEmail);
        request.setAppversion(HootUtils.getCurrentAppVersion());
        // For Facebook the token is the SDK's current access token at the time the request is
        // built.
        request.setAccessToken(isFbUser ? AccessToken.getCurrentAccessToken().getToken() : google_access_token);
        request.setAccount_type(isFbUser ? "F" : "G");

        String jsonRequest = HootController.getInstance().getGson().toJson(request);
        return jsonRequest;
    }


    /**
     * Builds the JSON body for email sign-up: account type "N", an empty access token and the
     * password captured by btnRegister, with no provider id or picture fields.
     */
    private String createNormalRegisrationRequest() {

        RegisterUserRequest request = new RegisterUserRequest();
        request.setUser_name(inputUsername.getText().toString().trim());
        request.setFull_name(strName);
        request.setPassword(strPassword);
        request.setPrivate(false);
        request.setProfile_cover_type("image");
        request.setDevice_token(HootPref.getApplicationPreferences(getApplicationContext(),
                HootConstants.PREF_DEVICETOKEN, ""));
        request.setDevice_type(HootConstants.DEVICE_TYPE);
        request.setEmail(strEmail.isEmpty() ? inputEmail.getText().toString().trim() : strEmail);
        request.setAppversion(HootUtils.getCurrentAppVersion());
        request.setAccount_type("N");
        request.setAccessToken("");

        String jsonRequest = HootController.getInstance().getGson().toJson(request);
        return jsonRequest;
    }

    /**
     * Picks the upload endpoint by whether a photo file exists, builds the JSON for the current
     * mode and sends it as a text/plain part. The reply either saves the user and starts token
     * authorisation, or shows the server's message.
     */
    private void registerUserAtHootrDB() {
        loadingDialog.showLoadingDialog();
        Call<RegisterUserResponse> registerUserResponseCall;
        MultipartBody.Part f = null;
        File file = null;

        if (profilePicUri != null) {
            // getPath can return null for a Uri it cannot map to a file; the registration then
            // goes without a photo.
            String path = HootUtils.getPath(UserNameActivity.this, profilePicUri);
            if (path != null)
                file = new File(path);
        }

        if (file != null) {
            f = createFileData(file);
            HLog.d(TAG, "File" + f + " f1" + file);
        }

        String jsonRequest;
        if (screenCameFrom.equals(HootConstants.USERNAME_VIA_EMAIL))
            jsonRequest = createNormalRegisrationRequest();
        else
            jsonRequest = createRegisterRequestSocial();

        // The JSON travels as a plain-text request body, with the photo, when present, as a
        // separate multipart part.
        RequestBody register_user_request = RequestBody.create(MediaType.parse("text/plain"), jsonRequest);

        if (f == null)
            registerUserResponseCall = HootController.getInstance().getHootApiEndpoint().RegisterUserWithoutFile(register_user_request);
        else
            registerUserResponseCall = HootController.getInstance().getHootApiEndpoint().RegisterUserWithFile(register_user_request, f);

        registerUserResponseCall.enqueue(new Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(final Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                loadingDialog.hideLoadingDialog();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        HLog.i(TAG, "onResponse: " + response.body());
                        String status = response.body().getStatus();
                        String alert = response.body().getMessage();

                        // A null status is mapped to "" so the switch reaches default. "1" saves
                        // the returned user and requests an app token; "2" and unknown statuses
                        // show the server message as a toast; "3" shows a blocking alert that
                        // leads back to sign-in.
                        switch (status == null ? "" : status) {
                            case "1":
                                // The user must be saved before the lines below, which read the
                                // email and password back through HootUtils.getUser.
                                SessionManager.getInstance(UserNameActivity.this).saveUser(response.body());
                                String originalPass = HootUtils.getUser(UserNameActivity.this).getData().getPassword();
                                if (HootUtils.isNullOrEmpty(HootUtils.getUser(UserNameActivity.this).getData().getPassword()))
                                    originalPass = "Abc@123";

                                getAppToken(HootUtils.getUser(UserNameActivity.this).getData().getEmail(), originalPass);

                                break;

                            case "2":
                                HootUtils.showToast(UserNameActivity.this, alert);
                                break;

                            case "3":
                                showAlertEmailTaken(UserNameActivity.this, alert);
                                break;

                            default:
                                HootUtils.showToast(UserNameActivity.this, alert);
                                break;
                        }
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(UserNameActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        HootUtils.enableDisableView(btnSignUpNext, true);
                    } else {
                        if (response.body() != null)
                            HootUtils.showToast(UserNameActivity.this, response.message());
                        else
                            HootUtils.showToast(UserNameActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }

                    // Next is re-enabled after any handled reply, including success, because
                    // moving on happens only later in onAuthorisationSuccess.
                    HootUtils.enableDisableView(btnSignUpNext, true);

                } catch (Exception e) {
                    // Any exception raised while handling the reply ends in the generic failure
                    // toast and a usable Next button.
                    e.printStackTrace();
                    HootUtils.showToast(UserNameActivity.this, getString(R.string.err_failure_try_after_some_time));
                    HootUtils.enableDisableView(btnSignUpNext, true);
                }
            }

            @Override
            public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                // Network failures end the same way as an exception: loader hidden, generic toast,
                // Next enabled.
                HLog.i(TAG, "onFailure: ");
                loadingDialog.hideLoadingDialog();
                HootUtils.showToast(UserNameActivity.this, getString(R.string.err_failure_try_after_some_time));
                HootUtils.enableDisableView(btnSignUpNext, true);
            }
        });
    }

    /**
     * Not cancelable, so the only way out is OK, which signs out of the providers and opens the
     * sign-in screen.
     */
    public void showAlertEmailTaken(Context context, String alert) {
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).setTitle(HootUtils.defaultViewsTypeface(context, context.getString(R.string.app_name)))
                .setMessage(HootUtils.defaultViewsTypeface(context, alert))
                .setCancelable(false)
                .setPositiveButton(HootUtils.defaultViewsTypeface(context, context.getString(R.string.cwac_cam2_ok)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openSignInPage();
                    }
                })
                .show();
    }

    /**
     * Passes this activity as the IOnAuthorisation callback, so the result arrives in
     * onAuthorisationSuccess or onAuthorisationFail.
     */
    private void getAppToken(String username, String password) {
        new AppAuthorisationToken(this, username, password, this);
    }

    @Override
    public void onAuthorisationSuccess() {
        // Records the token time in preferences before leaving this screen.
        HootPref.setApplicationPreferences(UserNameActivity.this, HootConstants.TOKEN_REFRESH_DATE,
                TimeUtils.getCurrentTimeInString());
        Intent registerNextScreen = new Intent();
        // Email sign-up goes to RegisterFBLoginScreen, a Facebook user to RegisterFBFriendsList
        // and a Google user to RegisterGoogleFriendsList.
        if (screenCameFrom.equals(HootConstants.USERNAME_VIA_EMAIL))
            registerNextScreen.setClass(this, RegisterFBLoginScreen.class);
        else if (isFbUser)
            registerNextScreen.setClass(this, RegisterFBFriendsList.class);
        else
            registerNextScreen.setClass(this, RegisterGoogleFriendsList.class);

        // Clearing the task means back from the next screen cannot return to this one.
        registerNextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(registerNextScreen);
        HootUtils.overridePendingTransitionEnter(UserNameActivity.this);
        finish();
    }

    @Override
    public void onAuthorisationFail() {
        // Signs out of both providers and deletes the session saved on status "1", so a failed
        // token leaves no stored user; Next is already enabled from the registration callback.
        HootUtils.showToast(UserNameActivity.this, "Invalid Grant");
        LoginManager.getInstance().logOut();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        SessionManager.getInstance(UserNameActivity.this).deleteSession();
    }

    /**
     * Wraps the file as the form field "profile_pic" with a generated name for image/jpeg, so the
     * original file name is not sent.
     */
    @NonNull
    private MultipartBody.Part createFileData(File f) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), f);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("profile_pic", HootUtils.generateRandomName(UserNameActivity.this,
                "image/jpeg", HootConstants.FILE_TYPE_FILE), requestFile);
    }

    /**
     * The JSON string exists only for the log line; the request object itself is returned and
     * serialised again by the endpoint.
     */
    private UserNameRequest createUserNameRequest() {
        UserNameRequest request = new UserNameRequest();
        request.setUserName(inputUsername.getText().toString().trim());

        String jsonRequest = HootController.getInstance().getGson().toJson(request);
        HLog.i(TAG, "UserNameRequest: :" + jsonRequest);

        return request;
    }

    /**
     * Offline it clears the register flag and re-enables Next without showing anything. Otherwise
     * it shows the loader and asks the server whether the trimmed username is taken, handling the
     * reply in the callback below.
     */
    private void checkDuplicateUsername() {

        if (!HootUtils.isNetworkAvailable(UserNameActivity.this)) {
            isRegisterBtnClick = false;
            HootUtils.enableDisableView(btnSignUpNext, true);
            return;
        }

        loadingDialog.showLoadingDialog();

        Call<CommonCheckResponse> checkResponseCall = hootController.getHootApiEndpoint().CheckUserName(createUserNameRequest());
        checkResponseCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                // The flag is copied and reset before anything else, so a later check started by
                // focus or touch cannot trigger registration.
                boolean register = isRegisterBtnClick;
                isRegisterBtnClick = false;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Status "2" means the name is free: focus moves on, the error and clear
                        // icons go and a green-check style drawable marks the field, then
                        // registration runs only if Next started this check.
                        if (response.body().getStatus().equals("2")) {
                            if (screenCameFrom.equals(HootConstants.USERNAME_VIA_FB)) {
                                // Focus moves to the email field for a Facebook arrival and to the
                                // password field otherwise, with the keyboard shown.
                                inputEmail.requestFocus();
                                HootUtils.showSoftKeyboard(UserNameActivity.this, inputEmail);
                            } else {
                                inputPassword.requestFocus();
                                HootUtils.showSoftKeyboard(UserNameActivity.this, inputPassword);
                            }
                            inputUsername.setError(null);
                            clearUsername.setVisibility(View.GONE);
                            clearEmail.setVisibility(View.GONE);
                            inputUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.username_avail, 0);
                            if (register) {
                                // The network is checked once more just before registering, since
                                // time has passed since the first check.
                                if (!HootUtils.isNetworkAvailable(UserNameActivity.this)) {
                                    loadingDialog.hideLoadingDialog();
                                    return;
                                }
                                // The loader stays up here; registerUserAtHootrDB shows it again
                                // and hides it in its own callback.
                                registerUserAtHootrDB();
                            } else
                                loadingDialog.hideLoadingDialog();

                        } else if (response.body().getStatus().equals("1")) {
                            clearUsername.setVisibility(View.GONE);
                            inputUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.username_not_avail, 0);
                            inputUsername.setError(getString(R.string.err_msg_username_exist));
                            HootUtils.enableDisableView(btnSignUpNext, true);
                            loadingDialog.hideLoadingDialog();
                        }
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(UserNameActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        HootUtils.enableDisableView(btnSignUpNext, true);
                        loadingDialog.hideLoadingDialog();
                    } else {
                        if (response.body() != null)
                            HootUtils.showToast(UserNameActivity.this, response.message());
                        else
                            HootUtils.showToast(UserNameActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        HootUtils.enableDisableView(btnSignUpNext, true);
                        loadingDialog.hideLoadingDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.enableDisableView(btnSignUpNext, true);
                    HootUtils.showToast(UserNameActivity.this, getString(R.string.err_failure_try_after_some_time));
                    loadingDialog.hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
                // A network failure only clears the flag, re-enables Next and hides the loader; no
                // message is shown.
                isRegisterBtnClick = false;
                HootUtils.enableDisableView(btnSignUpNext, true);
                loadingDialog.hideLoadingDialog();
            }
        });
    }

    /**
     * Asks the server whether the typed email is taken; unlike the username check it shows no
     * loader and leaves Next alone, changing only the field's icon and error.
     */
    private void checkDuplicateEmail() {
        Call<CommonCheckResponse> checkResponseCall = hootController.getHootApiEndpoint().CheckDuplicateEmail(inputEmail.getText().toString().trim());
        checkResponseCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    // "2" marks the email free with the available icon; "1" marks it taken and
                    // shows the username-exists error string.
                    if ("2".equals(status)) {
                        inputEmail.setError(null);
                        clearEmail.setVisibility(View.GONE);
                        inputEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.username_avail, 0);

                    } else if ("1".equals(status)) {
                        clearEmail.setVisibility(View.GONE);
                        inputEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.username_not_avail, 0);
                        inputEmail.setError(getString(R.string.err_msg_username_exist));
                    }
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(UserNameActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                } else {
                    if (response.body() != null)
                        HootUtils.showToast(UserNameActivity.this, response.message());
                    else
                        HootUtils.showToast(UserNameActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                // A failure is only logged; the field keeps its current state.
                HLog.d(TAG, "Error while checking email");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // See which child activity is calling us back.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CAMERA_CAPTURE) {
            // With EXTRA_OUTPUT the camera returns no usable data, so the path saved by
            // createImageFile is parsed back and sent to cropping.
            Uri u = Uri.parse(mCurrentPhotoPath);
            File f = new File(u.getPath());

            Intent intent = new Intent(UserNameActivity.this, CropActivity.class);
            intent.putExtra("file", f.getAbsolutePath());
            startActivityForResult(intent, REQUEST_CROP);


        } else if (requestCode == 2000) {
            // The picker returns a list of MediaFile; with a limit of one only the first entry is
            // used.
            ArrayList<MediaFile> images = data.getParcelableArrayListExtra("images");
            final MediaFile mi = images != null && images.size() > 0 ? images.get(0) : null;
            String url = mi.path;

            Intent intent = new Intent(UserNameActivity.this, CropActivity.class);
            intent.putExtra("file", url);
            // Below Lollipop MR1 cropping starts at once; from MR1 on it starts only when
            // read-storage permission is held, otherwise the picked image is not used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                startActivityForResult(intent, REQUEST_CROP);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                int writeExternalStoragePremission = ContextCompat.checkSelfPermission(UserNameActivity.this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE);
                if (writeExternalStoragePremission == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(intent, REQUEST_CROP);
                }
            }

        } else if (requestCode == REQUEST_CROP) {
            try {

                // The view is cleared and the cache entry for the returned Uri evicted before
                // showing it, so a crop written to the same Uri is loaded anew rather than from
                // cache.
                userPicSDV.setImageURI("");
                Uri uri = data.getData();
                ImageUtils.removeFromFrescoCache(uri.toString());
                // From here on registerUserAtHootrDB will try to attach this photo.
                profilePicUri = uri;
                userPicSDV.setImageURI(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the read-storage request is handled; when granted, the option label saved in
        // chooseImageOptions decides whether the camera or the gallery opens.
        switch (requestCode) {
            case HootMPermission.REQUEST_READ_STORAGE:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals(getResources().getString(R.string.photo_pop_take_photo)))
                        dispatchCameraIntent();
                    else if (userChoosenTask.equals(getResources().getString(R.string.photo_pop_choose_library)))
                        dispatchGalleryIntent();
                } else {
                    HLog.d(TAG, "onRequestPermissionsResult: else");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells HootController that this screen is in the foreground.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells HootController that this screen has left the foreground.
        HootController.activityPaused();
    }

    /**
     * One watcher per field, dispatching on the view it was built with; typing clears that field's
     * error and availability icon and leaves only its own clear icon visible.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.inputUsername:
                    // Any edit invalidates the previous availability result, so the icon set by
                    // checkDuplicateUsername is removed until the next check.
                    if (editable.toString().length() > 0) {
                        inputUsername.setError(null);
                        clearUsername.setVisibility(View.VISIBLE);
                        clearEmail.setVisibility(View.GONE);
                        inputUsername.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        clearUsername.setVisibility(View.GONE);
                    }
                    break;

                case R.id.inputEmail:
                    // Same as the username case, dropping the icon left by checkDuplicateEmail.
                    if (editable.toString().length() > 0) {
                        inputEmail.setError(null);
                        clearEmail.setVisibility(View.VISIBLE);
                        clearUsername.setVisibility(View.GONE);
                        inputEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else
                        clearEmail.setVisibility(View.GONE);

                    break;

                case R.id.inputPassword:
                    // Validation runs on every change; for non-empty text the error is then
                    // cleared and the clear and show icons appear, and for empty text both icons
                    // hide.
                    HootValidations.validatePassword(UserNameActivity.this, inputPassword);
                    if (editable.toString().length() > 0) {
                        inputPassword.setError(null);
                        clearUsername.setVisibility(View.GONE);
                        clearEmail.setVisibility(View.GONE);
                        clearPassword.setVisibility(View.VISIBLE);
                        showPassword.setVisibility(View.VISIBLE);
                    } else {
                        showPassword.setVisibility(View.GONE);
                        clearPassword.setVisibility(View.GONE);
                    }
                    break;

                case R.id.edt_confirm_pass:
                    // Mirrors the password case for the confirm field and its own icons.
                    HootValidations.validatePassword(UserNameActivity.this, edt_confirm_pass);
                    if (editable.toString().length() > 0) {
                        edt_confirm_pass.setError(null);
                        clearUsername.setVisibility(View.GONE);
                        clearEmail.setVisibility(View.GONE);
                        clearConfirmPassword.setVisibility(View.VISIBLE);
                        showConfirmPassword.setVisibility(View.VISIBLE);
                    } else {
                        showConfirmPassword.setVisibility(View.GONE);
                        clearConfirmPassword.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Acts only when a field loses focus: a valid username starts the availability check, the
     * email is checked only in Facebook mode, and the password fields set their clear and show
     * icons from validation.
     */
    private class CheckFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                switch (v.getId()) {
                    case R.id.inputUsername:
                        boolean isValidUserName = HootValidations.validateUserName(UserNameActivity.this, inputUsername);
                        if (isValidUserName) {
                            checkDuplicateUsername();
                            clearUsername.setVisibility(View.VISIBLE);
                        } else
                            clearUsername.setVisibility(View.GONE);
                        break;
                    case R.id.inputEmail:
                        // Outside Facebook mode the email field is hidden, so losing focus there
                        // does nothing.
                        if (screenCameFrom.equals(HootConstants.USERNAME_VIA_FB)) {
                            boolean isValidEmail = HootValidations.validateEmail(UserNameActivity.this, inputEmail);
                            if (isValidEmail) {
                                checkDuplicateEmail();
                                clearEmail.setVisibility(View.VISIBLE);
                            } else
                                clearEmail.setVisibility(View.GONE);
                        }
                        break;

                    case R.id.inputPassword:
                        boolean isValidPasword = HootValidations.validatePassword(UserNameActivity.this, inputPassword);
                        if (!isValidPasword) {
                            clearPassword.setVisibility(View.GONE);
                            showPassword.setVisibility(View.GONE);
                        } else {
                            clearPassword.setVisibility(View.VISIBLE);
                            showPassword.setVisibility(View.VISIBLE);
                        }
                        break;

                    case R.id.edt_confirm_pass:
                        boolean isValidConfirmPasword = HootValidations.validatePassword(UserNameActivity.this, edt_confirm_pass);
                        if (!isValidConfirmPasword) {
                            clearConfirmPassword.setVisibility(View.GONE);
                            showConfirmPassword.setVisibility(View.GONE);
                        } else {
                            clearConfirmPassword.setVisibility(View.VISIBLE);
                            showConfirmPassword.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }
}
