package com.shuyu.gsyvideoplayer.model;

import java.io.File;
import java.util.Map;

/** Stand-in for GSYVideoPlayer's GSYModel (served by no registry): the source one prepare of the manager plays. */
public class GSYModel {
    private final String mUrl;
    private final Map<String, String> mMapHeadData;
    private final boolean mLooping;
    private final float mSpeed;
    private final boolean mCache;
    private final File mCachePath;

    public GSYModel(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                    File cachePath) {
        mUrl = url;
        mMapHeadData = mapHeadData;
        mLooping = loop;
        mSpeed = speed;
        mCache = cache;
        mCachePath = cachePath;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getMapHeadData() {
        return mMapHeadData;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public boolean isCache() {
        return mCache;
    }

    public File getCachePath() {
        return mCachePath;
    }
}
