package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (served by no registry): the manager every player
 * view plays through, and temporary ones that prepare a second source before they take its place.
 */
public class GSYVideoManager extends GSYVideoBaseManager {
    /** The id of a player view's fullscreen copy in the activity's content view. */
    public static final int FULLSCREEN_ID = R.id.full_id;

    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** A manager of its own for listener, configured by the same init listener as the current one. */
    public static synchronized GSYVideoManager tmpInstance(GSYMediaPlayerListener listener) {
        GSYVideoManager manager = new GSYVideoManager();
        manager.setListener(listener);
        manager.setPlayerInitSuccessListener(instance().playerInitSuccessListener);
        return manager;
    }

    public static synchronized void changeManager(GSYVideoManager manager) {
        videoManager = manager;
    }

    /** Leaves the fullscreen copy of the activity, if there is one; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(FULLSCREEN_ID);
        if (!(full instanceof GSYMediaPlayerListener)) {
            return false;
        }
        ((GSYMediaPlayerListener) full).onBackFullscreen();
        return true;
    }
}
