/*
 * A list-item variant of NgsJKPlayer that inflates its own layout, finds a title bar, a bottom bar
 * and a length label in init, and in each UI-state hook runs the parent's handling first and then
 * adjusts those bars. The title shows in the normal state, is removed while preparing, playing or
 * buffering, is hidden on pause with the start button forced visible, and on completion trades
 * places with the bottom bar depending on fullscreen.
 */
package com.fenroria.ngsvideoplayer.Player.JJKK;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenroria.ngsvideoplayer.R;

public class NgsJKListPlayer extends NgsJKPlayer {
    private TextView tvVideoLenth;

    private RelativeLayout layout_title;
    private ConstraintLayout layout_bottom;

    public NgsJKListPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NgsJKListPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NgsJKListPlayer(Context context) {
        super(context);
    }

    public RelativeLayout getLayout_title() {
        return layout_title;
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(layout_title, VISIBLE);
    }

    /**
     * tvVideoLenth stays null until init finds it, or if the layout has no such id; the text is
     * then silently dropped.
     */
    public void setVideoLenth(String videoLenth) {
        if (tvVideoLenth != null) {
            tvVideoLenth.setText(videoLenth);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_jk_list;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        tvVideoLenth = findViewById(R.id.tvVideoLenth);
        layout_title = findViewById(R.id.layout_title);
        layout_bottom = findViewById(R.id.layout_bottom);
    }


    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // GONE rather than INVISIBLE also frees the title's space in the layout.
        setViewShowState(layout_title, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(layout_title, GONE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // Fullscreen shows the bottom bar and hides the title; the inline view does the reverse.
        if (isIfCurrentIsFullscreen()) {
            setViewShowState(layout_bottom, VISIBLE);
            setViewShowState(layout_title, INVISIBLE);
        } else {
            setViewShowState(layout_bottom, INVISIBLE);
            setViewShowState(layout_title, VISIBLE);
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(layout_title, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(layout_title, GONE);
    }
}
