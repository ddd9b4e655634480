package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's CacheFactory (served by no registry): the cache a manager plays
 * through when a view is set up with cacheWithPlay; none unless a host sets one.
 */
public class CacheFactory {
    private static Class<? extends ICacheManager> sCacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sCacheManager = cacheManager;
    }

    public static ICacheManager getCacheManager() {
        // There is no default cache here; GSYVideoPlayer falls back to its ProxyCacheManager.
        if (sCacheManager == null) {
            return null;
        }
        try {
            return sCacheManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
