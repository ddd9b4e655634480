package com.shuyu.gsyvideoplayer.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (served by no registry), written from the
 * project's players: which controls each state shows, the tap that shows or hides them, and the
 * seek, volume and brightness dialogs of the gestures. Its own layout is video_layout_standard_gsy.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    protected Dialog mBrightnessDialog;
    protected Dialog mVolumeDialog;
    protected Dialog mProgressDialog;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_gsy;
    }

    /** The loading view's visibility starts or stops an ENDownloadView's animation. */
    private void showWidgets(int top, int bottom, int start, int loading, int thumb, boolean lock) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, lock && mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView downloadView = (ENDownloadView) mLoadingProgressBar;
            if (loading != VISIBLE) {
                downloadView.reset();
            } else if (downloadView.getCurrentState() == ENDownloadView.STATE_PRE) {
                downloadView.start();
            }
        }
        updateStartImage();
    }

    @Override
    protected void changeUiToNormal() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, true);
    }

    @Override
    protected void changeUiToPreparingShow() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, false);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showWidgets(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, true);
    }

    @Override
    protected void changeUiToPauseShow() {
        showWidgets(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, true);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, false);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showWidgets(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, true);
    }

    @Override
    protected void changeUiToError() {
        showWidgets(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, true);
    }

    @Override
    protected void changeUiToPlayingClear() {
        hideAllWidget();
    }

    /** Hides the controls; the thin bottom progress bar shows in their place. */
    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * A start button that is an ENPlayView gets no play or pause animation here, unlike the
     * library, which animates it.
     */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.drawable.video_pause_normal : mCurrentState == CURRENT_STATE_ERROR
                    ? R.drawable.video_click_error_selector : R.drawable.video_play_normal);
        }
    }

    /** A tap shows the controls when they are hidden and hides them when shown; locked, only the lock. */
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        if (mIfCurrentIsFullscreen && mNeedLockFull && mLockCurScreen) {
            setViewShowState(mLockScreen, mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (mCurrentState > CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR) {
            if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) {
                changeUiToPlayingClear();
            } else {
                showStateUi();
            }
        }
    }

    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        if (mProgressBar != null) {
            mProgressBar.setProgressDrawable(drawable);
            mProgressBar.setThumb(thumb);
        }
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (mBottomProgressBar != null) mBottomProgressBar.setProgressDrawable(drawable);
    }

    /**
     * Each gesture dialog is a bare TextView here; the library inflates its own dialog layouts
     * with an icon and a progress bar.
     */
    private Dialog showTextDialog(Dialog dialog, String text) {
        if (dialog == null) {
            dialog = new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
            TextView textView = new TextView(getActivityContext());
            textView.setId(android.R.id.text1);
            dialog.setContentView(textView);
        }
        ((TextView) dialog.findViewById(android.R.id.text1)).setText(text);
        if (!dialog.isShowing()) dialog.show();
        return dialog;
    }

    private Dialog dismiss(Dialog dialog) {
        if (dialog != null) dialog.dismiss();
        return null;
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime,
                                      int totalTimeDuration) {
        mProgressDialog = showTextDialog(mProgressDialog, seekTime + " / " + totalTime);
    }

    @Override
    protected void dismissProgressDialog() {
        mProgressDialog = dismiss(mProgressDialog);
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        mVolumeDialog = showTextDialog(mVolumeDialog, Math.max(0, Math.min(100, volumePercent)) + "%");
    }

    @Override
    protected void dismissVolumeDialog() {
        mVolumeDialog = dismiss(mVolumeDialog);
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        mBrightnessDialog = showTextDialog(mBrightnessDialog, (int) (percent * 100) + "%");
    }

    @Override
    protected void dismissBrightnessDialog() {
        mBrightnessDialog = dismiss(mBrightnessDialog);
    }
}
