package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's PlayerFactory (served by no registry): the kernel every manager
 * plays through, the device's MediaPlayer unless a host sets another.
 */
public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static IMediaPlayer createMediaPlayer() {
        if (sPlayManager == null) {
            // This stub defaults to the system MediaPlayer; GSYVideoPlayer's default kernel is
            // IjkPlayer.
            return new AndroidMediaPlayer();
        }
        try {
            return sPlayManager.newInstance().createMediaPlayer();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
