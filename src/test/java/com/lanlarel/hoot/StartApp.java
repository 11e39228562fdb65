package com.lanlarel.hoot;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanlarel.hoot.server.HootServer;

import java.io.File;

/**
 * The README's start command: `mvn -B -q test -Dtest=StartApp`. It starts the app as Android does
 * (AppHost), prints the screen it reaches with its visible texts, and writes its screenshot under
 * target/screens/. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @After
    public void stopBackend() {
        HootServer.stop();
    }

    @Test
    public void start() throws Exception {
        String backend = AppHost.startBackend();
        AppHost.grantPermissions();
        AppHost host = new AppHost();
        host.launch();
        Activity screen = host.follow(2000, 60000);
        File shot = AppHost.screenshot(screen, "start");
        StringBuilder out = new StringBuilder();
        out.append("Backend stand-in: ").append(backend).append('\n');
        out.append("Screen reached: ").append(screen.getClass().getName()).append('\n');
        for (String text : AppHost.visibleTexts(screen)) {
            out.append("  ").append(text).append('\n');
        }
        out.append("Screenshot: ").append(shot.getAbsolutePath()).append('\n');
        System.out.print(out);
    }
}
