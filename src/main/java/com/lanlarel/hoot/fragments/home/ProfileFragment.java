/*
 * Shows the signed-in user's profile: a letter or photo avatar, a cover that is either an image or
 * a looping, initially muted video streamed through a local proxy cache, the full name and user
 * name, and three tabs for My Hoots, Friends and Followers. Each tab is backed by a child
 * fragment; all three are added to one container frame, and selecting a tab shows one child and
 * hides the others. The session copy of the user is rendered first, then the account is fetched
 * from the server, saved back into the session and rendered again. Reaching the bottom of the
 * scroll view asks the selected child for its next page, and pull-to-refresh reloads both the
 * profile and the selected tab's first page. Child fragments report count changes back through
 * onUpdateProfileTabsCount, and EventBus events are received from onStart until onDestroy.
 */
package com.lanlarel.hoot.fragments.home;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.EditProfileActivity;
import com.lanlarel.hoot.activities.VideoFullScreenActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.profile.ProfileFollowersFragment;
import com.lanlarel.hoot.fragments.profile.ProfileFriendsFragment;
import com.lanlarel.hoot.fragments.profile.ProfileMyHootsFragment;
import com.lanlarel.hoot.interfaces.IOnFragmentFocusChange;
import com.lanlarel.hoot.interfaces.IOnUpdateProfileTabsCount;
import com.lanlarel.hoot.models.events.ResetHeightEvent;
import com.lanlarel.hoot.models.events.ScrollListToTopEvent;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.ui.InteractiveScrollView;
import com.lanlarel.hoot.ui.videoview.CenterCropVideoView;
import com.lanlarel.hoot.utils.HLog;
import com.lanlarel.hoot.utils.ImageUtils;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.letterdrawable.ColorGenerator;
import com.lanlarel.hoot.utils.letterdrawable.TextDrawable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is itself the listener for video playback, tab selection, clicks, cache progress,
 * focus changes and tab counts, so every callback shares the fields below.
 */
public class ProfileFragment extends Fragment implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, TabLayout.OnTabSelectedListener, View.OnClickListener, CacheListener, IOnFragmentFocusChange, IOnUpdateProfileTabsCount {

    /**
     * Points at this fragment once onCreateView has run and is null before that. It is public so a
     * holder of the fragment can pass focus changes in through the interface.
     */
    public IOnFragmentFocusChange iOnFragmentFocusChange;
    /**
     * Made visible whenever a next page is requested from the bottom-reached listener; nothing in
     * this class hides it again.
     */
    public ProgressBar bottomProgressBar;
    /**
     * Captured in onPrepared and used only by the volume toggle, so it stays null until the cover
     * video has been prepared once.
     */
    MediaPlayer mMediaPlayer;
    public InteractiveScrollView scrollview;
    public SwipeRefreshLayout swipeRefreshLayout;
    private String TAG = ProfileFragment.class.getSimpleName();
    private SimpleDraweeView img_user_profile, img_user_cover;
    private TextView tvName, tvUsername;
    private CenterCropVideoView emVideoView;
    private ImageView imgPlay, imgVolume;
    private RelativeLayout coverVideoLL;
    /**
     * Kept so that onDetach can cancel the account request if it is still in flight.
     */
    private Call<RegisterUserResponse> profileUserDataCall;
    /**
     * Assigned only when a video cover is shown, so it can still be null in onDestroy and
     * onCacheAvailable's caller paths.
     */
    private HttpProxyCacheServer proxyCacheServer;
    /**
     * Holds the raw URL for a video cover, the decoded URL for an image cover, and an empty string
     * when there is no cover; an empty value makes both cover click handlers do nothing.
     */
    private String profileCover = "";
    private ProgressBar videoProgressBar;
    public TabLayout profile_tabs;
    /**
     * tab_count, tabTitle and tabView are sized 3 in onCreateView and indexed by tab position 0 to
     * 2, the same order in which the tabs are added.
     */
    public TextView[] tab_count;
    private TextView[] tabTitle;
    private View[] tabView;
    View view;

