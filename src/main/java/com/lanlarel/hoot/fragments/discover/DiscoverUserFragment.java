/*
 * Shows a searchable, paged list of users from the DiscoverHooters service inside a
 * pull-to-refresh RecyclerView. Every load goes through getAllHootersList, which cancels the
 * previous request. On success it either replaces hootrsList (first load, refresh, new search) or
 * appends a page and notifies only the inserted range. Search text from the keyboard action, the
 * search button and afterTextChanged is stored in strSearchHooters and sent with each request, and
 * endless paging is enabled only while that string is empty. Per-user status changes arrive as a
 * "user_to_hoot" local broadcast or an EventBus AlertsEvent and are patched into the shared list
 * in place, while the adapter's listener sends the reverse "hoot_to_user" broadcast.
 */
package com.lanlarel.hoot.fragments.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.DiscoverUserAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.HootBaseFragment;
import com.lanlarel.hoot.interfaces.ICommunication;
import com.lanlarel.hoot.models.events.AlertsEvent;
import com.lanlarel.hoot.models.events.ScrollListToTopEvent;
import com.lanlarel.hoot.models.services.response.DiscoverHooters;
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
 * Acts as the TextWatcher for inputSearch, so typing drives searches through afterTextChanged; all
 * paging and search state lives in the fields below and is shared by the handlers and the response
 * callback.
 */
public class DiscoverUserFragment extends HootBaseFragment implements TextWatcher, TextView.OnEditorActionListener {
    private static final String TAG = DiscoverUserFragment.class.getSimpleName();
    private RecyclerView rvDiscoverUser;
    public LinearLayoutManager linearLayoutManager;
    private DiscoverUserAdapter discoverUserAdapter;
    /**
     * The same list object is handed to the adapter at construction, so every update here is done
     * with clear, addAll or setters on existing entries, followed by a notify call.
     */
    public List<DiscoverHooters.DataEntity> hootrsList = new ArrayList<>();
    private EditText inputSearch;
    private TextView noHootrsAvailable;
    /**
     * Query sent with every request; an empty string means an unfiltered list and is also the only
     * state in which load-more is switched on.
     */
    private String strSearchHooters = "";
    private ImageButton imgBtnClearSearch;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ProgressBar bottomProgressBar;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Gate for endless scrolling: cleared before every request and set again only after a status
     * "1" response when more items remain and no search is active.
     */
    private boolean isLoadMore;
    private RelativeLayout content_layout;
    private int page = HootConstants.PAGE;
    /**
     * Items requested per call; with a TotalCount of 75, the first page gives 30 loaded items, so
     * more pages are allowed.
     */
    private int pageSize = 30;
    /**
     * Latest request, kept so that a newer request or onDetach can cancel it and onFailure can
     * tell whether a failed call is still the current one.
     */
    private Call<DiscoverHooters> discoverUsersCall;

    public DiscoverUserFragment() {
    }

    public static DiscoverUserFragment newInstance() {
        return new DiscoverUserFragment();
    }

    /*Receives user status updates broadcast on "user_to_hoot"*/
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String USER_ID = intent.getStringExtra("USER_ID");
            int STATUS_CODE = intent.getIntExtra("STATUS_CODE", 0);

