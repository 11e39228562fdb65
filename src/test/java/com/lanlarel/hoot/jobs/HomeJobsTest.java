/*
 * Drives the home screen end to end. Each test starts a fresh local backend, seeds users and
 * content through direct HTTP requests, stores alice as signed in, and launches the app through
 * AppHost. It then acts on the real views as a user would, checking both what is shown and what
 * the server holds. Waits run the main looper until a condition holds, because the app's network
 * answers arrive there. The helpers at the end split into the user's side (opening screens,
 * reading rows) and other users' side (requests to the server under bob's or carol's token).
 */
package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.CommentsActivity;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.HootDetailActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.fragments.home.DiscoverFragment;
import com.lanlarel.hoot.activities.LikeActivity;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.server.HootServer;
import com.lanlarel.hoot.services.fcm.FCMInstanceService;
import com.lanlarel.hoot.services.fcm.FCMMessagingService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs: the feed and what a user does with a hoot, Discover,
 * alerts and pushes; from the app's start, signed in as alice, who follows bob.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Server ids returned by signUp and set again in each seed. They are used in request paths and
     * compared against intent extras.
     */
    private String alice;
    private String bob;
    private String bobToken;
    /**
     * Holds this test's activity stack. JUnit creates a new instance for each test, so no stack
     * carries over from one test to the next.
     */
    private final AppHost host = new AppHost();

    @Before
    public void seed() throws Exception {
        AppHost.startBackend();
        AppHost.grantPermissions();
        alice = HootServer.signUp("alice", "Alice Reader", "alice@mail.example", "Secret#1");
        bob = HootServer.signUp("bob", "Bob Maker", "bob@mail.example", "Secret#2");
        bobToken = HootServer.token("bob", "Secret#2");
        // Sent under alice's token. This request creates the follow that brings bob's published
        // hoots into her feed.
        HootServer.request("GET", "api/Friend/AddFriend/" + bob + "/" + alice + "/false?version=2.0",
                HootServer.token("alice", "Secret#1"), null, null);
    }

    /**
     * The app's process ends with each test: its screens close and drop what they registered in
     * the app-wide singletons that outlive a Robolectric test (a Home left on the alerts tab
     * would mark the next test's alerts read on each local broadcast).
     */
    @After
    public void closeAppAndStopBackend() {
        AppHost.closeAppAndStopBackend();
    }

    @Test
    public void browseAndSearchTheHomeFeed() throws Exception {
        // Twenty-one published hoots and one unpublished draft. The first page holds 20, so the
        // 21st can only arrive by paging, and the draft must never appear.
        for (int i = 1; i <= 20; i++) {
            publish(bobToken, bob, "Walk number " + i);
        }
        publish(bobToken, bob, "Sunny beach day");
        createHoot(bobToken, bob, "Draft never published");
        RecyclerView feed = openFeed();
        assertEquals("the first page", 20, feed.getAdapter().getItemCount());
        // The newest hoot comes first, so the last one published tops the list.
        assertEquals("Sunny beach day", rowTitles(feed).get(0));

        // Scrolling to the last row of the first page makes the list ask for the next page. The
        // single remaining hoot brings the count to 21, and the oldest, Walk number 1, ends up
        // last.
        feed.scrollToPosition(19);
        host.until("the second page", 10000, () -> feed.getAdapter().getItemCount() == 21);
        assertEquals("Walk number 1", title(feed, 20));

        HomeActivity home = (HomeActivity) host.top();
        home.findViewById(R.id.img_search_toggle).performClick();
        // The field gets focus, as a tap would give it, before its text changes.
        home.getEdt_search().requestFocus();
        home.getEdt_search().setText("beach");
        host.until("the search result", 10000, () -> feed.getAdapter().getItemCount() == 1);
        assertEquals("Sunny beach day", rowTitles(feed).get(0));

        home.findViewById(R.id.search_close_icon).performClick();
        // Closing search reloads only the first page of 20, not the 21 loaded before.
        host.until("the whole feed again", 10000, () -> feed.getAdapter().getItemCount() == 20);
        publish(bobToken, bob, "Fresh from today");
        // Tapping the Home tab again reloads the feed (a pull on the list would too, but its
        // spinner's animation ends only when Android draws it, which Robolectric doesn't).
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(0).select();
        // title returns null until a holder is bound at position 0, so the equals stays false
        // instead of throwing while the reload is under way.
        host.until("the refreshed feed", 10000, () -> "Fresh from today".equals(title(feed, 0)));
    }

    @Test
    public void likeAndUnlikeAHootAndSeeWhoLikedIt() throws Exception {
        // Carol's like is stored directly on the server, so the row starts at a count of one and
        // alice's tap makes the second.
        String hoot = publish(bobToken, bob, "Sunny beach day");
        String carol = HootServer.signUp("carol", "Carol Fan", "carol@mail.example", "Secret#3");
        HootServer.request("POST", "api/Hoot/UpdateLike", HootServer.token("carol", "Secret#3"),
                "application/x-www-form-urlencoded", "hootId=" + hoot + "&userId=" + carol + "&like_flag=true&isAdmin=false");
        RecyclerView feed = openFeed();
        View row = feed.getChildAt(0);
        TextView count = row.findViewById(R.id.hoot_like_list_count);
        assertEquals("1", count.getText().toString());

        row.findViewById(R.id.hoot_like_unlike).performClick();
        // The count changes before the server answers. The button stays disabled until that
        // answer, which is what the next wait watches for.
        assertEquals("the heart counts at once", "2", count.getText().toString());
        host.until("the server's answer", 10000, () -> row.findViewById(R.id.hoot_like_unlike).isEnabled());
        // A delta of 0 demands an alpha of exactly 1 once the answer is in.
        assertEquals("the heart drawn whole again", 1f, row.findViewById(R.id.hoot_like_unlike).getAlpha(), 0f);
        assertTrue(likers(hoot).contains("alice"));

        // Tapping the count starts the likers' screen, and follow brings it up on top of Home.
        count.performClick();
        Activity likes = host.follow(1000, 20000);
        assertEquals(LikeActivity.class, likes.getClass());
        RecyclerView list = likes.findViewById(R.id.recycler_likes);
        host.until("the likes", 10000, () -> list.getChildCount() == 2);
        List<String> texts = AppHost.visibleTexts(likes);
        assertTrue(texts.toString(), texts.contains("Alice Reader") && texts.contains("Carol Fan"));

        // Back finishes LikeActivity. follow then drops the finished top and resumes Home, whose
        // row views are still the same objects held here.
        likes.findViewById(R.id.imgBack).performClick();
        assertEquals(HomeActivity.class, host.follow(500, 10000).getClass());
        // A second tap on the heart removes alice's like, bringing the count back to 1 and taking
        // her off the server's likers.
        row.findViewById(R.id.hoot_like_unlike).performClick();
        host.until("the server's answer", 10000, () -> row.findViewById(R.id.hoot_like_unlike).isEnabled());
        assertEquals("1", count.getText().toString());
        assertFalse(likers(hoot).contains("alice"));
    }

    @Test
    public void addEditAndDeleteCommentsAndTheFeedCountsFollow() throws Exception {
        // Bob's own comment comes first, so the row's count starts at 1.
        String hoot = publish(bobToken, bob, "Sunny beach day");
        comment(bobToken, bob, hoot, "Welcome to my beach");
        RecyclerView feed = openFeed();
        TextView count = feed.getChildAt(0).findViewById(R.id.hoot_comment);
        assertEquals("1", count.getText().toString());

        feed.getChildAt(0).findViewById(R.id.layout_comment).performClick();
        Activity screen = host.follow(1000, 20000);
        assertEquals(CommentsActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.recycler_comments);
        host.until("the comments", 10000, () -> list.getChildCount() == 1);
        ((TextView) screen.findViewById(R.id.comment)).setText("Lovely light ");
        screen.findViewById(R.id.send_comment).performClick();
        host.until("the comment saved", 10000, () -> comments(hoot).contains("\"comment\":\"Lovely light\""));
        host.until("two rows", 10000, () -> list.getChildCount() == 2);

        // Mine is the newest, at the bottom (position 0 of the reversed list): edit it, then delete it.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The options for alice's own comment hide the report entry.
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, options.findViewById(R.id.tv_comment_abuse).getVisibility());
        options.findViewById(R.id.tv_comment_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.editText_comment)).setText("Lovely light\n\n\nand sea");
        edit.findViewById(R.id.imageButton_done).performClick();
        host.until("the edit saved", 10000, () -> comments(hoot).contains("Lovely light\\nand sea"));
        host.until("the edit shown", 10000, () -> AppHost.visibleTexts(screen).contains("Lovely light\nand sea"));

        // Drains pending main-looper work before the next long press, so the holder at position 0
        // matches the edited list.
        shadowIdle();
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comment_delete).performClick();
        // Only bob's comment remains, and the server no longer has alice's.
        host.until("the comment deleted", 10000, () -> list.getAdapter().getItemCount() == 1);
        assertFalse(comments(hoot).contains("Lovely light"));

        screen.findViewById(R.id.imgBack).performClick();
        assertEquals(HomeActivity.class, host.follow(500, 10000).getClass());
        // A comment added on the server while Home is showing, so the row still shows 1 until the
        // comments screen is opened and left again.
        comment(bobToken, bob, hoot, "Come again");
        feed.getChildAt(0).findViewById(R.id.layout_comment).performClick();
        Activity again = host.follow(1000, 20000);
        host.until("the comments", 10000, () -> ((RecyclerView) again.findViewById(R.id.recycler_comments)).getChildCount() == 2);
        // This time the screen is left by the system back. The assert then reads the count Home
        // shows after that screen has closed.
        again.onBackPressed();
        host.follow(500, 10000);
        assertEquals("the count the comments screen brought back", "2", count.getText().toString());
    }

    @Test
    public void reportAHootAndAComment() throws Exception {
        String hoot = publish(bobToken, bob, "Sunny beach day");
        comment(bobToken, bob, hoot, "Buy my stuff");
        RecyclerView feed = openFeed();
        View row = feed.getChildAt(0);
        // more-info opens the row's menu in place, so the report entry is found on the same row
        // view.
        row.findViewById(R.id.img_hoot_more_info).performClick();
        row.findViewById(R.id.tv_report_abuse).performClick();
        host.until("the answer", 10000, () -> "Thank you. The hoot has been reported.".equals(ShadowToast.getTextOfLatestToast()));
        // Drains the main looper so that the toast read next belongs to the second tap.
        shadowIdle();
        row.findViewById(R.id.tv_report_abuse).performClick();
        host.until("the server remembers", 10000, () -> "You have already reported this hoot.".equals(ShadowToast.getTextOfLatestToast()));

        row.findViewById(R.id.img_hoot_more_info).performClick();
        row.findViewById(R.id.layout_comment).performClick();
        Activity screen = host.follow(1000, 20000);
        RecyclerView list = screen.findViewById(R.id.recycler_comments);
        host.until("the comments", 10000, () -> list.getChildCount() == 1);
        // The comment is bob's, so alice's options hide edit and delete but keep report.
        list.getChildAt(0).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("not hers to edit or delete", View.GONE, options.findViewById(R.id.tv_comment_delete).getVisibility());
        options.findViewById(R.id.tv_comment_abuse).performClick();
        host.until("the answer", 10000, () -> "Thank you. The comment has been reported.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareAPublicHootButNotAPrivateOne() throws Exception {
        // Made private to a friend list that holds alice, so it stays in her feed but may not be
        // shared.
        String secret = publish(bobToken, bob, "Only for Alice");
        HootServer.request("POST", "api/Hoot/HootPrivateVersion1_1?hootid=" + secret + "&IsPrivate=true", bobToken,
                "application/json", "{\"FriendList\":[{\"_Id\":\"" + alice + "\"}]}");
        String open = publish(bobToken, bob, "Sunny beach day");
        RecyclerView feed = openFeed();
        // Both hoots show. The public one, published last, is on top as child 0.
        assertEquals(2, feed.getAdapter().getItemCount());

        feed.getChildAt(0).findViewById(R.id.hoot_share).performClick();
        // peekNextStartedActivity waits without removing the intent, and getNextStartedActivity
        // then takes it. The share goes out as a chooser wrapping an ACTION_SEND intent.
        host.until("the share sheet", 10000, () -> shadowOf(host.top()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the title and a link built from the share URL, the hoot id and
        // the owner's id.
        assertTrue(text, text.contains("Sunny beach day") && text.contains(HootConstants.HOOT_SHARE_URL + open + "/" + bob));

        feed.getChildAt(1).findViewById(R.id.hoot_share).performClick();
        host.until("the refusal", 10000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(host.top().getString(R.string.cant_share_message), ShadowToast.getTextOfLatestToast());
        // Tapping share on the private hoot shows the refusal toast and starts no activity.
        assertEquals(null, shadowOf(host.top()).peekNextStartedActivity());
    }

    @Test
    public void discoverUsersAndHootsAndAddAFriend() throws Exception {
        publish(bobToken, bob, "Sunny beach day");
        String carol = HootServer.signUp("carol", "Carol Gardener", "carol@mail.example", "Secret#3");
        publish(HootServer.token("carol", "Secret#3"), carol, "Roses in bloom");
        openFeed();
        HomeActivity home = (HomeActivity) host.top();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(4).select();
        View users = discoverPage(home, "DiscoverUserFragment");
        RecyclerView userList = users.findViewById(R.id.rvDiscoverUserHoots);
        // Two rows: the users other than alice.
        host.until("the users", 10000, () -> userList.getChildCount() == 2);

        EditText search = users.findViewById(R.id.inputSearch);
        search.requestFocus();
        // gard matches only Carol Gardener's name.
        search.setText("gard");
        host.until("the search result", 10000, () -> userList.getAdapter().getItemCount() == 1);
        assertTrue(AppHost.visibleTexts(home).contains("Carol Gardener"));
        userList.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        // The account detail for carol, fetched as bob with alice's id, must show the relation
        // value 2 after the add.
        host.until("the friend added", 10000, () -> relation(carol).contains("\"IsHootrs\":2"));

        ((TabLayout) home.findViewById(R.id.discover_tab)).getTabAt(1).select();
        shadowIdle();
        View hoots = discoverPage(home, "DiscoverHootsFragment");
        RecyclerView hootList = hoots.findViewById(R.id.rvDiscoverUserHoots);
        host.until("the hoots", 10000, () -> hootList.getAdapter().getItemCount() == 2);
        EditText hootSearch = hoots.findViewById(R.id.inputSearch);
        hootSearch.setText("beach");
        hoots.findViewById(R.id.imgBtnSearch).performClick();
        host.until("the search result", 10000, () -> hootList.getAdapter().getItemCount() == 1);
        assertTrue(AppHost.visibleTexts(home).contains("Sunny beach day"));
    }

    @Test
    public void viewAHootsDetailFromDiscover() throws Exception {
        String hoot = publish(bobToken, bob, "Sunny beach day");
        comment(bobToken, bob, hoot, "Welcome to my beach");
        RecyclerView hoots = openDiscoverHoots();
        hoots.getChildAt(0).performClick();
        Activity detail = host.follow(1000, 20000);
        assertEquals(HootDetailActivity.class, detail.getClass());
        // hoot_controller turning visible marks the detail as filled in from the server.
        host.until("the hoot", 10000, () -> detail.findViewById(R.id.hoot_controller).getVisibility() == View.VISIBLE);
        List<String> texts = AppHost.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("Sunny beach day") && texts.contains("bob"));
        // The count shows bob's one comment.
        assertEquals("1", ((TextView) detail.findViewById(R.id.hoot_comment_detail)).getText().toString());
        detail.findViewById(R.id.img_hoot_more_info).performClick();
        // The more-info panel shows the description createHoot built from the title.
        assertTrue(AppHost.visibleTexts(detail).contains("About Sunny beach day"));
    }

    @Test
    public void aHootBlockedOrUnpublishedMeanwhileIsNotShown() throws Exception {
        String hoot = publish(bobToken, bob, "Sunny beach day");
        String carol = HootServer.signUp("carol", "Carol Gardener", "carol@mail.example", "Secret#3");
        String carolToken = HootServer.token("carol", "Secret#3");
        publish(carolToken, carol, "Roses in bloom");
        RecyclerView hoots = openDiscoverHoots();
        // These run after Discover has loaded: carol blocks alice, and bob unpublishes his hoot
        // with the flag false. Both rows are therefore out of date when tapped.
        HootServer.request("POST", "api/Friend/BlockUser?userId=" + carol + "&blockUserId=" + alice, carolToken, "application/json", "");
        HootServer.request("POST", "api/Hoot/PublishHoot_V_2_0/" + hoot + "/" + bob + "/false", bobToken, "application/json", "");
        // Each out-of-date row opens the detail screen, which answers with its own alert instead
        // of the hoot.
        tapAndExpectAlert(hoots, 0, R.string.alert_hoot_unavailbale);
        tapAndExpectAlert(hoots, 1, R.string.alert_user_unpublish);
    }

    /**
     * Scrolls the row into view and idles so that a holder exists at that position, then taps it.
     * It expects the detail screen to show an alert whose message equals the given string
     * resource, and checks that accepting the alert returns to Home.
     */
    private void tapAndExpectAlert(RecyclerView hoots, int position, int message) throws Exception {
        hoots.scrollToPosition(position);
        shadowIdle();
        hoots.findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity detail = host.follow(1000, 20000);
        assertEquals(HootDetailActivity.class, detail.getClass());
        host.until("the alert", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.app.AlertDialog alert = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // trim allows for whitespace around the message as the dialog shows it.
        assertEquals(detail.getString(message), ((TextView) alert.findViewById(android.R.id.message)).getText().toString().trim());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(HomeActivity.class, host.follow(500, 10000).getClass());
    }

    @Test
    public void alertsOfOthersLikesCommentsAndFollowsWithTheirBadge() throws Exception {
        // Three events for alice from two other users — bob's like, carol's comment and carol's
        // follow — all stored before she opens the app.
        String aliceToken = HootServer.token("alice", "Secret#1");
        String hoot = publish(aliceToken, alice, "My cat");
        like(bobToken, bob, hoot);
        String carol = HootServer.signUp("carol", "Carol Gardener", "carol@mail.example", "Secret#3");
        String carolToken = HootServer.token("carol", "Secret#3");
        comment(carolToken, carol, hoot, "So fluffy");
        HootServer.request("GET", "api/Friend/AddFriend/" + alice + "/" + carol + "/false?version=2.0", carolToken, null, null);

        HomeActivity home = signIn();
        // The alerts tab is index 3, and its badge counts the three unread alerts.
        host.until("the badge", 10000, () -> home.tabBadge[3].isShown() && "3".equals(home.tabBadge[3].getText().toString()));
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
        RecyclerView alerts = home.findViewById(R.id.rvAlerts);
        // Opening the tab marks the alerts read: the badge hides and the server's unread count
        // drops to 0.
        host.until("the alerts read", 10000, () -> !home.tabBadge[3].isShown() && alerts.getChildCount() == 3
                && alertsOf().contains("\"unread_count\":0"));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(((TextView) alerts.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        // Newest first, so carol's follow, sent last, heads the list and bob's like, sent first,
        // ends it.
        assertEquals(Arrays.asList("carol started following you.", "carol commented on your hoot \"My cat\"", "bob liked your hoot \"My cat\""), rows);

        // The like row, at index 2, opens alice's hoot.
        alerts.getChildAt(2).findViewById(R.id.rlItemView).performClick();
        Activity detail = host.follow(1000, 20000);
        assertEquals(HootDetailActivity.class, detail.getClass());
        host.until("the hoot", 10000, () -> AppHost.visibleTexts(detail).contains("My cat"));
        detail.onBackPressed();
        host.follow(500, 10000);
        // The picture on carol's follow row opens her profile, and the intent must carry her id.
        alerts.getChildAt(0).findViewById(R.id.imagePic).performClick();
        Activity profile = host.follow(1000, 20000);
        assertEquals(OtherUserProfileActivity.class, profile.getClass());
        assertEquals(carol, profile.getIntent().getStringExtra("OTHER_USER_ID"));
    }

    @Test
    public void pushesToastAndBadgeInFrontAndNotifyBehindWhereTappingOpensAlerts() throws Exception {
        String hoot = publish(HootServer.token("alice", "Secret#1"), alice, "My cat");
        HomeActivity home = signIn();
        like(bobToken, bob, hoot);
        // Delivered to the app's messaging service while Home is in front. The expected result is
        // a toast plus a badge set from the unread count given here.
        push(hoot, "like", "bob likes your hoot.", "1");
        host.until("the toast and the badge", 10000, () -> home.getString(R.string.new_alert).equals(ShadowToast.getTextOfLatestToast())
                && home.tabBadge[3].isShown() && "1".equals(home.tabBadge[3].getText().toString()));

        // Back on the home tab moves the task behind; the host pauses and stops it.
        home.onBackPressed();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // With Home stopped, the next push arrives with the app behind and must become a
        // notification instead of a toast.
        system.callActivityOnPause(home);
        system.callActivityOnStop(home);
        push(hoot, "comment", "bob commented on your hoot.", "2");
        ShadowNotificationManager notifications = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE));
        host.until("the notification", 10000, () -> notifications.size() == 1);
        // The title comes from the hoot name in the message, and the text from its message field.
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("My cat", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("bob commented on your hoot.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A tap reaches the home already in the task (single top): new intent, then resumed.
        shown.contentIntent.send();
        Intent tap = shadowOf(AppHost.application()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // Home was stopped, so restart and start come before the new intent is delivered.
        system.callActivityOnRestart(home);
        system.callActivityOnStart(home);
        system.callActivityOnNewIntent(home, tap);
        system.callActivityOnResume(home);
        ViewPager tabs = home.findViewById(R.id.container);
        // The tap's intent must switch the pager to the alerts page, which hides the badge and
        // marks the alerts read on the server.
        host.until("the alerts read", 10000, () -> tabs.getCurrentItem() == 3 && !home.tabBadge[3].isShown()
                && alertsOf().contains("\"unread_count\":0"));
    }

    @Test
    public void aRefreshedPushTokenReachesTheServer() throws Exception {
        signIn();
        // The token Firebase holds in this run. Signing in is expected to send it to the server.
        String token = FirebaseInstanceId.getInstance().getToken();
        host.until("the start's token", 10000, () -> token.equals(HootServer.deviceToken(alice)));
        // The server holds an older token, as after a sign-in before Firebase renewed it.
        HootServer.request("POST", "api/User/LoginUser?userName=alice&password=Secret%231&devicetoken=old", null, null, null);

        // A token-refresh event delivered to the app's instance-id service must send the current
        // token again, replacing old.
        Robolectric.buildService(FCMInstanceService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        host.until("the new token on the server", 10000, () -> token.equals(HootServer.deviceToken(alice)));
    }

    /* ************************ The user's side ************************ */

    private RecyclerView openDiscoverHoots() throws Exception {
        // Signs in and waits for the feed, then selects Discover and its hoots tab. It idles after
        // each select so the pages are attached before being looked up.
        openFeed();
        HomeActivity home = (HomeActivity) host.top();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(4).select();
        shadowIdle();
        ((TabLayout) home.findViewById(R.id.discover_tab)).getTabAt(1).select();
        shadowIdle();
        RecyclerView hoots = discoverPage(home, "DiscoverHootsFragment").findViewById(R.id.rvDiscoverUserHoots);
        host.until("the hoots", 10000, () -> hoots.getChildCount() > 0);
        return hoots;
    }

    /**
     * Finds the Discover fragment among Home's fragments and returns the view of its child page
     * with the given tag. It fails the test when no Discover fragment is attached.
     */
    private static View discoverPage(HomeActivity home, String tag) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                return f.getChildFragmentManager().findFragmentByTag(tag).getView();
            }
        }
        throw new AssertionError("No Discover page");
    }

    private RecyclerView openFeed() throws Exception {
        Activity home = signIn();
        RecyclerView feed = home.findViewById(R.id.recycler_hoot);
        // Waits for both adapter items and laid-out children, because callers read child views
        // straight away.
        host.until("the feed", 10000, () -> feed.getAdapter().getItemCount() > 0 && feed.getChildCount() > 0);
        return feed;
    }

    private HomeActivity signIn() throws Exception {
        // The session is stored before the launch, so the start routes to Home, which the assert
        // below requires.
        AppHost.storeSignedInUser("alice", "Secret#1");
        host.launch();
        Activity home = host.follow(2000, 60000);
        assertEquals(HomeActivity.class, home.getClass());
        return (HomeActivity) home;
    }

    /**
     * Scrolls the position into view and idles so its holder is bound. Returns null when there is
     * still no holder at that position.
     */
    private String title(RecyclerView feed, int position) {
        feed.scrollToPosition(position);
        shadowIdle();
        RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_hoot_info)).getText().toString();
    }

    /**
     * Reads only the rows laid out right now, in screen order, not every item in the adapter.
     */
    private static List<String> rowTitles(RecyclerView feed) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            titles.add(((TextView) row.findViewById(R.id.tv_hoot_info)).getText().toString());
        }
        return titles;
    }

    /**
     * Runs what is already queued on the main looper without moving its clock forward, unlike the
     * idleFor used inside until.
     */
    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /* ************************ Another user's side, through the server ************************ */

    private String relation(String other) {
        // Wraps the IOException so this helper can run inside until's BooleanSupplier, which
        // cannot throw checked exceptions.
        try {
            return HootServer.request("GET", "api/User/GetOtherAccountDetail/" + other + "/" + alice, bobToken, null, null);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private String likers(String hoot) throws Exception {
        // Page 1 with 20 per page, read as bob, the hoot's owner. Callers search the raw JSON for
        // usernames.
        return HootServer.request("GET", "api/Hoot/GetHootLike/" + hoot + "/" + bob + "/1/20", bobToken, null, null);
    }

    private String comments(String hoot) {
        try {
            return HootServer.request("GET", "api/Hoot/GetHootComment/" + hoot + "/" + bob + "/1/20", bobToken, null, null);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private String alertsOf() {
        try {
            // Read with alice's own token. Callers look for the unread count in the raw JSON.
            return HootServer.request("GET", "api/Hoot/GetAlertMessages/" + alice + "/1/20", HootServer.token("alice", "Secret#1"), null, null);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Builds the delivery the way the messaging service reads it: the payload as a JSON string
     * extra, plus a separate unreadcount extra. The service is then created and started with that
     * intent.
     */
    private static void push(String hoot, String type, String message, String unreadCount) {
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.addProperty("message", message);
        bean.addProperty("hootid", hoot);
        bean.addProperty("hootname", "My cat");
        Intent delivery = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("message", bean.toString()).putExtra("unreadcount", unreadCount);
        Robolectric.buildService(FCMMessagingService.class, delivery).create().startCommand(0, 1);
    }

    /**
     * The text is placed into the JSON unescaped, so callers pass text without quotes or
     * backslashes.
     */
    private static void comment(String token, String userId, String hoot, String text) throws Exception {
        HootServer.request("POST", "api/Hoot/UpdateComment?version=2.0", token, "application/json",
                "{\"HootId\":\"" + hoot + "\",\"UserId\":\"" + userId + "\",\"comment\":\"" + text + "\",\"_id\":\"\"}");
    }

    private static void like(String token, String userId, String hoot) throws Exception {
        HootServer.request("POST", "api/Hoot/UpdateLike", token, "application/x-www-form-urlencoded",
                "hootId=" + hoot + "&userId=" + userId + "&like_flag=true&isAdmin=false");
    }

    private static String createHoot(String token, String userId, String name) throws Exception {
        // The name is also placed unescaped. The description is About followed by the name, which
        // the detail view shows.
        String body = "{\"UserId\":\"" + userId + "\",\"hoot_name\":\"" + name + "\",\"hoot_description\":\"About " + name + "\",\"Items\":[]}";
        JsonObject reply = new JsonParser().parse(HootServer.request("POST", "api/Hoot/CreateHoot", token, "application/json", body)).getAsJsonObject();
        // The new hoot's id is read from data._Id in the reply.
        return reply.getAsJsonObject("data").get("_Id").getAsString();
    }

    private static String publish(String token, String userId, String name) throws Exception {
        String id = createHoot(token, userId, name);
        // Publishing is a second call with the flag true. The same path with false unpublishes,
        // which one test uses.
        HootServer.request("POST", "api/Hoot/PublishHoot_V_2_0/" + id + "/" + userId + "/true", token, "application/json", "");
        return id;
    }
}
