/*
 * The player it hands out runs on the device's MediaPlayer, not ExoPlayer.
 */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer-exo2's Exo2PlayerManager (served by no registry): the kernel choice,
 * given to PlayerFactory, that makes the manager play through IjkExo2MediaPlayer.
 */
public class Exo2PlayerManager implements IPlayerManager {
    @Override
    public IMediaPlayer createMediaPlayer() {
        return new IjkExo2MediaPlayer();
    }
}
