/*
 * Extends the GSY standard video player with its own controls: seek buttons, a bottom play/pause
 * button, a speed picker, a resolution picker gated by a VIP callback, and highlight buttons.
 * After the base init inflates the layout, initView wires these views; seek and highlight presses
 * go through onTouch, and the other buttons use click lambdas. Going fullscreen copies instance
 * state into the new player, and returning copies the resolution state back. A resolution switch
 * prepares a temporary GSYVideoManager; when its seek completes, that manager replaces the global
 * one, and on error the previous source index is restored. The listeners and highlight lists are
 * static, so every instance shares them.
 */
package com.fenroria.ngsvideoplayer.Player.AV9;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.fenroria.ngsvideoplayer.CustomView.VideoLoadingView;
import com.fenroria.ngsvideoplayer.Dialog.HighLightDialog;
import com.fenroria.ngsvideoplayer.Dialog.JKChangeSpeedDialog;
import com.fenroria.ngsvideoplayer.Dialog.PopWindowUtil;
import com.fenroria.ngsvideoplayer.Dialog.ResolutionSwitchDialog;
import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel;
import com.fenroria.ngsvideoplayer.R;
import com.fenroria.ngsvideoplayer.tools.SizeUtil;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NgsAv9Player extends StandardGSYVideoPlayer {
    /**
     * Public static, non-final message passed to VipBlockListener.showVipBlock when a non-VIP user
     * picks a resolution other than the current one; receivers can compare against it to learn the
     * reason.
     */
    public static String VIP_ONLY_CHANGE_VIDEO_QUALITY = "vip only change video quality";

    /**
     * Asked at selection time whether a resolution switch may go ahead; if none is registered, the
     * user is treated as non-VIP.
     */
    public interface GetIsVipCallBack{
        boolean getIsVip();
    }

    /**
     * Called on every setSpeed, after the base player has taken the new speed.
     */
    public interface ChangeSpeedListener{
        void setSpeed(float speed);
    }

    /**
     * Receives VIP_ONLY_CHANGE_VIDEO_QUALITY from both quality pickers when the switch is refused.
     */
    public interface VipBlockListener{
        void showVipBlock(String msg);
    }

    /**
     * Gets the chosen model as soon as the switch starts, before the new source has actually taken
     * over playback.
     */
    public interface ResolutionChangeListener{
        void onResolutionChange(SwitchVideoModel currentresolution);
    }

    /**
     * allHighlight fires on each press of the all-highlights button, before the empty check;
     * noData fires when both lists are empty; addHighlight gets the current position in whole
     * seconds; selectHighlightTiming fires after seeking to a chosen timing in seconds.
     */
    public interface HighlightListener{
        void allHighlight();
        void noData();
        void addHighlight(Integer start);
        void selectHighlightTiming(Integer timing, boolean isMyHighlight);
    }

    /**
     * Fired on every seek button press, even when the seek itself is skipped because the position
     * is 0.
     */
    public interface ForwardListener{
        void forward();
        void backward();
    }

    /**
     * The highlight hint images show only while this is below 1.
     */
    private int highlightHintCount = 0;
    /**
     * Static, so the lists set through any instance are seen by all of them, including the
     * fullscreen copy, which startWindowFullscreen therefore does not copy.
     */
    private static List<Integer> myHighlight;
    private static List<Integer> allHighlight;

    //自定义的控件
    private ImageView ivBackward;
    private ImageView ivForward;
    private ImageView iv_resolution_nvp;
    private ImageView ivBottomBackward;
    private ImageView ivBottomForward;
    private ImageView ivBottomStart;
    private ImageView ivChangeSpeed;
    private ImageView ivAddHighlight;
    private ImageView ivAllHighlight;
    private ImageView ivHintHighlight1;
    private ImageView ivHintHighlight2;
    private ImageView back;
    /**
     * Non-cancelable dialog shown while a resolution switch is pending; hideLoading dismisses it
     * and sets the field back to null.
     */
    private Dialog mLoadingDialog;
    private ConstraintLayout layoutBottom;

    //切换分辨率
    private GSYVideoManager mTmpManager;
    //切换分辨率记录位置
    private int mType = 0;
    //当次切换的清晰度
    private int mSourcePosition = 0;
    //前一次播放的清晰度
    private int mPreSourcePosition = 0;

    /**
     * These listener fields are static: the last setter called on any instance applies to every
     * instance.
     */
    private static GetIsVipCallBack mGetIsVipCallBack;
    private static ChangeSpeedListener mChangeSpeedListener;
    private static VipBlockListener mVipBlockListener;

    /**
     * Holds a color resource id, not a color value; it is passed to the speed and resolution
     * pickers.
     */
    private int mSelectTextColor = R.color.av9VideoPlayerPrimary;

    /**
     * Flags that onTouch passes to seek to choose the direction.
     */
    private final int SEEK_BACKWARD = 0;
    private final int SEEK_FORWARD = 1;
    /**
     * In seconds; seek multiplies it by 1000 to get milliseconds.
     */
    private int mSeekInteval = 10;
    /**
     * A single timer that drives net-speed refreshes. It is created lazily when the loading view
     * becomes visible, and cancelled and set to null when the view is hidden.
     */
    private Timer timer;
    /**
     * In milliseconds; setNetSpeedRefreshInterval accepts only values above 500.
     */
    private long mNetSpeedRefreshInterval = 500L;
    /**
     * Name of the currently selected resolution, read from the SwitchVideoModel at
     * mSourcePosition.
     */
    private String mTypeText = "";
    /**
     * Null until the list-based setUp runs; it is indexed by mSourcePosition and
     * mPreSourcePosition.
     */
    private List<SwitchVideoModel> mUrlList = null;

    /**
     * True from resolveStartChange until resolveChangedResult or releaseTmpManager; while true,
     * onSwitchQualityClick opens no picker.
     */
    private boolean isChanging = false;
    /**
     * Gates only the center seek buttons in changeUiToPlayingShow; the bottom seek buttons follow
     * the fullscreen mode instead.
     */
    private boolean mForwardEnable = false;
    private boolean isBackButtonHide = false;
    /**
     * Set on the fullscreen copy from the video size. It switches the pickers to pop windows and
     * hides the bottom seek, play and lock controls.
     */
    public boolean isVerticalFullScreenMode = false;

    private static ForwardListener mForwardListener;
    /**
     * setHighlight sets both flags to true; nothing in this class sets them back to false.
     */
    private boolean isHighlightClickable = false;
    private boolean isHighlightVisible = false;
    private static HighlightListener mHighlightLister;

    public NgsAv9Player(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NgsAv9Player(Context context) {
        super(context);
    }

    public NgsAv9Player(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that initView and the other methods look up.
        return R.layout.layout_player_av9;
    }

    @Override
    protected void init(Context context) {
        // initView must run after super.init, because the views it looks up come from the layout
        // inflated there.
        super.init(context);
        initView();
    }

    /**
     * 处理生成layout后加载的控件
     */
    private void initView(){
        // Views missing from the layout come back null; most of the wiring below checks for that
        // before attaching listeners.
        ivBackward = findViewById(R.id.ivBackward);
        ivForward = findViewById(R.id.ivForward);
        iv_resolution_nvp = findViewById(R.id.iv_resolution_nvp);

        ivBottomBackward = findViewById(R.id.ivBottomBackward);
        ivBottomForward = findViewById(R.id.ivBottomForward);
        ivBottomStart = findViewById(R.id.ivBottomStart);
        ivChangeSpeed = findViewById(R.id.ivChangeSpeed);

        ivAddHighlight = findViewById(R.id.ivAddHighlight);
        ivAllHighlight = findViewById(R.id.ivAllHighlight);
        ivHintHighlight1 = findViewById(R.id.ivHintHighlight1);
        ivHintHighlight2 = findViewById(R.id.ivHintHighlight2);

        //back button
        back = findViewById(R.id.back);
        layoutBottom = findViewById(R.id.layout_bottom);

        // These buttons use touch rather than click listeners, so they react on finger-down in
        // onTouch below.
        if (ivBackward != null && ivForward != null) {
            ivBackward.setOnTouchListener(this);
            ivForward.setOnTouchListener(this);
        }

        if (ivBottomBackward != null && ivBottomForward != null) {
            ivBottomBackward.setOnTouchListener(this);
            ivBottomForward.setOnTouchListener(this);
        }

        if (ivChangeSpeed != null) {
            ivChangeSpeed.setOnClickListener( it -> {
                onChangeSpeedClick(it);
            });
        }

        if (ivBottomStart != null) {
            ivBottomStart.setOnClickListener(it -> {
                onPlayPauseClick(it);
            });
        }

        if (iv_resolution_nvp != null) {
            iv_resolution_nvp.setOnClickListener( it -> {
                onSwitchQualityClick(it);
            });
        }

        // Applies the back button's visibility once at init; setIsBackButtonHide applies it again
        // whenever the flag changes later.
        if(isBackButtonHide){
            back.setVisibility(View.INVISIBLE);
        }
        else{
            back.setVisibility(View.VISIBLE);
        }

        if (ivAddHighlight != null && ivAllHighlight != null) {
            ivAddHighlight.setOnTouchListener(this);
            ivAllHighlight.setOnTouchListener(this);
        }

        // Places the add-highlight button at the parent's right edge, directly above the bottom
        // bar, with a 20dp right margin; the all-highlight button below sits to its start with a
        // 10dp gap.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivAddHighlight.getLayoutParams();
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
        lp1.setMargins(0,0, SizeUtil.INSTANCE.dp2Px(mContext, 20), SizeUtil.INSTANCE.dp2Px(mContext, 0));
        ivAddHighlight.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) ivAllHighlight.getLayoutParams();
        lp2.addRule(RelativeLayout.START_OF, R.id.ivAddHighlight);
        lp2.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
        lp2.setMargins(0,0, SizeUtil.INSTANCE.dp2Px(mContext, 10), SizeUtil.INSTANCE.dp2Px(mContext, 0));
        ivAllHighlight.setLayoutParams(lp2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts on the first or any extra finger going down. A true return consumes the event so
        // the base class does not also handle it; views and actions not matched here fall through
        // to super.
        int pointerCount = event.getPointerCount();
        int actionMasked = event.getActionMasked();
        int index = event.getActionIndex();
        if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked ==
                MotionEvent.ACTION_POINTER_DOWN) {
            // Checks that the action index refers to an existing pointer.
            if (index < pointerCount) {
                if (v.getId() == R.id.ivBackward || v.getId() == R.id.ivBottomBackward) {
                    seek(SEEK_BACKWARD);
                    return true;
                } else if (v.getId() == R.id.ivForward || v.getId() == R.id.ivBottomForward) {
                    seek(SEEK_FORWARD);
                    return true;
                } else if (v.getId() == R.id.ivAddHighlight) {
                    addHighlight();
                    return true;
                } else if (v.getId() == R.id.ivAllHighlight) {
                    getAllHighlight();
                    return true;
                }
            }
        }
        return super.onTouch(v, event);
    }

    /** 设置前向或后向快进时间间隔，单位：秒 **/
    public void setSeekInteval(int second){
        mSeekInteval = second;
    }

    /**
     * 快进或快退
     * @param flag
     */
    private void seek(int flag){
        // Position starts at 0 and becomes current ± interval. For example, at 35000 ms with a 10
        // s interval, backward gives 25000 and forward gives 45000. At position 0 the method
        // returns after notifying the listener, without seeking.
        long position = 0;
        // Logs the interval converted to milliseconds.
        Log.e("DEC_SEEK", mSeekInteval * 1000 + "");
        switch (flag){
            case SEEK_BACKWARD:
                if(mForwardListener != null)
                    mForwardListener.backward();
                if(getCurrentPositionWhenPlaying()==0)
                    return;
                position = getCurrentPositionWhenPlaying()-(mSeekInteval*1000);
                break;
            case SEEK_FORWARD:
                if(mForwardListener != null)
                    mForwardListener.forward();
                if(getCurrentPositionWhenPlaying()==0)
                    return;
                position = getCurrentPositionWhenPlaying()+(mSeekInteval*1000);
                break;
        }
        seekTo(position);
    }

    /**
     * Timings are stored in seconds, so they are scaled to milliseconds for the base seek; the
     * listener is notified after the seek is issued.
     */
    private void seekToHighlightTiming(int timing, boolean isMyHighlight){
        super.seekTo(timing * 1000L);
        mHighlightLister.selectHighlightTiming(timing, isMyHighlight);
    }

    /**
     * The position in milliseconds is divided by 1000 as an integer, so 65432 ms is reported as
     * 65.
     */
    private void addHighlight() {
        if(isHighlightClickable){
            mHighlightLister.addHighlight(getCurrentPositionWhenPlaying()/1000);
        }
    }

    /**
     * Vertical fullscreen shows a pop window anchored to the tapped button; every other mode shows
     * a dialog fragment.
     */
    private void onChangeSpeedClick(View view ){
        if (isVerticalFullScreenMode){
            showChangeSpeedPopWindow(view);
        }
        else{
            showChangeSpeedDialog();
        }
    }

    private void onPlayPauseClick(View view){
        playAndPause();
    }

    /**
     * Opens a picker only after playback has started at least once and while no switch is pending.
     */
    private void onSwitchQualityClick(View view){
        if (mHadPlay && !isChanging) {
            if (isVerticalFullScreenMode){
                showSwitchPopWindow(view);
            }
            else{
                showSwitchDialog();
            }
        }
    }

    /**
     * Works only after setHighlight. The listener's allHighlight fires first; if both lists are
     * empty, only noData follows. Otherwise a dialog lists both, and picking an entry seeks
     * through seekToHighlightTiming. The context must be an AppCompatActivity for the cast.
     */
    private void getAllHighlight(){
        if(isHighlightClickable){
            mHighlightLister.allHighlight();
            if(myHighlight.isEmpty() && allHighlight.isEmpty())
                mHighlightLister.noData();
            else{
                // The cast ties this dialog to an AppCompatActivity host; any other context type
                // throws ClassCastException.
                FragmentManager supportFragmentManager = ((AppCompatActivity)getContext()).getSupportFragmentManager();
                HighLightDialog dialog = new HighLightDialog(myHighlight, allHighlight, isVerticalFullScreenMode, (timing, isMyHighlight) -> {
                    seekToHighlightTiming(timing, isMyHighlight);
                });
                dialog.show(supportFragmentManager, "HighLight");
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void changeUiToPlayingShow() {
        // Sets every control's state itself instead of calling super, so any control added later
        // must also be handled here.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock shows only in fullscreen, only when locking is enabled, and never in vertical
        // fullscreen.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) && !isVerticalFullScreenMode? VISIBLE : GONE);
        setViewShowState(mStartButton, VISIBLE);

        // With no else branch, the center seek buttons are hidden only by changeUiToNormal or
        // hideAllWidget, not here.
        if(mForwardEnable && mCurrentState == CURRENT_STATE_PLAYING){
            setViewShowState(ivBackward, VISIBLE);
            setViewShowState(ivForward, VISIBLE);
        }

        // Bottom play is hidden in vertical fullscreen; speed shows in any fullscreen; bottom seek
        // shows only in horizontal fullscreen.
        setViewShowState(ivBottomStart, isVerticalFullScreenMode ?  GONE:VISIBLE);
        setViewShowState(ivChangeSpeed, mIfCurrentIsFullscreen ?  VISIBLE:GONE);
        setViewShowState(ivBottomBackward, mIfCurrentIsFullscreen && !isVerticalFullScreenMode? VISIBLE : GONE);
        setViewShowState(ivBottomForward, (mIfCurrentIsFullscreen && !isVerticalFullScreenMode) ? VISIBLE : GONE);
        // Add-highlight needs only setHighlight to have run, while all-highlight also needs
        // fullscreen. Hint image 1 is for horizontal fullscreen and hint 2 for vertical, and both
        // show only while the hint count is below 1.
        setViewShowState(ivAddHighlight, isHighlightVisible?VISIBLE:GONE);
        setViewShowState(ivAllHighlight, (isHighlightVisible && mIfCurrentIsFullscreen)?VISIBLE:GONE);
        setViewShowState(ivHintHighlight1, (isHighlightVisible && mIfCurrentIsFullscreen && highlightHintCount < 1 && !isVerticalFullScreenMode)?VISIBLE:GONE);
        setViewShowState(ivHintHighlight2, (isHighlightVisible && mIfCurrentIsFullscreen && highlightHintCount < 1 && isVerticalFullScreenMode)?VISIBLE:GONE);
        // Keeps the bottom play button's icon in step with the current state.
        updateStartImage();
    }

    @Override
    protected void changeUiToNormal() {
        // This runs from release as well, so the center seek buttons are hidden whenever the
        // player is reset.
        super.changeUiToNormal();
        setViewShowState(ivBackward, INVISIBLE);
        setViewShowState(ivForward, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // Overrides whatever super set for the lock, so vertical fullscreen never shows it.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) && !isVerticalFullScreenMode ? VISIBLE : GONE);

    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) && !isVerticalFullScreenMode ? VISIBLE : GONE);
    }

    @Override
    protected void hideAllWidget() {
        // Hides the custom buttons along with the base widgets. The null checks allow for a layout
        // that lacks these views.
        super.hideAllWidget();
        if (ivBackward != null && ivForward != null) {
            setViewShowState(ivBackward, INVISIBLE);
            setViewShowState(ivForward, INVISIBLE);
        }

        if (ivAddHighlight != null && ivAllHighlight != null && ivHintHighlight1 != null && ivHintHighlight2 != null) {
            setViewShowState(ivAddHighlight, INVISIBLE);
            setViewShowState(ivAllHighlight, INVISIBLE);
            setViewShowState(ivHintHighlight1, INVISIBLE);
            setViewShowState(ivHintHighlight2, INVISIBLE);
        }
    }

    @Override
    protected void updateStartImage() {
        // The bottom button shows the pause icon while playing, the error selector on error, and
        // the play icon in every other state.
        super.updateStartImage();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            ivBottomStart.setImageResource(R.drawable.icon_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            ivBottomStart.setImageResource(R.drawable.video_click_error_selector);
        } else {
            ivBottomStart.setImageResource(R.drawable.icon_play);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // A switch that is still pending when playback completes is dropped here, and its loading
        // dialog closed.
        releaseTmpManager();
    }

    /**
     * Public entry point that routes to the base start-icon handling, the same path the bottom
     * play button uses.
     */
    public void playAndPause(){
        clickStartIcon();
    }

    @Override
    public void release() {
        // Resets the custom UI before the base player releases its resources.
        changeUiToNormal();
        super.release();
    }

    @Override
    public void onAutoCompletion() {
        // An automatic end of playback also drops a pending switch and closes its loading dialog.
        super.onAutoCompletion();
        releaseTmpManager();
    }

    public void back2NormalScreen(){
        backToNormal();
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // super creates a new NgsAv9Player whose instance fields start at their defaults, so each
        // setting is copied over by hand. The URL list is shared by reference.
        NgsAv9Player player = (NgsAv9Player) super.startWindowFullscreen(context, actionBar, statusBar);
        // Chooses vertical fullscreen from the video's size; the layout below branches on it.
        player.isVerticalFullScreenMode = isVerticalFullByVideoSize();
        player.isHighlightClickable = this.isHighlightClickable;
        player.isHighlightVisible = this.isHighlightVisible;
        player.highlightHintCount = this.highlightHintCount;
        /* 更新切换分辨率的信息 */
        player.mSourcePosition = mSourcePosition;
        player.mListItemRect = mListItemRect;
        player.mListItemSize = mListItemSize;
        player.mType = mType;
        player.mUrlList = mUrlList;
        player.mTypeText = mTypeText;
        player.mSeekInteval = mSeekInteval;
        player.mNetSpeedRefreshInterval = mNetSpeedRefreshInterval;
        player.mResolutionChangeListener = mResolutionChangeListener;
        player.mSelectTextColor = mSelectTextColor;
        player.mForwardEnable = mForwardEnable;
        // The resolution button appears only when a non-empty list exists, showing the icon of the
        // current source.
        if(player.iv_resolution_nvp!=null && mUrlList != null && mUrlList.size() > 0){
            player.iv_resolution_nvp.setVisibility(VISIBLE);
            player.iv_resolution_nvp.setImageResource(player.mUrlList.get(mSourcePosition).getResId());
        }
        // Horizontal fullscreen shows the bottom seek buttons. Vertical fullscreen hides the
        // bottom play, seek and lock controls and sets the bottom bar to 60dp.
        if(!player.isVerticalFullScreenMode){
            player.ivBottomForward.setVisibility(VISIBLE);
            player.ivBottomBackward.setVisibility(VISIBLE);
        }
        else{
            player.ivBottomStart.setVisibility(GONE);
            player.ivBottomForward.setVisibility(GONE);
            player.ivBottomBackward.setVisibility(GONE);
            player.mLockScreen.setVisibility(GONE);
            ViewGroup.LayoutParams bottomPanelLp = player.layoutBottom.getLayoutParams();
            bottomPanelLp.height = SizeUtil.INSTANCE.dp2Px(context, 60);
            player.layoutBottom.setLayoutParams(bottomPanelLp);
        }

        // Repositions the highlight buttons for fullscreen: add-highlight at the right edge, 15dp
        // above the bottom bar. All-highlight is stacked above it in vertical mode and placed to
        // its start otherwise.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) player.ivAddHighlight.getLayoutParams();
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) player.ivAllHighlight.getLayoutParams();

        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
        lp1.setMargins(0,0, SizeUtil.INSTANCE.dp2Px(mContext, 20), SizeUtil.INSTANCE.dp2Px(mContext, 15));
        player.ivAddHighlight.setLayoutParams(lp1);

        if(player.isVerticalFullScreenMode){
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp2.addRule(RelativeLayout.ABOVE, R.id.ivAddHighlight);
            lp2.setMargins(0,0, SizeUtil.INSTANCE.dp2Px(mContext, 20), SizeUtil.INSTANCE.dp2Px(mContext, 10));
            player.ivAllHighlight.setLayoutParams(lp2);
        } else {
            lp2.addRule(RelativeLayout.START_OF, R.id.ivAddHighlight);
            lp2.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);
            lp2.setMargins(0,0, SizeUtil.INSTANCE.dp2Px(mContext, 20), SizeUtil.INSTANCE.dp2Px(mContext, 15));
            player.ivAllHighlight.setLayoutParams(lp2);
        }

        // The speed button is always visible in fullscreen. The total-time end margin is 15dp
        // converted by display density with truncation; for example, at density 2.75 it is 41 px.
        player.ivChangeSpeed.setVisibility(VISIBLE);
        ConstraintLayout.LayoutParams totalTextLP = (ConstraintLayout.LayoutParams) player.mTotalTimeTextView.getLayoutParams();
        totalTextLP.setMarginEnd((int) (context.getResources().getDisplayMetrics().density * 15));
        player.mTotalTimeTextView.setLayoutParams(totalTextLP);

        return player;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The switch may have happened in the fullscreen player, so its resolution state is copied
        // back. The bottom bar returns to 40dp, and the fullscreen-only controls are hidden again.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            NgsAv9Player fullPlayer = (NgsAv9Player) gsyVideoPlayer;
            // Marks this player as no longer fullscreen, so later UI updates use the normal-screen
            // rules.
            mIfCurrentIsFullscreen = false;
            ViewGroup.LayoutParams bottomPanelLp = layoutBottom.getLayoutParams();
            bottomPanelLp.height = SizeUtil.INSTANCE.dp2Px(mContext, 40);
            layoutBottom.setLayoutParams(bottomPanelLp);
            /* 窗口恢复时同步分辨率信息 */
            mSourcePosition = fullPlayer.mSourcePosition;
            mType = fullPlayer.mType;
            mTypeText = fullPlayer.mTypeText;
            mNetSpeedRefreshInterval = fullPlayer.mNetSpeedRefreshInterval;
            /* 特殊处理 */
            if(iv_resolution_nvp!=null) {
                iv_resolution_nvp.setVisibility(GONE);
            }

            ivBottomForward.setVisibility(GONE);
            ivBottomBackward.setVisibility(GONE);
            ivChangeSpeed.setVisibility(GONE);
        }
    }

    /********************** 切换分辨率 ************************************/
    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        /*当surfaceView销毁时释放mediaPlayer中的surface*/
        setDisplay(null);
        // The player is detached from the surface before the surface is released. The true return
        // tells the caller the surface has been handled.
        surface.release();
        return true;
    }

    /**
     * 速度调整监听
     */
    public void setChangeSpeedListener(ChangeSpeedListener listener){
        // Stored in a static field, so it applies to every instance.
        mChangeSpeedListener = listener;
    }

    public void setVipBlockListener(VipBlockListener listener){
        mVipBlockListener = listener;
    }

    public void setEnableForWard(boolean enableForWard){
        // Affects only the center seek buttons shown in changeUiToPlayingShow.
        mForwardEnable = enableForWard;
    }

    /**
     * Without this callback, every resolution switch is refused.
     */
    public void setIsVipCallBack(GetIsVipCallBack callback){
        mGetIsVipCallBack = callback;
    }

    public void setForwardListener(ForwardListener listener){
        mForwardListener = listener;
    }

    public void setIsBackButtonHide(boolean key){
        isBackButtonHide = key;
        // Applied at once because initView has already set the initial visibility.
        setUIBackButtonVisbility();
    }

    public void setHighlightListener(HighlightListener listener){
        // Static; seekToHighlightTiming, addHighlight and getAllHighlight call it without a null
        // check.
        mHighlightLister = listener;
    }

    public void setHighlight(List<Integer> myHighlight, List<Integer> allHighlight, Integer hightlightHintCount){
        // These write the static lists through this, so the data is shared with every instance.
        this.myHighlight = myHighlight;
        this.allHighlight = allHighlight;
        this.highlightHintCount = hightlightHintCount;
        this.isHighlightClickable = true;
        this.isHighlightVisible = true;
    }

    /**
     * 【切换分辨率】切换分辨率监听
     */
    private ResolutionChangeListener mResolutionChangeListener = null;
    /**
     * Replaces any earlier listener rather than adding one; startWindowFullscreen copies it to the
     * fullscreen player.
     */
    public void addResolutionChangeListener(ResolutionChangeListener listener) {
        mResolutionChangeListener = listener;
    }

    /**
     * 【切换分辨率】设置切换分辨率的字体颜色
     */
    public void setResolutionSelectTextColor(int id){
        // Expects a color resource id; the pickers receive it as is.
        mSelectTextColor = id;
    }

    /**
     * 设置网速的刷新频率
     */
    public void setNetSpeedRefreshInterval(long frequency){
        // 最小速度刷新频率是500ms
        if(frequency > 500){
            // Values of 500 or less are ignored and the earlier value stays. A new value applies
            // only to tasks scheduled after the change.
            mNetSpeedRefreshInterval = frequency;
        }
    }

    private void onSpeedSelected(int i){
        // The speed dialog reports an index, which changeSpeed maps to a rate.
        changeSpeed(i);
    }

    public void changeSpeed(int i){
        // Maps index 0 to 1x, 1 to 1.25x, 2 to 1.5x and 3 to 2x; any other index does nothing.
        switch (i){
            case 0:
                setSpeed(1f);
                break;
            case 1:
                setSpeed(1.25f);
                break;
            case 2:
                setSpeed(1.5f);
                break;
            case 3:
                setSpeed(2f);
                break;
        }
    }

    @Override
    public void setSpeed(float speed) {
        // super runs first so that getSpeed below returns the new speed.
        super.setSpeed(speed);
        if(mChangeSpeedListener!=null){ mChangeSpeedListener.setSpeed(speed);};

        // The icon is picked from the float's string form; for example, 2f gives "2.0" and 1.25f
        // gives "1.25". Any other speed leaves the icon unchanged.
        switch (String.valueOf(getSpeed())){
            case "1.0":
                ivChangeSpeed.setImageResource(R.drawable.icon_av9_1x);
                break;
            case "1.25":
                ivChangeSpeed.setImageResource(R.drawable.icon_av9_125x);
                break;
            case "1.5":
                ivChangeSpeed.setImageResource(R.drawable.icon_av9_15x);
                break;
            case "2.0":
                ivChangeSpeed.setImageResource(R.drawable.icon_av9_2x);
                break;
        }
    }

    private void showChangeSpeedDialog(){
        FragmentManager supportFragmentManager = ((AppCompatActivity)getContext()).getSupportFragmentManager();
        // The dialog gets the current speed to mark and reports an index. The callback type needs
        // a return value, hence the null.
        JKChangeSpeedDialog dialog = new JKChangeSpeedDialog(
                (i)->{
                    onSpeedSelected(i);
                    return null;
                },
                getSpeed(),
                mSelectTextColor
        );
        dialog.show(supportFragmentManager, dialog.getSelfTag());
    }

    private void showChangeSpeedPopWindow(View anchorView){
        // Auto-hiding of the controls is paused while the pop window is open and restarted after a
        // speed is picked.
        cancelDismissControlViewTimer();
        PopWindowUtil.INSTANCE.showChangeSpeedPopWindow(
                anchorView,
                getSpeed(),
                new PopWindowUtil.OnSpeedChangeClickCallback() {
                    @Override
                    public void onSpeedClick(float selectedSpeed) {
                        setSpeed(selectedSpeed);
                        startDismissControlViewTimer();
                    }
                }
        );
    }

    private void showSwitchDialog(){
        FragmentManager supportFragmentManager = ((AppCompatActivity)getContext()).getSupportFragmentManager();
        // The current index is passed so the dialog can mark the selected resolution; the pick
        // goes through the same VIP check as onQualitySelected.
        ResolutionSwitchDialog dialog = new ResolutionSwitchDialog(
            mUrlList,
            (i)->{
                onQualitySelected(i);
            },
            mSourcePosition,
            mSelectTextColor
        );
        dialog.show(supportFragmentManager, dialog.getSelfTag());
    }

    private void showSwitchPopWindow(View anchorView){
        // Stops the controls from hiding while the pop window is open; the timer restarts after a
        // pick.
        cancelDismissControlViewTimer();
        PopWindowUtil.INSTANCE.showChangeQualityPopWindow(
                anchorView,
                mUrlList,
                mSourcePosition,
                new PopWindowUtil.OnVideoClickCallback() {
                    @Override
                    public void onVideoClick(int index) {
                        // Same rule as onQualitySelected. A VIP user switches. A non-VIP user
                        // picking a different index gets the block message. Picking the current
                        // index does nothing.
                        if(mGetIsVipCallBack != null) {
                            if (mGetIsVipCallBack.getIsVip()){
                                resolveStartChange(index);
                            }
                            else if(index != mSourcePosition && mVipBlockListener != null){
                                mVipBlockListener.showVipBlock(VIP_ONLY_CHANGE_VIDEO_QUALITY);
                            }
                        }
                        else if(index != mSourcePosition && mVipBlockListener != null){
                            mVipBlockListener.showVipBlock(VIP_ONLY_CHANGE_VIDEO_QUALITY);
                        }
                        startDismissControlViewTimer();
                    }
                }
        );
    }

    private void onQualitySelected(int i){
        // Without a VIP callback, the user counts as non-VIP. A non-VIP user picking the current
        // index triggers nothing, not even the block message.
        if(mGetIsVipCallBack != null) {
            if (mGetIsVipCallBack.getIsVip()){
                resolveStartChange(i);
            }
            else if(i != mSourcePosition && mVipBlockListener != null){
                mVipBlockListener.showVipBlock(VIP_ONLY_CHANGE_VIDEO_QUALITY);
            }
        }
        else if(i != mSourcePosition && mVipBlockListener != null){
            mVipBlockListener.showVipBlock(VIP_ONLY_CHANGE_VIDEO_QUALITY);
        }
    }

    private void hideLoading(){
        // Safe to call repeatedly; later calls do nothing once the field is null.
        if (mLoadingDialog!=null){
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void showLoading(){
        // Any earlier dialog is closed first, so at most one loading dialog is open.
        hideLoading();
        mLoadingDialog = new Dialog(mContext, R.style.transparent_dialog);
        mLoadingDialog.setContentView(R.layout.dialog_loading_empty);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    private void setUIBackButtonVisbility(){
        if(isBackButtonHide){
            back.setVisibility(View.INVISIBLE);
        }
        else{
            back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // super applies the visibility first. When the view is the loading view, net-speed polling
        // then starts or stops to match its new visibility.
        super.setViewShowState(view, visibility);
        if (view instanceof VideoLoadingView) {
            startNetSpeedListening((VideoLoadingView) view);
        }
    }

    private void startNetSpeedListening(VideoLoadingView view) {

        // When visible, a task is scheduled on the timer, starting immediately and repeating every
        // mNetSpeedRefreshInterval ms. When hidden, the timer is cancelled and discarded.
        if (view.getVisibility() == VISIBLE) {
            if (timer == null) timer = new Timer();

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not on the UI thread.
                    String netSpeedText = getNetSpeedText();
                    view.setNetSpeedText(netSpeedText);
                }
            }, 0, mNetSpeedRefreshInterval);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * 【切换分辨率】处理切换分辨率的逻辑
     */
    public void resolveStartChange(int position) {
        // Needs the list from the list-based setUp. Picking the current index returns at once, and
        // so does a player that is neither playing nor paused.
        String name = mUrlList.get(position).getName();
        if (mSourcePosition == position) {
            return;
        }

        // Switching is allowed only while playing or paused; in other states the request is
        // dropped with no feedback.
        if (mCurrentState != CURRENT_STATE_PLAYING
                && mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        showLoading();
        String url = mUrlList.get(position).getUrl();
        // 取消进度 Timer
        cancelProgressTimer();
        hideAllWidget();
        if (mTitle != null && mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        // Example: switching from index 0 to 2 sets mPreSourcePosition to 0 and mSourcePosition to
        // 2, so a failed switch can return to 0.
        isChanging = true;
        /** 更新分辨率列表的文案【已选择】 **/
        mTypeText = name;
        // 记录切换前的清晰度，切换失败时恢复
        mPreSourcePosition = mSourcePosition;
        mSourcePosition = position;
        // The temporary manager reports to gsyMediaPlayerListener, not to this view. Its prepare,
        // seek and error events drive the rest of the switch.
        mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
        mTmpManager.initContext(getContext().getApplicationContext());
        // Must run after mTmpManager is set, because it updates nothing while that is null. It
        // sets mUrl, which the next line's prepare reads.
        resolveChangeUrl(mCache, mCachePath, url);
        // The new source is prepared with the current headers, looping, speed and cache settings,
        // so only the URL changes.
        mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
        changeUiToPlayingBufferingShow();
        // The listener is told as soon as preparation starts, before the swap or any error.
        if (mResolutionChangeListener != null) {
            mResolutionChangeListener.onResolutionChange(mUrlList.get(position));
        }
        //切换 Icon
        if(iv_resolution_nvp!=null && mUrlList!=null && mUrlList.size() > 0)
            iv_resolution_nvp.setImageResource(mUrlList.get(mSourcePosition).getResId());
    }

    /** 【切换分辨率】更新播放器播放的参数 **/
    private void resolveChangeUrl(boolean cache, File cachePath, String url) {
        // Updates the fields only while a switch is pending; resolveChangedResult relies on this
        // by calling it before clearing mTmpManager.
        if (mTmpManager != null) {
            mCache = cache;
            mCachePath = cachePath;
            mOriginUrl = url;
            mUrl = url;
        }
    }

    /** 【切换分辨率】GSY的动作监听，方便切换分辨率的成功和失败 **/
    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onAutoCompletion() {

        }
        @Override
        public void onCompletion() {

        }

        public void onVideoResume() {

        }

        public void onVideoPause() {

        }

        @Override
        public void onPrepared() {
            // Starts the new source and seeks it to the current position of the playing source;
            // when that seek completes, onSeekComplete performs the swap.
            if (mTmpManager != null) {
                mTmpManager.start();
                mTmpManager.seekTo(getCurrentPositionWhenPlaying());
            }
        }

        public void onVideoResume(boolean seek) {

        }

        @Override
        public void onError(int what, int extra) {
            // The old index is restored before the posted update, so resolveChangedResult puts
            // mTypeText and mUrl back to the previous source.
            mSourcePosition = mPreSourcePosition;
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }

            // The UI changes are posted so they run on this view's thread.
            post(new Runnable() {
                @Override
                public void run() {
                    resolveChangedResult();
                    Toast.makeText(mContext, "change Fail", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onSeekComplete() {
            if (mTmpManager != null) {
                // Hand-over order: register the new object, carry over the listeners from the
                // object returned by GSYVideoManager.instance(), move the surface, update the UI, and release the
                // previous object last.
                GSYVideoBaseManager gsyManager = GSYVideoManager.instance();
                GSYVideoManager.changeManager(mTmpManager);
                mTmpManager.setLastListener(gsyManager.lastListener());
                mTmpManager.setListener(gsyManager.listener());
                //清除先前的surface避免内存泄漏
                gsyManager.setDisplay(null);
                // The new manager renders onto this player's current surface, which the previous
                // manager has just let go of.
                mTmpManager.setDisplay(mSurface);
                // resolveChangedResult ends the switch: it clears the flag and the temporary
                // reference and marks the state as playing.
                changeUiToPlayingClear();
                resolveChangedResult();
                //释放之前的manager
                gsyManager.releaseMediaPlayer();
            }
        }

        @Override
        public void onBackFullscreen() {

        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onVideoSizeChanged() {
        }
    };

    /** 【切换分辨率】释放播放器对象 **/
    private void releaseTmpManager() {
        // Acts only while a switch is pending: it releases the temporary player, clears the
        // switching flag and closes the loading dialog.
        if (mTmpManager != null) {
            mTmpManager.releaseMediaPlayer();
            mTmpManager = null;
            isChanging = false;
            hideLoading();
        }
    }

    /** 【切换分辨率】更新UI系列信息 **/
    private void resolveChangedResult() {
        // Shared by success and failure. It reads mSourcePosition, which is the new index on
        // success and the restored one on error. It must run while mTmpManager is still set so
        // resolveChangeUrl updates mUrl. It sets the state to playing even if playback was paused
        // before the switch.
        isChanging = false;
        String name = mUrlList.get(mSourcePosition).getName();
        String url = mUrlList.get(mSourcePosition).getUrl();
        /** 更新分辨率列表的文案【已选择】 **/
        mTypeText = name;
        resolveChangeUrl(mCache, mCachePath, url);
        mTmpManager = null;
        hideLoading();
        mCurrentState = CURRENT_STATE_PLAYING;
    }

    /***************** 切换分辨率 Over ****************************************************************************/
    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // Delegates unchanged to the base toggle.
        super.onClickUiToggle(e);
    }

    /**
     * Default buffer: 10 s minimum and maximum, 1 s before starting and after a rebuffer, and a
     * 300 s back buffer not kept from keyframes.
     */
    public void setBuffer(){
        DefaultLoadControl.Builder loadBuilder = new DefaultLoadControl.Builder();
        loadBuilder
                .setBufferDurationsMs(10000, 10000, 1000, 1000)
                .setBackBuffer(300000, false);
        setBufferToManager(loadBuilder.build());
    }

    /**
     * Times in milliseconds, passed straight to ExoPlayer's DefaultLoadControl builder.
     */
    public void setBuffer(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int backBufferDurationMs){
        DefaultLoadControl.Builder loadBuilder = new DefaultLoadControl.Builder();
        loadBuilder
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
                .setBackBuffer(backBufferDurationMs, false);
        setBufferToManager(loadBuilder.build());
    }

    private void setBufferToManager(DefaultLoadControl loadControl){
        // Registers on the manager returned by GSYVideoManager.instance() at call time. The load
        // control is applied when a player kernel finishes initializing, so it must be set before
        // playback starts.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer player, com.shuyu.gsyvideoplayer.model.GSYModel mediainfo) {
                // Only the Exo-based kernel accepts a load control; other kernels are left
                // unchanged.
                if (player instanceof IjkExo2MediaPlayer) {
                    ((IjkExo2MediaPlayer) player).setTrackSelector(new DefaultTrackSelector());
                    ((IjkExo2MediaPlayer) player).setLoadControl(loadControl);
                }
            }
        });
    }

    @Override
    public void startPlayLogic() {
        // Passes through to the base start logic unchanged.
        super.startPlayLogic();
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        // Passes the callback through to the base player unchanged.
        super.setVideoAllCallBack(videoAllCallBack);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {

        //设置full screen
        setEnlargeImageRes(R.drawable.icon_video_full_screen);
        setShrinkImageRes(R.drawable.icon_video_normal_screen);

        //设置seek bar
        Drawable slideBar = getResources().getDrawable(R.drawable.style_av9_video_progress);
        Drawable slidePoint = getResources().getDrawable(R.drawable.style_av9_video_progress_thumb);
        setBottomShowProgressBarDrawable(slideBar, slidePoint);

        // The thin bottom progress bar uses the same drawable as the seek bar.
        Drawable drawable = getResources().getDrawable((R.drawable.style_av9_video_progress));
        setBottomProgressBarDrawable(drawable);

        return super.setUp(url, cacheWithPlay, title);
    }

    public boolean setUp(List<SwitchVideoModel> urlList, boolean cacheWithPlay, String title, String token) {
        // The source is taken from mSourcePosition, which is 0 on a fresh player. An empty list
        // throws IndexOutOfBoundsException here.
        mUrlList = urlList;
        mTypeText = mUrlList.get(mSourcePosition).getName();

        Map<String, String> header = new HashMap<String, String>();
        // The token is sent verbatim as the Authorization header value with every request for this
        // source.
        header.put("Authorization", token);

        return setUp(urlList.get(mSourcePosition).getUrl(), cacheWithPlay, null, header, title);
    }

}
