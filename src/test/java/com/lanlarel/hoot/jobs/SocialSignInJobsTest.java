/*
 * Runs Facebook and Google sign-in, sign-up and account-linking flows against the local backend
 * under Robolectric, replacing only the SDKs' network and Play-services edges. GraphApi answers
 * Graph requests from a static map keyed by path, GoogleTokens builds a token from the account
 * name, and GoogleSignOut skips the real sign-out. A tap makes the app start a provider's login
 * activity for a result. facebookAnswers or googleAnswers then picks up that recorded start and
 * feeds a result back through receiveResult, as the provider's screen would. Setup clears the
 * Graph answers and teardown clears Facebook's current token, so tests do not share provider
 * state.
 */
package com.lanlarel.hoot.jobs;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.LoginActivity;
import com.lanlarel.hoot.activities.RegisterFBFriendsList;
import com.lanlarel.hoot.activities.RegisterFBLoginScreen;
import com.lanlarel.hoot.activities.RegisterGoogleFriendsList;
import com.lanlarel.hoot.activities.SignUpActivity;
import com.lanlarel.hoot.activities.UserNameActivity;
import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.server.HootServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign in or up with Facebook or Google, and link them after an email sign-up and see the friends
 * already on Hoot. Facebook's Graph API and Google's Play services are not rebuilt: the
 * test gives their answers where the served SDKs would ask them (GraphApi, GoogleTokens,
 * GoogleSignOut), and the answers of the SDKs' sign-in activities as those hand them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.facebook.GraphRequest", "com.google.android.gms.auth.zzd",
        "com.google.android.gms.auth.api.signin.internal.zzf"},
        shadows = {SocialSignInJobsTest.GraphApi.class, SocialSignInJobsTest.GoogleTokens.class,
                SocialSignInJobsTest.GoogleSignOut.class})
public class SocialSignInJobsTest {

    private AppHost host;

    @Before
    public void startAtLogin() throws Exception {
        AppHost.startBackend();
        AppHost.grantPermissions();
        // answers is static and outlives each test. Without this, a me or me/friends answer from
        // an earlier test would still be served.
        GraphApi.answers.clear();
        host = new AppHost();
        host.launch();
        host.reach(LoginActivity.class);
    }

    @After
    public void stopBackend() {
        AppHost.closeAppAndStopBackend();
        // Facebook's SDK keeps its token and every screen's token tracker across tests: the last
        // change is delivered before the looper is reset, else trackers bounce it back and forth.
        shadowOf(Looper.getMainLooper()).idle();
        AccessToken.setCurrentAccessToken(null);
        // The second idle delivers the null token to the trackers while this test's looper is
        // still live.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookSignUpTakesAUserNameAndLinksTheFacebookAccount() throws Exception {
        // The key "me" matches the app's Graph path once GraphApi strips the leading slash.
        GraphApi.answers.put("me", facebookProfile("fb-cy", "Cy", "cy@mail.example"));

        tap(R.id.btn_fblogin);
        // Must run after the tap, because it takes the activity-for-result that the tap started.
        facebookAnswers("fb-cy");
        host.reach(UserNameActivity.class);
        type(R.id.inputUsername, "cy");
        ((CheckBox) host.top().findViewById(R.id.chkTermsService)).setChecked(true);
        tap(R.id.btnSignUpNext);

        Activity friends = host.reach(RegisterFBFriendsList.class);
        // The app's stored auth token authorizes the read, and the account JSON must hold the
        // Facebook id carried by the answered token.
        assertTrue(HootServer.request("GET", "api/User/GetAccount/" + HootUtils.getUser(friends).getData().get_Id(),
                pref(HootConstants.AUTH_TOKEN), null, null).contains("\"fb_id\":\"fb-cy\""));
    }

    @Test
    public void facebookSignInWithAnEmailThatSignsInByPasswordIsTurnedBack() throws Exception {
        // The email already belongs to a password account, so the Facebook sign-in with the same
        // email should be refused.
        HootServer.signUp("ann", "Ann Lee", "ann@mail.example", "secret1");
        GraphApi.answers.put("me", facebookProfile("fb-ann", "Ann", "ann@mail.example"));

        tap(R.id.btn_fblogin);
        facebookAnswers("fb-ann");

        host.until("the server's answer", 30000, () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith("This email is already registered."));
        // After the refusal the app is back on LoginActivity, with no account created.
        assertEquals(LoginActivity.class, host.follow(500, 30000).getClass());
    }

