package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** Stand-in for GSYVideoPlayer's Debuger (served by no registry): the player's debug log. */
public class Debuger {
    public static void printfLog(String log) {
        // Always logs here; the library logs only after Debuger.enable() has been called.
        Log.d("GSYVideoPlayer", log);
    }
}
