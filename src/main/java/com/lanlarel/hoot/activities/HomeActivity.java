/*
 * Runs the app's main five-page screen: a NonSwipeableViewPager fed by SectionsPagerAdapter, tied
 * to a TabLayout whose tabs use inflated custom views, under a toolbar whose title and icons
 * onPageSelected switches per page. Launch intents, local notification broadcasts and EventBus
 * events are turned into page switches and calls on the page fragments. The capture screen
 * (ShootHootActivity) is opened through a runtime-permission check that keeps the pending hoot
 * bundle in a field until the result arrives. Facebook or Google sign-in results are checked
 * against the ids stored on the user and linked through the server before the friend-finding
 * screen opens. Profile edits returned from another activity are uploaded as multipart requests
 * while a progress notification is shown. onCreate must build the pager, adapter and tab arrays
 * before handelIntent, the receivers and the showcase use them.
 */
package com.lanlarel.hoot.activities;

import android.Manifest;
import android.accounts.Account;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.camera.ShootHootActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootMPermission;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.camera.CameraConstants;
import com.lanlarel.hoot.fragments.InviteDialogFragment;
import com.lanlarel.hoot.fragments.home.AlertFragment;
import com.lanlarel.hoot.fragments.home.BlankFragment;
import com.lanlarel.hoot.fragments.home.DiscoverFragment;
import com.lanlarel.hoot.fragments.home.HootFragment;
import com.lanlarel.hoot.fragments.home.ProfileFragment;
import com.lanlarel.hoot.fragments.profile.ProfileMyHootsFragment;
import com.lanlarel.hoot.interfaces.IOnAlertBadgeCallback;
import com.lanlarel.hoot.interfaces.IOnAppConfigCallback;
import com.lanlarel.hoot.interfaces.IOnNewHootCreateListener;
import com.lanlarel.hoot.models.MyLastHoot;
import com.lanlarel.hoot.models.NotificationBean;
import com.lanlarel.hoot.models.events.CloseCameraEvent;
import com.lanlarel.hoot.models.events.HootSoundEvent;
import com.lanlarel.hoot.models.events.NewHootEvent;
import com.lanlarel.hoot.models.events.ScrollListToTopEvent;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.ui.viewpager.NonSwipeableViewPager;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.NotificationsController;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.apprating.HootAppRating;
import com.lanlarel.hoot.utils.apprating.HootAppRatingConfig;
import com.lanlarel.hoot.utils.fontbinding.FontCache;
import com.wooplr.spotlight.SpotlightView;
import com.wooplr.spotlight.utils.SpotlightListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Besides being the host screen, the activity is its own pager listener, toolbar click listener,
 * Google API client callback target, alert badge sink for fragments and the listener that
 * BlankFragment reports new-hoot actions to.
 */