    @Test
    public void googleSignInCancelledIsToldAndOfALinkedAccountReachesHome() throws Exception {
        String annId = HootServer.signUp("ann", "Ann Lee", "ann@mail.example", "secret1");
        // Linking on the server before any tap makes g-ann a known Google id, so the second
        // attempt below signs in instead of signing up.
        link("Google", annId, HootServer.token("ann", "secret1"), "g-ann");

        tap(R.id.btn_googleLogin);
        // A null id makes googleAnswers hand back RESULT_CANCELED.
        googleAnswers(null, null);
        // The text is read from the app's resources, so the check follows the cancel_btn string.
        String cancelled = host.top().getString(R.string.cancel_btn);
        host.until("the cancel toast", 30000, () -> cancelled.equals(ShadowToast.getTextOfLatestToast()));

        // A new tap starts a new sign-in activity for result, which the next googleAnswers takes.
        tap(R.id.btn_googleLogin);
        googleAnswers("g-ann", "ann@mail.example");
        host.reach(HomeActivity.class);
    }

    @Test
    public void googleSignUpOfAnAccountWithoutAPhotoRegistersNoPicture() throws Exception {
        tap(R.id.btn_googleLogin);
        googleAnswers("g-cy", "cy@mail.example");
        host.reach(UserNameActivity.class);
        type(R.id.inputUsername, "cy");
        ((CheckBox) host.top().findViewById(R.id.chkTermsService)).setChecked(true);
        tap(R.id.btnSignUpNext);

        Activity friends = host.reach(RegisterGoogleFriendsList.class);
        String account = HootServer.request("GET", "api/User/GetAccount/" + HootUtils.getUser(friends).getData().get_Id(),
                pref(HootConstants.AUTH_TOKEN), null, null);
        // googleAccount gives no photo, so the server should store profile_pic as an empty string.
        // Passing account as the message prints the JSON on failure.
        assertTrue(account, account.contains("\"g_id\":\"g-cy\"") && account.contains("\"profile_pic\":\"\""));
    }

    @Test
    public void afterEmailSignUpFacebookIsLinkedAndAFriendOnHootAdded() throws Exception {
        String bobId = HootServer.signUp("bob", "Bob Lee", "bob@mail.example", "secret1");
        link("Facebook", bobId, HootServer.token("bob", "secret1"), "fb-bob");
        // The friends answer lists fb-bob as having the app, with an empty picture url. The list
        // screen matches it to Bob's linked account.
        GraphApi.answers.put("me/friends", "{\"data\":[{\"id\":\"fb-bob\",\"name\":\"Bob Lee\",\"installed\":true,"
                + "\"picture\":{\"data\":{\"url\":\"\"}}}]}");
        // This ends on RegisterFBLoginScreen, where the Facebook button links an account to the
        // signed-up user.
        signUpByEmail("ann");

        // Bob's Facebook account is his; the app says so and stays.
        tap(R.id.btn_fblogin);
        // fb-bob is already linked to Bob, so the server refuses and a dialog is expected instead
        // of a new screen.
        facebookAnswers("fb-bob");
        host.until("the refusal", 30000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This Facebook account is linked to another Hoot user.",
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString().trim());
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the logout reaches the token trackers before the next tap

        tap(R.id.btn_fblogin);
        facebookAnswers("fb-ann");
        Activity friends = host.reach(RegisterFBFriendsList.class);
        // btnAdd exists only once the list row for Bob has been built from the friends answer.
        host.until("Bob in the list", 30000, () -> friends.findViewById(R.id.btnAdd) != null);
        friends.findViewById(R.id.btnAdd).performClick();
        String annId = HootUtils.getUser(friends).getData().get_Id();
        // Polled, because the add request reaches the server asynchronously.
        host.until("Ann following Bob", 30000, () -> friendsOf(annId).contains("\"user_name\":\"bob\""));
        assertTrue(HootServer.request("GET", "api/User/GetAccount/" + annId, pref(HootConstants.AUTH_TOKEN), null, null)
                .contains("\"fb_id\":\"fb-ann\""));

        // nextLayout leaves the friends list for Home.
        tap(R.id.nextLayout);
        host.reach(HomeActivity.class);
    }

