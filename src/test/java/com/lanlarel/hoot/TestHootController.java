package com.lanlarel.hoot;

import com.facebook.soloader.SoLoader;
import com.lanlarel.hoot.app.HootController;

/**
 * The host's part under Robolectric, which leaves the native library folder unset that Android
 * always sets: SoLoader, which Fresco starts, is put in test mode. Nothing else differs from the
 * app's own Application.
 */
public class TestHootController extends HootController {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
