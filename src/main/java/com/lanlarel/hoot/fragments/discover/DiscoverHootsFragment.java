/*
 * Shows a paged, searchable list of hoots fetched from the authorised service's DiscoverHoots
 * call, with pull-to-refresh and endless scrolling. Every fetch in this class goes through
 * getAllHootsList, and each trigger (IME search, search button, typing, refresh, load more, hoot
 * edited) first sets the shared strSearchHoots and page fields. onCreateView must run before any
 * fetch result arrives, because initListener builds the adapter and scroll listener that the
 * response handler and text watcher use. Block-status changes are sent as local broadcasts on
 * "user_to_hoot" and received on "hoot_to_user". Comment/like counts and scroll-to-top requests
 * arrive over EventBus between onStart and onDestroy.
 */
package com.lanlarel.hoot.fragments.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.lanlarel.hoot.adapters.DiscoverHootsAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.HootBaseFragment;
import com.lanlarel.hoot.interfaces.ICommunication;
import com.lanlarel.hoot.interfaces.IOnHootEdited;
import com.lanlarel.hoot.models.events.CommentEvent;
import com.lanlarel.hoot.models.events.ScrollListToTopEvent;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the search field's TextWatcher and as the IOnHootEdited listener, so typing and hoot
 * edits both lead to a refetch.
 */
