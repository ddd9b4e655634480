/*
 * Extends the GSY standard player with several extras: switching between several sources,
 * skip-back and skip-forward buttons, highlight time markers on the seek bar, screenshots, a
 * preview overlay, and a loading view that shows net speed. A source switch runs in three stages.
 * resolveStartChange prepares a temporary GSYVideoManager on the new url. gsyMediaPlayerListener
 * then starts it and seeks it to the current position. On seek completion it is swapped in as the
 * global manager, and on error the old source is restored. startWindowFullscreen copies state into
 * the fullscreen instance and resolveNormalVideoShow copies it back, with both sharing one
 * HighLightUtil. Buffer settings take effect through a player-init listener on the global manager.
 */
package com.fenroria.ngsvideoplayer.Player.InHand;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.fenroria.ngsvideoplayer.CustomView.VideoLoadingView;
import com.fenroria.ngsvideoplayer.Dialog.ChooseTimeDialog;
import com.fenroria.ngsvideoplayer.Dialog.ResolutionSwitchDialog;
import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel;
import com.fenroria.ngsvideoplayer.Player.JJKK.HighLight.HighLightImp;
import com.fenroria.ngsvideoplayer.Player.JJKK.HighLight.HighLightUtil;
import com.fenroria.ngsvideoplayer.R;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NgsInHandPlayer extends StandardGSYVideoPlayer {


    private int mType = 0;
    /**
     * Index into mUrlList of the source being played; it also selects the entry that setUp loads.
     */
    private int mSourcePosition = 0;
    /**
     * Source index saved when a switch starts, so onError can roll mSourcePosition back to it.
     */
    private int mPreSourcePosition = 0;
    private int mSelectTextColor = R.color.colorPrimary;
    /**
     * Skip distance in seconds; seek multiplies it by 1000 to get milliseconds.
     */
    private int mSeekInteval = 10;
    private final int SEEK_BACKWARD = 0;
    private final int SEEK_FORWARD = 1;
    /**
     * Period in milliseconds of the net speed refresh task; the setter accepts only values above
     * 500.
     */
    private long mNetSpeedRefreshInterval = 500; //网速刷新间隔
    private ImageView ivBackward, ivForward;
    /**
     * Display name of the current source, updated on every switch and on every switch result.
     */
    private String mTypeText = "";
    private List<SwitchVideoModel> mUrlList = null;
    private ImageView iv_resolution_nvp;
    /**
     * Created lazily when the loading view becomes visible, and cancelled and nulled when it is
     * hidden.
     */
    private Timer timer = null;
    private Dialog mLoadingDialog;
    /**
     * Manager preparing the new source during a switch; it is non-null only between
     * resolveStartChange and resolveChangedResult.
     */
    private GSYVideoManager mTmpManager;
    /**
     * True while a switch is in flight, which keeps the switch dialog from opening a second time.
     */
    private boolean isChanging = false;
    private boolean mForwardEnable = false;
    private HighLightUtil highLightUtil;
    private HighLightSeekBar highLightProgressbar;
    private ImageView ivAddTime, ivChooseTime;
    private TextView tvMessageToast;
    private ImageView ivScreenShot;
    private boolean mAddTimeEnable = false;
    private boolean mChoiceTimeEnable = false;
    private boolean mIsVip = false;
    private ResolutionOnClickListener mResolutionOnClickListener = null;
    private ResolutionChangeListener mResolutionChangeListener = null;
    private ScreenShotListener mScreenShotListener = null;
    private HighLightUtil.SeekBarCallBack mSeekBarCallBack = null;
    private PreviewVipVideoListener mPreviewVipVideoListener = null;
    private ImageView ivPreviewVipVideo;
    private boolean mShowPreviewVipVideo = false;
    private ImageView ivPreviewVipVideoPop;
    private ConstraintLayout layoutPreviewVipVideoPop;

    /**
     * Non-VIP users only trigger the callback, so the host decides what happens. VIP users get the
     * dialog, but only once playback has started and no switch is pending.
     */
    private void onResolutionClick(View v) {
        if (!mIsVip) {
            // callback -> vip or not
            if (mResolutionOnClickListener != null)
                mResolutionOnClickListener.onClick();
        } else {
            if (mHadPlay && !isChanging)
                showSwitchDialog();
        }

    }

    /**
     * Shows the message, then fades it with the alpha_tv_message_toast animation, which starts
     * after a 1000 ms offset.
     */
    private void showTvMessageToast(String message) {
        SpannableString spannableString = new SpannableString(message);
        // Only for this exact message, the characters at indices 13 through 19 are colored white
        // (the span end is exclusive).
        if (message.equals("哎呀！热点满了.. 请哥哥调整后再标记～"))
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 13, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessageToast.setText(spannableString);
        tvMessageToast.setVisibility(View.VISIBLE);
        // 透明度动画
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_tv_message_toast);
        animation.setStartOffset(1000);
        tvMessageToast.setAnimation(animation);
        animation.start();
    }

    /**
     * The dialog receives the user's and the recommended time lists plus the highlight callback,
     * and the callback is then told that the dialog was opened.
     */
    private void onChooseTimeClick(View v) {
        new ChooseTimeDialog(getContext()
                , highLightUtil.selfTimeList
                , highLightUtil.recommendTimeList,
                highLightUtil.mHighLightCallBack).show();
        if (highLightUtil.mHighLightCallBack != null) {
            highLightUtil.mHighLightCallBack.onChooseTimeClick();
        }

    }

    private void onAddTimeClick(View v) {
        // The position is converted from ms to whole seconds by integer division: 12345 ms gives
        // 12.
        int currentSecond = getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000;
        // Below the limit the second is stored and success is reported. Otherwise the callback
        // gets the limit value and the full-limit message is shown.
        if (!highLightUtil.isOverLimit()) {
            highLightUtil.addMyTime(currentSecond);
            // callback add time success
            if (highLightUtil.mHighLightCallBack != null) {
                highLightUtil.mHighLightCallBack.onAddTimeSuccess(currentSecond);
            }
            showTvMessageToast("热点标记成功!");
        } else {
            // callback add time fail
            if (highLightUtil.mHighLightCallBack != null) {
                highLightUtil.mHighLightCallBack.onAddTimeFail(highLightUtil.mLimit);
            }
            showTvMessageToast("哎呀！热点满了.. 请哥哥调整后再标记～");
        }
    }

    private void onScreenShotClick(View v) {
        // The toast appears before the capture. The bitmap arrives later through the shot listener
        // and is passed on only when a screenshot listener is set.
        Toast.makeText(v.getContext(), "截图成功", Toast.LENGTH_SHORT).show();
        taskShotPic(new GSYVideoShotListener() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                //先截屏，然后操作bitmap对象
                if (mScreenShotListener != null) {
                    mScreenShotListener.getBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Null-checked, so it can be called repeatedly; showLoading calls it first to drop any earlier
     * dialog.
     */
    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void onPreviewIconClick(View view) {
        if (mPreviewVipVideoListener != null) {
            mPreviewVipVideoListener.clickIconGotoBuy();
        }
    }

    public interface ScreenShotListener {
        void getBitmap(Bitmap bitmap);
    }

    /**
     * Callbacks for the preview overlay: the small icon, the buy button in the completion pop-up,
     * and a tap elsewhere on that pop-up.
     */
    public interface PreviewVipVideoListener {
        void clickIconGotoBuy();
        void clickPopGotoBuy();
        void clickCompleteOutSide();
    }

    public interface ResolutionOnClickListener {
        void onClick();
    }

    public interface ResolutionChangeListener {
        void onResolutionChange(SwitchVideoModel model);
    }

    public NgsInHandPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NgsInHandPlayer(Context context) {
        super(context);
    }

    public NgsInHandPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the entry at mSourcePosition, wraps auth as an Authorization request header, and
     * delegates to the base setUp with no cache path.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title,String auth) {
        mUrlList = url;
        mTypeText = mUrlList.get(mSourcePosition).getName();
        Map<String, String> authorization = new HashMap<>();
        authorization.put("Authorization", auth);
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, null, authorization, title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_inhand;
    }

    public void setChoiceTimeEnable(Boolean choiceTimeEnable) {
        mChoiceTimeEnable = choiceTimeEnable;
    }

    public void setIsVip(Boolean isVip) {
        mIsVip = isVip;
    }

    public void setAddTimeEnable(Boolean addTimeEnable) {
        mAddTimeEnable = addTimeEnable;
    }

    public void setEnableForWard(boolean isEnable) {
        mForwardEnable = isEnable;
    }

    public void setSeekInteval(int seekInteval) {
        mSeekInteval = seekInteval;
    }

    /**
     * Values of 500 or less are ignored and the previous interval is kept.
     */
    public void setNetSpeedRefreshInterval(long speedInterval) {
        if (speedInterval > 500) {
            mNetSpeedRefreshInterval = speedInterval;
        }
    }

    @Override
    protected void init(Context context) {
        // initView looks views up in the inflated layout, so it runs after super.init.
        // initHighLightUtil then wires the marker callback to the seek bar found there.
        super.init(context);
        initView();
        initHighLightUtil();
    }

    /**
     * Exposes the marker helper only through the HighLightImp interface.
     */
    public HighLightImp getHighLightUtil() {
        return highLightUtil;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Guarded because these views can still be unassigned when the base class hides widgets.
        if (ivBackward != null && ivForward != null) {
            setViewShowState(ivBackward, INVISIBLE);
            setViewShowState(ivForward, INVISIBLE);
        }
        if (ivScreenShot != null) {
            setViewShowState(ivScreenShot, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(ivScreenShot, INVISIBLE);
        setViewShowState(ivAddTime, INVISIBLE);
        setViewShowState(ivBackward, INVISIBLE);
        setViewShowState(ivForward, INVISIBLE);
    }

    /**
     * Replaces the base implementation instead of calling it. The screenshot button shows only in
     * fullscreen. The skip buttons need both the enable flag and the playing state. The preview
     * pop-up is always hidden while playing.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(ivScreenShot, mIfCurrentIsFullscreen ? VISIBLE : GONE);
        if (mAddTimeEnable) {
            //显示按钮
            setViewShowState(ivAddTime, VISIBLE);
        }
        if (mForwardEnable && mCurrentState == CURRENT_STATE_PLAYING) {
            setViewShowState(ivBackward, VISIBLE);
            setViewShowState(ivForward, VISIBLE);
        }
        setViewShowState(layoutPreviewVipVideoPop, GONE);
        updateStartImage();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // The preview pop-up appears on completion only when preview mode was turned on through
        // setPreviewVipVideoShow.
        if (mShowPreviewVipVideo) {
            setViewShowState(layoutPreviewVipVideoPop, VISIBLE);
        } else {
            setViewShowState(layoutPreviewVipVideoPop, GONE);
        }
    }

    /**
     * Without a listener a tap does nothing. With one, the pop-up is hidden and playback starts
     * again from the play logic.
     */
    private void onPreviewPopOutsideClick(View view) {
        if (mPreviewVipVideoListener != null) {
            mPreviewVipVideoListener.clickCompleteOutSide();
            layoutPreviewVipVideoPop.setVisibility(GONE);
            startPlayLogic();
        }
    }

    private void onPreviewPopBuyClick(View view) {
        if (mPreviewVipVideoListener != null) {
            mPreviewVipVideoListener.clickPopGotoBuy();
        }
    }

    /**
     * HighLightUtil pushes marker changes through this callback into the custom seek bar. One call
     * adds a single second; the other replaces both lists.
     */
    private void initHighLightUtil() {
        highLightUtil = new HighLightUtil();
        mSeekBarCallBack = new HighLightUtil.SeekBarCallBack() {
            @Override
            public void addTimeList(int time) {
                highLightProgressbar.addTimeList(time);
            }

            @Override
            public void setTimeList(ArrayList<Integer> myTimeList, ArrayList<Integer> officialTimeList) {
                highLightProgressbar.setTimeList(myTimeList, officialTimeList);
            }
        };
        highLightUtil.setSeekBarCallBack(mSeekBarCallBack);
    }

    private void initView() {
        ivBackward = findViewById(R.id.ivBackward);
        ivForward = findViewById(R.id.ivForward);
        iv_resolution_nvp = findViewById(R.id.iv_resolution_nvp);
        // The skip buttons are optional in the layout, so touch handling is attached only when
        // both exist. The other views are used without a null check.
        if (ivBackward != null && ivForward != null) {
            ivBackward.setOnTouchListener(this);
            ivForward.setOnTouchListener(this);
        }
        iv_resolution_nvp.setOnClickListener(v -> {
            onResolutionClick(v);
        });
        // init add time iv
        ivAddTime = findViewById(R.id.ivAddTime);
        ivAddTime.setOnClickListener(v -> {
            onAddTimeClick(v);
        });
        ivChooseTime = findViewById(R.id.ivChooseTime);
        ivChooseTime.setOnClickListener(v -> {
            onChooseTimeClick(v);
        });
        tvMessageToast = findViewById(R.id.tvMessageToast);
        ivScreenShot = findViewById(R.id.ivScreenShot);

        ivScreenShot.setOnClickListener(v -> {
            onScreenShotClick(v);
        });

        highLightProgressbar = findViewById(R.id.progress);

        ivPreviewVipVideo = findViewById(R.id.ivPreviewVipVideo);
        ivPreviewVipVideo.setOnClickListener(v -> {
            onPreviewIconClick(v);
        });

        layoutPreviewVipVideoPop = findViewById(R.id.layoutPreviewVipVideoPop);
        layoutPreviewVipVideoPop.setOnClickListener(view -> {
            onPreviewPopOutsideClick(view);
        });

        ivPreviewVipVideoPop = findViewById(R.id.ivPreviewVipVideoPop);
        ivPreviewVipVideoPop.setOnClickListener(view -> {
            onPreviewPopBuyClick(view);
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press on a skip button seeks at once and hides that button, and the event is consumed.
        // All other touches go to the base handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.ivBackward) {
                seek(SEEK_BACKWARD);
                v.setVisibility(INVISIBLE);
                return true;
            } else if (v.getId() == R.id.ivForward) {
                seek(SEEK_FORWARD);
                v.setVisibility(INVISIBLE);
                return true;
            }
        }
        return super.onTouch(v, event);
    }

    /**
     * Acts only in the playing state. Example: at 65000 ms with a 10 s interval, backward requests
     * 55000 and forward requests 75000.
     */
    private void seek(int direction) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            long seekTime = 0;
            switch (direction) {
                case SEEK_BACKWARD:
                    seekTime = getCurrentPositionWhenPlaying() - mSeekInteval * 1000;
                    break;
                case SEEK_FORWARD:
                    seekTime = getCurrentPositionWhenPlaying() + mSeekInteval * 1000;
                    break;
            }
            seekTo(seekTime);
        }
    }

    public void addResolutionChangeListener(ResolutionChangeListener listener) {
        this.mResolutionChangeListener = listener;
    }

    public void addScreenShotListener(ScreenShotListener listener) {
        this.mScreenShotListener = listener;
    }

    public void back2NormalScreen() {
        backToNormal();
    }

    //模拟按下播放或暂停键
    public void playAndPause() {
        clickStartIcon();
    }

    /**
     * Picking the current index does nothing, and a switch happens only while playing or paused.
     * The order matters: mTmpManager is assigned before resolveChangeUrl, because that method
     * updates mUrl only when a temporary manager exists, and prepare then reads mUrl.
     */
    public void resolveStartChange(int sourcePosition) {
        String name = mUrlList.get(sourcePosition).getName();
        if (mSourcePosition != sourcePosition) {
            //必须在播放情况下才能切换
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                showLoading();
                String url = mUrlList.get(sourcePosition).getUrl();
                cancelProgressTimer();
                hideAllWidget();
                if (mTitle != null && mTitleTextView != null)
                    mTitleTextView.setText(mTitle);
                isChanging = true;
                mTypeText = name;
                // The old index is kept first so that an error can restore it.
                mPreSourcePosition = mSourcePosition;
                mSourcePosition = sourcePosition;
                // The temporary manager reports to gsyMediaPlayerListener rather than to this
                // view, so its events drive the switch without touching the visible player's
                // state.
                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                mTmpManager.initContext(getContext().getApplicationContext());
                resolveChangeUrl(mCache, mCachePath, url);
                //开启播放
                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
                changeUiToPlayingBufferingShow();
                // The listener is told as soon as preparation begins, before the switch is known
                // to succeed.
                if (mResolutionChangeListener != null)
                    mResolutionChangeListener.onResolutionChange(mUrlList.get(sourcePosition));
                // update resolution iv
                if (iv_resolution_nvp != null) {
                    if (mUrlList != null && mUrlList.size() > 0)
                        iv_resolution_nvp.setImageResource(mUrlList.get(mSourcePosition).getResId());
                }
            }
        }
    }

    public void setResolutionClickListener(ResolutionOnClickListener onClickListener) {
        this.mResolutionOnClickListener = onClickListener;

    }

    public void setPreviewVipVideoListener(PreviewVipVideoListener listener) {
        this.mPreviewVipVideoListener = listener;
    }

    /**
     * Sets the flag that the completion UI and fullscreen copies read, and shows or hides the
     * preview icon to match.
     */
    public void setPreviewVipVideoShow(boolean isShow) {
        mShowPreviewVipVideo = isShow;
        if (mShowPreviewVipVideo) {
            ivPreviewVipVideo.setVisibility(VISIBLE);
        } else {
            ivPreviewVipVideo.setVisibility(GONE);
        }
    }

    private void onResolutionSelected(int index) {
        resolveStartChange(index);
    }

    /**
     * Releases the temporary player and drops the reference.
     */
    private void releaseTmpManager() {
        if (mTmpManager != null) {
            mTmpManager.releaseMediaPlayer();
            mTmpManager = null;
        }
    }

    /**
     * The swap must follow this order. The temporary manager becomes global, takes over the old
     * manager's listeners, and gets the surface after the old one lets it go. The old player is
     * released last, after the switch state has been reset.
     */
    private void onSeekCompleteForChangeResolution() {
        if (mTmpManager != null) {
            GSYVideoBaseManager manager = GSYVideoManager.instance();
            GSYVideoManager.changeManager(mTmpManager);
            mTmpManager.setLastListener(manager.lastListener());
            mTmpManager.setListener(manager.listener());
            manager.setDisplay(null);
            mTmpManager.setDisplay(mSurface);
            changeUiToPlayingClear();
            resolveChangedResult();
            manager.releaseMediaPlayer();
        }
    }

    /**
     * Ends a switch, whether it succeeded or failed: clears the switching flag, points the url at
     * the source that stays, drops the temporary manager reference, dismisses the loading dialog
     * and marks the state as playing.
     */
    private void resolveChangedResult() {
        //改变url渲染
        isChanging = false;
        // After a successful swap mSourcePosition is the new index. After onError it has been
        // reset to the previous one, so the same lines either keep the new url or restore the old
        // one.
        String name = mUrlList.get(mSourcePosition).getName();
        String url = mUrlList.get(mSourcePosition).getUrl();
        mTypeText = name;
        // Runs before mTmpManager is nulled, since resolveChangeUrl does nothing without a
        // temporary manager.
        resolveChangeUrl(mCache, mCachePath, url);
        mTmpManager = null;
        hideLoading();
        mCurrentState = CURRENT_STATE_PLAYING;
    }

    /**
     * Updates the cache settings and both url fields, but only while a switch holds a temporary
     * manager.
     */
    private void resolveChangeUrl(boolean cache, File cachePath, String url) {
        //改变url渲染
        if (mTmpManager != null) {
            mCache = cache;
            mCachePath = cachePath;
            mOriginUrl = url;
            mUrl = url;
        }
    }

    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            //建议放到start后面
            if (mTmpManager != null) {
                mTmpManager.start();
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

        @Override
        public void onSeekComplete() {
            // Completion of that seek is the signal that the new source is ready to replace the
            // old one.
            onSeekCompleteForChangeResolution();
        }

        @Override
        public void onError(int what, int extra) {
            // Rolling back the index first lets resolveChangedResult restore the old source's name
            // and url.
            mSourcePosition = mPreSourcePosition;
            //出现错误就不切换分辨率
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }

            // Posted to the view's message queue so that UI work and the toast run on the main
            // thread.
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

        public void onVideoResume() {

        }

        public void onVideoResume(boolean seek) {

        }

        public void onVideoPause() {

        }
    };

    /**
     * The dialog cannot be cancelled, so it stays up until resolveChangedResult dismisses it.
     */
    private void showLoading() {
        hideLoading();
        mLoadingDialog = new Dialog(mContext, R.style.transparent_dialog);
        mLoadingDialog.setContentView(R.layout.dialog_loading_empty);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    /**
     * 弹出切换分辨率的框
     */
    private void showSwitchDialog() {
        // The context must be an AppCompatActivity to reach the fragment manager. The chosen index
        // goes to resolveStartChange, and the current index and the selection color mark the
        // active entry.
        FragmentManager fm = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        ResolutionSwitchDialog resolutionSwitchDialog = new ResolutionSwitchDialog(mUrlList, position -> {
            onResolutionSelected(position);
        }, mSourcePosition, mSelectTextColor);
        resolutionSwitchDialog.show(fm, resolutionSwitchDialog.getSelfTag());
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);
        // Every visibility change of a VideoLoadingView starts or stops the net speed updates.
        if (view instanceof VideoLoadingView) {
            startNetSpeedListening((VideoLoadingView) view);
        }
    }

    private void startNetSpeedListening(VideoLoadingView loadingView) {
        // While visible, a task refreshes the speed text right away and then every
        // mNetSpeedRefreshInterval ms on the timer's thread. When hidden, the timer is cancelled
        // and nulled, so the next display creates a new Timer.
        if (loadingView.getVisibility() == VISIBLE) {
            if (timer == null)
                timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    loadingView.setNetSpeedText(getNetSpeedText());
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
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class creates the fullscreen instance, which is then given this player's
        // sources, settings and listeners so that it behaves the same way.
        NgsInHandPlayer sampleCoverVideo = (NgsInHandPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleCoverVideo.mSourcePosition = mSourcePosition;
        sampleCoverVideo.mListItemRect = mListItemRect;
        sampleCoverVideo.mListItemSize = mListItemSize;
        sampleCoverVideo.mType = mType;
        sampleCoverVideo.mUrlList = mUrlList;
        sampleCoverVideo.mTypeText = mTypeText;
        sampleCoverVideo.mSeekInteval = mSeekInteval;
        sampleCoverVideo.mNetSpeedRefreshInterval = mNetSpeedRefreshInterval;
        sampleCoverVideo.mResolutionChangeListener = mResolutionChangeListener;
        sampleCoverVideo.mSelectTextColor = mSelectTextColor;
        sampleCoverVideo.mForwardEnable = mForwardEnable;
        //显示按钮
        if (sampleCoverVideo.iv_resolution_nvp != null && mUrlList != null && mUrlList.size() > 0 && !mShowPreviewVipVideo) {
            sampleCoverVideo.iv_resolution_nvp.setVisibility(VISIBLE);
            sampleCoverVideo.iv_resolution_nvp.setImageResource(sampleCoverVideo.mUrlList.get(mSourcePosition).getResId());
        }
        // Both instances share one HighLightUtil object. The fullscreen bar is given the same
        // marker lists and this player's duration so the markers line up.
        sampleCoverVideo.highLightUtil = highLightUtil;
        sampleCoverVideo.highLightUtil.setSeekBarCallBack(highLightUtil.mSeekBarCallBack);

        sampleCoverVideo.highLightProgressbar.mTimeList = highLightProgressbar.mTimeList;
        sampleCoverVideo.highLightProgressbar.setTimeList(highLightUtil.selfTimeList,
                highLightUtil.recommendTimeList);

        sampleCoverVideo.highLightProgressbar.setDuration(getDuration());
        sampleCoverVideo.mResolutionOnClickListener = mResolutionOnClickListener;
        sampleCoverVideo.mIsVip = mIsVip;

        // time
        sampleCoverVideo.mAddTimeEnable = mAddTimeEnable;
        sampleCoverVideo.mChoiceTimeEnable = mChoiceTimeEnable;

        if (mAddTimeEnable)
            sampleCoverVideo.ivAddTime.setVisibility(VISIBLE);
        if (mChoiceTimeEnable)
            sampleCoverVideo.ivChooseTime.setVisibility(VISIBLE);

        // The screenshot button is always visible in fullscreen, and its listener is carried over.
        sampleCoverVideo.ivScreenShot.setVisibility(VISIBLE);
        sampleCoverVideo.mScreenShotListener = mScreenShotListener;

        sampleCoverVideo.mShowPreviewVipVideo = mShowPreviewVipVideo;
        sampleCoverVideo.setPreviewVipVideoShow(mShowPreviewVipVideo);
        sampleCoverVideo.mPreviewVipVideoListener = mPreviewVipVideoListener;
        return sampleCoverVideo;
    }

    @Override
    public void onPrepared() {
        // The seek bar gets the duration before base prepare handling runs, so markers are placed
        // against a known length.
        highLightProgressbar.setDuration(getDuration());
        super.onPrepared();
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // The display is cleared and the surface released, as returning true reports.
        setDisplay(null);
        surface.release();
        return true;
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    @Override
    public void release() {
        // The custom buttons are reset to their normal visibility before the base class releases
        // the player.
        changeUiToNormal();
        super.release();
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Copies the state back from the fullscreen instance. In the normal view the resolution
        // icon, the choose-time button and the screenshot button are hidden again.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            NgsInHandPlayer sampleCoverVideo = (NgsInHandPlayer) gsyVideoPlayer;
            mSourcePosition = sampleCoverVideo.mSourcePosition;
            mType = sampleCoverVideo.mType;
            mTypeText = sampleCoverVideo.mTypeText;
            mNetSpeedRefreshInterval = sampleCoverVideo.mNetSpeedRefreshInterval;
            if (iv_resolution_nvp != null)
                iv_resolution_nvp.setVisibility(GONE);
            // The shared marker helper and its lists come back with the rest of the state, so
            // markers added in fullscreen stay visible.
            highLightUtil = sampleCoverVideo.highLightUtil;
            highLightUtil.setSeekBarCallBack(sampleCoverVideo.highLightUtil.mSeekBarCallBack);

            highLightProgressbar.mTimeList = sampleCoverVideo.highLightProgressbar.mTimeList;
            highLightProgressbar.setTimeList(sampleCoverVideo.highLightUtil.selfTimeList,
                    sampleCoverVideo.highLightUtil.recommendTimeList);

            highLightProgressbar.setDuration(getDuration());

            ivChooseTime.setVisibility(GONE);
            mResolutionOnClickListener = sampleCoverVideo.mResolutionOnClickListener;
            mIsVip = sampleCoverVideo.mIsVip;
            mAddTimeEnable = sampleCoverVideo.mAddTimeEnable;
            mChoiceTimeEnable = sampleCoverVideo.mChoiceTimeEnable;

            ivScreenShot.setVisibility(GONE);
            mScreenShotListener = sampleCoverVideo.mScreenShotListener;

            mShowPreviewVipVideo = sampleCoverVideo.mShowPreviewVipVideo;
            setPreviewVipVideoShow(sampleCoverVideo.mShowPreviewVipVideo);
            mPreviewVipVideoListener = sampleCoverVideo.mPreviewVipVideoListener;
        }
    }

    /**
     * Defaults in the same argument order as the five-parameter overload: 10000 ms min and max
     * buffer, 1000 ms for both playback thresholds, a 300000 ms back buffer.
     */
    public void setBuffer() {
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setBufferDurationsMs(10000,
                10000,
                1000,
                1000);
        builder.setBackBuffer(300000, false);
        setBufferToManager(builder.build());
    }

    /**
     * The arguments map in order to the ExoPlayer buffer durations. The back buffer does not keep
     * data from keyframes.
     */
    public void setBuffer(int minBufferMs
            , int maxBufferMs
            , int bufferForPlaybackMs
            , int bufferForPlaybackAfterRebufferMs
            , int backBufferDurationMs) {
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setBufferDurationsMs(minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs);
        builder.setBackBuffer(backBufferDurationMs, false);
        setBufferToManager(builder.build());
    }

    /**
     * Takes effect only when the global manager next reports a player init, and only for the Exo2
     * backend. That player also gets a new default track selector.
     */
    private void setBufferToManager(DefaultLoadControl loadControl) {
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer mediaPlayer, GSYModel gsyModel) {
                if (mediaPlayer instanceof IjkExo2MediaPlayer) {
                    IjkExo2MediaPlayer player = ((IjkExo2MediaPlayer) mediaPlayer);

                    //注意，这里设置了轨道选择器
                    player.setTrackSelector(new DefaultTrackSelector());
                    player.setLoadControl(loadControl);
                }
            }
        });
    }
}
