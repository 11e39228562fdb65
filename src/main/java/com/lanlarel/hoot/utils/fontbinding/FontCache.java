package com.lanlarel.hoot.utils.fontbinding;

import android.graphics.Typeface;

import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font of assets/fonts once: every bound text view asks for one, and reading the file
 * each time would be slow and keep many copies.
 */
public class FontCache {

    private static FontCache instance;

    private final Map<String, Typeface> fonts = new HashMap<>();

    private FontCache() {
    }

    public static synchronized FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }
        return instance;
    }

    /** The font named, from assets/fonts/<name>.ttf. */
    public synchronized Typeface get(String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            // The app initialises the Facebook SDK first, which holds the application context.
            typeface = Typeface.createFromAsset(FacebookSdk.getApplicationContext().getAssets(),
                    "fonts/" + name + ".ttf");
            fonts.put(name, typeface);
        }
        return typeface;
    }
}
