package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer-exo2's ExoPlayerCacheManager (served by no registry). ExoPlayer's
 * disk cache is not rebuilt: the source is handed to the player as it is, which buffers it itself.
 */
public class ExoPlayerCacheManager implements ICacheManager {
    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url,
                             Map<String, String> header, File cachePath) throws IOException {
        // cachePath is ignored, and nothing is stored on disk.
        mediaPlayer.setDataSource(context, Uri.parse(url), header);
    }
}
