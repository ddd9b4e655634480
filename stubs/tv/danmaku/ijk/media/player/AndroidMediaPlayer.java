package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for ijkplayer's AndroidMediaPlayer (served by no registry): an IMediaPlayer that hands
 * playback on to the device's android.media.MediaPlayer.
 */
public class AndroidMediaPlayer implements IMediaPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {
    private final MediaPlayer mInternalMediaPlayer = new MediaPlayer();
    private Listener mListener;
    private float mSpeed = 1f;

    public AndroidMediaPlayer() {
        mInternalMediaPlayer.setOnPreparedListener(this);
        mInternalMediaPlayer.setOnCompletionListener(this);
        mInternalMediaPlayer.setOnBufferingUpdateListener(this);
        mInternalMediaPlayer.setOnSeekCompleteListener(this);
        mInternalMediaPlayer.setOnErrorListener(this);
        mInternalMediaPlayer.setOnInfoListener(this);
        mInternalMediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mInternalMediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void prepareAsync() {
        mInternalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mInternalMediaPlayer.start();
        if (mSpeed != 1f) {
            applySpeed();
        }
    }

    @Override
    public void pause() {
        mInternalMediaPlayer.pause();
    }

    @Override
    public void seekTo(long msec) {
        mInternalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public void release() {
        mInternalMediaPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mInternalMediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mInternalMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mInternalMediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        mInternalMediaPlayer.setSurface(surface);
    }

    @Override
    public void setLooping(boolean looping) {
        mInternalMediaPlayer.setLooping(looping);
    }

    /** Setting playback params on MediaPlayer starts it, so a paused player takes the speed at start. */
    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        mInternalMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mListener != null) mListener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mListener != null) mListener.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mListener != null) mListener.onBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mListener != null) mListener.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mListener != null) mListener.onError(what, extra);
        // Returning true always tells MediaPlayer that the error is handled, so it never calls
        // onCompletion after an error. ijkplayer's AndroidMediaPlayer instead passes back its
        // error listener's answer.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mListener != null) mListener.onInfo(what, extra);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mListener != null) mListener.onVideoSizeChanged(width, height);
    }
}