    /**
     * These three are built when the fragment object is constructed. After a state restore they
     * are replaced with the instances the child fragment manager re-created, because the freshly
     * built ones are never attached.
     */
    public ProfileMyHootsFragment profileMyHootsFragment = ProfileMyHootsFragment.newInstance();
    private ProfileFriendsFragment profileFriendsFragment = ProfileFriendsFragment.newInstance();
    private ProfileFollowersFragment profileFollowersFragment = ProfileFollowersFragment.newInstance();
    /**
     * Written by the runnable posted from onTabSelected and read by the bottom-reached listener.
     * It starts at 0 because My Hoots is the child shown first.
     */
    private int tabSelectedPosition = 0;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = DataBindingUtil.inflate(inflater, R.layout.content_profile, container, false).getRoot();

        scrollview = view.findViewById(R.id.scrollview);
        bottomProgressBar = view.findViewById(R.id.bottomProgressBar);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        profile_tabs = view.findViewById(R.id.profile_tabs);
        videoProgressBar = view.findViewById(R.id.videoProgress);
        img_user_profile = view.findViewById(R.id.img_user_profile);
        img_user_cover = view.findViewById(R.id.img_user_cover);
        tvName = view.findViewById(R.id.tvName);
        tvUsername = view.findViewById(R.id.tvUsername);
        ImageView img_edit = view.findViewById(R.id.img_edit);
        emVideoView = view.findViewById(R.id.video_view);
        coverVideoLL = view.findViewById(R.id.coverVideoLL);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgVolume = view.findViewById(R.id.imgVolume);

        // The play button starts hidden; nothing in this class makes it visible again.
        imgPlay.setVisibility(View.GONE);

        img_edit.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        emVideoView.setOnPreparedListener(this);
        emVideoView.setOnInfoListener(this);
        emVideoView.setOnCompletionListener(this);
        emVideoView.setOnErrorListener(this);
        coverVideoLL.setOnClickListener(this);
        img_user_profile.setOnClickListener(this);
        imgVolume.setOnClickListener(this);
        img_user_cover.setOnClickListener(this);

        // From here on the focus interface refers to this same fragment.
        iOnFragmentFocusChange = this;

        // On a fresh start each child is added to the same container frame, tagged with its class
        // simple name. The restore branch looks the children up by those same tags, so the tags
        // must not change.
        if (savedInstanceState == null) {

            if (!profileFollowersFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().add(R.id.profile_container_frame, profileFollowersFragment, ProfileFollowersFragment.class.getSimpleName()).commit();
            }
            if (!profileFriendsFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().add(R.id.profile_container_frame, profileFriendsFragment, ProfileFriendsFragment.class.getSimpleName()).commit();
            }
            if (!profileMyHootsFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().add(R.id.profile_container_frame, profileMyHootsFragment, ProfileMyHootsFragment.class.getSimpleName()).commit();
            }
        } else {
            // After recreation the fragment manager has already re-created the children. Without
            // swapping them in, later calls such as getMyHoots would go to unattached instances.
            Fragment restored = getChildFragmentManager().findFragmentByTag(ProfileMyHootsFragment.class.getSimpleName());
            if (restored instanceof ProfileMyHootsFragment) {
                profileMyHootsFragment = (ProfileMyHootsFragment) restored;
            }
            restored = getChildFragmentManager().findFragmentByTag(ProfileFriendsFragment.class.getSimpleName());
            if (restored instanceof ProfileFriendsFragment) {
                profileFriendsFragment = (ProfileFriendsFragment) restored;
            }
            restored = getChildFragmentManager().findFragmentByTag(ProfileFollowersFragment.class.getSimpleName());
            if (restored instanceof ProfileFollowersFragment) {
                profileFollowersFragment = (ProfileFollowersFragment) restored;
            }
        }

        // My Hoots is shown and the other two are hidden, which matches tab 0 being the first tab
        // added below.
        getChildFragmentManager().beginTransaction()
                .show(profileMyHootsFragment)
                .hide(profileFriendsFragment)
                .hide(profileFollowersFragment)
                .commit();

        tabView = new View[3];
        tabTitle = new TextView[3];
        tab_count = new TextView[3];
        // The order of these three addTab calls fixes positions 0, 1 and 2, which every switch in
        // this class relies on.
        profile_tabs.addTab(profile_tabs.newTab().setCustomView(tabView(0, getString(R.string.my_hoots))).setIcon(null));
        profile_tabs.addTab(profile_tabs.newTab().setCustomView(tabView(1, getString(R.string.my_friends))).setIcon(null));
        profile_tabs.addTab(profile_tabs.newTab().setCustomView(tabView(2, getString(R.string.followers))).setIcon(null));