    @Test
    public void afterEmailSignUpGoogleIsLinkedAndItsFriendsOnHootListed() throws Exception {
        String bobId = HootServer.signUp("bob", "Bob Lee", "bob@mail.example", "secret1");
        link("Google", bobId, HootServer.token("bob", "secret1"), "g-bob");
        signUpByEmail("ann");

        tap(R.id.btn_googleLogin);
        googleAnswers("g-ann", "ann@mail.example");
        Activity friends = host.reach(RegisterGoogleFriendsList.class);
        // Bob's row appears only after the app matches the Google id g-bob, which was linked
        // above.
        host.until("Bob in the list", 30000, () -> AppHost.visibleTexts(friends).contains("Bob Lee"));

        tap(R.id.nextLayout);
        host.reach(HomeActivity.class);
    }

    /** Links a social account to a Hoot user, as the user would in the app. */
    private static void link(String provider, String userId, String token, String socialId) throws Exception {
        // Any provider other than "Facebook" goes to the Google endpoint.
        String path = provider.equals("Facebook") ? "api/User/FBAuthenticationForAppUsers?fb_id="
                : "api/User/GoogleAuthenticationForAppUsers?g_id=";
        HootServer.request("POST", path + socialId + "&userid=" + userId + "&access_token=t&oAuthtoken=t", token, null, null);
    }

    private static String friendsOf(String userId) {
        try {
            // Reads the first page of up to 20 entries with an empty search string, authorized by
            // the token the app stored.
            return HootServer.request("GET", "api/Friend/GetHootrsAllList?userId=" + userId + "&searchString=&Page=1&PageSize=20",
                    pref(HootConstants.AUTH_TOKEN), null, null);
        } catch (IOException e) {
            // Wraps the IOException in an unchecked one, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    private static String pref(String key) {
        // A missing key gives "" rather than null, so the request still goes out with an empty
        // token.
        return HootPref.getApplicationPreferences(AppHost.application(), key, "");
    }

    /** Graph's answer to the app's /me request. */
    private static String facebookProfile(String id, String firstName, String email) {
        // is_silhouette true and an empty url describe a profile without a photo. The last name is
        // always Lee.
        return "{\"id\":\"" + id + "\",\"first_name\":\"" + firstName + "\",\"last_name\":\"Lee\",\"email\":\""
                + email + "\",\"picture\":{\"data\":{\"is_silhouette\":true,\"url\":\"\"}}}";
    }

    // Leaves the app on RegisterFBLoginScreen with an account whose password is secret1.
    private void signUpByEmail(String userName) throws Exception {
        tap(R.id.tv_sign_up);
        host.reach(SignUpActivity.class);
        type(R.id.inputFullName, userName + " Lee");
        type(R.id.inputEmail, userName + "@mail.example");
        tap(R.id.btnSignUpNext);
        host.reach(UserNameActivity.class);
        type(R.id.inputUsername, userName);
        type(R.id.inputPassword, "secret1");
        type(R.id.edt_confirm_pass, "secret1");
        ((CheckBox) host.top().findViewById(R.id.chkTermsService)).setChecked(true);
        tap(R.id.btnSignUpNext);
        host.reach(RegisterFBLoginScreen.class);
    }

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    // Clicks without waiting, so callers follow with reach, until or one of the answer helpers.
    private void tap(int id) {
        host.top().findViewById(id).performClick();
    }

    /**
     * Google's sign-in activity hands back the account the user chose (in the SDK's own stored
     * form), or nothing when the user backed out.
     */
    private void googleAnswers(String googleId, String email) throws Exception {
        Activity screen = host.top();
        // Pops the sign-in start that the last tap recorded on the top activity.
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        // Also pops the next start recorded on the application, so it is not left for a later
        // read.
        shadowOf(AppHost.application()).getNextStartedActivity();
        // A non-null resolution shows the manifest declares the activity that the sign-in intent
        // targets.
        assertNotNull("Google's sign-in screen is declared", screen.getPackageManager().resolveActivity(signIn.intent, 0));
        if (googleId == null) {
            // An empty Intent with RESULT_CANCELED is what backing out of the chooser gives.
            shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        } else {
            shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, googleAccount(googleId, email));
        }
    }

