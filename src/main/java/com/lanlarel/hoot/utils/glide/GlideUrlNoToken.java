package com.lanlarel.hoot.utils.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/**
 * A Glide URL cached without its query: a signed URL gets a new signature each time, and the
 * image behind it stays the same.
 */
public class GlideUrlNoToken extends GlideUrl {

    public GlideUrlNoToken(String url) {
        super(url);
    }

    public GlideUrlNoToken(String url, Headers headers) {
        super(url, headers);
    }

    @Override
    public String getCacheKey() {
        String url = toStringUrl();
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
