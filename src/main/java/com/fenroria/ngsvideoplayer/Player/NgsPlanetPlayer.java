/*
 * Extends the GSY standard player into a themed video view with episode switching, speed
 * selection, fixed-step seek buttons, custom gesture dialogs and a live network-speed readout. The
 * playlist, current episode index, video name and listeners are static, so the inline player and
 * the fullscreen copy made by startWindowFullscreen see the same episode state. Other per-instance
 * settings are copied into the fullscreen player on entry and copied back in
 * resolveNormalVideoShow on exit. The episode and speed dialogs pause playback when opened, and
 * their selection callbacks toggle playback again, which resumes it. The changeUiTo* overrides
 * decide which extra controls show in each playback state.
 */
package com.fenroria.ngsvideoplayer.Player;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.fenroria.ngsvideoplayer.CustomView.VideoLoadingView;
import com.fenroria.ngsvideoplayer.Dialog.ChangeEpisodeDialog;
import com.fenroria.ngsvideoplayer.Dialog.ChangeSpeedDialog;
import com.fenroria.ngsvideoplayer.Model.PlayList;
import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel;
import com.fenroria.ngsvideoplayer.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import moe.codeest.enviews.ENDownloadView;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NgsPlanetPlayer extends StandardGSYVideoPlayer{
    // view
    private ImageView ivChangeSpeed;
    private ImageView ivChangeEpisode;
    private View btNextEpisode;
    private TextView tvNextEpisode;
    private ImageView ivForward, ivBackward;
    private Dialog mLoadingDialog;
    private SeekBar seekBar;

    // data
    private int mType = 0;
    /**
     * Index into mUrlList used by setUp(List, ...) to pick the source; stays 0 unless copied from
     * another instance.
     */
    private int mSourcePosition = 0;
    /**
     * Only carried over to the fullscreen player in startWindowFullscreen.
     */
    private int mSelectTextColor  = R.color.colorPrimary;
    /**
     * Counted in steps of 1500 ms by seek, so the default 15 moves playback 22500 ms per press.
     */
    private int mSeekInteval = 15;
    private final int SEEK_BACKWARD = 0;
    private final int SEEK_FORWARD = 1;
    /**
     * Period in milliseconds of the net-speed timer task; setNetSpeedRefreshInterval only accepts
     * values above 500.
     */
    private long mNetSpeedRefreshInterval = 500L;
    private String mTypeText = "";
    private List<SwitchVideoModel> mUrlList = null;

    /**
     * Static, so one listener serves every instance, including the fullscreen copy; the last
     * setter call wins.
     */
    private static ChangeEpisodeListener mChangeEpisodeListener;
    private static ChangeSpeedListener mChangeSpeedListener;
    private static ForwardListener mForwardListener;
    /**
     * Shared episode list for all instances; read by the episode dialog, playSelectVideo and
     * changeUiToCompleteShow.
     */
    private static MutableLiveData<List<PlayList>> mPlayList = new MutableLiveData<>();
    /**
     * Index of the episode being played in mPlayList, updated by next-episode and episode-dialog
     * selection.
     */
    private static int mPlayListPosition = 0;
    private static String mVideoName = "";
    /**
     * Stays false until a speed is picked in the dialog; until then the UI refreshes leave the
     * speed icon as laid out.
     */
    private static boolean hasBeenClickedSpeedBtn = false;

    /**
     * Theme values are static, so calling isPlanetEnabled on any instance changes them for every
     * player that reads them afterwards, such as in initView.
     */
    public static int planetColor = R.color.pink;
    public static int planetDrawable = R.drawable.style_btn_bg_perple;
    public static int progressBarDrawable = R.drawable.style_video_seek_progress;

    /**
     * Created lazily by startNetSpeedListening and cancelled and nulled when the loading view is
     * hidden.
     */
    private Timer timer = null;
    /**
     * Gates the backward and forward buttons; even when true they show only in fullscreen.
     */
    private boolean mForwardEnable = false;


    public NgsPlanetPlayer(Context context) {
        super(context);
    }

    public NgsPlanetPlayer(
            Context context,
            Boolean fullFlag
    ){
        super(context, fullFlag);
    }

    public NgsPlanetPlayer(
            Context context,
            AttributeSet attrs
    ){
        super(context, attrs);
        // Resets the shared speed-clicked flag for each player inflated from XML, so a fresh
        // screen starts without forcing the speed icon.
        hasBeenClickedSpeedBtn = false;
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NgsPlanetPlayer);
            // The attribute defaults to true, which picks the pink theme; false picks the
            // orange-yellow one.
            boolean isPlanet = typedArray.getBoolean(R.styleable.NgsPlanetPlayer_isPlanet, true);
            typedArray.recycle();
            isPlanetEnabled(isPlanet);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_planet;
    }

    @Override
    protected void init(Context context) {
        // The base init inflates getLayoutId(), so initView must run after it for findViewById to
        // find the custom controls.
        super.init(context);
        initView();
    }

    /**
     * Writes the three static theme fields; true selects the pink set, false the orange-yellow
     * set.
     */
    public void isPlanetEnabled(boolean isJupiter){
        if(isJupiter) {
            planetColor = R.color.pink;
            planetDrawable = R.drawable.style_btn_bg_perple;
            progressBarDrawable = R.drawable.style_video_seek_progress;
        }
        else{
            planetColor = R.color.orange_yellow;
            planetDrawable = R.drawable.style_btn_bg_duck;
            progressBarDrawable = R.drawable.style_video_seek_progress_duck;
        }
    }

    private void initView(){
        ivBackward = findViewById(R.id.ivBackward);
        ivForward = findViewById(R.id.ivForward);
        ivChangeEpisode = findViewById(R.id.ivChangeEpisode);
        ivChangeSpeed = findViewById(R.id.ivChangeSpeed);
        btNextEpisode = findViewById(R.id.btNextEpisode);
        tvNextEpisode = findViewById(R.id.tvNextEpisode);
        seekBar = findViewById(R.id.progress);

        // Both seek buttons must exist for either to get the touch listener; onTouch then routes
        // them by view id.
        if(ivBackward != null && ivForward != null){
            ivBackward.setOnTouchListener(this);
            ivForward.setOnTouchListener(this);
        }

        if (ivChangeSpeed != null) {
            ivChangeSpeed.setOnClickListener(this::onChangeSpeedClicked);
        }

        if (ivChangeEpisode != null) {
            ivChangeEpisode.setOnClickListener(this::onChangeEpisodeClicked);
        }

        if (btNextEpisode != null) {
            btNextEpisode.setOnClickListener(this::onNextEpisodeClicked);
        }

        if(seekBar != null){
            // Applies the static progressBarDrawable value as it stands at this moment; a later
            // theme change does not repaint this bar.
            seekBar.setProgressDrawable(mContext.getResources().getDrawable(progressBarDrawable));
        }

    }

    private void onChangeSpeedClicked(View v) {
        showChangeSpeedDialog();
    }

    private void onChangeEpisodeClicked(View v) {
        showChangeEpisodeDialog();
    }

    private void onNextEpisodeClicked(View v) {
        // The pre-increment stores the new index before the bounds check; for a list of 3 at index
        // 1 it becomes 2, which is below the size 3, so episode 2 plays and the listener is told
        // it came from the next-episode button.
        int newPosition = ++mPlayListPosition;
        if(mPlayList.getValue() != null && mPlayList.getValue().size() > newPosition){
            mChangeEpisodeListener.setPlayList(mPlayList.getValue().get(newPosition));
            mChangeEpisodeListener.isNextEpIcon(true);
            playSelectVideo(newPosition);
        }
    }

    public void back2NormalScreen(){
        backToNormal();
    }

    private void onEpisodeSelected(int position) {
        // Picking the episode already playing only toggles play and pause, which undoes the pause
        // made when the dialog opened; when completed or preparing nothing is toggled.
        if(position == mPlayListPosition) {
            if (getCurrentState() != CURRENT_STATE_AUTO_COMPLETE && getCurrentState() != CURRENT_STATE_PREPAREING) {
                playAndPause();
            }
        }
        else{
            // Notifies the listener with isNextEpIcon false to mark the change as a dialog pick
            // rather than the next-episode button, then records the index before starting
            // playback.
            mChangeEpisodeListener.setPlayList(mPlayList.getValue().get(position));
            mChangeEpisodeListener.isNextEpIcon(false);
            mPlayListPosition = position;
            playSelectVideo(position);
        }
    }


    private void showChangeEpisodeDialog(){
        ChangeEpisodeDialog dialog = new ChangeEpisodeDialog(
                getContext(),
                R.style.dialog_fullScreen,
                mPlayList,
                mPlayListPosition,
                this::onEpisodeSelected
        );
        dialog.show();
        // Pauses after showing the dialog; onEpisodeSelected later calls playAndPause to resume.
        if (isInPlayingState())
            playAndPause();
    }

    private void showChangeSpeedDialog(){
        ChangeSpeedDialog dialog = new ChangeSpeedDialog(
                getContext(),
                R.style.dialog_fullScreen,
                getSpeed(),
                this::onSpeedSelected
        );
        dialog.show();
        // Pauses while the speed dialog is up; onSpeedSelected toggles playback again afterwards.
        if (isInPlayingState())
            playAndPause();
    }

    private void playSelectVideo(int position){
        String url = mPlayList.getValue().get(position).getUrl();
        // When the current source is plain http, the selected episode is loaded over https
        setUp(
                mOriginUrl.contains("http://") ? url.replace("http://","https://") : url,
                false,
                mVideoName + " " + mPlayList.getValue().get(position).getName()
        );
        // Resets the start offset so the new episode begins at 0 ms rather than at any seek
        // position left from the previous one.
        setSeekOnStart(0);
        startPlayLogic();
    }

    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }


    private void showLoading() {
        // Dismissing first keeps at most one loading dialog alive; the new one cannot be cancelled
        // by the back key, so only hideLoading removes it.
        hideLoading();
        mLoadingDialog = new Dialog(mContext, R.style.dialog_fullScreen);
        mLoadingDialog.setContentView(R.layout.dialog_loading_empty);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN seeks, and returning true consumes the event, so one press gives
        // exactly one seek. mForwardListener, when set, is told of each.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(v.getId() == R.id.ivBackward){
                seek(SEEK_BACKWARD);
                if (mForwardListener != null) mForwardListener.backward();
                return true;
            }
            else if(v.getId() == R.id.ivForward){
                seek(SEEK_FORWARD);
                if (mForwardListener != null) mForwardListener.forward();
                return true;
            }
        }
        return super.onTouch(v, event);
    }

    // Seek
    private void seek(int direction){

        // Seeking is only done while playing or paused; in preparing, buffering or completed
        // states the press is ignored.
        if(mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE){
            long position = 0;
            switch (direction){
                case SEEK_BACKWARD: {
                    // Each step counts 1500 ms; at 60000 ms with the default 15 steps, backward
                    // gives 60000 - 22500 = 37500 ms.
                    position = getCurrentPositionWhenPlaying() - mSeekInteval * 1500;
                    break;
                }
                case SEEK_FORWARD: {
                    position = getCurrentPositionWhenPlaying() + mSeekInteval * 1500;
                    break;
                }
            }
            seekTo(position);
        }
    }

    public void setForwardListener(ForwardListener listener){
        mForwardListener = listener;
    }

    public void setNetSpeedRefreshInterval(long netSpeedRefreshInterval) {
        // Values of 500 or less are ignored and the previous interval is kept.
        if(netSpeedRefreshInterval > 500L)
            mNetSpeedRefreshInterval = netSpeedRefreshInterval;
    }

    public void setResolutionSelectTextColor(int color){
        mSelectTextColor = color;
    }

    public void setEnableForWard(boolean enable){
        mForwardEnable = enable;
    }

    public void setSeekInteval(int time){
        mSeekInteval = time;
    }

    /**
     * Callbacks fired from onTouch after each backward or forward seek press.
     */
    public interface ForwardListener{
        void backward();
        void forward();
    }

    /**
     * Receives the new speed only when the dialog choice differs from the current speed.
     */
    public interface ChangeSpeedListener{
        void setSpeed(float speed);
    }

    /**
     * setPlayList receives the chosen episode and isNextEpIcon tells whether the change came from
     * the next-episode button (true) or the episode dialog (false).
     */
    public interface ChangeEpisodeListener{
        void setPlayList(PlayList playList);
        void isNextEpIcon(Boolean isNext);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void changeUiToPlayingShow() {
        // Does not call the base method, so every view this state needs is set here explicitly.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setViewShowState(mStartButton, VISIBLE);
        // Seek buttons need both fullscreen and mForwardEnable; the episode and speed buttons
        // below need only fullscreen.
        setViewShowState(ivBackward, mIfCurrentIsFullscreen && mForwardEnable ? VISIBLE : GONE);
        setViewShowState(ivForward, mIfCurrentIsFullscreen && mForwardEnable ? VISIBLE : GONE);
        setViewShowState(ivChangeEpisode, mIfCurrentIsFullscreen ? VISIBLE : GONE);
        setViewShowState(ivChangeSpeed, mIfCurrentIsFullscreen ? VISIBLE : GONE);

        updateStartImage();
        // Re-applies the speed icon on each refresh once a speed has been chosen, keeping it in
        // step with getSpeed().
        if(hasBeenClickedSpeedBtn)
             setSpeedIcon(getSpeed());
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // The base method sets the standard views; this adds the custom buttons with the same
        // visibility rules as the playing state.
        setViewShowState(ivBackward, mIfCurrentIsFullscreen && mForwardEnable ? VISIBLE : GONE);
        setViewShowState(ivForward, mIfCurrentIsFullscreen && mForwardEnable ? VISIBLE : GONE);
        setViewShowState(ivChangeEpisode, mIfCurrentIsFullscreen ? VISIBLE : GONE);
        setViewShowState(ivChangeSpeed, mIfCurrentIsFullscreen ? VISIBLE : GONE);
        if(hasBeenClickedSpeedBtn){
            setSpeedIcon(getSpeed());
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        // Next-episode controls shown at completion are hidden again while a new video buffers.
        setViewShowState(btNextEpisode, GONE);
        setViewShowState(tvNextEpisode, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
            // Starts the loading animation only from its initial state, so repeated calls do not
            // restart it.
            if (enDownloadView.getCurrentState() == ENDownloadView.STATE_PRE) {
                enDownloadView.start();
            }
        }

    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();

        setViewShowState(ivBackward, mIfCurrentIsFullscreen && mForwardEnable ? VISIBLE : GONE);
        setViewShowState(ivForward, mIfCurrentIsFullscreen && mForwardEnable ? VISIBLE : GONE);
        setViewShowState(ivChangeEpisode, mIfCurrentIsFullscreen ? VISIBLE : GONE);
        setViewShowState(ivChangeSpeed, mIfCurrentIsFullscreen ? VISIBLE : GONE);

        if(mPlayList != null && mPlayList.getValue() != null) {
            // Shows the next-episode button when there are more items after the current one,
            // otherwise the end text; for size 3, index 1 shows the button and index 2 shows the
            // text, and a single-item list always shows the text.
            if(mPlayList.getValue().size() > 1 && mPlayList.getValue().size()-1 != mPlayListPosition){
                setViewShowState(btNextEpisode, VISIBLE);
            } else {
                setViewShowState(tvNextEpisode, VISIBLE);
            }
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        // Same layout as the buffering state, entered while a source is being prepared.
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(btNextEpisode, GONE);
        setViewShowState(tvNextEpisode, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
            if (enDownloadView.getCurrentState() == ENDownloadView.STATE_PRE) {
                enDownloadView.start();
            }
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // In the normal state none of the custom fullscreen buttons are shown.
        setViewShowState(ivBackward, GONE);
        setViewShowState(ivForward, GONE);
        setViewShowState(ivChangeEpisode, GONE);
        setViewShowState(ivChangeSpeed, GONE);
    }


    @Override
    public void release() {
        // Resets the custom controls before the base release tears down playback.
        changeUiToNormal();
        super.release();
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);
        // Each visibility change on the loading view also starts or stops the net-speed refresh,
        // tying the timer's life to that view.
        if(view instanceof VideoLoadingView){
            startNetSpeedListening((VideoLoadingView)view);
        }
    }


    private void startNetSpeedListening(VideoLoadingView viewLoading){
        if(viewLoading.getVisibility() == View.VISIBLE){
            // The Timer is reused while it exists, so each call while the view is visible
            // schedules one more repeating task on it; all of them stop together when cancel runs.
            if(timer == null){
                timer = new Timer();
            }
            // Runs first with no delay and then every mNetSpeedRefreshInterval ms on the Timer's
            // own background thread, not the UI thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    String netSpeedText = getNetSpeedText();
                    viewLoading.setNetSpeedText(netSpeedText);
                }
            }, 0, mNetSpeedRefreshInterval);
        }
        else{
            // Cancelling also drops the Timer so the next visible call creates a new one, since a
            // cancelled Timer cannot schedule again.
            if(timer != null){
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // On leaving fullscreen the fullscreen player is passed in; its per-instance settings are
        // copied back so the inline player keeps them.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            // The cast assumes the fullscreen player is also an NgsPlanetPlayer, which
            // startWindowFullscreen produces from this class.
            NgsPlanetPlayer videoPlayer = (NgsPlanetPlayer) gsyVideoPlayer;
            mSourcePosition = videoPlayer.mSourcePosition;
            mType = videoPlayer.mType;
            mTypeText = videoPlayer.mTypeText;
            mNetSpeedRefreshInterval = videoPlayer.mNetSpeedRefreshInterval;
        }
    }

    @Override
    public void startPlayLogic() {
        // Delegates to the base class; playSelectVideo and onStopTrackingTouch go through this to
        // start playback.
        super.startPlayLogic();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void showBrightnessDialog(float percent) {
        // Built once and reused; its size and screen position are taken from the player at
        // creation time only.
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(this.getActivityContext())
                    .inflate(R.layout.video_custom_dialog_brightness, null);
            this.mBrightnessPercent = localView.findViewById(R.id.tvBrightnessPercent);
            this.mBrightnessDialog = new Dialog(this.getActivityContext(),
                    R.style.video_style_dialog_progress);
            this.mBrightnessDialog.setContentView(localView);
            // Not focusable, not touch-modal and not touchable, so the swipe gesture keeps
            // reaching the player while the dialog is shown.
            this.mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.mBrightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.mBrightnessDialog.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            this.mBrightnessDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = this.mBrightnessDialog.getWindow()
                    .getAttributes();
            // Sized and placed at the player's on-screen location so the dialog overlays exactly
            // the video area.
            localLayoutParams.gravity = Gravity.FILL_VERTICAL;
            localLayoutParams.width = this.getWidth();
            localLayoutParams.height = this.getHeight();
            int[] arrayOfInt = new int[2];
            this.getLocationOnScreen(arrayOfInt);
            localLayoutParams.x = arrayOfInt[0];
            localLayoutParams.y = arrayOfInt[1];
            this.mBrightnessDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!this.mBrightnessDialog.isShowing()) {
            this.mBrightnessDialog.show();
        }

        if (this.mBrightnessPercent != null) {
            // The fraction is scaled and truncated, so 0.456 shows as 45%.
            this.mBrightnessPercent.setText((int) (percent * 100.0F) + "%");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        // Same lazy build as the brightness dialog, with a window that passes touches through to
        // the player.
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(this.getActivityContext())
                    .inflate(R.layout.video_custom_dialog_volume, null);
            this.mVolumePercent = localView.findViewById(R.id.tvVolumePercent);
            this.mVolumeDialog = new Dialog(this.getActivityContext(),
                    R.style.video_style_dialog_progress);
            this.mVolumeDialog.setContentView(localView);
            this.mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.mVolumeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams localLayoutParams = this.mVolumeDialog.getWindow()
                    .getAttributes();
            localLayoutParams.gravity = Gravity.FILL_VERTICAL;
            localLayoutParams.width = this.getWidth();
            localLayoutParams.height = this.getHeight();
            int[] arrayOfInt = new int[2];
            this.getLocationOnScreen(arrayOfInt);
            localLayoutParams.x = arrayOfInt[0];
            localLayoutParams.y = arrayOfInt[1];
            this.mVolumeDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!this.mVolumeDialog.isShowing()) {
            this.mVolumeDialog.show();
        }

        if (this.mVolumePercent != null) {
            // Clamps the shown value to 0..100; 130 shows 100% and -5 shows 0%.
            int result = volumePercent <= 100 ? volumePercent : 100;
            int progress = result >= 0 ? result : 0;
            this.mVolumePercent.setText(progress + "%");
        }
    }

    @Override
    protected void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    protected void dismissVolumeDialog() {
        super.dismissVolumeDialog();
    }

    @Override
    protected void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
    }

    /**
     * Direction icon in the progress dialog, set on first build of that dialog.
     */
    ImageView ivProgressIcon = null;

    @Override
    protected void showProgressDialog(float deltaY, String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
        // Built once with the same pass-through window flags and placement as the other gesture
        // dialogs.
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(this.getActivityContext())
                    .inflate(R.layout.video_custom_dialog_progress, null);
            this.ivProgressIcon = localView.findViewById(R.id.ivProgressIcon);
            this.tvSeekTime = localView.findViewById(R.id.tvSeekTime);
            this.mProgressDialog = new Dialog(this.getActivityContext(),
                    R.style.video_style_dialog_progress);
            this.mProgressDialog.setContentView(localView);
            this.mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            this.mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.mProgressDialog.getWindow().setLayout(this.getWidth(), this.getHeight());
            WindowManager.LayoutParams localLayoutParams = this.mProgressDialog.getWindow()
                    .getAttributes();
            localLayoutParams.gravity = Gravity.FILL_VERTICAL;
            localLayoutParams.width = this.getWidth();
            localLayoutParams.height = this.getHeight();
            int[] arrayOfInt = new int[2];
            this.getLocationOnScreen(arrayOfInt);
            localLayoutParams.x = arrayOfInt[0];
            localLayoutParams.y = arrayOfInt[1];
            this.mProgressDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!this.mProgressDialog.isShowing()) {
            this.mProgressDialog.show();
        }

        if (this.tvSeekTime != null) {
            // Shows the target time against the total, such as "01:20 / 45:00" in whatever format
            // the caller passes.
            this.tvSeekTime.setText(seekTime + " / " + totalTime);
        }

        if (this.ivProgressIcon != null) {
            // A positive deltaY shows the next icon, zero or negative shows the previous icon.
            if (deltaY > 0) {
                this.ivProgressIcon.setBackgroundResource(R.drawable.icon_next);
            } else {
                this.ivProgressIcon.setBackgroundResource(R.drawable.icon_prev);
            }
        }
    }

    /**
     * Text views filled in when their gesture dialogs are first built; null until then.
     */
    TextView mVolumePercent = null;
    TextView mBrightnessPercent = null;
    TextView tvSeekTime = null;

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean
            statusBar) {
        // The base creates the fullscreen instance; per-instance settings are copied onto it here,
        // while the static playlist and listeners are already shared.
        NgsPlanetPlayer ngxPlanetPlayer = (NgsPlanetPlayer) super.startWindowFullscreen(context,
                actionBar, statusBar);
        ngxPlanetPlayer.mSourcePosition = mSourcePosition;
        ngxPlanetPlayer.mListItemRect = mListItemRect;
        ngxPlanetPlayer.mListItemSize = mListItemSize;
        ngxPlanetPlayer.mType = mType;
        ngxPlanetPlayer.mUrlList = mUrlList;
        ngxPlanetPlayer.mTypeText = mTypeText;
        ngxPlanetPlayer.mSeekInteval = mSeekInteval;
        ngxPlanetPlayer.mNetSpeedRefreshInterval = mNetSpeedRefreshInterval;
        ngxPlanetPlayer.mSelectTextColor = mSelectTextColor;
        ngxPlanetPlayer.mForwardEnable = mForwardEnable;
        // Updates this inline player's speed icon with the speed the fullscreen player reports.
        setSpeedIcon(ngxPlanetPlayer.getSpeed());
        return ngxPlanetPlayer;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only after playback has completed, with a player still present, does a drag restart
        // playback; in every other state the base behaviour alone runs.
        if (getCurrentState() == CURRENT_STATE_AUTO_COMPLETE
                && mHadPlay && getGSYVideoManager().getPlayer() != null) {
            try {
                // Progress is a percentage of duration; progress 40 of a 120000 ms video gives
                // 48000 ms.
                int time = seekBar.getProgress() * getDuration() / 100;
                int nowTime = getDuration();
                // After completion, restart playback from the chosen position
                setSeekOnStart(time);
                startPlayLogic();
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(time));
                mTotalTimeTextView.setText(CommonUtil.stringForTime(nowTime));
                // Returns after the base call so the fallback call below does not run a second
                // time.
                super.onStopTrackingTouch(seekBar);
                return;
            }
            catch (Exception e) {
                // Any failure in the restart path is only printed, then the base handling below
                // still runs.
                e.printStackTrace();
            }
        }
        super.onStopTrackingTouch(seekBar);
    }

    public void setBuffer() {
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        // Minimum and maximum buffer 10000 ms, 1000 ms needed to start and to resume after a
        // rebuffer; 300000 ms of played media is kept behind the playhead.
        builder.setBufferDurationsMs(10000, 10000, 1000, 1000);
        builder.setBackBuffer(300000, false);
        setBufferToManager(builder.build());
    }

    public void setBuffer(
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int backBufferDurationMs
    ) {
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        builder.setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs);
        builder.setBackBuffer(backBufferDurationMs, false);
        setBufferToManager(builder.build());
    }

    /**
     * Registers on the GSYVideoManager singleton, so the load control takes effect when a player
     * next initialises, and only when that player is the Exo2 backend.
     */
    private void setBufferToManager(DefaultLoadControl loadControl) {
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer player, GSYModel config) {
                if (player instanceof IjkExo2MediaPlayer) {
                    IjkExo2MediaPlayer ijkExo2MediaPlayer = (IjkExo2MediaPlayer) player;
                    ijkExo2MediaPlayer.setTrackSelector(new DefaultTrackSelector());
                    ijkExo2MediaPlayer.setLoadControl(loadControl);
                }
            }
        });
    }

    @Override
    protected void updateStartImage() {
        // Pause icon while playing, the error selector on error, and the play icon for every other
        // state.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.icon_pause);
            }
            else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            }
            else {
                imageView.setImageResource(R.drawable.icon_play);
            }
        }
    }

    public void setPlayList(MutableLiveData<List<PlayList>> ld, int position, String fileName){
        // Stores the list currently held by ld, not ld itself, so later changes to ld are not
        // seen; as a LiveData setValue this must run on the main thread.
        mPlayList.setValue(ld.getValue());
        // Sets the shared index and name that playSelectVideo uses to build titles and pick
        // entries.
        mPlayListPosition = position;
        mVideoName = fileName;
    }

    public void setChangeSpeedListener(ChangeSpeedListener listener) {
        mChangeSpeedListener = listener;
    }

    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        mUrlList = url;
        // Uses the entry at mSourcePosition as the source and its name as mTypeText; an empty list
        // throws from List.get.
        mTypeText = url.get(mSourcePosition).getName();
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }

    public void setChangeEpisodeListener(ChangeEpisodeListener changeEpisodeListener){
        mChangeEpisodeListener = changeEpisodeListener;
    }

    private void onSpeedSelected(float speed){
        // Notifies, applies and redraws only when the speed actually changes; picking the current
        // speed skips all three.
        if(mSpeed != speed){
            if(mChangeSpeedListener != null)
                mChangeSpeedListener.setSpeed(speed);
            setSpeed(speed);
            setSpeedIcon(speed);
        }
        // Toggles playback to resume from the pause made when the dialog opened; after completion
        // playback is left stopped.
        if (getCurrentState() != CURRENT_STATE_AUTO_COMPLETE)
            playAndPause();
        // From now on every playing or paused UI refresh re-applies the speed icon.
        hasBeenClickedSpeedBtn = true;
    }

    private void setSpeedIcon(float speed){
        // Only 1, 1.25, 1.5 and 2 have icons; any other speed leaves the current icon. Comparing
        // the float with the doubles works because 1.25 and 1.5 are exactly representable in both
        // types.
        if(speed == 1.0f)
            ivChangeSpeed.setImageDrawable(getResources().getDrawable(R.drawable.icon_1x));
        if(speed == 1.25d)
            ivChangeSpeed.setImageDrawable(getResources().getDrawable(R.drawable.icon_1_25x));
        if(speed == 1.50d)
            ivChangeSpeed.setImageDrawable(getResources().getDrawable(R.drawable.icon_1_5x));
        if(speed == 2.0f)
            ivChangeSpeed.setImageDrawable(getResources().getDrawable(R.drawable.icon_2x));
    }

    public void playAndPause() {
        // Delegates to the start icon's click handling, which toggles between playing and paused.
        clickStartIcon();
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Detaches the display from the destroyed surface and releases it, as returning true
        // tells the caller.
        setDisplay(null);
        surface.release();
        return true;
    }

}
