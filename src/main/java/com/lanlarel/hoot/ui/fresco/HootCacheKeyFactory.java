package com.lanlarel.hoot.ui.fresco;

import android.net.Uri;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;

/**
 * Fresco's cache keys without the URL query: a signed URL gets a new signature each time, and
 * the image behind it stays the same.
 */
public class HootCacheKeyFactory extends DefaultCacheKeyFactory {

    private static HootCacheKeyFactory instance;

    public static synchronized HootCacheKeyFactory getInstance() {
        if (instance == null) {
            instance = new HootCacheKeyFactory();
        }
        return instance;
    }

    @Override
    protected Uri getCacheKeySourceUri(Uri sourceUri) {
        return sourceUri.buildUpon().clearQuery().build();
    }
}
