package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Stand-in for GSYVideoPlayer's IPlayerManager (served by no registry): a playback kernel choice. */
public interface IPlayerManager {
    IMediaPlayer createMediaPlayer();
}
