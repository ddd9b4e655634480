package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's GSYSampleCallBack (served by no registry): a VideoAllCallBack to override in part. */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
