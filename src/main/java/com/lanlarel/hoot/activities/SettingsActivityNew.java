/*
 * Shows the account settings screen: it loads the user's stored settings into two three-way
 * pickers (like and comment) and eight switches, and sends any change to the server. onCreate
 * finds the views, makes this activity the only click and checked-change listener, then calls
 * bindData, which restores the stored values and follows them with a single update. Each update
 * builds a request from likeValue, commentValue and the current switch states, and cancels the
 * previous call first. A status "1" reply copies the sent values into the saved user record. Other
 * rows open activities or web pages, log out, or delete the account after confirmation and return
 * to login.
 */
package com.lanlarel.hoot.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.events.AutoPlayEvent;
import com.lanlarel.hoot.models.services.request.UpdateSettingRequest;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.services.CheckForUpdate;
import com.lanlarel.hoot.ui.CompactSwitchColor;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.apprating.PlayStoreUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every button, row and switch reports to this one object. onClick dispatches on the view id, and
 * onCheckedChanged treats a change on any switch the same way.
 */
public class SettingsActivityNew extends HootrBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the latest settings call. updateSettings cancels it before replacing it, so only the
     * newest request is referenced.
     */
    private Call<CommonCheckResponse> updateSettings;
    /**
     * Each group of three buttons forms a picker. onClick maps the buttons to 0 for off, 1 for
     * everyone and 2 for my friends.
     */
    private Button btn_like_off, btn_like_everyone, btn_like_my_friends;
    private Button btn_comment_off, btn_comment_everyone, btn_comment_my_friends;

    /**
     * Each switch feeds one 0/1 field of the settings request. switch_auto_play feeds the power
     * saver mode field.
     */
    private CompactSwitchColor switch_auto_play, switch_private_account, switch_album, switch_hoot_updated, switch_hoot_created, switch_followers_request,
            switch_accept_request, switch_frnds_on_hoot;

    /**
     * Each row wraps one switch. Tapping the row flips that switch, so the change reaches
     * onCheckedChanged just as a direct toggle would.
     */
    private RelativeLayout rl_auto_play, rl_private_account, rl_album, rl_hoot_updated, rl_hoot_created, rl_followers_request, rl_accept_request,
            rl_frnds_on_hoot;

    /**
     * tv_app_version is only filled in by bindData; every other text view here is a clickable row
     * handled in onClick.
     */
    private TextView tv_app_version, tv_change_password, tv_blocked_user, tv_pending_frnd_request, tv_delete_account, tv_logout,
            tv_invite_fb_frnd, tv_invite_contacts, tv_share, tv_rate_us, tv_tutorial, tv_terms_conditions, tv_privacy_policy, tv_check_update,
            tv_open_libraries;
    /**
     * Shown or hidden in bindData according to the social ids and account type of the stored user.
     */
    private LinearLayout layout_change_password;
    /**
     * Current like choice, written only by likeSelectOption and read by
     * createUpdateSettingRequest. A value outside 0 to 2 is still kept and sent.
     */
    private int likeValue;
    /**
     * Current comment choice, written only by commentSelectOption and read by
     * createUpdateSettingRequest under the same rules as likeValue.
     */
    private int commentValue;
    /**
     * True while bindData restores the stored settings, so updateSettings sends nothing until done.
     */
    private boolean bindingSettings;
    /**
     * Log tag used by the failure callbacks of both network calls.
     */
    private String TAG = SettingsActivityNew.class.getSimpleName();
    /**
     * Held statically. Each onCreate builds and connects a new client and onDestroy disconnects
     * and nulls it. Only deleteAccount uses it, to sign out of Google.
     */
    private static GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned binding is not kept. Views are looked up by id in initViews instead.
        DataBindingUtil.setContentView(this, R.layout.activity_setting_new);

        // Wires the back image to onClick before the other views are looked up.
        setUpToolBar();
        // Must run before initListeners and bindData, because both dereference every field it
        // assigns.
        initViews();
        // Listeners are attached before bindData. bindData holds back the updates its setChecked
        // and select calls fire, then sends the loaded values back to the server in one request.
        initListeners();
        bindData();
        // Built last. Nothing else in onCreate depends on it; it matters only when the user
        // confirms account deletion.
        initGoogleAPIClient(SettingsActivityNew.this);
    }

    /**
     * Assigns every view field. An id missing from the layout would leave its field null and fail
     * as soon as initListeners dereferences it.
     */
    private void initViews() {
        btn_like_off = findViewById(R.id.btn_like_off);
        btn_like_everyone = findViewById(R.id.btn_like_everyone);
        btn_like_my_friends = findViewById(R.id.btn_like_my_friends);

        btn_comment_off = findViewById(R.id.btn_comment_off);
        btn_comment_everyone = findViewById(R.id.btn_comment_everyone);
        btn_comment_my_friends = findViewById(R.id.btn_comment_my_friends);

        switch_frnds_on_hoot = findViewById(R.id.switch_frnds_on_hoot);
        switch_accept_request = findViewById(R.id.switch_accept_request);
        switch_followers_request = findViewById(R.id.switch_followers_request);
        switch_hoot_created = findViewById(R.id.switch_hoot_created);
        switch_hoot_updated = findViewById(R.id.switch_hoot_updated);
        switch_album = findViewById(R.id.switch_album);
        switch_private_account = findViewById(R.id.switch_private_account);
        switch_auto_play = findViewById(R.id.switch_auto_play);

        rl_frnds_on_hoot = findViewById(R.id.rl_frnds_on_hoot);
        rl_accept_request = findViewById(R.id.rl_accept_request);
        rl_followers_request = findViewById(R.id.rl_followers_request);
        rl_hoot_created = findViewById(R.id.rl_hoot_created);
        rl_hoot_updated = findViewById(R.id.rl_hoot_updated);
        rl_private_account = findViewById(R.id.rl_private_account);
        rl_album = findViewById(R.id.rl_album);
        rl_auto_play = findViewById(R.id.rl_auto_play);

        layout_change_password = findViewById(R.id.layout_change_password);
        tv_app_version = findViewById(R.id.tv_app_version);
        tv_change_password = findViewById(R.id.tv_change_password);
        tv_blocked_user = findViewById(R.id.tv_blocked_user);
        tv_pending_frnd_request = findViewById(R.id.tv_pending_frnd_request);
        tv_delete_account = findViewById(R.id.tv_delete_account);
        tv_logout = findViewById(R.id.tv_logout);
        tv_invite_fb_frnd = findViewById(R.id.tv_invite_fb_frnd);
        tv_invite_contacts = findViewById(R.id.tv_invite_contacts);
        tv_share = findViewById(R.id.tv_share);
        tv_rate_us = findViewById(R.id.tv_rate_us);
        tv_tutorial = findViewById(R.id.tv_tutorial);
        tv_terms_conditions = findViewById(R.id.tv_terms_conditions);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        tv_check_update = findViewById(R.id.tv_check_update);
        tv_open_libraries = findViewById(R.id.tv_open_libraries);
    }

    /**
     * Because every switch reports here, any toggle goes through onCheckedChanged to
     * updateSettings, whether it comes from a tap, a row click or bindData.
     */
    private void initListeners() {
        btn_like_off.setOnClickListener(this);
        btn_like_everyone.setOnClickListener(this);
        btn_like_my_friends.setOnClickListener(this);

        btn_comment_off.setOnClickListener(this);
        btn_comment_everyone.setOnClickListener(this);
        btn_comment_my_friends.setOnClickListener(this);

        tv_change_password.setOnClickListener(this);
        tv_blocked_user.setOnClickListener(this);
        tv_pending_frnd_request.setOnClickListener(this);
        tv_delete_account.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        tv_invite_fb_frnd.setOnClickListener(this);
        tv_invite_contacts.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_rate_us.setOnClickListener(this);
        tv_tutorial.setOnClickListener(this);
        tv_terms_conditions.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        tv_check_update.setOnClickListener(this);
        tv_open_libraries.setOnClickListener(this);

        rl_frnds_on_hoot.setOnClickListener(this);
        rl_accept_request.setOnClickListener(this);
        rl_followers_request.setOnClickListener(this);
        rl_hoot_created.setOnClickListener(this);
        rl_hoot_updated.setOnClickListener(this);
        rl_private_account.setOnClickListener(this);
        rl_album.setOnClickListener(this);
        rl_auto_play.setOnClickListener(this);

        switch_frnds_on_hoot.setOnCheckedChangeListener(this);
        switch_accept_request.setOnCheckedChangeListener(this);
        switch_followers_request.setOnCheckedChangeListener(this);
        switch_hoot_created.setOnCheckedChangeListener(this);
        switch_hoot_updated.setOnCheckedChangeListener(this);
        switch_album.setOnCheckedChangeListener(this);
        switch_private_account.setOnCheckedChangeListener(this);
        switch_auto_play.setOnCheckedChangeListener(this);
    }

    /**
     * Method to handle Google Login API.
     *
     * @param context context used to build the client
     */
    private static void initGoogleAPIClient(Context context) {
        // Get sign in options
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // connect runs asynchronously. deleteAccount therefore checks isConnected before signing
        // out, rather than assuming the client is ready.
        mGoogleApiClient.connect();
    }


    /**
     * Returns the data part of the user from HootUtils.getUser. It supplies the user id, the
     * social ids, the account type and the stored settings list.
     */
    private RegisterUserResponse.DataBean getUserData() {
        return HootUtils.getUser(this).getData();
    }


    /**
     * Fills the screen from the stored user: the version label, change-password visibility, both
     * pickers and the eight switches. It then sends one update that carries the restored values.
     */
    private void bindData() {
        try {

            //Getting package version
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Shows the installed versionName. If the package lookup fails, the exception is only
            // printed and the label keeps its layout text.
            tv_app_version.setText(version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String facebookId = getUserData().getFb_id();
        String googleId = getUserData().getG_id();
        String accountType = getUserData().getAccount_type();

        //Hiding change password in case of login by Facebook or Google
        if (HootUtils.isNullOrEmpty(facebookId) && HootUtils.isNullOrEmpty(googleId)) {
            // Neither social id is set, so the password option is offered.
            layout_change_password.setVisibility(View.VISIBLE);
        } else {
            // With a social id present, the option is hidden only for account_type F or G in any
            // letter case. An empty type or any other type keeps it visible.
            if (!HootUtils.isNullOrEmpty(accountType) && (accountType.equalsIgnoreCase("F") || accountType.equalsIgnoreCase("G"))) {
                layout_change_password.setVisibility(View.GONE);
            } else {
                layout_change_password.setVisibility(View.VISIBLE);
            }
        }

        // Set before the first select or setChecked call, so every listener-triggered
        // updateSettings below returns at once.
        bindingSettings = true;
        // Only the first entry of the settings list is read. A null or empty list falls through to
        // the defaults.
        if (getUserData().getSettings() != null && getUserData().getSettings().size() > 0) {
            RegisterUserResponse.DataBean.SettingsBean settingsBean = getUserData().getSettings().get(0);

            //Rendering Like option selection
            likeSelectOption(settingsBean.getLike());

            //Rendering Comment option selection
            commentSelectOption(settingsBean.getComment());

            // Any nonzero stored value checks the switch. For example, a stored 2 shows as on and
            // goes back to the server as 1 in the final update.
            switch_frnds_on_hoot.setChecked(settingsBean.getFrnds_on_hootr() != 0);
            switch_accept_request.setChecked(settingsBean.getAccepted_hootr_request() != 0);
            switch_followers_request.setChecked(settingsBean.getFollowers_request() != 0);
            switch_hoot_created.setChecked(settingsBean.getHoot_created() != 0);
            switch_hoot_updated.setChecked(settingsBean.getHoot_updated() != 0);
            switch_album.setChecked(settingsBean.getPhotos_videos_album() != 0);
            switch_private_account.setChecked(settingsBean.getPrivate_account() != 0);
            // The auto play switch takes its state from the power saver mode field, matching the
            // field it writes in createUpdateSettingRequest.
            switch_auto_play.setChecked(settingsBean.getPower_saver_mode() != 0);
        } else {
            // A user with no stored settings pushes these defaults to the server on opening the
            // screen.
            likeSelectOption(0);
            // Both pickers start on off, value 0, in the defaults branch.
            commentSelectOption(0);

            switch_frnds_on_hoot.setChecked(false);
            switch_accept_request.setChecked(false);
            switch_followers_request.setChecked(false);
            switch_hoot_created.setChecked(false);
            switch_hoot_updated.setChecked(false);
            switch_album.setChecked(false);
            switch_private_account.setChecked(false);
            // Auto play is the only switch that defaults to on. The first update for such a user
            // therefore sends like 0, comment 0, power_saver_mode 1 and every other flag 0.
            switch_auto_play.setChecked(true);
        }
        // Cleared before the closing call, because updateSettings would otherwise return without
        // sending anything.
        bindingSettings = false;
        // Sends the restored or default values once, even when they match what was loaded.
        updateSettings();
    }


    /**
     * Rendering Like option
     *
     * @param selectedValue index
     */
    private void likeSelectOption(int selectedValue) {
        // Stored before the backgrounds change, so the update built at the end of this method sees
        // the new choice. Any value other than 0, 1 or 2 leaves all three backgrounds as they
        // were.
        likeValue = selectedValue;
        switch (selectedValue) {
            case 0:
                btn_like_off.setBackgroundResource(R.drawable.btn_prefrence_active);
                btn_like_everyone.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                btn_like_my_friends.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                break;
            case 1:
                btn_like_off.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                btn_like_everyone.setBackgroundResource(R.drawable.btn_prefrence_active);
                btn_like_my_friends.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                break;
            case 2:
                btn_like_off.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                btn_like_everyone.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                btn_like_my_friends.setBackgroundResource(R.drawable.btn_prefrence_active);
                break;
        }

        //Update All settings
        updateSettings();
    }

    /**
     * Rendering comment selectOption
     *
     * @param selectedValue index
     */
    private void commentSelectOption(int selectedValue) {
        // Mirrors likeSelectOption for the comment picker, using the same value order and the same
        // highlighting of one active button.
        commentValue = selectedValue;
        switch (selectedValue) {
            case 0:
                btn_comment_off.setBackgroundResource(R.drawable.btn_prefrence_active);
                btn_comment_everyone.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                btn_comment_my_friends.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                break;
            case 1:
                btn_comment_off.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                btn_comment_everyone.setBackgroundResource(R.drawable.btn_prefrence_active);
                btn_comment_my_friends.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                break;
            case 2:
                btn_comment_off.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                btn_comment_everyone.setBackgroundResource(R.drawable.btn_prefrence_inactive);
                btn_comment_my_friends.setBackgroundResource(R.drawable.btn_prefrence_active);
                break;
        }

        // From a button tap this sends at once. During bindData the bindingSettings guard makes
        // the call a no-op.
        updateSettings();
    }

    /**
     * set tool bar title & icon
     */
    private void setUpToolBar() {
        // The title goes into a separate TextView in the toolbar layout rather than through the
        // action bar title.
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(getString(R.string.title_activity_settings));

        ImageView imgBack = findViewById(R.id.imgBack);
        // The back image takes the imgBack case in onClick, which calls onBackPressed and so also
        // posts the AutoPlayEvent.
        imgBack.setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View view) {
        // Each case keys on a view id registered in initListeners or setUpToolBar. Ids without a
        // case are ignored.
        switch (view.getId()) {
            case R.id.btn_comment_everyone:
                // Tapping the everyone button stores 1 and highlights that button, then sends the
                // update.
                commentSelectOption(1);
                break;
            case R.id.btn_comment_my_friends:
                commentSelectOption(2);
                break;
            case R.id.btn_comment_off:
                commentSelectOption(0);
                break;
            case R.id.btn_like_everyone:
                likeSelectOption(1);
                break;
            case R.id.btn_like_my_friends:
                likeSelectOption(2);
                break;
            case R.id.btn_like_off:
                likeSelectOption(0);
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.rl_accept_request:
                // Only the switch is flipped here. The update goes out through onCheckedChanged,
                // so the row itself never calls updateSettings.
                switch_accept_request.setChecked(!switch_accept_request.isChecked());
                break;
            case R.id.rl_album:
                switch_album.setChecked(!switch_album.isChecked());
                break;
            case R.id.rl_auto_play:
                switch_auto_play.setChecked(!switch_auto_play.isChecked());
                break;
            case R.id.rl_followers_request:
                switch_followers_request.setChecked(!switch_followers_request.isChecked());
                break;
            case R.id.rl_frnds_on_hoot:
                switch_frnds_on_hoot.setChecked(!switch_frnds_on_hoot.isChecked());
                break;
            case R.id.rl_hoot_created:
                switch_hoot_created.setChecked(!switch_hoot_created.isChecked());
                break;
            case R.id.rl_hoot_updated:
                switch_hoot_updated.setChecked(!switch_hoot_updated.isChecked());
                break;
            case R.id.rl_private_account:
                switch_private_account.setChecked(!switch_private_account.isChecked());
                break;
            case R.id.tv_blocked_user:
                startActivity(new Intent(SettingsActivityNew.this, BlockedUsersActivity.class));
                HootUtils.overridePendingTransitionEnter(this);
                break;
            case R.id.tv_change_password:
                startActivity(new Intent(SettingsActivityNew.this, ChangePasswordActivity.class));
                HootUtils.overridePendingTransitionEnter(this);
                break;
            case R.id.tv_check_update:
                new CheckForUpdate(SettingsActivityNew.this, true).execute();
                break;
            case R.id.tv_delete_account:
                // Without a network connection the tap does nothing, and this screen shows no
                // message.
                if (HootUtils.isNetworkAvailable(SettingsActivityNew.this)) {
                    // The network check runs before the confirmation dialog is shown, not when the
                    // user confirms.
                    deleteAccount();
                }
                break;
            case R.id.tv_invite_contacts:
                Intent intent = HootUtils.getGoogleInviteIntent(SettingsActivityNew.this);
                startActivityForResult(intent, 11123);
                break;
            case R.id.tv_logout:
                // Logout also needs a network connection. The true flag is passed through to
                // HootLogout unchanged.
                if (HootUtils.isNetworkAvailable(SettingsActivityNew.this)) {
                    HootLogout.logoutUser(SettingsActivityNew.this, true);
                }
                break;
            case R.id.tv_open_libraries:
                // WebViewActivity receives a TITLE and a WEB_URL extra. The three web rows differ
                // only in their title string and address.
                startActivity(new Intent(SettingsActivityNew.this, WebViewActivity.class).putExtra("TITLE", getString(R.string.pref_open_libraries)).putExtra("WEB_URL", "http://app.example/OpenSourceLibrariesAndroid.html"));
                HootUtils.overridePendingTransitionEnter(this);
                break;
            case R.id.tv_pending_frnd_request:
                startActivity(new Intent(this, PendingFriendsRequestActivity.class));
                HootUtils.overridePendingTransitionEnter(this);
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(SettingsActivityNew.this, WebViewActivity.class).
                        putExtra("TITLE", getString(R.string.pref_privacy))
                        .putExtra("WEB_URL", "http://www.app.example/privacy_policy.html"));
                HootUtils.overridePendingTransitionEnter(this);
                break;
            case R.id.tv_rate_us:
                // Opens the store page through PlayStoreUtil, with this activity as the context.
                PlayStoreUtil.openPlayStore(SettingsActivityNew.this);
                break;
            case R.id.tv_share:
                HootUtils.shareHootAppHandling(SettingsActivityNew.this);
                break;
            case R.id.tv_terms_conditions:
                startActivity(new Intent(SettingsActivityNew.this, WebViewActivity.class).putExtra("TITLE", getString(R.string.pref_terms)).putExtra("WEB_URL", "http://www.app.example/term-of-hoot.html"));
                HootUtils.overridePendingTransitionEnter(this);
                break;
            case R.id.tv_tutorial:
                startActivity(new Intent(this, TutorialActivity.class));
                HootUtils.overridePendingTransitionEnter(this);
                break;
        }

    }

    /**
     * Ignores which switch changed and its new state. Every change rebuilds the whole request, so
     * one toggle sends all ten fields: like, comment and the eight flags.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        updateSettings();
    }

    /**
     * Sends a full snapshot of the screen's settings. It is called from picker taps, switch
     * changes and the end of bindData, and the call is skipped while bindingSettings is true.
     */
    private void updateSettings() {
        if (bindingSettings)
            return;

        // The id of the stored user, passed to UpdateSetting together with the request.
        String userId = getUserData().get_Id();

        //Creating Object of UpdateSettingRequest
        final UpdateSettingRequest settingRequest = createUpdateSettingRequest();

        //Request object is not created or null
        if (settingRequest == null)
            return;

        //Checking if there is any previous pending request to update setting
        if (updateSettings != null && updateSettings.isExecuted())
            updateSettings.cancel();

        // isExecuted is true once a call is enqueued, so any earlier call is cancelled first. Only
        // the last of a burst can update the stored settings.
        updateSettings = HootController.getInstance().getHootrAuthorisedService().UpdateSetting(userId, settingRequest);
        // The callbacks run when the reply arrives. An earlier call cancelled above is delivered
        // to onFailure, not onResponse.
        updateSettings.enqueue(new Callback<CommonCheckResponse>() {

            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                try {
                    // Requires both a successful HTTP code and a parsed body before the status
                    // field is read.
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        // A null status becomes the empty string and falls to the default branch,
                        // which toasts the server message.
                        switch (status == null ? "" : status) {
                            case "1":

                                // Loads the user record again so that the settings list that gets
                                // saved belongs to the current record.
                                RegisterUserResponse registration = HootUtils.getUser(SettingsActivityNew.this);
                                RegisterUserResponse.DataBean.SettingsBean settingsBean;
                                // Values come from the request captured when it was sent, not from
                                // the switches now, so the stored copy matches what the server
                                // accepted. A user with no stored entry gets one.
                                if (registration.getData().getSettings().isEmpty())
                                    registration.getData().getSettings().add(new RegisterUserResponse.DataBean.SettingsBean());
                                // Only entry 0 is updated, matching the single entry bindData
                                // reads.
                                settingsBean = registration.getData().getSettings().get(0);

                                settingsBean.setAccepted_hootr_request(settingRequest.getAccepted_hootr_request());
                                settingsBean.setComment(settingRequest.getComment());
                                settingsBean.setFollowers_request(settingRequest.getFollowers_request());
                                settingsBean.setFrnds_on_hootr(settingRequest.getFrnds_on_hootr());
                                settingsBean.setHoot_created(settingRequest.getHoot_created());
                                settingsBean.setHoot_updated(settingRequest.getHoot_updated());
                                settingsBean.setLike(settingRequest.getLike());
                                settingsBean.setPhotos_videos_album(settingRequest.getPhotos_videos_album());
                                settingsBean.setPrivate_account(settingRequest.getPrivate_account());
                                settingsBean.setPower_saver_mode(settingRequest.getPower_saver_mode());

                                // settingsBean is already entry 0, so this set puts the same
                                // object back before the whole record is saved.
                                registration.getData().getSettings().set(0, settingsBean);
                                // Saving here means the next bindData, when the screen is
                                // reopened, restores what the server accepted.
                                SessionManager.getInstance(SettingsActivityNew.this).saveUser(registration);
                                break;
                            case "2":
                                // Status "2", "3" and any other value all toast the server's
                                // message. Only "5" leaves the screen, through backToLogin.
                                HootUtils.showToast(SettingsActivityNew.this, message);
                                break;
                            case "5":
                                HootUtils.backToLogin(SettingsActivityNew.this);
                                break;
                            case "3":
                                HootUtils.showToast(SettingsActivityNew.this, message);
                                break;

                            default:
                                HootUtils.showToast(SettingsActivityNew.this, message);
                                break;
                        }


                    } else {
                        // Failed replies are handled by HTTP code. Unauthorised logs out, the
                        // bad-request code shows the HTTP reason, and a server error shows the
                        // generic text.
                        if (response.code() == HootConstants.UNAUTHORISED) {
                            HootLogout.logoutUser(SettingsActivityNew.this);
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                            HootUtils.showToast(SettingsActivityNew.this, response.message());
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            HootUtils.showToast(SettingsActivityNew.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        } else if (response.body() != null) {
                            // A failed reply that still carries a body shows the HTTP reason
                            // phrase. Without a body, the generic failure text is shown instead.
                            HootUtils.showToast(SettingsActivityNew.this, response.message());
                        } else {
                            HootUtils.showToast(SettingsActivityNew.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                } catch (Exception e) {
                    // Any exception in handling the reply ends in the generic failure toast.
                    e.printStackTrace();
                    HootUtils.showToast(SettingsActivityNew.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }

            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                // Network errors and cancelled calls are only logged. The switches keep whatever
                // state the user last set, and the saved record is left unchanged.
                HLog.e(TAG, "onFailure: ", t);
            }
        });
    }

    /**
     * Builds a new request from the fields and switches at the moment it is called, turning each
     * checked state into 1 or 0.
     */
    public UpdateSettingRequest createUpdateSettingRequest() {
        UpdateSettingRequest settingRequest = new UpdateSettingRequest();
        // Like and comment come from the stored int fields, not from the button backgrounds.
        settingRequest.setLike(likeValue);
        settingRequest.setComment(commentValue);
        settingRequest.setFrnds_on_hootr(switch_frnds_on_hoot.isChecked() ? 1 : 0);
        settingRequest.setAccepted_hootr_request(switch_accept_request.isChecked() ? 1 : 0);
        settingRequest.setFollowers_request(switch_followers_request.isChecked() ? 1 : 0);
        settingRequest.setHoot_created(switch_hoot_created.isChecked() ? 1 : 0);
        settingRequest.setHoot_updated(switch_hoot_updated.isChecked() ? 1 : 0);
        settingRequest.setPhotos_videos_album(switch_album.isChecked() ? 1 : 0);
        settingRequest.setPrivate_account(switch_private_account.isChecked() ? 1 : 0);
        settingRequest.setPower_saver_mode(switch_auto_play.isChecked() ? 1 : 0);

        return settingRequest;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Tells HootController that this screen is in the foreground. onPause reports the matching
        // pause.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with activityResumed above, so every resume is followed by a pause report.
        HootController.activityPaused();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Disconnects the shared client and clears the static reference, so a later deleteAccount
        // on this instance would skip the Google sign-out.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts AutoPlayEvent on the default EventBus whenever the screen is left with back or the
        // back image.
        EventBus.getDefault().post(new AutoPlayEvent());
        finish();
        // Plays the exit transition that pairs with the enter transitions used when starting the
        // other screens.
        HootUtils.overridePendingTransitionExit(this);
    }


    /**
     * Asks for confirmation, then calls DeleteAccount. On status "1" it signs out of Facebook and
     * Google, clears the session and preferences, and opens login on a fresh task.
     */
    private void deleteAccount() {

        // Skips showing the dialog once the activity is going away.
        if (isFinishing())
            return;

        DialogUtils.createDialog(this, getString(R.string.pref_delete_acc),
                getString(R.string.alert_delete_account), 0, true,
                getString(R.string.mcam_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // The loading dialog stays until the response or failure callback hides
                        // it.
                        showLoadingDialog();
                        // The user id is read when the user confirms, not when the row was tapped.
                        String userId = HootUtils.getUser(SettingsActivityNew.this).getData().get_Id();
                        HootController.getInstance().getHootrAuthorisedService().DeleteAccount(userId).enqueue(new Callback<RegisterUserResponse>() {
                            @Override
                            public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    String status = response.body().getStatus();
                                    String message = response.body().getMessage();

                                    switch (status == null ? "" : status) {
                                        case "1":
                                            // Facebook logout
                                            LoginManager.getInstance().logOut();

                                            // The Google sign-out runs only if the client is still
                                            // set and has connected by this time. Otherwise it is
                                            // skipped without error.
                                            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                            }

                                            // The session and preferences are cleared before
                                            // LoginActivity starts, so the new screen finds no
                                            // stored user.
                                            SessionManager.getInstance(SettingsActivityNew.this).deleteSession();
                                            HootPref.clearAllSharedPreference(SettingsActivityNew.this);
                                            dialog.dismiss();
                                            Intent intent = new Intent(SettingsActivityNew.this, LoginActivity.class);
                                            // These flags clear the whole task, so pressing back
                                            // from login cannot return to this screen.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                            break;

                                        case "2":
                                            HootUtils.showToast(SettingsActivityNew.this, message);
                                            break;

                                        case "5":
                                            HootUtils.backToLogin(SettingsActivityNew.this);
                                            break;

                                        case "3":
                                            HootUtils.showToast(SettingsActivityNew.this, message);
                                            break;

                                        default:
                                            HootUtils.showToast(SettingsActivityNew.this, message);
                                            break;
                                    }


                                } else {
                                    // The same HTTP-code handling as the settings update, applied
                                    // to a failed delete.
                                    if (response.code() == HootConstants.UNAUTHORISED) {
                                        HootLogout.logoutUser(SettingsActivityNew.this);
                                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                                        HootUtils.showToast(SettingsActivityNew.this, response.message());
                                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                                        HootUtils.showToast(SettingsActivityNew.this, getResources().getString(R.string.err_failure_try_after_some_time));
                                    } else if (response.body() != null) {
                                        HootUtils.showToast(SettingsActivityNew.this, response.message());
                                    } else {
                                        HootUtils.showToast(SettingsActivityNew.this, getResources().getString(R.string.err_failure_try_after_some_time));
                                    }
                                }
                                // Runs after every response branch, including the status "1"
                                // branch that has already called finish.
                                hideLoadingDialog();
                            }

                            @Override
                            public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                                HLog.i(TAG, "onFailure: user deleted + ");
                                // A failed delete only logs and hides the loading dialog. The
                                // account and session are left as they were.
                                hideLoadingDialog();
                            }
                        });

                    }
                }, true, "No", null, false, "",
                null).show();
    }
}
