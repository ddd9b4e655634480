/*
 * Adds nothing of its own: each constructor passes its arguments straight to
 * StandardGSYVideoPlayer, so behaviour is the library's. The Boolean constructor builds a
 * fullscreen copy, and the AttributeSet one lets layouts inflate it.
 */
package com.fenroria.ngsvideoplayer.Player.JJKK;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The JK on-demand player: the standard player, which the list variant NgsJKListPlayer extends.
 */
public class NgsJKPlayer extends StandardGSYVideoPlayer {

    public NgsJKPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NgsJKPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NgsJKPlayer(Context context) {
        super(context);
    }
}
