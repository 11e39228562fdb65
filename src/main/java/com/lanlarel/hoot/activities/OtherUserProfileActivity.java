/*
 * Shows another user's profile: a header with name and avatar, a cover image or a looping cover
 * video, and three tabs (hoots, friends, followers) backed by fragments, plus buttons to add or
 * remove the user as a friend, answer their follower request, and block or unblock them. onCreate
 * fills the header from intent extras and builds the tabs and fragments. onStart fetches the full
 * profile from the authorised service, and showUserProfileData renders it and attaches the tab
 * listener. Each relationship action calls the service and, on success, edits the cached
 * userProfile, sets isDataChanged and re-renders through showUserProfileData. onDestroy cancels
 * pending calls and posts an AlertsEvent with the edited profile when anything changed.
 */
package com.lanlarel.hoot.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.profile.otheruser.OtherProfileFollowersFragment;
import com.lanlarel.hoot.fragments.profile.otheruser.OtherProfileFriendsFragment;
import com.lanlarel.hoot.fragments.profile.otheruser.OtherProfileMyHootsFragment;
import com.lanlarel.hoot.models.events.AlertsEvent;
import com.lanlarel.hoot.models.services.response.AcceptRejectResponse;
import com.lanlarel.hoot.models.services.response.AddFriendResponse;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.OtherUserResponse;
import com.lanlarel.hoot.ui.InteractiveScrollView;
import com.lanlarel.hoot.ui.videoview.CenterCropVideoView;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the MediaPlayer callbacks for the cover video, click handling for every header
 * button, the video cache listener, and the scroll view's bottom-reached hook, which drives paging
 * in the visible tab's fragment.
 */
public class OtherUserProfileActivity extends HootrBaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, CacheListener, InteractiveScrollView.OnBottomReachedListener {

    /**
     * Log tag passed to every HLog call in this class.
     */
    private static final String TAG = OtherUserProfileActivity.class.getSimpleName();
    /**
     * Text shown in the toolbar: the user name when present, otherwise the full name. It stays
     * empty when both are empty, and then no letter placeholder is built for the avatar.
     */
    public String headerTitleString = "";
    /**
     * Pull-to-refresh wrapper; a refresh fetches the profile again and reloads page 1 of the
     * selected tab.
     */
    public SwipeRefreshLayout swiperefresh;
    /**
     * Player handed over in onPrepared; it stays null until the cover video is prepared, which is
     * why the volume toggle checks for null.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Count labels inside the custom tab views, indexed 0 hoots, 1 friends, 2 followers, and
     * filled from the profile counts in showUserProfileData.
     */
    public TextView[] tab_count;
    private Bundle tempsavedInstanceState;
    /**
     * True when the viewed id equals the signed-in user's id; it hides all relationship buttons
     * and lets the owner open tabs on their own private account.
     */
    private boolean isMineUser = false;
    /**
     * Message view that replaces the tab content with either the private-account or the
     * no-internet notice.
     */
    private TextView noView;
    private TabLayout profile_tabs;
    private SimpleDraweeView img_user_profile;
    private SimpleDraweeView img_user_cover;
    private TextView tvName;
    /**
     * Cover video player; playback only starts once onPrepared fires after setVideoURI.
     */
    private CenterCropVideoView emVideoView;
    /**
     * Container of the cover video; its visibility is toggled opposite to img_user_cover depending
     * on the cover type.
     */
    private RelativeLayout coverVideoLL;
    private InteractiveScrollView scrollview;
    /**
     * Spinner shown while the cover video buffers and hidden on prepare, on error and at buffering
     * end.
     */
    private ProgressBar videoProgressBar;
    /**
     * The selected state means sound is on; onPrepared mutes the player while it is unselected.
     */
    private ImageView imgVolume;
    private FragmentManager fragmentManager;

    /**
     * The three tab fragments are created once in onCreate, share one argument bundle holding the
     * viewed user id, and are swapped into profile_container_frame.
     */
    private OtherProfileMyHootsFragment hootsFragment;
    private OtherProfileFriendsFragment friendsFragment;
    private OtherProfileFollowersFragment followerFragment;

    private TextView[] tabTitle;
    private View[] tabView;
    /**
     * Id of the viewed user, read from the "OTHER_USER_ID" extra; onCreate calls equals on it, so
     * the extra must be present.
     */
    private String strOtherUserId;
    /**
     * Null until the first successful fetch. Action callbacks edit this copy directly after the
     * server confirms, and onDestroy posts it in an AlertsEvent.
     */
    private OtherUserResponse.ProfileEntity userProfile;
    /**
     * Frame that holds the active tab fragment; initViews hides it, and it is shown only once a
     * loaded profile carries neither block flag.
     */
    private FrameLayout mainFrameContainer;

    /**
     * Kept in fields so onDestroy can cancel any request still in flight.
     */
    private Call<OtherUserResponse> otherUserResponseCall;
    private Call<CommonCheckResponse> blockUserCall, unblockUserCall, removeFrndCall;
    private Call<AddFriendResponse> addFriendResponseCall;
    private Call<AcceptRejectResponse> acceptRequestCall;

