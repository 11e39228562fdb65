package com.lanlarel.hoot;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlarel.hoot.app.HootConstants;
import com.lanlarel.hoot.app.HootController;
import com.lanlarel.hoot.app.HootPref;
import com.lanlarel.hoot.app.HootUtils;
import com.lanlarel.hoot.models.services.response.AuthorisationTokenResponse;
import com.lanlarel.hoot.models.services.response.RegisterUserResponse;
import com.lanlarel.hoot.server.HootServer;
import com.lanlarel.hoot.utils.SessionManager;
import com.lanlarel.hoot.utils.TimeUtils;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as Android does it on a device, here under Robolectric: the
 * backend stand-in on a free loopback port with the app pointed at it, the manifest's launcher
 * activity started in the real Application, the main looper run while the app's background calls
 * come back, and each activity the app starts brought up in turn. It supplies nothing the app
 * should hold.
 */
public final class AppHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the backend stand-in and points the app's clients at it. */
    public static String startBackend() {
        String url = HootServer.start();
        System.setProperty(HootController.SERVICE_URL_PROPERTY, url);
        return url;
    }

    /**
     * Ends the run as the end of the app's process does: every open screen is closed (so nothing
     * of this run answers the next one's events), then the backend stops.
     */
    public static void closeAppAndStopBackend() {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STOPPED}) {
            for (Activity open : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                if (stage == Stage.RESUMED) {
                    system.callActivityOnPause(open);
                }
                if (stage != Stage.STOPPED) {
                    system.callActivityOnStop(open);
                }
                system.callActivityOnDestroy(open);
            }
        }
        HootServer.stop();
    }

    /** What a user grants at the system's permission prompts. */
    public static void grantPermissions() {
        shadowOf(application()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Leaves the app signed in as a user who signed in earlier, stored as LoginActivity stores it:
     * the server's LoginUser answer in the session, and today's tokens from the password grant.
     * For the jobs that begin behind the sign-in; signing in itself is driven on its screen.
     */
    public static RegisterUserResponse storeSignedInUser(String userNameOrEmail, String password) throws IOException {
        HootController app = HootController.getInstance();
        RegisterUserResponse user = app.getHootApiEndpoint().LoginUser(userNameOrEmail, password, "",
                HootConstants.DEVICE_TYPE, HootUtils.getCurrentAppVersion()).execute().body();
        if (user == null || !"1".equals(user.getStatus())) {
            throw new IllegalStateException("Sign-in refused for " + userNameOrEmail);
        }
        SessionManager.getInstance(app).saveUser(user);
        AuthorisationTokenResponse token = app.getHootApiEndpoint().NewAuthorisation("password",
                user.getData().getEmail(), password, "hootapp").execute().body();
        HootPref.setApplicationPreferences(app, HootConstants.AUTH_TOKEN, token.getAccess_token());
        HootPref.setApplicationPreferences(app, HootConstants.REFRESH_TOKEN, token.getRefresh_token());
        HootPref.setApplicationPreferences(app, HootConstants.TOKEN_REFRESH_DATE, TimeUtils.getCurrentTimeInString());
        return user;
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the manifest declares as MAIN/LAUNCHER, as the home screen does. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application().getPackageName());
        List<ResolveInfo> found = application().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest declares no launcher activity");
        }
        ActivityInfo info = found.get(0).activityInfo;
        main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(main);
    }

    /** Brings up the activity an Intent names, pausing the one below it. */
    public Activity start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // As Android does: the screen below is paused, the new one comes up, then the one below
        // is stopped (and destroyed when it finishes or its task is cleared).
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        List<ActivityController<? extends Activity>> covered = new ArrayList<>();
        if (clear) {
            covered.addAll(stack);
            stack.clear();
        } else if (!stack.isEmpty()) {
            covered.add(stack.get(stack.size() - 1));
        }
        for (ActivityController<? extends Activity> below : covered) {
            if (!below.get().isDestroyed()) {
                below.pause();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.setup().visible();
        for (ActivityController<? extends Activity> below : covered) {
            if (!below.get().isDestroyed()) {
                below.stop();
                if (clear || below.get().isFinishing()) {
                    below.destroy();
                }
            }
        }
        return controller.get();
    }

    /** The activity on top, resumed. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper, letting the app's clock and its background threads go on, and brings
     * up each activity started meanwhile, until nothing new has happened for {@code quietMs} or
     * {@code timeoutMs} has passed. Returns the activity on top.
     */
    public Activity follow(long quietMs, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(application()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                lastChange = System.currentTimeMillis();
                continue;
            }
            dropFinishedTop();
            if (System.currentTimeMillis() - lastChange > quietMs) {
                break;
            }
            Thread.sleep(20);
        }
        return top();
    }

    /**
     * Follows the app until the given screen is on top (the splash waits on the app's clock,
     * which follow runs faster than its quiet time), and returns it.
     */
    public Activity reach(Class<? extends Activity> screen) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        Activity top = follow(500, 60000);
        while (top.getClass() != screen && System.currentTimeMillis() < end) {
            top = follow(500, 60000);
        }
        org.junit.Assert.assertEquals(screen, top.getClass());
        return top;
    }

    /** Runs the looper until the condition holds, or fails after the timeout. */
    public void until(String what, long timeoutMs, java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private void dropFinishedTop() {
        while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.restart().resume();
        }
    }

    /** The texts a user sees on the screen, top to bottom (hints in brackets). */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window at phone size into target/screens/{name}.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
