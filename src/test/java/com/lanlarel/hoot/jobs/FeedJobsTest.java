package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.server.HootServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home feed and what a user does with a hoot in it (J9-J14), from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    private String alice;
    private String bob;
    private String bobToken;
    private final AppHost host = new AppHost();

    @Before
    public void seed() throws Exception {
        AppHost.startBackend();
        AppHost.grantPermissions();
        alice = HootServer.signUp("alice", "Alice Reader", "alice@mail.example", "Secret#1");
        bob = HootServer.signUp("bob", "Bob Maker", "bob@mail.example", "Secret#2");
        bobToken = HootServer.token("bob", "Secret#2");
        HootServer.request("GET", "api/Friend/AddFriend/" + bob + "/" + alice + "/false?version=2.0",
                HootServer.token("alice", "Secret#1"), null, null);
    }

    @After
    public void stopBackend() {
        HootServer.stop();
    }

    @Test
    public void browseAndSearchTheHomeFeed() throws Exception {
        for (int i = 1; i <= 20; i++) {
            publish(bobToken, bob, "Walk number " + i);
        }
        publish(bobToken, bob, "Sunny beach day");
        createHoot(bobToken, bob, "Draft never published");
        RecyclerView feed = openFeed();
        assertEquals("the first page", 20, feed.getAdapter().getItemCount());
        assertEquals("Sunny beach day", rowTitles(feed).get(0));

        feed.scrollToPosition(19);
        host.until("the second page", 10000, () -> feed.getAdapter().getItemCount() == 21);
        assertEquals("Walk number 1", title(feed, 20));

        HomeActivity home = (HomeActivity) host.top();
        home.findViewById(R.id.img_search_toggle).performClick();
        home.getEdt_search().requestFocus();
        home.getEdt_search().setText("beach");
        host.until("the search result", 10000, () -> feed.getAdapter().getItemCount() == 1);
        assertEquals("Sunny beach day", rowTitles(feed).get(0));

        home.findViewById(R.id.search_close_icon).performClick();
        host.until("the whole feed again", 10000, () -> feed.getAdapter().getItemCount() == 20);
        publish(bobToken, bob, "Fresh from today");
        // Tapping the Home tab again reloads the feed (a pull on the list would too, but its
        // spinner's animation ends only when Android draws it, which Robolectric doesn't).
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(0).select();
        host.until("the refreshed feed", 10000, () -> "Fresh from today".equals(title(feed, 0)));
    }

    /* ************************ The user's side ************************ */

    private RecyclerView openFeed() throws Exception {
        AppHost.storeSignedInUser("alice", "Secret#1");
        host.launch();
        Activity home = host.follow(2000, 60000);
        assertEquals(HomeActivity.class, home.getClass());
        RecyclerView feed = home.findViewById(R.id.recycler_hoot);
        host.until("the feed", 10000, () -> feed.getAdapter().getItemCount() > 0 && feed.getChildCount() > 0);
        return feed;
    }

    private String title(RecyclerView feed, int position) {
        feed.scrollToPosition(position);
        shadowIdle();
        RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_hoot_info)).getText().toString();
    }

    private static List<String> rowTitles(RecyclerView feed) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            titles.add(((TextView) row.findViewById(R.id.tv_hoot_info)).getText().toString());
        }
        return titles;
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /* ************************ Another user's side, through the server ************************ */

    private static String createHoot(String token, String userId, String name) throws Exception {
        String body = "{\"UserId\":\"" + userId + "\",\"hoot_name\":\"" + name + "\",\"hoot_description\":\"About " + name + "\",\"Items\":[]}";
        JsonObject reply = new JsonParser().parse(HootServer.request("POST", "api/Hoot/CreateHoot", token, "application/json", body)).getAsJsonObject();
        return reply.getAsJsonObject("data").get("_Id").getAsString();
    }

    private static String publish(String token, String userId, String name) throws Exception {
        String id = createHoot(token, userId, name);
        HootServer.request("POST", "api/Hoot/PublishHoot_V_2_0/" + id + "/" + userId + "/true", token, "application/json", "");
        return id;
    }
}
