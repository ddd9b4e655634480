package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils (served by no registry): turns the activity to
 * landscape or portrait by a click, and with the device while enabled.
 */
public class OrientationUtils {
    private final Activity mActivity;
    private final OrientationEventListener mOrientationEventListener;
    private boolean mEnable = true;
    private boolean mIsLand;

    /**
     * videoPlayer goes unused here, while the library updates that player's fullscreen button
     * image as it turns.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Upright within 30 degrees is portrait; turned left or right by 60 to 120 is landscape.
                if (!mEnable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((rotation <= 30 || rotation >= 330) && mIsLand) {
                    setLand(false);
                } else if (rotation >= 60 && rotation <= 120 || rotation >= 240 && rotation <= 300) {
                    // Both sides give plain landscape here; the library uses reverse landscape for
                    // one of them.
                    if (!mIsLand) setLand(true);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setLand(boolean land) {
        mIsLand = land;
        mActivity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Turns to landscape, or back to portrait when already there. */
    public void resolveByClick() {
        setLand(!mIsLand);
    }

    public void backToProtVideo() {
        if (mIsLand) {
            setLand(false);
        }
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
