/*
 * Shows a paged list of another user's hoots in a RecyclerView that does not scroll itself,
 * fetching pages from the authorised service. onCreateView reads the user id from the arguments
 * and requests the first page as a refresh. loadMore, which is never called here, advances page
 * when isLoadMore allows, and undoLoadMore steps it back when that page fails. Every fetch
 * replaces hootsRequestCall and cancels the previous call. The callbacks update otherHootsList,
 * which the adapter shares, then call showNoHootsView to switch between the list and a message.
 * Adapter removals and onHootEdited feed back into the same list and the same fetch.
 */
package com.lanlarel.hoot.fragments.profile.otheruser;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.adapters.MyHootsAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.interfaces.IOnAdapterCountChanged;
import com.lanlarel.hoot.interfaces.IOnHootEdited;
import com.lanlarel.hoot.models.MyLastHoot;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.utils.HLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for show the other user profile's Hoot images
 */
public class OtherProfileMyHootsFragment extends Fragment implements IOnHootEdited{

    // <editor-fold desc="Variables declaration">

    private  RecyclerView recycler_myhoots;
    private  ProgressBar progressBar;
    private TextView noHootsView;
    private String TAG = OtherProfileMyHootsFragment.class.getSimpleName();
    private MyHootsAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; it is only cleared, appended and removed
     * from in place, so notify calls refer to the same data the adapter holds.
     */
    private List<MyHootResponse.DataBean> otherHootsList = new ArrayList<>();
    /**
     * Last page requested: loadMore increments it, undoLoadMore rolls it back, and each refresh
     * resets it to HootConstants.PAGE.
     */
    public int page = HootConstants.PAGE;
    private int pageSize = HootConstants.PAGE_SIZE;
    /**
     * Most recent request; it is cancelled before a new one is made and on detach, and onFailure
     * compares against it to ignore superseded calls.
     */
    private Call<MyHootResponse> hootsRequestCall;
    /**
     * Set true when the server reports more hoots than are held or a later page fails, and cleared
     * as each loadMore request starts, so only one page request is in flight at a time.
     */
    private boolean isLoadMore;
    /**
     * Id of the profile owner, read from the Other_UserID argument and reused by loadMore and
     * onHootEdited.
     */
    private String strUserId;

    // </editor-fold>

    public static OtherProfileMyHootsFragment newInstance() {
        OtherProfileMyHootsFragment fragment = new OtherProfileMyHootsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // <editor-fold desc="Binding with views">

        ViewDataBinding fragmentBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_other_profile_hoots, container, false);

        View view = fragmentBinding.getRoot();

        recycler_myhoots = view.findViewById(R.id.recycler_myhoots);
        noHootsView = view.findViewById(R.id.noHootsView);
        progressBar =(ProgressBar)view. findViewById(R.id.bottomProgressBar);
        // Hidden at start; loadMore shows it and showNoHootsView hides it after each response.
        progressBar.setVisibility(View.GONE);
        RelativeLayout rlMyHoots = view.findViewById(R.id.rlMyHoots);

        // Hide Search for Other Profile User's Hoots
        RelativeLayout inputSearchLayout = view.findViewById(R.id.inputSearchLayout);
        inputSearchLayout.setVisibility(android.view.View.GONE);

        // </editor-fold>

