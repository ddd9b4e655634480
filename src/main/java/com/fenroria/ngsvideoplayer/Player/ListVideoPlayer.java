/*
 * List-row video player that adds a title bar, a bottom bar and a video-length label to the
 * standard player layout. It finds those views once in init, and each playback-state override runs
 * the parent's UI change first and then sets the title and bottom bar visibility, so its settings
 * replace whatever the parent chose for them.
 */
package com.fenroria.ngsvideoplayer.Player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenroria.ngsvideoplayer.R;

public class ListVideoPlayer extends NgsStandardPlayer{


    private TextView tvVideoLenth;
    private RelativeLayout layout_title;
    private LinearLayout layout_bottom;


    public ListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    public ListVideoPlayer(Context context) {
        super(context);
    }
    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // Looked up after super.init, so the views from the layout returned by getLayoutId are
        // already in place when findViewById searches them.
        tvVideoLenth = findViewById(R.id.tvVideoLenth);
        layout_title = findViewById(R.id.layout_title);
        layout_bottom = findViewById(R.id.layout_bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player;
    }

    /**
     * Does nothing when the layout has no tvVideoLenth view and findViewById returned null.
     */
    public void setVideoLenth(String videoLenth){
        if (tvVideoLenth!=null){
            tvVideoLenth.setText(videoLenth);
        }
    }

    public RelativeLayout getLayout_title(){
        return layout_title;
    }

    //------- GSY player status -----------

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(layout_title, View.VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // GONE during preparing, playing and buffering frees the title's space, while pause uses
        // INVISIBLE and keeps that space reserved.
        setViewShowState(layout_title, View.GONE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(layout_title, View.GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(layout_title, View.GONE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(layout_title, View.INVISIBLE);
        // Forced visible after the parent's pause handling, replacing whatever visibility the
        // parent gave the start button.
        setViewShowState(mStartButton, View.VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // Fullscreen shows the bottom bar and hides the title, and the inline player does the
        // reverse.
        if (isIfCurrentIsFullscreen()) {
            setViewShowState(layout_bottom, View.VISIBLE);
            setViewShowState(layout_title, View.INVISIBLE);
        } else {
            setViewShowState(layout_bottom, View.INVISIBLE);
            setViewShowState(layout_title, View.VISIBLE);
        }
    }



}
