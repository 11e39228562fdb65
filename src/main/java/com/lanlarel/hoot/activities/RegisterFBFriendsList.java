/*
 * Shows which of the user's Facebook friends also use the app, then leads on to the home screen.
 * onCreate binds the views and either requests the friend list at once, when the Facebook SDK
 * already holds a current access token, or creates an AccessTokenTracker whose change callback
 * stores the new token and makes the same request. getFacebookFriendList asks the Graph API for
 * /me/friends asynchronously, parses the JSON with the shared Gson instance and then shows either
 * the RecyclerView or the empty-state view. Tapping the next layout posts the app config and
 * replaces the whole task with HomeActivity.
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

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.adapters.FbAppFriendsListAdapter;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.facebook.FbAppFreindsList;
import com.lanlarel.hoot.utils.HLog;

public class RegisterFBFriendsList extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "RegisterFBFriendsList";
    /**
     * Last parsed Graph response; it is assigned only inside the request callback, so it stays
     * null until a response arrives.
     */
    private FbAppFreindsList fbFriendsList;
    private RecyclerView rvFBFriendsList;
    private FbAppFriendsListAdapter fbAppFriendsListAdapter;
    private TextView noFriendsView;
    /**
     * Created only when no token existed during onCreate, so it may be null; onDestroy stops it so
     * its callback cannot start a request after the activity is gone.
     */
    private AccessTokenTracker tracker;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_register_fbfriends_list);

        rvFBFriendsList = findViewById(R.id.rvFBFriendsList);
        TextView tvInviteFBFriends = findViewById(R.id.tvInviteFBFriends);
        RelativeLayout nextLayout = findViewById(R.id.nextLayout);
        noFriendsView = findViewById(R.id.noFriendsView);
        TextView title= findViewById(R.id.titleFriends);
        // Html.fromHtml with a flags argument exists only from API 24 (N); older releases use the
        // one-argument form, which parses the same markup the legacy way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title.setText(Html.fromHtml("Your <font color='#627AAD'>facebook</font> friends who are using Hoot App", Html.FROM_HTML_MODE_LEGACY));
        } else {
            title.setText(Html.fromHtml("Your <font color='#627AAD'>facebook</font> friends who are using Hoot App"));
        }
        getIntent().getStringExtra("FB_ID");
        getIntent().getStringExtra("FB_TOKEN");

        // With a token already present the request starts immediately; otherwise nothing is
        // requested until the tracker sees a token change.
        if (AccessToken.getCurrentAccessToken() != null) {
            HLog.d(TAG, "Token" + AccessToken.getCurrentAccessToken());
            getFacebookFriendList();
        } else {
            tracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                    // Makes the new token the SDK's current one before getFacebookFriendList reads
                    // it through getCurrentAccessToken.
                    AccessToken.setCurrentAccessToken(currentAccessToken);
                    getFacebookFriendList();
                    HLog.d(TAG, "Token else" + AccessToken.getCurrentAccessToken());
                }
            };
        }

        //Layout Managers:
        rvFBFriendsList.setHasFixedSize(true);
        // The layout pass catches IndexOutOfBoundsException and only logs it, so that pass is
        // skipped instead of crashing the activity.
        rvFBFriendsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    HLog.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
                }
            }
        });
        tvInviteFBFriends.setOnClickListener(this);
        nextLayout.setOnClickListener(this);

    }

    private void getFacebookFriendList() {
        Bundle parameters = new Bundle();
        // Limits each friend entry in the response to id, name, installed and a large picture.
        parameters.putString("fields", "id,name,installed,picture.type(large)");
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        HLog.d(TAG, "Response" + response.toString());
                        // Any exception, including one from a response that carries no JSON
                        // object, ends in the catch, which only prints the stack trace and leaves
                        // both views as laid out.
                        try {
                            fbFriendsList = HootController.getInstance().getGson()
                                    .fromJson(response.getJSONObject().toString(),
                                            FbAppFreindsList.class);
                            // An empty data list hides the RecyclerView and shows noFriendsView;
                            // otherwise a new adapter is built over the whole parsed object on
                            // each response.
                            if (fbFriendsList.getData().size() == 0) {
                                rvFBFriendsList.setVisibility(View.GONE);
                                noFriendsView.setVisibility(View.VISIBLE);
                            } else {
                                rvFBFriendsList.setVisibility(View.VISIBLE);
                                noFriendsView.setVisibility(View.GONE);
                                fbAppFriendsListAdapter = new FbAppFriendsListAdapter(fbFriendsList, RegisterFBFriendsList.this);
                                rvFBFriendsList.setAdapter(fbAppFriendsListAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        request.executeAsync();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        HootUtils.disableDoubleClick(v);
        // Only nextLayout leads anywhere from here.
        if (v.getId() == R.id.nextLayout) {
            openHomeScreen();
        }
    }

    private void openHomeScreen() {
        HootController.getInstance().postAppConfig();
        Bundle homeActivityBundle = new Bundle();
        homeActivityBundle.putInt("noti_data", 0);
        Intent homeIntent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so Back
        // from the home screen cannot return to registration.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // HomeActivity receives START_HOME_TUTORIAL set to true and noti_data set to 0.
        homeIntent.putExtra(HootConstants.START_HOME_TUTORIAL, true);
        homeIntent.putExtras(homeActivityBundle);
        startActivity(homeIntent);
        HootUtils.overridePendingTransitionEnter(this);
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume here and pause in onPause to HootController's static hooks, always in
        // matching pairs.
        HootController.activityResumed();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
        HootController.activityPaused();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        // Null when a token already existed in onCreate, because no tracker was built then.
        if (tracker != null) {
            tracker.stopTracking();
        }
        super.onDestroy();
    }
}
