package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

/** Stand-in for GSYVideoPlayer's GSYVideoShotListener (served by no registry): takes a screenshot. */
public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
