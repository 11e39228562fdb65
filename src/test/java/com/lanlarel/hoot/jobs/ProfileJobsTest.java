package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanlarel.gallery.ImageAlbumSelectActivity;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.CropActivity;
import com.lanlarel.hoot.activities.EditProfileActivity;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.VideoFullScreenActivity;
import com.lanlarel.hoot.fragments.home.AlertFragment;
import com.lanlarel.hoot.fragments.home.BlankFragment;
import com.lanlarel.hoot.fragments.home.DiscoverFragment;
import com.lanlarel.hoot.fragments.home.HootFragment;
import com.lanlarel.hoot.fragments.home.ProfileFragment;
import com.lanlarel.hoot.server.HootServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25-J28: the signed-in user's own profile, its edit, other users and the pending requests. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static final String PASSWORD = "Secret@123";
    private static final Class<?>[] PAGES = {HootFragment.class, BlankFragment.class, ProfileFragment.class,
            AlertFragment.class, DiscoverFragment.class};
    private AppHost host;

    @Before
    public void startBackend() {
        AppHost.startBackend();
        AppHost.grantPermissions();
        host = new AppHost();
    }

    @After
    public void stopBackend() {
        HootServer.stop();
    }

    @Test
    public void viewMyProfile() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String bob = signUp("bob", "Bob Brown");
        String carol = signUp("carol", "Carol Cole");
        follow("alice", alice, bob);
        follow("carol", carol, alice);
        HootServer.request("POST", "api/Hoot/CreateHoot", HootServer.token("alice", PASSWORD), "application/json",
                "{\"UserId\":\"" + alice + "\",\"hoot_name\":\"Beach day\",\"Items\":[{\"item_type\":\"image\"}]}");
        Activity home = openHome("alice");

        View profile = openTab(home, 2);
        host.until("my hoots", 10000, () -> texts(profile).contains("Beach day"));
        List<String> shown = texts(profile);
        assertTrue(shown.toString(), shown.contains("Alice Adams") && !shown.contains("Bob Brown"));

        TabLayout profileTabs = (TabLayout) home.findViewById(R.id.profile_tabs);
        profileTabs.getTabAt(1).select();
        host.until("my friends", 10000, () -> texts(profile).contains("Bob Brown"));
        profileTabs.getTabAt(2).select();
        host.until("my followers", 10000, () -> texts(profile).contains("Carol Cole") && !texts(profile).contains("Beach day"));
    }

    /* ************************ Helpers ************************ */

    private static String signUp(String userName, String fullName) throws Exception {
        return HootServer.signUp(userName, fullName, userName + "@example.com", PASSWORD);
    }

    /** The follower asks to follow, as the app's AddFriend call does. */
    private static void follow(String followerName, String follower, String followed) throws Exception {
        HootServer.request("GET", "api/Friend/AddFriend/" + followed + "/" + follower + "/false?version=2",
                HootServer.token(followerName, PASSWORD), null, null);
    }

    /** Taps one of Home's tabs and returns the page it shows. */
    private View openTab(Activity home, int tab) throws Exception {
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
    private static List<String> texts(View view) {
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

    private Activity openHome(String userName) throws Exception {
        AppHost.storeSignedInUser(userName, PASSWORD);
        host.launch();
        Activity home = host.follow(1500, 60000);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }
}
