/*
 * Loads the signed-in user's Google friends who use the app into a list, and lets the user send
 * invitations or go on to the home screen. onCreate wires the views and adapter over friendsList
 * and then calls getGoogleFriendList with the first page. The callback appends the returned users
 * to that list and notifies the adapter. showNoDataView then shows either the list or the empty
 * message, based on the adapter's item count. The pending call is kept in a field so onDestroy can
 * cancel it, and the next button clears the task before opening HomeActivity.
 */
package com.lanlarel.hoot.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.FacebookAddFriendAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootLogout;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.GoogleUsersList;
import com.lanlarel.hoot.models.services.response.SocialUser;
import com.lanlarel.hoot.utils.HLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterGoogleFriendsList extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = RegisterGoogleFriendsList.class.getSimpleName();

    private TextView noFriendsView;
    private RecyclerView rcvGoogleFriendsList;
    private FacebookAddFriendAdapter facebookAddFriendAdapter;
    /**
     * Holds the latest friends request so onDestroy can cancel it if the activity ends before the
     * reply arrives.
     */
    private Call<GoogleUsersList> googleFriendsList;

    /**
     * Both start from HootConstants; page is passed to getGoogleFriendList and pageSize is sent
     * with every request.
     */
    private int page = HootConstants.PAGE, pageSize = HootConstants.PAGE_SIZE;
    /**
     * Handed to the adapter at creation; the callback appends to it and then calls
     * notifyDataSetChanged so the list redraws.
     */
    private List<SocialUser> friendsList = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_register_fbfriends_list);
        rcvGoogleFriendsList = findViewById(R.id.rvFBFriendsList);
        TextView tvFbInviation = findViewById(R.id.tvInviteFBFriends);
        tvFbInviation.setVisibility(View.VISIBLE);
        RelativeLayout nextLayout = findViewById(R.id.nextLayout);
        noFriendsView = findViewById(R.id.noFriendsView);
        TextView facebookFriendsText = findViewById(R.id.titleFriends);
        facebookAddFriendAdapter = new FacebookAddFriendAdapter(this, friendsList);
        // Catches IndexOutOfBoundsException thrown during child layout and logs it, so the list
        // does not crash the activity.
        LinearLayoutManager googlefriendLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        };
        googlefriendLayout.setAutoMeasureEnabled(true);
        rcvGoogleFriendsList.setLayoutManager(googlefriendLayout);
        rcvGoogleFriendsList.setAdapter(facebookAddFriendAdapter);
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N), so
        // older devices use the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            facebookFriendsText.setText(Html.fromHtml("Your <font color='#627AAD'>google</font> friends who are using Hoot App", Html.FROM_HTML_MODE_LEGACY));
        } else {
            facebookFriendsText.setText(Html.fromHtml("Your <font color='#627AAD'>google</font> friends who are using Hoot App"));
        }
        getGoogleFriendList(page);
        rcvGoogleFriendsList.setHasFixedSize(true);
        // Replaces googlefriendLayout with another vertical manager that catches the same
        // exception; setAutoMeasureEnabled was applied only to the replaced manager.
        rcvGoogleFriendsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        });
        tvFbInviation.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels only a call that exists and is not already canceled, so its callbacks do not run
        // against a destroyed activity.
        if(googleFriendsList != null && !googleFriendsList.isCanceled()) {
            googleFriendsList.cancel();
        }
    }

    /**
     * Decides by the adapter's count, so an empty reply, a failed request or an error toast all
     * end on the empty message unless earlier pages filled the list.
     */
    private void showNoDataView() {
        if(facebookAddFriendAdapter.getItemCount() > 0) {
            noFriendsView.setVisibility(View.GONE);
            rcvGoogleFriendsList.setVisibility(View.VISIBLE);
        } else {
            noFriendsView.setVisibility(View.VISIBLE);
            noFriendsView.setText(getString(R.string.no_google_friends_found));
            // Clears any icon left on the view, such as the no-internet icon set by
            // getGoogleFriendList.
            noFriendsView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            rcvGoogleFriendsList.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a request only when the network is up, a user id is stored and the controller exists.
     * Every early return happens before the progress dialog is shown, so nothing is left to hide.
     */
    private void getGoogleFriendList(int page) {
        if(!HootUtils.isNetworkAvailable(this)) {
            rcvGoogleFriendsList.setVisibility(View.GONE);
            noFriendsView.setVisibility(View.VISIBLE);
            noFriendsView.setText(getString(R.string.no_internet));
            noFriendsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_internet_off, 0, 0);
            return;
        }
        // A null id returns with no message shown and no request made.
        String userId = HootUtils.getUser(this).getData().get_Id();
        if(userId == null) {
            return;
        }
        HootController hootController = HootController.getInstance();
        if(hootController == null) {
            return;
        }
        // Shown before enqueue; both onResponse and onFailure hide it.
        HootUtils.showProgressDialog(this, "");
        // Falls back to an empty string when no Google token is stored; the request is still sent
        // with that value.
        String authToken = HootPref.getApplicationPreferences(this, "GOOGLE_AUTH_TOKEN", "");
        googleFriendsList = hootController.getHootrAuthorisedService().PostHootrsGoogleAllList(userId, page, pageSize , authToken);
        googleFriendsList.enqueue(new Callback<GoogleUsersList>() {
            @Override public void onResponse(Call<GoogleUsersList> call, Response<GoogleUsersList> response) {
                HLog.i(TAG, "onResponse: " + response.body());
                try {
                    if(response.isSuccessful() && response.body() != null) {
                        String status = response.body() .getStatus();
                        String message = response.body().getMessage();
                        // Switching on a null String throws NullPointerException, so a null status
                        // is mapped to "" and lands in the default branch, which toasts the
                        // message.
                        switch (status == null ? "" : status) {
                            case "1":
                                List<SocialUser> fbUserList = response.body().getFBUsersList();
                                // Appends rather than replaces, so repeated calls add to the
                                // entries already shown. A null list makes addAll throw, which the
                                // catch turns into a generic toast.
                                friendsList.addAll(fbUserList);
                                facebookAddFriendAdapter.notifyDataSetChanged();
                                break;
                            case "2":
                            case "3":
                                HootUtils.showToast(RegisterGoogleFriendsList.this, message);
                                break;
                            case "5":
                                HootUtils.backToLogin(RegisterGoogleFriendsList.this);
                                break;
                            default:
                                HootUtils.showToast(RegisterGoogleFriendsList.this, message);
                                break;
                        }
                    } else if(response.code() == HootConstants.UNAUTHORISED) {
                        HootLogout.logoutUser(RegisterGoogleFriendsList.this);
                    } else if(response.code() == HootConstants.CLEAN_DB_BAD_REQUEST) {
                        HootUtils.showToast(RegisterGoogleFriendsList.this, response.message());
                    } else if(response.code() == HootConstants.INTERNAL_SERVER_ERROR) {
                        HootUtils.showToast(RegisterGoogleFriendsList.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    } else if(response.body() != null) {
                        HootUtils.showToast(RegisterGoogleFriendsList.this, response.message());
                    } else {
                        HootUtils.showToast(RegisterGoogleFriendsList.this, getResources().getString(R.string.err_failure_try_after_some_time));
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    HootUtils.showToast(RegisterGoogleFriendsList.this, getResources().getString(R.string.err_failure_try_after_some_time));
                }
                // Runs after every branch, including the catch.
                HootUtils.hideProgressDialog(RegisterGoogleFriendsList.this);
                showNoDataView();
            }
            @Override public void onFailure(Call<GoogleUsersList> call, Throwable t) {
                HLog.e(TAG, "onFailure: ", t);
                showNoDataView();
                HootUtils.hideProgressDialog(RegisterGoogleFriendsList.this);
            }
        });
    }

    @Override public void onClick(View v) {
        // Called before the switch, so the click guard applies to both buttons.
        HootUtils.disableDoubleClick(v);
        switch (v.getId()) {
            case R.id.nextLayout:
                openHomeScreen();
                break;
            case R.id.tvInviteFBFriends:
                showGoogleInviteDialog();
                break;
        }
    }

    private void showGoogleInviteDialog() {
        Intent intent = HootUtils.getGoogleInviteIntent(this);
        startActivityForResult(intent, 11123);
    }

    private void openHomeScreen() {
        // Posts the app configuration before leaving this screen.
        HootController.getInstance().postAppConfig();
        Bundle notiBundle = new Bundle();
        notiBundle.putInt("noti_data", 0);
        Intent homeIntent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK starts HomeActivity in a fresh task, so back does not return to
        // this screen; finish ends this one as well.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeIntent.putExtra(HootConstants.START_HOME_TUTORIAL, true);
        homeIntent.putExtras(notiBundle);
        startActivity(homeIntent);
        HootUtils.overridePendingTransitionEnter(this);
        finish();
    }

    /**
     * Paired with onPause, so HootController sees a pause for each resume of this activity.
     */
    @Override protected void onResume() {
        super.onResume();
        HootController.activityResumed();
    }

    @Override protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

}
