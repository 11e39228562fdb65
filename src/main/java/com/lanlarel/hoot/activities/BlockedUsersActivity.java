/*
 * Shows the signed-in user's blocked users as a paged list and switches between the list and an
 * empty or offline message. onCreate asks for the first page, then sets up the layout manager, the
 * adapter over the shared blockUserEntities list, and an endless-scroll listener. Each response
 * appends rows to that list and decides, through isLoadMore, whether scrolling may fetch another
 * page. When the adapter reports a row gone, the row is removed from the same list and the empty
 * state is checked again. The pending request is kept in a field so onDestroy can cancel it.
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
import com.lanlarel.hoot.adapters.BlockedUserAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnAdapterCountChanged;
import com.lanlarel.hoot.models.services.response.BlockUsersList;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUsersActivity extends HootrBaseActivity implements View.OnClickListener
{
    private static final String TAG = "BlockedUsersActivity";
    private RecyclerView rvBlockedUsers;
    /**
     * Owned by this activity and handed to the adapter, so every change here must be followed by
     * an adapter notify call.
     */
    private List<BlockUsersList.BlockUserEntity> blockUserEntities = new ArrayList<>();
    private int page = HootConstants.PAGE;
    private int pageSize = HootConstants.PAGE_SIZE;
    private Call<BlockUsersList> blockUserList;
    private TextView tvNoBlockedUsers;
    private BlockedUserAdapter blockedUserAdapter = null;
    private boolean isLoadMore;
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_blocked_users);
        initToolBar();
        // The views are looked up before the first request because the offline path calls
        // showNoUsersFound right away.
        rvBlockedUsers = findViewById(R.id.rvBlockedUsers);
        tvNoBlockedUsers = findViewById(R.id.noUsersFound);

        // Runs before the adapter exists, but the response callback is delivered later on the main
        // thread, after onCreate has set the adapter.
        getBlockedUsersList(page);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
            {
                // Layout errors of this kind are logged and skipped, so the list is not laid out
                // for that pass but the app keeps running.
                try
                {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e)
                {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };
        rvBlockedUsers.setLayoutManager(llm);
        llm.setSmoothScrollbarEnabled(true);

        blockedUserAdapter = new BlockedUserAdapter(BlockedUsersActivity.this, blockUserEntities);
        rvBlockedUsers.setAdapter(blockedUserAdapter);
        rvBlockedUsers.setHasFixedSize(true);

        blockedUserAdapter.setListener(new IOnAdapterCountChanged()
        {
            @Override
            public void onAdapterCountChanged(int size)
            {
                // The value passed in is used as the position of the row to remove, so the list
                // and the adapter drop the same item.
                blockUserEntities.remove(size);
                blockedUserAdapter.notifyItemRemoved(size);
                showNoUsersFound();
            }
        });

        scrollListener = new EndlessRecyclerViewScrollListener(llm)
        {
            @Override
            public void onLoadMore(int page, int totalItemsCount)
            {
                // isLoadMore is cleared when a request starts and set again only when more rows
                // remain or a later page fails, so scrolling sends at most one request at a time
                // and stops once everything is loaded.
                if (isLoadMore && HootUtils.isNetworkAvailable(BlockedUsersActivity.this))
                {
                    // Requests the listener's page number plus one.
                    getBlockedUsersList(page + 1);
                }
            }
        };
        rvBlockedUsers.addOnScrollListener(scrollListener);


    }

    private void initToolBar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.headerTitle)).setText(getString(R.string.title_activity_blocked));
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(this);
        setSupportActionBar(toolbar);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        HootController.activityResumed();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        HootController.activityPaused();
    }

    @Override
    public void onClick(View v)
    {
        // Blocks repeated taps on the view before the click is handled; only the back image is
        // handled.
        HootUtils.disableDoubleClick(v);
        switch (v.getId())
        {
            case R.id.imgBack:
                backToPreviousScreen();
                break;
        }
    }

    /**
     * With no rows it shows the no-blocked-users text, and the drawables are cleared so an earlier
     * offline icon does not stay.
     */
    private void showNoUsersFound()
    {
        if (blockUserEntities.size() == 0)
        {
            rvBlockedUsers.setVisibility(View.GONE);
            tvNoBlockedUsers.setVisibility(View.VISIBLE);
            tvNoBlockedUsers.setText(getString(R.string.no_blocked_users));
            tvNoBlockedUsers.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        else
        {
            rvBlockedUsers.setVisibility(View.VISIBLE);
            tvNoBlockedUsers.setVisibility(View.GONE);
        }
    }

    private void getBlockedUsersList(int page)
    {
        if (!HootUtils.isNetworkAvailable(BlockedUsersActivity.this))
        {
            // The empty state is set first and its text and icon are then replaced; with rows
            // already loaded the message view stays hidden and only the list shows.
            showNoUsersFound();
            tvNoBlockedUsers.setText(getString(R.string.no_internet));
            tvNoBlockedUsers.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }

        String uId = HootUtils.getUser(BlockedUsersActivity.this).getData().get_Id();
        if (uId == null)
        {
            // Returns before isLoadMore is cleared, so an earlier value still holds.
            return;
        }

        isLoadMore = false;
        HootController controller = HootController.getInstance();
        if (controller == null)
        {
            return;
        }

        // Each call replaces the stored reference, so onDestroy can cancel only the latest
        // request.
        blockUserList = controller.getHootrAuthorisedService().GetBlockUserList(uId, page, pageSize);
        blockUserList.enqueue(new Callback<BlockUsersList>()
        {
            @Override
            public void onResponse(Call<BlockUsersList> call, Response<BlockUsersList> response)
            {
                HLog.i(TAG, "onResponse: " + response.body());
                try
                {
                    // Failures are handled by HTTP code: unauthorised logs the user out, and the
                    // other codes show a toast with a message chosen for that code.
                    if (!response.isSuccessful() || response.body() == null)
                    {
                        if (response.code() == HootConstants.UNAUTHORISED)
                        {
                            HootLogout.logoutUser(BlockedUsersActivity.this);
                        }
                        else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST)
                        {
                            HootUtils.showToast(BlockedUsersActivity.this, response.message());
                        }
                        else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR)
                        {
                            HootUtils.showToast(BlockedUsersActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                        else
                        {
                            if (response.body() != null)
                            {
                                HootUtils.showToast(BlockedUsersActivity.this, response.body().getMessage());
                            }
                            else
                            {
                                HootUtils.showToast(BlockedUsersActivity.this, getString(R.string.err_failure_try_after_some_time));
                            }
                        }
                        // The empty state is refreshed here because the return skips the refresh
                        // at the end.
                        showNoUsersFound();
                        return;
                    }

                    String status = response.body().getStatus();
                    String message = response.body().getMessage();

                    // Application-level status in the body: "1" appends the page, "5" returns to
                    // login, and the rest (a null status too) show the server message.
                    switch (status == null ? "" : status)
                    {
                        case "1":
                            List<BlockUsersList.BlockUserEntity> blockUserList = response.body().getBlockUser();
                            // A null page list makes addAll throw, and the catch below then shows
                            // the generic error toast.
                            blockUserEntities.addAll(blockUserList);
                            blockedUserAdapter.notifyDataSetChanged();
                            // The server's total is compared with the adapter's row count; with a
                            // total of 45 and 20 rows loaded, isLoadMore is set, and at 45 rows it
                            // stays false.
                            if (response.body().getBlockUserCount() > blockedUserAdapter.getItemCount())
                            {
                                isLoadMore = true;
                            }
                            break;
                        case "2":
                            HootUtils.showToast(BlockedUsersActivity.this, message);
                            break;
                        case "3":
                            HootUtils.showToast(BlockedUsersActivity.this, message);
                            break;
                        case "5":
                            HootUtils.backToLogin(BlockedUsersActivity.this);
                            break;
                        default:
                            HootUtils.showToast(BlockedUsersActivity.this, message);
                            break;
                    }
                    showNoUsersFound();
                } catch (Exception e)
                {
                    e.printStackTrace();
                    showNoUsersFound();
                    HootUtils.showToast(BlockedUsersActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<BlockUsersList> call, Throwable t)
            {
                // A failed later page reopens the gate, so the next scroll asks for it again.
                HLog.e(TAG, "onFailure: ", t);
                // When the first page fails, isLoadMore stays false and only the empty or offline
                // state is shown.
                if (page != HootConstants.PAGE)
                {
                    isLoadMore = true;
                    scrollListener.loadFailed();
                }
                showNoUsersFound();
            }
        });


    }

    private void backToPreviousScreen()
    {
        finish();
        // The exit transition is set right after finish so that it applies to this activity
        // closing.
        HootUtils.overridePendingTransitionExit(BlockedUsersActivity.this);
    }

    @Override
    public void onBackPressed()
    {
        // The superclass call already closes the activity; the second call adds the exit
        // transition.
        super.onBackPressed();
        backToPreviousScreen();
    }

    @Override
    protected void onDestroy()
    {
        // A request that is still pending is cancelled here so its response is not handled after
        // the activity is torn down.
        if (blockUserList != null && !blockUserList.isCanceled())
        {
            blockUserList.cancel();
        }
        super.onDestroy();
    }
}
