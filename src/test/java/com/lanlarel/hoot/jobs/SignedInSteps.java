package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.fragments.home.AlertFragment;
import com.lanlarel.hoot.fragments.home.BlankFragment;
import com.lanlarel.hoot.fragments.home.DiscoverFragment;
import com.lanlarel.hoot.fragments.home.HootFragment;
import com.lanlarel.hoot.fragments.home.ProfileFragment;
import com.lanlarel.hoot.server.HootServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps of the jobs behind the sign-in (profile and settings): users seeded through the
 * server's endpoints as other users' apps would, a signed-in start on Home, taps, and what the
 * screens and the server then show.
 */
abstract class SignedInSteps {

    static final String PASSWORD = "Secret@123";
    private static final Class<?>[] PAGES = {HootFragment.class, BlankFragment.class, ProfileFragment.class,
            AlertFragment.class, DiscoverFragment.class};
    AppHost host;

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

    /** The row of a list that shows this text. */
    static View row(View list, String text) {
        View view = find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void setPrivate(String userName, String userId) throws Exception {
        HootServer.request("POST", "api/User/UpdateSetting?userid=" + userId, HootServer.token(userName, PASSWORD),
                "application/json", "{\"private_account\":1}");
    }

    /** The body of one of the server's lists, as the user sees it through the app's calls. */
    static String list(String userName, String path) {
        try {
            return HootServer.request("GET", path, HootServer.token(userName, PASSWORD), null, null);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the positive button of the confirmation shown. */
    void confirm() throws Exception {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.follow(300, 5000);
    }

    /** The shown text view with exactly this text. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Hands a finished screen's result to the screen that started it for one, as Android does,
     * and returns the screen on top then.
     */
    Activity handBack(Activity finished, Activity caller) throws Exception {
        host.follow(300, 5000);
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        return host.follow(500, 10000);
    }

    /** The account as the server holds it. */
    static JsonObject account(String userName, String userId) {
        try {
            return new com.google.gson.Gson().fromJson(HootServer.request("GET", "api/User/GetAccount/" + userId,
                    HootServer.token(userName, PASSWORD), null, null), JsonObject.class).getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String signUp(String userName, String fullName) throws Exception {
        return HootServer.signUp(userName, fullName, userName + "@example.com", PASSWORD);
    }

    /** The follower asks to follow, as the app's AddFriend call does. */
    static void follow(String followerName, String follower, String followed) throws Exception {
        HootServer.request("GET", "api/Friend/AddFriend/" + followed + "/" + follower + "/false?version=2",
                HootServer.token(followerName, PASSWORD), null, null);
    }

    /** Taps one of Home's tabs and returns the page it shows. */
    View openTab(Activity home, int tab) throws Exception {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(tab).select();
        host.follow(500, 5000);
        for (android.support.v4.app.Fragment page : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (page.getClass() == PAGES[tab]) {
                return page.getView();
            }
        }
        throw new AssertionError("No page " + tab);
    }

    /** The texts shown inside one view, top to bottom. */
    static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
                texts.add(((android.widget.TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    Activity openHome(String userName) throws Exception {
        AppHost.storeSignedInUser(userName, PASSWORD);
        host.launch();
        Activity home = host.follow(1500, 60000);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }
}
