package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoBaseManager (served by no registry): plays one source at a
 * time through a kernel from PlayerFactory, and hands its events to the view that listens
 * (listener()), keeping the view that listened before it (lastListener(), the inline view while a
 * fullscreen copy plays). Commands before the source is prepared are ignored.
 */
public class GSYVideoBaseManager implements IMediaPlayer.Listener {
    protected Context context;
    protected IPlayerInitSuccessListener playerInitSuccessListener;
    private IMediaPlayer mediaPlayer;
    private boolean prepared;
    private Surface surface;
    private int currentVideoWidth;
    private int currentVideoHeight;
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private long lastRxBytes;
    private long lastRxTime;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** overrideExtension names the format for kernels that can't tell it; MediaPlayer tells it itself. */
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        // In this stub, prepare releases the old kernel, creates the new one and starts preparing
        // it on the caller's thread. GSYVideoPlayer's own manager instead posts the prepare to a
        // handler thread of its own.
        releaseMediaPlayer();
        mediaPlayer = PlayerFactory.createMediaPlayer();
        mediaPlayer.setListener(this);
        if (playerInitSuccessListener != null) {
            playerInitSuccessListener.onPlayerInitSuccess(mediaPlayer,
                    new GSYModel());
        }
        try {
            ICacheManager cacheManager = cache ? CacheFactory.getCacheManager() : null;
            if (cacheManager != null) {
                cacheManager.doCacheLogic(context, mediaPlayer, url, mapHeadData, cachePath);
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(url), mapHeadData);
            }
            mediaPlayer.setLooping(loop);
            mediaPlayer.setSpeed(speed);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public IMediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public void start() {
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        if (prepared) mediaPlayer.pause();
    }

    public void seekTo(long time) {
        if (prepared) mediaPlayer.seekTo(time);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    public void setSpeed(float speed) {
        if (mediaPlayer != null) mediaPlayer.setSpeed(speed);
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.setListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        playerInitSuccessListener = listener;
    }

    /** The app's download rate since the last call, as "120 KB/s". */
    public synchronized String getNetSpeedText() {
        long rxBytes = Math.max(TrafficStats.getUidRxBytes(Process.myUid()), 0);
        long now = SystemClock.elapsedRealtime();
        long speed = lastRxTime == 0 || now <= lastRxTime ? 0
                : Math.max(rxBytes - lastRxBytes, 0) * 1000 / (now - lastRxTime) / 1024;
        lastRxBytes = rxBytes;
        lastRxTime = now;
        return speed + " KB/s";
    }

    @Override
    public void onPrepared() {
        prepared = true;
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onPrepared();
    }

    @Override
    public void onCompletion() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onAutoCompletion();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onSeekComplete();
    }

    @Override
    public void onError(int what, int extra) {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onError(what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onInfo(what, extra);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        currentVideoWidth = width;
        currentVideoHeight = height;
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onVideoSizeChanged();
    }
}
