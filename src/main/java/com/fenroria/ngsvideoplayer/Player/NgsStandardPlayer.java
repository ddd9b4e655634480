/*
 * Extends the GSY standard video player with source switching, seek buttons, buffer tuning and a
 * network-speed readout. A list of SwitchVideoModel entries is played by index; picking another
 * entry from the resolution dialog starts a second, temporary manager on the new URL. That manager
 * seeks to the current position and then takes over the global manager slot and the surface, so
 * playback continues without a full restart. Switch state, such as the index, list, listener and
 * seek interval, is copied into the fullscreen player when it opens, and part of it is copied back
 * when fullscreen closes. Completion and release tear down any switch that is still pending.
 */
package com.fenroria.ngsvideoplayer.Player;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.fenroria.ngsvideoplayer.CustomView.VideoLoadingView;
import com.fenroria.ngsvideoplayer.Dialog.ResolutionSwitchDialog;
import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel;
import com.fenroria.ngsvideoplayer.R;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NgsStandardPlayer extends StandardGSYVideoPlayer {

    /**
     * True from the start of a switch until resolveChangedResult runs; while set, clicks on the
     * resolution icon are ignored.
     */
    private boolean isChanging;
    private int mType = 0;
    private Dialog mLoadingDialog;
    /**
     * Index into mUrlList of the source that is playing or being switched to; setUp starts from
     * this index, which is 0 by default.
     */
    private int mSourcePosition = 0;
    /**
     * Index to restore if the temporary player reports an error during a switch.
     */
    private int mPreSourcePosition = 0;
    /**
     * Passed unchanged to ResolutionSwitchDialog as the colour for the selected entry.
     */
    private int mSelectTextColor = R.color.colorPrimary;
    /**
     * Period in milliseconds for the network-speed timer while the loading view is visible.
     */
    private long mNetSpeedRefreshInterval = 500;
    private ImageView iv_resolution_nvp;
    private ImageView ivForward;
    private ImageView ivBackward;
    /**
     * Non-null only while a switch is in progress; resolveChangeUrl writes the URL fields only in
     * that window.
     */
    private GSYVideoManager mTmpManager;
    private String mTypeText = "";
    private List<SwitchVideoModel> mUrlList = null;
    private boolean mForwardEnable = false;
    /**
     * Seek step in seconds; seek multiplies it by 1000 to get milliseconds.
     */
    private int mSeekInteval = 10;

    private final int SEEK_BACKWARD = 0;

    private final int SEEK_FORWARD = 1;

    @SuppressWarnings("unused")
    public NgsStandardPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @SuppressWarnings("unused")
    public NgsStandardPlayer(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public NgsStandardPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only enables showing the seek buttons in changeUiToPlayingShow; onTouch handles them whether
     * or not this is set.
     */
    @SuppressWarnings("unused")
    public void setEnableForWard(boolean isForWard){
        mForwardEnable = isForWard;
    }

    /**
     * 切换分辨率回调
     */
    public interface ResolutionChangeListener {

        void onResolutionChange(SwitchVideoModel switchVideoModel);
    }

    /**
     * Holds a single listener; addResolutionChangeListener replaces it rather than adding to it.
     */
    private ResolutionChangeListener mResolutionChangeListener = null;

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    public void back2NormalScreen(){
        backToNormal();
    }

    public void playAndPause() {
        clickStartIcon();
    }

    /**
     * Resets the UI, which also hides the seek buttons, before the base class releases playback.
     */
    @Override
    public void release() {
        changeUiToNormal();
        super.release();
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Detach the player's output before the surface is destroyed, then release it.
        setDisplay(null);
        // The method returns true after releasing the surface here.
        surface.release();
        return true;
    }

    @Override
    @SuppressWarnings("unused")
    public void onCompletion() {
        super.onCompletion();
        // Completion also drops any unfinished switch player and closes its loading dialog.
        releaseTmpManager();
    }

    @Override
    @SuppressWarnings("unused")
    public void onAutoCompletion() {
        super.onAutoCompletion();
        releaseTmpManager();
    }

    /**
     * Arguments are in milliseconds and go straight to ExoPlayer's DefaultLoadControl: min buffer,
     * max buffer, buffer before playback, buffer after a rebuffer, then back buffer. Back-buffer
     * retention from keyframes is turned off.
     */
    @SuppressWarnings("unused")
    public void setBuffer(int minBuffer, int maxBuffer, int playBuffer, int rebuffer, int backBuffer) {
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setBufferDurationsMs(minBuffer, maxBuffer, playBuffer, rebuffer);
        builder.setBackBuffer(backBuffer, false);
        setBufferToManager(builder.build());
    }

    /**
     * Default profile: buffers of 10000 ms min and max, playback starts after 1000 ms buffered,
     * and also resumes after 1000 ms once a rebuffer ends. 300000 ms (five minutes) of
     * already-played media is kept for seeking back.
     */
    @SuppressWarnings("unused")
    public void setBuffer() {
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setBufferDurationsMs(10000, 10000, 1000, 1000);
        builder.setBackBuffer(300000, false);
        setBufferToManager(builder.build());
    }

    /**
     * Values of 500 ms or less are ignored and the previous interval stays; for example, 300
     * leaves 500 in place, while 800 is stored.
     */
    @SuppressWarnings("unused")
    public void setNetSpeedRefreshInterval(long interval){
        if(interval > 500){
            mNetSpeedRefreshInterval = interval;
            return;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // A press on either seek button acts on ACTION_DOWN and hides that button. Returning true
        // consumes the gesture, so the base touch handling never sees it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.ivBackward) {
                seek(SEEK_BACKWARD);
                v.setVisibility(View.INVISIBLE);
                return true;
            } else if (v.getId() == R.id.ivForward) {
                seek(SEEK_FORWARD);
                v.setVisibility(View.INVISIBLE);
                return true;
            }
        }
        return super.onTouch(v, event);
    }

    /**
     * The load control is not applied at once: it is attached through the global manager's
     * init-success callback. It therefore affects players initialised after this call, and only
     * when the backend is IjkExo2MediaPlayer.
     */
    private void setBufferToManager(DefaultLoadControl loadControl) {
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer player, GSYModel model) {
                if (player instanceof IjkExo2MediaPlayer) {
                    IjkExo2MediaPlayer exoPlayer = (IjkExo2MediaPlayer) player;
                    exoPlayer.setTrackSelector(new DefaultTrackSelector());
                    exoPlayer.setLoadControl(loadControl);
                }
            }
        });
    }

    /**
     * Runs from init, after the base class inflates getLayoutId, so the ids below resolve only in
     * that layout. Seek touch listeners are attached only when both buttons exist.
     */
    private void initView() {
        ivBackward = findViewById(R.id.ivBackward);
        ivForward = findViewById(R.id.ivForward);
        iv_resolution_nvp = findViewById(R.id.iv_resolution_nvp);
        if (ivBackward != null && ivForward != null) {
            ivBackward.setOnTouchListener(this);
            ivForward.setOnTouchListener(this);
        }

        if (iv_resolution_nvp != null) {
            iv_resolution_nvp.setOnClickListener(this::onResolutionIconClick);
        }
    }

    /**
     * Stores the list and plays the entry at mSourcePosition, which is 0 unless changed. An empty
     * list makes List.get throw before anything plays.
     */
    @SuppressWarnings("unused")
    public boolean setUp(List<SwitchVideoModel> urlList, boolean cacheWithPlay, String title) {

        this.mUrlList = urlList;
        this.mTypeText = urlList.get(mSourcePosition).getName();
        //               cacheWithPlay 是否边播边缓存
        return setUp(urlList.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }

    @SuppressWarnings("unused")
    public void setSeekInteval(int seconds){
        mSeekInteval = seconds;
    }

    @SuppressWarnings("unused")
    public void setResolutionSelectTextColor(int color){
        mSelectTextColor = color;
    }

    /**
     * Keeps only the last listener passed in; it is called from resolveStartChange with the chosen
     * model once preparation of the new source has begun.
     */
    @SuppressWarnings("unused")
    /*
     添加切换分辨率回调
     */
    public void addResolutionChangeListener(ResolutionChangeListener resolutionChangeListener) {
        mResolutionChangeListener = resolutionChangeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_pick_resolution;
    }

    /**
     * Runs when fullscreen closes. The fullscreen player may have switched source, so its index,
     * labels and refresh interval are copied back. The resolution icon is hidden in the
     * normal-size view.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            NgsStandardPlayer fullPlayer = (NgsStandardPlayer) gsyVideoPlayer;
            mSourcePosition = fullPlayer.mSourcePosition;
            mType = fullPlayer.mType;
            mTypeText = fullPlayer.mTypeText;
            mNetSpeedRefreshInterval = fullPlayer.mNetSpeedRefreshInterval;
            if (iv_resolution_nvp != null) {
                iv_resolution_nvp.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
    }

    /**
     * Every visibility change of the loading view goes through here, so the net-speed timer
     * follows that view: it starts when the view is shown and stops when it is hidden.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);
        if (view instanceof VideoLoadingView) {
            startNetSpeedListening((VideoLoadingView) view);
        }
    }

    private Timer timer = null;

    /**
     * 开始监听网速
     * <p>
     * param view VideoLoadingView
     */
    private void startNetSpeedListening(final VideoLoadingView view) {
        // When visible, a repeating task starts at once and then runs every
        // mNetSpeedRefreshInterval ms on the Timer's own thread. When hidden, the timer is
        // cancelled and dropped, so the next show creates a new one.
        if (view.getVisibility() == View.VISIBLE) {
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    String text = getNetSpeedText();
                    view.setNetSpeedText(text);
                }
            }, 0, mNetSpeedRefreshInterval);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(ivBackward, View.INVISIBLE);
        setViewShowState(ivForward, View.INVISIBLE);
    }

    /**
     * Replaces the base implementation without calling it. The seek buttons appear only when
     * enabled and the state is actually playing, not paused.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button appears only in fullscreen, and only when full-screen locking is
        // requested.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(mStartButton, VISIBLE);
        if (mForwardEnable) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setViewShowState(ivBackward, VISIBLE);
                setViewShowState(ivForward, VISIBLE);
            }
        }
        updateStartImage();
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if (ivBackward != null && ivForward != null) {
            setViewShowState(ivBackward, INVISIBLE);
            setViewShowState(ivForward, INVISIBLE);
        }
    }

    /**
     * The base class builds the fullscreen instance; every switch-related field is then copied
     * into it so the dialog, seek step and listener keep working there. The resolution icon is
     * shown only when a non-empty list exists, and its image comes from the current entry's
     * resource id.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        NgsStandardPlayer fullPlayer = (NgsStandardPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        fullPlayer.mSourcePosition = this.mSourcePosition;
        fullPlayer.mListItemRect = this.mListItemRect;
        fullPlayer.mListItemSize = this.mListItemSize;
        fullPlayer.mType = this.mType;
        fullPlayer.mUrlList = this.mUrlList;
        fullPlayer.mTypeText = this.mTypeText;
        fullPlayer.mSeekInteval = this.mSeekInteval;
        fullPlayer.mNetSpeedRefreshInterval = this.mNetSpeedRefreshInterval;
        fullPlayer.mResolutionChangeListener = this.mResolutionChangeListener;
        fullPlayer.mSelectTextColor = this.mSelectTextColor;
        fullPlayer.mForwardEnable = this.mForwardEnable;
        if (fullPlayer.iv_resolution_nvp != null) {
            if (mUrlList != null && mUrlList.size() > 0) {
                fullPlayer.iv_resolution_nvp.setVisibility(View.VISIBLE);
                fullPlayer.iv_resolution_nvp.setImageResource(fullPlayer.mUrlList.get(mSourcePosition).getResId());
            }
        }
        return fullPlayer;
    }

    /**
     * Switching is offered only after playback has started at least once and no other switch is
     * pending.
     */
    private void onResolutionIconClick(View v) {
        if (mHadPlay && !isChanging)
            showSwitchDialog();
    }

    /*
     * 选择切换的分辨率
     */
    private void onResolutionSelected(int position) {
        resolveStartChange(position);
    }

    /**
     * Finishes a switch, on success or failure. It must run while mTmpManager is still set,
     * because resolveChangeUrl writes the URL only then. The URL is rebuilt from mSourcePosition,
     * which onError has already set back to the previous index.
     */
    private void resolveChangedResult() {
        isChanging = false;
        String name = mUrlList.get(mSourcePosition).getName();
        String url = mUrlList.get(mSourcePosition).getUrl();
        mTypeText = name;
        resolveChangeUrl(mCache, mCachePath, url);
        mTmpManager = null;
        hideLoading();
        mCurrentState = CURRENT_STATE_PLAYING;
    }

    private void resolveChangeUrl(boolean cache, File cachePath, String url) {
        if (mTmpManager != null) {
            this.mCache = cache;
            this.mCachePath = cachePath;
            this.mOriginUrl = url;
            this.mUrl = url;
        }
    }

    /**
     * Listens to the temporary manager only. The sequence is prepared, then start and seek to the
     * current position, then seek complete, at which point the managers are swapped.
     */
    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            if (mTmpManager != null) {
                mTmpManager.start();
                // Aligns the new source with the old one; for example, if the old stream is at
                // 42000 ms, the new one jumps to 42000 ms before taking over.
                mTmpManager.seekTo(getCurrentPositionWhenPlaying());
            }
        }

        @Override
        public void onAutoCompletion() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        // The order matters: the temporary manager becomes the global one and inherits the view's
        // listeners. The surface moves from the old player to the new one. The old media player is
        // released only after the switch state has been reset.
        @Override
        public void onSeekComplete() {
            if (mTmpManager != null) {
                GSYVideoBaseManager mainManager = GSYVideoManager.instance();
                GSYVideoManager.changeManager(mTmpManager);
                mTmpManager.setLastListener(mainManager.lastListener());
                mTmpManager.setListener(mainManager.listener());
                mainManager.setDisplay(null);
                mTmpManager.setDisplay(mSurface);
                changeUiToPlayingClear();
                resolveChangedResult();
                mainManager.releaseMediaPlayer();
            }
        }

        // Restores the previous index and drops the temporary player. UI cleanup and the toast are
        // posted to the view's thread, because this callback may come from the player side.
        @Override
        public void onError(int what, int extra) {
            mSourcePosition = mPreSourcePosition;
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    resolveChangedResult();
                    Toast.makeText(mContext, "change Fail", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) {
        }

        @Override
        public void onBackFullscreen() {
        }

        @Override
        public void onVideoSizeChanged() {
        }

        public void onVideoResume(boolean seek) {
        }

        public void onVideoResume() {
        }

        public void onVideoPause() {
        }
    };

    /**
     * Acts only when a different index is chosen and the player is playing or paused. A switch to
     * the current index, or a switch while in any other state, does nothing. The main player keeps
     * playing while the temporary manager prepares the new URL with the same headers, looping,
     * speed and cache settings.
     */
    @SuppressWarnings("unused")
    public void resolveStartChange(int index) {

        String name = mUrlList.get(index).getName();
        if (mSourcePosition != index) {
            if ((mCurrentState == CURRENT_STATE_PLAYING ||
                    mCurrentState == CURRENT_STATE_PAUSE)) {
                // Non-cancelable loading dialog that blocks interaction until resolveChangedResult
                // or releaseTmpManager dismisses it.
                showLoading();
                String url = mUrlList.get(index).getUrl();
                cancelProgressTimer();
                hideAllWidget();
                if (mTitle != null && mTitleTextView != null) {
                    mTitleTextView.setText(mTitle);
                }
                isChanging = true;
                mTypeText = name;
                // 切换失败时恢复到此位置
                mPreSourcePosition = mSourcePosition;
                mSourcePosition = index;
                //改变地址
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                // The temporary manager is given the application context rather than the activity.
                mTmpManager.initContext(getContext().getApplicationContext());

                //设置url
                resolveChangeUrl(mCache, mCachePath, url);
                //播放准备
                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);

                //UI调整
                changeUiToPlayingBufferingShow();
                //回调
                if (mResolutionChangeListener != null) {
                    // Called as soon as preparation begins, before it is known whether the switch
                    // will succeed.
                    mResolutionChangeListener.onResolutionChange(mUrlList.get(index));
                }
                //图标更新
                if (iv_resolution_nvp != null) {
                    if (mUrlList != null && mUrlList.size() > 0) {
                        iv_resolution_nvp.setImageResource(mUrlList.get(mSourcePosition).getResId());
                    }
                }
            }
        }
    }

    /**
     * Works only while playing; the offset is given in milliseconds. For example, at 25000 ms with
     * a 10-second step, backward goes to 15000 and forward goes to 35000.
     */
    private void seek(int type) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            int seekPos = getCurrentPositionWhenPlaying();
            switch (type) {
                case SEEK_BACKWARD:
                    seekPos -= mSeekInteval * 1000;
                    break;
                case SEEK_FORWARD:
                    seekPos += mSeekInteval * 1000;
                    break;
            }
            seekTo(seekPos);
        }
    }

    private void showSwitchDialog() {
        // The player's context must be an AppCompatActivity; the cast throws otherwise. The dialog
        // reports the chosen index back through onResolutionSelected.
        FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        ResolutionSwitchDialog resolutionSwitchDialog = new ResolutionSwitchDialog(mUrlList, index -> onResolutionSelected(index), mSourcePosition, mSelectTextColor);
        resolutionSwitchDialog.show(fragmentManager, resolutionSwitchDialog.getSelfTag());
    }

    /**
     * Any existing dialog is dismissed first, so only one loading dialog is shown at a time.
     */
    private void showLoading() {
        hideLoading();
        mLoadingDialog = new Dialog(mContext, R.style.transparent_dialog);
        mLoadingDialog.setContentView(R.layout.dialog_loading_empty);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Does nothing when no switch is pending. Otherwise it discards the new source without
     * swapping managers, so the player that was already playing is kept.
     */
    private void releaseTmpManager() {
        if (mTmpManager != null) {
            mTmpManager.releaseMediaPlayer();
            mTmpManager = null;
            isChanging = false;
            hideLoading();
        }
    }
}