public class HomeActivity extends HootrBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener
        , GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, IOnAlertBadgeCallback, IOnNewHootCreateListener
{


    /**
     * Page indexes shared by the pager, the tab arrays, tabIcons and SectionsPagerAdapter.getItem;
     * the five values 0 to 4 must stay in the same order in all of them.
     */
    private static final int HOME_TAB = 0;
    private static final int CAMERA_TAB = 1;
    private static final int PROFILE_TAB = 2;
    private static final int ALERT_TAB = 3;
    private static final int DISCOVER_TAB = 4;
    /**
     * Used both for the Google sign-in intent and for the consent intent that RetrieveTokenTask
     * may start, so both results land in the same onActivityResult branch.
     */
    private static final int RC_SIGN_IN = 7000;

    /**
     * Usage ids for the three chained welcome spotlights; welcomeShowCase skips the whole chain
     * only when all three are already recorded as displayed.
     */
    private static final String SHOWCASE_ID_WELCOME1 = "welcome1";
    private static final String SHOWCASE_ID_WELCOME2 = "welcome2";
    private static final String SHOWCASE_ID_WELCOME3 = "welcome3";
    public Toolbar toolbar;
    public ImageView imgSettingIcon, imgCameraIcon, imgDiscoverFBIcon;
    public NonSwipeableViewPager mViewPager;
    public TextView tvHeaderTitle;
    /**
     * Indexed by page constant like tabView and tabIcon; only the ALERT_TAB badge is ever made
     * visible, by onAlertBadgeCountChange.
     */
    public TextView []tabBadge;
    public View search_layout;
    /**
     * Holds the most recent account-linking call, whether Facebook or Google, so onDestroy can
     * cancel whichever one is in flight.
     */
    private Call<CommonCheckResponse> fbFriendsList;
    private String TAG = HomeActivity.class.getSimpleName();
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private TabLayout tabLayout;
    private View[] tabView;
    private TextView[] tabTitle;
    private ImageView[] tabIcon;
    /**
     * A popup is dismissed and this flag cleared on every page change in onPageSelected, and only
     * when both the flag is set and the window exists.
     */
    private boolean isPopUpWindow;
    private PopupWindow popupWindow;
    private CallbackManager callbackManager;
    private GoogleApiClient mGoogleApiClient;
    private TextInputEditText edt_search;
    private ImageView img_search_toggle;
    /**
     * Maximum clip length in seconds, refreshed from SessionManager in every onStart;
     * onStartShootHoot multiplies it by 1000 because the builder takes milliseconds.
     */
    private int HOOT_VIDEO_MAX_DURATION_INSEC;
    /**
     * Request codes matched in onRequestPermissionsResult: 124 is what checkCameraPermission uses,
     * 125 is forwarded to the profile's hoots fragment, and 85 has its own camera-only branch.
     */
    private final int REQUEST_CODE_ASK_CAMERA_PERMISSION = 85;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_PROFILE= 125;
    /**
     * Keeps the bundle of the hoot being opened while a permission request is pending, so
     * onRequestPermissionsResult can start capture with it; onStartShootHoot sets it back to null.
     */
    private Bundle newHootBundle;
    private NotificationManager  notificationManager;
    /**
     * One fixed id, so updateNotificationState replaces the progress notification from
     * showUploadNotification instead of adding a second one.
     */
    private final int notificationID = 100;
    /**
     * Created in showUploadNotification and reused by updateNotificationState, so the finished
     * notification keeps the same title and icons.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * Registered for HootConstants.ACTION_NOTIFICATION through LocalBroadcastManager in
     * registerLocalBroadcast and unregistered in onDestroy, so it only fires while this activity
     * exists.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The HOOT_DATA extra carries the unread alert count as text; it is only parsed in the
            // non-completed branch below.
            String message = intent.getStringExtra(HootConstants.HOOT_DATA);
            HLog.d(TAG,"Got message count: " + message);
            NotificationBean notificationBean=intent.getParcelableExtra(HootConstants.NOTI_DATA);
            // A completed-hoot notice only updates the profile list, and only when the profile
            // page is the one showing; any other type is treated as a new alert.
            if(notificationBean.getType().equalsIgnoreCase(HootConstants.HOOT_COMPLETED))
            {
                // Both the page check and the instanceof check must pass, so a completed hoot
                // arriving while another page is shown changes nothing here; onResume shows stored
                // completions as toasts.
                if(mViewPager.getCurrentItem()==PROFILE_TAB && mSectionsPagerAdapter.getItem(PROFILE_TAB) instanceof ProfileFragment)
                {
                    ((ProfileFragment) mSectionsPagerAdapter.getItem(PROFILE_TAB)).resetHootStatus(notificationBean.getHootid(),notificationBean.getHooturl(),notificationBean.getHootimage());
                }
            }
            else
            {
                // With the alerts page already open the alerts are marked read instead of raising
                // the badge.
                if(mViewPager.getCurrentItem()==ALERT_TAB)
                {
                    ((AlertFragment) mSectionsPagerAdapter.getItem(ALERT_TAB)).resetAlertsRead();
                }
                else
                {
                    // The text count is parsed and passed to the badge; for example "4" shows a
                    // badge reading 4 and "0" hides it.
                    onAlertBadgeCountChange(Integer.valueOf(message));
                }
                ((AlertFragment) mSectionsPagerAdapter.getItem(ALERT_TAB)).getUserAlertMessages(HootConstants.PAGE,false, true,true);
            }

        }
    };
    /**
     * Held so onDestroy can cancel a profile update still in flight; set by updateAccount.
     */
    private Call<RegisterUserResponse> updateUserCall=null;
    /**
     * Drawable for each page, picked by position in tabView, so its order follows the page
     * constants.
     */
    private int[] tabIcons = {
            R.drawable.drawable_home_tab,
            R.drawable.drawable_new_hoot_tab,
            R.drawable.drawable_profile_tab,
            R.drawable.drawable_alert_tab,
            R.drawable.drawable_discover_tab
    };



    /**
     * onStart runs every time the activity becomes visible, so EventBus registration is guarded;
     * registering the same subscriber twice makes EventBus throw, and the registration lasts until
     * onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        HLog.d(TAG, "onStart: ");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Re-read on each start so a changed limit in the session applies to the next capture.
        HOOT_VIDEO_MAX_DURATION_INSEC = SessionManager.getInstance(this).getHootVideoMaxDuration();
    }


    /**
     * The order of the setup calls matters: the toolbar must be set before the search views are
     * looked up in it, and initListerners builds the adapter and binds the tabs before
     * initTabChild sizes its arrays from the adapter and styles those tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // App configuration is requested before the activity's own setup starts.
        HootController.getInstance().postAppConfig();
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_home);
        setupToolbar();
        search_layout = toolbar.findViewById(R.id.search_layout);
        setupSearchView();
        // Clears notifications shown by NotificationsController, since opening this screen covers
        // them.
        NotificationsController.getInstance().clearNotification(this);
        imgSettingIcon = toolbar.findViewById(R.id.setting);
        imgCameraIcon = toolbar.findViewById(R.id.camera);
        imgDiscoverFBIcon = toolbar.findViewById(R.id.dicoverFB);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first page is home, which has no settings icon; onPageSelected shows it only for the
        // profile page.
        imgSettingIcon.setVisibility(View.GONE);
        initListerners();
        initTabChild();

        // Tab callbacks run alongside the pager's onPageSelected; these handle the search bar, the
        // custom views' selected state and sound, while onPageSelected handles the toolbar.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab selection collapses the search bar and empties its text before the
                // keyboard is hidden.
                search_layout.setVisibility(View.GONE);
                edt_search.getText().clear();
                HootUtils.hideSoftKeyboard(HomeActivity.this, tabLayout);
                if (tab.getCustomView() != null)
                    tab.getCustomView().setSelected(true);
                // Sound is turned on only for the home page; every other tab posts false.
                if(tab.getPosition()==HOME_TAB)
                    EventBus.getDefault().post(new HootSoundEvent(true));
                else
                    EventBus.getDefault().post(new HootSoundEvent(false));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null)
                    tab.getCustomView().setSelected(false);
            }

            // Tapping the tab that is already open scrolls its list to the top and refreshes it;
            // with isRestart false the home page reloads its first page instead of resetting
            // playback.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                EventBus.getDefault().post(new ScrollListToTopEvent(tab.getPosition(), true));
                refreshCurrentTab(tab.getPosition(), false);
            }
        });
        // Receivers, SDK callbacks and the delayed rating check are set up last, after the pager
        // and tabs they act on exist.
        registerLocalBroadcast();
        initFacebookSdk();
        checkAnyHootIsAvailable();
        showRateUsDialogIfNeeded();
        initGoogleClient();
    }

    /**
     * Sign-in options ask for six extra scopes plus a server auth code and ID token for the web
     * client id from resources; enableAutoManage ties the client's connect and disconnect to this
     * activity's lifecycle, and the connection callbacks registered here have empty bodies.
     */
    private void initGoogleClient() {
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"),
                        new Scope("https://www.googleapis.com/auth/drive.appdata"),
                        new Scope("https://www.googleapis.com/auth/contacts.readonly"),
                        new Scope("https://www.googleapis.com/auth/user.emails.read"),
                        new Scope("https://www.googleapis.com/auth/userinfo.email"),
                        new Scope("https://www.googleapis.com/auth/user.phonenumbers.read"))
                .requestServerAuthCode(getString(R.string.default_web_client_id))
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestId()
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Three spotlights are chained: the first, on the home tab view, shows the second (new-hoot
     * tab view) when clicked, and that one shows the third (toolbar camera icon). The later
     * builders are declared first because the earlier spotlights' listeners capture them as final
     * locals.
     */
    private void welcomeShowCase() {
        // All three usage ids must already be displayed to skip; if any one is not, the chain is
        // built and its first step shown.
        if (HootController.getInstance().getSpotLightPreference().isDisplayed(SHOWCASE_ID_WELCOME1) && HootController.getInstance().getSpotLightPreference().isDisplayed(SHOWCASE_ID_WELCOME2) && HootController.getInstance().getSpotLightPreference().isDisplayed(SHOWCASE_ID_WELCOME3))
                return;
        final SpotlightView.Builder quickCameraSpotlight = new SpotlightView.Builder(this)
                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(this, R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_home_quickcamera_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_home_quickcamera_subtitle))
                .maskColor(HootUtils.getColor(this, R.color.tutorial_overlay))
                .target(imgCameraIcon)
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(this, R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .targetPadding((int) this.getResources().getDimension(R.dimen._8sdp))
                .usageId(SHOWCASE_ID_WELCOME3);
        final SpotlightView.Builder newHootSpotlight = new SpotlightView.Builder(this)
                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(this, R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_home_newhoot_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_home_newhoot_subtitle))
                .maskColor(HootUtils.getColor(this, R.color.tutorial_overlay))
                .target(tabView[1])
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(this, R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .targetPadding((int) this.getResources().getDimension(R.dimen._8sdp))
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        try {
                            // An IllegalStateException from showing the next step is printed and
                            // swallowed, so a failed step ends the chain without crashing the
                            // click handler.
                            quickCameraSpotlight.show();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }
                }).usageId(SHOWCASE_ID_WELCOME2);
        // Only this first spotlight is shown directly; the others appear solely through the click
        // listeners.
        new SpotlightView.Builder(this)
                .introAnimationDuration(200)
                .enableRevealAnimation(true)
                .performClick(false)
                .fadeinTextDuration(200)
                .headingTvColor(HootUtils.getColor(this, R.color.colorPrimary))
                .headingTvSize(18)
                .headingTvText(getResources().getString(R.string.tutorial_msg_home_welcome_title))
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(14)
                .subHeadingTvText(getResources().getString(R.string.tutorial_msg_home_welcome_subtitle))
                .maskColor(HootUtils.getColor(this, R.color.tutorial_overlay))
                .target(tabView[0])
                .lineAnimDuration(200)
                .lineAndArcColor(HootUtils.getColor(this, R.color.colorPrimary))
                .lineStroke(HootUtils.dpToPx(1))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(false)
                .showTargetArc(false)
                .targetPadding((int) this.getResources().getDimension(R.dimen._8sdp))
                .setTypeface(FontCache.getInstance().get("montserrat_light"))
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        try {
                            newHootSpotlight.show();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }
                })
                .usageId(SHOWCASE_ID_WELCOME1)
                .show();
    }

    public void checkAnyHootIsAvailable() {
        if (MyLastHoot.getInstance().getHoot(this) != null)
            HootUtils.enableDisableView(imgCameraIcon, true);
        else
            HootUtils.enableDisableView(imgCameraIcon, true);
    }

    /**
     * The toolbar becomes the support action bar with its up arrow and default title turned off,
     * because tvHeaderTitle carries the page title instead.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(null);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Looks the view up in the toolbar on first use if it is still null, so callers get it even
     * before onCreate has stored it.
     */
    public View getSearch_layout() {
        if (search_layout == null) {
            search_layout = toolbar.findViewById(R.id.search_layout);
        }
        return search_layout;
    }

    public TextInputEditText getEdt_search() {
        if (edt_search == null) {
            edt_search = toolbar.findViewById(R.id.edt_search);
        }
        return edt_search;
    }

    public ImageView getImg_search_toggle() {
        if (img_search_toggle == null) {
            img_search_toggle = toolbar.findViewById(R.id.img_search_toggle);
        }
        return img_search_toggle;
    }

    /**
     * Search starts collapsed: the toggle icon opens the bar, and the close icon works in two
     * steps, first clearing any typed text, then on a press with empty text hiding the keyboard
     * and collapsing the bar.
     */
    private void setupSearchView() {
        edt_search = toolbar.findViewById(R.id.edt_search);
        img_search_toggle = toolbar.findViewById(R.id.img_search_toggle);
        img_search_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_layout.setVisibility(View.VISIBLE);
                img_search_toggle.setVisibility(View.GONE);
            }
        });
        final ImageView img_close_icon = toolbar.findViewById(R.id.search_close_icon);
        img_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HootUtils.isNullOrEmpty(edt_search.getText().toString())) {
                    edt_search.getText().clear();
                } else {
                    HootUtils.hideSoftKeyboard(HomeActivity.this, v);
                    search_layout.setVisibility(View.GONE);
                    img_search_toggle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The adapter and pager are created here, before initTabChild, because setupWithViewPager
     * builds the TabLayout tabs from the adapter and initTabChild then fetches those tabs by
     * index.
     */
    private void initListerners() {
        imgSettingIcon.setOnClickListener(this);
        imgCameraIcon.setOnClickListener(this);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        tvHeaderTitle = findViewById(R.id.tvHeaderTitle);
        // With five pages a limit of 5 keeps every page alive once created, so the adapter's
        // fragment fields stay attached while other pages are shown.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(mViewPager);
        imgDiscoverFBIcon.setOnClickListener(this);
        tvHeaderTitle.setText(R.string.title_home);
    }

    /**
     * The five view arrays are sized from getCount, each tab gets its custom view, and the home
     * view starts selected. A null tab from getTabAt is caught as a NullPointerException and
     * printed. The launch intent is handled only after the arrays are filled, because handelIntent
     * selects entries in tabView.
     */
    private void initTabChild() {
        TabLayout.Tab []  tabChild = new TabLayout.Tab[mSectionsPagerAdapter.getCount()];
        tabView = new View[mSectionsPagerAdapter.getCount()];
        tabTitle = new TextView[mSectionsPagerAdapter.getCount()];
        tabIcon = new ImageView[mSectionsPagerAdapter.getCount()];
        tabBadge = new TextView[mSectionsPagerAdapter.getCount()];
        try {
            tabChild[HOME_TAB] = tabLayout.getTabAt(HOME_TAB).setCustomView(tabView(HOME_TAB, getResources().getString(R.string.title_home), true, false));
            tabChild[CAMERA_TAB] = tabLayout.getTabAt(CAMERA_TAB).setCustomView(tabView(CAMERA_TAB, getResources().getString(R.string.title_new_hoots), true, false));
            tabChild[PROFILE_TAB] = tabLayout.getTabAt(PROFILE_TAB).setCustomView(tabView(PROFILE_TAB, getResources().getString(R.string.title_profile), true, false));
            // Only the alerts tab is built with a visible badge, and it is hidden again just below
            // until a real count arrives through onAlertBadgeCountChange.
            tabChild[ALERT_TAB] = tabLayout.getTabAt(ALERT_TAB).setCustomView(tabView(ALERT_TAB, getResources().getString(R.string.title_alerts), true,true));
            tabChild[DISCOVER_TAB] = tabLayout.getTabAt(DISCOVER_TAB).setCustomView(tabView(DISCOVER_TAB, getResources().getString(R.string.title_discover), true, false));
            tabView[HOME_TAB].setSelected(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        tabBadge[ALERT_TAB].setVisibility(View.GONE);
        handelIntent(getIntent());
        welcomeShowCase();
    }

    private void registerLocalBroadcast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(HootConstants.ACTION_NOTIFICATION));
    }

    /**
     * The CallbackManager gets results only because onActivityResult forwards every result to it;
     * a successful login passes "F" with the current access token's user id and token to
     * checkAccountType, while cancel and error are only logged.
     */
    private void initFacebookSdk() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                HLog.i(TAG, "onSuccess: " + loginResult.toString());
                String userToken = AccessToken.getCurrentAccessToken().getToken();
                checkAccountType("F", AccessToken.getCurrentAccessToken().getUserId(), userToken);
            }

            @Override
            public void onCancel() {
                HLog.i(TAG, "onCancel: ");
            }

            @Override
            public void onError(FacebookException error) {
                HLog.i(TAG, "onError: " + error.getMessage());
            }
        });
    }

    /**
     * Inflates the tab layout through data binding, stores its icon, badge and title views at the
     * given position in the shared arrays, and returns the root. The title color comes from a
     * color state list, so it follows the view's state, such as the selected flag the tab listener
     * sets.
     */
    private View tabView(int position, String title, boolean isSelectable, boolean showBadge) {
        LayoutInflater inflater = HomeActivity.this.getLayoutInflater();
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.tab_custom_icon, null, false);
        tabView[position] = binding.getRoot();
        tabIcon[position] = (ImageView) tabView[position].findViewById(R.id.tab_icon);
        tabBadge[position] = (TextView) tabView[position].findViewById(R.id.tab_badge);
        tabTitle[position] = (TextView) tabView[position].findViewById(R.id.tab_title);
        tabTitle[position].setText(title);
        tabTitle[position].setTextColor(AppCompatResources.getColorStateList(this, R.color.tab_selector));
        tabIcon[position].setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, tabIcons[position]));
        tabBadge[position].setVisibility(showBadge ? View.VISIBLE : View.GONE);
        return tabView[position];
    }

    /**
     * An intent delivered to the running instance is handled the same way as the launch intent in
     * initTabChild.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HLog.d(TAG, "onNewIntent: ");
        handelIntent(intent);

    }

    /**
     * Re-applies the tab fonts, clears the stored NOTI_DATA preference, then acts on the extras;
     * intents with no extras or with START_HOME_TUTORIAL change nothing else. A PUBLISH_CREATE
     * value picks between opening capture and showing the profile; without it the NOTI_DATA int
     * selects a page.
     */
    private void handelIntent(Intent intent) {
        HootUtils.changeMainTabsFont(tabLayout);
        HLog.d(TAG, "handelIntent: ");
        HootPref.clearSharedPreference(this, HootConstants.NOTI_DATA);
        Bundle bundle = intent.getExtras();
        if (bundle != null && !bundle.containsKey(HootConstants.START_HOME_TUTORIAL)) {
            String intentExtra = bundle.getString("PUBLISH_CREATE");
            if (!HootUtils.isNullOrEmpty(intentExtra)) {
                // "hoot_create" resets six spotlight keys so their tutorials can show again, then
                // opens capture with an empty new-hoot bundle unless the camera page is current.
                if (intentExtra.equalsIgnoreCase("hoot_create")) {
                    HootController.getInstance().getSpotLightPreference().reset("spot_light_timeline");
                    HootController.getInstance().getSpotLightPreference().reset("spot_light_frames");
                    HootController.getInstance().getSpotLightPreference().reset("spot_light_add_hoot");
                    HootController.getInstance().getSpotLightPreference().reset("spot_light_new_hoot");
                    HootController.getInstance().getSpotLightPreference().reset("spot_light_delete_item");
                    HootController.getInstance().getSpotLightPreference().reset("spot_light_filter_item");
                    if (mViewPager.getCurrentItem() != CAMERA_TAB) {
                        Bundle hootBundle = new Bundle();
                        hootBundle.putString(HootConstants.NEW_HOOT_ID, "");
                        hootBundle.putBoolean(HootConstants.NEW_HOOT_EDITMODE, false);
                        hootBundle.putString(HootConstants.NEW_HOOT_TITLE, "");
                        hootBundle.putString(HootConstants.NEW_HOOT_DESCRIPTION, "");
                        hootBundle.putString(HootConstants.NEW_HOOT_AUDIO, "");
                        hootBundle.putString(HootConstants.NEW_HOOT_DATE_TIME, "");
                        onNextClick(hootBundle);
                    }
                } else if (intentExtra.equalsIgnoreCase("publish_hoot")) {
                    // "publish_hoot" switches to the profile page, then posts the highlight event
                    // 2000 ms later, after the page change has been requested.
                    if (mViewPager.getCurrentItem() != PROFILE_TAB) {
                        mViewPager.setCurrentItem(PROFILE_TAB);
                        tabView[PROFILE_TAB].setSelected(true);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ProfileMyHootsFragment.HighLightPublishButton());
                        }
                    }, 2000);
                }
            } else {
                // Missing key defaults to 3, ALERT_TAB; for example a notification intent carrying
                // only unrelated extras opens the alerts page. If that page is already open, its
                // alerts are reloaded and marked read instead.
                int tabPosition = bundle.getInt(HootConstants.NOTI_DATA, 3);
                if (mViewPager.getCurrentItem() == ALERT_TAB && mSectionsPagerAdapter.getItem(ALERT_TAB) instanceof AlertFragment) {
                    ((AlertFragment) mSectionsPagerAdapter.getItem(ALERT_TAB)).getUserAlertMessages(HootConstants.PAGE,false, true);
                    ((AlertFragment) mSectionsPagerAdapter.getItem(ALERT_TAB)).resetAlertsRead();
                } else {
                    mViewPager.setCurrentItem(tabPosition);
                    tabView[tabPosition].setSelected(true);
                    // After switching, the profile page is asked to recheck its visible child only
                    // when the target was the profile and the pager actually landed there.
                    if (tabPosition == PROFILE_TAB && mViewPager.getCurrentItem() == PROFILE_TAB && mSectionsPagerAdapter.getItem(PROFILE_TAB) instanceof ProfileFragment) {
                        ((ProfileFragment) mSectionsPagerAdapter.getItem(PROFILE_TAB)).checkCurrentVisibleFragment();
                    }
                }
            }
        }
    }

    /**
     * Returns without a request when the stored user has no id or the controller is missing. The
     * server's status string decides the outcome: "1" stores the Facebook id on the saved user and
     * opens the friends screen, "2" and unknown values toast the message, "3" shows a dialog whose
     * OK logs out of Facebook, "5" goes back to login.
     */
    private void authenticateWithFacebook(final String fbId, String authToken) {
        if (HootUtils.getUser(this).getData().get_Id() == null) {
            return;
        }
        if (HootController.getInstance() != null)
            fbFriendsList = HootController.getInstance().getHootrAuthorisedService().FBAuthenticationForAppUsers(HootUtils.getUser(this).getData().get_Id(), fbId, authToken);
        else {
            return;
        }
        fbFriendsList.enqueue(new retrofit2.Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, final Response<CommonCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatus();
                    String responseMsg = response.body().getMessage();
                    // A null status is mapped to "" because switching on a null String throws; ""
                    // then falls to the default toast.
                    switch (statusCode == null ? "" : statusCode) {
                        case "1":
                            final RegisterUserResponse user = HootUtils.getUser(HomeActivity.this);
                            user.getData().setFb_id(fbId);
                            SessionManager.getInstance(HomeActivity.this).saveUser(user);
                            openAddFriendsScreen("F");
                            break;
                        case "2":
                            HootUtils.showToast(HomeActivity.this, responseMsg);
                            break;
                        case "3":
                            // The callback can arrive after the activity began finishing, when a
                            // dialog can no longer be shown on it.
                            if (!isFinishing())
                                DialogUtils.createDialog(HomeActivity.this, getString(R.string.title_alerts), responseMsg, 0,
                                        false, getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                LoginManager.getInstance().logOut();
                                                dialog.dismiss();
                                            }
                                        }, true,null,null,false, "", null).show();
                            break;
                        case "5":
                            HootUtils.backToLogin(HomeActivity.this);
                            break;
                        default:
                            HootUtils.showToast(HomeActivity.this, responseMsg);
                            break;
                    }
                } else {
                    // Non-success HTTP responses are split by code: unauthorised logs the user
                    // out, the bad-request code shows the HTTP message, server errors and bodiless
                    // responses show a generic retry text.
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(HomeActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(HomeActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(HomeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else if (response.body() != null) {
                        HootUtils.showToast(HomeActivity.this, response.message());
                    } else {
                        HootUtils.showToast(HomeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<CommonCheckResponse> call, final Throwable t) {
                // Network failures are only logged, with no message to the user.
                HLog.e(TAG,"onFailure: ",t);
            }
        });
    }

    /**
     * Opens the friend-finding screen with TYPE "F" or "G" and no window animation, then applies
     * the app's enter transition.
     */
    private void openAddFriendsScreen(String accountType) {
        Intent intent = new Intent(HomeActivity.this, DiscoverFBAddFriendActivity.class);
        intent.putExtra("TYPE", accountType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        HomeActivity.this.startActivity(intent);
        HootUtils.overridePendingTransitionEnter(HomeActivity.this);
    }

    /**
     * Notices stored by NotificationsController are replayed: each completed-hoot item shows a
     * toast built as "Your Hoot " plus its message, and updates the profile list only when that
     * page is showing. Resume is then reported to HootController and the profile cover gets focus
     * only when the profile page is current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HLog.d(TAG, "onResume: ");
        List<NotificationBean> notificationBeans = NotificationsController.getInstance().getNotificationList(this);
        if (mViewPager != null && mSectionsPagerAdapter != null) {
            for (int i = 0; i < notificationBeans.size(); i++) {
                NotificationBean item = notificationBeans.get(i);
                if (item.getType().equalsIgnoreCase(HootConstants.HOOT_COMPLETED)) {
                    HootUtils.showToast(HomeActivity.this, "Your Hoot " + item.getMessage());
                    if (mViewPager.getCurrentItem() == PROFILE_TAB && mSectionsPagerAdapter.getItem(PROFILE_TAB) instanceof ProfileFragment) {
                        ((ProfileFragment) mSectionsPagerAdapter.getItem(PROFILE_TAB)).resetHootStatus(item.getHootid(),item.getHooturl(),item.getHootimage());
                    }
                }
            }
        }
        HootController.activityResumed();
        HootPref.clearSharedPreference(this, HootConstants.NOTI_DATA);
        // Pairs with onPause, which always passes false, so the profile cover is focused only
        // while this activity is resumed on the profile page.
        profileCoverStateChange(mViewPager.getCurrentItem() == PROFILE_TAB ? true : false);
    }


    @Override
    protected void onStop() {
        super.onStop();
        HLog.d(TAG, "onStop: ");
    }

    /**
     * Hides the keyboard 300 ms after restart. This runs before onResume calls
     * HootController.activityResumed, so the foreground check still sees the state from before
     * this return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        HLog.d(TAG, "onRestart: ");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HootUtils.hideSoftKeyboard(HomeActivity.this, mViewPager);
            }
        }, 300);

        if (!HootController.getInstance().isAppInForeground()) {
            if (mViewPager != null) {
                int tabPosition = mViewPager.getCurrentItem();
                HLog.d(TAG, "onRestart: " + tabPosition);
                boolean isNewHootEnabled = HootPref.getApplicationBooleanPreferences(this, "NEW_HOOT", false);
                // Only the profile and alerts pages are refreshed on return. If the NEW_HOOT
                // preference is set, it is cleared and the profile's hoot list is shown instead of
                // a plain refresh; for example returning on the alerts page with the flag set
                // moves to the profile page.
                if (tabPosition == PROFILE_TAB || tabPosition == ALERT_TAB) {
                    if (!isNewHootEnabled)
                        refreshCurrentTab(tabPosition, true);
                    else {
                        HootPref.setApplicationPreferencesBooleanValue(this, "NEW_HOOT", false);
                        if (mViewPager.getCurrentItem() != PROFILE_TAB) {
                            mViewPager.setCurrentItem(PROFILE_TAB);
                            tabView[PROFILE_TAB].setSelected(true);
                        }
                        if(mSectionsPagerAdapter !=null && mSectionsPagerAdapter.profileFragment!=null)
                            mSectionsPagerAdapter.profileFragment.setProfileHootTab();
                    }

                }
            }

        }
    }

    /**
     * Refreshes one page and then always reloads the alert list, whatever the position. For home,
     * nothing happens offline; isRestart true resets playback while false reloads the first page.
     * The camera page posts NewHootEvent, profile reloads user data, alerts are marked read,
     * discover rechecks its visible child.
     */
    private void refreshCurrentTab(int position, boolean isRestart) {
        switch (position) {
            case HOME_TAB:
                if (mSectionsPagerAdapter.getItem(HOME_TAB) instanceof HootFragment && HootUtils.isNetworkAvailable(this)) {
                   if(isRestart)
                   {
                       ((HootFragment) mSectionsPagerAdapter.getItem(HOME_TAB)).resetPlay();
                   }
                   else {
                       ((HootFragment) mSectionsPagerAdapter.getItem(HOME_TAB)).getAllHoots(HootConstants.PAGE, false,true);
                   }

                }
                break;
            case CAMERA_TAB:
                if (mSectionsPagerAdapter.getItem(CAMERA_TAB) instanceof BlankFragment) {
                    EventBus.getDefault().post(new NewHootEvent());
                }
                break;
            case PROFILE_TAB:
                if (mSectionsPagerAdapter.getItem(PROFILE_TAB) instanceof ProfileFragment) {
                    ((ProfileFragment) mSectionsPagerAdapter.getItem(PROFILE_TAB)).getUserData();
                    ((ProfileFragment) mSectionsPagerAdapter.getItem(PROFILE_TAB)).checkCurrentVisibleFragment();
                }
                break;
            case ALERT_TAB:
                if (mSectionsPagerAdapter.getItem(ALERT_TAB) instanceof AlertFragment) {
                    ((AlertFragment) mSectionsPagerAdapter.getItem(ALERT_TAB)).resetAlertsRead();
                }
                break;
            case DISCOVER_TAB:
                if (mSectionsPagerAdapter.getItem(DISCOVER_TAB) instanceof DiscoverFragment) {
                    ((DiscoverFragment) mSectionsPagerAdapter.getItem(DISCOVER_TAB)).checkCurrentVisibleFragment();
                }
                break;
        }
        ((AlertFragment) mSectionsPagerAdapter.getItem(ALERT_TAB)).getUserAlertMessages(HootConstants.PAGE, false, true);
    }

    /**
     * Reports the pause to HootController and always drops the profile cover's focus, matching the
     * true set in onResume and onPageSelected.
     */
    @Override
    protected void onPause() {
        super.onPause();
        HLog.d(TAG, "onPause: ");
        HootController.activityPaused();
        profileCoverStateChange(false);
    }

    /**
     * Forwards the focus flag to the profile fragment held by the adapter; does nothing before the
     * adapter exists.
     */
    private void profileCoverStateChange(boolean stateChange) {
        if(mSectionsPagerAdapter!=null && mSectionsPagerAdapter.profileFragment!=null)
        {
            mSectionsPagerAdapter.profileFragment.onFocusChange(stateChange);
        }
    }

    /**
     * EventBus and the local receiver are removed before super.onDestroy, and in-flight
     * account-linking and profile-update calls are cancelled; Retrofit then reports a cancelled
     * call through its onFailure callback.
     */
    @Override
    protected void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (fbFriendsList != null && !fbFriendsList.isCanceled()) {
            fbFriendsList.cancel();
        }
        if(updateUserCall!=null && !updateUserCall.isCanceled())
        {
            updateUserCall.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Each page sets toolbar and tab bar visibility, the header title and which of the search
     * toggle, settings icon and invite icon is shown, dismisses any open popup, and sets the
     * profile cover focus, true only for the profile page. The default branch is reached only for
     * a position outside 0 to 4.
     */
    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case HOME_TAB:
                toolbar.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                tvHeaderTitle.setText(R.string.title_home);
                img_search_toggle.setVisibility(View.VISIBLE);
                imgSettingIcon.setVisibility(View.GONE);
                imgDiscoverFBIcon.setVisibility(View.GONE);
                if (isPopUpWindow && popupWindow != null) {
                    popupWindow.dismiss();
                    isPopUpWindow = false;
                }
                pauseAudio();
                profileCoverStateChange(false);

                break;
            case CAMERA_TAB:
                // The camera page hides both the toolbar and the tab bar, so leaving it depends on
                // code that sets the pager directly, such as onCancelClick, onCloseCameraEvent or
                // onBackPressed.
                toolbar.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                img_search_toggle.setVisibility(View.GONE);
                imgSettingIcon.setVisibility(View.GONE);
                imgDiscoverFBIcon.setVisibility(View.GONE);
                if (isPopUpWindow && popupWindow != null) {
                    popupWindow.dismiss();
                    isPopUpWindow = false;
                }
                // Posted on every arrival at the camera page, the same event refreshCurrentTab
                // posts when that tab is reselected.
                EventBus.getDefault().post(new NewHootEvent());
                profileCoverStateChange(false);
                break;
            case PROFILE_TAB:
                toolbar.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                tvHeaderTitle.setText(R.string.title_profile);
                img_search_toggle.setVisibility(View.GONE);
                imgSettingIcon.setVisibility(View.VISIBLE);
                imgDiscoverFBIcon.setVisibility(View.GONE);
                if (isPopUpWindow && popupWindow != null) {
                    popupWindow.dismiss();
                    isPopUpWindow = false;
                }
                pauseAudio();
                profileCoverStateChange(true);
                // Profile-only step: the profile fragment is asked to show its hoots-list tutorial
                // each time the page is selected.
                if (mSectionsPagerAdapter.getItem(PROFILE_TAB) instanceof ProfileFragment) {
                    ((ProfileFragment) mSectionsPagerAdapter.getItem(PROFILE_TAB)).showTutorialOnMyHootsList();
                }
                break;
            case ALERT_TAB:
                toolbar.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                tvHeaderTitle.setText(R.string.title_alerts);
                img_search_toggle.setVisibility(View.GONE);
                imgSettingIcon.setVisibility(View.GONE);
                imgDiscoverFBIcon.setVisibility(View.GONE);
                if (isPopUpWindow && popupWindow != null) {
                    popupWindow.dismiss();
                    isPopUpWindow = false;
                }
                pauseAudio();
                profileCoverStateChange(false);
                // Opening the alerts page marks alerts read.
                if (mSectionsPagerAdapter.getItem(ALERT_TAB) instanceof AlertFragment) {
                    ((AlertFragment) mSectionsPagerAdapter.getItem(ALERT_TAB)).resetAlertsRead();
                }
                break;
            case DISCOVER_TAB:
                toolbar.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                tvHeaderTitle.setText(R.string.title_discover);
                img_search_toggle.setVisibility(View.GONE);
                imgSettingIcon.setVisibility(View.GONE);
                imgDiscoverFBIcon.setVisibility(View.VISIBLE);
                if (isPopUpWindow && popupWindow != null) {
                    popupWindow.dismiss();
                    isPopUpWindow = false;
                }
                pauseAudio();
                profileCoverStateChange(false);

                break;
            default:
                toolbar.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                tvHeaderTitle.setText(R.string.app_name);
                img_search_toggle.setVisibility(View.GONE);
                imgSettingIcon.setVisibility(View.GONE);
                imgDiscoverFBIcon.setVisibility(View.GONE);
                if (isPopUpWindow && popupWindow != null) {
                    popupWindow.dismiss();
                    isPopUpWindow = false;
                }
                pauseAudio();
                profileCoverStateChange(false);
        }
    }

    private void pauseAudio() {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each click first passes through HootUtils.disableDoubleClick, then is routed by view id:
     * settings opens the settings screen, camera opens capture, and the invite icon opens the
     * invite sheet.
     */
    @Override
    public void onClick(View v) {
        HootUtils.disableDoubleClick(v);
        switch (v.getId()) {
            case R.id.setting:
                startActivity(new Intent(this, SettingsActivityNew.class));
                HootUtils.overridePendingTransitionEnter(this);
                break;
            case R.id.camera:
                shootAHootRedirect();
                break;
            case R.id.dicoverFB:
                showInviteBottomSheet();
                break;
        }
    }

    /**
     * The sheet's listener is attached after show. Type 1 means Facebook: an existing access token
     * goes straight to the friends screen, otherwise a login starts. Any other type starts Google
     * sign-in with RC_SIGN_IN.
     */
    private void showInviteBottomSheet() {
        final InviteDialogFragment dialogFragment = InviteDialogFragment.newInstance();
        dialogFragment.show(this.getSupportFragmentManager(), InviteDialogFragment.class.getSimpleName());
        dialogFragment.setListener(new InviteDialogFragment.Listener() {
            @Override
            public void onItemClicked(int type) {
                if (type == 1) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        openAddFriendsScreen("F");
                    } else {
                        facebookLogin();
                    }
                } else {
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                }
            }
        });
    }

    /**
     * Reopens the last stored hoot in edit mode when MyLastHoot has one, otherwise starts a new
     * empty hoot; both paths go through onNextClick and the permission check.
     */
    private void shootAHootRedirect() {
        Bundle hootBundle;
        if (MyLastHoot.getInstance().getHoot(this) != null) {
            HootUtils.enableDisableView(imgCameraIcon, true);
            hootBundle = getLastHootBundle();
        } else {
            hootBundle = getNewHootBundle();
        }
        onNextClick(hootBundle);

    }

    /**
     * A new hoot is marked by an empty id and edit mode false; NEW_HOOT_PUBLISH,
     * NEW_HOOT_FROM_HOME and HOOT_DATA are left out, so onStartShootHoot reads false, false and
     * null for them.
     */
    public Bundle getNewHootBundle() {
        Bundle hootBundle = new Bundle();
        hootBundle.putString(HootConstants.NEW_HOOT_ID, "");
        hootBundle.putBoolean(HootConstants.NEW_HOOT_EDITMODE, false);
        hootBundle.putString(HootConstants.NEW_HOOT_TITLE, "");
        hootBundle.putString(HootConstants.NEW_HOOT_DESCRIPTION, "");
        hootBundle.putString(HootConstants.NEW_HOOT_AUDIO, "");
        hootBundle.putString(HootConstants.NEW_HOOT_DATE_TIME, "");
        return hootBundle;
    }

    /**
     * Requires MyLastHoot to hold a hoot, since its fields are read without a null check. The
     * bundle carries edit mode true, the publish flag, NEW_HOOT_FROM_HOME true and the whole item
     * as a parcelable, but no date-time entry, which onStartShootHoot then reads as null.
     */
    public Bundle getLastHootBundle() {
        MyHootResponse.DataBean myHootItem = MyLastHoot.getInstance().getHoot(this);
        Bundle hootBundle = new Bundle();
        hootBundle.putString(HootConstants.NEW_HOOT_TITLE, myHootItem.getHoot_name());
        hootBundle.putString(HootConstants.NEW_HOOT_ID, myHootItem.get_Id());
        hootBundle.putBoolean(HootConstants.NEW_HOOT_EDITMODE, true);
        hootBundle.putString(HootConstants.NEW_HOOT_DESCRIPTION, myHootItem.getHoot_description());
        hootBundle.putString(HootConstants.NEW_HOOT_AUDIO, myHootItem.getAudio_id());
        hootBundle.putBoolean(HootConstants.NEW_HOOT_PUBLISH, myHootItem.isIsPublished());
        hootBundle.putBoolean(HootConstants.NEW_HOOT_FROM_HOME,true);
        hootBundle.putParcelable(HootConstants.HOOT_DATA, myHootItem);
        return hootBundle;
    }

    /**
     * Does nothing when offline; otherwise asks for public_profile and user_friends, with the
     * result arriving through callbackManager in onActivityResult.
     */
    private void facebookLogin() {
        if (!HootUtils.isNetworkAvailable(this))
            return;
        LoginManager.getInstance().logInWithReadPermissions(HomeActivity.this, Arrays.asList("public_profile", "user_friends"));
    }

    /**
     * A null argument keeps any bundle already stored in the field. On Marshmallow and later the
     * runtime permissions are checked first; below it capture starts at once, since permissions
     * there are granted at install.
     */
    private void invokeShootHootView(Bundle newHootBundle) {
        if (newHootBundle != null)
            this.newHootBundle=newHootBundle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCameraPermission(newHootBundle);
        } else
            onStartShootHoot(newHootBundle);

    }

    /**
     * Gathers which of camera, storage and audio are not yet granted. If any are missing and at
     * least one had no rationale to show, a dialog lists those names and its allow button requests
     * all missing ones; if all missing ones had a rationale, the request is made directly. With
     * nothing missing, capture starts.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkCameraPermission(final Bundle newHootBundle) {
        String message="HOOT requires permission to access your ";
        List<String> errorMsgs = new ArrayList<>();
        final List<String> permissionsNeeded = new ArrayList<>();
        if (!addPermission(permissionsNeeded, Manifest.permission.CAMERA))
            errorMsgs.add("Camera");
        if (!addPermission(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            errorMsgs.add("Storage");
        if (!addPermission(permissionsNeeded, Manifest.permission.RECORD_AUDIO))
            errorMsgs.add("Record Audio");
        if (permissionsNeeded.size() > 0) {
            if (errorMsgs.size() > 0) {
                // The names are joined with ", " after the fixed prefix; for example missing
                // camera and audio without rationale gives "HOOT requires permission to access
                // your Camera, Record Audio".
                message = message + errorMsgs.get(0);
                for (int j = 1; j < errorMsgs.size(); j++) {
                    message = message + ", " + errorMsgs.get(j);
                }
                DialogUtils.createDialog(this, getString(R.string.app_name), message,
                        0, false, getString(R.string.permission_allow), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            }
                        },true, null, null, false, "", null).show();
            } else
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        } else
            onStartShootHoot(newHootBundle);
    }

    /**
     * Builds the capture intent for video mode with fixed picture and video file names in the
     * external storage root, so each capture overwrites the previous files. The duration limit is
     * the stored seconds times 1000, for example 30 becomes 30000 ms. The engine value differs
     * below Lollipop. The result comes back with REQUEST_CODE_NEWHOOT and reaches fragments
     * through onActivityResult's forwarding loop.
     */
    @Override
    public void onStartShootHoot(Bundle newHootBundle) {
        final ShootHootActivity.ShootHootIntentBuilder builder = new ShootHootActivity.ShootHootIntentBuilder(this);
        builder.toPicturePath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "handleMultiGalleryResult.jpg"))); // Store the camera image here
        builder.skipConfirm();
        builder.facing(3008);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.forceEngine(3016);
        } else {
            builder.forceEngine(3017);
        }
        builder.quality(2);
        builder.flashMode("off");
        builder.allowSwitchFlashMode();
        builder.zoomStyle(3005);
        builder.orientationLockMode(3014);
        builder.toVideoPath(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "handleMultiGalleryResult.mp4"))); // Store the camera video here
        builder.setCameraMode(ShootHootActivity.ShootHootIntentBuilder.EXTRA_CAMERA_MODE_VIDEO);       // It makes this a video capture, not an image capture
        builder.quality(2);
        builder.durationLimit(HOOT_VIDEO_MAX_DURATION_INSEC * 1000);
        builder.sizeLimit(CameraConstants.VIDEO_SIZE_LIMIT_INBYTES);
        builder.orientationLockMode(3014);
        builder.chronoType(3003);
        Intent intent = builder.build();
        // Hoot extras are copied only from a non-empty bundle; a null or empty one starts capture
        // with just the builder settings.
        if (newHootBundle != null && newHootBundle.size() > 0) {
            intent.putExtra(HootConstants.NEW_HOOT_TITLE, newHootBundle.getString(HootConstants.NEW_HOOT_TITLE));
            intent.putExtra(HootConstants.NEW_HOOT_ID, newHootBundle.getString(HootConstants.NEW_HOOT_ID));
            intent.putExtra(HootConstants.NEW_HOOT_EDITMODE, newHootBundle.getBoolean(HootConstants.NEW_HOOT_EDITMODE));
            intent.putExtra(HootConstants.NEW_HOOT_DESCRIPTION, newHootBundle.getString(HootConstants.NEW_HOOT_DESCRIPTION));
            intent.putExtra(HootConstants.NEW_HOOT_AUDIO, newHootBundle.getString(HootConstants.NEW_HOOT_AUDIO));
            intent.putExtra(HootConstants.NEW_HOOT_PUBLISH, newHootBundle.getBoolean(HootConstants.NEW_HOOT_PUBLISH));
            intent.putExtra(HootConstants.NEW_HOOT_DATE_TIME, newHootBundle.getString(HootConstants.NEW_HOOT_DATE_TIME));
            intent.putExtra(HootConstants.NEW_HOOT_FROM_HOME,newHootBundle.getBoolean(HootConstants.NEW_HOOT_FROM_HOME));
            intent.putExtra(HootConstants.HOOT_DATA, (Parcelable) newHootBundle.getParcelable(HootConstants.HOOT_DATA));
            // The tab to return to is the current page, except that the camera page is replaced by
            // home; for example launching from the profile page passes 2, from the camera page 0.
            intent.putExtra(HootConstants.TAB_POSITION, mViewPager.getCurrentItem() == CAMERA_TAB ? HOME_TAB : mViewPager.getCurrentItem());
        }
        // Cleared once the intent is built, so a later permission result cannot reuse this bundle.
        this.newHootBundle=null;


        startActivityForResult(intent, HootConstants.REQUEST_CODE_NEWHOOT);
    }

    /**
     * Adds the permission to the list when it is not granted and returns false only in that case
     * when no rationale should be shown, which Android reports both before the first request and
     * after the user chose not to be asked again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        boolean noProblem = true;
        if (!(checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                noProblem = false;
        }
        return noProblem;
    }

    /**
     * Called by BlankFragment through the listener set in SectionsPagerAdapter, and directly by
     * handelIntent and shootAHootRedirect, so every capture start goes through the permission
     * path.
     */
    @Override
    public void onNextClick(Bundle hootBundle) {
        invokeShootHootView(hootBundle);
    }

    /**
     * The camera page's cancel returns to home with a smooth scroll.
     */
    @Override
    public void onCancelClick() {
        mViewPager.setCurrentItem(HOME_TAB, true);
    }

    /**
     * Handles Google sign-in and profile-edit results here, then always passes the result to the
     * Facebook CallbackManager and to every fragment in the support fragment manager; exceptions
     * from those fragments are printed and swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HLog.d(TAG, "onActivityResult: " + requestCode);
        switch (requestCode) {
            case RC_SIGN_IN:
                // A null parsed result with RESULT_OK, as when the consent intent returns, starts
                // the sign-in intent again so the token can be fetched with consent now given.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result != null)
                    handleSignInResult(result);
                else if (resultCode == Activity.RESULT_OK)
                    startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
                break;
            case HootConstants.REQUEST_CODE_UPDATE_PROFILE:
                if (resultCode == Activity.RESULT_OK) {
                    String data1, profilePicFilePath, coverPicOrVideoFilePath;
                    boolean isVideoCover;
                    // Missing extras become "", and Uri.parse of "" returns an empty Uri rather
                    // than null, so both URIs passed on are non-null; updateAccount then chooses
                    // its request by which file parts were built.
                    data1 = data.getStringExtra("DATA") == null ? "" : data.getStringExtra("DATA");
                    profilePicFilePath = data.getStringExtra("PROFILE") == null ? "" : data.getStringExtra("PROFILE");
                    Uri profileImageUri = Uri.parse(data.getStringExtra("PROFILE_URI") == null ? "" : data.getStringExtra("PROFILE_URI"));
                    coverPicOrVideoFilePath = data.getStringExtra("COVER") == null ? "" : data.getStringExtra("COVER");
                    Uri coverImageUri = Uri.parse(data.getStringExtra("COVER_URI") == null ? "" : data.getStringExtra("COVER_URI"));
                    isVideoCover = data.getBooleanExtra("IS_COVER_VIDEO", false);
                    saveProfile(data1, profilePicFilePath, profileImageUri, coverPicOrVideoFilePath, coverImageUri, isVideoCover);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);

        try {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A successful result with an account fetches an OAuth token in the background; a failed
     * result or one without an account signs out of the Google client.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        HLog.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                new RetrieveTokenTask(acct).execute();
            } else {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            }
        } else {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        }
    }

    /**
     * Fetches the token off the main thread because GoogleAuthUtil.getToken blocks on network; the
     * Account varargs parameter is not read, the account comes from the stored sign-in account.
     */
    private class RetrieveTokenTask extends AsyncTask<Account, Void, String> {
        GoogleSignInAccount signInAccount;
        Intent consentIntent;

        private RetrieveTokenTask(GoogleSignInAccount acct) {
            this.signInAccount = acct;
        }

        @Override
        protected String doInBackground(Account... params) {
            String googleAuthToken = null;
            try {
                // IO and auth errors leave the token null; only the recoverable case also records
                // a consent intent for onPostExecute.
                googleAuthToken = GoogleAuthUtil.getToken(getApplicationContext(), signInAccount.getAccount(), "oauth2:profile email");
            } catch (IOException ex) {
                HLog.e(TAG, ex.getMessage());
            } catch (UserRecoverableAuthException e) {
                HLog.e(TAG, e.getMessage());
                // The recoverable error carries an intent that asks the user for consent,
                // started in onPostExecute; its result comes back as RC_SIGN_IN and restarts the
                // sign-in handling.
                consentIntent = e.getIntent();
            } catch (GoogleAuthException e) {
                HLog.e(TAG, e.getMessage());
            }
            return googleAuthToken;
        }

        @Override
        protected void onPostExecute(String mAuthToken) {
            super.onPostExecute(mAuthToken);
            HLog.d(TAG, "onPostExecute: token received " + !HootUtils.isNullOrEmpty(mAuthToken));
            if (!HootUtils.isNullOrEmpty(mAuthToken)) {
                HootPref.setApplicationPreferences(HomeActivity.this, "GOOGLE_AUTH_TOKEN", mAuthToken);
                checkAccountType("G", signInAccount.getId(), mAuthToken);
            } else {
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                if (consentIntent == null)
                    HootUtils.showToast(HomeActivity.this, getString(R.string.err_failure_try_after_some_time));
                else
                    startActivityForResult(consentIntent, RC_SIGN_IN);
            }
        }
    }

    /**
     * Reads the stored user each time, so the ids compared in checkAccountType reflect any save
     * made by a previous link.
     */
    private RegisterUserResponse.DataBean getUserData()
    {
        return HootUtils.getUser(HomeActivity.this).getData();
    }

    /**
     * Compares the provider id against the id stored on the user for that provider, ignoring case.
     * None stored: link through the server. Same id: open the friends screen directly. Different
     * id: ask before re-linking. For example stored Google id "abc" and incoming "ABC" count as
     * the same. Any type other than "G" is handled as Facebook.
     */
    private void checkAccountType(final String type, final String id, final String authToken)
    {
        String fb_idFromSharedPref = getUserData().getFb_id();
        String g_idFromSharedPref = getUserData().getG_id();
        String accountType = getUserData().getAccount_type();
        HLog.d(TAG,"Account Type: "+accountType);
        HLog.d(TAG,"FB Id: "+fb_idFromSharedPref);
        HLog.d(TAG,"G Id: "+g_idFromSharedPref);
        if(type.equalsIgnoreCase("G"))
        {
            if(HootUtils.isNullOrEmpty(g_idFromSharedPref))
            {
                HLog.d(TAG,"authenticating with Google");
                authenticateWithGoogle(id,authToken);
            }
            else if(id.equalsIgnoreCase(g_idFromSharedPref))
            {
                HLog.d(TAG,"same Google Id");
                openAddFriendsScreen("G");
            }
            else
            {
                HLog.d(TAG,"display warning alert different account");
                HLog.d(TAG,"show google friend list");
                displayAccountAuthenticationAlert("G",id,authToken);
            }
        }
        else
        {
            if(HootUtils.isNullOrEmpty(fb_idFromSharedPref))
            {
                HLog.d(TAG,"authenticating With Facebook");
                authenticateWithFacebook(id,authToken);
            }
            else if(id.equalsIgnoreCase(fb_idFromSharedPref))
            {
                HLog.d(TAG,"same Facebook Id");
                openAddFriendsScreen("F");
            }
            else
            {
                HLog.d(TAG,"display warning alert different account");
                HLog.d(TAG,"show Facebook friend list");
                displayAccountAuthenticationAlert("F",id,authToken);
            }
        }

    }

    /**
     * OK re-links with the new account through the matching authenticate method, which on status
     * "1" replaces the stored id; cancel only closes the dialog.
     */
    private void displayAccountAuthenticationAlert(final String type, final String id, final String authToken) {
        String accountType = type.equalsIgnoreCase("F")?getString(R.string.facebook_authentication):getString(R.string.google_authentication);
        DialogUtils.createDialog(this, getString(R.string.title_alerts), accountType, 0,
                true, getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type.equalsIgnoreCase("F")) {
                            authenticateWithFacebook(id, authToken);
                        } else {
                            authenticateWithGoogle(id, authToken);
                        }
                        dialog.dismiss();
                    }
                }, true, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, false, "", null).show();
    }

    /**
     * Works like authenticateWithFacebook but with a loading dialog, shown only after the early
     * returns so it is never left open by them, and hidden after every response and failure. The
     * call is stored in the same field so onDestroy can cancel it; status "1" stores the Google
     * id.
     */
    private void authenticateWithGoogle(final String id, String authToken)
    {

        if (HootUtils.getUser(this).getData().get_Id() == null) {
            return;
        }
        if (HootController.getInstance() != null){
            showLoadingDialog();
            fbFriendsList = HootController.getInstance().getHootrAuthorisedService().GoogleAuthenticationForAppUsers(HootUtils.getUser(this).getData().get_Id(), id, authToken);}
        else {
            return;
        }
        fbFriendsList.enqueue(new retrofit2.Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, final Response<CommonCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String statusCode = response.body().getStatus();
                    String responseMsg = response.body().getMessage();
                    switch (statusCode == null ? "" : statusCode) {
                        case "1":
                            final RegisterUserResponse user = HootUtils.getUser(HomeActivity.this);
                            user.getData().setG_id(id);
                            SessionManager.getInstance(HomeActivity.this).saveUser(user);
                            openAddFriendsScreen("G");
                            break;
                        case "2":
                            HootUtils.showToast(HomeActivity.this, responseMsg);
                            break;
                        case "3":
                            if (!isFinishing())
                                DialogUtils.createDialog(HomeActivity.this, getString(R.string.title_alerts),
                                        responseMsg, 0, false, getString(R.string.cwac_cam2_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Status "3" signs out of Google on OK, but only if
                                                // the client is still connected.
                                                if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                                                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                                dialog.dismiss();
                                            }
                                        }, true,null, null, false, "", null).show();
                            break;
                        case "5":
                            HootUtils.backToLogin(HomeActivity.this);
                            break;
                        default:
                            HootUtils.showToast(HomeActivity.this, responseMsg);
                            break;
                    }
                } else {
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(HomeActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(HomeActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(HomeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else if (response.body() != null) {
                        HootUtils.showToast(HomeActivity.this, response.message());
                    } else {
                        HootUtils.showToast(HomeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(retrofit2.Call<CommonCheckResponse> call, final Throwable t) {
                HLog.e(TAG,"onFailure: ",t);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Delivered on the main thread when the capture screen closes. Any target other than profile
     * is shown directly; for profile the page is selected and the my-hoots list is reset to page
     * HootConstants.PAGE and reloaded so a new or edited hoot appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCameraEvent(CloseCameraEvent closeCameraEvent) {
        if (closeCameraEvent.getTabToShow() != PROFILE_TAB)
            mViewPager.setCurrentItem(closeCameraEvent.getTabToShow(), true);
        else {
            if (mViewPager != null && mViewPager.getCurrentItem() != PROFILE_TAB) {
                mViewPager.setCurrentItem(PROFILE_TAB);
                tabView[PROFILE_TAB].setSelected(true);
            }
            if (mSectionsPagerAdapter != null && mSectionsPagerAdapter.profileFragment != null) {
                mSectionsPagerAdapter.profileFragment.profileMyHootsFragment.pageno = HootConstants.PAGE;
                mSectionsPagerAdapter.profileFragment.profileMyHootsFragment.getMyHoots("", true, true);
            }
        }
    }

    /**
     * Back on another page returns to home; on home the task moves to the background instead of
     * finishing, so the activity and its pages stay alive.
     */
    @Override
    public void onBackPressed() {
        if (mViewPager.getCurrentItem() != HOME_TAB) {
            mViewPager.setCurrentItem(HOME_TAB, true);
        } else
            moveTaskToBack(true);
    }

    /**
     * Dispatches by request code; codes not listed are ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_CAMERA_PERMISSION:
                // Only the first result is checked for this request code.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStartShootHoot(newHootBundle);
                } else {
                    // Denial offers a button that opens this app's details screen in system
                    // settings, built from a package Uri with the app's package name.
                    DialogUtils.createDialog(this, "", getString(R.string.permission_setting_message) + " Camera permission", 0, true, getString(R.string.permission_setting_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent();
                            i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(i);
                        }
                    },true,null, null, false,"", null).show();
                }
                break;
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS_PROFILE:
                // Forwarded to the profile's hoots fragment only while the profile page is current
                // and every link in the chain exists; otherwise the result is dropped.
                if (mViewPager.getCurrentItem() == PROFILE_TAB && mSectionsPagerAdapter!= null && mSectionsPagerAdapter.profileFragment!=null && mSectionsPagerAdapter.profileFragment.profileMyHootsFragment !=null)
                {
                    mSectionsPagerAdapter.profileFragment.profileMyHootsFragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
                }
                break;
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // An empty result array, as when the request is interrupted, ends handling without
                // a dialog.
                if (grantResults.length == 0)
                    return;
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, 0);
                // The defaults of 0 equal PackageManager.PERMISSION_GRANTED, and
                // checkCameraPermission requests only permissions not yet granted, so ones left
                // out of this request count as granted. For example, requesting only audio and
                // having it granted makes all three granted and starts capture.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.RECORD_AUDIO, 0);
                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        ) {
                    onStartShootHoot(newHootBundle);
                } else {
                    DialogUtils.createDialog(this, "", getString(R.string.permission_setting_message) + " required permission", 0, true, getString(R.string.permission_setting_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent();
                            i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(i);
                        }
                    },true,null, null, false, "", null).show();
                    }
                break;
            // Granted storage fetches the app configuration with callbacks that do nothing; denial
            // shows the same settings dialog for storage.
            case HootMPermission.REQUEST_READ_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    HootController.getInstance().getAppConfig(new IOnAppConfigCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                } else {
                    DialogUtils.createDialog(this, "", getString(R.string.permission_setting_message) + " Storage permission", 0, true, getString(R.string.permission_setting_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent();
                            i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(i);
                        }
                    },true,null, null, false, "", null).show();
                }
                break;
        }
    }

    private void dozModeIntent() {

    }

    /**
     * GoogleApiClient callbacks required by the builder registration in initGoogleClient;
     * connection state is not acted on here.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnScrollListToTopEvent(ScrollListToTopEvent scrollListToTopEvent) {

    }


    /**
     * Zero hides the alerts badge; any other value shows it as text, for example 7 shows "7".
     * Called by fragments through the callback interface and by the broadcast receiver.
     */
    @Override
    public void onAlertBadgeCountChange(int badgeCount) {
        if(badgeCount==0)
        {
            tabBadge[ALERT_TAB].setVisibility(View.GONE);
        }
        else
        {
            tabBadge[ALERT_TAB].setVisibility(View.VISIBLE);
            tabBadge[ALERT_TAB].setText(String.valueOf(badgeCount));
        }
    }

    /**
     * Shows the progress notification before building the parts, since mBuilder must exist before
     * updateNotificationState runs. The data string is sent as text/plain, and file parts are
     * built only for non-empty paths.
     */
    private void saveProfile(String data, String profilePicFilePath, Uri photoFileUri, String coverPicOrVideoFilePath, Uri coverFileUri, boolean isVideoCover) {
        showUploadNotification();
        RequestBody userData = RequestBody.create(MediaType.parse("text/plain"), data);
        MultipartBody.Part profilePicPart = null;
        MultipartBody.Part coverPicOrVideoPart = null;
        if(!HootUtils.isNullOrEmpty(profilePicFilePath))
            profilePicPart = createFileProfilePicData(new File(profilePicFilePath));
        if(!HootUtils.isNullOrEmpty(coverPicOrVideoFilePath))
            coverPicOrVideoPart= createFileProfileCoverData(isVideoCover, new File(coverPicOrVideoFilePath));
        updateAccount(userData,profilePicPart,coverPicOrVideoPart,coverFileUri, photoFileUri);
    }

    /**
     * Sends the file under the form field "profile_pic" with a name generated by HootUtils from
     * the jpeg type, so the device file name is never sent.
     */
    private MultipartBody.Part createFileProfilePicData(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        String generateRandomFileName = HootUtils.generateRandomName(this, "image/jpeg", HootConstants.FILE_TYPE_FILE);
        return MultipartBody.Part.createFormData("profile_pic", generateRandomFileName, requestFile);
    }

    /**
     * Sends the cover under "profile_cover"; a video takes its subtype from the file's mime type,
     * prefixed with "video/", to name the upload. Any exception is printed and yields null, which
     * makes updateAccount leave the cover out.
     */
    private MultipartBody.Part createFileProfileCoverData(boolean isVideoCover, File file) {
        MultipartBody.Part coverPicPart=null;
        try {
            if (isVideoCover) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), file);
                Uri picUri = Uri.fromFile(file);
                String mimetype = HootUtils.getUriMimeType(this, picUri);
                HLog.d(TAG, "video mimetype" + mimetype);
                String generateRandomFileName = HootUtils.generateRandomName(this, "video/" + mimetype, HootConstants.FILE_TYPE_FILE);
                coverPicPart = MultipartBody.Part.createFormData("profile_cover", generateRandomFileName, requestFile);
            } else {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                String generateRandomFileName = HootUtils.generateRandomName(this, "image/jpeg", HootConstants.FILE_TYPE_FILE);
                coverPicPart = MultipartBody.Part.createFormData("profile_cover", generateRandomFileName, requestFile);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return coverPicPart;
    }

    /**
     * Posts an ongoing notification with indeterminate progress under the fixed id; the builder is
     * kept in the field so the outcome can later replace it.
     */
    private void showUploadNotification() {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("Hoot")
                .setOngoing(true)
                .setContentText("Update Profile in progress")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setProgress(100, 0, true);
        // Issues the notification
        notificationManager.notify(notificationID, mBuilder.build());
    }

    /**
     * Turns the same notification into a finished one: no longer ongoing, cancelled on tap,
     * progress bar removed, the outcome text set, and lights, vibration and sound requested on
     * this update.
     */
    private void updateNotificationState(String successMessage) {
        mBuilder.setOngoing(false)
                .setAutoCancel(true).setContentText(successMessage).setProgress(0, 0, false);

        Intent notifyintent = new Intent();

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notifyintent, 0);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);
        notificationManager.notify(notificationID, mBuilder.build());

    }

    /**
     * Returns without a request if the controller or its service is missing. Both URIs null sends
     * data only; otherwise both parts use the combined endpoint, a single part uses the one-file
     * endpoint, and no parts falls back to data only. For example only a profile path sends the
     * data plus the profile_pic part.
     */
    private void updateAccount(RequestBody userData, MultipartBody.Part profilePicPart, MultipartBody.Part coverPicOrVideoPart, Uri coverPicUri, Uri profilePicUri) {
        HootController instance = HootController.getInstance();
        if(instance== null)
            return;
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }
        if (coverPicUri == null && profilePicUri == null)
            updateUserCall = instance.getHootrAuthorisedService().UpdateAccountOnlyWithData(userData);
        else {
            if (profilePicPart != null && coverPicOrVideoPart != null)
                updateUserCall = instance.getHootrAuthorisedService().UpdateAccountBothCoverPic(userData, profilePicPart, coverPicOrVideoPart);
            else if (profilePicPart != null)
                updateUserCall = instance.getHootrAuthorisedService().UpdateAccountWithCoverOrPic(userData, profilePicPart);
            else if (coverPicOrVideoPart != null) {
                updateUserCall = instance.getHootrAuthorisedService().UpdateAccountWithCoverOrPic(userData, coverPicOrVideoPart);
            }
            if (profilePicPart == null && coverPicOrVideoPart == null)
                updateUserCall = instance.getHootrAuthorisedService().UpdateAccountOnlyWithData(userData);
        }

        if (updateUserCall != null)
            updateUserCall.enqueue(new retrofit2.Callback<RegisterUserResponse>() {
                @Override
                public void onResponse(Call<RegisterUserResponse> call, final Response<RegisterUserResponse> response) {
                    HLog.i(TAG, "onResponse: updateUserCall");
                    try {
                        // Status "1" with data saves the user, toasts, finishes the notification
                        // and refreshes the visible profile, all 1000 ms after the response; every
                        // other status and every HTTP error marks the notification failed.
                        if (response.isSuccessful() && response.body() != null) {

                            String StatusCode = response.body().getStatus();
                            String message = response.body().getMessage();
                            switch (StatusCode == null ? "" : StatusCode) {
                                case "1":
                                    if (response.body().getData() != null) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                SessionManager.getInstance(HomeActivity.this).saveUser(response.body());
                                                HootUtils.showToast(HomeActivity.this, getString(R.string.profile_updated_successfully));
                                                updateNotificationState(getString(R.string.profile_updated_successfully));
                                                checkIfCurrentFragmentIsProfile(response.body());
                                            }
                                        }, 1000);
                                    }
                                    break;
                                case "2":
                                    HootUtils.showToast(HomeActivity.this, message);
                                    updateNotificationState(getString(R.string.profile_updated_failed));
                                    break;
                                case "3":
                                    HootUtils.showToast(HomeActivity.this, message);
                                    updateNotificationState(getString(R.string.profile_updated_failed));
                                    break;
                                case "5":
                                    HootUtils.backToLogin(HomeActivity.this);
                                    updateNotificationState(getString(R.string.profile_updated_failed));
                                    break;
                                default:
                                    HootUtils.showToast(HomeActivity.this, message);
                                    updateNotificationState(getString(R.string.profile_updated_failed));
                                    break;
                            }

                        } else {
                            if (response.code() == HootConstants.UNAUTHORISED) {
                                HootLogout.logoutUser(HomeActivity.this);
                                updateNotificationState(getString(R.string.profile_updated_failed));
                            } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                                HootUtils.showToast(HomeActivity.this, response.message());
                                updateNotificationState(getString(R.string.profile_updated_failed));
                            } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                                HootUtils.showToast(HomeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                                updateNotificationState(getString(R.string.profile_updated_failed));
                            } else if (response.body() != null) {
                                HootUtils.showToast(HomeActivity.this, response.message());
                                updateNotificationState(getString(R.string.profile_updated_failed));
                            } else {
                                HootUtils.showToast(HomeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                                updateNotificationState(getString(R.string.profile_updated_failed));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        updateNotificationState(getString(R.string.profile_updated_failed));
                        HootUtils.showToast(HomeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

                @Override
                public void onFailure(Call<RegisterUserResponse> call, final Throwable t) {
                    HLog.e(TAG, "onFailure: updateUserCall", t);
                    updateNotificationState(getString(R.string.profile_updated_failed));
                }
            });
    }

    /**
     * Pushes the saved user data into the profile fragment only when that page is current.
     */
    private void checkIfCurrentFragmentIsProfile(RegisterUserResponse registerUserResponse) {
        if(mViewPager.getCurrentItem()==PROFILE_TAB && mSectionsPagerAdapter.getItem(PROFILE_TAB) instanceof ProfileFragment)
        {
            ((ProfileFragment) mSectionsPagerAdapter.getItem(PROFILE_TAB)).showUserData(registerUserResponse.getData());
        }
    }
    /**
     * 500 ms after onCreate a fresh rating config and helper are created, and the helper decides
     * whether to show the dialog.
     */
    private void showRateUsDialogIfNeeded() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HootAppRatingConfig config = new HootAppRatingConfig();
                HootAppRating hootAppRating = new HootAppRating(HomeActivity.this, config);
                hootAppRating.showRateDialogIfNeeded();
            }
        },500);
    }




    /**
     * Each page fragment is created once as a field and getItem returns that same instance, so the
     * activity's casts of getItem results throughout this class reach the live objects rather than
     * new ones.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        private HootFragment hootFragment = HootFragment.newInstance();
        /**
         * The activity is set as the new-hoot listener, so BlankFragment's next and cancel actions
         * return through onNextClick and onCancelClick.
         */
        private BlankFragment newHootsFragment = BlankFragment.newInstance().setiOnNewHootCreateListener(HomeActivity.this);
        private AlertFragment notificationFragment = AlertFragment.newInstance();
        private DiscoverFragment discoverFragment = DiscoverFragment.newInstance();
        private ProfileFragment profileFragment = ProfileFragment.newInstance();

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case HOME_TAB:
                    return hootFragment;
                case CAMERA_TAB:
                    return newHootsFragment;
                case PROFILE_TAB:
                    return profileFragment;
                case ALERT_TAB:
                    return notificationFragment;
                case DISCOVER_TAB:
                    return discoverFragment;
                default:
                    // Positions outside 0 to 4 get null, so the instanceof checks elsewhere reject
                    // them.
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Five pages, matching the page constants and tabIcons; initTabChild sizes its arrays
            // from this value.
            return 5;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // Causes adapter to reload all Fragments when notifyDataSetChanged is called
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // No pager titles; each tab's text is set on its custom view in tabView instead.
            return null;
        }


    }
}
