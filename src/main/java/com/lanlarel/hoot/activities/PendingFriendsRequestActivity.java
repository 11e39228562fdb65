/*
 * Shows the signed-in user's pending friend requests as a paged list. onCreate binds pendingList
 * to a RecyclerView adapter, starts the first-page request and adds a scroll listener that fetches
 * later pages while isLoadMore and the network allow. Responses replace or extend pendingList, and
 * the adapter's reject callback removes rows, while accept leaves the list as it is. On destroy it
 * posts the remaining list size on the default EventBus and cancels the most recent request.
 */
package com.lanlarel.hoot.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.PendingFriendsAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnRequestAcceptReject;
import com.lanlarel.hoot.models.events.PendingRequestEvent;
import com.lanlarel.hoot.models.services.response.PendingHooters;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingFriendsRequestActivity extends HootrBaseActivity implements View.OnClickListener {
    private static final String TAG = "PendingFriendsRequestActivity";
    private RecyclerView pendingRequestRV;
    private int page = HootConstants.PAGE;
    private int pageSize = HootConstants.PAGE_SIZE;
    private List<PendingHooters.PendingRequestEntity> pendingList = new ArrayList<>();
    private TextView tvNoPendingFound;
    private Call<PendingHooters> pendingHootersCall;
    private PendingFriendsAdapter pendingHootersAdapter;
    /**
     * Paging gate: false while a request is in flight or once the loaded rows reach the server
     * total; true after a page that leaves more to load, or after any failed request.
     */
    private boolean isLoadMore = false;
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_pending_follower_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(getString(R.string.pending_request));
        ImageView imgBack = findViewById(R.id.imgBack);
        setSupportActionBar(toolbar);
        pendingRequestRV = findViewById(R.id.pendingRequestRV);
        tvNoPendingFound = findViewById(R.id.noPendingHootersFound);
        // Only starts the request; its callback fills pendingList after the adapter below has been
        // created.
        getPendingHootersList(page, true);
        pendingList.clear();
        pendingRequestRV.setHasFixedSize(true);
        // Logs an IndexOutOfBoundsException thrown during layout and carries on rather than ending
        // the screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PendingFriendsRequestActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };
        pendingRequestRV.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        pendingHootersAdapter = new PendingFriendsAdapter(PendingFriendsRequestActivity.this, pendingList);
        pendingRequestRV.setAdapter(pendingHootersAdapter);
        pendingRequestRV.setHasFixedSize(true);
        imgBack.setOnClickListener(this);

        pendingHootersAdapter.setiOnAdapterCountChanged(new IOnRequestAcceptReject() {
            // Accepting leaves the row in pendingList, so it still counts in the size posted on
            // destroy.
            @Override
            public void onAccept(int position) {

            }

            @Override
            public void onReject(int position) {
                // Rejected rows are removed, so the empty message shows once the last one goes.
                pendingList.remove(position);
                pendingHootersAdapter.notifyDataSetChanged();
                showNoUsersFound();
            }
        });

        // The dialog is shown only if the first request was actually issued; both callbacks hide
        // it.
        if (null != pendingHootersCall) showLoadingDialog();
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The network is checked here as well, so scrolling while offline doesn't hide the
                // loaded list behind the no-internet message; the listener's page is incremented
                // for the request.
                if (isLoadMore && HootUtils.isNetworkAvailable(PendingFriendsRequestActivity.this))
                    getPendingHootersList(page + 1, false);
            }
        };
        pendingRequestRV.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarting reloads from the first page and replaces everything loaded so far.
        page = HootConstants.PAGE;
        getPendingHootersList(page, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Chooses between the list and the empty message from pendingList alone, and clears any
     * offline icon set earlier.
     */
    private void showNoUsersFound() {
        if (pendingList.size() == 0) {
            pendingRequestRV.setVisibility(View.GONE);
            tvNoPendingFound.setVisibility(View.VISIBLE);
            tvNoPendingFound.setText(getString(R.string.no_pending_requests));
            tvNoPendingFound.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            pendingRequestRV.setVisibility(View.VISIBLE);
            tvNoPendingFound.setVisibility(View.GONE);
        }
    }

    /**
     * clearList true replaces the list with the fetched page; false appends it.
     */
    private void getPendingHootersList(final int page, final boolean clearList) {
        if (!HootUtils.isNetworkAvailable(PendingFriendsRequestActivity.this)) {
            // Offline, the list is hidden entirely and the no-internet message shows with its
            // icon; isLoadMore keeps its value.
            pendingRequestRV.setVisibility(View.GONE);
            tvNoPendingFound.setVisibility(View.VISIBLE);
            tvNoPendingFound.setText(getString(R.string.no_internet));
            tvNoPendingFound.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }

        final String Id = HootUtils.getUser(PendingFriendsRequestActivity.this).getData().get_Id();
        if (null == Id) return;

        // Closed before the request so further scrolls can't overlap it; it stays closed if the
        // controller or service is missing.
        isLoadMore = false;
        HootController controller = HootController.getInstance();
        if (null == controller) return;
        if (null == HootController.getInstance().getHootrAuthorisedService()) return;
        pendingHootersCall = controller.getHootrAuthorisedService().GetHootrPendingList(Id, page, pageSize);
        pendingHootersCall.enqueue(new Callback<PendingHooters>() {
            @Override
            public void onResponse(Call<PendingHooters> call, Response<PendingHooters> response) {
                HLog.i(TAG, "onResponse: " + response.body());
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String msg = response.body().getMessage();
                        // A null status is treated as the empty string and reaches the default
                        // toast.
                        switch (status == null ? "" : status) {
                            case "1":
                                List<PendingHooters.PendingRequestEntity> list = response.body().getPendingRequest();
                                if (clearList) pendingList.clear();
                                pendingList.addAll(list);
                                pendingHootersAdapter.notifyDataSetChanged();

                                // Loading stays on only while the server total exceeds the adapter
                                // count, such as 25 against 20 rows; once they are equal no
                                // further page is requested.
                                if (response.body().getTotalCount() > pendingHootersAdapter.getItemCount())
                                    isLoadMore = true;
                                break;

                            case "2":
                            case "3":
                                HootUtils.showToast(PendingFriendsRequestActivity.this, msg);
                                break;

                            // Status 5 returns the user to login.
                            case "5":
                                HootUtils.backToLogin(PendingFriendsRequestActivity.this);
                                break;
                            default:
                                HootUtils.showToast(PendingFriendsRequestActivity.this, msg);
                                break;
                        }
                    } else {
                        // An unauthorised code logs the user out; every other HTTP failure only
                        // shows a toast.
                        if (response.code() == HootConstants.UNAUTHORISED) {
                            HootLogout.logoutUser(PendingFriendsRequestActivity.this);
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                            HootUtils.showToast(PendingFriendsRequestActivity.this, response.message());
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            HootUtils.showToast(PendingFriendsRequestActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        } else if (null != response.body()) {
                            HootUtils.showToast(PendingFriendsRequestActivity.this, response.message());
                        } else {
                            HootUtils.showToast(PendingFriendsRequestActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                    // showNoUsersFound runs only when the handling above completes; the catch also
                    // hides the dialog.
                    hideLoadingDialog();
                    showNoUsersFound();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoadingDialog();
                    HootUtils.showToast(PendingFriendsRequestActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<PendingHooters> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // Any failure reopens paging, a first-page one included, but only a failed scroll
                // load reports to the listener through loadFailed.
                isLoadMore = true;
                if (!clearList) scrollListener.loadFailed();
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; finish and the exit transition close the screen.
        finish();
        HootUtils.overridePendingTransitionExit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    @Override
    protected void onDestroy() {
        // The posted count is the number of rows left, accepted ones included; it is sent before
        // the request is cancelled and before super.onDestroy.
        EventBus.getDefault().post(new PendingRequestEvent(pendingList.size()));
        if (null != pendingHootersCall) {
            pendingHootersCall.cancel();
        }
        super.onDestroy();
    }
}
