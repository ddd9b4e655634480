package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer-exo2's IjkExo2MediaPlayer (served by no registry). The ExoPlayer
 * kernel is not rebuilt: playback is handed on to the device's MediaPlayer, which buffers and picks
 * tracks itself, so the track selector and load control the callers give are only kept.
 */
public class IjkExo2MediaPlayer extends AndroidMediaPlayer {
    private MappingTrackSelector mTrackSelector;
    private LoadControl mLoadControl;

    public void setTrackSelector(MappingTrackSelector trackSelector) {
        mTrackSelector = trackSelector;
    }

    public void setLoadControl(LoadControl loadControl) {
        mLoadControl = loadControl;
    }
}
