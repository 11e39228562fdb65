/*
 * Shows the signed-in user's friends as a searchable, paged list inside a parent ProfileFragment,
 * whose swipe-refresh layout and bottom progress bar it borrows. onCreateView wires the search box
 * and buttons, then initListeners builds the adapter and starts the first fetch. getMyHooterList
 * sends one Retrofit request with the current search text, page and pageSize; its callback
 * replaces or appends to friendsList, sets isLoadMore, reports the total to the tab listener, then
 * hides every loader and toggles the empty view. EventBus events remove an unfriended entry or
 * scroll the list back to the top.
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
import com.lanlarel.hoot.activities.PendingFriendsRequestActivity;
import com.lanlarel.hoot.adapters.FriendsListAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.HootBaseFragment;
import com.lanlarel.hoot.fragments.home.ProfileFragment;
import com.lanlarel.hoot.interfaces.IOnUpdateProfileTabsCount;
import com.lanlarel.hoot.models.events.AlertsEvent;
import com.lanlarel.hoot.models.events.ScrollListToTopEvent;
import com.lanlarel.hoot.models.services.response.MyFriendsResponse;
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

public class ProfileFriendsFragment extends HootBaseFragment implements TextWatcher, View.OnClickListener {


    /**
     * Handed to the adapter at creation; a new search clears it, and each successful response
     * either replaces its contents or appends the next page to it.
     */
    public List<MyFriendsResponse.HootrListEntity> friendsList = new ArrayList<>();

    /**
     * Kept so OnScrollListToTopEvent can ask for the first visible position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Taken from the parent ProfileFragment; this fragment only ever hides it, in hideAllLoaders.
     */
    public ProgressBar bottomProgressBar;
    /**
     * Set false when a request starts and true only after a successful response in which the
     * server total still exceeds the items shown, e.g. total 45 with 20 loaded.
     */
    public boolean isLoadMore;

    private String TAG = ProfileFriendsFragment.class.getSimpleName();
    private TextView noHootrsAvailable;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView recycler_myfriends;
    private FriendsListAdapter profileMyHootersListAdapter;
    private EditText inputSearch;
    private TextView pendingTV;
    private String userid;
    /**
     * Search term sent with every request; emptied by a reset, by the clear button, or by a text
     * change while the box lacks focus.
     */
    private String strSearchHooters = "";
    /**
     * Latest request; a new fetch and onDetach cancel it, and onFailure compares against it to
     * ignore calls that have been replaced.
     */
    private Call<MyFriendsResponse> myHootrsResponseCall;
    private int totalFriendCount;
    private ImageButton imgBtnClearSearch;
    /**
     * Must be set before onCreateView, because initListeners hands it to the adapter only once,
     * when the adapter is built.
     */
    private IOnUpdateProfileTabsCount iOnUpdateProfileTabsCount;
    /**
     * page and pageSize go into each request; every new search or reset puts page back to
     * HootConstants.PAGE.
     */
    public int page = HootConstants.PAGE;
    public int pageSize = HootConstants.PAGE_SIZE;

    public static ProfileFriendsFragment newInstance() {
        ProfileFriendsFragment fragment = new ProfileFriendsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnUpdateProfileTabsCount(IOnUpdateProfileTabsCount onUpdateProfileTabsCount) {
        this.iOnUpdateProfileTabsCount = onUpdateProfileTabsCount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_friends, container, false).getRoot();

        // The stored user's id; getMyHooterList does nothing while it is null.
        userid = HootUtils.getUser(getActivity()).getData().get_Id();

        inputSearch = rootView.findViewById(R.id.inputSearch);
        inputSearch.setFilters(new InputFilter[]{new NoInitialSpaceFilter()});

        recycler_myfriends = rootView.findViewById(R.id.recycler_friends);
        noHootrsAvailable = rootView.findViewById(R.id.noHootrsView);
        pendingTV = rootView.findViewById(R.id.pendingTV);
        imgBtnClearSearch = rootView.findViewById(R.id.imgBtnClearSearch);
        ImageButton imgBtnSearch = rootView.findViewById(R.id.imgBtnSearch);

        // The fragment must be a child of ProfileFragment: any other parent fails this cast, and
        // having no parent fails on the field access.
        swipeContainer = ((ProfileFragment) getParentFragment()).swipeRefreshLayout;
        bottomProgressBar = ((ProfileFragment) getParentFragment()).bottomProgressBar;
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; an empty trimmed query is swallowed
                // without a request, and other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    strSearchHooters = inputSearch.getText().toString().trim();
                    if (!HootUtils.isNullOrEmpty(strSearchHooters)) {
                        // The list is emptied first, so the loader condition in getMyHooterList
                        // holds and the dialog shows; isResetSearch is false so the typed query
                        // survives.
                        friendsList.clear();
                        page = HootConstants.PAGE;
                        getMyHooterList(false, true, true);
                        HootUtils.hideSoftKeyboard(getActivity(), inputSearch);
                    }
                    return true;
                }
                return false;
            }
        });
        pendingTV.setVisibility(View.GONE);
        // Every edit now reaches afterTextChanged, which refetches the first page.
        inputSearch.addTextChangedListener(this);
        pendingTV.setOnClickListener(this);
        imgBtnClearSearch.setOnClickListener(this);
        imgBtnSearch.setOnClickListener(this);
        // Must come after the views are found, since it sets up the recycler and starts the first
        // request.
        initListeners();

        return rootView;
    }

    private void initListeners() {

        profileMyHootersListAdapter = new FriendsListAdapter(getActivity(), friendsList, userid);
        if (iOnUpdateProfileTabsCount != null) profileMyHootersListAdapter.setIOnUpdateProfileTabsCount(iOnUpdateProfileTabsCount);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recycler_myfriends.setLayoutManager(layoutManager);
        recycler_myfriends.setAdapter(profileMyHootersListAdapter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With nested scrolling off, the list's scrolling is left to the enclosing parent
            // layout.
            recycler_myfriends.setNestedScrollingEnabled(false);
        }

        HLog.d(TAG, "<<initListeners");
        // The first load resets the search, so it starts with an empty query and the default page
        // and pageSize.
        getMyHooterList(true, true, true);
    }

    /**
     * isResetSearch clears the query and restores the paging defaults, isShowLoader allows the
     * dialog only when the list is empty, and isNewList picks replace over append. Every early
     * return before the enqueue leaves loaders and clickability as they were.
     */
    public void getMyHooterList(boolean isResetSearch, boolean isShowLoader, final boolean isNewList) {

        if (!HootUtils.isNetworkAvailable(getContext())) {
            recycler_myfriends.setVisibility(View.GONE);
            noHootrsAvailable.setVisibility(View.VISIBLE);
            noHootrsAvailable.setText(getString(R.string.no_internet));
            noHootrsAvailable.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }

        if (userid == null) return;

        // A refresh over existing items keeps them visible instead of blocking with a dialog.
        if(friendsList !=null && friendsList.isEmpty() && isShowLoader){
            showLoadingDialog();
        }
        isLoadMore = false;

        HootController hootController = HootController.getInstance();
        if (hootController == null) return;
        if (HootController.getInstance().getHootrAuthorisedService() == null) return;
        // Rows stay unclickable until hideAllLoaders runs for this request's response or failure.
        if (profileMyHootersListAdapter != null) profileMyHootersListAdapter.setClickable(false);

        if (isResetSearch) {
            try {
                // If the box held text, clearing it fires afterTextChanged, which starts its own
                // request; the cancel step below then drops that one in favour of this call.
                inputSearch.getText().clear();
                imgBtnClearSearch.setVisibility(View.GONE);
                strSearchHooters = "";
                page = HootConstants.PAGE;
                pageSize = HootConstants.PAGE_SIZE;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cancelling makes Retrofit report the old call to onFailure, where it no longer matches
        // myHootrsResponseCall and is ignored.
        if (myHootrsResponseCall != null && myHootrsResponseCall.isExecuted()) myHootrsResponseCall.cancel();

        myHootrsResponseCall = hootController.getHootrAuthorisedService().GetFriendsList(userid, strSearchHooters, page, pageSize);
        myHootrsResponseCall.enqueue(new Callback<MyFriendsResponse>() {
            @Override
            public void onResponse(Call<MyFriendsResponse> call, Response<MyFriendsResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // A null status is switched on as an empty string and so falls to the
                        // default toast.
                        switch (status == null ? "" : status) {
                            case "1":


                                // The no-friends text is only set here; showNoHootsView decides
                                // later whether it is shown.
                                if (response.body().getHootrList() != null && response.body().getHootrList().size() == 0) {
                                    noHootrsAvailable.setText(getString(R.string.no_friends_available));
                                    noHootrsAvailable.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }

                                totalFriendCount = response.body().getTotalCount();
                                if (isNewList) {
                                    friendsList.clear();
                                    if (response.body().getHootrList().size() > 0) {
                                        friendsList.addAll(response.body().getHootrList());
                                    }
                                    profileMyHootersListAdapter.notifyDataSetChanged();
                                } else {
                                    // Read before the add, so the inserted range starts at the old
                                    // end, e.g. 20 items plus 20 new notifies an insert at 20 of
                                    // count 20.
                                    final int oldItemCount = profileMyHootersListAdapter.getItemCount();
                                    if (response.body().getHootrList().size() > 0) {
                                        friendsList.addAll(response.body().getHootrList());
                                        // Posted so the insert notification runs on a later pass
                                        // of the recycler's message queue rather than inside this
                                        // callback.
                                        recycler_myfriends.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                profileMyHootersListAdapter.notifyItemRangeInserted(oldItemCount, friendsList.size() - oldItemCount);
                                            }
                                        });
                                    }
                                }

                                // Compared against the adapter's count after this page was
                                // applied.
                                if (totalFriendCount > profileMyHootersListAdapter.getItemCount()) {
                                    isLoadMore = true;
                                }

                                // Only an unfiltered result updates tab 1, so a search never
                                // overwrites the full friend count.
                                if (iOnUpdateProfileTabsCount != null && HootUtils.isNullOrEmpty(inputSearch.getText().toString())) {
                                    iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(1, String.valueOf(totalFriendCount));
                                }

                                // The pending count is only logged here.
                                int pendingFriendCount = response.body().getPendingfriendcount();
                                HLog.d(TAG, "Pending Freinds" + pendingFriendCount);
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

                            case "5":
                                if (getActivity() != null) {
                                    // Status 5 sends the user back to the login screen.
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
                        // Logout if session is expire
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
//                            if getBody() has value, show the message
                            if (getActivity() != null) {
                                if (response.body() != null) {
                                    HootUtils.showToast(getActivity(), response.body().getMessage());
                                } else {
                                    HootUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.err_failure_try_after_some_time));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the body, such as a null list, ends in the
                    // generic failure toast.
                    e.printStackTrace();
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

                // Reached after every status and error branch, so loaders clear and the empty view
                // refreshes whatever the outcome.
                hideAllLoaders();
                showNoHootsView();
            }

            @Override
            public void onFailure(Call<MyFriendsResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // A replaced request must not hide the loaders of the one that took its place.
                if (call != myHootrsResponseCall) return;
                // A failure does not refresh the empty view, so the list and message stay as they
                // were.
                hideAllLoaders();
            }
        });
    }


    /**
     * With items, the list shows and the text resets to the no-friends message so a stale
     * no-internet notice cannot reappear later; with none, whatever text was last set is
     * displayed.
     */
    private void showNoHootsView() {
        if (profileMyHootersListAdapter != null && profileMyHootersListAdapter.getItemCount() != 0) {
            recycler_myfriends.setVisibility(View.VISIBLE);
            noHootrsAvailable.setVisibility(View.GONE);
            noHootrsAvailable.setText(getString(R.string.no_friends_available));
            noHootrsAvailable.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            recycler_myfriends.setVisibility(View.GONE);
            noHootrsAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes everything a fetch turns on: the dialogs, the parent's refresh spinner and bottom
     * bar, and the disabled rows.
     */
    private void hideAllLoaders() {
        HootUtils.hideProgressDialog(getActivity());
        if (profileMyHootersListAdapter != null)
            profileMyHootersListAdapter.setClickable(true);
        hideLoadingDialog();

        if (swipeContainer != null) swipeContainer.setRefreshing(false);
        if (bottomProgressBar != null) bottomProgressBar.setVisibility(View.GONE);
    }


    /**
     * Unused; all handling is in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pendingTV: {
                // Blocks a second quick tap from opening the screen twice.
                HootUtils.disableDoubleClick(v);
                openPendingHooters();
            }
            break;
            case R.id.imgBtnClearSearch:
                // Setting empty text triggers afterTextChanged, which refetches with the query
                // chosen by focus.
                inputSearch.setText("");
                strSearchHooters = "";
                imgBtnClearSearch.setVisibility(View.GONE);

                break;
            case R.id.imgBtnSearch:
                // Same flow as the keyboard search action: blank input does nothing, otherwise the
                // first page is fetched as a new list with a loader.
                strSearchHooters = inputSearch.getText().toString().trim();
                if (!HootUtils.isNullOrEmpty(strSearchHooters)) {
                    HootUtils.disableDoubleClick(v);
                    page = HootConstants.PAGE;
                    getMyHooterList(false, true, true);
                    HootUtils.hideSoftKeyboard(getActivity(), v);
                }
                break;
        }
    }

    /**
     * Opens the pending requests screen from the host activity with the app's enter transition.
     */
    private void openPendingHooters() {
        Intent i = new Intent(getActivity(), PendingFriendsRequestActivity.class);
        getActivity().startActivity(i);
        HootUtils.overridePendingTransitionEnter(getActivity());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The adapter gets the raw text before the fetch, so it works from what was typed,
        // untrimmed.
        profileMyHootersListAdapter.setSearchText(editable.toString());
        // With focus the trimmed text becomes the query; without focus, as during a programmatic
        // clear, the query is emptied. Either way page one is fetched without a loader.
        if (inputSearch.hasFocus()) {
            imgBtnClearSearch.setVisibility(View.VISIBLE);
            strSearchHooters = inputSearch.getText().toString().trim();
            page = HootConstants.PAGE;
            getMyHooterList(false, false, true);
        } else {
            imgBtnClearSearch.setVisibility(View.INVISIBLE);
            strSearchHooters = "";
            page = HootConstants.PAGE;
            getMyHooterList(false, false, true);
        }
    }

    @Override
    public void onDetach() {
        // Stops the request so its response is not applied after the fragment leaves its activity.
        if (myHootrsResponseCall != null)
            myHootrsResponseCall.cancel();

        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from start until destroy, so events also arrive while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Finds the friend by case-insensitive id and stops at the first match; only when getIsHootrs
     * is 0 is the row removed and tab 1 sent "-1". The empty view is refreshed every time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlertsEvent alertsEvent) {
        for (int i = 0; i < friendsList.size(); i++) {
            if (friendsList.get(i).get_Id().equalsIgnoreCase(alertsEvent.getMessage().get_Id())) {
                if (alertsEvent.getMessage().getIsHootrs() == 0) {
                    friendsList.remove(i);
                    profileMyHootersListAdapter.notifyItemRemoved(i);

                    if (iOnUpdateProfileTabsCount != null) {
                        iOnUpdateProfileTabsCount.onUpdateProfileTabsCount(1, "-1");
                    }
                }
                break;
            }
        }
        showNoHootsView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnScrollListToTopEvent(ScrollListToTopEvent scrollListToTopEvent) {
        // Scrolls only when visible and not already at the top, i.e. the first visible position is
        // past 0.
        if (isVisible() && recycler_myfriends != null && layoutManager.findFirstVisibleItemPosition() > 0) {
            HLog.d(TAG, "OnScrollListToTopEvent: ");
            recycler_myfriends.smoothScrollToPosition(0);
        }
    }

}
