package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (served by no registry): what a manager
 * tells the view that listens to it. onAutoCompletion is the end of the source, onCompletion the
 * end of the view's turn (another view took the manager, or it was released).
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();
}
