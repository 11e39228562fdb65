/*
 * Shows the signed-in user's followers inside a ProfileFragment tab, with a search box that
 * refetches the list from the server. onCreateView wires the views and borrows the parent's swipe
 * layout and bottom progress bar, then initListeners builds the adapter and starts the first load.
 * getMyFollowersList either replaces followersList or appends to it, updates the parent's tab
 * count, and uses hideAllLoaders to end every request. Search button, keyboard search action and
 * each focused edit all reset the page and replace the list; an EventBus AlertsEvent removes a
 * follower who was blocked.
 */
package com.lanlarel.hoot.fragments.profile;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.PendingFollowerRequestActivity;
import com.lanlarel.hoot.adapters.FollowersAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.HootBaseFragment;
import com.lanlarel.hoot.fragments.home.ProfileFragment;
import com.lanlarel.hoot.interfaces.IOnUpdateProfileTabsCount;
import com.lanlarel.hoot.models.events.AlertsEvent;
import com.lanlarel.hoot.models.services.response.MyFollowersResponse;
import com.lanlarel.hoot.ui.NoInitialSpaceFilter;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFollowersFragment extends HootBaseFragment implements TextWatcher, View.OnClickListener {

    /**
     * Built in initListeners over followersList; each change to the list is followed by a notify
     * call on this adapter.
     */
    public FollowersAdapter followersAdapter;
    public List<MyFollowersResponse.FollowersEntity> followersList = new ArrayList<>();
    /**
     * Reset to HootConstants.PAGE before each new search, so a query always starts from the first
     * page.
     */
    public int page = HootConstants.PAGE;
    public int pageSize = HootConstants.PAGE_SIZE;
    /**
     * Cleared at the start of each request and set true only when the server reports more
     * followers than the adapter holds.
     */
    public boolean isLoadMore;
    private RecyclerView recycler_myFollowers;
    private TextView pendingTV;
    private EditText inputSearch;
    private ImageButton imgBtnClearSearch;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeContainer;
    public ProgressBar bottomProgressBar;
    private String userid;
    private String TAG = ProfileFollowersFragment.class.getSimpleName();
    /**
     * The latest enqueued request; onFailure compares against it so only the newest call hides the
     * loaders.
     */
    private Call<MyFollowersResponse> myFollowersResponseCall;
    /**
     * Trimmed query sent to the server; an empty string asks for the unfiltered list.
     */
    private String strSearchFollowers = "";
    private TextView noFollowersView;
    /**
     * Forwarded to the adapter in initListeners, so it must be set before onCreateView runs for
     * the adapter to receive it.
     */
    private IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount;

    public static ProfileFollowersFragment newInstance() {
        ProfileFollowersFragment fragment = new ProfileFollowersFragment();
        return fragment;
    }

    /**
     * Call before the view is created; a later call updates this fragment but not the adapter
     * built in initListeners.
     */
    public void setOnUpdateProfileTabsCount(IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount) {
        this.iOnUpdateProfileTabsCount = iOnUpdateProfileTabsCount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = DataBindingUtil.inflate(inflater,
                R.layout.fragment_profile_followers, container, false).getRoot();

        // Read before initListeners because both the adapter and the follower request need the
        // user id.
        userid = HootUtils.getUser(getActivity()).getData().get_Id();

        // The list field outlives a destroyed view, so it is emptied before a new adapter is built
        // on it.
        followersList.clear();

        noFollowersView = view.findViewById(R.id.noHootrsView);
        recycler_myFollowers = view.findViewById(R.id.recycler_hooters);
        pendingTV = view.findViewById(R.id.pendingTV);
        inputSearch = view.findViewById(R.id.inputSearch);
        inputSearch.setFilters(new InputFilter[]{new NoInitialSpaceFilter()});
        imgBtnClearSearch = view.findViewById(R.id.imgBtnClearSearch);
        ImageButton imgBtnSearch = view.findViewById(R.id.imgBtnSearch);
        imgBtnClearSearch.setOnClickListener(this);
        imgBtnSearch.setOnClickListener(this);
        pendingTV.setOnClickListener(this);

        pendingTV.setVisibility(View.GONE);

        inputSearch.addTextChangedListener(this);

        // Casts the parent, so this fragment must be hosted inside a ProfileFragment; its swipe
        // layout and progress bar are reset by hideAllLoaders.
        swipeContainer = ((ProfileFragment) getParentFragment()).swipeRefreshLayout;
        bottomProgressBar = ((ProfileFragment) getParentFragment()).bottomProgressBar;

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default IME handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HootUtils.hideSoftKeyboard(getActivity(), inputSearch);
                    strSearchFollowers = inputSearch.getText().toString().trim();
                    // An empty or blank query on the search key does nothing, leaving the current
                    // list as it is.
                    if (!HootUtils.isNullOrEmpty(strSearchFollowers)) {
                        followersList.clear();
                        page = HootConstants.PAGE;
                        // Replaces the list for the new query and shows the loader only because
                        // the list was just emptied.
                        getMyFollowersList(false, true, true);
                    }
                    return true;
                }
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Turns off nested scrolling so the list moves with its enclosing layout, guarded to
            // API 21 and above.
            recycler_myFollowers.setNestedScrollingEnabled(false);
        }

        initListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times before onDestroy, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlertsEvent alertsEvent) {
        for (int i = 0; i < followersList.size(); i++) {
            if (followersList.get(i).get_Id().equalsIgnoreCase(alertsEvent.getMessage().get_Id())) {
                if (alertsEvent.getMessage().isIs_UserBlock()) {
                    followersList.remove(i);
                    followersAdapter.notifyItemRemoved(i);
                    iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(2, "-1");
                }
                break;
            }
        }
        showNoFollowersView();
    }

    /**
     * isClearSearch empties the search box and resets paging, isShowLoader shows the dialog only
     * when the list is empty, and isNeedToRefreshList replaces the list instead of appending. With
     * no network it shows the offline message and returns before any loader is shown.
     */
    public void getMyFollowersList(final boolean isClearSearch, boolean isShowLoader, final boolean isNeedToRefreshList) {

        if (!HootUtils.isNetworkAvailable(getActivity())) {
            recycler_myFollowers.setVisibility(View.GONE);
            noFollowersView.setVisibility(View.VISIBLE);
            noFollowersView.setText(getString(R.string.no_internet));
            noFollowersView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }

        if (userid == null) {
            return;
        }
        if (followersList != null && followersList.isEmpty() && isShowLoader) {
            showLoadingDialog();
        }

        isLoadMore = false;
        HootController mController = HootController.getInstance();
        if (mController == null) {
            return;
        }

        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }

        if (followersAdapter != null) {
            // Rows stay unclickable while the request runs; hideAllLoaders enables them again.
            followersAdapter.setClickable(false);
        }

        if (isClearSearch) {
            try {
                // Clearing the text fires afterTextChanged; if the box has focus, that starts its
                // own empty-query request, which the cancel step below then cancels before this
                // one is enqueued.
                inputSearch.getText().clear();
                imgBtnClearSearch.setVisibility(View.GONE);
                strSearchFollowers = "";
                page = HootConstants.PAGE;
                pageSize = HootConstants.PAGE_SIZE;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cancels an earlier search or page request still in flight, so its late response cannot
        // overwrite results for newer text. The cancelled call still ends in onFailure, which
        // leaves the loaders to the newer request.
        if (myFollowersResponseCall != null) {
            // Only an enqueued call is cancelled; the first request of the fragment finds the
            // field null.
            if (myFollowersResponseCall.isExecuted()) {
                myFollowersResponseCall.cancel();
            }
        }
        myFollowersResponseCall = mController.getHootrAuthorisedService().GetFollowerList(userid, strSearchFollowers, page, pageSize);

        myFollowersResponseCall.enqueue(new Callback<MyFollowersResponse>() {
            @Override
            public void onResponse(Call<MyFollowersResponse> call, Response<MyFollowersResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        int totalPendingRequestCount;
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        // A null status is treated as an empty string, so it falls to the default
                        // branch and shows the server message.
                        switch (status == null ? "" : status) {
                            case "1":
                                // Only sets up the empty-state text; showNoFollowersView at the
                                // end decides visibility from the adapter count.
                                if (response.body().getFollowers() != null && response.body().getFollowers().size() == 0) {
                                    noFollowersView.setText(getString(R.string.no_followers_available));
                                    noFollowersView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    noFollowersView.setVisibility(View.VISIBLE);
                                }

                                int totalFollowersCountFromServer = response.body().getTotalCount();
                                if (isNeedToRefreshList) {
                                    followersList.clear();
                                    if (response.body().getFollowers() != null && response.body().getFollowers().size() > 0) {
                                        followersList.addAll(response.body().getFollowers());
                                    }

                                    followersAdapter.notifyDataSetChanged();
                                } else {
                                    // The count is taken before addAll so the inserted range
                                    // starts at the old end, e.g. 10 existing rows and 10 new ones
                                    // notify positions 10 to 19.
                                    final int itemCountBefore = followersAdapter.getItemCount();
                                    final int insertedCount = response.body().getFollowers() == null ? 0 : response.body().getFollowers().size();
                                    if (insertedCount > 0) {
                                        followersList.addAll(response.body().getFollowers());

                                        // The insert notice is posted to the list's queue so it
                                        // runs after the current layout pass, not during the
                                        // callback.
                                        recycler_myFollowers.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                followersAdapter.notifyItemRangeInserted(itemCountBefore, insertedCount);
                                            }
                                        });
                                    }
                                }
                                // Pending requests are not shown as followers, e.g. a total of 25
                                // with 3 pending gives 22; with 10 rows shown, isLoadMore becomes
                                // true.
                                int currentFollowersCount = totalFollowersCountFromServer - response.body().getPendingRequestCount();
                                if (currentFollowersCount > followersAdapter.getItemCount()) {
                                    isLoadMore = true;
                                }

                                // The tab count is updated only when the search box is empty, so a
                                // filtered result never replaces the full follower count.
                                if (iOnUpdateProfileTabsCount != null && HootUtils.isNullOrEmpty(inputSearch.getText().toString())) {
                                    iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(2, String.valueOf(currentFollowersCount));
                                }

                                totalPendingRequestCount = response.body().getPendingRequestCount();
                                HLog.d(TAG, "Pending Followers" + totalPendingRequestCount);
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
                            // Status "5" sends the user back to the login screen instead of
                            // showing a message.
                            case "5":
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
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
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
                            if (response.body() != null) {
                                HootUtils.showToast(getActivity(), response.body().getMessage());
                            } else {
                                HootUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.err_failure_try_after_some_time));
                            }

                        }
                    }
                    // Runs for both successful and failed responses so the empty view always
                    // matches the adapter.
                    showNoFollowersView();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideAllLoaders();
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
                // Runs after both the normal path and the catch block, so the loaders and row
                // clicks are always restored when a response arrives.
                hideAllLoaders();
            }

            @Override
            public void onFailure(Call<MyFollowersResponse> call, Throwable t) {
                HLog.e(TAG,"onFailure: ",t);
                // A cancelled older call also lands here, so only the current request may hide the
                // loaders.
                if (call != myFollowersResponseCall) return;
                hideAllLoaders();
            }

        });
    }

    private void initListeners() {

        // Built on followersList and the user id read in onCreateView, then the first load runs
        // with the search box cleared and the loader shown.
        followersAdapter = new FollowersAdapter(getActivity(), followersList, userid);
        followersAdapter.setiOnUpdateProfileTabsCount(iOnUpdateProfileTabsCount);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_myFollowers.setLayoutManager(linearLayoutManager);
        recycler_myFollowers.setAdapter(followersAdapter);

        getMyFollowersList(true, true, true);
    }

    private void showNoFollowersView() {
        // With no rows the list is hidden and the plain no-followers message replaces any earlier
        // offline message and icon.
        if(followersAdapter.getItemCount() == 0)
        {
            recycler_myFollowers.setVisibility(View.GONE);
            noFollowersView.setVisibility(View.VISIBLE);
            noFollowersView.setText(getString(R.string.no_followers_available));
            noFollowersView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }else
        {
            recycler_myFollowers.setVisibility(View.VISIBLE);
            noFollowersView.setVisibility(View.GONE);
        }
    }

    private void hideAllLoaders() {
        // Ends every request: re-enables row clicks, hides the bottom progress bar and the loading
        // dialog, and stops the swipe refresh; each view is checked for null.
        if (followersAdapter != null) {
            followersAdapter.setClickable(true);
        }
        if (bottomProgressBar != null) {
            bottomProgressBar.setVisibility(View.GONE);
        }
        hideLoadingDialog();

        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pendingTV:
                // The same view is disabled briefly so a double tap cannot open the pending screen
                // twice.
                HootUtils.disableDoubleClick(view);
                OpenPendingRequestScreen();
                break;

            case R.id.imgBtnClearSearch:
                HootUtils.hideSoftKeyboard(getActivity(), view);
                // Setting empty text triggers afterTextChanged, which refetches the unfiltered
                // list when the box has focus.
                inputSearch.setText("");
                strSearchFollowers = "";
                imgBtnClearSearch.setVisibility(View.GONE);
                break;

            case R.id.imgBtnSearch:
                strSearchFollowers = inputSearch.getText().toString().trim();

                // A blank query does nothing, as with the keyboard search action.
                if (!HootUtils.isNullOrEmpty(strSearchFollowers)) {
                    HootUtils.hideSoftKeyboard(getActivity(), view);
                    HootUtils.disableDoubleClick(view);
                    page = HootConstants.PAGE;
                    getMyFollowersList(false, true, true);
                }
                break;
        }
    }

    private void OpenPendingRequestScreen() {
        Intent intent = new Intent(getActivity(), PendingFollowerRequestActivity.class);
        startActivity(intent);
        HootUtils.overridePendingTransitionEnter(getActivity());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The adapter gets the raw, untrimmed text on every change, including changes made while
        // the box lacks focus.
        followersAdapter.setSearchText(editable.toString());
        // Only edits made while the box has focus start a request, so programmatic changes
        // elsewhere only update the adapter. Each edit starts a new first-page request without the
        // loader, and the previous in-flight request is cancelled inside getMyFollowersList.
        if (inputSearch.hasFocus()) {
            if (editable.toString().trim().length() > 0) {
                imgBtnClearSearch.setVisibility(View.VISIBLE);
                strSearchFollowers = inputSearch.getText().toString().trim();
                page = HootConstants.PAGE;
                getMyFollowersList(false, false, true);
            } else {
                // INVISIBLE keeps the clear button's space in the layout, unlike the GONE used
                // elsewhere.
                imgBtnClearSearch.setVisibility(View.INVISIBLE);
                strSearchFollowers = "";
                page = HootConstants.PAGE;
                getMyFollowersList(false, false, true);
            }
        }
    }

    @Override
    public void onDetach() {
        // Cancelling here keeps onResponse from running for a request still pending when the
        // fragment leaves its activity.
        if (myFollowersResponseCall != null) {
            myFollowersResponseCall.cancel();
        }
        super.onDetach();
    }
}