public class DiscoverHootsFragment extends HootBaseFragment implements TextWatcher,
        IOnHootEdited {
    private static final String TAG = "DiscoverHootsFragment";
    /**
     * The adapter is given this exact list instance, so the view changes only through mutations
     * here followed by a notify call.
     */
    public List<MyHootResponse.DataBean> hootsList = new ArrayList<>();
    /**
     * Kept as a field so OnScrollListToTopEvent can scroll it; it is null until initListener runs.
     */
    public LinearLayoutManager lLayout;
    private EndlessRecyclerViewScrollListener scrollListener;
    private RecyclerView rvDiscoverHoots;
    private TextView noHootsAvailable;
    private DiscoverHootsAdapter discoverHootsAdapter;
    /**
     * Holds the most recent request; each new fetch cancels the previous one, and onDetach cancels
     * it.
     */
    private Call<MyHootResponse> discoverHootCall;
    private EditText inputSearch;
    private ImageButton imgBtnClearSearch;
    /**
     * totalHoots is the server's total for the current query; pageSize 30 is sent with every
     * request.
     */
    private int totalHoots, pageSize = 30;
    /**
     * An empty string means no filter; the current value is read whenever a request is built.
     */
    private String strSearchHoots = "";
    /**
     * Gates paging: set true only when the server total exceeds the loaded count, and cleared as
     * soon as a load-more starts, so scrolling issues at most one page request at a time.
     */
    private boolean isLoadMore;
    private ProgressBar bottomProgressBar;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Reset to HootConstants.PAGE before every fresh load; load-more passes its own page number
     * instead.
     */
    private int page = HootConstants.PAGE;

    public static DiscoverHootsFragment newInstance() {
        return new DiscoverHootsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = DataBindingUtil.inflate(inflater, R.layout.fragment_discover_user_hoots,
                container, false).getRoot();

        noHootsAvailable = rootView.findViewById(R.id.noHootsView);
        bottomProgressBar = rootView.findViewById(R.id.bottomProgressBar);

        // Lookup the swipe container view
        swipeContainer = rootView.findViewById(R.id.swiperefresh);
        rvDiscoverHoots = rootView.findViewById(R.id.rvDiscoverUserHoots);
        inputSearch = rootView.findViewById(R.id.inputSearch);
        imgBtnClearSearch = rootView.findViewById(R.id.imgBtnClearSearch);
        final ImageButton imgBtnSearch = rootView.findViewById(R.id.imgBtnSearch);
        // Returning true consumes the search action even when the text is empty, so the keyboard
        // hides but no request is made.
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HootUtils.hideSoftKeyboard(getActivity(), v);
                    strSearchHoots = inputSearch.getText().toString().trim();

                    if (!strSearchHoots.isEmpty()) {

                        imgBtnClearSearch.setVisibility(View.VISIBLE);

                        page = HootConstants.PAGE;
                        // clearList true replaces the current results; showLoader true forces the
                        // loading dialog even when items are already shown.
                        getAllHootsList(page, true, true, true);
                    }
                    return true;
                }
                return false;
            }
        });

        imgBtnClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clearSearchView) {

                // setText("") below fires afterTextChanged, which refetches the unfiltered list if
                // the field has focus.
                imgBtnClearSearch.setVisibility(View.INVISIBLE);

                if (inputSearch.getText().length() > 0) {

                    discoverHootsAdapter.notifyDataSetChanged();
                    inputSearch.setText("");
                    strSearchHoots = "";
                }
            }
        });

        imgBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View searchView) {
                if (inputSearch.getText().length() > 0) {
                    // Blocks a quick second tap before the request is sent.
                    HootUtils.disableDoubleClick(searchView);
                    HootUtils.hideSoftKeyboard(getActivity(), searchView);
                    imgBtnClearSearch.setVisibility(View.VISIBLE);
                    strSearchHoots = inputSearch.getText().toString().trim();
                    page = HootConstants.PAGE;
                    getAllHootsList(page, true, true, true);
                }
            }
        });


        // Every edit to the field, including programmatic ones, reaches afterTextChanged.
        inputSearch.addTextChangedListener(this);

        setupPullToRefresh();

        initListener();

        return rootView;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The adapter gets the raw text on every change, even offline, before the network check
        // skips the request.
        discoverHootsAdapter.setSearchText(s.toString());
        if (!HootUtils.isNetworkAvailable(getActivity())) return;
        // Without focus, for example after resetSearchField clears the text, only the adapter's
        // search text is updated and no request is made.
        if (inputSearch.hasFocus()) {
            if (s.toString().trim().length() > 0) {
                imgBtnClearSearch.setVisibility(View.VISIBLE);
                strSearchHoots = s.toString().trim();
                page = HootConstants.PAGE;
                // A request goes out per keystroke; getAllHootsList cancels the previous call, so
                // only the newest response updates the list. showLoader is false, so the dialog
                // appears only if the list is empty.
                getAllHootsList(page, true, true, false);
            } else {
                imgBtnClearSearch.setVisibility(View.INVISIBLE);
                strSearchHoots = "";
                page = HootConstants.PAGE;
                getAllHootsList(page, true, true, false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void setupPullToRefresh() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getView() may be null here; swipeContainer is then used to hide the keyboard.
                View view = getView() != null ? getView() : swipeContainer;
                HootUtils.hideSoftKeyboard(getActivity(), view);
                // Offline, no response will stop the spinner, so it is stopped here.
                if (!HootUtils.isNetworkAvailable(getActivity())) {
                    swipeContainer.setRefreshing(false);
                    return;
                }
                // Stops scrolling from firing a page request while the refresh is pending; the
                // response sets it again if more pages remain.
                isLoadMore = false;

                // A refresh always requests the unfiltered list; the text in inputSearch is left
                // unchanged.
                strSearchHoots = "";

                page = HootConstants.PAGE;
                // isLoad false skips the dialog because the swipe spinner already shows progress.
                getAllHootsList(page, false, true, false);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Registers the broadcast receiver, starts the first fetch, then wires the layout manager,
     * adapter and scroll listener. Retrofit delivers the callback later on the main thread, so the
     * adapter exists by the time the response is handled.
     */
    private void initListener() {
        HLog.d(TAG, "initListener: ");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("hoot_to_user"));

        getAllHootsList(page, true, true, false);
        lLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager
                .VERTICAL, false) {
            // In the append path, hootsList grows before the posted notify runs. A layout pass in
            // that gap can raise IndexOutOfBoundsException, which is logged here instead of
            // propagating.
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler,
                                         RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };
        lLayout.setAutoMeasureEnabled(true);
        rvDiscoverHoots.setHasFixedSize(true);
        rvDiscoverHoots.setLayoutManager(lLayout);

        // Clearing before wrapping means the adapter always starts from an empty list.
        hootsList.clear();
        discoverHootsAdapter = new DiscoverHootsAdapter(getActivity(), hootsList);
        discoverHootsAdapter.setListener(new ICommunication() {
            @Override
            public void onAddRemoveBlock(int status_code, String strUserID) {
                HLog.d(TAG, "Broadcasting message");
                Intent intent = new Intent("user_to_hoot");
                intent.putExtra("USER_ID", strUserID);
                intent.putExtra("STATUS_CODE", status_code);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }

        });
        rvDiscoverHoots.setAdapter(discoverHootsAdapter);

        scrollListener = new EndlessRecyclerViewScrollListener(lLayout) {
            @Override
            public void onLoadMore(int next_page, int totalItemsCount) {
                HLog.d(TAG, " page " + next_page + " totalItemsCount " + totalItemsCount);
                // Both the flag and connectivity must hold. For example, with pageSize 30 and
                // totalHoots 75, the flag is true after the first 30 items load. Reaching the end
                // then requests page next_page + 1 with clearList false, so the results are
                // appended.
                if (isLoadMore && HootUtils.isNetworkAvailable(getActivity())) {
                    isLoadMore = false;
                    HLog.d(TAG, "onLoadMore: ");
                    getAllHootsList(next_page + 1, false, false, false);
                    // Hidden again in onResponse and onFailure.
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
            }
        };
        // Adds the scroll listener to RecyclerView
        rvDiscoverHoots.addOnScrollListener(scrollListener);
    }

    /**
     * Decides from the adapter's count, so it must run after hootsList has been updated.
     */
    private void showNoHootsView() {
        if (discoverHootsAdapter.getItemCount() == 0) {
            rvDiscoverHoots.setVisibility(View.GONE);
            noHootsAvailable.setVisibility(View.VISIBLE);
            noHootsAvailable.setText(getActivity().getString(R.string.no_my_hoots_available_discover));
            // Removes the offline icon that the no-network branch of getAllHootsList sets.
            noHootsAvailable.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            rvDiscoverHoots.setVisibility(View.VISIBLE);
            noHootsAvailable.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * clear() fires afterTextChanged; if the field lacks focus, no request follows.
     */
    public void resetSearchField() {
        inputSearch.getText().clear();
        imgBtnClearSearch.setVisibility(View.INVISIBLE);
        strSearchHoots = "";
    }

    /**
     * isLoad allows the dialog, showLoader forces it even with items shown, and clearList chooses
     * between replacing and appending. Example: pull-to-refresh calls (PAGE, false, true, false),
     * so there is no dialog and the list is replaced.
     */
    public void getAllHootsList(int pageNumber, boolean isLoad, final boolean clearList, boolean
            showLoader) {
        // Offline, the list is hidden behind the no-internet message and no request is made.
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            rvDiscoverHoots.setVisibility(View.GONE);
            noHootsAvailable.setVisibility(View.VISIBLE);
            noHootsAvailable.setText(getString(R.string.no_internet));
            noHootsAvailable.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off,
                    0, 0);
            return;
        }
        // A null id ends the fetch silently, without touching any progress view.
        final String userId = HootUtils.getUser(getActivity()).getData().get_Id();
        if (userId == null) {
            return;
        }
        HLog.d(TAG, "<< getAllHootsList " + pageNumber);
        HootController sharedController = HootController.getInstance();
        if (sharedController == null) return;
        if (HootController.getInstance().getHootrAuthorisedService() == null) return;
        // Example: typing while 30 items are shown gives isLoad true, showLoader false and a
        // non-empty list, so no dialog appears.
        if (isLoad && (hootsList.isEmpty() || showLoader)) {
            showLoadingDialog();
        }
        // enqueue marks a call executed, so any earlier queued request is canceled and cannot
        // overwrite newer results.
        if (discoverHootCall != null && discoverHootCall.isExecuted()) {
            discoverHootCall.cancel();
        }
        // The query uses the current strSearchHoots, so callers must set it before calling.
        discoverHootCall = sharedController
                .getHootrAuthorisedService().DiscoverHoots(userId, strSearchHoots, pageNumber,
                        pageSize);
        discoverHootCall.enqueue(new Callback<MyHootResponse>() {

            @Override
            public void onResponse(Call<MyHootResponse> call, Response<MyHootResponse>
                    response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        HLog.i(TAG, "onResponse: " + String.valueOf(response.body()));
                        String status = response.body().getStatus();
                        String msg = response.body().getMessage();
                        // A null status is mapped to "" and handled by the default branch.
                        switch (status == null ? "" : status) {
                            case "1":
                                if (response.body().getData() != null && response.body()
                                        .getData().size() == 0) {
                                    // This text is visible only if showNoHootsView below finds the
                                    // adapter empty.
                                    noHootsAvailable.setText(getResources().getString(R.string.no_friends_available));
                                }

                                // The page is copied so its size is still known for the posted
                                // range insert. A null data list makes addAll throw, and the catch
                                // below handles that.
                                final List<MyHootResponse.DataBean> resultSet = new ArrayList<>();
                                resultSet.addAll(response.body().getData());


                                totalHoots = response.body().getTotalCount();
                                // Replacing results also resets the scroll listener's paging state
                                // so endless scrolling starts over for the new query.
                                if (clearList) {
                                    scrollListener.resetState();
                                    hootsList.clear();
                                    hootsList.addAll(resultSet);
                                    discoverHootsAdapter.notifyDataSetChanged();
                                } else {
                                    // The count is taken before the append. Example: 30 shown and
                                    // 30 received gives notifyItemRangeInserted(30, 30), posted to
                                    // run after the current frame's work.
                                    final int previousItemCount = discoverHootsAdapter.getItemCount();
                                    hootsList.addAll(resultSet);
                                    rvDiscoverHoots.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            discoverHootsAdapter.notifyItemRangeInserted
                                                    (previousItemCount, resultSet.size());
                                        }
                                    });
                                }
                                showNoHootsView();
                                // Example: totalHoots 45 with 30 loaded enables another page; once
                                // all 45 are loaded, 45 > 45 is false and paging stops.
                                if (totalHoots > discoverHootsAdapter.getItemCount()) {
                                    isLoadMore = true;
                                }
                                break;

                            case "2":
                                if (getActivity() != null) {
                                    HootUtils.showToast(getActivity(), msg);
                                }
                                break;
                            case "3":
                                if (getActivity() != null) {
                                    HootUtils.showToast(getActivity(), msg);
                                }
                                break;
                            // Sends the user back to login instead of showing a message.
                            case "5":
                                if (getActivity() != null) {
                                    HootUtils.backToLogin(getActivity());
                                }
                                break;
                            default:
                                if (getActivity() != null) {
                                    HootUtils.showToast(getActivity(), msg);
                                }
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
                            HootUtils.showToast(getActivity(), getResources()
                                    .getString(R.string.err_failure_try_after_some_time));
                        }
                    } else if (getActivity() != null) {
                        if (response.body() != null) {
                            HootUtils.showToast(getActivity(), response.body().getMessage());
                        } else {
                            HootUtils.showToast(getActivity(),
                                    getActivity().getResources().getString(R.string
                                            .err_failure_try_after_some_time));
                        }
                    }
                    // Runs on every path that does not throw; the catch repeats this cleanup for
                    // the throwing case.
                    hideLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showNoHootsView();
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string
                                .err_failure_try_after_some_time));
                    }
                    bottomProgressBar.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                    hideLoadingDialog();
                }
                // Runs after both the try and the catch, so the spinner and bottom bar stop on
                // every response.
                swipeContainer.setRefreshing(false);
                bottomProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<MyHootResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // A call replaced by a newer request leaves the progress views to that request.
                if (call.isCanceled() && call != discoverHootCall) return;
                bottomProgressBar.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Shows the swipe spinner and reloads the first page, replacing the list so the edited hoot is
     * refreshed.
     */
    @Override
    public void onHootEdited() {
        discoverHootsAdapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(true);
        page = HootConstants.PAGE;
        getAllHootsList(page, false, true, false);
    }

    //Broadcasting
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strUserID = intent.getStringExtra("USER_ID");
            int status_code = intent.getIntExtra("STATUS_CODE", 0);
            for (MyHootResponse.DataBean dataBean : hootsList) {
                if (dataBean.getUserId().equalsIgnoreCase(strUserID)) {
                    dataBean.setIsHootrs(status_code);
                }
            }
            discoverHootsAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDetach() {
        // Retrofit reports the cancellation to onFailure. Because this is the current call,
        // onFailure still runs its cleanup.
        if (discoverHootCall != null) discoverHootCall.cancel();
        super.onDetach();
    }

    /**
     * Scrolls only when the fragment is visible, the layout manager exists, gototop is true and
     * the position equals 4. The null checks come before unboxing either value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnScrollListToTopEvent(ScrollListToTopEvent event) {
        if (isVisible()) {
            if (lLayout != null) {
                if (event.getGototop() != null && event.getGototop()) {
                    if (event.getPosition() != null && event.getPosition() == 4) {
                        lLayout.scrollToPosition(0);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCommentEvent(CommentEvent commentEvent) {
        // A count of -1 leaves that field unchanged. Only the first hoot with a matching id is
        // updated, and only its row is redrawn.
        String EVENT_HOOT_ID = commentEvent.getHootId();
        int commentCount = commentEvent.getCommentCount();
        int likeCount = commentEvent.getLikeCount();

        for (MyHootResponse.DataBean dataBean : hootsList) {
            if (dataBean.get_Id().equalsIgnoreCase(EVENT_HOOT_ID)) {
                if (commentCount != -1)
                    dataBean.setNoofComments(commentCount);
                if (likeCount != -1)
                    dataBean.setNoofLikes(likeCount);
                discoverHootsAdapter.notifyItemChanged(hootsList.indexOf(dataBean));
                break;
            }
        }
    }

    /**
     * The isRegistered check avoids a second registration when onStart repeats, since
     * unregistering happens only in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();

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
        // Pairs with the registerReceiver call in initListener.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }
}
