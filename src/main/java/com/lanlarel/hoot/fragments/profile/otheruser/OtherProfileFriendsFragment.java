/*
 * Shows a paged list of a user's friends on a profile screen, loading rows from the server through
 * Retrofit into a list that a FriendsListAdapter displays. onCreateView builds the view once,
 * reads the target user id from the arguments and calls initListeners, which asks for the first
 * page and wires the adapter and a scroll listener. Every fetch goes through getAllFriendsList,
 * which keeps only the newest call alive and picks the own-friends or other-user endpoint by
 * comparing ids. On each reply it updates hootrsList, the isLoadMore flag and the page counter.
 * Later pages come from the scroll listener or the public loadMore, and a new search restarts from
 * page 1 with the current search text.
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
import com.lanlarel.hoot.adapters.FriendsListAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.MyFriendsResponse;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherProfileFriendsFragment extends Fragment implements View.OnClickListener{

    /**
     * Root view built on the first onCreateView and returned as is on later calls, so the fetch
     * and wiring there run only once per fragment instance.
     */
    private View view;
    private ProgressBar progressBar;
    private String TAG=OtherProfileFriendsFragment.class.getSimpleName();


    //Search
    private EditText inputSearch;
    /**
     * Search text sent with every request, later pages included; it changes only when a search is
     * submitted.
     */
    private String strSearchHooters="";
    private ImageButton imgBtnClearSearch;


    private RecyclerView recycler_myfriends;

    /**
     * Backing list handed to the adapter; replies append to it and refreshes or new searches clear
     * it, so each change here needs a notify on the adapter.
     */
    private List<MyFriendsResponse.HootrListEntity> hootrsList = new ArrayList<>();
    /**
     * Holds only the most recent request; a new fetch cancels it first, onDetach cancels it too,
     * and onFailure compares against it to ignore replaced calls.
     */
    private Call<MyFriendsResponse> myHootResponseCall;
    private FriendsListAdapter profileMyHootersListAdapter;
    private TextView noHootrsAvailable;
    /**
     * Set to true only after a successful reply shows the server has more rows than the adapter
     * holds, or after a failed page is stepped back; each load clears it first so one page is
     * asked at a time.
     */
    private boolean isLoadMore;
    private String strUserId="";
    /**
     * Page counter used by the first load, by searches and by loadMore; the scroll listener sends
     * its own page count and leaves this field unchanged.
     */
    public int page = HootConstants.PAGE;
    private int pageSize = HootConstants.PAGE_SIZE;

    /**
     * Sets no arguments, so the caller must add an Other_UserID string before the fragment is
     * shown, or onCreateView fails on the missing bundle.
     */
    public static OtherProfileFriendsFragment newInstance() {
        OtherProfileFriendsFragment fragment = new OtherProfileFriendsFragment();
        return fragment;
    }

    /**
     * Public no-argument constructor that the framework uses when it recreates the fragment.
     */
    public OtherProfileFriendsFragment(){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Inflate the layout for this fragment

        if (view != null) {
            return view;
        }

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_profile_hooters, container, false);
        view = binding.getRoot();

        progressBar = view.findViewById(R.id.bottomProgressBar);
        progressBar.setVisibility(View.GONE);
        inputSearch= view.findViewById(R.id.inputSearch);
        recycler_myfriends= view.findViewById(R.id.recycler_hooters);
        noHootrsAvailable= view.findViewById(R.id.noHootrsView);

        TextView tvPending= view.findViewById(R.id.pendingTV);
        imgBtnClearSearch= view.findViewById(R.id.imgBtnClearSearch);
        ImageButton im_search= view.findViewById(R.id.imgBtnSearch);

        RelativeLayout rt= view.findViewById(R.id.inputSearchLayout);
        rt.setVisibility(View.GONE);
        tvPending.setVisibility(View.GONE);

        imgBtnClearSearch.setOnClickListener(this);
        im_search.setOnClickListener(this);

        // Throws if the fragment has no arguments; the id read here names the user whose friends
        // are listed and is reused for every later page.
        strUserId=getArguments().getString("Other_UserID");

        // Must run after the views and user id above are set, since it starts the first request
        // with them.
        initListeners();

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    strSearchHooters=inputSearch.getText().toString().trim();
                    HootUtils.hideSoftKeyboard(getActivity(), inputSearch);
                    // A new search restarts at page 1 and empties the list at once; the older
                    // request is cancelled in getAllFriendsList.
                    page = 1;
                    hootrsList.clear();
                    profileMyHootersListAdapter.notifyDataSetChanged();
                    getAllFriendsList(strUserId,page,true);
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

        // Retrofit reports a cancelled call to onFailure, and because it is still the current call
        // that handler resets the progress bar and click state.
        if (myHootResponseCall != null) {
            myHootResponseCall.cancel();
        }


        try {
            // Clears the support Fragment's private child manager field by reflection so the next
            // getChildFragmentManager call builds a new one; if the field name differs in the
            // library in use, detaching throws a RuntimeException.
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

        // Starts the first page before the adapter exists; getAllFriendsList skips the click
        // toggle while the adapter is null, and the reply is delivered on the main thread after
        // this method has assigned it.
        hootrsList.clear();
        getAllFriendsList(strUserId,page,true);
        profileMyHootersListAdapter = new FriendsListAdapter(getActivity(),hootrsList,strUserId);
        // Both scroll directions are turned off and auto-measure is on, so the RecyclerView grows
        // to fit all its rows instead of scrolling itself.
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
        recycler_myfriends.setAdapter(profileMyHootersListAdapter);
        recycler_myfriends.setNestedScrollingEnabled(false);

        recycler_myfriends.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (isLoadMore && HootUtils.isNetworkAvailable(getActivity())) {
                    // Cleared before the request so further scroll events do not send another page
                    // until a reply re-enables paging.
                    isLoadMore = false;
                    HLog.d(TAG, " PAGE and TotalItems " + page + " " + totalItemsCount);
                    getAllFriendsList(strUserId, page + 1, false);
                }
            }
        });
    }

    /**
     * Chooses between the list and the empty message by the adapter's count and always hides the
     * bottom progress bar; the drawable reset removes the offline icon set by getAllFriendsList.
     */
    private void showNoHootsView() {
        if(profileMyHootersListAdapter.getItemCount()==0){
            noHootrsAvailable.setText(R.string.no_friends_available);
            noHootrsAvailable.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            recycler_myfriends.setVisibility(View.GONE);
            noHootrsAvailable.setVisibility(View.VISIBLE);
        }
        else{
            recycler_myfriends.setVisibility(View.VISIBLE);
            noHootrsAvailable.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imgBtnClearSearch:
                // Clearing the field neither resets strSearchHooters nor reloads, so the list and
                // later pages keep the last search until a new one is submitted.
                inputSearch.setText("");
                imgBtnClearSearch.setVisibility(View.GONE);
                break;

            case R.id.imgBtnSearch:
                HootUtils.disableDoubleClick(v);
                strSearchHooters=inputSearch.getText().toString().trim();
                // Same reset as the keyboard search action: page 1, an empty list, then a
                // refreshing fetch.
                page = 1;
                hootrsList.clear();
                profileMyHootersListAdapter.notifyDataSetChanged();
                getAllFriendsList(strUserId, page, true);
                break;
        }
    }

    public void getAllFriendsList(String UserId,final int Page,final boolean isRefresh)
    {
        // Offline, the method returns before any request, shows the no-internet message with its
        // icon, and leaves page and isLoadMore as the caller set them.
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            recycler_myfriends.setVisibility(View.GONE);
            noHootrsAvailable.setVisibility(View.VISIBLE);
            noHootrsAvailable.setText(getString(R.string.no_internet));
            noHootrsAvailable.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_internet_off,0,0);
            return;
        }

        HootController mController = HootController.getInstance();

        if (mController==null){
            return;
        }

        if (HootController.getInstance().getHootrAuthorisedService() == null) {
            return;
        }
        // Rows stay unclickable while a request is pending; onResponse and a non-replaced
        // onFailure turn clicks back on.
        if (profileMyHootersListAdapter != null) profileMyHootersListAdapter.setClickable(false);

        String currentUserId=HootUtils.getUser(getActivity()).getData().get_Id();
        // Cancelling before replacing keeps one request in flight, so an older search's reply is
        // normally reported as a failure instead of being appended.
        if (myHootResponseCall != null) {
            myHootResponseCall.cancel();
        }
        // The own profile uses the own-friends endpoint; any other id goes to the other-user
        // endpoint, which also sends the viewer's id, so viewer A opening profile B calls
        // GetOtherUserFriendsList(B, A, search, page, pageSize).
        if(UserId.equalsIgnoreCase(currentUserId)){
            myHootResponseCall = mController.getHootrAuthorisedService().GetFriendsList(UserId,strSearchHooters,Page,pageSize);
        }else{
            myHootResponseCall = mController.getHootrAuthorisedService().GetOtherUserFriendsList(UserId,currentUserId,strSearchHooters,Page,pageSize);
        }
        myHootResponseCall.enqueue(new Callback<MyFriendsResponse>() {
            @Override
            public void onResponse(Call<MyFriendsResponse> call, Response<MyFriendsResponse> response) {
                profileMyHootersListAdapter.setClickable(true);
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        HLog.i(TAG, "onResponse: " + response.body());
                        String status = response.body().getStatus();
                        String errMsg = response.body().getMessage();
                        // A null message from the server throws here and ends in the catch below,
                        // which skips showNoHootsView().
                        if ("1".equals(status)) {
                            // A refresh replaces the rows; a later page adds to them.
                            if (isRefresh) {
                                hootrsList.clear();
                            }
                            if (response.body().getHootrList().size() > 0) {
                                hootrsList.addAll(response.body().getHootrList());
                                profileMyHootersListAdapter.notifyDataSetChanged();
                            }
                            // Paging continues only while the server total exceeds the rows shown.
                            // For example, with a total of 45 and pages of 20, loads of 20 and 40
                            // re-enable paging, but 45 does not. After an empty response the flag
                            // stays false; a failed page is stepped back so it can be asked again.
                            if (response.body().getTotalCount() > profileMyHootersListAdapter.getItemCount()) {
                                isLoadMore = true;
                            }
                        } else if (errMsg.equalsIgnoreCase("No Hootrs Found")) {
                            recycler_myfriends.setVisibility(View.GONE);
                            noHootrsAvailable.setVisibility(View.VISIBLE);
                        } else if(errMsg.equalsIgnoreCase("No Hootrs or FBFriend Found")) {
                            recycler_myfriends.setVisibility(View.GONE);
                            noHootrsAvailable.setVisibility(View.VISIBLE);
                        } else if ("2".equals(status)) {
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), errMsg);
                            }
                        } else if ("3".equals(status)) {
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), errMsg);
                            }
                        } else if ("5".equals(status)) {
                            // Status 5 returns to the login screen instead of showing a message.
                            if (getActivity() != null) {
                                HootUtils.backToLogin(getActivity());
                            }
                        } else {
                            if (getActivity() != null) {
                                HootUtils.showToast(getActivity(), errMsg);
                            }
                        }
                    } else {
                        // Also reached by a successful code with an empty body; unless that code
                        // matches one of the constants below, the last branch then shows the
                        // generic failure text.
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
                    // Rolls a failed later page back only while the page field still names this
                    // request, as it does for loadMore; page 3 answered with status 2 sets page to
                    // 2 and re-enables paging, so the next loadMore asks for 3 again.
                    if (!isRefresh && page == Page && !(response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus()))) { page = Page - 1; isLoadMore = true; }
                    // Runs for every reply that reaches here, errors included, so the list or
                    // empty view and the progress bar match the adapter's current count.
                    showNoHootsView();

                } catch (Exception e) {
                    // Any exception while handling the reply, such as a null message or list, ends
                    // here: the bar is hidden and a generic toast shown, but the empty-view check
                    // and page rollback above are skipped.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
            }

            @Override
            public void onFailure(Call<MyFriendsResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // A call replaced by a newer request leaves the newer request's loaders alone.
                if (call != myHootResponseCall) return;
                profileMyHootersListAdapter.setClickable(true);
                progressBar.setVisibility(View.GONE);
                // Same step-back as in onResponse, so a network failure on a loadMore page lets
                // that page be asked again.
                if (!isRefresh && page == Page) { page = Page - 1; isLoadMore = true; }
            }
        });
    }



    /**
     * Public entry for the next page: it needs network and an open isLoadMore flag, shows the
     * bottom bar, and advances the page field before the request, which the reply steps back if
     * the page fails.
     */
    public void loadMore() {

        if (HootUtils.isNetworkAvailable(getActivity())) {
            if (isLoadMore) {
                progressBar.setVisibility(View.VISIBLE);
                isLoadMore = false;
                page = page + 1;
                getAllFriendsList(strUserId, page, false);
            }
        }
    }
}
