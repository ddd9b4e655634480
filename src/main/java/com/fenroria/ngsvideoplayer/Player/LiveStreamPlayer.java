/*
 * Live-stream player that adds a count badge and lets callers hide the progress bars, the
 * fullscreen button and the time labels. Each public setter stores a flag or value in a field and
 * at once reapplies it to the views. Fullscreen runs in a separate player instance, so
 * startWindowFullscreen copies these fields into the new instance and resolveNormalVideoShow
 * copies them back on return. Each side then redraws its own views from the copied values.
 */
package com.fenroria.ngsvideoplayer.Player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenroria.ngsvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class LiveStreamPlayer extends NgsStandardPlayer {

    private ConstraintLayout vFireCount;
    private TextView tvFireCount , tvTotal,tvLine,tvCurrent;

    /**
     * Starts equal to NO_VALUE, so the count view stays hidden until setFireCount passes a
     * different string.
     */
    private String mFireCount = "9487946";
    private final String NO_VALUE = "9487946";
    /**
     * A false flag means the matching views are shown, and true makes them INVISIBLE while keeping
     * their layout space.
     */
    private boolean mIsHideProgressBar = false, mIsHideFullScream = false, mIsHideTimeText = false;

    private void hidePregressBar() {
        if(mIsHideProgressBar) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mBottomProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mBottomProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }
    private void hideFullScream() {
        if(mIsHideFullScream) {
            mFullscreenButton.setVisibility(View.INVISIBLE);
        } else {
            mFullscreenButton.setVisibility(View.VISIBLE);
        }
    }
    private void hideTimeText(){
        int state = View.VISIBLE;
        if(mIsHideTimeText) {
            state = View.INVISIBLE;
        }
        // The separator and both time labels always share one visibility.
        tvLine.setVisibility(state);
        tvCurrent.setVisibility(state);
        tvTotal.setVisibility(state);
    }

    public LiveStreamPlayer(Context context) {
        super(context);
    }
    public LiveStreamPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    public LiveStreamPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_live_stream;
    }

    //------------------------------ OVERRIDE


    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // The bottom progress bar is also hidden whenever the parent hides its widgets.
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        vFireCount = findViewById(R.id.vFireCount);
        tvFireCount = findViewById(R.id.tvFireCount);
        tvTotal = findViewById(R.id.total);
        tvCurrent = findViewById(R.id.current);
        tvLine = findViewById(R.id.tvLine);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            // Runs on return from fullscreen and copies the count and the hide flags back from
            // that instance. The cast assumes it is a LiveStreamPlayer.
            LiveStreamPlayer fullPlayer = (LiveStreamPlayer) gsyVideoPlayer;
            mFireCount = fullPlayer.mFireCount;
            mIsHideProgressBar = fullPlayer.mIsHideProgressBar;
            mIsHideFullScream = fullPlayer.mIsHideFullScream;
            mIsHideTimeText = fullPlayer.mIsHideTimeText;
            // Copying the fields changes no view by itself, so each one is reapplied to this
            // instance's own views.
            hidePregressBar();
            hideFullScream();
            hideTimeText();
            setFireCountText();
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The parent builds the fullscreen instance, and every value is copied into it before its
        // views are updated from those values.
        LiveStreamPlayer gsyVideoPlayer = (LiveStreamPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyVideoPlayer.mFireCount = mFireCount;
        gsyVideoPlayer.mIsHideProgressBar = mIsHideProgressBar;
        gsyVideoPlayer.mIsHideFullScream = mIsHideFullScream;
        gsyVideoPlayer.mIsHideTimeText = mIsHideTimeText;
        gsyVideoPlayer.setFireCountText();
        gsyVideoPlayer.hidePregressBar();
        gsyVideoPlayer.hideFullScream();
        gsyVideoPlayer.hideTimeText();
        // Runs last, so the main progress bar stays hidden in fullscreen even when
        // mIsHideProgressBar is false. Only the bottom bar follows the flag there.
        gsyVideoPlayer.mProgressBar.setVisibility(View.INVISIBLE);
        return gsyVideoPlayer;
    }

    //------------------------------ METHOD

    private void setFireCountText(){
        // Compares by equals against NO_VALUE, so passing exactly that string hides the count. Any
        // other string is written to tvFireCount and shown.
        if(mFireCount.equals(NO_VALUE)) {
            vFireCount.setVisibility(View.INVISIBLE);
        } else {
            tvFireCount.setText(mFireCount);
            vFireCount.setVisibility(View.VISIBLE);
        }
    }

    //------------------------------ OTHER FUNCTION

    public void setFireCount(String value) {
        // Stored in the field before display, so a later switch to fullscreen carries it into the
        // new instance.
        mFireCount = value;
        setFireCountText();
    }

    public void setHideUIProgressBar(boolean value) {
        mIsHideProgressBar = value;
        hidePregressBar();
    }
    public void setHideUIFullScream(boolean value) {
        mIsHideFullScream = value;
        hideFullScream();
    }
    public void setHideUITimeText(boolean value){
        mIsHideTimeText = value;
        hideTimeText();
    }

}
