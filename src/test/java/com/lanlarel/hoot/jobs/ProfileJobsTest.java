/*
 * Drives the signed-in user's profile, the profile editor, other users' profiles and the
 * pending-request screens end to end under Robolectric, against the local HootServer. A test first
 * builds server state through API calls and inherited steps: sign-ups, follows, privacy and hoots.
 * It then opens the home screen, taps through activities, and checks both the texts shown and the
 * lists or account fields the server returns. The gallery tests rely on media(), which fills
 * OneFileMediaStore's static row and registers that provider under the "media" authority before
 * the picker queries it, so the picker grid holds one file.
 */
package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanlarel.gallery.ImageAlbumSelectActivity;
import com.lanlarel.gallery.VideoAlbumSelectActivity;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.CropActivity;
import com.lanlarel.hoot.activities.EditProfileActivity;
import com.lanlarel.hoot.activities.OtherUserProfileActivity;
import com.lanlarel.hoot.activities.PendingFollowerRequestActivity;
import com.lanlarel.hoot.activities.PendingFriendsRequestActivity;
import com.lanlarel.hoot.activities.VideoFullScreenActivity;
import com.lanlarel.hoot.server.HootServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25-J28: the signed-in user's own profile, its edit, other users and the pending requests. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends SignedInSteps {

    /**
     * Home tab 2 is the user's profile, whose inner tabs 0, 1 and 2 list hoots, followed accounts
     * and followers. The first user follows the second and the third follows the first, so the
     * second name should appear only under friends and the third only under followers.
     */
    @Test
    public void viewMyProfile() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String bob = signUp("bob", "Bob Brown");
        String carol = signUp("carol", "Carol Cole");
        follow("alice", alice, bob);
        follow("carol", carol, alice);
        // Creates a hoot through the API with the first user's token, so the profile's hoot list
        // has a known title to wait for; the body carries the user id and one image item.
        HootServer.request("POST", "api/Hoot/CreateHoot", HootServer.token("alice", PASSWORD), "application/json",
                "{\"UserId\":\"" + alice + "\",\"hoot_name\":\"Beach day\",\"Items\":[{\"item_type\":\"image\"}]}");
        Activity home = openHome("alice");

        View profile = openTab(home, 2);
        host.until("my hoots", 10000, () -> texts(profile).contains("Beach day"));
        List<String> shown = texts(profile);
        // A followed account's name must not show on the hoots tab; it should appear only after
        // the friends tab is selected.
        assertTrue(shown.toString(), shown.contains("Alice Adams") && !shown.contains("Bob Brown"));

        TabLayout profileTabs = home.findViewById(R.id.profile_tabs);
        profileTabs.getTabAt(1).select();
        host.until("my friends", 10000, () -> texts(profile).contains("Bob Brown"));
        profileTabs.getTabAt(2).select();
        // The followers check also requires the hoot title to be gone, proving the page's content
        // was replaced rather than added to.
        host.until("my followers", 10000, () -> texts(profile).contains("Carol Cole") && !texts(profile).contains("Beach day"));
    }

    @Test
    public void editMyProfile() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        // One PNG goes into the fake media store with duration 0, since it is an image.
        media(picture("beach.png"), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0);
        Activity home = openHome("alice");
        View profile = openTab(home, 2);

        profile.findViewById(R.id.img_edit).performClick();
        // The activity started by the edit button; it has to be the profile editor before its
        // fields are touched.
        Activity edit = host.follow(500, 10000);
        assertEquals(EditProfileActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.editFullName)).setText("Alice Walker");
        // Leaving the picker without a picture keeps the new name savable.
        edit.findViewById(R.id.userProfileSDV).performClick();
        // The photo dialog's library option opens the picker; here it is backed out of without
        // choosing anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseFromLibrary).performClick();
        Activity left = host.follow(500, 10000);
        left.onBackPressed();
        handBack(left, edit);
        // After the picker is cancelled, the save button must still be enabled so the changed name
        // can be saved.
        assertTrue(edit.findViewById(R.id.imgSave).isEnabled());
        edit.findViewById(R.id.userProfileSDV).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseFromLibrary).performClick();
        Activity gallery = host.follow(500, 10000);
        assertEquals(ImageAlbumSelectActivity.class, gallery.getClass());
        RecyclerView grid = gallery.findViewById(R.id.gallery_grid);
        // The grid fills to one child because OneFileMediaStore answers every query with its
        // single row.
        host.until("the gallery's picture", 5000, () -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.gallery_item_layout).performClick();
        // Handing the gallery's pick back to the editor opens the crop screen, which is returned
        // here.
        Activity crop = handBack(gallery, edit);
        assertEquals(CropActivity.class, crop.getClass());
        crop.findViewById(R.id.imgSave).performClick();
        handBack(crop, edit);
        edit.findViewById(R.id.imgSave).performClick();
        handBack(edit, home);

        // Waits until the server's account holds the new name, because saving is asynchronous.
        host.until("the saved profile", 10000, () -> account("alice", alice).get("full_name").getAsString().equals("Alice Walker"));
        // An uploaded picture is stored as a URL on the test server, so its prefix proves the
        // upload went through rather than a local path being saved.
        assertTrue(account("alice", alice).get("profile_pic").getAsString().startsWith(HootServer.url()));
        host.until("the profile shown", 5000, () -> texts(profile).contains("Alice Walker"));
        // The profile tab shows the new name and the app's success toast.
        assertEquals(home.getString(R.string.profile_updated_successfully), ShadowToast.getTextOfLatestToast());

        // The new picture opens full screen.
        profile.findViewById(R.id.img_user_profile).performClick();
        Activity full = host.follow(500, 10000);
        assertEquals(VideoFullScreenActivity.class, full.getClass());
        // The full-screen viewer shows the username along with the picture.
        assertTrue(AppHost.visibleTexts(full).contains("alice"));

        // Removing the picture while changing the cover sends both.
        full.onBackPressed();
        // Waits for the profile screen to be on top again before tapping edit.
        host.follow(500, 5000);
        profile.findViewById(R.id.img_edit).performClick();
        Activity again = host.follow(500, 10000);
        again.findViewById(R.id.userProfileSDV).performClick();
        // Removes the profile picture first, then picks a cover through the same gallery and crop
        // path, so a single save carries both changes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRemovePhoto).performClick();
        again.findViewById(R.id.imgEditCover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectPhoto).performClick();
        Activity covers = host.follow(500, 10000);
        RecyclerView coverGrid = covers.findViewById(R.id.gallery_grid);
        host.until("the gallery's picture", 5000, () -> coverGrid.getChildCount() == 1);
        coverGrid.getChildAt(0).findViewById(R.id.gallery_item_layout).performClick();
        Activity coverCrop = handBack(covers, again);
        coverCrop.findViewById(R.id.imgSave).performClick();
        handBack(coverCrop, again);
        again.findViewById(R.id.imgSave).performClick();
        handBack(again, home);
        host.until("the saved cover", 10000, () -> account("alice", alice).get("profile_cover").getAsString().startsWith(HootServer.url()));
        // A removed profile picture is stored as an empty string, while the cover now points to
        // the server.
        assertEquals("", account("alice", alice).get("profile_pic").getAsString());
    }

    @Test
    public void editMyCoverWithAVideoFromTheLibrary() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        File video = new File(AppHost.application().getExternalFilesDir(null), "waves.mp4");
        // 64 * 1024 = 65,536 zero bytes give the file a nonzero length for the media row's size
        // column.
        java.nio.file.Files.write(video.toPath(), new byte[64 * 1024]);
        // The 5000 ms duration goes into both the store's row and the metadata shadow, so the
        // picker's list and a metadata lookup report the same length.
        media(video, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 5000);
        Activity home = openHome("alice");
        View profile = openTab(home, 2);

        profile.findViewById(R.id.img_edit).performClick();
        Activity edit = host.follow(500, 10000);
        edit.findViewById(R.id.imgEditCover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSelectVideoFromLib).performClick();
        Activity gallery = host.follow(500, 10000);
        assertEquals(VideoAlbumSelectActivity.class, gallery.getClass());
        RecyclerView grid = gallery.findViewById(R.id.gallery_grid);
        host.until("the gallery's video", 5000, () -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.gallery_item_layout).performClick();
        // A video goes straight back to the editor, with no crop screen in between.
        handBack(gallery, edit);
        edit.findViewById(R.id.imgSave).performClick();
        handBack(edit, home);

        // The server marks the cover as a video and its URL points to the test server.
        host.until("the saved cover", 10000, () -> account("alice", alice).get("profile_cover_type").getAsString().equals("video"));
        String cover = account("alice", alice).get("profile_cover").getAsString();
        assertTrue(cover, cover.startsWith(HootServer.url()));
    }

    @Test
    public void followAPublicUserAndRequestAPrivateOne() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String bob = signUp("bob", "Bob Brown");
        String carol = signUp("carol", "Carol Cole");
        // The third user's account is private, so following it should become a request.
        setPrivate("carol", carol);
        Activity home = openHome("alice");
        // Home tab 4 is Discover, whose list of users opens their profiles.
        View discover = openTab(home, 4);

        Activity other = openProfileFrom(discover, "bob");
        assertTrue(texts(other.findViewById(android.R.id.content)).contains("Bob Brown"));
        other.findViewById(R.id.addAsHooter).performClick();
        // The remove button replacing the add button shows the follow took effect.
        host.until("following bob", 10000, () -> shown(other, R.id.removeAsHooter));
        // The server's list of followed accounts now holds the second user.
        assertTrue(list("alice", "api/Friend/GetHootrsAllList?userId=" + alice).contains(bob));
        // Goes back to Discover before opening the next profile.
        other.findViewById(R.id.imgBack).performClick();
        host.follow(300, 5000);

        Activity privateOne = openProfileFrom(discover, "carol");
        // A private profile that is not followed shows the private-account notice in its no-view
        // area.
        host.until("the lock notice", 10000, () -> texts(privateOne.findViewById(R.id.noView)).contains(
                privateOne.getString(R.string.private_account)));
        privateOne.findViewById(R.id.addAsHooter).performClick();
        // The pending button marks a sent request, which the server lists under the private user's
        // pending followers and not among the requester's follows.
        host.until("the request sent", 10000, () -> shown(privateOne, R.id.pendingAsHooter));
        String pending = "api/Friend/GetPendingFollowerList/" + carol + "/1/20";
        assertTrue(list("carol", pending).contains(alice));
        assertTrue(!list("alice", "api/Friend/GetHootrsAllList?userId=" + alice).contains(carol));

        // Cancelling the request, after its confirmation.
        privateOne.findViewById(R.id.pendingAsHooter).performClick();
        // Cancelling needs the confirmation dialog answered; afterwards the add button returns and
        // the server drops the request.
        confirm();
        host.until("the request cancelled", 10000, () -> shown(privateOne, R.id.addAsHooter));
        assertTrue(!list("carol", pending).contains(alice));
    }

    @Test
    public void acceptDeclineBlockAndUnblockFromAProfile() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String dave = signUp("dave", "Dave Dunn");
        String erin = signUp("erin", "Erin Earl");
        // The first user is private, so the two follows in setup become pending requests to the
        // first user.
        setPrivate("alice", alice);
        follow("dave", dave, alice);
        follow("erin", erin, alice);
        Activity home = openHome("alice");
        View discover = openTab(home, 4);
        String followers = "api/Friend/GetFollowerList?userId=" + alice;
        String pending = "api/Friend/GetPendingFollowerList/" + alice + "/1/20";

        Activity daves = openProfileFrom(discover, "dave");
        // A profile whose owner asked to follow the signed-in user shows accept and decline
        // buttons.
        host.until("dave's request", 10000, () -> shown(daves, R.id.acceptAsFollower));
        daves.findViewById(R.id.acceptAsFollower).performClick();
        // Accepting hides the accept button, shows the block button and adds the requester to the
        // followers list.
        host.until("dave accepted", 10000, () -> shown(daves, R.id.blockUser) && !shown(daves, R.id.acceptAsFollower));
        assertTrue(list("alice", followers).contains(dave));

        // Blocking, after confirmation, puts the user on the block list and removes them as a
        // follower.
        daves.findViewById(R.id.blockUser).performClick();
        confirm();
        String blocked = "api/Friend/GetBlockUserList/" + alice + "/1/20";
        host.until("dave blocked", 10000, () -> list("alice", blocked).contains(dave));
        assertTrue(!list("alice", followers).contains(dave));
        // The same block button unblocks once confirmed; the wait checks the block list empties.
        daves.findViewById(R.id.blockUser).performClick();
        confirm();
        host.until("dave unblocked", 10000, () -> !list("alice", blocked).contains(dave));
        daves.findViewById(R.id.imgBack).performClick();
        host.follow(300, 5000);

        Activity erins = openProfileFrom(discover, "erin");
        host.until("erin's request", 10000, () -> shown(erins, R.id.declineAsFollower));
        erins.findViewById(R.id.declineAsFollower).performClick();
        host.until("erin declined", 10000, () -> !shown(erins, R.id.declineAsFollower));
        // Declining removes the request from pending without making a follower.
        assertTrue(!list("alice", pending).contains(erin) && !list("alice", followers).contains(erin));
    }

    @Test
    public void answerPendingRequestsAndCancelMine() throws Exception {
        String alice = signUp("alice", "Alice Adams");
        String dave = signUp("dave", "Dave Dunn");
        String erin = signUp("erin", "Erin Earl");
        String frank = signUp("frank", "Frank Ford");
        String gina = signUp("gina", "Gina Gale");
        // The first user is private with three incoming requests, and also follows another private
        // user, which makes one outgoing request to cancel later.
        setPrivate("alice", alice);
        setPrivate("frank", frank);
        follow("dave", dave, alice);
        follow("erin", erin, alice);
        follow("gina", gina, alice);
        follow("alice", alice, frank);
        Activity home = openHome("alice");

        // Requests to follow me: the banner on Alerts.
        View alerts = openTab(home, 3);
        // Home tab 3 is Alerts; its pending-request banner becomes visible once incoming requests
        // load.
        host.until("the pending banner", 10000, () -> alerts.findViewById(R.id.layout_pending_request).getVisibility() == View.VISIBLE);
        alerts.findViewById(R.id.layout_pending_request).performClick();
        Activity incoming = host.follow(500, 10000);
        assertEquals(PendingFollowerRequestActivity.class, incoming.getClass());
        View rows = incoming.findViewById(R.id.pendingRequestRV);
        // Waits until all three requesters have rows before answering any.
        host.until("the requests", 10000, () -> find(rows, "dave") != null && find(rows, "erin") != null && find(rows, "gina") != null);
        // Accepting one request is checked on the server's follower list.
        row(rows, "erin").findViewById(R.id.btnAccept).performClick();
        host.until("erin accepted", 10000, () -> list("alice", "api/Friend/GetFollowerList?userId=" + alice).contains(erin));
        // Rejecting removes the request from pending without adding a follower.
        row(rows, "dave").findViewById(R.id.btnReject).performClick();
        String pending = "api/Friend/GetPendingFollowerList/" + alice + "/1/20";
        host.until("dave declined", 10000, () -> !list("alice", pending).contains(dave));
        assertTrue(!list("alice", "api/Friend/GetFollowerList?userId=" + alice).contains(dave));
        // Redrawn, each row keeps its own buttons.
        host.until("the rows redrawn", 5000, () -> find(rows, "dave") == null);
        // The accepted row shows its add-friend icon while an unanswered row keeps it hidden, so a
        // recycled row does not carry another row's state.
        assertEquals(View.VISIBLE, row(rows, "erin").findViewById(R.id.img_add_frnd).getVisibility());
        assertEquals(View.GONE, row(rows, "gina").findViewById(R.id.img_add_frnd).getVisibility());
        row(rows, "gina").findViewById(R.id.btnReject).performClick();
        host.until("gina declined", 10000, () -> !list("alice", pending).contains(gina));
        incoming.findViewById(R.id.imgBack).performClick();
        host.follow(300, 5000);
        // With no request left to answer, the banner on Alerts is gone.
        assertEquals("no request left to answer", View.GONE, alerts.findViewById(R.id.layout_pending_request).getVisibility());

        // My own request: Settings, pending friend requests.
        openTab(home, 2);
        home.findViewById(R.id.setting).performClick();
        Activity settings = host.follow(500, 10000);
        settings.findViewById(R.id.tv_pending_frnd_request).performClick();
        Activity outgoing = host.follow(500, 10000);
        assertEquals(PendingFriendsRequestActivity.class, outgoing.getClass());
        View mine = outgoing.findViewById(R.id.pendingRequestRV);
        host.until("my request", 10000, () -> find(mine, "frank") != null);
        row(mine, "frank").findViewById(R.id.btnPending).performClick();
        confirm();
        // Cancelling the outgoing request removes it from the followed user's pending list, and
        // the row disappears.
        host.until("my request cancelled", 10000, () -> !list("frank", "api/Friend/GetPendingFollowerList/" + frank + "/1/20").contains(alice));
        host.until("the row gone", 5000, () -> find(mine, "frank") == null);
    }

    /* ************************ Helpers ************************ */

    /** Taps the text in a list and returns the screen it opens. */
    private Activity openProfileFrom(View page, String text) throws Exception {
        // Waits for the text to appear in the page, taps that view and asserts the other-user
        // profile screen opened.
        host.until(text + " in the list", 10000, () -> find(page, text) != null);
        find(page, text).performClick();
        Activity opened = host.follow(500, 10000);
        assertEquals(OtherUserProfileActivity.class, opened.getClass());
        return opened;
    }

    /** The device's media store with one picture or video in it, for the gallery picker. */
    public static class OneFileMediaStore extends ContentProvider {
        /**
         * Static, so media() can set it before Robolectric creates the provider; a later media()
         * call replaces the earlier file.
         */
        static Object[] row;

        @Override
        public boolean onCreate() {
            // Returning true lets the provider be used as soon as it is registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, selection and order are ignored and the one row is returned. The row's
            // values are positional, matching the picker's projection as path, media type, size,
            // duration and bucket; MatrixCursor.addRow throws IllegalArgumentException if the
            // projection has a different number of columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The store only answers queries; type lookups and writes return null or 0 and change
            // nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture taken earlier, in the device's storage. */
    private static File picture(String name) throws Exception {
        // A 120 by 90 bitmap filled with one colour is enough for the picker and the crop screen
        // to load.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        File file = new File(AppHost.application().getExternalFilesDir(null), name);
        // The try-with-resources block closes the stream, so the file is complete before anything
        // reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Puts a file in the media store, as the device's media scanner does (duration in ms). */
    private static void media(File file, int type, int duration) {
        // Fills the row in the column order that query() relies on: absolute path, media type,
        // byte length, duration and the "Camera" bucket.
        OneFileMediaStore.row = new Object[]{file.getAbsolutePath(), type, file.length(), duration, "Camera"};
        // Registers the provider under MediaStore's "media" authority, so the app's media queries
        // reach it.
        Robolectric.setupContentProvider(OneFileMediaStore.class, "media");
        // The duration is registered for the file's path as a string, the form
        // MediaMetadataRetriever returns.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
    }
}
