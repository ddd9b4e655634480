package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoView (served by no registry), written from the project's
 * players: a player view's state machine and its controls. Playback goes through the manager of
 * getGSYVideoManager(); the view looks its controls up by the ids of its layout (getLayoutId()):
 * start, surface_container, progress, current, total, fullscreen, back, title, thumb, loading,
 * bottom_progressbar, layout_top, layout_bottom and lock_screen, each optional.
 */
public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener,
        View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL = 300;
    private static final int DISMISS_CONTROL_TIME = 2500;

    protected int mCurrentState = -1;
    protected Context mContext;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mLooping;
    protected float mSpeed = 1f;
    protected long mSeekOnStart = -1;
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIsTouchWiget = true;
    protected VideoAllCallBack mVideoAllCallBack;
    protected Surface mSurface;
    protected TextureView mTextureView;

    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;

    private int mBackUpPlayingBufferState = -1;
    private boolean mPauseBeforePrepared;
    private int mPausePosition;
    private boolean mTouchingProgressBar;
    private MotionEvent mDownEvent;
    private int mGesture;
    private int mDownPosition;
    private int mSeekTimePosition;
    private int mDownVolume;
    private float mDownBrightness;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                int position = getCurrentPositionWhenPlaying();
                int duration = getDuration();
                setProgressAndTime(duration > 0 ? (int) (position * 100L / duration) : 0, position, duration);
            }
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                changeUiToPlayingClear();
            }
        }
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract GSYVideoBaseManager getGSYVideoManager();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToPlayingClear();

    protected abstract void hideAllWidget();

    protected abstract void onClickUiToggle(MotionEvent e);

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition,
                                               String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void dismissVolumeDialog();

    protected abstract void showBrightnessDialog(float percent);

    protected abstract void dismissBrightnessDialog();

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mBackButton = findViewById(R.id.back);
        mTitleTextView = findViewById(R.id.title);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mLoadingProgressBar = findViewById(R.id.loading);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mLockScreen = findViewById(R.id.lock_screen);
        for (View v : new View[]{mStartButton, mFullscreenButton, mBackButton, mLockScreen}) {
            if (v != null) v.setOnClickListener(this);
        }
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener(this);
            // Framed, so that changeTextureViewShowType can centre it in a container of any kind.
            FrameLayout frame = new FrameLayout(context);
            // Always a TextureView here; the library can also render through a SurfaceView or a GL
            // surface, chosen through GSYVideoType.
            mTextureView = new TextureView(context);
            mTextureView.setSurfaceTextureListener(this);
            frame.addView(mTextureView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            mTextureViewContainer.addView(frame, 0, new ViewGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                         String title) {
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData == null ? new HashMap<>() : mapHeadData;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Prepares the source; the view that played before this one is told its turn is over. */
    public void startPlayLogic() {
        // Unlike the library, no audio focus is requested and mVideoAllCallBack's onStartPrepared
        // is not called on this path.
        GSYVideoBaseManager manager = getGSYVideoManager();
        GSYMediaPlayerListener previous = manager.listener();
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        manager.setListener(this);
        mBackUpPlayingBufferState = -1;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.setDisplay(mSurface);
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        cancelDismissControlViewTimer();
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                setProgressAndTime(0, 0, 0);
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                setProgressAndTime(100, getDuration(), getDuration());
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
        }
    }

    /** Shows the controls of the current state again, as setStateAndUi does, without touching playback. */
    protected void showStateUi() {
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
            default: return;
        }
        startDismissControlViewTimer();
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState <= CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        getGSYVideoManager().start();
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            onVideoPause();
        }
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mProgressBar != null) mProgressBar.setSecondaryProgress(percent);
        if (mBottomProgressBar != null) mBottomProgressBar.setSecondaryProgress(percent);
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            mBackUpPlayingBufferState = mCurrentState;
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mBackUpPlayingBufferState != -1) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) setStateAndUi(mBackUpPlayingBufferState);
            mBackUpPlayingBufferState = -1;
        }
    }

    @Override
    public void onVideoSizeChanged() {
        changeTextureViewShowType();
    }

    /** Pauses for the host (its activity pausing); before the source is prepared, once it is. */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if ((mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) && isCurrentMediaListener()) {
            mPausePosition = getCurrentPositionWhenPlaying();
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Resumes what onVideoPause paused; with seek, at the position it paused at. */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            if (seek && mPausePosition > 0) getGSYVideoManager().seekTo(mPausePosition);
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Releases the player if it plays this view's source, and resets the view. */
    public void release() {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().setLastListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener()) getGSYVideoManager().seekTo(position);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) getGSYVideoManager().setSpeed(speed);
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int getCurrentPositionWhenPlaying() {
        return isInPlayingState() ? (int) getGSYVideoManager().getCurrentPosition() : 0;
    }

    public int getDuration() {
        return (int) getGSYVideoManager().getDuration();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState > CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE
                && mCurrentState != CURRENT_STATE_ERROR;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ViewGroup getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    /** The cover the layout puts in its thumb container, if any. */
    public View getThumbImageView() {
        return mThumbImageViewLayout != null && mThumbImageViewLayout.getChildCount() > 0
                ? mThumbImageViewLayout.getChildAt(0) : null;
    }

    public String getNetSpeedText() {
        return getGSYVideoManager().getNetSpeedText();
    }

    protected Context getActivityContext() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }

    /** The frame on show; a black one while no frame has been drawn. */
    public void taskShotPic(GSYVideoShotListener listener) {
        Bitmap bitmap = mTextureView != null && mTextureView.isAvailable() ? mTextureView.getBitmap() : null;
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.RGB_565);
        }
        listener.getBitmap(bitmap);
    }

    /** Sizes the picture in its container by GSYVideoType's show type and the video's size. */
    protected void changeTextureViewShowType() {
        if (mTextureView == null) {
            return;
        }
        int type = GSYVideoType.getShowType();
        int videoWidth = getGSYVideoManager().getCurrentVideoWidth();
        int videoHeight = getGSYVideoManager().getCurrentVideoHeight();
        int width = mTextureViewContainer.getWidth();
        int height = mTextureViewContainer.getHeight();
        float ratio = type == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9 : type == GSYVideoType.SCREEN_TYPE_4_3 ? 4f / 3
                : videoHeight > 0 ? (float) videoWidth / videoHeight : 0;
        int w = LayoutParams.MATCH_PARENT;
        int h = LayoutParams.MATCH_PARENT;
        if (type != GSYVideoType.SCREEN_MATCH_FULL && ratio > 0 && width > 0 && height > 0) {
            if (ratio > (float) width / height != (type == GSYVideoType.SCREEN_TYPE_FULL)) {
                w = width;
                h = (int) (width / ratio);
            } else {
                w = (int) (height * ratio);
                h = height;
            }
        }
        mTextureView.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
    }

    public void onSurfaceAvailable(Surface surface) {
        mSurface = surface;
        setDisplay(surface);
    }

    public boolean onSurfaceDestroyed(Surface surface) {
        setDisplay(null);
        if (surface != null) surface.release();
        return true;
    }

    protected void setDisplay(Surface surface) {
        if (isCurrentMediaListener()) getGSYVideoManager().setDisplay(surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        onSurfaceAvailable(new Surface(surfaceTexture));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Surface surface = mSurface;
        mSurface = null;
        return onSurfaceDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    private void setProgressAndTime(int progress, int position, int duration) {
        if (mProgressBar != null && !mTouchingProgressBar) mProgressBar.setProgress(progress);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
        if (mCurrentTimeTextView != null && !mTouchingProgressBar) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        }
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        postDelayed(mProgressTask, PROGRESS_INTERVAL);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(mDismissControlTask, DISMISS_CONTROL_TIME);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            clickStartIcon();
        } else if (id == R.id.lock_screen) {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setImageResource(mLockCurScreen ? R.drawable.video_lock_gsy : R.drawable.video_unlock_gsy);
            if (mLockCurScreen) {
                hideAllWidget();
                setViewShowState(mLockScreen, VISIBLE);
            } else {
                showStateUi();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelDismissControlViewTimer();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
        }
    }

    /** Progress is in percent of the duration. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mHadPlay && isCurrentMediaListener()) {
            getGSYVideoManager().seekTo((long) seekBar.getProgress() * getDuration() / 100);
        }
        startDismissControlViewTimer();
    }

    /**
     * On the surface container: a tap toggles the controls (onClickUiToggle gets the down event);
     * dragging sideways seeks, up or down on the right half sets the volume and on the left half
     * the window's brightness, while gestures are on for the current size and the screen is not
     * locked.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != mTextureViewContainer) {
            return false;
        }
        float deltaX = mDownEvent == null ? 0 : event.getX() - mDownEvent.getX();
        float deltaY = mDownEvent == null ? 0 : event.getY() - mDownEvent.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mDownEvent != null) mDownEvent.recycle();
                mDownEvent = MotionEvent.obtain(event);
                mGesture = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mGesture == 0 && Math.max(Math.abs(deltaX), Math.abs(deltaY)) > 80 && getWidth() > 0
                        && (mIfCurrentIsFullscreen || mIsTouchWiget) && !(mLockCurScreen && mIfCurrentIsFullscreen)) {
                    startGesture(Math.abs(deltaX) >= Math.abs(deltaY));
                }
                moveGesture(deltaX, deltaY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dismissProgressDialog();
                dismissVolumeDialog();
                dismissBrightnessDialog();
                if (mGesture == 1) {
                    seekTo(mSeekTimePosition);
                    startProgressTimer();
                } else if (mGesture == 0 && mDownEvent != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Every tap toggles at once here; the library waits to confirm a single tap
                    // and takes a double tap as play or pause.
                    onClickUiToggle(mDownEvent);
                }
                mGesture = 0;
                break;
        }
        return true;
    }

    private void startGesture(boolean horizontal) {
        if (horizontal) {
            if (!isInPlayingState() || mCurrentState == CURRENT_STATE_PREPAREING) return;
            cancelProgressTimer();
            mDownPosition = getCurrentPositionWhenPlaying();
            mGesture = 1;
        } else if (mDownEvent.getX() >= getWidth() / 2f) {
            mDownVolume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
            mGesture = 2;
        } else {
            Activity activity = CommonUtil.scanForActivity(getContext());
            if (activity == null) return;
            float brightness = activity.getWindow().getAttributes().screenBrightness;
            mDownBrightness = brightness < 0 ? 0.5f : brightness;
            mGesture = 3;
        }
    }

    private void moveGesture(float deltaX, float deltaY) {
        int height = Math.max(getHeight(), 1);
        if (mGesture == 1) {
            int duration = getDuration();
            mSeekTimePosition = Math.max(0, Math.min(duration, (int) (mDownPosition + deltaX * duration / getWidth())));
            showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(duration), duration);
        } else if (mGesture == 2) {
            int max = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, mDownVolume + (int) (-deltaY * max * 3 / height)));
            getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumeDialog(-deltaY, (int) (mDownVolume * 100f / Math.max(max, 1) - deltaY * 300 / height));
        } else if (mGesture == 3) {
            Activity activity = CommonUtil.scanForActivity(getContext());
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = Math.max(0.01f, Math.min(1f, mDownBrightness - deltaY / height));
            activity.getWindow().setAttributes(lp);
            showBrightnessDialog(lp.screenBrightness);
        }
    }

    private AudioManager getAudioManager() {
        return (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