    /** What Google's sign-in activity hands back for the account chosen (one without a photo). */
    static Intent googleAccount(String googleId, String email) throws Exception {
        // Builds the account from the JSON form the SDK stores. No photo key is given, so the
        // account has no photo.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{\"id\":\"" + googleId + "\",\"email\":\""
                + email + "\",\"givenName\":\"Ann\",\"familyName\":\"Lee\",\"expirationTime\":9999999999,"
                + "\"obfuscatedIdentifier\":\"" + googleId + "\",\"grantedScopes\":[]}"));
    }

    /** Facebook's login activity hands back a token for the user, as after the user agreed. */
    private void facebookAnswers(String facebookUserId) throws Exception {
        Activity screen = host.top();
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(AppHost.application()).getNextStartedActivity();
        // The login request is read back from the intent's bundle, because the result has to be
        // made for that same request.
        Object request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token expires one hour ahead (3,600,000 ms). This date is used for both expiry
        // arguments, and the refresh time is now.
        Date expires = new Date(System.currentTimeMillis() + 3600_000L);
        AccessToken token = new AccessToken("fb-token-" + facebookUserId, FacebookSdk.getApplicationId(), facebookUserId,
                Arrays.asList("public_profile", "email"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, expires, new Date(), expires);
        // createTokenResult is not public, so it is found and invoked by reflection.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (android.os.Parcelable) tokenResult.invoke(null, request, token));
        // The result goes back as RESULT_OK under the key the Facebook login fragment reads.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, data);
    }

    /** Graph API: the test's answer for the path (else the token user's id), as graph.facebook.com would give. */
    @Implements(value = GraphRequest.class, isInAndroidSdk = false)
    public static class GraphApi {
        /**
         * A single map shared by every GraphRequest, keyed by the Graph path without its leading
         * slash.
         */
        static final Map<String, String> answers = new HashMap<>();

        @RealObject
        private GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws Exception {
            AccessToken token = AccessToken.getCurrentAccessToken();
            // For example, "/me/friends" becomes the key "me/friends". A path with no answer gets
            // the current token's user id, or "{}" when no token is set.
            String answer = answers.getOrDefault(request.getGraphPath().replaceFirst("^/", ""),
                    token == null ? "{}" : "{\"id\":\"" + token.getUserId() + "\"}");
            // GraphResponse's constructor is not public. The response is built with no connection,
            // the raw body and the parsed JSON.
            Constructor<GraphResponse> response = GraphResponse.class.getDeclaredConstructor(GraphRequest.class,
                    HttpURLConnection.class, String.class, JSONObject.class);
            response.setAccessible(true);
            GraphResponse graph = response.newInstance(request, null, answer, new JSONObject(answer));
            if (request.getCallback() != null) {
                // Posting to the main looper makes the callback arrive later, as after a real
                // request, once the looper runs.
                new Handler(Looper.getMainLooper()).post(() -> request.getCallback().onCompleted(graph));
            }
            return null;
        }
    }

    /** Google's token service, which Play services would reach: a token for the signed-in account. */
    @Implements(className = "com.google.android.gms.auth.zzd", isInAndroidSdk = false)
    public static class GoogleTokens {
        @Implementation
        protected static String getToken(Context context, Account account, String scope) {
            // The token is the account name after a fixed prefix, so each account gets its own
            // token without Play services.
            return "google-token-for-" + account.name;
        }
    }

    /** Play services' sign-out, which needs a client connected to Play services (none connects here). */
    @Implements(className = "com.google.android.gms.auth.api.signin.internal.zzf", isInAndroidSdk = false)
    public static class GoogleSignOut {
        @Implementation
        protected PendingResult<Status> signOut(GoogleApiClient client) {
            // Nothing is connected and no pending result is returned, so the app's sign-out does
            // not reach Play services.
            return null;
        }
    }
}
