/*
 * Launches the app from its manifest's launcher entry against a fresh local backend, with
 * permissions granted and no user stored. It checks that once the app settles, the top screen is
 * the login screen showing its sign-in text and the username hint.
 */
package com.lanlarel.hoot;

import android.app.Activity;

import com.lanlarel.hoot.activities.LoginActivity;
import com.lanlarel.hoot.server.HootServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Started as Android starts it, with no stored user the app routes from the splash to login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void stopBackend() {
        HootServer.stop();
    }

    @Test
    public void startWithNoStoredUserEndsOnTheLoginScreen() throws Exception {
        AppHost.startBackend();
        AppHost.grantPermissions();
        AppHost host = new AppHost();
        host.launch();
        // 2000 ms without a newly started activity counts as settled, and 60000 ms caps the whole
        // wait.
        Activity screen = host.follow(2000, 60000);

        assertEquals(LoginActivity.class, screen.getClass());
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("Sign in"));
        assertTrue(texts.toString(), texts.contains("[Email or username]"));
    }
}
