/*
 * Shows a paged, searchable feed of hoots in a RecyclerView inside HomeActivity, fetching pages
 * from the authorised hoot service and playing video for whichever row the visibility calculator
 * marks active. Data goes from getAllHoots through the Retrofit callback into hootList, which the
 * adapter reads directly, so every change to that list is followed by an adapter notify call. The
 * scroll listener both feeds the visibility calculator and decides when onLoadMore asks for the
 * next page. Pull-to-refresh, search-text edits and the first view creation all reload from the
 * first page with clearList true. EventBus events, registered from onStart, patch counts, toggle
 * playback and scroll to the top.
 */
package com.lanlarel.hoot.fragments.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.CommentsActivity;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.playhoot.LiveHootJCVDPlayer;
import com.lanlarel.hoot.adapters.HootAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.fragments.HootBaseFragment;
import com.lanlarel.hoot.interfaces.IOnHootCommentClick;
import com.lanlarel.hoot.interfaces.IOnItemClickListener;
import com.lanlarel.hoot.models.events.AutoPlayEvent;
import com.lanlarel.hoot.models.events.CommentEvent;
import com.lanlarel.hoot.models.events.HootSoundEvent;
import com.lanlarel.hoot.models.events.ScrollListToTopEvent;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.utils.HLog;
import com.waynell.videolist.visibility.calculator.SingleListViewItemActiveCalculator;
import com.waynell.videolist.visibility.scroll.RecyclerViewItemPositionGetter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HootFragment extends HootBaseFragment implements IOnHootCommentClick, IOnItemClickListener {

    private SwipeRefreshLayout swipeContainer;
    private View view;
    /**
     * Handed to HootAdapter by reference, so the adapter sees additions and clears made here at
     * once.
     */
    public ArrayList<MyHootResponse.DataBean> hootList = new ArrayList<>();
    private HootAdapter hootAdapter;
    private TextView noHootsView;
    private HomeActivity homeActivity = null;
    private ProgressBar bottomProgressBar;
    /**
     * Reset to the first page on search edits; pull-to-refresh sets it to 1. onLoadMore does not
     * read it but uses currentPage.
     */
    public int page = HootConstants.PAGE;
    private int pageSize = HootConstants.PAGE_SIZE;
    /**
     * Total count reported by the server, compared with the adapter's item count to set
     * isLoadMore.
     */
    private int totalHoots;
    private SingleListViewItemActiveCalculator mCalculator;
    private int mScrollState;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Gate for onLoadMore: true only while the server reports more hoots than are loaded, and
     * cleared before each page request so a second scroll trigger cannot start a duplicate fetch.
     */
    private boolean isLoadMore;
    private RecyclerView recycler_hoot;
    private String TAG = HootFragment.class.getSimpleName();
    private String searchString = "";
    /**
     * Kept so a newer request can cancel the one in flight and onDetach can cancel it.
     */
    private Call<MyHootResponse> myHootResponseCall;
    /**
     * Kept so onDestroy can detach it from the activity's search field, which outlives this
     * fragment.
     */
    private TextWatcher searchWatcher;

    public static HootFragment newInstance() {
        return new HootFragment();
    }

    public HootFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // The inflated view is cached, so when the view is created again the old rows are reused
        // and no reload is started; initSearch needs homeActivity, so the host must be a
        // HomeActivity by this point.
        if (view == null) {
            ViewDataBinding v = DataBindingUtil.inflate(inflater, R.layout.fragment_hoot, container, false);
            view = v.getRoot();
            bottomProgressBar = view.findViewById(R.id.bottomProgressBar);
            initView();
            initSearch();
            setupPullToRefresh();
            // First load shows the loading dialog (only while the list is empty) and replaces any
            // list content.
            getAllHoots(page,true,true);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Uses homeActivity unguarded, so this only runs safely when initSearch ran with a
        // HomeActivity host.
        if (searchWatcher != null)
            homeActivity.getEdt_search().removeTextChangedListener(searchWatcher);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAutoPlayEvent(AutoPlayEvent event) {
        // The flag change affects every row, so the whole list is rebound rather than single
        // items.
        hootAdapter.updateAutoPlay();
        hootAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCommentEvent(CommentEvent event) {
        // A count of -1 in the event means leave that count unchanged. Ids match
        // case-insensitively and only the first matching row is updated and rebound.
        String hootId=event.getHootId();
        int commentCount=event.getCommentCount();
        int likeCount=event.getLikeCount();

        for (MyHootResponse.DataBean dataBean : hootList) {
           if (dataBean.get_Id().equalsIgnoreCase(hootId)){
               if (commentCount!=-1){
                   dataBean.setNoofComments(commentCount);
               }
               if (likeCount!=-1){
                   dataBean.setNoofLikes(likeCount);
               }
               hootAdapter.notifyItemChanged(hootList.indexOf(dataBean));
               break;
           }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTabChange(HootSoundEvent event) {
        // An inactive event stops the calculator's current active item; an active one makes it
        // recompute the active item as if scrolling had just settled.
        if (event != null) {
            HLog.d(TAG, event.isActive() + "");
            if (!event.isActive()) {

                mCalculator.onStateLost();
            } else {
                mCalculator.onScrollStateIdle();
            }
        }

    }


    private void initSearch() {
        // On the keyboard's search action the keyboard is hidden; if the field is empty the search
        // bar collapses back to its toggle icon. Returning true consumes only the search action.
        homeActivity.getEdt_search().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HootUtils.hideSoftKeyboard(getActivity(), v);
                    if(HootUtils.isNullOrEmpty(homeActivity.getEdt_search().getText().toString())){
                        homeActivity.getSearch_layout().setVisibility(View.GONE);
                        homeActivity.getImg_search_toggle().setVisibility(View.VISIBLE);
                    }

                    return true;
                }
                return false;
            }
        });
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit reloads from the first page without the loading dialog. When the
                // field lacks focus, as when its text is changed without the user typing, the
                // search filter is dropped and the full feed reloads.
                if (homeActivity.getEdt_search().hasFocus()) {
                    searchString = homeActivity.getEdt_search().getText().toString().trim();

                    page = HootConstants.PAGE;
                    getAllHoots(page,false, true);
                } else {
                    searchString = "";
                    page = HootConstants.PAGE;
                    getAllHoots(page,false, true);
                }
            }
        };
        homeActivity.getEdt_search().addTextChangedListener(searchWatcher);
    }

    private void setupPullToRefresh() {

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // With no network the spinner is stopped at once and the current list is left as
                // it is.
                if (!HootUtils.isNetworkAvailable(getActivity())){
                    swipeContainer.setRefreshing(false);
                    return;
                }

                isLoadMore = false;
                page = 1;


                getAllHoots(page,false, true);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initView() {
        swipeContainer = view.findViewById(R.id.swiperefresh);
        recycler_hoot = view.findViewById(R.id.recycler_hoot);
        noHootsView = view.findViewById(R.id.noHootsView);

        hootList.clear();
        hootAdapter = new HootAdapter(getActivity(), hootList, swipeContainer,this, this);
        // Any IndexOutOfBoundsException thrown during layout is caught and logged here, so that
        // layout pass is skipped instead of crashing.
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

        // The calculator reads visible positions through the layout manager and recycler view, and
        // picks the active item from the adapter's rows.
        mCalculator = new SingleListViewItemActiveCalculator(hootAdapter, new RecyclerViewItemPositionGetter(linearLayoutManager, recycler_hoot));


        hootAdapter.setRecyclerView(recycler_hoot);
        linearLayoutManager.setAutoMeasureEnabled(true);

        recycler_hoot.setLayoutManager(linearLayoutManager);
        recycler_hoot.setAdapter(hootAdapter);
        // Must be attached after the layout manager is set, since onScrolled reads it.
        recycler_hoot.addOnScrollListener(scrollListener);

    }


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            mScrollState = newState;
            // Active-item recalculation only happens once scrolling stops and the list is not
            // empty.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && hootAdapter.getItemCount() > 0) {
                mCalculator.onScrollStateIdle();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            mCalculator.onScrolled(mScrollState);

            // Next page is requested when lastItem + 2 exceeds the count: with 10 rows, the last
            // visible index 8 gives 10, which does not trigger; index 9 gives 11, which does, so
            // in effect the fetch starts only once the last row shows.
            int visibleThreshold = 2;
            int totalItemCount = linearLayoutManager.getItemCount();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();


            // If the total item count dropped below the previous one, assume the
            // list is invalidated and should be reset back to initial state
            if (totalItemCount < previousTotalItemCount) {
                currentPage = startingPageIndex;
                previousTotalItemCount = totalItemCount;
                if (totalItemCount == 0) {
                    loading = true;
                }
            }
            // If it’s still loading, we check to see if the dataset count has
            // changed, if so we conclude it has finished loading and update the
            // total item count.
            if (loading && (totalItemCount > previousTotalItemCount)) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }

            // If it isn’t currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we execute onLoadMore to fetch the data.
            if (!loading && ((lastItem + visibleThreshold) > totalItemCount)) {
                // loading is set even if onLoadMore skips the request because isLoadMore is false,
                // so no further trigger happens until the count grows or resetState runs.
                currentPage++;
                onLoadMore(currentPage, totalItemCount);
                loading = true;
            }

        }
    };
    /**
     * Scroll-paging state used only by scrollListener and resetState; separate from page.
     */
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;

    /**
     * Requests page + 1: after a reset currentPage is 0, the first trigger raises it to 1, and
     * page 2 is fetched. Appends without clearing and shows the bottom spinner.
     */
    public void onLoadMore(int page, int totalItemsCount) {
        HLog.d(TAG, " page " + page + " totalItemsCount " + totalItemsCount);
        if (isLoadMore) {
            if (HootUtils.isNetworkAvailable(getActivity())) {
                isLoadMore = false;
                bottomProgressBar.setVisibility(View.VISIBLE);
                getAllHoots(page+1,false,false);
            }
        }

    }


    /**
     * Called when a reload replaces the list; loading stays true until the new rows raise the item
     * count above 0.
     */
    public void resetState() {
        currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    /**
     * Shows the empty-feed message with no drawable, overwriting the no-internet icon that
     * getAllHoots may have set.
     */
    private void showNoHootsView() {
        if (hootAdapter.getItemCount() == 0) {
            recycler_hoot.setVisibility(View.GONE);
            noHootsView.setVisibility(View.VISIBLE);
            noHootsView.setText(getString(R.string.no_hoots_in_feed));
            noHootsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            recycler_hoot.setVisibility(View.VISIBLE);
            noHootsView.setVisibility(View.GONE);
        }
    }

    public void resetPlay() {
        // Drops the active item and then recomputes it, so playback restarts on whatever row is
        // visible after a reload.
        mCalculator.onStateLost();
        mCalculator.onScrollStateIdle();
    }

    /**
     * pageNumber is sent to the service with pageSize and the current searchString. clearList
     * replaces the list and resets paging and playback; otherwise rows are appended. showLoading
     * only shows the dialog while the list is empty.
     */
    public void getAllHoots(final int pageNumber,final boolean showLoading,final boolean clearList) {

        // Offline, the list is hidden in favour of a no-internet message, and every spinner is
        // stopped.
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            swipeContainer.setRefreshing(false);
            hideLoadingDialog();
            recycler_hoot.setVisibility(View.GONE);
            noHootsView.setVisibility(View.VISIBLE);
            noHootsView.setText(getString(R.string.no_internet));
            noHootsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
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
        if (hootController.getHootrAuthorisedService() == null) {
            return;
        }

        if (showLoading && hootList.isEmpty()) {
            showLoadingDialog();
            if (swipeContainer != null) {
                swipeContainer.setRefreshing(false);
            }
        }


        // A call counts as executed once enqueued, so any earlier request is cancelled and only
        // the latest one can fill the list.
        if (myHootResponseCall != null && myHootResponseCall.isExecuted())
            myHootResponseCall.cancel();

        myHootResponseCall = hootController.getHootrAuthorisedService()
                .GetAllHoots(userId, pageNumber, pageSize, searchString);

        myHootResponseCall.enqueue(new Callback<MyHootResponse>() {
            @Override
            public void onResponse(Call<MyHootResponse> call, Response<MyHootResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // Status "1" is the only one that changes the list. "5" sends the user
                        // back to login; other statuses show the server's message.
                        if ("1".equalsIgnoreCase(status)) {

                            totalHoots = response.body().getTotalCount();
                            try {
                                if (clearList) {
                                    resetState();
                                    hootList.clear();
                                    hootList.addAll(response.body().getData());
                                    hootAdapter.notifyDataSetChanged();
                                    resetPlay();
                                } else {
                                    // The insert range starts at the old count: with 20 rows and
                                    // 10 new, items 20 to 29 are reported inserted. The notice is
                                    // posted, so it runs on a later main-thread pass rather than
                                    // at once.
                                    final int previousItemCount = hootAdapter.getItemCount();
                                    hootList.addAll(response.body().getData());
                                    recycler_hoot.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hootAdapter.notifyItemRangeInserted(previousItemCount, hootList.size() - previousItemCount);
                                        }
                                    });

                                }

                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                hootAdapter.notifyDataSetChanged();
                            }

                            // This is set back to false here once every row is loaded.
                            // onLoadMore and pull-to-refresh also clear it.
                            isLoadMore = totalHoots > hootAdapter.getItemCount();

                        } else if ("2".equals(status)) {
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), message);
                            }
                        } else if ("3".equals(status)) {
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), message);
                            }
                        } else if ("5".equals(status)) {
                            if (getActivity() != null) {
                                HootUtils.backToLogin(getActivity());
                            }
                        } else {
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), message);
                            }
                        }
                    } else {
                        // Non-2xx replies: unauthorised logs the user out, and the other known
                        // codes show a server or generic failure message.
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

                    // Runs for every handled reply, including failure statuses, so the empty view
                    // reflects whatever rows remain.
                    showNoHootsView();

                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), e.getMessage());
                    }
                }

                hideLoadingDialog();

                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }

                if (bottomProgressBar != null) {
                    bottomProgressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<MyHootResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                hideLoadingDialog();

                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }

                if (bottomProgressBar != null) {
                    // A call cancelled by a newer request fails with the message "Canceled"; the
                    // bottom spinner is then left showing for the request that replaced it.
                    if (!"Canceled".equals(t.getMessage()))
                        bottomProgressBar.setVisibility(View.GONE);
                }

            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reruns onResume when the fragment becomes visible in a pager while already resumed; here
        // onResume only logs.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        HLog.d(TAG, "onResume ");
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Opens the player only when the row has a video, passing the row's data as an extra. The
        // result for request code 2001 goes to the activity, not this fragment, because the
        // activity starts it.
        MyHootResponse.DataBean data=hootList.get(position);
        if (!HootUtils.isNullOrEmptyString(data.getHoot_video()).isEmpty()) {
            Intent intent=new Intent(getActivity(), LiveHootJCVDPlayer.class);
            intent.putExtra(HootConstants.HOOT_DATA,data);
            getActivity().startActivityForResult(intent,2001);
        }else {
            HootUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.no_hoot_to_play));
        }
    }

    @Override
    public void onHootCommentClickListener(String hootId, String hoot_user_id) {
        // Passes the hoot id and its owner id to the comments screen; updated counts come back
        // through CommentEvent.
        startActivity(new Intent(getActivity(), CommentsActivity.class).putExtra(HootConstants.BUNDLE_HOOT_ID, hootId).putExtra("hoot owner id", hoot_user_id));
        HootUtils.overridePendingTransitionEnter(getActivity());
    }

    @Override
    public void onDetach() {
        // Cancelling here means a pending response does not reach this fragment after it leaves
        // its activity; onFailure still runs and only touches views.
        if (myHootResponseCall!=null){
            myHootResponseCall.cancel();
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnScrollListToTopEvent(ScrollListToTopEvent event) {
        // Both Boolean and Integer values are null-checked before unboxing; only a go-to-top
        // request for position 0 scrolls the list.
        if (event.getGototop()!=null&&event.getGototop()&&event.getPosition()!=null&&event.getPosition()==0) {
            recycler_hoot.scrollToPosition(0);
        }
    }

}
