/*
 * Runs signed-in user journeys end to end under Robolectric. Each test registers an account on the
 * backend that AppHost starts, seeds hoots straight through the server's HTTP API and bucket,
 * launches the app, and drives its screens by clicks. It then checks the outcome by reading the
 * server and bucket back the way another client would. The device is simulated here:
 * MediaStoreProvider serves the static GALLERY list to the gallery, decode answers the media
 * player for every data source and logs it in PLAYED, and runServices runs the services the app
 * starts. signedIn must run first, because it resets the SDK statics, the event bus and both
 * static lists.
 */
package com.lanlarel.hoot.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.lanlarel.hoot.AppHost;
import com.lanlarel.hoot.R;
import com.lanlarel.hoot.activities.EditHootDetailActivity;
import com.lanlarel.hoot.activities.FilterActivity;
import com.lanlarel.hoot.activities.HomeActivity;
import com.lanlarel.hoot.activities.MakeItPrivateActivity;
import com.lanlarel.hoot.activities.camera.ShootHootActivity;
import com.lanlarel.hoot.activities.playhoot.LiveHootJCVDPlayer;
import com.lanlarel.hoot.activities.playhoot.LocalHootPlayerActivity;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.fragments.camera.AddFilterFragment;
import com.lanlarel.hoot.models.HootMedia;
import com.lanlarel.hoot.server.HootServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in user plays, creates, edits, publishes, shares privately, deletes and
 * downloads hoots, from the app's start against the backend stand-in. The device's part (its
 * media store, its decoders, the S3 TransferService the SDK starts) is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class HootJobsTest {

    /**
     * The one password for every account signed up here, followers included; it is also used to
     * fetch tokens and to store the signed-in user before each launch.
     */
    private static final String PASSWORD = "Secret@123";
    /**
     * Path segment under HootServer.url() that s3Put, s3 and s3Bytes address objects by, as
     * "bucket/key".
     */
    private static final String BUCKET = "example-media-bucket";
    /**
     * Prefix of every file, thumbnail and preview URL that media() writes;
     * createHootFromGalleryPicture strips it from the app's own URLs to get the key back, so
     * "prefix + userId/file_0.jpg" yields "userId/file_0.jpg".
     */
    private static final String S3_URL = "https://example-media-bucket.example/";
    /**
     * Written as every seeded .mp4, every gallery video and every background track; the download
     * test compares the saved video with these bytes one for one.
     */
    private static final byte[] VIDEO = "a hoot video, as the server rendered it".getBytes();
    // The device's media store and the media its decoders can play.
    private static final List<File> GALLERY = new ArrayList<>();
    /**
     * Every location decode is asked about, in call order, so the last entry is the source the
     * player opened most recently; static because decode is a static method reference.
     */
    private static final List<String> PLAYED = new ArrayList<>();

    /**
     * One controller per service class name, so a service the app starts again reuses its created
     * instance; stopBackend destroys each one.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Built anew for every test in signedIn, after newProcess has cleared the statics.
     */
    private AppHost host;
    /**
     * Id returned when the test account signs up; it names the user's folder in the bucket
     * (userId/file_n.jpg) and is part of every server path used here.
     */
    private String userId;
    /**
     * Bearer token of the signed-in user, passed on every seeding and reading request.
     */
    private String token;
    /**
     * Counts items across all seedHoot calls in one test, so each key is unique: seedHoot("Trip",
     * false, "image", "image") writes file_0.jpg and file_1.jpg, and a later call would start at
     * file_2. Tests name these keys directly.
     */
    private int seeded;
    /**
     * Audio id written into every hoot seedHoot creates; a test that needs another track sets it
     * before seeding.
     */
    private String audioId = "587f51caabf24878911595a0";

    /**
     * The order is needed: the backend must run before signUp and token reach it, the lists are
     * cleared before the provider and decoder use them, and newProcess runs before the host
     * exists, so the app builds its S3 client, transfer utility and event bus against this test's
     * server.
     */
    @Before
    public void signedIn() throws Exception {
        AppHost.startBackend();
        AppHost.grantPermissions();
        userId = HootServer.signUp("alice", "Alice Adams", "alice@example.com", PASSWORD);
        token = HootServer.token("alice", PASSWORD);
        GALLERY.clear();
        PLAYED.clear();
        // MediaStore URIs use the "media" authority, so the gallery's media queries resolve to
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Every data source a MediaPlayer is given is answered by decode.
        ShadowMediaPlayer.setMediaInfoProvider(HootJobsTest::decode);
        newProcess();
        host = new AppHost();
    }

    /**
     * Each test is a new start of the app, as a new process would be: the S3 client, its
     * transfer utility and the SDK's transfer database kept in statics by an earlier test (for
     * another server port) are dropped, and so is the event bus its screens are registered on.
     */
    private static void newProcess() throws Exception {
        clear(com.lanlarel.hoot.amazons3.S3Utility.class, "s3Client");
        clear(com.lanlarel.hoot.amazons3.S3Utility.class, "transferUtility");
        clear(Class.forName("com.amazonaws.mobileconnectors.s3.transferutility.TransferDBUtil"), "transferDBBase");
        // And the screens of an earlier test no longer hear the app's events.
        clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
    }

    /**
     * Nulls a static field by reflection; passing null as the instance works only for static
     * fields. A field name that is not declared throws NoSuchFieldException and fails the setup.
     */
    private static void clear(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void stopBackend() {
        // Services started during the test are destroyed before the app and backend are closed.
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        AppHost.closeAppAndStopBackend();
    }

    /**
     * A published hoot of a video and a picture opens in the streaming player. decode gives the
     * video 4000 ms, so the clock reaching 00:04 shows it played.
     */
    @Test
    public void playPublishedHootThroughSignedCloudFrontUrl() throws Exception {
        seedHoot("Surf", true, "video", "image");
        View row = myHoot(home(), "Surf");
        row.findViewById(R.id.hootsPICSDV).performClick();
        // The click's result is the activity the app brought up, returned by follow.
        Activity player = host.follow(1000, 20000);

        assertEquals(LiveHootJCVDPlayer.class, player.getClass());
        host.until("the video plays", 10000, () -> AppHost.visibleTexts(player).contains("00:04"));
        assertTrue(AppHost.visibleTexts(player).contains("Surf"));
        // The last source the player opened must be a signed URL for the first seeded item,
        // userId/file_0.mp4, with Expires and Signature query parts.
        String played = PLAYED.get(PLAYED.size() - 1);
        assertTrue(played, played.contains("/cloudfront.net/" + userId + "/file_0.mp4?Expires=") && played.contains("&Signature="));
    }

    /**
     * An unpublished hoot of two pictures opens in the local player, which shows one item after
     * the other.
     */
    @Test
    public void playOwnUnpublishedHootItemByItem() throws Exception {
        seedHoot("Garden", false, "image", "image");
        View row = myHoot(home(), "Garden");
        row.findViewById(R.id.hootsPICSDV).performClick();
        Activity player = host.follow(1000, 20000);

        assertEquals(LocalHootPlayerActivity.class, player.getClass());
        android.widget.SeekBar progress = player.findViewById(R.id.bottom_seekbar);
        // The first picture comes presigned from the bucket; the clock runs once it is shown.
        host.until("the hoot plays", 20000, () -> progress.getProgress() >= 1000);
        // The progress is read after it passed 1000, but the clock may have moved on, so any
        // second from 00:01 to 00:10 is accepted.
        assertTrue(((TextView) player.findViewById(R.id.bottom_time_current)).getText().toString().matches("00:(0[1-9]|10)"));
        assertEquals("Garden", ((TextView) player.findViewById(R.id.headerTitle)).getText().toString());
        // Total length: two seeded pictures of 5000 ms each make 00:10.
        assertEquals("00:10", ((TextView) player.findViewById(R.id.bottom_time)).getText().toString());
    }

    @Test
    public void playOnAfterAPictureOnTheDeviceAPauseAndBuffering() throws Exception {
        // Its track was listed when the app started and is gone from the server since.
        track("PUT", "audio_gone.mp3");
        // The hoot seeded next carries this audio id, whose track was put just above.
        audioId = "gone";
        seedHoot("Picnic", false, "local", "video");
        View row = myHoot(home(), "Picnic");
        // The track is deleted after the list has loaded but before the hoot is played, so the
        // player asks the server for a track it no longer has.
        track("DELETE", "audio_gone.mp3");
        row.findViewById(R.id.hootsPICSDV).performClick();
        Activity player = host.follow(1000, 20000);
        android.widget.SeekBar progress = player.findViewById(R.id.bottom_seekbar);
        host.until("the picture on the device plays", 10000, () -> progress.getProgress() >= 1000);
        // The error answer must not be stored as a track file.
        assertFalse("the server's error is no track", new File(HootController.getInstance().getAudioFolder(), "audio_gone.mp3").exists());

        // Play after a pause asks for the audio focus again.
        android.media.AudioManager audio = (android.media.AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Kept so the request after resuming can be compared with it by identity.
        Object focus = shadowOf(audio).getLastAudioFocusRequest();
        View play = player.findViewById(R.id.bottom_pause);
        // The first click pauses; the button is used again only once it is enabled, and that
        // second click resumes play.
        play.performClick();
        host.until("play again", 5000, play::isEnabled);
        play.performClick();
        // A new focus request object proves that resuming asked for the focus again.
        assertNotSame(focus, shadowOf(audio).getLastAudioFocusRequest());

        // The video item goes on after the network has made it wait.
        com.lanlarel.hoot.ui.videoview.HootVideoView view = player.findViewById(R.id.video_view);
        // Once the player reaches the video item, its HootVideoView holds a VideoView as its first
        // child.
        host.until("the video item", 20000, () -> view.getChildAt(0) instanceof android.widget.VideoView);
        // The test prepares the VideoView itself by calling the listener registered on its shadow.
        shadowOf((android.widget.VideoView) view.getChildAt(0)).getOnPreparedListener().onPrepared(null);
        view.onInfo(null, android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        // Progress is sampled between the start and end of buffering. After the end, the clock
        // must advance a full 1000 beyond that sample.
        int stopped = progress.getProgress();
        view.onInfo(null, android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        host.until("the clock runs on", 10000, () -> progress.getProgress() >= stopped + 1000);
    }

    @Test
    public void createHootFromGalleryPicture() throws Exception {
        GALLERY.add(picture("beach.jpg", Color.BLUE));
        Activity home = home();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        ShootHootActivity shoot = (ShootHootActivity) host.follow(1000, 20000);
        pickFromGallery(shoot, 0);
        shoot.findViewById(R.id.img_next).performClick();
        // Save is enabled only after the uploads finish, and they run in the transfer service that
        // awaitEnabled keeps running.
        awaitEnabled(shoot.findViewById(R.id.button_save));
        shoot.findViewById(R.id.button_save).performClick();
        host.follow(500, 3000);
        // A hoot needs a title.
        shoot.findViewById(R.id.tv_save).performClick();
        assertEquals(shoot.getString(R.string.err_msg_blank_hoot_title), ShadowToast.getTextOfLatestToast());
        // The blank title stopped the save before anything reached the server.
        assertEquals(0, myHoots().size());
        ((TextView) shoot.findViewById(R.id.edt_hoot_title)).setText("Beach day");
        // Offline, Save stops and leaves save and back usable; once online, Save again saves one title slide.
        ConnectivityManager connectivity = (ConnectivityManager) shoot.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored once the offline attempt is done.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shoot.findViewById(R.id.tv_save).performClick();
        host.until("save usable again", 10000, () -> shoot.findViewById(R.id.tv_save).isEnabled() && shoot.findViewById(R.id.img_back).isEnabled());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shoot.findViewById(R.id.tv_save).performClick();
        // The save's uploads go through started services, which runServices must run on every poll
        // until the screen finishes.
        host.until("the hoot is saved", 30000, () -> {
            runServices();
            return shoot.isFinishing();
        });
        Activity back = host.follow(1000, 10000);

        assertSame(home, back);
        // The app returns to the profile tab at position 2, where My Hoots is listed.
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabs)).getSelectedTabPosition());
        JsonObject hoot = myHoots().get(0).getAsJsonObject();
        assertEquals("Beach day", hoot.get("hoot_name").getAsString());
        JsonArray items = hoot.getAsJsonArray("Items");
        // The title slide first, then the picture; each stored in the bucket under its URL.
        assertEquals(2, items.size());
        assertTrue(items.get(0).getAsJsonObject().get("isTitleImage").getAsBoolean());
        for (JsonElement item : items) {
            String url = item.getAsJsonObject().getAsJsonObject("file").get("file_url").getAsString();
            assertTrue(url, url.startsWith(S3_URL));
            // A 200 answer for the key taken from the URL shows that the object is really in the
            // bucket.
            assertEquals(200, s3("GET", url.substring(S3_URL.length())));
        }
    }

    @Test
    public void editMediaItemsBeforeTheTimeline() throws Exception {
        GALLERY.add(picture("cake.jpg", Color.RED));
        GALLERY.add(video("party.mp4"));
        Activity home = home();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        ShootHootActivity shoot = (ShootHootActivity) host.follow(1000, 20000);
        pickFromGallery(shoot, 0, 1);
        AddFilterFragment filter = (AddFilterFragment) shoot.getSupportFragmentManager().findFragmentByTag("filter");
        // The frames list holds one HootMedia for each picked item, in the order picked.
        assertEquals(2, filter.framesList.size());

        // A picture goes to the image editor, which hands it back unchanged.
        HootMedia picture = filter.framesList.get(0);
        shoot.findViewById(R.id.filter_fab_edit).performClick();
        // The filter screen and the image editor are built here from the intents the app recorded,
        // one at a time.
        Activity filterScreen = startNext();
        assertEquals(FilterActivity.class, filterScreen.getClass());
        Activity editor = startNext();
        assertEquals(AdobeImageEditorActivity.class, editor.getClass());
        // The image editor is given the picture's file path as its data URI.
        assertEquals(Uri.parse(picture.getFilePath()), editor.getIntent().getData());
        returnResult(editor, filterScreen);
        assertSame(shoot, host.follow(1000, 10000));
        // The same HootMedia object is still in place after the unchanged result is handed back.
        assertSame(picture, filter.framesList.get(0));

        // A video goes to the trimmer; Save hands it back to the item it came from.
        RecyclerView frames = shoot.findViewById(R.id.rv_filter_frames);
        // The second frame row selects the video as the item to edit.
        frames.getChildAt(1).performClick();
        String clip = filter.framesList.get(1).getFilePath();
        shoot.findViewById(R.id.filter_fab_edit).performClick();
        FragmentActivity trim = (FragmentActivity) host.follow(1000, 10000);
        assertEquals(FilterActivity.class, trim.getClass());
        // The filter screen shows its video trimming title.
        assertTrue(AppHost.visibleTexts(trim).contains(trim.getString(R.string.edit_video)));
        trim.findViewById(R.id.imgSave).performClick();
        assertSame(shoot, host.follow(1000, 10000));
        assertEquals(2, filter.framesList.size());
        assertEquals(clip, filter.framesList.get(1).getFilePath());
        // The item is still selected after the trimmer returns.
        assertTrue(filter.framesList.get(1).isSelected());
    }

    @Test
    public void editHootDetailsThenSave() throws Exception {
        String id = seedHoot("Old title", false, "image", "image");
        Activity home = home();
        ShootHootActivity shoot = openEditor(home, "Old title");
        timeline(shoot, R.id.tvHootTitle).performClick();
        Activity details = host.follow(1000, 10000);
        assertEquals(EditHootDetailActivity.class, details.getClass());
        ((TextView) details.findViewById(R.id.edt_hoot_title)).setText("New title");
        details.findViewById(R.id.tv_save).performClick();
        assertSame(shoot, host.follow(1000, 10000));
        // The timeline shows the new title before the hoot is saved.
        assertEquals("New title", ((TextView) timeline(shoot, R.id.tvHootTitle)).getText().toString());
        saveEdits(shoot, home);

        JsonObject hoot = myHoots().get(0).getAsJsonObject();
        // The same id proves that the hoot was updated, not created again.
        assertEquals(id, hoot.get("_Id").getAsString());
        assertEquals("New title", hoot.get("hoot_name").getAsString());
        // Both seeded items remain after the save.
        assertEquals(2, hoot.getAsJsonArray("Items").size());
    }

    @Test
    public void editHootItemsDeletesRemovedFilesFromTheBucket() throws Exception {
        String id = seedHoot("Trip", false, "image", "image");
        Activity home = home();
        ShootHootActivity shoot = openEditor(home, "Trip");
        // The last item is selected when the hoot opens.
        shoot.findViewById(R.id.fab_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saveEdits(shoot, home);

        // The picture items were seeded as file_0.jpg and file_1.jpg with thumbs 0 and 1, so the
        // deleted last item is number 1.
        JsonObject hoot = myHoots().get(0).getAsJsonObject();
        assertEquals(id, hoot.get("_Id").getAsString());
        JsonArray items = hoot.getAsJsonArray("Items");
        assertEquals(1, items.size());
        assertEquals(userId + "/file_0.jpg", items.get(0).getAsJsonObject().getAsJsonObject("file").get("file_key").getAsString());
        // Polled, because the bucket deletions may finish after the editor closes. A picture's
        // preview key equals its file key, so only two objects go.
        host.until("the removed files are deleted", 10000, () -> s3("GET", userId + "/file_1.jpg") == 404
                && s3("GET", userId + "/thumb_1.jpg") == 404);
        assertEquals(200, s3("GET", userId + "/file_0.jpg"));
    }

    @Test
    public void publishThenUnpublishHoot() throws Exception {
        seedHoot("Concert", false, "video");
        Activity home = home();
        TextView button = myHoot(home, "Concert").findViewById(R.id.btnPublished);
        assertEquals("Publish", button.getText().toString());

        button.performClick();
        confirm("This will publish your Hoot \"Concert\"");
        // The row is looked up again once it shows Unpublish, because the list may rebind its rows
        // after the change.
        button = myHoot(home, "Concert", row -> "Unpublish".contentEquals(((TextView) row.findViewById(R.id.btnPublished)).getText()))
                .findViewById(R.id.btnPublished);
        assertTrue(myHoots().get(0).getAsJsonObject().get("isPublished").getAsBoolean());
        // The first hoot published asks for a rating.
        Dialog rating = ShadowDialog.getLatestDialog();
        // The rating dialog's own views must include the rating title.
        assertTrue(AppHost.visibleTexts(home).size() > 0 && textsOf(rating.getWindow().getDecorView()).contains(home.getString(R.string.rating_title)));
        // Later closes the rating dialog so that the unpublish alert is the latest dialog shown.
        rating.findViewById(R.id.btn_later).performClick();

        button.performClick();
        confirm("This will un-publish your Hoot \"Concert\"");
        // Polled, because the change reaches the server after the alert closes.
        host.until("unpublished", 10000, () -> !myHoots().get(0).getAsJsonObject().get("isPublished").getAsBoolean());
        // Waits until the row shows Publish again.
        myHoot(home, "Concert", row -> "Publish".contentEquals(((TextView) row.findViewById(R.id.btnPublished)).getText()));
    }

    @Test
    public void makeHootPrivateToChosenFollowerThenPublic() throws Exception {
        String bob = follower("bob");
        follower("carol");
        String id = seedHoot("Secret party", true, "image");
        Activity home = home();
        View row = myHoot(home, "Secret party");
        row.findViewById(R.id.tv_make_private).performClick();
        Activity choose = host.follow(1000, 10000);
        assertEquals(MakeItPrivateActivity.class, choose.getClass());
        RecyclerView list = choose.findViewById(R.id.rc_make_private_user);
        // Both followers, who joined before the screen opened, are listed.
        host.until("the followers", 10000, () -> list.getChildCount() == 2);
        // Saving with no follower chosen asks first; cancelling keeps the hoot as it was.
        choose.findViewById(R.id.imgSave).performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(choose.getString(R.string.no_followers_selected), ((TextView) warning.findViewById(android.R.id.message)).getText().toString().trim());
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The server still lists the hoot as not private after the cancel.
        assertFalse(myHoots().get(0).getAsJsonObject().get("is_hootprivate").getAsBoolean());
        // Ticks only the visible row whose username contains the first follower's name.
        for (int i = 0; i < list.getChildCount(); i++) {
            View follower = list.getChildAt(i);
            if (((TextView) follower.findViewById(R.id.tv_username)).getText().toString().contains("bob")) {
                ((CheckBox) follower.findViewById(R.id.check_box)).setChecked(true);
            }
        }
        choose.findViewById(R.id.imgSave).performClick();
        assertSame(home, host.follow(1000, 10000));
        // privateTo returns only the followers the server marks as chosen for this hoot.
        assertEquals(Arrays.asList(bob), privateTo(id));
        // The list shows the change once the user reloads it (a tap on its tab).
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();

        // The reloaded row marks the hoot private; its make-public control then starts the change
        // back.
        myHoot(home, "Secret party", shown -> shown.findViewById(R.id.tv_make_private).isSelected())
                .findViewById(R.id.tv_make_public).performClick();
        host.until("public again", 10000, () -> !myHoots().get(0).getAsJsonObject().get("is_hootprivate").getAsBoolean());
        // No follower is marked chosen once the hoot is public again.
        assertEquals(new ArrayList<String>(), privateTo(id));
    }

    @Test
    public void deleteHoot() throws Exception {
        seedHoot("Mistake", false, "image");
        seedHoot("Keeper", false, "image");
        Activity home = home();
        View row = myHoot(home, "Mistake");
        // No keeps it; Yes deletes it.
        option(row, R.string.delete_hoot);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.follow(500, 2000);
        // Both hoots are still on the server after No.
        assertEquals(2, myHoots().size());
        option(row, R.string.delete_hoot);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.alert_delete_hoot), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        host.until("the hoot is gone", 10000, () -> myHoots().size() == 1);
        assertEquals("Keeper", myHoots().get(0).getAsJsonObject().get("hoot_name").getAsString());
        RecyclerView list = home.findViewById(R.id.recycler_myhoots);
        // The adapter count is checked, not the visible children, because it reflects the data
        // behind the list.
        host.until("the row is gone", 10000, () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void downloadHootVideoAndTimelineItem() throws Exception {
        // Downloads are offered to users who keep no copies in their album.
        String settings = HootServer.request("GET", "api/User/GetAccount/" + userId, token, null, null);
        // The first settings object of the account is changed and posted back whole, with only
        // photos_videos_album set to 0.
        JsonObject setting = new JsonParser().parse(settings).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("settings").get(0).getAsJsonObject();
        setting.addProperty("photos_videos_album", 0);
        HootServer.request("POST", "api/User/UpdateSetting?userid=" + userId, token, "application/json", setting.toString());
        seedHoot("Dance", true, "video", "image");
        Activity home = home();
        View row = myHoot(home, "Dance");

        option(row, R.string.download_hoot);
        // The location where the first seeded item, file_0.mp4, is expected to be saved.
        File video = new File(HootController.getInstance().getDataFolder(), "video_file_0.mp4");
        host.until("the video is downloaded", 10000, () -> "Download Success".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file holds exactly the bytes that were put in the bucket.
        assertArrayEquals(VIDEO, Files.readAllBytes(video.toPath()));
        // A second download finds the file there.
        option(row, R.string.download_hoot);
        assertEquals(home.getString(R.string.error_video_exist), ShadowToast.getTextOfLatestToast());

        option(row, R.string.edit_hoot);
        ShootHootActivity shoot = (ShootHootActivity) host.follow(1000, 20000);
        timeline(shoot, R.id.imgDownloadButton).performClick();
        // The picture comes through a started service, so runServices runs on every poll until the
        // success toast appears.
        host.until("the picture is downloaded", 20000, () -> {
            runServices();
            String toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.startsWith("Image downloaded successfully ");
        });
        // The toast names the saved file after a fixed prefix; the rest of its text is taken as
        // the path.
        File picture = new File(ShadowToast.getTextOfLatestToast().substring("Image downloaded successfully ".length()));
        // The picture is the second seeded item, so its key is file_1.jpg.
        assertArrayEquals(s3Bytes(userId + "/file_1.jpg"), Files.readAllBytes(picture.toPath()));
    }

    /* ************************ The app's screens ************************ */

    private Activity home() throws Exception {
        // The credentials are stored before launch; the first activity that settles must be
        // HomeActivity.
        AppHost.storeSignedInUser("alice", PASSWORD);
        host.launch();
        Activity home = host.follow(1500, 60000);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    /** The row of My Hoots on the Profile tab that shows the hoot. */
    private View myHoot(Activity home, String title) throws Exception {
        return myHoot(home, title, row -> true);
    }

    /** The row of the hoot, once it shows what the condition asks. */
    private View myHoot(Activity home, String title, java.util.function.Predicate<View> shows) throws Exception {
        // Tapping the tab again would reload the list over an answer still on its way.
        TabLayout tabs = home.findViewById(R.id.tabs);
        if (tabs.getSelectedTabPosition() != 2) {
            tabs.getTabAt(2).select();
        }
        // Only attached children are searched, so a row scrolled out of view is not found.
        RecyclerView list = home.findViewById(R.id.recycler_myhoots);
        // A one-element array carries the row out of the lambda, which cannot assign a local
        // variable.
        View[] found = new View[1];
        host.until("the hoot " + title, 20000, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tvHootName);
                // A row counts only when its title matches exactly and the condition holds, so the
                // search goes on while a row still shows old state.
                if (name != null && title.contentEquals(name.getText()) && shows.test(list.getChildAt(i))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Picks an entry of the row's options dialog. */
    private void option(View row, int label) throws Exception {
        // Opens the row's options dialog. Its entries fill in after it opens, so they are awaited
        // before being searched.
        row.findViewById(R.id.img_more_option).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        RecyclerView entries = options.findViewById(R.id.recyclerView);
        host.until("the options", 5000, () -> entries.getChildCount() > 0);
        String text = row.getContext().getString(label);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // An entry matches when any text view inside it shows the label; with no match, the
            // AssertionError names the label.
            if (textsOf(entries.getChildAt(i)).contains(text)) {
                entries.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("No option " + text);
    }

    private ShootHootActivity openEditor(Activity home, String title) throws Exception {
        option(myHoot(home, title), R.string.edit_hoot);
        ShootHootActivity shoot = (ShootHootActivity) host.follow(1000, 20000);
        // The camera screen opened from an existing hoot must be in edit mode.
        assertTrue(shoot.isInEditMode());
        return shoot;
    }

    /** A view of the timeline step: the camera step above it has views of the same ids. */
    private static View timeline(ShootHootActivity shoot, int id) {
        // When no fragment has the tag "add_hoot", the getView call throws a NullPointerException.
        return shoot.getSupportFragmentManager().findFragmentByTag("add_hoot").getView().findViewById(id);
    }

    private void saveEdits(ShootHootActivity shoot, Activity home) throws Exception {
        // Save is clicked once the uploads have enabled it. The edit is done when the screen
        // finishes and the same home activity is back.
        awaitEnabled(shoot.findViewById(R.id.button_save));
        shoot.findViewById(R.id.button_save).performClick();
        host.until("the hoot is saved", 20000, shoot::isFinishing);
        assertSame(home, host.follow(1000, 10000));
    }

    /** Confirms the open alert, after checking what it asks. */
    private void confirm(String question) throws Exception {
        // Lets the alert appear. startsWith is used because the message goes on after the
        // question.
        host.follow(300, 2000);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = alert.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith(question));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Brings up the activity the app started last, as Android does. */
    private Activity startNext() throws Exception {
        // Runs the main looper's pending work, so the latest start is recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return host.start(shadowOf(AppHost.application()).getNextStartedActivity());
    }

    /** What Android does when an activity started for a result finishes: its result goes to the one that asked. */
    private static void returnResult(Activity finished, Activity asked) {
        assertTrue(finished.isFinishing());
        // The finished activity's own intent is passed as the request intent, which the shadow
        // matches to the request code the asker used.
        shadowOf(asked).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Opens the gallery from the camera, picks the media at those places and hands them back. */
    private void pickFromGallery(ShootHootActivity shoot, int... places) throws Exception {
        // The places are indexes among the grid's attached children; each item is clicked in that
        // order before Done hands the picks back.
        shoot.findViewById(R.id.optionGallery).performClick();
        Activity gallery = host.follow(1000, 10000);
        RecyclerView grid = gallery.findViewById(com.lanlarel.gallery.R.id.gallery_grid);
        for (int place : places) {
            grid.getChildAt(place).findViewById(com.lanlarel.gallery.R.id.gallery_item_layout).performClick();
        }
        gallery.findViewById(com.lanlarel.gallery.R.id.gallery_done).performClick();
        returnResult(gallery, shoot);
        host.follow(1500, 5000);
    }

    private void awaitEnabled(View button) throws Exception {
        // Polls with runServices, because the button waits on uploads that the transfer service
        // performs.
        host.until("uploads", 30000, () -> {
            runServices();
            return button.isEnabled();
        });
    }

    /** The host runs the services the app starts (here the S3 SDK's TransferService), as Android does. */
    private void runServices() {
        Intent intent;
        // Drains every start the app has recorded since the last call.
        while ((intent = shadowOf(AppHost.application()).getNextStartedService()) != null) {
            // An implicit intent names no class to build, so it is skipped.
            if (intent.getComponent() == null) {
                continue;
            }
            String name = intent.getComponent().getClassName();
            try {
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                    // The service is created once per class and kept, so a later start of the same
                    // class reaches the same instance.
                    service = Robolectric.buildService(type, intent).create();
                    services.put(name, service);
                }
                // The start id passed is the number of service classes created so far.
                service.withIntent(intent).startCommand(0, services.size());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Collects texts depth first. A TextView subclass counts as a text, and any other view that is
     * not a group adds nothing.
     */
    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /* ************************ The server, seeded and read as the app and other users do ************************ */

    /**
     * A hoot of alice's as the app saves it: each item's file, thumbnail and (for a video)
     * preview stored in the bucket under "userId/name", its URLs under the bucket's prefix.
     */
    private String seedHoot(String title, boolean publish, String... kinds) throws Exception {
        JsonArray items = new JsonArray();
        for (String kind : kinds) {
            int n = seeded++;
            boolean video = kind.equals("video");
            // Videos get a green thumbnail and preview, pictures a yellow image.
            byte[] image = jpeg(video ? Color.GREEN : Color.YELLOW);
            String file = userId + "/file_" + n + (video ? ".mp4" : ".jpg");
            String thumb = userId + "/thumb_" + n + ".jpg";
            String preview = video ? userId + "/preview_" + n + ".jpg" : file;
            s3Put(file, video ? VIDEO : image);
            s3Put(thumb, image);
            s3Put(preview, image);
            JsonObject item = new JsonObject();
            item.addProperty("item_type", video ? "video/*" : "image/*");
            item.addProperty("item_position", n);
            item.addProperty("uploaded", true);
            item.addProperty("isTitleImage", false);
            item.addProperty("transition", video ? "FI" : "ZI");
            item.add("file", media("file", file, video ? "video/*" : "image/*", video ? 4000 : 5000));
            // A "local" item is stored like a picture but also names a picture file on the device.
            if (kind.equals("local")) {
                item.getAsJsonObject("file").addProperty("file_local_uri", picture("local_" + n + ".jpg", Color.YELLOW).getPath());
            }
            item.add("thumbnail", media("thumbnail", thumb, "image/*", 3000));
            item.add("preview", media("preview", preview, "image/*", 3000));
            items.add(item);
        }
        JsonObject hoot = new JsonObject();
        hoot.addProperty("UserId", userId);
        hoot.addProperty("hoot_name", title);
        hoot.addProperty("hoot_description", "");
        hoot.addProperty("audio_id", audioId);
        hoot.addProperty("hoot_start_datetime", "2026-01-01T10:00:00.000Z");
        // Five per item, so two items give 10.
        hoot.addProperty("total_hoot_time", kinds.length * 5);
        hoot.addProperty("IsActive", true);
        hoot.add("Items", items);
        JsonObject saved = new JsonParser().parse(HootServer.request("POST", "api/Hoot/CreateHoot", token,
                "application/json", hoot.toString())).getAsJsonObject();
        // The id the server assigned is read from the create response and is used to publish.
        String id = saved.getAsJsonObject("data").get("_Id").getAsString();
        if (publish) {
            HootServer.request("POST", "api/Hoot/PublishHoot_V_2_0/" + id + "/" + userId + "/true", token, "application/json", "");
        }
        return id;
    }

    private static JsonObject media(String part, String key, String type, int millis) {
        JsonObject media = new JsonObject();
        media.addProperty(part + "_url", S3_URL + key);
        media.addProperty(part + "_key", key);
        // The name is the key after its first slash, so "userId/file_0.jpg" gives "file_0.jpg". A
        // key without a slash is kept whole, since indexOf returns -1.
        media.addProperty(part + "_name", key.substring(key.indexOf('/') + 1));
        media.addProperty(part + "_local_uri", "");
        media.addProperty(part + "_type", type);
        media.addProperty(part + "_time_in_millis", millis);
        // These match the 320 by 240 images that jpeg makes.
        media.addProperty(part + "_width", 320);
        media.addProperty(part + "_height", 240);
        media.addProperty("isSignedUrl", true);
        return media;
    }

    /** Another user who follows alice (her account is public, so at once). */
    private String follower(String name) throws Exception {
        // The follow request is sent with the new user's own token.
        String id = HootServer.signUp(name, name.toUpperCase(), name + "@example.com", PASSWORD);
        HootServer.request("GET", "api/Friend/AddFriend/" + userId + "/" + id + "/false?version=2", HootServer.token(name, PASSWORD), null, null);
        return id;
    }

    private JsonArray myHoots() {
        try {
            // Only the first page of 20 is read. An IOException is rethrown unchecked, so this can
            // be called inside polling lambdas.
            return new JsonParser().parse(HootServer.request("GET", "api/Hoot/GetMyHoots?userid=" + userId
                    + "&searchString=&Page=1&PageSize=20", token, null, null)).getAsJsonObject().getAsJsonArray("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The followers the hoot is shown to, as MakeItPrivateActivity reads them. */
    private List<String> privateTo(String hootId) throws Exception {
        JsonObject reply = new JsonParser().parse(HootServer.request("GET", "api/Friend/GetAllFollowerList?userId=" + userId
                + "&hootid=" + hootId, token, null, null)).getAsJsonObject();
        List<String> chosen = new ArrayList<>();
        // Keeps the ids of followers marked as chosen, in the order the server lists them.
        for (JsonElement f : reply.getAsJsonArray("followers")) {
            if (f.getAsJsonObject().get("isPrivateSelected").getAsBoolean()) {
                chosen.add(f.getAsJsonObject().get("_Id").getAsString());
            }
        }
        return chosen;
    }

    private static void s3Put(String key, byte[] data) throws Exception {
        // NO_PROXY sends the request straight to the local server, whatever proxy the JVM is set
        // up with.
        HttpURLConnection c = (HttpURLConnection) new URL(HootServer.url() + BUCKET + "/" + key).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(data);
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Puts a background track into the server's "audio" bucket, or deletes it. */
    private static void track(String method, String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HootServer.url() + "audio/" + name).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod(method);
        if (method.equals("PUT")) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(VIDEO);
            }
        }
        // Any status below 300 counts as success for both the put and the delete.
        assertTrue(c.getResponseCode() < 300);
    }

    private static int s3(String method, String key) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HootServer.url() + BUCKET + "/" + key).openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(method);
            // getResponseCode returns an error status such as 404 instead of throwing, so a
            // missing object reads as 404.
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] s3Bytes(String key) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HootServer.url() + BUCKET + "/" + key).openConnection(Proxy.NO_PROXY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // An error status makes getInputStream throw an IOException, which fails the test.
        try (java.io.InputStream in = c.getInputStream()) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /* ************************ The device ************************ */

    private static byte[] jpeg(int color) {
        // A solid-colour 320 by 240 image encoded as JPEG at quality 90; different colours give
        // different bytes.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static File picture(String name, int color) throws Exception {
        return store(name, jpeg(color));
    }

    private static File video(String name) throws Exception {
        return store(name, VIDEO);
    }

    private static File store(String name, byte[] data) throws Exception {
        // Written under the external storage DCIM folder, creating it when needed; a file of the
        // same name is overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** The device's decoder: a file that is there, or a URL that answers, plays for 4 seconds. */
    private static ShadowMediaPlayer.MediaInfo decode(DataSource source) {
        try {
            // The location is read from DataSource's private field by reflection and logged before
            // it is checked.
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String location = (String) field.get(source);
            PLAYED.add(location);
            // A URL plays when it answers 200, and a local location plays when its path is a file.
            // Either way it is given 4000 ms and otherwise null.
            boolean there = location.startsWith("http")
                    ? ((HttpURLConnection) new URL(location).openConnection(Proxy.NO_PROXY)).getResponseCode() == 200
                    : new File(Uri.parse(location).getPath()).isFile();
            return there ? new ShadowMediaPlayer.MediaInfo(4000, 0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The device's media store, as the gallery reads it: the files put in GALLERY. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are built for the projection the gallery asks for. The values are given in a
            // fixed order of path, media type, size, duration and folder, so a projection of
            // another length makes addRow throw an IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : GALLERY) {
                boolean video = f.getName().endsWith(".mp4");
                // Selection, arguments and order are ignored, and a name ending in .mp4 decides
                // the type. A video reports 4000 ms, a picture 0.
                cursor.addRow(new Object[]{f.getAbsolutePath(), video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, f.length(), video ? 4000 : 0, "DCIM"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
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
}