            for (DiscoverHooters.DataEntity dataEntity : hootrsList) {
                if (dataEntity.get_Id().equalsIgnoreCase(USER_ID)) {
                    dataEntity.setIsHootrs(STATUS_CODE);
                }
            }
            discoverUserAdapter.notifyDataSetChanged();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_discover_user_hoots, container, false).getRoot();
        bottomProgressBar = view.findViewById(R.id.bottomProgressBar);
        content_layout = view.findViewById(R.id.content_layout);
        content_layout.setVisibility(View.VISIBLE);
        swipeContainer = view.findViewById(R.id.swiperefresh);
        // Pull distance in pixels that must be reached before the refresh listener fires.
        swipeContainer.setDistanceToTriggerSync(300);
        inputSearch = view.findViewById(R.id.inputSearch);
        noHootrsAvailable = view.findViewById(R.id.noHootsView);
        rvDiscoverUser = view.findViewById(R.id.rvDiscoverUserHoots);
        imgBtnClearSearch = view.findViewById(R.id.imgBtnClearSearch);

        ImageButton imgBtnSearch = view.findViewById(R.id.imgBtnSearch);

        // Keyboard search action: the text is trimmed, so whitespace-only input hides the keyboard
        // and consumes the action without a request; otherwise paging restarts and the loader is
        // forced even over a populated list.
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HootUtils.hideSoftKeyboard(getActivity(), v);
                    strSearchHooters = inputSearch.getText().toString().trim();
                    if (!strSearchHooters.isEmpty()) {
                        imgBtnClearSearch.setVisibility(View.VISIBLE);
                        page = HootConstants.PAGE;
                        HLog.d(TAG, "onEditorAction: ");
                        getAllHootersList(page, true, true, true);
                    }
                    return true;
                }
                return false;
            }
        });

        // Setting the text to empty fires afterTextChanged synchronously. If the field has focus,
        // that starts an unfiltered reload whose response later refills the list cleared here.
        imgBtnClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content_layout.setVisibility(View.VISIBLE);
                imgBtnClearSearch.setVisibility(View.INVISIBLE);
                if (inputSearch.getText().length() > 0) {
                    inputSearch.setText("");
                    strSearchHooters = "";
                    hootrsList.clear();
                    discoverUserAdapter.notifyDataSetChanged();
                }
            }
        });

        // Same search path as the keyboard action, but it needs non-empty raw text first and
        // guards against double taps with disableDoubleClick.
        imgBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputSearch.getText().length() > 0) {
                    HootUtils.disableDoubleClick(v);
                    HootUtils.hideSoftKeyboard(getActivity(), v);
                    strSearchHooters = inputSearch.getText().toString().trim();
                    if (!strSearchHooters.isEmpty()) {
                        imgBtnClearSearch.setVisibility(View.VISIBLE);
                        page = HootConstants.PAGE;
                        HLog.d(TAG, "onClick: imgBtnSearch");
                        getAllHootersList(page, true, true, true);
                    }
                }

            }


        });
        inputSearch.addTextChangedListener(this);
        initDiscoverUser();
        setupPullToRefresh();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HLog.d(TAG, "onActivityCreated: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground while unregistering happens only in
        // onDestroy, so the check avoids EventBus rejecting a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDiscoverUser, so the receiver lives as long as the
        // fragment instance.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Copies the hoot, follower and block flags from the event into every entry with the same id,
     * writing only fields that differ, then redraws the whole adapter even when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlertsEvent alertsEvent) {
        for (DiscoverHooters.DataEntity hootr : hootrsList) {
            if (hootr.get_Id().equalsIgnoreCase(alertsEvent.getMessage().get_Id())) {
                if (alertsEvent.getMessage().getIsHootrs() != hootr.getIsHootrs()) {
                    hootr.setIsHootrs(alertsEvent.getMessage().getIsHootrs());
                }

                if (alertsEvent.getMessage().getIsFollowers() != hootr.getIsFollowers()) {
                    hootr.setIsFollowers(alertsEvent.getMessage().getIsFollowers());
                }
                if (alertsEvent.getMessage().isIs_UserBlock() != hootr.isIs_UserBlock()) {
                    hootr.setIs_UserBlock(alertsEvent.getMessage().isIs_UserBlock());
                }
            }
        }
        discoverUserAdapter.notifyDataSetChanged();
    }

    private void setupPullToRefresh() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HootUtils.hideSoftKeyboard(getActivity(), getView());

                // When offline, the spinner stops at once and no request is made, so the current
                // list stays on screen.
                if (!HootUtils.isNetworkAvailable(getActivity())) {
                    swipeContainer.setRefreshing(false);
                    return;
                }

                // A refresh always reloads the unfiltered list. If the field still has focus,
                // setText fires afterTextChanged, which starts its own request; the call below
                // then cancels and replaces it.
                if (inputSearch.getText().length() > 0) {
                    strSearchHooters = "";
                    inputSearch.setText("");
                    inputSearch.clearFocus();
                }
                page = 1;
                discoverUserAdapter.notifyDataSetChanged();
                HLog.d(TAG, "onRefresh: ");
                // No full-screen loader because the swipe spinner already shows progress;
                // refreshList true replaces the list and resets the scroll listener.
                getAllHootersList(page, false, true, false);
            }
        });

        // Optionally configure some extra stuff for the progress indicator
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initDiscoverUser() {
        HLog.d(TAG, "initDiscoverUser: ");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("user_to_hoot"));
        // The first request is enqueued before the adapter and scroll listener exist. This works
        // because Retrofit delivers the response asynchronously, after this method has assigned
        // both.
        getAllHootersList(page, true, true, false);

        // Any IndexOutOfBoundsException from layout is logged instead of propagating, so layout
        // passes that see the list change mid-update do not end the app.
        linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };

        rvDiscoverUser.setLayoutManager(linearLayoutManager);
        discoverUserAdapter = new DiscoverUserAdapter(getActivity(), hootrsList);
        // Re-broadcasts the adapter's status change as "hoot_to_user" with USER_ID and
        // STATUS_CODE; this fragment listens on "user_to_hoot", so it does not receive its own
        // message.
        discoverUserAdapter.setListener(new ICommunication() {
            @Override
            public void onAddRemoveBlock(int STATUS_CODE, String strId) {
                HLog.d(TAG, "Broadcasting message");
                Intent intent = new Intent("hoot_to_user");
                // You can also include some extra data.
                intent.putExtra("USER_ID", strId);
                intent.putExtra("STATUS_CODE", STATUS_CODE);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        });
        rvDiscoverUser.setAdapter(discoverUserAdapter);

        // The page passed in comes from the listener's own counter, not the field. The request
        // asks for page + 1 in append mode without the full-screen loader, and the bottom bar
        // shown here is hidden in both callbacks.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                HLog.d(TAG, " page " + page + " totalItemsCount " + totalItemsCount);
                content_layout.setVisibility(View.VISIBLE);
                // Every request clears isLoadMore before it is enqueued, so scroll events during a
                // load, during a search, or after the last page start nothing.
                if (isLoadMore && HootUtils.isNetworkAvailable(getActivity())) {
                    HLog.d(TAG, "onLoadMore: ");
                    getAllHootersList(page + 1, false, false, false);
                    bottomProgressBar.setVisibility(View.VISIBLE);
                }
            }
        };
        rvDiscoverUser.addOnScrollListener(scrollListener);
    }

    /**
     * Only toggles visibility; the empty view's text is set elsewhere, either to the offline
     * message or to the no-results message.
     */
    private void showNoHootsView() {

        if (hootrsList.size() == 0) {
            rvDiscoverUser.setVisibility(View.GONE);
            noHootrsAvailable.setVisibility(View.VISIBLE);
        } else {
            rvDiscoverUser.setVisibility(View.VISIBLE);
            noHootrsAvailable.setVisibility(View.GONE);
        }

    }

    /**
     * Clearing the Editable also notifies afterTextChanged, which reloads only if the field has
     * focus.
     */
    public void resetSearchField() {
        inputSearch.getText().clear();
        imgBtnClearSearch.setVisibility(View.INVISIBLE);
        strSearchHooters = "";
    }


    /**
     * page is the server page to fetch. defaultProgressBar allows the full-screen loader,
     * refreshList chooses replace over append, and isForceLoader shows that loader even when the
     * list already has items.
     */
    public void getAllHootersList(final int page, final boolean defaultProgressBar, final boolean refreshList, boolean isForceLoader) {
        // Offline, the empty view is turned into a no-internet message with an icon, and the list
        // is hidden.
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            rvDiscoverUser.setVisibility(View.GONE);
            noHootrsAvailable.setVisibility(View.VISIBLE);
            noHootrsAvailable.setText(getString(R.string.no_internet));
            noHootrsAvailable.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_internet_off,0,0);
            return;
        }

        String userId = HootUtils.getUser(getActivity()).getData().get_Id();
        if (userId == null) {
            return;
        }

        HootController hootController = HootController.getInstance();
        if (hootController == null) {
            return;
        }
        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }
        isLoadMore = false;
        // Example: the initial load (true, true, false) on an empty list shows the loader, a
        // search (true, true, true) shows it over a full list, and a refresh or typing (false,
        // ...) never shows it.
        if (defaultProgressBar && (hootrsList.isEmpty() || isForceLoader)) {
            showLoadingDialog();
        }

        // Only a call that has already been enqueued is cancelled; its onFailure then returns
        // early because it is no longer the current call.
        if (discoverUsersCall != null) {
            if (discoverUsersCall.isExecuted()) {
                discoverUsersCall.cancel();
            }
        }
        discoverUsersCall = hootController.getHootrAuthorisedService().DiscoverHooters(userId,
                strSearchHooters, page, pageSize);
        discoverUsersCall.enqueue(new Callback<DiscoverHooters>() {
            @Override
            public void onResponse(Call<DiscoverHooters> call, Response<DiscoverHooters> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String STATUS = response.body().getStatus();
                        String MESSAGE = response.body().getMessage();
                        // Status "1" is success and "5" sends the user back to login. "2", "3" and
                        // any other value only toast the server message. A null status throws
                        // NullPointerException in this switch and ends up in the catch.
                        switch (STATUS) {
                            case "1":
                                // The text and the cleared drawable prepare the empty view for
                                // showNoHootsView below and remove an earlier no-internet icon.
                                if (response.body().getData() != null && response.body().getData().size() == 0) {
                                    noHootrsAvailable.setText(getResources().getString(R.string.no_my_hoots_available_discover));
                                    noHootrsAvailable.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }

                                int TotalCount = response.body().getTotalCount();
                                content_layout.setVisibility(View.VISIBLE);
                                if (refreshList) {
                                    // Resetting the scroll listener restarts its page counting so
                                    // that endless loading works again from the top of the
                                    // replaced list.
                                    scrollListener.resetState();
                                    hootrsList.clear();
                                    hootrsList.addAll(response.body().getData());
                                    discoverUserAdapter.notifyDataSetChanged();
                                } else {
                                    // curSize is taken before addAll, so with 30 items shown and
                                    // 30 received, the posted call notifies insertion of 30 items
                                    // at position 30. The notification runs on a later pass of the
                                    // view's message queue.
                                    final int curSize = discoverUserAdapter.getItemCount();
                                    hootrsList.addAll(response.body().getData());
                                    rvDiscoverUser.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            discoverUserAdapter.notifyItemRangeInserted(curSize, hootrsList.size() - curSize);
                                        }
                                    });
                                }

                                // With TotalCount 75, 60 loaded items enable another page and 75
                                // do not; a non-empty search keeps paging off, so a search shows a
                                // single page.
                                if (TotalCount > discoverUserAdapter.getItemCount() && strSearchHooters.equalsIgnoreCase("")) {
                                    isLoadMore = true;
                                }
                                break;

                            case "2":
                                if (getActivity() != null)
                                    HootUtils.showToast(getActivity(), MESSAGE);
                                break;
                            case "3":
                                if (getActivity() != null)
                                    HootUtils.showToast(getActivity(), MESSAGE);
                                break;
                            case "5":
                                if (getActivity() != null)
                                    HootUtils.backToLogin(getActivity());
                                break;
                            default:
                                if (getActivity() != null)
                                    HootUtils.showToast(getActivity(), MESSAGE);
                                break;
                        }
                    } else {
                        // Non-success HTTP codes: unauthorised logs the user out, and the other
                        // codes show a toast. Every branch checks getActivity so a detached
                        // fragment shows nothing.
                        if (response.code() == HootConstants.UNAUTHORISED) {
                            if (getActivity() != null)
                                HootLogout.logoutUser(getActivity());
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST){
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), response.message());
                            }
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR){
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                            }
                        } else {
                            if (getActivity() != null) {
                                if (response.body()!=null){
                                    HootUtils.showToast(getActivity(), response.body().getMessage());
                                } else {
                                    HootUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.err_failure_try_after_some_time));
                                }
                            }
                        }
                    }
                    // Runs for every response handled without an exception, so the empty view also
                    // reflects errors that left the list unchanged.
                    showNoHootsView();
                    hideLoadingDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));

                    swipeContainer.setRefreshing(false);
                    bottomProgressBar.setVisibility(View.GONE);
                    hideLoadingDialog();
                }

                swipeContainer.setRefreshing(false);
                bottomProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DiscoverHooters> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // A call replaced by a newer request leaves the progress views to that request.
                if (call.isCanceled() && call != discoverUsersCall) return;
                // Network errors and a cancelled current call, such as the one cancelled in
                // onDetach, reach here and stop all progress indicators.
                swipeContainer.setRefreshing(false);
                bottomProgressBar.setVisibility(View.GONE);
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The adapter gets the raw text on every change, before the network and focus checks, even
        // when no request follows.
        discoverUserAdapter.setSearchText(s.toString());

        if (!HootUtils.isNetworkAvailable(getActivity()))
            return;

        // Only edits made while the field has focus start requests, one per keystroke, and each
        // new request cancels the one before it. Emptying the field this way restores the
        // unfiltered first page.
        if (inputSearch.hasFocus()) {
            if (inputSearch.getText().length() > 0) {
                imgBtnClearSearch.setVisibility(View.VISIBLE);
                strSearchHooters = s.toString().trim();
                page = HootConstants.PAGE;
                getAllHootersList(page, false, true, false);
            } else {
                imgBtnClearSearch.setVisibility(View.INVISIBLE);
                content_layout.setVisibility(View.VISIBLE);

                strSearchHooters = "";
                page = HootConstants.PAGE;
                getAllHootersList(page, false, true, false);
            }
        }
    }

    /**
     * The fragment's own editor action only hides the keyboard on search and consumes the action;
     * the search itself is handled by the listener set in onCreateView.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            HootUtils.hideSoftKeyboard(getActivity(), v);
            return true;
        }
        return false;
    }

    @Override
    public void onDetach() {
        // Cancels a pending request when the fragment leaves its activity. The resulting onFailure
        // carries the current call, so it passes the check there.
        if (discoverUsersCall != null) {
            discoverUsersCall.cancel();
        }
        super.onDetach();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnScrollListToTopEvent(ScrollListToTopEvent scrollListToTopEvent) {
        // Jumps to the top only when this fragment is visible and the event asks for it with
        // position 4; null flags or other positions are ignored.
        if (isVisible() && linearLayoutManager != null) {
            if (scrollListToTopEvent.getGototop() != null && scrollListToTopEvent.getGototop()
                    && scrollListToTopEvent.getPosition() != null && scrollListToTopEvent.getPosition() == 4) {
                linearLayoutManager.scrollToPosition(0);
            }
        }
    }

}
