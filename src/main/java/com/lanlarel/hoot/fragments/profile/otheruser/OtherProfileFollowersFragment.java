/*
 * Shows a paged list of the followers of the user whose id arrives in the "Other_UserID" argument.
 * onCreateView inflates the layout once, reads that id and calls initListeners, which wires an
 * adapter over the shared followersList and requests page one. getFollowersList cancels any
 * earlier request and calls one of two service methods, depending on whether the id is the
 * logged-in user's. Its callback appends results, sets isLoadMore when more remain, and rolls page
 * back if a later page fails. The list cannot scroll itself, so further pages load only when a
 * caller invokes loadMore; page, isLoadMore, followersList and the current call are state shared
 * by all of these steps.
 */
package com.lanlarel.hoot.fragments.profile.otheruser;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.PendingFollowerRequestActivity;
import com.lanlarel.hoot.adapters.FollowersAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.MyFollowersResponse;
import com.lanlarel.hoot.utils.HLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherProfileFollowersFragment extends Fragment implements View.OnClickListener {
    private View view;
    private RecyclerView recycler_myfriends;
    private FollowersAdapter followersAdapter;
    /**
     * The adapter is built over this same list object, so each clear or addAll here changes what
     * it shows and must be followed by notifyDataSetChanged.
     */
    private List<MyFollowersResponse.FollowersEntity> followersList = new ArrayList<>();
    private String TAG = OtherProfileFollowersFragment.class.getSimpleName();
    private String strUserId = "";

    /**
     * Holds the last requested page. loadMore raises it before a request, search resets it to 1,
     * and undoLoadMore lowers it again when that page fails.
     */
    public int page = HootConstants.PAGE;

    /**
     * Starts false, so loadMore does nothing until a successful response reports a totalCount
     * above the number of items shown.
     */
    private boolean isLoadMore;
    private int pageSize = HootConstants.PAGE_SIZE;

    private ProgressBar progressBar;

    private ImageButton imgBtnClearSearch;
    private EditText inputSearch;

    /**
     * Holds only the newest request. It is cancelled before each new request and on detach, and
     * onFailure compares against it to ignore replaced calls.
     */
    private Call<MyFollowersResponse> myFollowersResponseCall;
    private TextView noFollowersView;

    public static OtherProfileFollowersFragment newInstance() {
        return new OtherProfileFollowersFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A recreated view returns the cached one, keeping its list, page and listeners without
        // fetching again.
        if (view != null) {
            return view;
        }

        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_profile_hooters, container, false);
        view = dataBinding.getRoot();

        progressBar = view.findViewById(R.id.bottomProgressBar);
        progressBar.setVisibility(View.GONE);
        recycler_myfriends = view.findViewById(R.id.recycler_hooters);
        noFollowersView = view.findViewById(R.id.noHootrsView);

        TextView pendingView = view.findViewById(R.id.pendingTV);

        inputSearch = view.findViewById(R.id.inputSearch);
        imgBtnClearSearch = view.findViewById(R.id.imgBtnClearSearch);
        ImageButton imgBtnSearch = view.findViewById(R.id.imgBtnSearch);

        RelativeLayout inputSearchLayout = view.findViewById(R.id.inputSearchLayout);

        inputSearchLayout.setVisibility(View.GONE);

        imgBtnClearSearch.setOnClickListener(this);
        imgBtnSearch.setOnClickListener(this);
        pendingView.setOnClickListener(this);

        pendingView.setVisibility(View.GONE);

        // newInstance sets no arguments, so the creator must call setArguments with this key
        // before the view is made, or getArguments() returns null and this line throws.
        strUserId = getArguments().getString("Other_UserID");

        // Must come after strUserId is set, because both the adapter and the first request use it.
        initListeners();

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HootUtils.hideSoftKeyboard(getActivity(), inputSearch);
                    // A search starts over at page one with an emptied list, so results are never
                    // appended to the old pages.
                    page = 1;
                    followersList.clear();
                    followersAdapter.notifyDataSetChanged();
                    getFollowersList(strUserId, page, true);
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops an in-flight request once the fragment leaves its activity.
        if (myFollowersResponseCall != null) myFollowersResponseCall.cancel();

        try {
            // Reflection sets the support Fragment's private child fragment manager field to null.
            // If the field is missing or not accessible, the checked exception is rethrown
            // unchecked and the detach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void initListeners() {

        followersAdapter = new FollowersAdapter(getActivity(), followersList, strUserId);

        // Both scroll directions are refused and auto-measure is on, so the RecyclerView is sized
        // to hold every item and scrolling is left to its parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        recycler_myfriends.setLayoutManager(layoutManager);
        recycler_myfriends.setAdapter(followersAdapter);
        recycler_myfriends.setNestedScrollingEnabled(false);
        // The first request passes isClear true, so a failure here never goes through
        // undoLoadMore.
        getFollowersList(strUserId, page, true);
    }

    /**
     * Returns early in effect when the activity is gone or finishing, but the bottom progress bar
     * is hidden in every case.
     */
    private void showNoFollowersView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (followersAdapter.getItemCount() == 0) {
                recycler_myfriends.setVisibility(View.GONE);
                noFollowersView.setVisibility(View.VISIBLE);
                noFollowersView.setText(getString(R.string.no_followers_available));
                // Removes the no-internet icon that getFollowersList may have set earlier.
                noFollowersView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                recycler_myfriends.setVisibility(View.VISIBLE);
                noFollowersView.setVisibility(View.GONE);
            }
        }
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBtnClearSearch:
                // Clearing only empties the field and hides this button; it does not reload the
                // list.
                inputSearch.setText("");
                imgBtnClearSearch.setVisibility(View.GONE);
                break;

            case R.id.imgBtnSearch:
                HootUtils.disableDoubleClick(view);

                page = 1;
                followersList.clear();
                followersAdapter.notifyDataSetChanged();
                getFollowersList(strUserId, page, true);
                break;

            case R.id.pendingTV:
                HootUtils.disableDoubleClick(view);
                OpenPendingRequestScreen();
                break;
        }
    }

    private void OpenPendingRequestScreen() {
        Intent nextIntent = new Intent(getActivity(), PendingFollowerRequestActivity.class);
        startActivity(nextIntent);
        HootUtils.overridePendingTransitionEnter(getActivity());
    }

    /**
     * page and isClear are captured by the callback. isClear true marks a first page or a reset,
     * and false marks a page requested by loadMore.
     */
    public void getFollowersList(String strUserId, final int page, final boolean isClear) {
        String searchString;

        if (!HootUtils.isNetworkAvailable(getActivity())) {
            recycler_myfriends.setVisibility(View.GONE);
            noFollowersView.setVisibility(View.VISIBLE);
            noFollowersView.setText(getString(R.string.no_internet));
            noFollowersView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }

        // These early returns happen before setClickable(false), so the adapter stays clickable
        // when no service is available.
        if (HootController.getInstance() == null) return;

        if (HootController.getInstance().getHootrAuthorisedService() == null) return;

        if (null != followersAdapter) {
            // Re-enabled once the response arrives
            followersAdapter.setClickable(false);
        }

        // Comparing the viewed id with the stored user's id, ignoring case, decides which endpoint
        // is called.
        String strMyUserID = HootUtils.getUser(getActivity()).getData().get_Id();

        // Cancelling first means only the latest request's result can change the list; onFailure
        // drops callbacks from replaced calls.
        if (myFollowersResponseCall != null) myFollowersResponseCall.cancel();
        if (strUserId.equalsIgnoreCase(strMyUserID)) {
            searchString = "";
            myFollowersResponseCall = HootController.getInstance().getHootrAuthorisedService().GetFollowerList(strUserId, searchString, page, pageSize);
        } else {
            searchString = "";
            myFollowersResponseCall = HootController.getInstance().getHootrAuthorisedService().GetOtherFollowerList(strUserId, strMyUserID, searchString, page, pageSize);
        }

        myFollowersResponseCall.enqueue(new Callback<MyFollowersResponse>() {
            @Override
            public void onResponse(Call<MyFollowersResponse> call, Response<MyFollowersResponse> response) {
                if (followersAdapter != null) {
                    // setting true when response received
                    followersAdapter.setClickable(true);
                }

                try {
                    if (response.isSuccessful() && response.body() != null) {
                        HLog.i(TAG, "onResponse: " + response.body());
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        // A null status becomes "", so the switch does not throw and falls to the
                        // default toast.
                        switch (status == null ? "" : status) {

                            case "1":

                                if (isClear) {
                                    followersList.clear();
                                }

                                // An empty page leaves the list as it is; isLoadMore then stays
                                // false unless totalCount still exceeds the item count.
                                if (response.body().getFollowers() != null && response.body().getFollowers().size() > 0) {
                                    followersList.addAll(response.body().getFollowers());
                                    followersAdapter.notifyDataSetChanged();
                                } else {
                                    noFollowersView.setText(getResources().getString(R.string.no_followers_available));
                                }

                                // isLoadMore is set here, and again by undoLoadMore when a later page fails.
                                // For example, with 20 items shown and a totalCount of 45, another
                                // page is allowed; once 45 are shown it stays false.
                                if (response.body().getTotalCount() > followersAdapter.getItemCount()) {
                                    isLoadMore = true;
                                }
                                break;

                            case "2":
                                if (getActivity() != null)
                                    HootUtils.showToast(getActivity(), message);
                                break;

                            case "3":
                                if (getActivity() != null)
                                    HootUtils.showToast(getActivity(), message);
                                break;

                            // Status "5" sends the user back to the login screen instead of
                            // showing the message.
                            case "5":
                                if (getActivity() != null)
                                    HootUtils.backToLogin(getActivity());
                                break;

                            default:
                                if (getActivity() != null)
                                    HootUtils.showToast(getActivity(), message);
                                break;
                        }
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        if (getActivity() != null)
                            HootLogout.logoutUser(getActivity());
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        if (getActivity() != null)
                            HootUtils.showToast(getActivity(), response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        if (getActivity() != null)
                            HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        if (getActivity() != null) {
                            if (response.body() != null) {
                                HootUtils.showToast(getActivity(), response.body().getMessage());
                            } else {
                                HootUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        }
                    }
                    // For a later page, any result other than a successful status "1" rolls back.
                    // For example, if page 3 returns status "2", page goes back to 2 and
                    // isLoadMore becomes true, so the next loadMore asks for page 3 again.
                    if (!isClear && !(response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus()))) {
                        undoLoadMore(page);
                    }
                    showNoFollowersView();

                } catch (Exception e) {
                    // An exception while handling the response refreshes the empty state and shows
                    // a toast, but does not roll back page.
                    e.printStackTrace();
                    showNoFollowersView();
                    if (getActivity() != null)
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<MyFollowersResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // A call replaced by a newer request returns here, leaving clickability and paging
                // to the newer call.
                if (call != myFollowersResponseCall) return;
                followersAdapter.setClickable(true);
                if (!isClear) undoLoadMore(page);

                showNoFollowersView();
            }
        });
    }

    /**
     * Rolls back only if page still equals the failed page. For example, a failed page 4 sets page
     * to 3, but if a search has already reset page to 1, nothing changes.
     */
    private void undoLoadMore(int failedPage) {
        if (page == failedPage) {
            page = failedPage - 1;
            isLoadMore = true;
        }
    }

    /**
     * Meant to be called from outside, as the list cannot scroll. It does nothing offline or while
     * isLoadMore is false, and its progress bar is hidden again by showNoFollowersView.
     */
    public void loadMore() {
        if (HootUtils.isNetworkAvailable(getActivity())) {
            if (isLoadMore) {
                progressBar.setVisibility(View.VISIBLE);
                // The flag is cleared before the request, so repeated calls during one request
                // cannot ask for the same page twice. A response showing more items remain sets
                // it again, and so does undoLoadMore when the page request fails.
                isLoadMore = false;
                page = page + 1;
                getFollowersList(strUserId, page, false);
            }
        }
    }
}