    /**
     * showUserProfileData attaches this listener and hideProfileAccess detaches it, so no fragment
     * swap happens on a tab change before the profile loads or while access is hidden.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Removes all three fragments, each in its own commit, before the chosen one is put
            // back with replace; this leaves the frame empty when the gate below shows nothing.
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(hootsFragment).commit();
                fragmentManager.beginTransaction().remove(friendsFragment).commit();
                fragmentManager.beginTransaction().remove(followerFragment).commit();
            }
            // Each case applies the same gate: if either block flag is set, nothing is shown. If
            // the account is private and isHootrs is 0, the notice replaces the content unless the
            // viewer is the owner. Otherwise the tab's fragment is shown. For example,
            // private_account 1 with isHootrs 0 on someone else's profile calls hideProfileAccess.
            switch (tab.getPosition()) {
                case 0:
                    try {
                        if (userProfile != null) {
                            if (userProfile.isIs_UserBlock() || userProfile.isIs_ViewerProfileBlock()) {
                                HLog.d(TAG, "User is blocked");
                            } else {
                                // Reads the first settings entry, so the profile must carry at
                                // least one settings item here.
                                if (userProfile.getSettings().get(0).getPrivate_account() == 1 && userProfile.getIsHootrs() == 0) {
                                    if (!isMineUser) {
                                        hideProfileAccess();
                                    } else {
                                        fragmentManager.beginTransaction().replace(R.id.profile_container_frame, hootsFragment).commit();
                                    }
                                } else {
                                    fragmentManager.beginTransaction().replace(R.id.profile_container_frame, hootsFragment).commit();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        if (userProfile != null) {
                            if (userProfile.isIs_UserBlock() || userProfile.isIs_ViewerProfileBlock()) {
                                HLog.d(TAG, "User is blocked");
                            } else {
                                if (userProfile.getSettings().get(0).getPrivate_account() == 1 && userProfile.getIsHootrs() == 0) {
                                    if (!isMineUser) {
                                        hideProfileAccess();
                                    } else {
                                        fragmentManager.beginTransaction().replace(R.id.profile_container_frame, friendsFragment).commit();
                                    }
                                } else {
                                    fragmentManager.beginTransaction().replace(R.id.profile_container_frame, friendsFragment).commit();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        if (userProfile != null) {
                            if (userProfile.isIs_UserBlock() || userProfile.isIs_ViewerProfileBlock()) {
                                HLog.d(TAG, "User is blocked");
                            } else {
                                if (userProfile.getSettings().get(0).getPrivate_account() == 1 && userProfile.getIsHootrs() == 0) {
                                    if (!isMineUser) {
                                        hideProfileAccess();
                                    } else {
                                        fragmentManager.beginTransaction().replace(R.id.profile_container_frame, followerFragment).commit();
                                    }
                                } else {
                                    fragmentManager.beginTransaction().replace(R.id.profile_container_frame, followerFragment).commit();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the tab that is already selected scrolls the page back to the top.
            scrollview.fullScroll(View.FOCUS_UP);
        }
    };
    /**
     * Set by every action that succeeds; onDestroy then broadcasts the edited profile so other
     * screens can update.
     */
    private boolean isDataChanged;

    /**
     * Taken from HootController only when the cover is a video, so it may be null; onDestroy
     * checks for that before unregistering.
     */
    private HttpProxyCacheServer proxyCacheServer;


    private ImageView imgBack, imgAcceptAsFollower, imgPendingAsHooter, imgAddAsHooter, imgRemoveAsHooter,
            imgRejectAsFollower, imgBlockUser;
    private TextView headerTitle;


