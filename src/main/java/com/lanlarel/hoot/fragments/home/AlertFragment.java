/*
 * Shows the signed-in user's alert messages in a paged list with pull-to-refresh, plus a banner
 * for pending follower requests and a badge count passed to the host activity. onCreateView sets
 * up the views, the adapter and an endless-scroll listener, then loads the first page through
 * getUserAlertMessages. Later pages are requested by the scroll listener, and the swipe gesture
 * reloads from the start. Every load shares alertMessagesList (the adapter holds the same
 * instance), the isLoadMore flag and one in-flight alertMessagesResponseCall, which each new
 * request cancels. EventBus events, received between onStart and onDestroy, remove alerts, update
 * the banner and scroll to the top.
 */
package com.lanlarel.hoot.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.PendingFollowerRequestActivity;
import com.lanlarel.hoot.adapters.AlertMessagesAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.HootBaseFragment;
import com.lanlarel.hoot.interfaces.IOnAlertBadgeCallback;
import com.lanlarel.hoot.models.events.AlertsEvent;
import com.lanlarel.hoot.models.events.PendingRequestEvent;
import com.lanlarel.hoot.models.events.ScrollListToTopEvent;
import com.lanlarel.hoot.models.services.response.AlertMessagesResponse;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertFragment extends HootBaseFragment implements View.OnClickListener {

    private SwipeRefreshLayout swipeContainer;
    private RecyclerView rvAlerts;
    private TextView tv_no_notification;
    private RelativeLayout layout_pending_request;
    private TextView btn_followers_count;
    /**
     * Shown only while a further page loads, and hidden again by hideLoader.
     */
    private ProgressBar bottomProgressBar;

    private AlertMessagesAdapter alertMessagesAdapter;
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Feeds only the first load and pull-to-refresh reloads; later pages take their number from
     * the scroll listener instead.
     */
    private int page = HootConstants.PAGE;
    private int pageSize = HootConstants.PAGE_SIZE;
    /**
     * Cleared at the start of every request and set again only when the server's total exceeds the
     * items held, so the scroll listener never starts a second page load while one is in flight.
     */
    private boolean isLoadMore;
    private String TAG = AlertFragment.class.getSimpleName();

    /**
     * The latest list request. It is cancelled when a newer one starts and in onDetach, and
     * onFailure compares against it to recognise a call that was replaced.
     */
    private Call<AlertMessagesResponse> alertMessagesResponseCall;
    private Call<AlertMessagesResponse> resetAlertReadCall;
    private IOnAlertBadgeCallback onAlertBadgeCallback;
    /**
     * Last pending follower count from the server; showNoAlertView keeps the list visible while it
     * is nonzero, even with no alerts.
     */
    private int pendingCount = 0;
    /**
     * The adapter wraps this same instance, so the list is only ever changed in place and the
     * adapter is notified afterwards.
     */
    private ArrayList<AlertMessagesResponse.DataBean> alertMessagesList;

    /**
     * The list is created here, not in onCreateView, so every adapter built by a later
     * onCreateView wraps the same instance.
     */
    public AlertFragment() {
        super();
        alertMessagesList = new ArrayList<>();
    }

    public static AlertFragment newInstance() {
        return new AlertFragment();
    }

    /**
     * Registration is checked first because EventBus throws if the same subscriber registers
     * twice, which a repeated onStart would do.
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
    }

    /**
     * Gathers every loaded alert whose sender id matches the event's user id, ignoring case,
     * provided the event's isHootrs is 0, then removes them together and redraws. If a matching
     * alert is found while the event marks that user as blocked, the method returns at once and
     * nothing is removed. Example: three alerts from one user with isHootrs 0 all disappear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AlertsEvent event) {
        ArrayList<AlertMessagesResponse.DataBean> PendingRequestList = new ArrayList<AlertMessagesResponse.DataBean>();
        for (AlertMessagesResponse.DataBean alertMessagesList : alertMessagesList) {
            if (alertMessagesList.getSender_userid().equalsIgnoreCase(event.getMessage().get_Id())) {
                if (event.getMessage().isIs_UserBlock()) {
                    return;
                }

                if (event.getMessage().getIsHootrs() == 0) {
                    AlertFragment.this.alertMessagesList.indexOf(alertMessagesList);
                    PendingRequestList.add(alertMessagesList);
                }
            }
        }
        // Removal happens after the loop because removing from the list inside the for-each would
        // throw ConcurrentModificationException.
        AlertFragment.this.alertMessagesList.removeAll(PendingRequestList);
        alertMessagesAdapter.notifyDataSetChanged();
    }

    /**
     * The banner is shown or hidden using the count carried by the event, not the count from the
     * last response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pendingRequest(PendingRequestEvent event) {
        HLog.d(TAG, String.valueOf(event.getCount()));
        showPendingFollowersView(event.getCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HLog.d(TAG, "onDestroyView: ");
    }

    /**
     * Cancelling makes Retrofit report any pending call through onFailure rather than onResponse.
     */
    @Override
    public void onDetach() {
        HLog.d(TAG, "onDetach: ");
        if (alertMessagesResponseCall != null) {
            alertMessagesResponseCall.cancel();
        }
        if (resetAlertReadCall != null) {
            resetAlertReadCall.cancel();
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated through data binding, but only the root view is kept, and
        // children are looked up by id.
        final View view = DataBindingUtil.inflate(inflater, R.layout.fragment_alert, container, false).getRoot();

        tv_no_notification = view.findViewById(R.id.tv_no_notification);
        tv_no_notification.setVisibility(View.GONE);
        btn_followers_count = view.findViewById(R.id.btn_followers_count);
        layout_pending_request = view.findViewById(R.id.layout_pending_request);
        bottomProgressBar = view.findViewById(R.id.bottomProgressBar);
        // The banner stays hidden until a response or event reports a pending count above zero.
        layout_pending_request.setVisibility(View.GONE);
        layout_pending_request.setOnClickListener(this);

        swipeContainer = view.findViewById(R.id.swiperefresh);
        rvAlerts = view.findViewById(R.id.rvAlerts);

        rvAlerts.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        alertMessagesAdapter = new AlertMessagesAdapter(getActivity(), alertMessagesList);

        // An IndexOutOfBoundsException thrown during layout is logged and swallowed, so that
        // layout pass is skipped instead of crashing the app.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };

        rvAlerts.setLayoutManager(linearLayoutManager);
        rvAlerts.setAdapter(alertMessagesAdapter);

        // onLoadMore asks for the page after the one the listener reports, and only when
        // isLoadMore is set and the network is up. Example: the listener reports 1, so page 2 is
        // requested and appended, because reset is false.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                HLog.d(TAG, "Page: " + page + " Total Items: " + totalItemsCount);
                if (isLoadMore && HootUtils.isNetworkAvailable(getActivity())) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                    getUserAlertMessages(page + 1, false, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
            }
        };
        rvAlerts.addOnScrollListener(scrollListener);
        setupPullToRefresh();
        // Clears the listener's paging counters before the first load, so its page numbers start
        // over with the fresh list.
        scrollListener.resetState();
        // The first load uses reset true, so the response replaces the list, and no dialog loader
        // is shown.
        getUserAlertMessages(page, false, true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * When offline, the refresh only stops the spinner and leaves the list untouched. Otherwise it
     * resets the listener and page, then reloads with reset true so the response replaces the
     * list.
     */
    private void setupPullToRefresh() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!HootUtils.isNetworkAvailable(getActivity())) {
                    swipeContainer.setRefreshing(false);
                    return;
                }
                scrollListener.resetState();
                page = HootConstants.PAGE;
                getUserAlertMessages(page, false, true);
            }
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Passes isMarkReadNeeded false, so the badge will show only the server's unread count.
     */
    public void getUserAlertMessages(int pageno, final boolean showLoader, final boolean reset) {

        getUserAlertMessages(pageno, showLoader, reset, false);

    }

    /**
     * When offline, the list is swapped for a "no internet" message with its icon and the method
     * returns before any request; onResponse restores the normal text later. When online, the
     * badge is set to 0, isLoadMore is cleared, any earlier list request is cancelled, and the new
     * call is enqueued. Its callbacks update the list, the badge, the banner and the empty state.
     */
    public void getUserAlertMessages(int pageno, final boolean showLoader, final boolean reset, final boolean isMarkReadNeeded) {
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            swipeContainer.setRefreshing(false);
            rvAlerts.setVisibility(View.GONE);
            tv_no_notification.setVisibility(View.VISIBLE);
            tv_no_notification.setText(getString(R.string.no_internet));
            tv_no_notification.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }
        if (showLoader) {
            showLoadingDialog();
        }

        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }

        if (onAlertBadgeCallback != null) {
            onAlertBadgeCallback.onAlertBadgeCountChange(0);
        }
        isLoadMore = false;
        if (alertMessagesResponseCall != null) {
            alertMessagesResponseCall.cancel();
        }
        // Requests the given page for the current user's id, with the fixed page size.
        alertMessagesResponseCall = HootController.getInstance().getHootrAuthorisedService().GetAlertMessages(HootUtils.getUser(getActivity()).getData().get_Id(), pageno, pageSize);
        alertMessagesResponseCall.enqueue(new Callback<AlertMessagesResponse>() {
            @Override
            public void onResponse(Call<AlertMessagesResponse> call, Response<AlertMessagesResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // A null status is switched on as an empty string, so it falls to the
                        // default case instead of throwing.
                        switch (status == null ? "" : status) {
                            case "1":

                                // The pending count is stored before the list changes, so the
                                // showNoAlertView call after the switch uses the new value.
                                pendingCount = response.body().getPenddingcount();
                                showPendingFollowersView(pendingCount);

                                try {
                                    // A reset clears and refills the list and redraws it in full.
                                    // An append adds the page and posts a range insert for the
                                    // next frame. Example: 20 items are held and 20 arrive, so
                                    // notifyItemRangeInserted(20, 20) runs. The list size is read
                                    // when the runnable runs, not when it is posted.
                                    if (reset) {
                                        if (scrollListener != null) scrollListener.resetState();
                                        alertMessagesList.clear();
                                        if (response.body().getData().size() > 0) {
                                            alertMessagesList.addAll(response.body().getData());
                                        }
                                        alertMessagesAdapter.notifyDataSetChanged();
                                    } else if (response.body().getData().size() > 0) {
                                        final int previousCount = alertMessagesAdapter.getItemCount();
                                        alertMessagesList.addAll(response.body().getData());
                                        rvAlerts.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                alertMessagesAdapter.notifyItemRangeInserted(previousCount, alertMessagesList.size() - previousCount);
                                            }
                                        });
                                    }

                                    int alertCount;
                                    // Example: 4 unread alerts and 2 pending requests give a badge
                                    // of 6 when isMarkReadNeeded is set, and 4 otherwise.
                                    if (isMarkReadNeeded) {
                                        alertCount = response.body().getUnread_count() + response.body().getPenddingcount();
                                    } else {
                                        // it will be display the count of only unread count from alert server
                                        alertCount = response.body().getUnread_count();
                                    }
                                    if (onAlertBadgeCallback != null) {
                                        onAlertBadgeCallback.onAlertBadgeCountChange(alertCount);
                                    }
                                    // Example: a total of 45 with 40 held sets isLoadMore. A total
                                    // of 40 leaves it false, so further scrolling loads nothing.
                                    if (response.body().getTotalcount() > alertMessagesAdapter.getItemCount()) {
                                        isLoadMore = true;
                                    }
                                } catch (IndexOutOfBoundsException ex) {
                                    // Only the stack trace is printed. The break and the code
                                    // after the outer try still run, so the loaders are hidden and
                                    // the empty state is updated.
                                    ex.printStackTrace();
                                }
                                break;

                            // Statuses 2 and 3 and any unknown status show the server's message;
                            // status 5 returns the user to the login screen.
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
                        // For an unsuccessful response or an empty body, the HTTP code decides
                        // between logging the user out, showing the server's reason text, or
                        // showing a generic failure message.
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
                                if (response.body() != null) {
                                    HootUtils.showToast(getActivity(), response.body().getMessage());
                                } else {
                                    HootUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.err_failure_try_after_some_time));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown while handling the response hides the loaders and shows
                    // a generic failure message.
                    hideLoader();
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

                // After every response, the text and icon are reset from the offline variant to
                // the plain "no alerts" state before showNoAlertView decides what is visible.
                tv_no_notification.setText(R.string.no_alerts);
                tv_no_notification.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                showNoAlertView();
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }

                hideLoader();
            }

            @Override
            public void onFailure(Call<AlertMessagesResponse> call, Throwable t) {
                // A call replaced by a newer request leaves the spinner and loaders to that request.
                if (call.isCanceled() && call != alertMessagesResponseCall) return;
                // Unlike onResponse, the empty-state text and icon are left as they were.
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
                showNoAlertView();
                hideLoader();
            }
        });
    }

    /**
     * Hides the base class's loading dialog and the bottom page loader; the null check covers
     * calls made before onCreateView.
     */
    private void hideLoader() {
        hideLoadingDialog();
        if (bottomProgressBar != null) {
            bottomProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the user's alerts as read on the server without changing the list. The badge drops to
     * 0 at once and takes the server's unread count when the status is "1". When offline, only the
     * empty state is refreshed. The scroll state is reset and the dialog loader is shown only when
     * no alerts are loaded yet.
     */
    public void resetAlertsRead() {

        if (getActivity() != null && !HootUtils.isNetworkAvailable(getActivity())) {
            showNoAlertView();
            return;
        }
        if (scrollListener != null && alertMessagesList.isEmpty()) {
            scrollListener.resetState();
        }

        if (alertMessagesList.size() == 0) {
            showLoadingDialog();
        }
        if (onAlertBadgeCallback != null) {
            onAlertBadgeCallback.onAlertBadgeCountChange(0);
        }
        resetAlertReadCall = HootController.getInstance().getHootrAuthorisedService().UpdateAlertRead(HootUtils.isNullOrEmptyString(HootUtils.getUser(getActivity()).getData().get_Id()));
        resetAlertReadCall.enqueue(new Callback<AlertMessagesResponse>() {
            @Override
            public void onResponse(Call<AlertMessagesResponse> call, Response<AlertMessagesResponse> response) {
                // The dialog is hidden first, whatever the outcome of the call.
                hideLoadingDialog();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // Statuses are handled as in the list load, except that status "1" only
                        // updates the badge.
                        switch (status == null ? "" : status) {
                            case "1":
                                if (onAlertBadgeCallback != null) {
                                    onAlertBadgeCallback.onAlertBadgeCountChange(response.body().getUnread_count());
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
                    } else {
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
                                if (response.body() != null) {
                                    HootUtils.showToast(getActivity(), response.body().getMessage());
                                } else {
                                    HootUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.err_failure_try_after_some_time));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

                // The empty state is recomputed and the spinner stopped on every response.
                showNoAlertView();
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<AlertMessagesResponse> call, Throwable t) {
                // On failure, cancellation included, the dialog, empty state and spinner are reset
                // here as well.
                hideLoadingDialog();
                showNoAlertView();
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
            }
        });
    }

    /**
     * A count above zero shows the banner with that number; zero or a negative count hides it.
     */
    private void showPendingFollowersView(int count) {
        if (count > 0) {
            layout_pending_request.setVisibility(View.VISIBLE);
            btn_followers_count.setText(String.valueOf(count));
        } else {
            layout_pending_request.setVisibility(View.GONE);
        }
    }

    /**
     * The "no alerts" text appears only when the adapter holds no items and pendingCount is 0.
     * Example: no alerts but 3 pending requests keeps the list visible. Before onCreateView the
     * adapter is null, so nothing changes.
     */
    private void showNoAlertView() {
        if (alertMessagesAdapter != null) {
            if (alertMessagesAdapter.getItemCount() == 0 && pendingCount == 0) {
                rvAlerts.setVisibility(View.GONE);
                tv_no_notification.setVisibility(View.VISIBLE);
            } else {
                rvAlerts.setVisibility(View.VISIBLE);
                tv_no_notification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The host context must implement IOnAlertBadgeCallback. Otherwise attaching fails with a
     * ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            onAlertBadgeCallback = (IOnAlertBadgeCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IOnAlertBadgeCallback");
        }
    }


    /**
     * Only the pending-request banner uses this listener. A tap opens
     * PendingFollowerRequestActivity with the app's enter transition.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_pending_request:
                startActivity(new Intent(getActivity(), PendingFollowerRequestActivity.class));
                HootUtils.overridePendingTransitionEnter(getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Scrolls to the top only when the event asks for it and its position is 3; null Boolean and
     * Integer values are checked before unboxing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnScrollListToTopEvent(ScrollListToTopEvent event) {
        if (event.getGototop() != null && event.getGototop()) {
            if (event.getPosition() != null && event.getPosition()==3) {
                rvAlerts.scrollToPosition(0);
            }
        }
    }

}
