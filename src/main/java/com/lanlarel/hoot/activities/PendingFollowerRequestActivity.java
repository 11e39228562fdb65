/*
 * Shows the signed-in user's pending follower requests as a paged list and reports the outcome
 * when the screen closes. onCreate binds pendingList to a RecyclerView adapter and requests the
 * first page. A scroll listener then asks for further pages while isLoadMore allows it. Each
 * server reply replaces or extends pendingList and updates pendingCount, and the adapter's accept
 * and reject callbacks adjust the same list and count. onDestroy cancels the latest request and
 * posts pendingCount with the accepted entries on the default EventBus.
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

import com.facebook.AccessToken;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.PendingFollowersAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnRequestAcceptReject;
import com.lanlarel.hoot.models.events.PendingRequestEvent;
import com.lanlarel.hoot.models.services.response.PendingFollowers;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PendingFollowerRequestActivity extends HootrBaseActivity implements View.OnClickListener {
    private static final String TAG = "PendingFollowerRequestActivity";
    private RecyclerView rcvPendingRequest;
    /**
     * Reset to the first page on restart; later pages are numbered by the scroll listener, not by
     * this field.
     */
    private int page = HootConstants.PAGE;
    private int pageSize = HootConstants.PAGE_SIZE;
    private List<PendingFollowers.FollowersEntity> pendingList = new ArrayList<>();
    /**
     * Entries accepted in this session; they also stay in pendingList, and are handed over in the
     * event posted on destroy.
     */
    private List<PendingFollowers.FollowersEntity> pendingListToAdd = new ArrayList<>();
    private TextView tvNoPendingFound;
    private Call<PendingFollowers> pendingFollowersCall;
    private PendingFollowersAdapter pendingFollowersAdapter;
    /**
     * Gate for the scroll listener. It is false while a request is in flight and after the last
     * page, and true only when the server reports more items than are loaded, or after a page
     * request fails.
     */
    private boolean isLoadMore = false;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Count reported on destroy. It is set from the list size after a first-page load, raised by
     * the size of each later page, and lowered by one per accept or reject.
     */
    private int pendingCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_pending_follower_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView headerTitle = findViewById(R.id.headerTitle);
        headerTitle.setText(getString(R.string.pending_request));
        ImageView imgBack = findViewById(R.id.imgBack);
        setSupportActionBar(toolbar);
        rcvPendingRequest = findViewById(R.id.pendingRequestRV);
        tvNoPendingFound = findViewById(R.id.noPendingHootersFound);
        // Only starts the request; its callback fills pendingList after the adapter below has been
        // created.
        getPendingFollowerRequest(page, true);
        pendingList.clear();
        rcvPendingRequest.setHasFixedSize(true);
        // Layout manager that logs an IndexOutOfBoundsException thrown during a layout pass and
        // carries on instead of letting it end the screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PendingFollowerRequestActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };
        rcvPendingRequest.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        pendingFollowersAdapter = new PendingFollowersAdapter(PendingFollowerRequestActivity.this, pendingList);
        rcvPendingRequest.setAdapter(pendingFollowersAdapter);
        pendingFollowersAdapter.setDataChangedListener(new IOnRequestAcceptReject() {
            @Override
            public void onAccept(int position) {
                // An accepted row is recorded but stays in pendingList, so it remains visible and
                // counts toward the list size; only pendingCount goes down.
                pendingListToAdd.add(pendingList.get(position));
                pendingCount = pendingCount - 1;
                pendingFollowersAdapter.notifyDataSetChanged();
                showNoUsersFound();
            }

            @Override
            public void onReject(int position) {
                pendingList.remove(position);
                // The count drops by one, as on accept, since accepted rows remain in the list.
                pendingCount = pendingCount - 1;
                pendingFollowersAdapter.notifyDataSetChanged();
                showNoUsersFound();
            }
        });
        imgBack.setOnClickListener(this);
        // pendingFollowersCall is set only if the first request got past the network, user ID and
        // service checks, so the dialog appears only when a callback will hide it.
        if (null != pendingFollowersCall) showLoadingDialog();
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's page is incremented for the request; scroll events are ignored
                // while a load is in flight or after the last page, since isLoadMore is then
                // false.
                if (isLoadMore)
                    getPendingFollowerRequest(page + 1, false);
            }
        };
        rcvPendingRequest.addOnScrollListener(scrollListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                HootUtils.overridePendingTransitionExit(this);
                break;
        }
    }

    /**
     * Chooses between the list and the empty message from the pendingList size alone; clearing the
     * drawable removes the offline icon the no-network path may have set.
     */
    private void showNoUsersFound() {
        if (pendingList.size() == 0) {
            rcvPendingRequest.setVisibility(View.GONE);
            tvNoPendingFound.setVisibility(View.VISIBLE);
            tvNoPendingFound.setText(getString(R.string.no_pending_requests));
            tvNoPendingFound.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            rcvPendingRequest.setVisibility(View.VISIBLE);
            tvNoPendingFound.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen reloads from the first page and replaces the list, dropping
        // later pages already loaded.
        page = HootConstants.PAGE;
        getPendingFollowerRequest(page, true);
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

    /**
     * Fetches one page for the stored user; clearList true means a first-page load that replaces
     * the list, false means a scroll load that appends.
     */
    private void getPendingFollowerRequest(final int page, final boolean clearList) {
        // Offline, only the message text and icon change; the list visibility and isLoadMore keep
        // their values.
        if (!HootUtils.isNetworkAvailable(PendingFollowerRequestActivity.this)) {
            tvNoPendingFound.setText(getString(R.string.no_internet));
            tvNoPendingFound.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }

        // No request is made without a user ID.
        final String Id = HootUtils.getUser(PendingFollowerRequestActivity.this).getData().get_Id();
        if (null == Id)
            return;

        // Only logs whether a Facebook token exists; any exception, such as one from a missing
        // current token, is printed and the request goes on.
        try {
            HLog.d(TAG, "Access Token present: " + (AccessToken.getCurrentAccessToken().getToken() != null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closed before the request so scroll events can't start a second load; the response or a
        // failed scroll load opens it again. If the controller or service is missing it stays
        // closed.
        isLoadMore = false;
        HootController controller = HootController.getInstance();
        if (null == controller) return;
        if (null == controller.getHootrAuthorisedService()) return;
        pendingFollowersCall = controller.getHootrAuthorisedService().GetPendingFollowerList(Id, page, pageSize);
        pendingFollowersCall.enqueue(new Callback<PendingFollowers>() {
            @Override
            public void onResponse(Call<PendingFollowers> call, Response<PendingFollowers> response) {
                HLog.i(TAG, "onResponse: " + response.body());
                try {
                    if (response.isSuccessful() && null != response.body()) {
                        String status = response.body().getStatus();
                        String msg = response.body().getMessage();
                        // A null status becomes the empty string and so falls to the default
                        // toast.
                        switch (status == null ? "" : status) {
                            case "1":
                                List<PendingFollowers.FollowersEntity> list = response.body().getFollowers();
                                if (clearList) pendingList.clear();
                                pendingList.addAll(list);
                                pendingFollowersAdapter.notifyDataSetChanged();

                                // Example: a first page of 10 sets 10, a second page of 10 makes
                                // 20, and one accept then gives 19.
                                pendingCount = clearList ? pendingList.size() : pendingCount + list.size();

                                // More pages remain while the server total exceeds the adapter's
                                // count: a total of 25 with 20 rows loaded turns loading on, while
                                // 25 of 25 leaves it off.
                                if (response.body().getTotalCount() > pendingFollowersAdapter.getItemCount())
                                    isLoadMore = true;
                                break;

                            case "2":
                            case "3":
                                HootUtils.showToast(PendingFollowerRequestActivity.this, msg);
                                break;

                            // Status 5 sends the user back to login.
                            case "5":
                                HootUtils.backToLogin(PendingFollowerRequestActivity.this);
                                break;
                            default:
                                HootUtils.showToast(PendingFollowerRequestActivity.this, msg);
                                break;
                        }
                    } else {
                        // An unauthorised code logs the user out; every other HTTP failure only
                        // shows a toast.
                        if (response.code() == HootConstants.UNAUTHORISED) {
                            HootLogout.logoutUser(PendingFollowerRequestActivity.this);
                        } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                            HootUtils.showToast(PendingFollowerRequestActivity.this, response.message());
                        } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                            HootUtils.showToast(PendingFollowerRequestActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        } else if (null != response.body()) {
                            HootUtils.showToast(PendingFollowerRequestActivity.this, response.message());
                        } else {
                            HootUtils.showToast(PendingFollowerRequestActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }

                    // Runs after every handled response, so the empty message also appears when
                    // the first page fails with nothing loaded.
                    showNoUsersFound();
                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(PendingFollowerRequestActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
                // Outside the try, so the dialog is hidden even when handling the response throws.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<PendingFollowers> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // Only a failed scroll load reopens paging and tells the listener; a failed first
                // page leaves isLoadMore false, so scrolling requests nothing until onRestart
                // reloads.
                if (!clearList) {
                    isLoadMore = true;
                    scrollListener.loadFailed();
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        HootUtils.overridePendingTransitionExit(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != pendingFollowersCall) {
            // Only the most recent call is held in this field, so only that one can be cancelled
            // here.
            pendingFollowersCall.cancel();
        }
        // Posted after super.onDestroy, carrying the count as changed by loads, accepts and
        // rejects, together with the accepted entries.
        EventBus.getDefault().post(new PendingRequestEvent(pendingCount, pendingListToAdd));
    }
}
