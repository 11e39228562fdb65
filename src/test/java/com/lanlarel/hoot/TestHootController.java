package com.lanlarel.hoot;

import com.facebook.soloader.SoLoader;
import com.lanlarel.hoot.app.HootController;

/**
 * The host's part under Robolectric: on a device the system loads native libraries from the
 * app's nativeLibraryDir, which Robolectric leaves unset, so Fresco's SoLoader is put in its test
 * mode before the real Application starts. Named in robolectric.properties.
 */
public class TestHootController extends HootController {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
