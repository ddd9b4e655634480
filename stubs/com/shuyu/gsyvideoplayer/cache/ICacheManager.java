package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Stand-in for GSYVideoPlayer's ICacheManager (served by no registry): gives a kernel a source to play while caching. */
public interface ICacheManager {
    void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header,
                      File cachePath) throws IOException;
}
