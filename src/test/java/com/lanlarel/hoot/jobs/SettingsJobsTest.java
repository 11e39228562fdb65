/*
 * Exercises friend finding through Facebook or Google, the settings screen, password change, the
 * blocked list, logout, account deletion and the settings links, against the local HootServer.
 * Facebook sign-in is answered by building the SDK's login result through reflection and
 * delivering it as the home screen's activity result. Google sign-in uses the shared GoogleTokens
 * shadow and an account result from SocialSignInJobsTest. The helpers chain: openSettings opens
 * home and calls openSettingsFrom, which goes through the profile tab to settings, and
 * openChangePassword builds on openSettings. Outcomes are checked against server state through
 * account, list and HootServer.token.
 */
package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.BlockedUsersActivity;
import com.lanlarel.hoot.activities.ChangePasswordActivity;
import com.lanlarel.hoot.activities.DiscoverFBAddFriendActivity;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.LoginActivity;
import com.lanlarel.hoot.activities.SettingsActivityNew;
import com.lanlarel.hoot.activities.TutorialActivity;
import com.lanlarel.hoot.activities.WebViewActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.server.HootServer;
import com.lanlarel.hoot.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding friends on Facebook or Google, the settings, the password, blocked users, leaving.
 * Google's token service is answered as in SocialSignInJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.auth.zzd", shadows = SocialSignInJobsTest.GoogleTokens.class)
public class SettingsJobsTest extends SignedInSteps {

    @Test
    public void findAndAddFacebookFriends() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String bob = signUp("bob", "Bob Brown");
        // Links the second user to a Facebook id through the API, so a friend search from the
        // first user's Facebook sign-in can find the second user.
        HootServer.request("POST", "api/User/FBAuthenticationForAppUsers?userid=" + bob + "&fb_id=fb-bob&access_token=t",
                HootServer.token("bob", PASSWORD), "application/json", "");
        Activity home = openHome("alice");

