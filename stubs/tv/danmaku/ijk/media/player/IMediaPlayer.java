package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for ijkplayer's IMediaPlayer (served by no registry): the playback kernel that
 * GSYVideoPlayer's manager plays one source through, and the events it reports back.
 */
public interface IMediaPlayer {
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long msec);

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setSurface(Surface surface);

    void setLooping(boolean looping);

    void setSpeed(float speed);

    /**
     * Real ijkplayer uses one setter per event, such as setOnPreparedListener; this stub gathers
     * all events in one listener.
     */
    void setListener(Listener listener);

    /** The events of one source, in the terms of android.media.MediaPlayer's listeners. */
    interface Listener {
        void onPrepared();

        void onCompletion();

        void onBufferingUpdate(int percent);

        void onSeekComplete();

        void onError(int what, int extra);

        void onInfo(int what, int extra);

        void onVideoSizeChanged(int width, int height);
    }
}
