// Stand-in for com.danikula.videocache.CacheListener (AndroidVideoCache), which no registry here
// serves: told how much of a video the cache holds while HttpProxyCacheServer fetches it.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
