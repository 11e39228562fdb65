/*
 * Lets the user pick which of their followers may see one hoot, then sends that choice to the
 * server. onCreate reads the hoot id and the current user id, wires the views, and starts the
 * follower fetch. The fetched followers go into followersList, which the adapter also holds, so
 * every change to it is followed by a notify call. Search text is run through the adapter's
 * filter, and the resulting FilterEvent, received over EventBus between onStart and onDestroy,
 * toggles the empty message. Save collects the selected follower ids into a PrivateHootRequest and
 * calls makeHootPrivate, which closes the screen on status "1".
 */
package com.lanlarel.hoot.activities;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.MakePrivateUserAdapter;
import com.lanlarel.hoot.adapters.MakePrivateUserAdapter.FilterEvent;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.request.PrivateHootRequest;
import com.lanlarel.hoot.models.services.response.CommonCheckResponse;
import com.lanlarel.hoot.models.services.response.MyFollowersResponse;
import com.lanlarel.hoot.models.services.response.MyFollowersResponse.FollowersEntity;
import com.lanlarel.hoot.utils.DialogUtils;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MakeItPrivateActivity extends HootrBaseActivity implements View.OnClickListener {
    /**
     * Log tag for HLog output from the network callbacks.
     */
    private String TAG = MakeItPrivateActivity.class.getSimpleName();
    private TextView noHootrsView;
    private ImageView imgBack, imgSave;


    private CheckedTextView cb_check_all;
    private RecyclerView  rc_make_private_user;
    private EditText edt_user_search;
    private LinearLayout layout_select_all;

    private LinearLayoutManager linearLayoutManager;
    private MakePrivateUserAdapter adapter;

     /**
      * The same list instance is handed to MakePrivateUserAdapter, so it must be mutated in place
      * (clear/addAll) rather than reassigned, or the adapter would keep showing the old list.
      */
     private List<FollowersEntity> followersList = new ArrayList<>();
    /**
     * hoot_id comes from the "HOOT_ID" intent extra and identifies the hoot made private. userid
     * is the logged-in user whose followers are fetched.
     */
    private String hoot_id,userid;
    /**
     * Kept so a new follower fetch can cancel the previous call before replacing it.
     */
    private Call<MyFollowersResponse> myFollowersResponseCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_make_it_private);
        // A missing extra leaves hoot_id null, and it is then passed as is to both service calls.
        hoot_id=getIntent().getStringExtra("HOOT_ID");
        userid = HootUtils.getUser(MakeItPrivateActivity.this).getData().get_Id();
         // Views must be found before listeners are attached and before the fetch.
         // setUpRecyclerView both binds the adapter and fires the first request.
         initViews();
        initListeners();
        setUpRecyclerView();

    }

    private void initViews() {
        edt_user_search = findViewById(R.id.edt_user_search);
        cb_check_all=findViewById(R.id.cb_check_all);
        // The select-all box stays hidden until a follower fetch returns status "1".
        cb_check_all.setVisibility(View.GONE);
        rc_make_private_user = findViewById(R.id.rc_make_private_user);
        linearLayoutManager = new LinearLayoutManager(this);
        TextView title = findViewById(R.id.headerTitle);
        title.setText(getString(R.string.select_followers));
        layout_select_all=findViewById(R.id.layout_select_all);
        imgSave = findViewById(R.id.imgSave);
        imgSave.setVisibility(View.VISIBLE);
        imgBack = findViewById(R.id.imgBack);
        noHootrsView = findViewById(R.id.noHootrsView);
    }

    private void setUpRecyclerView() {
        rc_make_private_user.setLayoutManager(linearLayoutManager);
        adapter = new MakePrivateUserAdapter(this,followersList);
        rc_make_private_user.setAdapter(adapter);
        // isShowLoader=true shows the loading dialog only while the list is still empty.
        // needToClear=true replaces the list instead of appending.
        getMyFollowersList(true,true);

    }

    private void initListeners() {
        imgBack.setOnClickListener(this);
        imgSave.setOnClickListener(this);
        cb_check_all.setOnClickListener(this);
        edt_user_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Select-all is hidden while a search term is typed, so it only appears over the
                // full, unfiltered list.
                if (s.length() > 0) {
                    layout_select_all.setVisibility(View.GONE);
                } else {
                    layout_select_all.setVisibility(View.VISIBLE);
                }

                // Filtering runs through the adapter's Filter, and the visible result size arrives
                // later in onFilterEvent.
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. A size of 0 shows "No Followers Found"
     * with no drawable, and any other size hides the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(FilterEvent event) {
        if(event.getsize()>0){
            noHootrsView.setVisibility(View.GONE);
        }else{
            noHootrsView.setText("No Followers Found");
            noHootrsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            noHootrsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check stops a second registration when onStart runs again after the
        // activity returns to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so filter events are still received while the activity
        // is stopped but not destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                HootUtils.hideSoftKeyboard(this,imgBack);
                onBackPressed();
                break;
            case R.id.imgSave:
                HootUtils.hideSoftKeyboard(this,imgSave);
                // The request holds only followers whose isPrivateSelected flag is set.
                PrivateHootRequest privateRequest=getPrivateUserList();
                // An empty selection is not sent at once. The warning dialog asks first, and OK
                // sends the empty list.
                if(privateRequest.getFriendList().size()!=0) {
                    makeHootPrivate(privateRequest);
                }else {
                    showWarningAlert(privateRequest);
                }
                break;
            // CheckedTextView does not flip its own state on click, so the state is toggled by
            // hand and then copied to every follower. Example: 3 followers with 2 selected and the
            // box unchecked: the click checks the box and all 3 become selected.
            case R.id.cb_check_all:
                // Nothing changes when the list is empty, so the box cannot be toggled before
                // followers load.
                if(followersList!=null){
                    if(followersList.size()>0){
                        if(cb_check_all.isChecked()){
                            cb_check_all.setChecked(false);
                        }else {
                            cb_check_all.setChecked(true);
                        }
                        for (FollowersEntity followersEntity: followersList
                             ) {
                            followersEntity.setPrivateSelected(cb_check_all.isChecked());
                        }
                        // notifyDataSetChanged redraws every row, because every item's selection
                        // flag may have changed.
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    /**
     * Shows the no-followers-selected dialog with OK and Cancel buttons. Only OK dismisses and
     * submits the given request, and Cancel passes a null listener.
     */
    public void showWarningAlert(PrivateHootRequest request) {

        DialogUtils.createDialog(this,
                getString(R.string.app_name),
                getString(R.string.no_followers_selected), 0,
                true,
                getString(R.string.cwac_cam2_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        makeHootPrivate(request);
                    }
                },
                true, getString(R.string.cancel), null,
                false, "",
                null).show();

    }

    /**
     * Loads all of the user's followers for this hoot and merges them into followersList.
     * needToClear replaces the list, and false appends to it. The loader is shown only when the
     * list is empty and isShowLoader is true.
     */
    public void getMyFollowersList(boolean isShowLoader, final boolean needToClear) {
        // Offline, the list is hidden and the no-internet message with its icon is shown, with no
        // request made.
        if (!HootUtils.isNetworkAvailable(this)) {
            rc_make_private_user.setVisibility(View.GONE);
            noHootrsView.setVisibility(View.VISIBLE);
            noHootrsView.setText(getString(R.string.no_internet));
            noHootrsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }
        // Without a user id no request is made, and no loader has been shown yet either.
        if (userid == null) return;
        if (followersList != null && followersList.isEmpty() && isShowLoader) {
            showLoadingDialog();
        }

        HootController hootController = HootController.getInstance();
        if (hootController == null) return;
        if (HootController.getInstance().getHootrAuthorisedService() == null) return;
        // A previously executed call is cancelled so its late response cannot apply alongside the
        // new one.
        if (myFollowersResponseCall != null && myFollowersResponseCall.isExecuted()) {
            myFollowersResponseCall.cancel();
        }

        myFollowersResponseCall = hootController.getHootrAuthorisedService().GetFollowerAllList(userid,hoot_id);
        myFollowersResponseCall.enqueue(new retrofit2.Callback<MyFollowersResponse>() {
            @Override
            public void onResponse(Call<MyFollowersResponse> call, Response<MyFollowersResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String statusCode = response.body().getStatus();
                        String message = response.body().getMessage();
                        // A null status is mapped to "" so the switch never throws on null and
                        // falls to default.
                        switch (statusCode == null ? "" : statusCode) {
                            case "1": {
                                // An empty (non-null) followers list shows the no-followers
                                // message. showNoFollowersView below makes the final visibility
                                // decision from the adapter count.
                                if (response.body().getFollowers() != null && response.body().getFollowers().size() == 0) {
                                    noHootrsView.setText(getString(R.string.no_followers_available));
                                    noHootrsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    noHootrsView.setVisibility(View.VISIBLE);
                                }
                                if (needToClear) {
                                    followersList.clear();
                                    if (response.body().getFollowers() != null && response.body().getFollowers().size() > 0) {
                                        followersList.addAll(response.body().getFollowers());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {

                                    // Taken before addAll so the inserted range starts at the old
                                    // end. Example: 10 rows and 5 new followers give
                                    // notifyItemRangeInserted(10, 5).
                                    final int previousCount = adapter.getItemCount();
                                    if (response.body().getFollowers() != null && response.body().getFollowers().size() > 0) {
                                        followersList.addAll(response.body().getFollowers());
                                        // The range notification is posted to the RecyclerView's
                                        // message queue instead of being made during this
                                        // callback. By then followersList.size() has already
                                        // grown.
                                        rc_make_private_user.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyItemRangeInserted(previousCount, followersList.size() - previousCount);
                                            }
                                        });

                                     }
                                }
                                // Counts selected followers from the start and stops at the first
                                // unselected one, so checkedCount equals the size only when every
                                // follower is selected. An empty list gives 0 == 0, which checks
                                // the box.
                                int checkedCount=0;
                                for (FollowersEntity usersListEntity: followersList
                                     ) {
                                    if(usersListEntity.isPrivateSelected()){
                                        checkedCount++;
                                    }else {
                                        break;
                                    }
                                 }
                                cb_check_all.setVisibility(View.VISIBLE);
                                if(checkedCount==followersList.size()){
                                    cb_check_all.setChecked(true);
                                }else {
                                    cb_check_all.setChecked(false);
                                }
                                break;
                            }

                            case "2":
                                HootUtils.showToast(MakeItPrivateActivity.this, message);
                                break;
                            case "3":
                                HootUtils.showToast(MakeItPrivateActivity.this, message);
                                break;
                            // Status "5" sends the user back to the login screen. Status "2", "3"
                            // and unknown statuses only toast the server's message.
                            case "5":
                                HootUtils.backToLogin(MakeItPrivateActivity.this);
                                break;
                            default:
                                HootUtils.showToast(MakeItPrivateActivity.this, message);
                                break;
                        }

                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(MakeItPrivateActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(MakeItPrivateActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(MakeItPrivateActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        if (response.body() != null) {
                            HootUtils.showToast(MakeItPrivateActivity.this, response.body().getMessage());
                        } else {
                            HootUtils.showToast(MakeItPrivateActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
               
                    // Runs after every response branch, including errors, so the list and empty
                    // views always match the adapter's current item count.
                    showNoFollowersView();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions from parsing or view updates are caught here so the callback
                    // still hides the loader and shows the generic failure toast.
                    hideAllLoaders();
                    
                    HootUtils.showToast(MakeItPrivateActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
                hideAllLoaders();

            }

            @Override
            public void onFailure(Call<MyFollowersResponse> call, Throwable t) {
                // On network failure or cancellation, only the error is logged and the loader is
                // hidden. The views keep their previous state.
                HLog.e(TAG, "onFailure: ", t);
                hideAllLoaders();
            }
        });
    }

    
    /**
     * With an adapter count of 0, the search box, select-all row and list are hidden and the
     * no-followers message is shown. Otherwise the list and select-all row are shown and the
     * message is hidden.
     */
    private void showNoFollowersView() {
        if (adapter.getItemCount() == 0) {
            if (edt_user_search.getText().length() == 0) {
                edt_user_search.setVisibility(View.GONE);
            } else {
                edt_user_search.setVisibility(View.GONE);
            }
            layout_select_all.setVisibility(View.GONE);
            rc_make_private_user.setVisibility(View.GONE);
            noHootrsView.setVisibility(View.VISIBLE);
            noHootrsView.setText(getString(R.string.no_followers_available));
            noHootrsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            rc_make_private_user.setVisibility(View.VISIBLE);
            noHootrsView.setVisibility(View.GONE);
            layout_select_all.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Single place that closes the loading dialog opened by either request.
     */
    private void hideAllLoaders() {
        hideLoadingDialog();
    }

    /**
     * Marks the hoot private. A non-null request sends the selected friend list, and null uses the
     * service overload without a body. The true argument is passed in both cases.
     */
    public void makeHootPrivate(@Nullable PrivateHootRequest request) {
        // Offline, the method returns without showing a loader or telling the user.
        if (!HootUtils.isNetworkAvailable(this))
            return;
        HootController hootrController = HootController.getInstance();
        if (hootrController == null) return;
        if (HootController.getInstance().getHootrAuthorisedService() == null) return;
        // Every path after this point reaches hideAllLoaders, through onResponse or onFailure.
        showLoadingDialog();
        Call<CommonCheckResponse> call;
        if (request != null) {
            call = hootrController.getHootrAuthorisedService().makeHootPrivate(hoot_id, true,request);
        } else {
            call = hootrController.getHootrAuthorisedService().makeHootPrivate(hoot_id, true);
        }
        call.enqueue(new retrofit2.Callback<CommonCheckResponse>() {
            @Override
            public void onResponse(Call<CommonCheckResponse> call, Response<CommonCheckResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String statusCode = response.body().getStatus();
                        String message = response.body().getMessage();
                        switch (statusCode == null ? "" : statusCode) {
                            case "1": {
                                // On status "1" the activity closes, which returns to the previous
                                // screen.
                                finish();
                                break;
                            }
                            case "2":
                                HootUtils.showToast(MakeItPrivateActivity.this, message);
                                break;
                            case "3":
                                HootUtils.showToast(MakeItPrivateActivity.this, message);
                                break;
                            case "5":
                                HootUtils.backToLogin(MakeItPrivateActivity.this);
                                break;
                            default:
                                HootUtils.showToast(MakeItPrivateActivity.this, message);
                                break;
                        }
                    } else if (response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(MakeItPrivateActivity.this);
                    } else if (response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(MakeItPrivateActivity.this, response.message());
                    } else if (response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(MakeItPrivateActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else {
                        if (response.body() != null) {
                            HootUtils.showToast(MakeItPrivateActivity.this, response.body().getMessage());
                        } else {
                            HootUtils.showToast(MakeItPrivateActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(MakeItPrivateActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
                hideAllLoaders();
            }

            @Override
            public void onFailure(Call<CommonCheckResponse> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                hideAllLoaders();
            }
        });
    }
    /**
     * Turns the follower list into the request body. Only selected followers add a FriendListBean
     * carrying their id. With no selection the list is empty rather than null, so the size check
     * in onClick is safe.
     */
    private PrivateHootRequest getPrivateUserList(){
        PrivateHootRequest privateRequest=new PrivateHootRequest();
        List<PrivateHootRequest.FriendListBean> privateList=new ArrayList<>();
        for(FollowersEntity followersEntity: followersList){
            PrivateHootRequest.FriendListBean friendListBean=new PrivateHootRequest.FriendListBean();
            if(followersEntity.isPrivateSelected()){
                friendListBean.set_Id(followersEntity.get_Id());
                privateList.add(friendListBean);
            }
        }
        privateRequest.setFriendList(privateList);
        return privateRequest;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is applied after super.onBackPressed() has started finishing the
        // activity.
        HootUtils.overridePendingTransitionExit(this);
    }
}
