/*
 * Plays a video inside a VR view: MDVRLibrary draws onto a GLSurfaceView and passes its render
 * surface to a GSY StandardGSYVideoPlayer, which decodes into it. initLayout must run before any
 * other member, because it inflates the layout, binds every lateinit view, builds mVRLibrary and
 * registers the lifecycle observer; setUp then loads and starts a stream. Three copies of the
 * controls (main, left half and right half for glass mode) are kept in step: play icons, seek bars
 * and duration texts are always written together. The handler field points to normalHandler or
 * glassHandler, and taps, seeks and prepare events reach it as integer message codes. The context
 * is cast to AppCompatActivity for orientation, finish and lifecycle, so any other host throws
 * ClassCastException.
 */
package com.fenroria.ngsvideoplayer.Player.VR

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.asha.vrlib.MDVRLibrary
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.fenroria.ngsvideoplayer.CustomView.VideoLoadingView
import com.fenroria.ngsvideoplayer.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.model.GSYModel
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import java.util.HashMap

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer

class NgsVrPlayer : ConstraintLayout, VrVideoPlayerController, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    companion object {
        private const val UI_MODE_NORMAL = 0
        private const val UI_MODE_GLASS = 1
    }

    private lateinit var conLayout: ConstraintLayout

    private lateinit var tvTitle: TextView

    private lateinit var ivSwitchMode: ImageView

    private lateinit var loading: VideoLoadingView
    private lateinit var iconGroup: Group
    private lateinit var iconComment: Group

    private lateinit var tvDuration: TextView
    private lateinit var tvNowTime: TextView
    private lateinit var ivStart: ImageView
    private lateinit var ivForward: ImageView
    private lateinit var ivRewind: ImageView
    private lateinit var ivFullScreen: ImageView
    private lateinit var seekBar: SeekBar
    private lateinit var ivBack: ImageView

    /**
     * Left-eye copy of the playback controls; glassHandler shows it, and both handlers hide it.
     */
    private lateinit var glassLeftGroup: Group
    private lateinit var ivStartLeft: ImageView
    private lateinit var ivForwardLeft: ImageView
    private lateinit var ivRewindLeft: ImageView
    private lateinit var seekBarLeft: SeekBar
    private lateinit var tvDurationLeft: TextView
    private lateinit var tvNowTimeLeft: TextView

    private lateinit var glassRightGroup: Group
    private lateinit var ivStartRight: ImageView
    private lateinit var ivForwardRight: ImageView
    private lateinit var ivRewindRight: ImageView
    private lateinit var seekBarRight: SeekBar
    private lateinit var tvDurationRight: TextView
    private lateinit var tvNowTimeRight: TextView

    private var mSwitchUIMode: Int = UI_MODE_NORMAL

    private lateinit var mVRLibrary: MDVRLibrary
    private lateinit var mSurfaceView: GLSurfaceView
    /**
     * Null until initLayout assigns normalHandler, so messages sent before that are silently
     * dropped by the safe calls; switchMode later swaps it between the two lazy handlers.
     */
    private var handler: SwitchModeHandler? = null
    /**
     * Built on first access and reads mMediaPlayer and the bound views at that moment, so it must
     * not be touched before initLayout's findViewById calls; initLayout's own assignment is its
     * first use.
     */
    private val normalHandler by lazy {
        object : SwitchModeHandler(
            context.applicationContext.mainLooper,
            mMediaPlayer,
            tvNowTime,
            tvNowTimeLeft,
            tvNowTimeRight,
            seekBar,
            seekBarLeft,
            seekBarRight
        ) {
            /**
             * Hides all four groups, so glass controls left over from glass mode disappear as
             * well.
             */
            override fun hideIcon() {
                glassLeftGroup.visibility = GONE
                glassRightGroup.visibility = GONE
                iconGroup.visibility = GONE
                iconComment.visibility = GONE
            }

            /**
             * Shows only the main control group and the comment group; the left and right glass
             * groups stay as they are.
             */
            override fun showIcon() {
                iconGroup.visibility = VISIBLE
                iconComment.visibility = VISIBLE
            }

            override fun showLoading() {
                loading.visibility = VISIBLE
                // Pushes the handler's current netSpeedText into the loading view each time
                // loading is shown.
                loading.setNetSpeedText(netSpeedText)
            }

            override fun hideLoading() {
                loading.visibility = INVISIBLE
            }
        }
    }
    /**
     * Same lazy rules as normalHandler, but it is first created by switchMode or by the comparison
     * in onBackPressed, which also needs the views bound.
     */
    private val glassHandler by lazy {
        object : SwitchModeHandler(
            context.applicationContext.mainLooper,
            mMediaPlayer,
            tvNowTime,
            tvNowTimeLeft,
            tvNowTimeRight,
            seekBar,
            seekBarLeft,
            seekBarRight
        ) {
            override fun hideIcon() {
                iconGroup.visibility = GONE
                iconComment.visibility = GONE
                glassLeftGroup.visibility = GONE
                glassRightGroup.visibility = GONE
            }

            /**
             * In glass mode, the main iconGroup stays hidden and the split left and right controls
             * are shown instead.
             */
            override fun showIcon() {
                iconComment.visibility = VISIBLE
                glassLeftGroup.visibility = VISIBLE
                glassRightGroup.visibility = VISIBLE
            }

            override fun showLoading() {
                loading.visibility = VISIBLE
                loading.setNetSpeedText(netSpeedText)
            }

            override fun hideLoading() {
                loading.visibility = INVISIBLE
            }
        }
    }
    /**
     * Created lazily from this view's context; it renders into the surface that the VR library
     * hands over in initLayout.
     */
    val mMediaPlayer: StandardGSYVideoPlayer by lazy { StandardGSYVideoPlayer(context) }
    private var mVideoCallback: VrVideoControllerCallback? = null
    /**
     * initLayout adds it to the activity's lifecycle. ON_PAUSE also pauses playback, and
     * ON_DESTROY releases the player.
     */
    val lifecycleObserver = object : LifecycleObserver {

        // Pauses the VR renderer first, then playback through pause(), which also resets all three
        // play icons.
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            Log.d("DEBUG", "onPause")
            mVRLibrary.onPause(context)
            pause()
        }

        // Only resumes the VR renderer; playback stays paused until start() is called.
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            Log.d("DEBUG", "onResume")
            mVRLibrary.onResume(context)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            Log.d("DEBUG", "onDestroy")
            // Clearing the callback stops later player events from reaching the host after
            // destroy.
            mVRLibrary.onDestroy()
            mVideoCallback = null
            mMediaPlayer.release()
        }
    }

    /**
     * 创建一个LoadControl对象
     *
     * @param minBufferMs                    加载缓存数据的最小阈值
     * @param maxBufferMs                    缓存数据的最大值，超过该值后，loading器将停止缓存
     * @param bufferForPlaybackMs            保证能够开始播放时的起码缓存数据量
     * @param bufferForPlaybackAfterRebufferMs  因为缓存中断而需要重新开启播放时,该参数指定了需要多少缓存数据装载后可以开始播放
     * @param backBufferDurationMs           回看缓冲保留的时长（毫秒）
     * @param retainBackBufferFromKeyframe   是否从关键帧起保留回看缓冲
     */
    fun setBuffer(
        minBufferMs: Int = 10000,
        maxBufferMs: Int = 10000,
        bufferForPlaybackMs: Int = 1000,
        bufferForPlaybackAfterRebufferMs: Int = 1000,
        backBufferDurationMs: Int = 300000,
        retainBackBufferFromKeyframe: Boolean = false
    ) {
        // Defaults keep between 10000 and 10000 ms buffered, start after 1000 ms, and retain
        // 300000 ms (five minutes) of back buffer.
        val builder = DefaultLoadControl.Builder()
        builder.setBufferDurationsMs(
            minBufferMs, maxBufferMs,
           bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs
        )
        builder.setBackBuffer(backBufferDurationMs, retainBackBufferFromKeyframe)
        val loadControl = builder.build()
        // The LoadControl is not applied here. It is registered on the GSYVideoManager singleton
        // and takes effect only when a player is next initialised, so setBuffer must be called
        // before setUp to affect that playback.
        GSYVideoManager.instance().setPlayerInitSuccessListener(object : com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener {
            override fun onPlayerInitSuccess(player: IMediaPlayer?, config: GSYModel?) {
                // Players other than IjkExo2MediaPlayer keep their own buffering; this one also
                // gets a fresh DefaultTrackSelector.
                if (player is IjkExo2MediaPlayer) {
                    player.setTrackSelector(DefaultTrackSelector())
                    player.setLoadControl(loadControl)
                }
            }
        })
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setOrientation(activityInfo: Int) {
        (context as AppCompatActivity).requestedOrientation = activityInfo
    }

    /**
     * Writes the flags to the activity's decor view; a null window makes it a no-op.
     */
    private fun setStatusBar(visibility: Int) {
        (context as AppCompatActivity).window?.decorView?.systemUiVisibility = visibility
    }

    fun addVideoCallback(videoCallback: VrVideoControllerCallback) {
        mVideoCallback = videoCallback
    }

    /**
     * Truncates toward zero: 200 dp at density 2.75 is 550 px, and 3 dp at density 1.5 gives 4.5,
     * stored as 4.
     */
    fun dp2px(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Only requests landscape and swaps the icon; the height change happens in
     * onConfigurationChanged, which the host must forward.
     */
    override fun fullScreen() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        ivFullScreen.setImageResource(R.drawable.video_shrink)
    }

    /**
     * Must run once before any other member; the views, mVRLibrary and the handler are all
     * lateinit or lazy and depend on this binding.
     */
    fun initLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_vr_video_player, this)
        iconGroup = findViewById(R.id.icon_group)
        iconComment = findViewById(R.id.icon_comment)
        glassLeftGroup = findViewById(R.id.glassLeft_group)
        glassRightGroup = findViewById(R.id.glassRight_group)

        ivStart = findViewById(R.id.ivStart)
        ivForward = findViewById(R.id.ivForward)
        ivRewind = findViewById(R.id.ivRewind)
        ivFullScreen = findViewById(R.id.ivFullScreen)
        ivBack = findViewById(R.id.ivBack)
        seekBar = findViewById(R.id.seekBar)
        ivSwitchMode = findViewById(R.id.ivSwitchMode)
        conLayout = findViewById(R.id.conLayout)
        tvTitle = findViewById(R.id.tvTitle)
        tvDuration = findViewById(R.id.tvDuration)
        tvNowTime = findViewById(R.id.tvNowTime)
        loading = findViewById(R.id.loading)

        ivStartRight = findViewById(R.id.ivStartRight)
        ivForwardRight = findViewById(R.id.ivForwardRight)
        ivRewindRight = findViewById(R.id.ivRewindRight)
        seekBarRight = findViewById(R.id.seekBarRight)
        tvDurationRight = findViewById(R.id.tvDurationRight)
        tvNowTimeRight = findViewById(R.id.tvNowTimeRight)

        ivStartLeft = findViewById(R.id.ivStartLeft)
        ivForwardLeft = findViewById(R.id.ivForwardLeft)
        ivRewindLeft = findViewById(R.id.ivRewindLeft)
        seekBarLeft = findViewById(R.id.seekBarLeft)
        tvDurationLeft = findViewById(R.id.tvDurationLeft)
        tvNowTimeLeft = findViewById(R.id.tvNowTimeLeft)

        ivStart.setOnClickListener(this)
        ivForward.setOnClickListener(this)
        ivRewind.setOnClickListener(this)
        ivFullScreen.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        ivSwitchMode.setOnClickListener(this)

        ivStartRight.setOnClickListener(this)
        ivForwardRight.setOnClickListener(this)
        ivRewindRight.setOnClickListener(this)
        // The left and right duration texts receive clicks, but onClick has no branch for their
        // ids, so those taps do nothing.
        tvDurationRight.setOnClickListener(this)

        ivStartLeft.setOnClickListener(this)
        ivForwardLeft.setOnClickListener(this)
        ivRewindLeft.setOnClickListener(this)
        tvDurationLeft.setOnClickListener(this)

        seekBar.setOnSeekBarChangeListener(this)
        seekBarRight.setOnSeekBarChangeListener(this)
        seekBarLeft.setOnSeekBarChangeListener(this)

        mSurfaceView = findViewById(R.id.surfaceView)
        // First access to normalHandler, which is safe only now that every view it captures is
        // bound.
        handler = normalHandler

        val builder = MDVRLibrary.with(context).apply {
            listenGesture(object : MDVRLibrary.IGestureListener {
                override fun onClick(event: MotionEvent) {
                    // Only the down event toggles, so a single tap sends exactly one message.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // In normal mode the main group decides visibility; in glass mode both
                        // halves must be visible. Code 0 is sent when the controls count as
                        // visible, and 1 otherwise.
                        when (mVRLibrary.displayMode) {
                            // normal display mode
                            MDVRLibrary.DISPLAY_MODE_NORMAL -> {
                                if (iconGroup.visibility == VISIBLE) {
                                    handler?.sendEmptyMessage(0)
                                } else {
                                    handler?.sendEmptyMessage(1)
                                }
                            }
                            // glass display mode
                            MDVRLibrary.DISPLAY_MODE_GLASS -> {
                                if (glassLeftGroup.visibility == VISIBLE && glassRightGroup.visibility == VISIBLE) {
                                    handler?.sendEmptyMessage(0)
                                } else {
                                    handler?.sendEmptyMessage(1)
                                }
                            }
                        }
                    }
                }
            })
            // Starts in normal display mode, with the view steered by both device motion and
            // touch.
            displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
            interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH)

            asVideo(object : MDVRLibrary.IOnSurfaceReadyCallback {
                override fun onSurfaceReady(surface: Surface) {
                    // Once the GL surface exists, the player draws into it, so frames appear on
                    // the VR sphere and not in the player's own view.
                    mMediaPlayer.onSurfaceAvailable(surface)
                }
            })
        }
        // Built before the observer is added, because addObserver replays the activity's current
        // lifecycle events at once and onResume would otherwise reach an unset mVRLibrary.
        mVRLibrary = builder.build(mSurfaceView)
        (context as AppCompatActivity).lifecycle.addObserver(lifecycleObserver)

        mMediaPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // Code -1 goes to the active handler before the host hears prepare.
                handler?.sendEmptyMessage(-1)
                mVideoCallback?.prepare()
                // All three bars use the duration in milliseconds as their max, so bar progress
                // maps directly to seek positions.
                seekBar.max = mMediaPlayer.duration
                seekBarRight.max = mMediaPlayer.duration
                seekBarLeft.max = mMediaPlayer.duration

                ivStart.setImageResource(R.drawable.video_pause_normal)
                ivStartRight.setImageResource(R.drawable.video_pause_normal)
                ivStartLeft.setImageResource(R.drawable.video_pause_normal)

                // The duration is passed to timeFormat in seconds: 125000 ms becomes 125.
                tvDuration.text = timeFormat(mMediaPlayer.duration / 1000)
                tvDurationLeft.text = timeFormat(mMediaPlayer.duration / 1000)
                tvDurationRight.text = timeFormat(mMediaPlayer.duration / 1000)
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                // A null url is reported as an empty string.
                mVideoCallback?.playError(url ?: "")
            }
        })
    }

    /**
     * Reads the requested orientation, not the actual one, so it is true right after fullScreen()
     * even before rotation finishes.
     */
    override fun isFullScreen(): Boolean {
        return (context as AppCompatActivity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun isPlaying(): Boolean {
        return GSYVideoManager.instance().isPlaying
    }

    override fun normalScreen() {
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        ivFullScreen.setImageResource(R.drawable.video_enlarge)
    }

    override fun onBackPressed(): Boolean {
        // In glass mode, Back returns to normal mode and consumes the event; otherwise false lets
        // the host handle it. Comparing with glassHandler creates that handler if it does not
        // exist yet.
        return if (handler != null && handler == glassHandler) {
            switchMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
            true
        } else false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivStart, R.id.ivStartRight, R.id.ivStartLeft -> {
                if (isPlaying()) {
                    pause()
                } else {
                    start()
                }
            }

            R.id.ivForward, R.id.ivForwardRight, R.id.ivForwardLeft -> {
                // Skipped while the position is 0, for example before playback starts; otherwise
                // it jumps 30000 ms, so 50000 becomes 80000.
                if (mMediaPlayer.currentPositionWhenPlaying != 0) {
                    seekTo(mMediaPlayer.currentPositionWhenPlaying + 30 * 1000)
                }
            }

            R.id.ivRewind, R.id.ivRewindRight, R.id.ivRewindLeft -> {
                // Moves 30000 ms back under the same zero check, so 45000 becomes 15000.
                if (mMediaPlayer.currentPositionWhenPlaying != 0) {
                    seekTo(mMediaPlayer.currentPositionWhenPlaying - 30 * 1000)
                }
            }

            R.id.ivFullScreen -> {
                // Toggles on the requested orientation, matching isFullScreen.
                if ((context as AppCompatActivity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    normalScreen()
                } else {
                    fullScreen()
                }
            }

            R.id.ivBack -> {
                (context as AppCompatActivity).finish()
            }

            R.id.ivSwitchMode -> {
                // The host callback hears the target mode before the switch happens, and the icon
                // then shows the new mode.
                if (mVRLibrary.displayMode == MDVRLibrary.DISPLAY_MODE_GLASS) {
                    mVideoCallback?.onSwitchModeClick(MDVRLibrary.DISPLAY_MODE_NORMAL)
                    switchMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                    ivSwitchMode.setImageResource(R.drawable.icon_vr_glasses_off)
                } else {
                    mVideoCallback?.onSwitchModeClick(MDVRLibrary.DISPLAY_MODE_GLASS)
                    switchMode(MDVRLibrary.DISPLAY_MODE_GLASS)
                    ivSwitchMode.setImageResource(R.drawable.icon_vr_glasses_on)
                }
            }

        }
    }

    /**
     * Left empty: dragging changes nothing until the touch is released.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    /**
     * The host must call this from its own configuration-change handling, and the view must
     * already have layout params. Reassigning layoutParams makes the new height take effect: full
     * height in landscape, 200 dp otherwise.
     */
    fun onConfigurationChanged() {
        mVRLibrary.onOrientationChanged(context)
        if (isFullScreen()) {
            val params = layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = params
        } else {
            val params = layoutParams
            params.height = dp2px(200, context)
            layoutParams = params
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Code 5 tells the active handler a drag has begun, from any of the three bars.
        handler?.sendEmptyMessage(5)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            // Seeks to the released bar's progress in milliseconds, then sends code 6; the other
            // two bars are not updated here.
            mMediaPlayer.seekTo(it.progress.toLong())
            handler?.sendEmptyMessage(6)
        }
    }

    override fun pause() {
        // Pauses through the manager singleton, not this view's player instance, then sets all
        // three icons to play.
        GSYVideoManager.instance().pause()
        ivStart.setImageResource(R.drawable.video_play_normal)
        ivStartRight.setImageResource(R.drawable.video_play_normal)
        ivStartLeft.setImageResource(R.drawable.video_play_normal)
    }

    override fun seekTo(position: Int) {
        // Moves playback and sets every bar to the same millisecond position, keeping the three
        // copies aligned.
        mMediaPlayer.seekTo(position.toLong())

        seekBar.progress = position
        seekBarLeft.progress = position
        seekBarRight.progress = position
    }

    override fun setUp(url: String, cacheWithPlay: Boolean, title: String, token: String) {
        tvTitle.text = title
        val map: MutableMap<String, String> = HashMap()
        // The token is sent unchanged as the Authorization header on the stream request.
        map["Authorization"] = token
        // Passes no cache directory, then starts loading right away; onPrepared later fills in the
        // bar limits and durations.
        mMediaPlayer.setUp(url, cacheWithPlay, null, map, title)
        mMediaPlayer.startPlayLogic()
    }

    override fun start() {
        // Resumes through the manager singleton and sets all three icons to pause.
        GSYVideoManager.instance().start()
        ivStart.setImageResource(R.drawable.video_pause_normal)
        ivStartRight.setImageResource(R.drawable.video_pause_normal)
        ivStartLeft.setImageResource(R.drawable.video_pause_normal)
    }

    override fun switchMode(mode: Int) {
        // The VR library switches first, then the matching handler becomes active. An unrecognised
        // mode keeps the previous handler.
        mVRLibrary.switchDisplayMode(context, mode)
        when (mode) {
            MDVRLibrary.DISPLAY_MODE_NORMAL -> {
                handler = normalHandler
            }
            MDVRLibrary.DISPLAY_MODE_GLASS -> {
                handler = glassHandler
            }
        }
        // Sends 0 and then 1 to the newly chosen handler, the same two codes a tap sends for
        // visible and hidden controls.
        handler?.sendEmptyMessage(0)
        handler?.sendEmptyMessage(1)
    }
}