    /**
     * The order of the calls matters: setupToolbar provides headerTitle and imgBack, initViews
     * provides tvName and the other views, and showInitialUserData and initialiseListener need
     * both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_other_user_profile);
        setupToolbar();
        initViews();
        setupPullToRefresh();
        // The user name, full name and picture extras let the header draw at once, before the
        // network fetch in onStart returns.
        strOtherUserId = getIntent().getStringExtra("OTHER_USER_ID");
        showInitialUserData(getIntent().getStringExtra("OTHER_USER_PIC"),
                getIntent().getStringExtra("OTHER_USER_NAME"),
                getIntent().getStringExtra("OTHER_USER_FULL_NAME"));
        fragmentManager = getSupportFragmentManager();

        hootsFragment = new OtherProfileMyHootsFragment();
        friendsFragment = new OtherProfileFriendsFragment();
        followerFragment = new OtherProfileFollowersFragment();

        // One bundle is shared by all three fragments, each reading the viewed id under
        // "Other_UserID".
        Bundle args = new Bundle();
        args.putString("Other_UserID", strOtherUserId);

        hootsFragment.setArguments(args);
        friendsFragment.setArguments(args);
        followerFragment.setArguments(args);


        // The hoots fragment goes in first, but the frame stays hidden until showUserProfileData
        // decides whether access is allowed.
        if (tempsavedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.profile_container_frame, hootsFragment)
                    .commit();
        }

        // The arrays are sized to the three tabs added below; tabView(pos, ...) writes into slot
        // pos, so pos must stay within 0 to 2.
        tabView = new View[3];
        tabTitle = new TextView[3];
        tab_count = new TextView[3];
        profile_tabs.addTab(profile_tabs.newTab().setCustomView(tabView(0, getString(R.string.my_hoots))).setIcon(null));
        profile_tabs.addTab(profile_tabs.newTab().setCustomView(tabView(1, getString(R.string.my_friends))).setIcon(null));
        profile_tabs.addTab(profile_tabs.newTab().setCustomView(tabView(2, getString(R.string.followers))).setIcon(null));

        HootUtils.changeTabsFont(profile_tabs);
        // Needs the stored signed-in user; the result sets which buttons and privacy checks apply
        // for the rest of the screen's life.
        isMineUser = strOtherUserId.equals(HootUtils.getUser(this).getData().get_Id());

        initialiseListener();
        // Runs after the listeners are attached and hides every relationship button when the
        // profile is the viewer's own.
        checkIfItsMineUser();
    }


    /**
     * Offline, the spinner is stopped and nothing is fetched. Online, the profile request and the
     * tab reload are started, and the spinner is stopped at once instead of waiting for their
     * replies.
     */
    private void setupPullToRefresh() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!HootUtils.isNetworkAvailable(OtherUserProfileActivity.this)) {
                    swiperefresh.setRefreshing(false);
                    return;
                }
                getOtherUserData();
                checkCurrentVisibleFragment();
                swiperefresh.setRefreshing(false);
            }
        });
        swiperefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Resets the selected tab's fragment to page 1 and asks it to reload using the loaded
     * profile's id. Before the first fetch userProfile is null; the NullPointerException this
     * raises is caught and logged, so nothing reloads.
     */
    public void checkCurrentVisibleFragment() {
        if (HootUtils.isNetworkAvailable(this)) {
            if (profile_tabs != null) {
                int currentFragment = profile_tabs.getSelectedTabPosition();
                HLog.d(TAG, "checkCurrentVisibleFragment: " + currentFragment);
                try {
                    if (currentFragment == 0) {
                        HLog.d(TAG, "ProfileMyHootsFragment is active");
                        hootsFragment.page = 1;
                        hootsFragment.getAllHoots(userProfile.get_Id(), 1, true);
                    }
                    if (currentFragment == 1) {
                        HLog.d(TAG, "ProfileFriendsFragment is active");
                        friendsFragment.page = 1;
                        friendsFragment.getAllFriendsList(userProfile.get_Id(), 1, true);
                    }
                    if (currentFragment == 2) {
                        HLog.d(TAG, "ProfileFollowersFragment is active");
                        followerFragment.page = 1;
                        followerFragment.getFollowersList(userProfile.get_Id(), 1, true);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inflates one custom tab layout without a parent and keeps its root, title and count views in
     * the arrays at pos, so showUserProfileData can set the counts later.
     */
    private View tabView(final int pos, String strTitle) {
        tabView[pos] = DataBindingUtil.inflate(getLayoutInflater(), R.layout.custom_profile_tab, null, false).getRoot();
        tab_count[pos] = tabView[pos].findViewById(R.id.tab_count);
        tabTitle[pos] = tabView[pos].findViewById(R.id.tab_title);
        tabTitle[pos].setText(strTitle);
        // A colour state list makes the title and count follow the tab's selected state without
        // extra code.
        tabTitle[pos].setTextColor(AppCompatResources.getColorStateList(this, R.color.profile_tab_selector));
        tab_count[pos].setTextColor(AppCompatResources.getColorStateList(this, R.color.profile_tab_selector));
        return tabView[pos];
    }

    /**
     * The header prefers the user name and the name label prefers the full name. For user name
     * "owl" and full name "Night Owl", the header shows "owl", the label shows "Night Owl", and
     * the placeholder letter is "O", coloured from the string "owl". If both names are empty, the
     * avatar is left untouched.
     */
    private void showInitialUserData(String strProfile, String userName, String fullName) {
        if (!HootUtils.isNullOrEmpty(userName))
            headerTitleString = userName;
        else if (!HootUtils.isNullOrEmpty(fullName))
            headerTitleString = fullName;
        headerTitle.setText(headerTitleString);
        headerTitle.setAllCaps(false);
        if (!HootUtils.isNullOrEmpty(fullName)) {
            tvName.setText(fullName);
        } else if (!HootUtils.isNullOrEmpty(userName)) {
            tvName.setText(userName);
        }
        // The letter drawable needs at least one character, so it is only built from a non-empty
        // header string.
        if (!HootUtils.isNullOrEmpty(headerTitleString)) {
            TextDrawable drawable = HootUtils.getTexDrawableBuilder().
                    build(headerTitleString.substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.
                            getColor(headerTitleString));
            if (!HootUtils.isNullOrEmpty(strProfile)) {
                // The stored picture value goes through HootUtils.decodeString before it is loaded
                // at a 70sdp square; with no picture, the letter drawable becomes the placeholder.
                String url_pic = HootUtils.decodeString(strProfile);
                ImageUtils.setResizeImageController(getResources().getDimension(R.dimen._70sdp),
                        getResources().getDimension(R.dimen._70sdp), url_pic, img_user_profile, drawable);
            } else {
                ImageUtils.setPlaceHolderDrawable(drawable, img_user_profile);
            }
        }
    }

    private void initViews() {
        noView = findViewById(R.id.noView);
        profile_tabs = findViewById(R.id.profile_tabs);
        img_user_profile = findViewById(R.id.img_user_profile);
        img_user_cover = findViewById(R.id.img_user_cover);
        tvName = findViewById(R.id.tvName);
        emVideoView = findViewById(R.id.video_view);
        coverVideoLL = findViewById(R.id.coverVideoLL);
        scrollview = findViewById(R.id.sv_otherUser);
        videoProgressBar = findViewById(R.id.videoProgress);
        imgVolume = findViewById(R.id.imgVolume);
        imgAcceptAsFollower = findViewById(R.id.acceptAsFollower);
        imgPendingAsHooter = findViewById(R.id.pendingAsHooter);
        imgAddAsHooter = findViewById(R.id.addAsHooter);
        imgRemoveAsHooter = findViewById(R.id.removeAsHooter);
        imgRejectAsFollower = findViewById(R.id.declineAsFollower);
        imgBlockUser = findViewById(R.id.blockUser);

        mainFrameContainer = findViewById(R.id.profile_container_frame);
        // Hidden until the profile arrives, so private or blocked content never flashes on screen
        // before the checks run.
        mainFrameContainer.setVisibility(View.GONE);

        swiperefresh = findViewById(R.id.swiperefresh);
        // The user must drag 300 pixels before a refresh triggers.
        swiperefresh.setDistanceToTriggerSync(300);
        swiperefresh.setSize(SwipeRefreshLayout.LARGE);
    }

    /**
     * One listener (this activity) handles every button, and onClick dispatches on the view id;
     * imgBack comes from setupToolbar, so that method must run first.
     */
    private void initialiseListener() {
        imgAcceptAsFollower.setOnClickListener(this);
        imgPendingAsHooter.setOnClickListener(this);
        imgAddAsHooter.setOnClickListener(this);
        imgRemoveAsHooter.setOnClickListener(this);
        imgRejectAsFollower.setOnClickListener(this);
        imgBlockUser.setOnClickListener(this);

        coverVideoLL.setOnClickListener(this);
        emVideoView.setOnPreparedListener(this);
        emVideoView.setOnCompletionListener(this);
        emVideoView.setOnErrorListener(this);
        emVideoView.setOnInfoListener(this);
        img_user_profile.setOnClickListener(this);
        imgVolume.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        img_user_cover.setOnClickListener(this);


        scrollview.setOnBottomReachedListener(this);
    }

    /**
     * The profile is fetched on every start, so coming back to this screen shows current
     * relationship state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        HLog.d(TAG, "<< onStart");
        getOtherUserData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HLog.d(TAG, "<< onResume");
        // Paired with activityPaused in onPause, so HootController can track whether an activity
        // is in the foreground.
        HootController.activityResumed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HLog.d(TAG, "onRestart: ");
        if (emVideoView != null && emVideoView.isPlaying())
            emVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HLog.d(TAG, "<< onPause");
        HootController.activityPaused();
        if (emVideoView != null && emVideoView.isPlaying())
            emVideoView.pause();
    }

    /**
     * Offline, it shows the no-internet notice through hideProfileAccess. It quits quietly when
     * the signed-in id, the controller or the authorised service is missing. On success it stores
     * and renders the profile; every other result only shows a message or logs the user out.
     */
    private void getOtherUserData() {
        if (!HootUtils.isNetworkAvailable(this)) {
            hideProfileAccess();
            return;
        }
        String mineUserId = HootUtils.getUser(this).getData().get_Id();
        if (mineUserId == null)
            return;
        if (HootController.getInstance() == null)
            return;
        if (HootController.getInstance().getHootrAuthorisedService() == null)
            return;
        // The arguments are the viewed user's id first, then the signed-in user's id.
        otherUserResponseCall = HootController.getInstance().getHootrAuthorisedService().GetOtherAccountDetail(strOtherUserId, mineUserId);
        otherUserResponseCall.enqueue(new Callback<OtherUserResponse>() {
            @Override
            public void onResponse(Call<OtherUserResponse> call, Response<OtherUserResponse> response) {
                HLog.i(TAG, "onResponse: " + response.toString());
                // A body is needed to read the status codes; HTTP errors are sorted by
                // HootConstants codes, where unauthorised logs the user out and the others show a
                // toast.
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // Codes: "1" is success, "2" shows the delete alert, "3" shows a toast and "5"
                    // returns to login.
                    switch (status == null ? "" : status) {
                        case "1":
                            userProfile = response.body().getProfile();
                            if (userProfile != null)
                                showUserProfileData(userProfile);
                            break;
                        case "2":
                            DialogUtils.showDeleteAlertDialog(OtherUserProfileActivity.this, message);
                            break;
                        case "3":
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;
                        case "5":
                            HootUtils.backToLogin(OtherUserProfileActivity.this);
                            break;
                        default:
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;

                    }
                } else if (response.code() == HootConstants.UNAUTHORISED) {
                    HootLogout.logoutUser(OtherUserProfileActivity.this);
                } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                    HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                } else {
                    if (response.body() != null) {
                        HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                    } else
                        HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<OtherUserResponse> call, Throwable t) {
                // A transport failure is only logged, so the header keeps the data taken from the
                // intent extras.
                HLog.e(TAG, "onFailure: ", t);
            }
        });
    }

    /**
     * The central render, called after the fetch and again after every successful action, so
     * everything it sets must be derived from userData alone.
     */
    private void showUserProfileData(OtherUserResponse.ProfileEntity userData) {
        showInitialUserData(userData.getProfile_pic(), userData.getUser_name(), userData.getFull_name());
        if (userData.getProfile_cover() != null && !userData.getProfile_cover().isEmpty()) {
            String profileCoverPic = HootUtils.decodeString(userData.getProfile_cover());
            // The cover type is read whenever a cover is present, so the server must send a type
            // along with the cover.
            if (userData.getProfile_cover_type().equalsIgnoreCase("video")) {
                proxyCacheServer = HootController.getInstance().getProxy();
                // The video plays through the cache proxy's local URL, built from the raw cover
                // value, whereas the image path uses the decoded value.
                String proxyUrl = proxyCacheServer.getProxyUrl(userData.getProfile_cover());
                Uri uri = Uri.parse(proxyUrl);
                // If the video is not cached yet and the device is online, this activity listens
                // for cache progress; onCacheAvailable drops the listener at 100 percent.
                if (proxyCacheServer.isCached(userData.getProfile_cover())) {
                    HLog.d(TAG, "Video is in cache" + uri);
                } else {
                    if (HootUtils.isNetworkAvailable(this)) {
                        proxyCacheServer.registerCacheListener(this, userData.getProfile_cover());
                    }
                }
                emVideoView.setVideoURI(uri);
                coverVideoLL.setVisibility(View.VISIBLE);
                img_user_cover.setVisibility(View.GONE);
            } else {
                // The cover image is sized to the device width and the app bar height.
                ImageUtils.setResizeImageController(HootUtils.getDeviceWidth(this), getResources().getDimension(R.dimen.app_bar_height), profileCoverPic, img_user_cover);
                coverVideoLL.setVisibility(View.GONE);
                img_user_cover.setVisibility(View.VISIBLE);
            }
        } else {
            coverVideoLL.setVisibility(View.GONE);
            img_user_cover.setVisibility(View.VISIBLE);
            ImageUtils.setProfileCoverPlaceHolderImage(R.drawable.placeholder, img_user_cover);
        }
        profile_tabs.addOnTabSelectedListener(onTabSelectedListener);
        noView.setVisibility(View.GONE);
        // Block-related buttons are shown only when the profile belongs to someone else.
        if (!isMineUser)
            isProfileBlocks(userData.isIs_UserBlock(), userData.isIs_ViewerProfileBlock());
        // Content shows only when neither side has blocked the other; the relationship buttons are
        // then set from the friend and follower status numbers.
        if (!userData.isIs_UserBlock() && !userData.isIs_ViewerProfileBlock()) {
            mainFrameContainer.setVisibility(View.VISIBLE);
            if (!isMineUser) {
                int hootStatus = userData.getIsHootrs();
                int followerStatus = userData.getIsFollowers();
                bindAcceptDeclineOption(hootStatus, followerStatus);
            }
        } else {
            mainFrameContainer.setVisibility(View.GONE);
        }
        // This runs after the container was shown above and can hide it again: a private account
        // (private_account 1) whose isHootrs is not 2 gets the notice. For example, isHootrs 1 on
        // a private account hides the tabs' content.
        if (userData.getSettings() != null && userData.get_Id() != null && !isMineUser) {
            if (userData.getSettings().get(0).getPrivate_account() == 1 && userData.getIsHootrs() != 2) {
                hideProfileAccess();
            }
        }

        // The counts are written on every render, so after an action they show whatever numbers
        // the cached profile holds.
        tab_count[0].setText(String.valueOf(userData.getHootCount()));
        tab_count[1].setText(String.valueOf(userData.getFriendCount()));
        tab_count[2].setText(String.valueOf(userData.getFollowerCount()));

    }

    /**
     * If the viewer blocked this user, the button switches to the unblock icon and the add and
     * remove buttons hide. If this user blocked the viewer, the block button hides and the add
     * button shows, but onClick ignores it while that flag is set. With neither flag, nothing
     * changes here.
     */
    private void isProfileBlocks(boolean isUserBlock, boolean isViewerProfileBlock) {
        if (isUserBlock) {
            imgBlockUser.setImageResource(R.drawable.unblock);
            imgBlockUser.setVisibility(View.VISIBLE);
            imgAddAsHooter.setVisibility(View.GONE);
            imgRemoveAsHooter.setVisibility(View.GONE);
        } else if (isViewerProfileBlock) {
            imgBlockUser.setVisibility(View.GONE);
            imgAddAsHooter.setVisibility(View.VISIBLE);
            imgPendingAsHooter.setVisibility(View.GONE);
            imgRemoveAsHooter.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    /**
     * The event is posted before the calls are cancelled and carries the profile as edited by the
     * actions taken on this screen.
     */
    @Override
    protected void onDestroy() {
        if (isDataChanged)
            EventBus.getDefault().post(new AlertsEvent(userProfile));
        if (otherUserResponseCall != null)
            otherUserResponseCall.cancel();
        if (blockUserCall != null)
            blockUserCall.cancel();
        if (unblockUserCall != null)
            unblockUserCall.cancel();
        if (addFriendResponseCall != null)
            addFriendResponseCall.cancel();
        if (acceptRequestCall != null)
            acceptRequestCall.cancel();
        if (removeFrndCall != null)
            removeFrndCall.cancel();
        if (proxyCacheServer != null)
            proxyCacheServer.unregisterCacheListener(this);
        super.onDestroy();
    }


    /**
     * Both branches hide the content and detach the tab listener; the message depends on
     * connectivity at the moment of the call, so a private check made offline shows the
     * no-internet notice.
     */
    private void hideProfileAccess() {


        if (HootUtils.isNetworkAvailable(this)) {
            mainFrameContainer.setVisibility(View.GONE);
            profile_tabs.removeOnTabSelectedListener(onTabSelectedListener);
            noView.setVisibility(View.VISIBLE);
            noView.setText(getString(R.string.private_account));
            noView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lock_private, 0, 0);

        } else {
            mainFrameContainer.setVisibility(View.GONE);
            profile_tabs.removeOnTabSelectedListener(onTabSelectedListener);
            noView.setVisibility(View.VISIBLE);
            noView.setText(getString(R.string.no_internet));
            noView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
        }
    }

    /**
     * hootStatus 0 shows add, 1 shows pending and 2 shows remove; followerStatus 0 hides the
     * follower buttons, 1 shows accept and decline, and 2 shows block. For example, (1, 2) shows
     * pending and block. Any other number leaves that group's visibility as it was.
     */
    private void bindAcceptDeclineOption(int hootStatus, int followerStatus) {
        if (hootStatus == 0) {
            imgAddAsHooter.setVisibility(View.VISIBLE);
            imgPendingAsHooter.setVisibility(View.GONE);
            imgRemoveAsHooter.setVisibility(View.GONE);
        } else if (hootStatus == 1) {
            imgAddAsHooter.setVisibility(View.GONE);
            imgPendingAsHooter.setVisibility(View.VISIBLE);
            imgRemoveAsHooter.setVisibility(View.GONE);
        } else if (hootStatus == 2) {
            imgAddAsHooter.setVisibility(View.GONE);
            imgPendingAsHooter.setVisibility(View.GONE);
            imgRemoveAsHooter.setVisibility(View.VISIBLE);
        }
        if (followerStatus == 0) {
            imgAcceptAsFollower.setVisibility(View.GONE);
            imgRejectAsFollower.setVisibility(View.GONE);
            imgBlockUser.setVisibility(View.GONE);

        } else if (followerStatus == 1) {
            imgAcceptAsFollower.setVisibility(View.VISIBLE);
            imgRejectAsFollower.setVisibility(View.VISIBLE);
            imgBlockUser.setVisibility(View.GONE);

        } else if (followerStatus == 2) {
            imgAcceptAsFollower.setVisibility(View.GONE);
            imgRejectAsFollower.setVisibility(View.GONE);
            imgBlockUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every relationship button for the owner's own profile; showUserProfileData skips
     * bindAcceptDeclineOption and isProfileBlocks in that case, so they stay hidden.
     */
    private void checkIfItsMineUser() {
        if (isMineUser) {
            imgAddAsHooter.setVisibility(View.GONE);
            imgPendingAsHooter.setVisibility(View.GONE);
            imgRemoveAsHooter.setVisibility(View.GONE);
            imgAcceptAsFollower.setVisibility(View.GONE);
            imgRejectAsFollower.setVisibility(View.GONE);
            imgBlockUser.setVisibility(View.GONE);
        }
    }


    /**
     * The title and back button live inside the toolbar layout and are looked up from it; both are
     * used by later setup steps in onCreate.
     */
    private void setupToolbar() {
        Toolbar toolbar =
                findViewById(R.id.toolbar);
        headerTitle = toolbar.findViewById(R.id.headerTitle);
        imgBack = toolbar.findViewById(R.id.imgBack);
        setSupportActionBar(toolbar);
    }

    /**
     * Each case works on userProfile; the null checks appear only in the block and pending cases.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acceptAsFollower:
                HootUtils.disableDoubleClick(v);
                imgAcceptAsFollower.setEnabled(true);
                acceptFollowerRequest(userProfile.get_Id());
                break;
            case R.id.addAsHooter:
                // Adding is ignored while this user has blocked the viewer. Otherwise the button
                // stays disabled until addFriendAsHootr's reply or failure enables it again.
                if (userProfile.isIs_ViewerProfileBlock()) {
                    return;
                }
                HootUtils.enableDisableView(imgAddAsHooter, false);
                addFriendAsHootr(userProfile.get_Id(), imgAddAsHooter);
                break;
            case R.id.blockUser:
                // The dialog depends on the current block flag: if the viewer has blocked this
                // user, confirming unblocks them; otherwise confirming blocks them.
                HootUtils.disableDoubleClick(v);
                if (userProfile != null) {
                    if (userProfile.isIs_UserBlock()) {

                        // The isFinishing check keeps a dialog from being shown on an activity
                        // that is closing.
                        if (!isFinishing()) {
                            DialogUtils.createDialog(this,
                                    getString(R.string.alert_unblock_follower),
                                    getString(R.string.alert_unblock_message) + " " + userProfile.getUser_name() + " ?",
                                    R.drawable.unblock, true,
                                    getString(R.string.alert_yes_unblock_button),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            blockUnblockUser(userProfile.get_Id(), true);
                                        }
                                    }, true, getString(R.string.cancel_btn), null, false, "", null).show();

                        }
                    } else {
                        if (!isFinishing()) {
                            DialogUtils.createDialog(this,
                                    getString(R.string.alert_block_follower),
                                    getString(R.string.alert_block_follower_message) + " " + userProfile.getUser_name() + " ?",
                                    R.drawable.block, true,
                                    getString(R.string.alert_block_btn),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            blockUnblockUser(userProfile.get_Id(), false);
                                        }
                                    }, true, getString(R.string.cancel_btn), null, false, "", null).show();
                        }
                    }
                }
                break;
            case R.id.coverVideoLL:
                HootUtils.disableDoubleClick(v);
                openFullScreenActivity(true, "video");
                break;
            case R.id.declineAsFollower:
                HootUtils.disableDoubleClick(v);
                imgRejectAsFollower.setEnabled(true);
                // Declining uses the remove call with isHootr false, which swaps the two ids so
                // the request from this user to the viewer is removed.
                removeFriendsFromHootr(userProfile.get_Id(), false);
                break;
            case R.id.imgBack:
                HootUtils.disableDoubleClick(v);
                backToPrevious();
                break;
            case R.id.imgVolume:
                try {
                    // While selected (sound on), the tap sets volume 0 and clears the selection;
                    // while unselected, it sets volume 1 and selects. This matches onPrepared,
                    // which mutes the player whenever the icon is unselected.
                    float volume = (imgVolume.isSelected()) ? 0 : 1;
                    if (mMediaPlayer != null)
                        mMediaPlayer.setVolume(volume, volume);
                    imgVolume.setSelected(!imgVolume.isSelected());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_user_cover:
                HootUtils.disableDoubleClick(v);
                openFullScreenActivity(true, "image");
                break;
            case R.id.img_user_profile:
                HootUtils.disableDoubleClick(v);
                openFullScreenActivity(false, "image");
                break;
            case R.id.pendingAsHooter:
                HootUtils.disableDoubleClick(v);
                // Tapping pending offers to withdraw the sent request; confirming uses the same
                // remove call as the remove button, which resets isHootrs to 0 on success.
                if (userProfile != null) {
                    imgPendingAsHooter.setEnabled(true);
                    if (!isFinishing()) {
                        DialogUtils.createDialog(this,
                                getString(R.string.alert_remove_friends),
                                getString(R.string.alert_remove_added_frnd) + " " + userProfile.getUser_name() + " ?",
                                R.drawable.delete_friend, true,
                                getString(R.string.button_remove),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        removeFriendsFromHootr(userProfile.get_Id(), true);
                                    }
                                }, true, getString(R.string.cancel_btn), null, false, "", null).show();
                    }
                }
                break;
            case R.id.removeAsHooter:
                HootUtils.disableDoubleClick(v);
                imgRemoveAsHooter.setEnabled(true);
                if (!isFinishing()) {
                    DialogUtils.createDialog(this,
                            getString(R.string.alert_remove_friends),
                            getString(R.string.alert_remove_added_frnd) + " " + userProfile.getUser_name() + " ?",
                            R.drawable.delete_friend, true,
                            getString(R.string.button_remove),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    removeFriendsFromHootr(userProfile.get_Id(), true);
                                }
                            }, true, getString(R.string.cancel_btn), null, false, "", null).show();
                }
                break;
            case R.id.video_view:
                HootUtils.disableDoubleClick(v);
                openFullScreenActivity(true, "video");
                break;
        }
    }

    /**
     * A cover needs the network and uses the raw cover value from the profile, while the avatar
     * comes from getUserProfileImageURL. Nothing opens when the address is empty, and imgPath is
     * passed as the view type, "image" or "video".
     */
    private void openFullScreenActivity(boolean isCoverPic, String imgPath) {
        String url;
        if (isCoverPic) {
            if (!HootUtils.isNetworkAvailable(this))
                return;
            url = "";
            if (userProfile != null) {
                url = userProfile.getProfile_cover();
            }
        } else {
            url = getUserProfileImageURL();
        }
        if (!HootUtils.isNullOrEmpty(url)) {
            Intent intent = new Intent(this, VideoFullScreenActivity.class);
            intent.putExtra("videoImageURL", url);
            intent.putExtra("viewType", imgPath);
            intent.putExtra("fullName", getUserFullName());
            // offline the profile may not be loaded yet, so fall back to the name passed in
            intent.putExtra("username", userProfile != null ? userProfile.getUser_name()
                    : getIntent().getStringExtra("OTHER_USER_NAME"));
            startActivity(intent);
        }
    }

    /**
     * Online, it returns the loaded profile's picture, or "" before the fetch; offline, it returns
     * the picture passed in the intent.
     */
    private String getUserProfileImageURL() {
        String url = "";
        if (HootUtils.isNetworkAvailable(this)) {
            if (userProfile != null && !HootUtils.isNullOrEmpty(userProfile.getProfile_pic())) {
                url = userProfile.getProfile_pic();
            }
        } else {
            url = getIntent().getStringExtra("OTHER_USER_PIC");
        }
        return url;
    }

    /**
     * Uses the same online and offline split as getUserProfileImageURL, but for the full name.
     */
    private String getUserFullName() {
        String fullName = "";
        if (HootUtils.isNetworkAvailable(this)) {
            if (userProfile != null && !HootUtils.isNullOrEmpty(userProfile.getFull_name())) {
                fullName = userProfile.getFull_name();
            }
        } else
            fullName = getIntent().getStringExtra("OTHER_USER_FULL_NAME");
        return fullName;
    }

    /**
     * Closes the screen with the same exit animation that onBackPressed uses.
     */
    private void backToPrevious() {
        finish();
        HootUtils.overridePendingTransitionExit(this);
    }

    /**
     * The flag means unblock when true and block when false.
     */
    private void blockUnblockUser(String userId, boolean isUnblockUser) {
        if (isUnblockUser) {
            unBlockUser(userId);
        } else {
            followerBlockUser(userId);
        }
    }

    /**
     * The block button is disabled while the request runs and enabled again in both callbacks. On
     * success the friend and follower statuses are reset to 0 and the block flag set, so the
     * re-render shows the unblock icon and hides the content.
     */
    private void followerBlockUser(String atParam) {
        String mineUserId = HootUtils.getUser(this).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null)
            return;
        HootUtils.enableDisableView(imgBlockUser, false);
        blockUserCall = HootController.getInstance().getHootrAuthorisedService().blockFollowerUser(mineUserId, atParam);
        blockUserCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                try {
                    HLog.d(TAG, "Response" + response);
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        switch (status == null ? "" : status) {
                            case "1":
                                userProfile.setIsFollowers(0);
                                userProfile.setIsHootrs(0);
                                userProfile.setIs_UserBlock(true);
                                isDataChanged = true;
                                showUserProfileData(userProfile);
                                break;
                            case "2":
                                HootUtils.showToast(OtherUserProfileActivity.this, message);
                                break;
                            case "3":
                                HootUtils.showToast(OtherUserProfileActivity.this, message);
                                break;
                            case "5":
                                HootUtils.backToLogin(OtherUserProfileActivity.this);
                                break;
                            default:
                                HootUtils.showToast(OtherUserProfileActivity.this, message);
                                break;

                        }
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(OtherUserProfileActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        if (response.body() != null) {
                            HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                        } else
                            HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(OtherUserProfileActivity.this,
                            getResources().getString(R.string.err_failure_try_after_some_time));
                }
                HootUtils.enableDisableView(imgBlockUser, true);
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(imgBlockUser, true);

            }
        });
    }

    /**
     * Mirrors followerBlockUser, but clears the block flag; with both statuses at 0, the re-render
     * shows the add button and no follower buttons.
     */
    private void unBlockUser(String atParam) {
        String mineUserId = HootUtils.getUser(this).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null)
            return;
        HootUtils.enableDisableView(imgBlockUser, false);
        unblockUserCall = HootController.getInstance().getHootrAuthorisedService().unBlockFollowerUser(mineUserId, atParam);
        unblockUserCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1":
                            userProfile.setIsFollowers(0);
                            userProfile.setIsHootrs(0);
                            userProfile.setIs_UserBlock(false);
                            isDataChanged = true;
                            showUserProfileData(userProfile);
                            break;
                        case "2":
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;
                        case "3":
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;
                        case "5":
                            HootUtils.backToLogin(OtherUserProfileActivity.this);
                            break;
                        default:
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;

                    }
                } else if (response.code() == HootConstants.UNAUTHORISED) {
                    HootLogout.logoutUser(OtherUserProfileActivity.this);
                } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                    HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                } else {
                    if (response.body() != null) {
                        HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                    } else
                        HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
                HootUtils.enableDisableView(imgBlockUser, true);
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(imgBlockUser, true);
            }
        });
    }

    /**
     * The button was disabled by the caller, and every path through this method and its callbacks
     * enables it again. On success, the requeststatus string becomes the new isHootrs; for example
     * "1" shows the pending button. A value that isn't a number throws NumberFormatException,
     * which the catch below logs.
     */
    private void addFriendAsHootr(String atParam, final View view) { //view is passed just to disable multiple click action on the particular view
        String mineUserId = HootUtils.getUser(this).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            HootUtils.enableDisableView(view, true);
            return;
        }
        addFriendResponseCall = HootController.getInstance().getHootrAuthorisedService().AddFriendAsHootr
                (atParam, mineUserId, false, "2");
        addFriendResponseCall.enqueue(new Callback<AddFriendResponse>() {
            @Override
            public void onResponse(Call<AddFriendResponse> call, Response<AddFriendResponse> response) {
                HootUtils.enableDisableView(view, true);
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        switch (status == null ? "" : status) {
                            case "1":
                                String requeststatus = response.body().getRequeststatus();
                                userProfile.setIsHootrs(Integer.parseInt(requeststatus));
                                if (!isMineUser)
                                    bindAcceptDeclineOption(userProfile.getIsHootrs(), userProfile.getIsFollowers());
                                showUserProfileData(userProfile);
                                isDataChanged = true;
                                break;
                            case "2":
                                HootUtils.showToast(OtherUserProfileActivity.this, message);
                                break;
                            case "3":
                                HootUtils.showToast(OtherUserProfileActivity.this, message);
                                break;
                            case "5":
                                HootUtils.backToLogin(OtherUserProfileActivity.this);
                                break;
                            default:
                                HootUtils.showToast(OtherUserProfileActivity.this, message);
                                break;
                        }
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(OtherUserProfileActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        if (response.body() != null) {
                            HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                        } else
                            HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AddFriendResponse> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
                HootUtils.enableDisableView(view, true);

            }
        });
    }

    /**
     * On success, isFollowers becomes 2, which hides accept and decline and shows block.
     */
    private void acceptFollowerRequest(String atParam) {
        String mineUserId = HootUtils.getUser(this).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null)
            return;
        acceptRequestCall = HootController.getInstance().getHootrAuthorisedService().AcceptFriendRequest(atParam, mineUserId);
        acceptRequestCall.enqueue(new Callback<AcceptRejectResponse>() {
            @Override
            public void onResponse(Call<AcceptRejectResponse> call, Response<AcceptRejectResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1":
                            userProfile.setIsFollowers(2);
                            isDataChanged = true;
                            if (!isMineUser)
                                bindAcceptDeclineOption(userProfile.getIsHootrs(), userProfile.getIsFollowers());
                            showUserProfileData(userProfile);
                            break;
                        case "2":
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;
                        case "3":
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;
                        case "5":
                            HootUtils.backToLogin(OtherUserProfileActivity.this);
                            break;
                        default:
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;

                    }
                } else if (response.code() == HootConstants.UNAUTHORISED) {
                    HootLogout.logoutUser(OtherUserProfileActivity.this);
                } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                    HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                } else {
                    if (response.body() != null) {
                        HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                    } else
                        HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
                // Enables the accept button again whatever the reply was.
                imgAcceptAsFollower.setEnabled(true);
            }

            @Override
            public void onFailure(Call<AcceptRejectResponse> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
                imgAcceptAsFollower.setEnabled(true);
            }
        });
    }

    private void removeFriendsFromHootr(String atParam, final boolean isHootr) { //if friend as hootr is false(ie friend as follower) that time atParam will be now current user not the friend which is intended to remove
        String mineUserId = HootUtils.getUser(this).getData().get_Id();
        if (HootController.getInstance().getHootrAuthorisedService() == null)
            return;
        // The id order flips with the flag: true passes (viewed user, viewer) and false passes
        // (viewer, viewed user).
        if (isHootr)
            removeFrndCall = HootController.getInstance().getHootrAuthorisedService().RemoveFriendFromHootr(atParam, mineUserId, false);
        else
            removeFrndCall = HootController.getInstance().getHootrAuthorisedService().RemoveFriendFromHootr(mineUserId, atParam, false);
        removeFrndCall.enqueue(new Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();
                    switch (status == null ? "" : status) {
                        case "1":
                            // Withdrawing a friend request or friendship resets isHootrs to 0, so
                            // the add button comes back; declining resets isFollowers to 0, hiding
                            // the follower buttons.
                            if (isHootr) {
                                userProfile.setIsHootrs(0);
                                if (!isMineUser)
                                    bindAcceptDeclineOption(userProfile.getIsHootrs(), userProfile.getIsFollowers());
                            } else {
                                userProfile.setIsFollowers(0);
                                if (!isMineUser)
                                    bindAcceptDeclineOption(userProfile.getIsHootrs(), userProfile.getIsFollowers());
                            }
                            showUserProfileData(userProfile);
                            isDataChanged = true;
                            break;
                        case "2":
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;
                        case "3":
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;
                        case "5":
                            HootUtils.backToLogin(OtherUserProfileActivity.this);
                            break;
                        default:
                            HootUtils.showToast(OtherUserProfileActivity.this, message);
                            break;
                    }
                    // The buttons are enabled again after any successful HTTP reply and in
                    // onFailure; the HTTP error branches below leave them as they are.
                    imgRemoveAsHooter.setEnabled(true);
                    imgPendingAsHooter.setEnabled(true);
                } else if (response.code() == HootConstants.UNAUTHORISED) {
                    HootLogout.logoutUser(OtherUserProfileActivity.this);
                } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                    HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                    HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                } else {
                    if (response.body() != null) {
                        HootUtils.showToast(OtherUserProfileActivity.this, response.message());
                    } else
                        HootUtils.showToast(OtherUserProfileActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HLog.d(TAG, "Error while checking email");
                imgRemoveAsHooter.setEnabled(true);
                imgPendingAsHooter.setEnabled(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        HootUtils.overridePendingTransitionExit(this);
    }

    /**
     * Keeps the player for the volume toggle, starts muted unless sound is selected, loops the
     * cover, and hides the spinner.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        HLog.d(TAG, "OnPrepared");
        this.mMediaPlayer = mediaPlayer;
        if (!imgVolume.isSelected())
            mediaPlayer.setVolume(0, 0);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        videoProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        HLog.d(TAG, "onCompletion");
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion; the spinner is hidden so it doesn't spin forever.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoProgressBar.setVisibility(View.GONE);
        return true;
    }

    /**
     * Buffering start and end toggle the spinner and count as handled; all other info codes return
     * false.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        HLog.d(TAG, "onInfo" + what);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            HLog.d(TAG, "MEDIA_INFO_BUFFERING_END" + what);
            videoProgressBar.setVisibility(View.GONE);
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            HLog.d(TAG, "MEDIA_INFO_BUFFERING_START" + what);
            videoProgressBar.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Forwards paging to the selected tab's fragment; a position outside 0 to 2, such as -1 when
     * no tab is selected, falls back to the hoots fragment.
     */
    @Override
    public void onBottomReached() {
        int currentFragment = profile_tabs.getSelectedTabPosition();
        HLog.d(TAG, "onBottomReached: current item " + currentFragment);
        switch (currentFragment) {
            case 0:
                if (hootsFragment != null)
                    hootsFragment.loadMore();
                break;
            case 1:
                if (friendsFragment != null)
                    friendsFragment.loadMore();
                break;
            case 2:
                if (followerFragment != null)
                    followerFragment.loadMore();
                break;
            default:
                if (hootsFragment != null)
                    hootsFragment.loadMore();
                break;
        }
    }


    /**
     * Progress is logged on each update; once percentsAvailable is 100 and the cache file path no
     * longer contains ".download", the listener unregisters itself, and otherwise onDestroy
     * removes it.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        HLog.d(TAG, "onCacheAvailable: percentAvailable : " + percentsAvailable + " %");
        if (percentsAvailable == 100 && !cacheFile.getPath().contains(".download")) {
            HLog.d(TAG, "onCacheAvailable: compete");
            proxyCacheServer.unregisterCacheListener(this);
        }
    }

}