        // Each child gets this fragment as its count callback, so its changes end up in tab_count
        // through onUpdateProfileTabsCount.
        profileMyHootsFragment.setOnUpdateProfileTabsCount(this);
        profileFollowersFragment.setOnUpdateProfileTabsCount(this);
        profileFriendsFragment.setOnUpdateProfileTabsCount(this);

        HootUtils.changeTabsFont(profile_tabs);

        profile_tabs.addOnTabSelectedListener(this);

        // Renders the session copy of the user straight away, before the network response from
        // getUserData arrives.
        showUserProfileInfo();

        setupPullToRefresh();

        // Only the selected tab is paged. The child must report isLoadMore and the network must be
        // available; its page counter is then incremented before the request, so a child on page 1
        // asks for page 2.
        scrollview.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                HLog.i(TAG, "onBottomReached: ");
                switch (tabSelectedPosition) {
                    case 0:
                        HLog.i(TAG, "onRefresh: 0");
                        if (profileMyHootsFragment.isLoadMore && HootUtils.isNetworkAvailable(getActivity())) {
                            profileMyHootsFragment.pageno = profileMyHootsFragment.pageno + 1;
                            profileMyHootsFragment.getMyHoots("", false, false);
                            bottomProgressBar.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        HLog.i(TAG, "onRefresh: 1");
                        if (profileFriendsFragment.isLoadMore && HootUtils.isNetworkAvailable(getActivity())) {
                            profileFriendsFragment.page = profileFriendsFragment.page + 1;
                            profileFriendsFragment.getMyHooterList(false, false, false);
                            HLog.d(TAG, "<<loadmore scroll");
                            bottomProgressBar.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        HLog.i(TAG, "onRefresh: 2");
                        if (profileFollowersFragment.isLoadMore && HootUtils.isNetworkAvailable(getActivity())) {
                            profileFollowersFragment.page = profileFollowersFragment.page + 1;
                            profileFollowersFragment.getMyFollowersList(false, false, false);
                            bottomProgressBar.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        // getUserData refreshes the header asynchronously; its response re-renders through
        // showUserData.
        getUserData();
        // Deferred to the next main-loop pass: the children added above get their views only
        // after this fragment's own view is created, and My Hoots loads into its views.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                checkCurrentVisibleFragment();
            }
        });
        return view;
    }

    /**
     * Inflates one custom tab view, stores it and its title and count views at the given position,
     * and colours both texts from a selector so they follow the tab's selected state.
     */
    private View tabView(int position, String title) {
        tabView[position] = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.custom_profile_tab, null, false).getRoot();

        tab_count[position] = (TextView) tabView[position].findViewById(R.id.tab_count);
        tabTitle[position] = (TextView) tabView[position].findViewById(R.id.tab_title);
        tabTitle[position].setText(title);
        tabTitle[position].setTextColor(AppCompatResources.getColorStateList(getActivity(), R.color.profile_tab_selector));
        tab_count[position].setTextColor(AppCompatResources.getColorStateList(getActivity(), R.color.profile_tab_selector));
        return tabView[position];
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Wires pull-to-refresh to reload the profile and the current tab. The spinner is stopped
     * right after the requests are started, not when their responses come back.
     */
    private void setupPullToRefresh() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When offline the spinner is stopped and the screen keeps what it already shows.
                if (!HootUtils.isNetworkAvailable(getActivity())) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Hides the cover video; showUserData makes it visible again if the refreshed
                // profile still has a video cover.
                coverVideoLL.setVisibility(View.GONE);
                emVideoView.setVisibility(View.GONE);
                getUserData();
                checkCurrentVisibleFragment();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // The switch runs in a posted runnable, so tabSelectedPosition and the fragment
        // transactions change after this callback has returned.
        HootUtils.hideSoftKeyboard(getActivity(), getView());