        Activity friends = signInWithFacebook(home, "fb-alice");
        assertEquals(DiscoverFBAddFriendActivity.class, friends.getClass());
        // Signing in links the Facebook id to the signed-in user's account on the server.
        assertEquals("fb-alice", account("alice", alice).get("fb_id").getAsString());
        View list = friends.findViewById(R.id.rvFBFriendsList);
        host.until("bob in the list", 10000, () -> find(list, "bob") != null);
        // The add button on a found friend's row makes the signed-in user follow that account.
        row(list, "bob").findViewById(R.id.btnAdd).performClick();
        host.until("bob added", 10000, () -> list("alice", "api/Friend/GetHootrsAllList?userId=" + alice).contains(bob));
    }

    @Test
    public void findGoogleFriends() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String bob = signUp("bob", "Bob Brown");
        // Links the second user to a Google id, as the Facebook test does.
        HootServer.request("POST", "api/User/GoogleAuthenticationForAppUsers?userid=" + bob + "&g_id=g-bob&access_token=t",
                HootServer.token("bob", PASSWORD), "application/json", "");
        Activity home = openHome("alice");
        tapInvite(home, R.id.tv_invite_google);
        Intent signIn = shadowOf(AppHost.application()).getNextStartedActivity();
        // Clears the home screen's for-result record of the sign-in intent before a result is
        // delivered for it.
        shadowOf(home).getNextStartedActivityForResult();
        // Delivers a Google account result with the signed-in user's id and mail, which the app
        // then sends to the server.
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK, SocialSignInJobsTest.googleAccount("g-alice", "alice@mail.example"));

        Activity friends = host.follow(500, 10000);
        assertEquals(DiscoverFBAddFriendActivity.class, friends.getClass());
        assertEquals("g-alice", account("alice", alice).get("g_id").getAsString());
        View list = friends.findViewById(R.id.rvFBFriendsList);
        host.until("bob in the list", 10000, () -> find(list, "bob") != null);
    }

    @Test
    public void facebookAccountOfAnotherHootUser() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String bob = signUp("bob", "Bob Brown");
        // Links the first user to one Facebook id and the second user to another, each with that
        // user's own token.
        for (String[] link : new String[][]{{"alice", alice, "fb-old"}, {"bob", bob, "fb-bob"}}) {
            HootServer.request("POST", "api/User/FBAuthenticationForAppUsers?userid=" + link[1] + "&fb_id=" + link[2]
                    + "&access_token=t", HootServer.token(link[0], PASSWORD), "application/json", "");
        }
        Activity home = openHome("alice");

        // Another Facebook account than the linked one: asked first, then refused by the server.
        signInWithFacebook(home, "fb-bob");
        // Signing in with a Facebook id other than the linked one first raises the authentication
        // dialog; after it is confirmed, the server refuses because the id belongs to the second
        // user.
        assertTrue(dialogText().contains(home.getString(R.string.facebook_authentication)));
        confirm();
        host.until("the server's refusal", 10000, () -> dialogText().contains("This Facebook account is linked to another Hoot user."));
        // The refusal keeps the user on Home and leaves the stored Facebook id unchanged.
        assertEquals(HomeActivity.class, host.top().getClass());
        assertEquals("fb-old", account("alice", alice).get("fb_id").getAsString());
    }

    @Test
    public void changeNotificationAndPrivacySettings() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String bob = signUp("bob", "Bob Brown");
        Activity settings = openSettings("alice");
        // The screen sends the settings several times as it opens; a user taps once it settled.
        host.follow(2000, 5000);

        // Each tap sends all the settings; a user taps once the previous one is saved.
        settings.findViewById(R.id.btn_like_my_friends).performClick();
        // Waits for the server's "like" value to reach 2 after the tap.
        host.until("likes by friends", 10000, () -> setting(alice, "like") == 2);
        settings.findViewById(R.id.rl_private_account).performClick();
        host.until("a private account", 10000, () -> setting(alice, "private_account") == 1);
        // The second tap's save must leave the first setting at its new value.
        assertEquals(2, setting(alice, "like"));

        // A private account's new follower waits as a request.
        follow("bob", bob, alice);
        assertTrue(list("alice", "api/Friend/GetPendingFollowerList/" + alice + "/1/20").contains(bob));

        // Opened again, the screen shows what was saved.
        settings.findViewById(R.id.imgBack).performClick();
        host.follow(300, 5000);
        // host.top() is the home screen after going back, and settings reopened from it show the
        // private switch on.
        Activity again = openSettingsFrom(host.top());
        assertTrue(((SwitchCompat) again.findViewById(R.id.switch_private_account)).isChecked());
    }

    @Test
    public void aSettingOfAUserWithNoStoredSettingsIsKept() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        Activity home = openHome("alice");
        // Stored with no settings entry, as a reply without one leaves it.
        RegisterUserResponse user = HootUtils.getUser(home);
        // Empties the stored user's settings list and saves it, so the settings screen starts with
        // no stored entry.
        user.getData().getSettings().clear();
        SessionManager.getInstance(home).saveUser(user);
        Activity settings = openSettingsFrom(home);
        host.follow(2000, 5000);

        settings.findViewById(R.id.rl_private_account).performClick();
        host.until("a private account", 10000, () -> setting(alice, "private_account") == 1);
        // After the save, the device's stored user holds a settings entry again, with the private
        // flag set to 1.
        host.until("kept on the device", 10000, () -> !HootUtils.getUser(home).getData().getSettings().isEmpty()
                && HootUtils.getUser(home).getData().getSettings().get(0).getPrivate_account() == 1);
    }

    @Test
    public void changePassword() throws Exception {
        signUp("alice", "Alice Adams");
        Activity change = openChangePassword("alice");

        type(change, "Secret@123", "NewSecret@1", "NewSecret@1");
        change.findViewById(R.id.submit).performClick();
        // On success the screen closes itself and shows the server's message.
        host.until("the screen closed", 10000, change::isFinishing);
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        // A token can be fetched with the new password, and fetching one with the old password
        // returns null.
        assertTrue(HootServer.token("alice", "NewSecret@1") != null);
        assertNull(HootServer.token("alice", PASSWORD));
    }

    @Test
    public void changePasswordChecksInOrder() throws Exception {
        signUp("alice", "Alice Adams");
        Activity change = openChangePassword("alice");
        View submit = change.findViewById(R.id.submit);

        // Each row fills one more field than the one before, so the toasts show the checks run in
        // field order: old, new, confirm, then the match.
        String[][] cases = {
                {"", "", "", change.getString(R.string.old_password_not_blank)},
                {"Secret@123", "", "", change.getString(R.string.new_password_not_blank)},
                {"Secret@123", "NewSecret@1", "", change.getString(R.string.confirm_password_not_blank)},
                {"Secret@123", "NewSecret@1", "NewSecret@2", change.getString(R.string.confirm_password_must_match)},
        };
        for (String[] c : cases) {
            type(change, c[0], c[1], c[2]);
            submit.performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Too short for the password rules: the field says so and nothing is sent.
        type(change, "Secret@123", "abc", "abc");
        submit.performClick();
        assertEquals(change.getString(R.string.err_msg_password_length),
                String.valueOf(((EditText) change.findViewById(R.id.newpassword)).getError()));
        // A wrong old password: the server's answer, and the screen stays.
        type(change, "Wrong@123", "NewSecret@1", "NewSecret@1");
        submit.performClick();
        host.until("the server's answer", 10000, () -> "The old password is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the screen open and the original password still working on
        // the server.
        assertTrue(!change.isFinishing() && HootServer.token("alice", PASSWORD) != null);
    }

    @Test
    public void unblockFromTheBlockedList() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String bob = signUp("bob", "Bob Brown");
        String blocked = "api/Friend/GetBlockUserList/" + alice + "/1/20";
        // Blocks the second user through the API, so the blocked list has a row to start from.
        HootServer.request("POST", "api/Friend/BlockUser?userId=" + alice + "&blockUserId=" + bob,
                HootServer.token("alice", PASSWORD), "application/json", "");
        Activity settings = openSettings("alice");

        settings.findViewById(R.id.tv_blocked_user).performClick();
        Activity list = host.follow(500, 10000);
        assertEquals(BlockedUsersActivity.class, list.getClass());
        View rows = list.findViewById(R.id.rvBlockedUsers);
        host.until("bob in the list", 10000, () -> find(rows, "bob") != null);
        // Unblocking from the list needs the dialog confirmed; the server's block list and the row
        // both lose the user.
        row(rows, "bob").findViewById(R.id.btnBlock).performClick();
        confirm();
        host.until("bob unblocked", 10000, () -> !list("alice", blocked).contains(bob));
        host.until("the row gone", 5000, () -> find(rows, "bob") == null);
    }

    @Test
    public void logOut() throws Exception {
        signUp("alice", "Alice Adams");
        Activity settings = openSettings("alice");
        // Keeps the session token from before logout, to check afterwards that the server no
        // longer accepts it.
        String token = HootPref.getApplicationPreferences(settings, HootConstants.AUTH_TOKEN, "");

        settings.findViewById(R.id.tv_logout).performClick();
        Activity login = host.follow(1000, 10000);
        assertEquals(LoginActivity.class, login.getClass());
        assertNull(HootUtils.getUser(login));
        // Any account path works here; the server's answer to the old token contains "denied".
        assertTrue(HootServer.request("GET", "api/User/GetAccount/x", token, null, null).contains("denied"));
    }

    @Test
    public void deleteMyAccount() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        Activity settings = openSettings("alice");

        settings.findViewById(R.id.tv_delete_account).performClick();
        // Deleting needs confirmation, then the app returns to login with no stored user, and the
        // server no longer issues a token for the account.
        confirm();
        Activity login = host.follow(1000, 10000);
        assertEquals(LoginActivity.class, login.getClass());
        assertNull(HootUtils.getUser(login));
        assertNull(HootServer.token("alice", PASSWORD));
    }

    @Test
    public void settingsLinks() throws Exception {
        signUp("alice", "Alice Adams");
        Activity settings = openSettings("alice");

        // Terms of use open in the web view screen, showing its terms text.
        settings.findViewById(R.id.tv_terms_conditions).performClick();
        Activity web = host.follow(300, 5000);
        assertEquals(WebViewActivity.class, web.getClass());
        assertTrue(AppHost.visibleTexts(web).contains(web.getString(R.string.pref_terms)));
        web.findViewById(R.id.imgBack).performClick();
        host.follow(300, 5000);
        settings.findViewById(R.id.tv_tutorial).performClick();
        assertEquals(TutorialActivity.class, host.follow(300, 5000).getClass());
        host.top().onBackPressed();
        host.follow(300, 5000);

        settings.findViewById(R.id.tv_rate_us).performClick();
        // Rate-us starts an intent whose data is the store URI for the app's package.
        assertEquals("market://details?id=com.lanlarel.hoot",
                shadowOf(AppHost.application()).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.tv_share).performClick();
        // Share starts a chooser whose wrapped intent carries text containing the download page.
        Intent share = shadowOf(AppHost.application()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(HootConstants.HOOT_DOWNLOAD_PAGE));
        settings.findViewById(R.id.tv_check_update).performClick();
        // The update check ends with the up-to-date toast.
        host.until("the version check", 10000, () -> settings.getString(R.string.msg_app_up_to_date).equals(ShadowToast.getTextOfLatestToast()));
    }

    /* ************************ Helpers ************************ */

    /** Opens Facebook's sign-in from Discover and answers as the SDK's own activity does for a signed-in user. */
    private Activity signInWithFacebook(Activity home, String fbId) throws Exception {
        // A fresh install has no Facebook session; the SDK keeps its token in a static across tests.
        AccessToken.setCurrentAccessToken(null);
        tapInvite(home, R.id.tv_invite_facebook);
        // The intent that launched the SDK's login activity, whose request the result has to
        // answer.
        Intent login = shadowOf(AppHost.application()).getNextStartedActivity();
        // Clears the matching for-result record from the home screen's shadow before the result is
        // delivered.
        shadowOf(home).getNextStartedActivityForResult();
        // The login request the SDK stored in the intent; the result has to be built from this
        // same request.
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // A token for the given Facebook id, holding only the user_friends permission and the
        // SDK's configured app id; the remaining fields are left null.
        AccessToken token = new AccessToken("token-" + fbId, FacebookSdk.getApplicationId(), fbId,
                Collections.singleton("user_friends"), null, null, null, null, null);
        // LoginClient.Result.createTokenResult is not public, so it is looked up by name with the
        // request's runtime class and made accessible before the static call.
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        Bundle answer = new Bundle();
        // The result is placed under the bundle key the SDK's login fragment reads, so the app
        // gets it as if the real login activity had finished.
        answer.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token));
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent().putExtras(answer));
        // Returns the screen the app opens once it has handled the sign-in.
        return host.follow(500, 10000);
    }

    /** Taps an item of Discover's find-friends sheet. */
    private void tapInvite(Activity home, int item) throws Exception {
        // Opens Discover, taps its Facebook button, waits for the find-friends sheet, then taps
        // the given item of that sheet.
        openTab(home, 4);
        home.findViewById(R.id.dicoverFB).performClick();
        host.follow(300, 5000);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    private static String dialogText() {
        // All texts of the latest dialog's views, joined as a list's string, so contains() can
        // match part of a message.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    private Activity openSettings(String userName) throws Exception {
        return openSettingsFrom(openHome(userName));
    }

    private Activity openSettingsFrom(Activity home) throws Exception {
        // The settings button sits on the profile tab, so that tab is opened before the tap.
        openTab(home, 2);
        home.findViewById(R.id.setting).performClick();
        Activity settings = host.follow(500, 10000);
        assertEquals(SettingsActivityNew.class, settings.getClass());
        return settings;
    }

    private Activity openChangePassword(String userName) throws Exception {
        openSettings(userName).findViewById(R.id.tv_change_password).performClick();
        Activity change = host.follow(500, 10000);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        return change;
    }

    /**
     * Sets all three password fields; an empty string leaves a field blank for the validation
     * cases.
     */
    private static void type(Activity change, String old, String neu, String confirm) {
        ((EditText) change.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) change.findViewById(R.id.newpassword)).setText(neu);
        ((EditText) change.findViewById(R.id.confirmpassword)).setText(confirm);
    }

    /** One of the user's settings as the server holds it. */
    private static int setting(String userId, String name) {
        // Reads the first entry of the account's settings array, fetching the account with the
        // first user's name whatever id is passed.
        JsonObject settings = account("alice", userId).getAsJsonArray("settings").get(0).getAsJsonObject();
        return settings.get(name).getAsInt();
    }
}
