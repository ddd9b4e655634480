package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoType (served by no registry): how every player view fits
 * the picture in its surface container.
 */
public class GSYVideoType {
    /** The video's own aspect ratio, fitted inside. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** The video's own aspect ratio, filling the container and cropped. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Stretched to the container. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
