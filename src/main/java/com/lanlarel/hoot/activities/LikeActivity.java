/*
 * Shows a paged, pull-to-refresh list of the users who liked a hoot whose id comes from the
 * launching intent. getLikes is the single loader. A first-time load shows the loading dialog and
 * replaces the list, while later pages show the bottom progress bar and append. The endless scroll
 * listener asks for another page only while isLoadMore is set, and pull-to-refresh reloads from
 * the first page. Every callback ends in showNoLikeView, which swaps the list for the empty or
 * no-internet text when the adapter has no items. onDestroy cancels the pending request.
 */
package com.lanlarel.hoot.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.LikesAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnItemClickListener;
import com.lanlarel.hoot.models.services.response.HootLikeResponse;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeActivity extends HootrBaseActivity implements IOnItemClickListener {
    private String TAG = LikeActivity.class.getSimpleName();
    private ProgressBar like_bottomProgressBar;
    private RecyclerView recycler_likes;
    private LikesAdapter likesAdapter;
    private List<HootLikeResponse.DataBean> likes;
    /**
     * Only ever set to HootConstants.PAGE; later page numbers come from the scroll listener's own
     * counter in onLoadMore.
     */
    private int page = HootConstants.PAGE;
    /**
     * Sent with every request as the number of likes per page.
     */
    private int pageSize = HootConstants.PAGE_SIZE;
    private TextView tv_no_like;
    private SwipeRefreshLayout like_swiperefresh;
    /**
     * This gates endless scroll. It is false while a request is pending, and true only after a
     * status "1" reply whose total exceeds the loaded items, or after a later page fails.
     */
    private boolean isLoadMore;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The launching intent must carry extras, or getExtras() returns null and onCreate throws.
     */
    private String hootid;

    /**
     * Holds only the latest request; starting a new one overwrites it, so onDestroy cancels just
     * that one.
     */
    private Call<HootLikeResponse> hootLikeResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(LikeActivity.this, R.layout.activity_like);

        hootid = getIntent().getExtras().getString(HootConstants.BUNDLE_HOOT_ID);
        initToolbar();

        like_swiperefresh = findViewById(R.id.like_swiperefresh);
        recycler_likes = findViewById(R.id.recycler_likes);
        // An IndexOutOfBoundsException thrown during layout is logged and swallowed, leaving that
        // layout pass incomplete instead of crashing the activity.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };

        mLayoutManager.setAutoMeasureEnabled(true);
        recycler_likes.setLayoutManager(mLayoutManager);
        like_bottomProgressBar = findViewById(R.id.like_bottomProgressBar);
        tv_no_like = findViewById(R.id.tv_no_like);

        likes = new ArrayList<>();
        likesAdapter = new LikesAdapter(LikeActivity.this, likes, this);
        recycler_likes.setAdapter(likesAdapter);

        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The request asks for one page above the listener's page value, and only when
                // isLoadMore shows that no request is pending and more likes remain.
                if (isLoadMore && HootUtils.isNetworkAvailable(LikeActivity.this)) {
                    getLikes(hootid, page + 1, false);
                }
            }
        };
        recycler_likes.addOnScrollListener(scrollListener);

        getLikes(hootid, page, true);
        setupPullToRefresh();
    }

    private void setupPullToRefresh() {
        like_swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!HootUtils.isNetworkAvailable(LikeActivity.this)) {
                    like_swiperefresh.setRefreshing(false);
                    return;
                }
                // Passing true as isFirstTime makes a successful reply replace the list instead of
                // appending to it.
                page = HootConstants.PAGE;
                getLikes(hootid, page, true);
            }
        });

        // Configure the refreshing colors
        like_swiperefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.headerTitle)).setText(getString(R.string.action_likes));
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(mToolbar);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        HootUtils.overridePendingTransitionExit(LikeActivity.this);
    }

    @Override
    protected void onDestroy() {
        if (hootLikeResponseCall != null) {
            hootLikeResponseCall.cancel();
        }
        super.onDestroy();
    }

    private void getLikes(String hootid, int page, boolean isFirstTime) {
        // Offline, the current list is kept. showNoLikeView runs before the text is changed, so
        // the no-internet message and icon are seen only when the list is empty.
        if (!HootUtils.isNetworkAvailable(LikeActivity.this)) {
            like_swiperefresh.setRefreshing(false);
            showNoLikeView();
            tv_no_like.setText(getString(R.string.no_internet));
            tv_no_like.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }

        if (isFirstTime) {
            showLoadingDialog();
        } else {
            like_bottomProgressBar.setVisibility(View.VISIBLE);
        }

        // Cleared before the request so the scroll listener cannot start a second load while this
        // one is pending.
        isLoadMore = false;

        // The liking list is requested for this user's id, so a stored user with data must exist
        // when getLikes runs.
        hootLikeResponseCall = HootController.getInstance().getHootrAuthorisedService().GetHootLike(hootid, HootUtils.getUser(this).getData().get_Id(), page, pageSize);

        hootLikeResponseCall.enqueue(new Callback<HootLikeResponse>() {
            @Override
            public void onResponse(Call<HootLikeResponse> call, Response<HootLikeResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatus();
                    String message = response.body().getMessage();

                    switch (status == null ? "" : status) {

                        case "1":
                            // An empty page sets the no-likes text and removes the no-internet
                            // icon that an earlier offline attempt may have left.
                            if (response.body().getData() != null && response.body().getData().size() == 0) {
                                tv_no_like.setText(getString(R.string.no_like_available));
                                tv_no_like.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            // A first-time load or refresh clears the old items just before adding
                            // the new ones, so the list does not briefly appear empty.
                            if (isFirstTime) {
                                likes.clear();
                            }
                            if (response.body().getData() != null) {
                                likes.addAll(response.body().getData());
                            }
                            likesAdapter.notifyDataSetChanged();
                            // Compares the server total with the items now held. For example, a
                            // count of 25 with 20 loaded sets isLoadMore and scrolling fetches
                            // more; with 25 loaded it stays false and paging stops.
                            if (response.body().getCount() > likesAdapter.getItemCount())
                                isLoadMore = true;
                            break;

                        // Status "2" empties the list and shows the server message in the delete
                        // alert dialog.
                        case "2":
                            likes.clear();
                            likesAdapter.notifyDataSetChanged();
                            DialogUtils.showDeleteAlertDialog(LikeActivity.this, message);
                            break;

                        case "3":
                            HootUtils.showToast(LikeActivity.this, message);
                            break;

                        // Status "5" sends the user back to the login screen.
                        case "5":
                            HootUtils.backToLogin(LikeActivity.this);
                            break;

                        default:
                            HootUtils.showToast(LikeActivity.this, message);
                            break;
                    }
                } else {
                    // A non-successful HTTP reply is handled by status code: UNAUTHORISED logs
                    // out, CLEAN_DB_BAD_REQUEST shows the reason phrase, INTERNAL_SERVER_ERROR
                    // shows the generic retry string.
                    if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(LikeActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(LikeActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(LikeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else if (response.body() != null) {
                        HootUtils.showToast(LikeActivity.this, response.message());
                    } else {
                        HootUtils.showToast(LikeActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }

                // Runs after every response branch, so all loading indicators are cleared and the
                // empty view matches the adapter's count.
                showNoLikeView();
                like_swiperefresh.setRefreshing(false);
                like_bottomProgressBar.setVisibility(View.GONE);
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<HootLikeResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // A failed later page sets isLoadMore again and calls loadFailed so scrolling can
                // retry. A failed first load leaves it false, so only pull-to-refresh can reload.
                if (!isFirstTime) {
                    isLoadMore = true;
                    scrollListener.loadFailed();
                }
                like_swiperefresh.setRefreshing(false);
                like_bottomProgressBar.setVisibility(View.GONE);
                showNoLikeView();
                hideLoadingDialog();
            }
        });
    }

    private void showNoLikeView() {
        // Visibility follows the adapter's item count, so the text shows whenever the list is
        // empty, whatever caused it.
        if (likesAdapter.getItemCount() == 0) {
            tv_no_like.setVisibility(View.VISIBLE);
            recycler_likes.setVisibility(View.GONE);
        } else {
            tv_no_like.setVisibility(View.GONE);
            recycler_likes.setVisibility(View.VISIBLE);
        }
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
    public void onRecyclerItemClick(View view, int position) {
    }
}