        // <editor-fold desc="Recyclerview initialization">

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Swallows an IndexOutOfBoundsException from layout, so an inconsistent adapter
                // state is logged instead of crashing.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    // To handle IndexOutOfBoundsException happen in RecyclerView
                    HLog.e("Error","IndexOutOfBoundsException in RecyclerView happens");
                }
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            // Both scroll directions are disabled, so the list lays out its items without
            // scrolling itself and any scrolling has to come from outside this view.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setAutoMeasureEnabled(true);


        recycler_myhoots.setHasFixedSize(true);
        recycler_myhoots.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recycler_myhoots.setLayoutManager(mLayoutManager);
        // Cleared before the adapter is built, so a recreated view does not show hoots kept from
        // the earlier view while the fragment instance lives on.
        otherHootsList.clear();
        adapter = new MyHootsAdapter(getActivity(), otherHootsList,this);
        recycler_myhoots.setAdapter(adapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rlMyHoots.setNestedScrollingEnabled(false);
        }

        adapter.setListener(new IOnAdapterCountChanged() {
            @Override
            public void onAdapterCountChanged(int count) {
                // count is the position of the removed hoot; the item is read before removal so
                // its id can be compared with the stored last hoot.
                MyHootResponse.DataBean dataBean = otherHootsList.get(count);
                MyHootResponse.DataBean myLastHootTemp = MyLastHoot.getInstance().getHoot(getActivity());
                otherHootsList.remove(dataBean);
                adapter.notifyItemRemoved(count);
                // If the removed hoot is the one MyLastHoot holds, the new first item replaces it,
                // or null when the list is now empty.
                if (myLastHootTemp != null && dataBean.get_Id().equalsIgnoreCase(myLastHootTemp.get_Id())) {
                    if (otherHootsList.size() > 0) {
                        MyLastHoot.getInstance().setHoot(getActivity(), otherHootsList.get(0));
                    } else {
                        MyLastHoot.getInstance().setHoot(getActivity(), null);
                    }
                }
                showNoHootsView();
            }
        });

        // Arguments must carry Other_UserID before the view is created; with no arguments set,
        // getArguments returns null and this line throws a NullPointerException.
        strUserId = getArguments().getString("Other_UserID");
        page = HootConstants.PAGE;
        getAllHoots(strUserId, page, true);
        // </editor-fold>
        return view;
    }

    private void showNoHootsView() {
        try {
            if (otherHootsList.size() == 0 && getActivity() != null) {
                // Set the text below the image
                String noHootsMessage = getResources().getString(R.string.no_hoots_available_other_profile) + " by " + ((OtherUserProfileActivity)getActivity()).headerTitleString + ".";
                noHootsView.setText(noHootsMessage);
                // Clears the no-internet icon that getAllHoots may have set on the same view.
                noHootsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                recycler_myhoots.setVisibility(View.GONE);
                noHootsView.setVisibility(View.VISIBLE);
            }else{
                recycler_myhoots.setVisibility(View.VISIBLE);
                noHootsView.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling stops a pending response from updating views after detach; the callbacks also
        // check getActivity before using it.
        if (hootsRequestCall != null) hootsRequestCall.cancel();

        try {
            // Sets the support Fragment's private mChildFragmentManager field to null through
            // reflection; if the field is missing or inaccessible, the detach fails with a
            // RuntimeException.
            Field fieldSetForResult = Fragment.class.getDeclaredField("mChildFragmentManager");
            fieldSetForResult.setAccessible(true);
            fieldSetForResult.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fetch Load more items from server
     */
    public void loadMore() {
        // Does nothing offline or while isLoadMore is false, which covers both a page already in
        // flight and a list that already holds the server total. Example: after page 1 of 10 items
        // with a total of 25, the next call requests page 2.
        if (HootUtils.isNetworkAvailable(getActivity()) && isLoadMore) {
            progressBar.setVisibility(View.VISIBLE);
            isLoadMore = false;
            page = page + 1;
            getAllHoots(strUserId, page, false);
        }
    }

    /**
     * Fetch All Hoots from server
     */
    public void getAllHoots(String user_id, final int page, final boolean isRefresh) {
        // If there is not internet available
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            // Offline, the list is hidden behind the no-internet message and icon, no request is
            // made and the page counter is left unchanged.
            recycler_myhoots.setVisibility(View.GONE);
            noHootsView.setVisibility(View.VISIBLE);
            noHootsView.setText(getString(R.string.no_internet));
            noHootsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }
        // Stop if the controller or its authorised service is not available
        HootController controller = HootController.getInstance();
        // These two checks return silently and leave the adapter's clickable state unchanged.
        if (controller == null) return;
        if (HootController.getInstance().getHootrAuthorisedService() == null) return;
        if(adapter!=null){
            // Item clicks stay blocked until a response, or a failure that was not superseded,
            // enables them again.
            adapter.setClickable(false);
        }

        if (hootsRequestCall != null) hootsRequestCall.cancel();
        // Compares the field strUserId, not the user_id parameter, with the signed-in user's id.
        // The own profile uses GetMyHoots, and other profiles use GetOtherProfileHoots, which also
        // takes the viewer's id. Every caller shown passes strUserId, so the field and the
        // parameter match.
        if(strUserId.equals(HootUtils.getUser(getActivity()).getData().get_Id())){
            hootsRequestCall = controller.getHootrAuthorisedService().GetMyHoots(user_id,"",  page, pageSize);
        }else{
            hootsRequestCall = controller.getHootrAuthorisedService().GetOtherProfileHoots(user_id, HootUtils.getUser(getActivity()).getData().get_Id(),"",  page, pageSize);
        }

        hootsRequestCall.enqueue(new Callback<MyHootResponse>() {
            @Override
            public void onResponse(Call<MyHootResponse> call, Response<MyHootResponse> response) {
                adapter.setClickable(true);
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        HLog.i(TAG, "onResponse: " + response.body());
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        // A null status is mapped to an empty string, so the switch falls to the
                        // default toast instead of throwing.
                        switch (status == null ? "" : status) {
                            case "1":
                                int totalCount = 0;
                                //If pagination calls, do not clear the adapter
                                if (isRefresh) otherHootsList.clear();
                                totalCount = response.body().getTotalCount();
                                if (response.body().getData().size() > 0) {
                                    otherHootsList.addAll(response.body().getData());
                                    adapter.notifyDataSetChanged();
                                }
                                // Paging continues only while the server total exceeds the held
                                // count. Example: with a total of 25 and pages of 10, holding 10
                                // or 20 sets isLoadMore, while holding 25 leaves it false as
                                // loadMore cleared it.
                                if (totalCount > otherHootsList.size()) {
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
                            case "5":
                                // Status 5 sends the user back to login instead of showing the
                                // message.
                                if (getActivity() != null)
                                    HootUtils.backToLogin(getActivity());
                                break;
                            // Other cases
                            default:
                                if (getActivity() != null) {
                                    HootUtils.showToast(getActivity(), message);
                                }
                                break;
                        }
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        // An HTTP unauthorised code logs the user out; the other codes below only
                        // show a toast.
                        if (getActivity() != null) HootLogout.logoutUser(getActivity());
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
                    // A later page that did not end with status 1, an HTTP error included, is
                    // rolled back by undoLoadMore so loadMore can request it again.
                    if (!isRefresh && !(response.isSuccessful() && response.body() != null && "1".equals(response.body().getStatus()))) undoLoadMore(page);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        HootUtils.showToast(getActivity(), getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                }
                // Runs after every response, success or not, so the progress bar is hidden and the
                // list or the message matches the list size.
                showNoHootsView();
            }

            @Override
            public void onFailure(Call<MyHootResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // Retrofit reports a cancelled call through onFailure; ignoring calls that are no
                // longer hootsRequestCall stops a superseded request from enabling clicks or
                // rolling back a newer page.
                if (call != hootsRequestCall) return;
                adapter.setClickable(true);
                // A failed later page is stepped back so loadMore asks for it again.
                if (!isRefresh) undoLoadMore(page);
                showNoHootsView();

            }
        });
    }

    /**
     * Rolls back only while page still equals the failed page, so a page that has moved past it is
     * left alone. Example: page 3 fails while page is 3, so page becomes 2 and isLoadMore becomes
     * true, and the next loadMore requests page 3 again.
     */
    private void undoLoadMore(int failedPage) {
        if (page == failedPage) {
            page = failedPage - 1;
            isLoadMore = true;
        }
    }

    @Override
    public void onHootEdited() {
        // Offline, an edit or delete leaves the current list on screen; otherwise the list is
        // emptied and reloaded from the first page.
        if (!HootUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        otherHootsList.clear();
        adapter.notifyDataSetChanged();
        page = HootConstants.PAGE;
        getAllHoots(strUserId, page, true);
    }
}