        new Handler().post(new Runnable() {
            @Override
            public void run() {
                switch (tab.getPosition()) {
                    case 0:
                        tabSelectedPosition = 0;
                        // A child missing from the manager under its tag is added; otherwise it is
                        // shown and the other two are hidden.
                        if (getChildFragmentManager().findFragmentByTag(ProfileMyHootsFragment.class.getSimpleName()) == null) {
                            if (!profileMyHootsFragment.isAdded()) {
                                getChildFragmentManager().beginTransaction()
                                        .add(R.id.profile_container_frame, profileMyHootsFragment, ProfileMyHootsFragment.class.getSimpleName()).commit();
                            }
                        } else {
                            getChildFragmentManager().beginTransaction().show(profileMyHootsFragment).hide(profileFriendsFragment).hide(profileFollowersFragment).commit();
                        }
                        // Every selection resets the child to its first page and reloads it when
                        // the network is available.
                        if (HootUtils.isNetworkAvailable(getActivity())) {
                            profileMyHootsFragment.pageno = 1;
                            profileMyHootsFragment.getMyHoots("", true, false);
                        }
                        break;
                    case 1:
                        tabSelectedPosition = 1;
                        if (getChildFragmentManager().findFragmentByTag(ProfileFriendsFragment.class.getSimpleName()) == null) {
                            if (!profileFriendsFragment.isAdded()) {
                                getChildFragmentManager().beginTransaction()
                                        .add(R.id.profile_container_frame, profileFriendsFragment, ProfileFriendsFragment.class.getSimpleName()).commit();
                            }
                        } else {
                            getChildFragmentManager().beginTransaction().show(profileFriendsFragment).hide(profileMyHootsFragment).hide(profileFollowersFragment).commit();
                        }
                        if (HootUtils.isNetworkAvailable(getActivity())) {
                            profileFriendsFragment.page = 1;
                            profileFriendsFragment.getMyHooterList(true, false, true);
                        }
                        break;
                    case 2:
                        tabSelectedPosition = 2;
                        if (getChildFragmentManager().findFragmentByTag(ProfileFollowersFragment.class.getSimpleName()) == null) {
                            if (!profileFollowersFragment.isAdded()) {
                                getChildFragmentManager().beginTransaction()
                                        .add(R.id.profile_container_frame, profileFollowersFragment, ProfileFollowersFragment.class.getSimpleName()).commit();
                            }
                        } else {
                            getChildFragmentManager().beginTransaction().show(profileFollowersFragment).hide(profileFriendsFragment).hide(profileMyHootsFragment).commit();
                        }
                        if (HootUtils.isNetworkAvailable(getActivity())) {
                            profileFollowersFragment.page = 1;
                            profileFollowersFragment.getMyFollowersList(true, false, true);
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Asks subscribers to scroll to the top. This fragment's own OnScrollListToTopEvent
        // ignores this event because its position is null.
        EventBus.getDefault().post(new ScrollListToTopEvent(null, true));
    }


    /**
     * Scrolls the profile scroll view to the vertical offset carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToFirstChild(ScrollToFirstChild event) {
        HLog.d(TAG, "scroll position: " + event.getScrollPos());
        scrollview.scrollTo(0, event.getScrollPos());
    }


    /**
     * EventBus event carrying a vertical offset that scrollToFirstChild passes to scrollTo.
     */
    public static class ScrollToFirstChild {

        int scrollPos = 0;

        public ScrollToFirstChild(int scrollPos) {
            this.scrollPos = scrollPos;
        }

        /**
         * Private, but still reachable from the outer class because this is a nested class.
         */
        private int getScrollPos() {
            return scrollPos;
        }
    }

    /**
     * Show Login user Details
     */
    private void showUserProfileInfo() {

        // Reads the user saved in the session; when the session has no data object, the header is
        // left unchanged.
        RegisterUserResponse.DataBean userDetails = HootUtils.getUser(getActivity()).getData();

        if (userDetails != null) {
            showUserData(userDetails);
        }
    }

    /**
     * Display Profile data
     *
     * @param userDetails
     */
    public void showUserData(RegisterUserResponse.DataBean userDetails) {

        if (userDetails != null) {

            // The avatar fallback is the upper-cased first character of the user name, coloured by
            // ColorGenerator from the whole user name; it is used both as the placeholder and as
            // the fallback image.
            TextDrawable drawable = HootUtils.getTexDrawableBuilder().build(userDetails.getUser_name().substring(0, 1).toUpperCase(), ColorGenerator.MATERIAL.getColor(userDetails.getUser_name()));
            // The stored picture URL is encoded and is decoded before loading. A missing value, or
            // one that decodes to empty, shows only the letter drawable.
            if (!HootUtils.isNullOrEmpty(userDetails.getProfile_pic())) {
                String ProfileImage = HootUtils.decodeString(userDetails.getProfile_pic());
                if (!HootUtils.isNullOrEmpty(ProfileImage)) {
                    ImageUtils.setResizeImageController(getResources().getDimension(R.dimen._70sdp), getResources().getDimension(R.dimen._70sdp), ProfileImage, img_user_profile, drawable);
                } else {
                    ImageUtils.setPlaceHolderDrawable(drawable, img_user_profile);
                }
            } else {
                ImageUtils.setPlaceHolderDrawable(drawable, img_user_profile);
            }

            // Pauses any playing cover before the cover source is replaced.
            if (emVideoView.isPlaying()) {
                emVideoView.pause();
            }

            if (!HootUtils.isNullOrEmpty(userDetails.getProfile_cover())) {
                // Video covers play through the proxy cache URL. When the video is not yet cached
                // and the device is online, this fragment is registered for cache progress so that
                // onCacheAvailable can unregister it at 100 percent. profileCover keeps the raw
                // URL here; it is not decoded as in the image branch.
                if (userDetails.getProfile_cover_type().equalsIgnoreCase("video")) {
                    proxyCacheServer = HootController.getInstance().getProxy();
                    profileCover = userDetails.getProfile_cover();
                    try {
                        Uri uriString = Uri.parse(proxyCacheServer.getProxyUrl(profileCover));
                        if (proxyCacheServer.isCached(profileCover)) {
                            HLog.d(TAG, "Video is in cache" + uriString);
                        } else if (HootUtils.isNetworkAvailable(getActivity())) {
                            proxyCacheServer.registerCacheListener(ProfileFragment.this, profileCover);
                        }
                        emVideoView.setVideoURI(uriString);
                        emVideoView.setVisibility(View.VISIBLE);
                        coverVideoLL.setVisibility(View.VISIBLE);
                        img_user_cover.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Image covers are decoded and loaded at device width by app_bar_height.
                    profileCover = HootUtils.decodeString(userDetails.getProfile_cover());
                    ImageUtils.setResizeImageController(HootUtils.getDeviceWidth(getActivity()), getResources().getDimension(R.dimen.app_bar_height),
                            profileCover, img_user_cover);
                    coverVideoLL.setVisibility(View.GONE);
                    img_user_cover.setVisibility(View.VISIBLE);
                }
            } else {
                // With no cover, profileCover is cleared so that tapping the placeholder opens
                // nothing.
                profileCover = "";
                coverVideoLL.setVisibility(View.GONE);
                img_user_cover.setVisibility(View.VISIBLE);
                ImageUtils.setProfileCoverPlaceHolderImage(R.drawable.placeholder, img_user_cover);
            }

            tvName.setText(HootUtils.isNullOrEmptyString(userDetails.getFull_name()));
            tvUsername.setText(HootUtils.isNullOrEmptyString(userDetails.getUser_name()));
            // These are absolute counts, so they go through the non-delta branch of
            // onUpdateProfileTabsCount.
            onUpdateProfileTabsCount(0, String.valueOf(userDetails.getHootCount()));
            onUpdateProfileTabsCount(1, String.valueOf(userDetails.getFriendCount()));
            onUpdateProfileTabsCount(2, String.valueOf(userDetails.getFollowerCount()));
        }
    }

    /**
     * Get User data
     */
    public void getUserData() {

        // Returns early only when an activity exists and reports no network; without an activity
        // the request still goes ahead.
        if (getActivity() != null) {
            if (!HootUtils.isNetworkAvailable(getActivity())) {
                return;
            }
        }

        // The account id comes from the session user; a null id ends the refresh without a
        // request.
        final String userId = HootUtils.getUser(getActivity()).getData().get_Id();

        if (userId == null) {
            return;
        }

        HootController controller = HootController.getInstance();

        if (controller == null) {
            return;
        }

        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }

        // Kept in a field so onDetach can cancel it.
        profileUserDataCall = controller.getHootrAuthorisedService().GetAccount(userId);

        profileUserDataCall.enqueue(new Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {

                try {
                    if (response.isSuccessful() && response.body() != null) {

                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        // A null status is mapped to an empty string because switching on a null
                        // String throws; it then falls to the default toast.
                        switch (status == null ? "" : status) {
                            // Status "1" saves the whole response into the session before
                            // rendering, so later reads of the session user in click handlers and
                            // onFocusChange see the fresh data.
                            case "1":
                                RegisterUserResponse.DataBean userDetails = response.body().getData();
                                if (userDetails != null) {
                                    SessionManager.getInstance(getActivity()).saveUser(response.body());
                                    showUserData(userDetails);
                                }
                                break;
                            case "2":
                                if (getActivity() != null) {
                                    HootUtils.showToast(getActivity(), message);
                                }
                                break;
                            case "3":
                                if (getActivity() != null) {
                                    HootUtils.showToast(getActivity(), message);
                                }
                                break;
                            // Status "5" sends the user back to the login screen.
                            case "5":
                                /* Logout */
                                if (getActivity() != null) {
                                    HootUtils.backToLogin(getActivity());
                                }
                                break;
                            default:
                                if (getActivity() != null) {
                                    HootUtils.showToast(getActivity(), message);
                                }
                                break;
                        }
                    } else {
                        // Non-successful HTTP responses are matched against codes defined in
                        // HootConstants. Any other code shows the body's message if there is a
                        // body, or a generic failure message if not.
                        if (response.code() == HootConstants.UNAUTHORISED) {
                            if (getActivity() != null) {
                                HootLogout.logoutUser(getActivity());
                            }
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), response.message());
                            }
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        } else {
                            if (getActivity() != null) {
                                if (response.body() != null)
                                    HootUtils.showToast(getActivity(), response.body().getMessage());
                                else
                                    HootUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
            }
        });
    }

    /**
     * Show tutorial case on my hoots list
     */
    public void showTutorialOnMyHootsList() {

        // Does nothing before the view exists, and does nothing unless the My Hoots tab is
        // selected.
        if (profile_tabs == null) return;

        if (profile_tabs.getSelectedTabPosition() == 0) {
            try {
                profileMyHootsFragment.showTutorialCase();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    public void setProfileHootTab() {

        // Switches to My Hoots by running the tab-selected logic for tab 0 directly. The
        // TabLayout's selected tab does not change, so the strip's child views are marked by hand:
        // the view at the old selected position is cleared, the first one is marked, and the
        // indicator is moved to 0. Any exception, including a failed cast, is printed.
        if (profile_tabs == null) return;

        int selectedTabPosition = profile_tabs.getSelectedTabPosition();
        HLog.d(TAG, "setProfileHootTab: " + selectedTabPosition);
        if (selectedTabPosition != 0) {
            try {
                onTabSelected(profile_tabs.getTabAt(0));
                LinearLayout vg = (LinearLayout) profile_tabs.getChildAt(0);
                vg.getChildAt(profile_tabs.getSelectedTabPosition()).setSelected(false);
                vg.getChildAt(0).setSelected(true);
                profile_tabs.setScrollPosition(0, 0, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Check tab visible ProfileMyHootsFragment/ProfileFriendsFragment/ProfileFollowersFragment
     */
    public void checkCurrentVisibleFragment() {

        // Reloads the first page of whichever tab is selected. It runs after view creation, on
        // pull-to-refresh and for request code 2001; with no selected tab (position -1) nothing
        // loads.
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            return;
        }

        if (profile_tabs == null) return;
        int selectedTabPosition = profile_tabs.getSelectedTabPosition();
        HLog.d(TAG, "checkCurrentVisibleFragment: " + selectedTabPosition);

        try {
            if (selectedTabPosition == 0) {
                HLog.d(TAG, "ProfileMyHootsFragment is active");
                profileMyHootsFragment.pageno = 1;
                profileMyHootsFragment.getMyHoots("", true, false);
            }

            if (selectedTabPosition == 1) {
                HLog.d(TAG, "ProfileFriendsFragment is active");
                profileFriendsFragment.page = 1;
                profileFriendsFragment.getMyHooterList(true, false, true);
            }

            if (selectedTabPosition == 2) {
                HLog.d(TAG, "ProfileFollowersFragment is active");
                profileFollowersFragment.page = 1;
                profileFollowersFragment.getMyFollowersList(true, false, true);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch routes on the clicked view's id. The edit and viewer branches use
        // disableDoubleClick on the tapped view.
        switch (v.getId()) {
            case R.id.img_edit:
                HootUtils.disableDoubleClick(v);
                openEditProfile();
                break;
            case R.id.imgPlay:
                if (emVideoView.isPlaying()) {
                    imgPlay.setImageResource(R.drawable.pause_hoot);
                    emVideoView.pause();
                } else {
                    imgPlay.setImageResource(R.drawable.play_hoot);
                    emVideoView.start();
                }
                break;
            case R.id.coverVideoLL:
                HootUtils.disableDoubleClick(v);
                // Opens the full-screen viewer with profileCover and the cover type taken from the
                // session user. When profileCover is empty nothing opens.
                if (!HootUtils.isNullOrEmpty(profileCover)) {
                    String viewType = HootUtils.getUser(getActivity()).getData().getProfile_cover_type();
                    Intent intent = new Intent(getActivity(), VideoFullScreenActivity.class);
                    intent.putExtra("videoImageURL", profileCover);
                    intent.putExtra("viewType", viewType);
                    intent.putExtra("fullName", HootUtils.getUser(getActivity()).getData().getFull_name());
                    intent.putExtra("username", HootUtils.getUser(getActivity()).getData().getUser_name());
                    startActivity(intent);
                }
                break;
            case R.id.imgVolume:
                // A selected volume button means sound is on. For example, right after onPrepared
                // the button is unselected and the video is muted; a tap sets volume 1 and selects
                // the button. The selection only flips if setVolume did not throw.
                float volume = 1;
                if (imgVolume.isSelected()) {
                    volume = 0;
                } else {
                    volume = 1;
                }
                try {
                    if (mMediaPlayer != null) mMediaPlayer.setVolume(volume, volume);
                    imgVolume.setSelected(!imgVolume.isSelected());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_user_cover:
                HootUtils.disableDoubleClick(v);
                // Image covers open in the same viewer with the view type fixed to image.
                if (!HootUtils.isNullOrEmpty(profileCover)) {
                    Intent intent = new Intent(getActivity(), VideoFullScreenActivity.class);
                    intent.putExtra("videoImageURL", profileCover);
                    intent.putExtra("viewType", "image");
                    intent.putExtra("fullName", HootUtils.getUser(getActivity()).getData().getFull_name());
                    intent.putExtra("username", HootUtils.getUser(getActivity()).getData().getUser_name());
                    startActivity(intent);
                }
                break;
            case R.id.img_user_profile:
                HootUtils.disableDoubleClick(v);
                // The picture URL is passed exactly as stored in the session, without the decoding
                // that showUserData applies.
                String imageURL = HootUtils.getUser(getActivity()).getData().getProfile_pic();
                String fullName = HootUtils.getUser(getActivity()).getData().getFull_name();
                if (!HootUtils.isNullOrEmpty(imageURL)) {
                    Intent intent = new Intent(getActivity(), VideoFullScreenActivity.class);
                    intent.putExtra("videoImageURL", imageURL);
                    intent.putExtra("viewType", "image");
                    intent.putExtra("fullName", fullName);
                    intent.putExtra("username", HootUtils.getUser(getActivity()).getData().getUser_name());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Open edit profile screen
     */
    private void openEditProfile() {
        // The result is delivered to the host activity. REQUEST_CODE_UPDATE_PROFILE is matched in
        // onActivityResult below.
        Intent editIntent = new Intent(getActivity(), EditProfileActivity.class);
        getActivity().startActivityForResult(editIntent, HootConstants.REQUEST_CODE_UPDATE_PROFILE);
        // Applies the enter transition right after the edit screen is started.
        HootUtils.overridePendingTransitionEnter(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress dialog is hidden for every request code before it is dispatched.
        HootUtils.hideProgressDialog(getActivity());
        switch (requestCode) {
            case HootConstants.REQUEST_CODE_UPDATE_PROFILE:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful edit re-renders from the session copy of the user, not from the
                    // network.
                    showUserProfileInfo();
                }
                break;
            // Code 302 is forwarded unchanged to the My Hoots child.
            case 302:
                if (profileMyHootsFragment != null) {
                    profileMyHootsFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 2001:
                // Code 2001 reloads the selected tab's first page, but only when the network is
                // available.
                if (!HootUtils.isNetworkAvailable(getActivity())) {
                    return;
                }
                checkCurrentVisibleFragment();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onFocusChange(boolean isFocus) {
        // Only acts when the session user's cover type is video. Gaining focus re-points the video
        // at the proxy URL of profileCover and starts it if it is not already playing; losing
        // focus pauses it.
        if (emVideoView != null && HootUtils.getUser(getActivity()) != null && !HootUtils.isNullOrEmpty(HootUtils.getUser(getActivity()).getData().getProfile_cover_type())) {
            if (HootUtils.getUser(getActivity()).getData().getProfile_cover_type().equalsIgnoreCase("video")) {
                if (isFocus) {
                    if (!emVideoView.isPlaying()) {
                        emVideoView.setVideoPath(HootController.getInstance().getProxy().getProxyUrl(profileCover));
                        emVideoView.start();
                    }
                } else {
                    if (emVideoView.isPlaying()) {
                        emVideoView.pause();
                    }
                }
            }
        }
    }

    /**
     * Reset Hoot status Hoot_id/To_user/Status
     *
     * @param Hoot_id
     * @param To_user
     * @param Status
     */
    public void resetHootStatus(String Hoot_id, String To_user, String Status) {
        /* Check profile my hoots fragment is visible or not */
        try {
            // Both ids must be non-empty, and the fragment found for the container id must be a My
            // Hoots fragment, before the status is passed to the My Hoots child with a fourth
            // argument of "1".
            if (!HootUtils.isNullOrEmpty(Hoot_id) && !HootUtils.isNullOrEmpty(To_user)) {
                Fragment myHootfragment = getChildFragmentManager().findFragmentById(R.id.profile_container_frame);
                if (myHootfragment instanceof ProfileMyHootsFragment) {
                    HLog.d(TAG, "resetHootStatus ProfileMyHootsFragment is active");
                    profileMyHootsFragment.updateHootStatus(Hoot_id, To_user, Status, "1");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Keeps the player for the volume toggle and mutes it unless the volume button is
        // selected. The video then starts, loops, and the buffering spinner is hidden.
        mMediaPlayer = mp;
        if (!imgVolume.isSelected()) {
            mp.setVolume(0, 0);
        }
        mp.start();
        mp.setLooping(true);
        videoProgressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        HLog.d(TAG, "onInfo" + what);
        boolean handled = false;
        // Buffering start and end toggle the spinner and report the event as handled; all other
        // info codes return false.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            videoProgressBar.setVisibility(View.GONE);
            handled = true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            videoProgressBar.setVisibility(View.VISIBLE);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoProgressBar.setVisibility(View.GONE);
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called for it.
        return true;
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        HLog.d(TAG, "onCacheAvailable: percentAvailable : " + percentsAvailable + " %");
        // Progress is logged on every update. The listener is removed once the cache reports 100
        // percent and the file path no longer contains ".download".
        if (percentsAvailable == 100 && !file.getPath().contains(".download")) {
            HLog.d(TAG, "onCacheAvailable: compete");
            proxyCacheServer.unregisterCacheListener(this);
        }
    }

    @Override
    public void onDetach() {
        // Cancelling stops the account response from being rendered after detach; the cancelled
        // call reports through onFailure, which only logs.
        if (profileUserDataCall != null) {
            profileUserDataCall.cancel();
        }
        super.onDetach();
    }

    @Override
    public void onUpdateProfileTabsCount(int pos, String count) {
        // "-1" and "+1" are deltas applied to the number currently shown, floored at 0: a
        // displayed "5" with "-1" becomes "4", and a displayed "0" with "-1" computes -1 and shows
        // "0". Any other string is shown as it is, and an empty one shows "0". The delta path
        // needs the displayed text to parse as an int, and pos must be 0 to 2.
        if (count.equalsIgnoreCase("-1") || count.equalsIgnoreCase("+1")) {
            String countStr = tab_count[pos].getText().toString();
            int HootCount = Integer.parseInt(countStr);
            HLog.d(TAG, String.valueOf(HootCount));
            if (count.equalsIgnoreCase("-1")) {
                HootCount--;
            } else if (count.equalsIgnoreCase("+1")) {
                HootCount++;
            }
            if (HootCount < 0)
                tab_count[pos].setText("0");
            else
                tab_count[pos].setText(String.valueOf(HootCount));
        } else {
            if (!HootUtils.isNullOrEmpty(count))
                tab_count[pos].setText(count);
            else
                tab_count[pos].setText("0");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ResetScrollViewEvent(ResetHeightEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnScrollListToTopEvent(ScrollListToTopEvent event) {
        // Only events that ask to go to the top and carry position 2 scroll this view to its top.
        if (event.getGototop() != null && event.getGototop() && event.getPosition() != null && event.getPosition() == 2) {
            scrollview.fullScroll(View.FOCUS_UP);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice when onStart runs again. Registration
        // lasts until onDestroy, so events are still received while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment as a cache listener and EventBus subscriber. The proxy check
        // covers profiles that never showed a video cover.
        if (proxyCacheServer != null) {
            proxyCacheServer.unregisterCacheListener(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
