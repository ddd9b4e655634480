package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (served by no registry), written from the
 * project's players: fullscreen as a copy of the view, made by its (Context, Boolean) constructor,
 * laid over the activity's content view, which takes over the manager until it is left.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    protected int[] mListItemRect;
    protected int[] mListItemSize;
    /** 0 for the layout's own image inline and the stand-in's in fullscreen. */
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation;
    protected boolean mNeedShowWifiTip;
    private boolean mActionBar;
    private boolean mStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        updateFullscreenImage();
    }

    protected ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** Lays a copy of this view over the activity, hiding its action bar and status bar as asked. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        mActionBar = actionBar;
        mStatusBar = statusBar;
        showBars(activity, false);
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (old != null) vp.removeView(old);
        mListItemRect = new int[2];
        getLocationOnScreen(mListItemRect);
        mListItemSize = new int[]{getWidth(), getHeight()};
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setId(GSYVideoManager.FULLSCREEN_ID);
        vp.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setListener(full);
        }
        getGSYVideoManager().setLastListener(this);
        // Each player copies its own fields onto the copy after this returns; its controls follow them
        full.post(() -> full.setStateAndUi(full.mCurrentState));
        if (mRotateViewAuto && !isVerticalFullByVideoSize()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return full;
    }

    /** Back from the fullscreen copy gsyVideoPlayer (oldF in vp), which hands its state to this view. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null) vp.removeView(oldF);
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            if (getGSYVideoManager().listener() == gsyVideoPlayer) {
                getGSYVideoManager().setListener(this);
            }
        }
        getGSYVideoManager().setLastListener(null);
        setDisplay(mSurface);
        setStateAndUi(mCurrentState);
        Activity activity = CommonUtil.scanForActivity(getContext());
        showBars(activity, true);
        if (mRotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    /** Leaves fullscreen, from the copy or from the inline view. */
    protected void backToNormal() {
        ViewGroup vp = getViewGroup();
        View oldF = vp == null ? null : vp.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (!(oldF instanceof GSYVideoPlayer)) {
            return;
        }
        Object normal = mIfCurrentIsFullscreen ? getGSYVideoManager().lastListener() : this;
        if (normal instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) normal).resolveNormalVideoShow(oldF, vp, (GSYVideoPlayer) oldF);
        } else {
            vp.removeView(oldF);
        }
    }

    @Override
    public void onBackFullscreen() {
        backToNormal();
    }

    private void showBars(Activity activity, boolean show) {
        if (mActionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (show) bar.show();
                else bar.hide();
            }
        }
        if (mStatusBar) {
            if (show) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mHadPlay = from.mHadPlay;
        to.mCurrentState = from.mCurrentState;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
        to.updateFullscreenImage();
    }

    /** Enters fullscreen when the activity turns to landscape, and leaves it back in portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // orientationUtils goes unused here; back in portrait the library enables it again.
        View full = activity.findViewById(GSYVideoManager.FULLSCREEN_ID);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (full == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (full != null && !isVerticalFullByVideoSize()) {
            backToNormal();
        }
    }

    public boolean isVerticalFullByVideoSize() {
        // Any video taller than wide counts here; the library reports this only after
        // setAutoFullWithSize(true), which is off by default.
        return getGSYVideoManager().getCurrentVideoHeight() > getGSYVideoManager().getCurrentVideoWidth();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fullscreen) {
            if (mIfCurrentIsFullscreen) backToNormal();
            else startWindowFullscreen(getContext(), true, true);
        } else if (v.getId() == R.id.back && mIfCurrentIsFullscreen) {
            backToNormal();
        }
    }

    /** Inline, the layout's own image stays until an enlarge image is set. */
    private void updateFullscreenImage() {
        int res = !mIfCurrentIsFullscreen ? mEnlargeImageRes : mShrinkImageRes != 0 ? mShrinkImageRes
                : R.drawable.video_shrink;
        if (mFullscreenButton != null && res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateFullscreenImage();
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateFullscreenImage();
    }

    /** Whether fullscreen turns the activity to landscape, and leaving it back to portrait. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** Kept for the copy; this stand-in opens fullscreen without an animation. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Kept for the copy; this stand-in plays on any network without a tip. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }
}
