/*
 * Shows the signed-in user's Facebook or Google friends in a paged list that the user can scroll
 * through. The "TYPE" intent extra picks the source, and both sources share one list, adapter and
 * empty-state view. onCreate starts the first page request, and the scroll listener requests each
 * later page as the user nears the end of the list. Each Retrofit callback appends a successful
 * page to friendsList and then calls showNoFriendsView to switch between the list and the message
 * view. Pending calls are cancelled in onDestroy.
 */
package com.lanlarel.hoot.activities;

import android.content.Intent;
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
import com.lanlarel.hoot.adapters.FacebookAddFriendAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.FBUsersList;
import com.lanlarel.hoot.models.services.response.GoogleUsersList;
import com.lanlarel.hoot.models.services.response.SocialUser;
import com.lanlarel.hoot.utils.EndlessRecyclerViewScrollListener;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverFBAddFriendActivity extends HootrBaseActivity implements View.OnClickListener {

    private static final String TAG = DiscoverFBAddFriendActivity.class.getSimpleName();

    private RecyclerView rvFriendsList;

    /**
     * The same list object is handed to the adapter, so pages are added here and then the adapter
     * is notified; it must not be replaced with a new list.
     */
    private List<SocialUser> friendsList = new ArrayList<>();

    /**
     * Only the most recent request of each kind is kept, because each page request overwrites
     * these fields; onDestroy cancels whatever is still held here.
     */
    private Call<FBUsersList> fbFriendsList;
    private Call<GoogleUsersList> googleFriendsList;

    /**
     * type is read once from the intent and checked with equalsIgnoreCase everywhere;
     * noDataMessage is chosen to match the type before the first request.
     */
    private String type, noDataMessage;

    private TextView noFriendsView;

    /**
     * Starting page for the first request; pages after it come from the scroll listener's page
     * number rather than from this field.
     */
    private int page = HootConstants.PAGE;
    private int pageSize = HootConstants.PAGE_SIZE;


    private FacebookAddFriendAdapter facebookAddFriendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(DiscoverFBAddFriendActivity.this, R.layout.activity_discover_fbadd_friend);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.headerTitle);
        title.setText(getString(R.string.add_friends));
        ImageView back = toolbar.findViewById(R.id.imgBack);

        // The intent must carry a TYPE extra: "G" shows the invite link, "F" selects Facebook, and
        // any other value selects Google.
        type = getIntent().getStringExtra("TYPE");

        TextView tv_invite = findViewById(R.id.tv_invite);
        tv_invite.setOnClickListener(this);

        if(type.equalsIgnoreCase("G")){
            tv_invite.setVisibility(View.VISIBLE);
        }else {
            tv_invite.setVisibility(View.GONE);
        }

        rvFriendsList = findViewById(R.id.rvFBFriendsList);

        noFriendsView = findViewById(R.id.noFriendsView);

        //Click Listeners
        back.setOnClickListener(this);

        if (type.equalsIgnoreCase("F")){
            noDataMessage = getString(R.string.no_facebok_friends_found);
            // The request starts before the adapter below is created. Retrofit on Android delivers
            // its callbacks on the main thread, so the response cannot be handled until onCreate
            // has returned and the adapter exists.
            getAllFacebookFriendsList(page);
        } else {
            noDataMessage = getString(R.string.no_google_friends_found);
            getAllGoogleFriendsList(page);
        }

        //Setting friends RecyclerView
        facebookAddFriendAdapter = new FacebookAddFriendAdapter(DiscoverFBAddFriendActivity.this, friendsList);
        // Overrides layout to catch an IndexOutOfBoundsException, log it and skip that layout
        // pass, so the app does not crash when the list changes while a layout is running.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DiscoverFBAddFriendActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvFriendsList.setLayoutManager(linearLayoutManager);
        rvFriendsList.setAdapter(facebookAddFriendAdapter);
        rvFriendsList.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Triggered only when new data needs to be appended to the list

                if(!HootUtils.isNetworkAvailable(DiscoverFBAddFriendActivity.this))
                    return;

                // Asks for the page after the one the listener reports, so a listener page of 1
                // requests page 2. This parameter hides the page field.
                int totalPages = page +1;
                if (type.equalsIgnoreCase("F")){
                    getAllFacebookFriendsList(totalPages);
                } else {
                    getAllGoogleFriendsList(totalPages);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Briefly disables the tapped view so that a double tap cannot fire the action twice.
        HootUtils.disableDoubleClick(view);
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.tv_invite:{
                if(type.equalsIgnoreCase("G")){
                    // Only Google mode offers invites. The result of the request code 11123 is not
                    // handled, because onActivityResult only calls super.
                    startActivityForResult(HootUtils.getGoogleInviteIntent(DiscoverFBAddFriendActivity.this), 11123);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes explicitly and then applies the app's exit animation after the normal back
        // handling.
        finish();
        HootUtils.overridePendingTransitionExit(DiscoverFBAddFriendActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late callback from touching views and the adapter after the activity
        // is gone. The isCanceled check avoids cancelling twice.
        if (fbFriendsList != null && !fbFriendsList.isCanceled()) {
            fbFriendsList.cancel();
        }
        if (googleFriendsList != null && !googleFriendsList.isCanceled()) {
            googleFriendsList.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tells the shared controller whether this screen is in the foreground; the calls in
        // onResume and onPause must stay paired.
        HootController.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        HootController.activityPaused();
    }


    private void showNoFriendsView()
    {

        // An empty list shows the source-specific message. The drawables are cleared because the
        // offline state puts an internet-off icon on the same view.
        if(friendsList.size() == 0){
            rvFriendsList.setVisibility(View.GONE);
            noFriendsView.setVisibility(View.VISIBLE);
            noFriendsView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
            noFriendsView.setText(noDataMessage);
        } else {
            rvFriendsList.setVisibility(View.VISIBLE);
            noFriendsView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads one page of the user's Facebook friends and appends it to the list.
     */
    private void getAllFacebookFriendsList(int page){

        // When offline, the no-internet state replaces the list and no request is made. The same
        // check in onLoadMore stops later pages from being requested.
        if(!HootUtils.isNetworkAvailable(DiscoverFBAddFriendActivity.this)) {
            rvFriendsList.setVisibility(View.GONE);
            noFriendsView.setVisibility(View.VISIBLE);
            noFriendsView.setText(getString(R.string.no_internet));
            noFriendsView.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_internet_off,0,0);
            return;
        }

        String loggedInUserId = HootUtils.getUser(DiscoverFBAddFriendActivity.this).getData().get_Id();

        // A missing user id or controller ends the load silently, before the loading dialog is
        // shown, so no dialog is left open.
        if(loggedInUserId==null){
            return;
        }

        HootController hootController = HootController.getInstance();
        if(hootController == null) {
            return;
        }

        showLoadingDialog();

        // Uses the Facebook SDK's current access token, so the user must already be logged in to
        // Facebook when this runs.
        String facebookAuthToken = AccessToken.getCurrentAccessToken().getToken();

        fbFriendsList = hootController.getHootrAuthorisedService().PostHootrsFbAllList(loggedInUserId, page, pageSize, facebookAuthToken);

        fbFriendsList.enqueue(new Callback<FBUsersList>() {
            @Override
            public void onResponse(Call<FBUsersList> call, Response<FBUsersList> response) {

                HLog.i(TAG, "onResponse: " + response.body());

                // The dialog is hidden before the response is parsed, which differs from the
                // Google path, where it is hidden afterwards.
                hideLoadingDialog();

                try {
                    if(response.isSuccessful() && response.body() != null) {

                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        // "1" appends the page and "5" sends the user back to login; all other
                        // statuses, a null one too, show the server's message.
                        switch (status == null ? "" : status) {
                            case "1": //Success
                                // A successful page is added to the end of the existing items, so
                                // pages build up in the order they arrive.
                                List<SocialUser> Users = response.body().getFBUsersList();
                                friendsList.addAll(Users);
                                facebookAddFriendAdapter.notifyDataSetChanged();
                                break;
                            case "2":
                                HootUtils.showToast(DiscoverFBAddFriendActivity.this, message);
                                break;
                            case "3":
                                HootUtils.showToast(DiscoverFBAddFriendActivity.this, message);
                                break;
                            case "5":
                                HootUtils.backToLogin(DiscoverFBAddFriendActivity.this);
                                break;
                            default:
                                HootUtils.showToast(DiscoverFBAddFriendActivity.this, message);
                                break;
                        }
                    }else if(response.code() == HootConstants.UNAUTHORISED){
                        HootLogout.logoutUser(DiscoverFBAddFriendActivity.this);
                    }else if(response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(DiscoverFBAddFriendActivity.this, response.message());
                    }else if(response.code() == HootConstants.INTERNAL_SERVER_ERROR){
                        HootUtils.showToast(DiscoverFBAddFriendActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }else {
                        if(response.body() != null){
                            HootUtils.showToast(DiscoverFBAddFriendActivity.this, response.message());
                        }else {
                            HootUtils.showToast(DiscoverFBAddFriendActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                    // Runs after every handled outcome, including error toasts, so an empty first
                    // page shows the no-data message. An exception thrown before this point skips
                    // it and shows the generic failure toast.
                    showNoFriendsView();
                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(DiscoverFBAddFriendActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
            }

            @Override
            public void onFailure(Call<FBUsersList> call, Throwable t) {
                // A transport failure only logs the error and hides the dialog; the list and the
                // empty-state view stay as they were.
                HLog.e(TAG, "onFailure: ", t);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Loads one page of the user's Google friends and appends it to the list.
     */
    private void getAllGoogleFriendsList(int page){

        if(!HootUtils.isNetworkAvailable(DiscoverFBAddFriendActivity.this)) {
            rvFriendsList.setVisibility(View.GONE);
            noFriendsView.setVisibility(View.VISIBLE);
            noFriendsView.setText(getString(R.string.no_internet));
            noFriendsView.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_internet_off,0,0);
            return;
        }

        String loggedInUserId = HootUtils.getUser(DiscoverFBAddFriendActivity.this).getData().get_Id();

        if(loggedInUserId==null){
            return;
        }

        HootController hootController = HootController.getInstance();
        if(hootController == null) {
            return;
        }

        showLoadingDialog();

        // The Google token is read from the app's preferences under GOOGLE_AUTH_TOKEN and is not
        // taken from the Google SDK.
        String googleAuthToken = HootPref.getApplicationPreferences(DiscoverFBAddFriendActivity.this, "GOOGLE_AUTH_TOKEN", "");

        googleFriendsList = hootController.getHootrAuthorisedService().PostHootrsGoogleAllList(loggedInUserId, page, pageSize, googleAuthToken);

        googleFriendsList.enqueue(new Callback<GoogleUsersList>() {
            @Override
            public void onResponse(Call<GoogleUsersList> call, Response<GoogleUsersList> response) {

                HLog.i(TAG, "onResponse: " + response.body());

                try {
                    if(response.isSuccessful() && response.body() != null) {

                        String status = response.body().getStatus();
                        String message = response.body().getMessage();

                        switch (status == null ? "" : status) {
                            case "1": //Success
                                // The Google response model also exposes its users through
                                // getFBUsersList, and they are appended to the same shared list.
                                List<SocialUser> Users = response.body().getFBUsersList();
                                friendsList.addAll(Users);
                                facebookAddFriendAdapter.notifyDataSetChanged();
                                break;
                            case "2":
                                HootUtils.showToast(DiscoverFBAddFriendActivity.this, message);
                                break;
                            case "3":
                                HootUtils.showToast(DiscoverFBAddFriendActivity.this, message);
                                break;
                            case "5":
                                HootUtils.backToLogin(DiscoverFBAddFriendActivity.this);
                                break;
                            default:
                                HootUtils.showToast(DiscoverFBAddFriendActivity.this, message);
                                break;
                        }
                    }else if(response.code() == HootConstants.UNAUTHORISED){
                        HootLogout.logoutUser(DiscoverFBAddFriendActivity.this);
                    }else if(response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(DiscoverFBAddFriendActivity.this, response.message());
                    }else if(response.code() == HootConstants.INTERNAL_SERVER_ERROR){
                        HootUtils.showToast(DiscoverFBAddFriendActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }else {
                        if(response.body() != null){
                            HootUtils.showToast(DiscoverFBAddFriendActivity.this, response.message());
                        }else {
                            HootUtils.showToast(DiscoverFBAddFriendActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                        }
                    }
                    showNoFriendsView();
                } catch (Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(DiscoverFBAddFriendActivity.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
                // The dialog is hidden after all handling, including the catch, so it closes even
                // when parsing throws.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<GoogleUsersList> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                // As on the Facebook path, a failed call changes nothing in the list and only
                // closes the dialog.
                hideLoadingDialog();
            }
        });
    }


}
