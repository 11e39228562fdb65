/*
 * Robolectric tests that drive the app's launch and routing against a backend started before each
 * test: a stored user with a stale token refresh date, a refresh token the server refuses, forced
 * versus optional updates, a tapped share link to a public or private owner's hoot, a resume on a
 * later day, and connectivity changes. Each test seeds server and preference state through
 * HootServer and HootPref, starts the app through an AppHost, then waits for a target activity
 * with reach or polls a condition with until under a timeout. The helpers build that state:
 * publishedHoot creates and publishes a hoot over the server API, and link and openLink turn the
 * app's own share text into the intents Android would deliver.
 */
package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.HootDetailActivity;
import com.lanlarel.hoot.activities.LoginActivity;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.activities.UpdateAppActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.MyHootResponse;
import com.lanlarel.hoot.server.HootServer;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and route with a stored user, a shared-hoot link, and keeping the session alive. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /**
     * A new AppHost is built for each test in startBackend, after the backend is started and
     * permissions are granted.
     */
    private AppHost host;

    @Before
    public void startBackend() {
        AppHost.startBackend();
        AppHost.grantPermissions();
        host = new AppHost();
    }

    @After
    public void stopBackend() {
        AppHost.closeAppAndStopBackend();
    }

    @Test
    public void storedUserWithYesterdaysTokenIsRefreshedAndReachesHome() throws Exception {
        HootServer.signUp("ann", "Ann Lee", "ann@mail.example", "secret1");
        AppHost.storeSignedInUser("ann", "secret1");
        String oldToken = pref(HootConstants.AUTH_TOKEN);
        // A refresh date of 2000-01-01 never equals today's TimeUtils string, so launch must
        // refresh: today's date is then stored and AUTH_TOKEN changes.
        HootPref.setApplicationPreferences(AppHost.application(), HootConstants.TOKEN_REFRESH_DATE, "2000-01-01");

        host.launch();
        host.reach(HomeActivity.class);

        assertEquals(TimeUtils.getCurrentTimeInString(), pref(HootConstants.TOKEN_REFRESH_DATE));
        assertNotEquals(oldToken, pref(HootConstants.AUTH_TOKEN));
    }

    @Test
    public void aRefreshTheServerRefusesEndsTheSessionOnTheLoginScreen() throws Exception {
        HootServer.signUp("ann", "Ann Lee", "ann@mail.example", "secret1");
        AppHost.storeSignedInUser("ann", "secret1");
        // The refresh token is replaced with "revoked" and the date made stale, so launch attempts
        // a refresh the server refuses; the test expects the login screen and no stored user.
        HootPref.setApplicationPreferences(AppHost.application(), HootConstants.REFRESH_TOKEN, "revoked");
        HootPref.setApplicationPreferences(AppHost.application(), HootConstants.TOKEN_REFRESH_DATE, "2000-01-01");

        host.launch();
        Activity screen = host.reach(LoginActivity.class);

        assertNull(HootUtils.getUser(screen));
    }

    @Test
    public void aForcedUpdateStopsAtTheUpdateScreenAndAnOptionalOneGoesOn() throws Exception {
        // With the forced flag set, routing must stop at UpdateAppActivity.
        HootServer.setLatestVersion("9.0", true);
        host.launch();
        host.reach(UpdateAppActivity.class);

        HootServer.setLatestVersion("9.0", false);
        // A second AppHost launches with the update now optional; no user was stored, so routing
        // goes on to the login screen.
        AppHost again = new AppHost();
        again.launch();
        again.reach(LoginActivity.class);
    }

    @Test
    public void sharedHootLinkOpensTheHoot() throws Exception {
        // Bob's account stays public; ann is signed up and stored as the signed-in viewer.
        MyHootResponse.DataBean hoot = publishedHoot("bob", false, "Beach day");
        AppHost.storeSignedInUser(signUp("ann"), "secret1");

        openLink(hoot);
        Activity screen = host.reach(HootDetailActivity.class);

        // Polls for up to 30000 ms until the detail screen shows the title given to publishedHoot.
        host.until("the hoot's title", 30000, () -> AppHost.visibleTexts(screen).contains("Beach day"));
    }

    @Test
    public void sharedHootOfAPrivateAccountOpensTheOwnersProfileInstead() throws Exception {
        MyHootResponse.DataBean hoot = publishedHoot("bob", true, "Beach day");
        AppHost.storeSignedInUser(signUp("ann"), "secret1");

        openLink(hoot);
        host.reach(OtherUserProfileActivity.class);

        // The toast names @bob, the owner passed to publishedHoot.
        assertEquals("This hoot is hidden because @bob has a private account. Follow the user to see it.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumingOnAnotherDayRefreshesTheTokenAndChecksForAnUpdate() throws Exception {
        AppHost.storeSignedInUser(signUp("ann"), "secret1");
        host.launch();
        Activity home = host.reach(HomeActivity.class);
        String oldToken = pref(HootConstants.AUTH_TOKEN);

        // The user leaves the app and comes back the next day, when a forced update is out.
        HootPref.setApplicationPreferences(home, HootConstants.TOKEN_REFRESH_DATE, "2000-01-01");
        // The forced update is published before the pause and resume, so the check made on resume
        // sees it.
        HootServer.setLatestVersion("9.0", true);
        // Pausing then resuming the same home instance plays the user leaving and returning
        // without relaunching.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);

        host.reach(UpdateAppActivity.class);
        // The token is polled rather than asserted at once, with a 30000 ms limit, because the
        // update screen can appear before the new token is stored.
        host.until("the refreshed token", 30000, () -> !oldToken.equals(pref(HootConstants.AUTH_TOKEN)));
        assertEquals(TimeUtils.getCurrentTimeInString(), pref(HootConstants.TOKEN_REFRESH_DATE));
    }

    @Test
    public void backOnlineTheMissingAppConfigIsFetchedAndOfflineTheUserIsTold() throws Exception {
        host.launch();
        Activity login = host.reach(LoginActivity.class);
        // The session is deleted so the final wait has to see the app config arrive after the
        // reconnect broadcast.
        SessionManager.getInstance(login).deleteSession();
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // A null active network followed by CONNECTIVITY_ACTION reports the device offline; the
        // test then waits up to 5000 ms for the no_internet toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.until("the offline toast", 5000, () -> login.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast()));

        // Restoring the saved network info and broadcasting again reports the device back online.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.until("the app config", 10000, () -> SessionManager.getInstance(login).getAppConfig() != null);
    }

    private static String pref(String key) {
        // A missing key yields "", so callers compare strings and never meet null.
        return HootPref.getApplicationPreferences(AppHost.application(), key, "");
    }

    private static String signUp(String userName) throws Exception {
        HootServer.signUp(userName, userName + " Lee", userName + "@mail.example", "secret1");
        return userName;
    }

    /** A hoot its owner has saved and published, the owner's account made private or not. */
    private static MyHootResponse.DataBean publishedHoot(String owner, boolean privateAccount, String title) throws Exception {
        // The returned owner id is used in the request URLs and the JSON body below.
        String ownerId = HootServer.signUp(owner, owner + " Lee", owner + "@mail.example", "secret1");
        String token = HootServer.token(owner, "secret1");
        // The account is made private before the hoot is created, through UpdateSetting with
        // private_account set to 1.
        if (privateAccount) {
            HootServer.request("POST", "api/User/UpdateSetting?userid=" + ownerId, token, "application/json",
                    "{\"private_account\":1}");
        }
        // The body is built by string concatenation, so a title holding quotes or backslashes
        // would produce invalid JSON.
        JsonObject saved = JsonParser.parseString(HootServer.request("POST", "api/Hoot/CreateHoot", token,
                "application/json", "{\"UserId\":\"" + ownerId + "\",\"hoot_name\":\"" + title + "\"}")).getAsJsonObject();
        // The new hoot's id is read from the response at data._Id.
        String hootId = saved.getAsJsonObject("data").get("_Id").getAsString();
        HootServer.request("POST", "api/Hoot/PublishHoot_V_2_0/" + hootId + "/" + ownerId + "/true", token, null, null);
        // Only id, owner id and title are set, which is what link passes to shareHootHandling.
        MyHootResponse.DataBean hoot = new MyHootResponse.DataBean();
        hoot.set_Id(hootId);
        hoot.setUserId(ownerId);
        hoot.setHoot_name(title);
        return hoot;
    }

    /**
     * Opens a tapped share link. The splash starts the detail with its parent stack at once
     * (startActivities); they come up in the order given, which AppHost.follow, taking the newest
     * start first, would reverse.
     */
    private void openLink(MyHootResponse.DataBean hoot) throws Exception {
        host.start(link(hoot));
        List<Intent> started = new ArrayList<>();
        // Drains every started intent, inserting each at the front, so the list ends in reverse of
        // retrieval order: intents retrieved as a, b, c are started as c, b, a.
        for (Intent next; (next = shadowOf(AppHost.application()).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        for (Intent next : started) {
            host.start(next);
        }
    }

    /**
     * The link the app's share feature sends for the hoot, tapped: sent to the activity the
     * manifest names for it, as Android does.
     */
    private static Intent link(MyHootResponse.DataBean hoot) {
        // The share handling starts a chooser whose EXTRA_INTENT carries the share text that holds
        // the link.
        HootUtils.shareHootHandling(AppHost.application(), hoot);
        Intent share = shadowOf(AppHost.application()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link is the first run of non-whitespace characters that begins with "http"; the
        // assertion fails if the text has none.
        Matcher link = Pattern.compile("http\\S+").matcher(share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(link.find());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group()));
        // Resolves the link through the package manager to the activity the manifest declares for
        // it; the test fails if no activity matches.
        ResolveInfo opener = AppHost.application().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no screen opens " + link.group(), opener);
        // An explicit component plus FLAG_ACTIVITY_NEW_TASK delivers the link as if it came from
        // outside the app.
        return view.setClassName(opener.activityInfo.packageName, opener.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
