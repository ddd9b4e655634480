/*
 * A message loop on the given looper that keeps the VR controls in step with playback. Subclasses
 * only supply how icons and the loading view appear and disappear; this class decides when. All
 * timing lives in the message queue. A pending what=0 message is the hide timer, and a what=2
 * message posts itself again every second, so the position keeps following the player for as long
 * as the handler's messages stay queued.
 */
package com.fenroria.ngsvideoplayer.Player.VR

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.SeekBar
import android.widget.TextView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

/** Seconds as mm:ss, or h:mm:ss from an hour on. */
fun timeFormat(second: Int): String =
    if (second >= 3600) String.format("%d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60)
    else String.format("%02d:%02d", second / 60, second % 60)

/**
 * Drives the VR player's controls for one display mode. Messages: -1 prepared (loading hidden,
 * controls shown, position followed), 0 hide the controls, 1 show them until HIDE_DELAY ms pass,
 * 5 seek bar touched (they stay), 6 seek bar released. Once prepared, the time texts and seek bars
 * follow the position every second, except a bar being dragged, and the loading view shows the
 * net speed (netSpeedText) while the player prepares or buffers.
 */
abstract class SwitchModeHandler(
    looper: Looper,
    private val player: StandardGSYVideoPlayer,
    private val nowTime: TextView,
    private val nowTimeLeft: TextView,
    private val nowTimeRight: TextView,
    private val seekBar: SeekBar,
    private val seekBarLeft: SeekBar,
    private val seekBarRight: SeekBar
) : Handler(looper) {

    companion object {
        /**
         * Message code of the one-second tick. The value 2 is free among the other codes -1, 0, 1,
         * 5 and 6.
         */
        private const val PROGRESS = 2
        /**
         * Milliseconds the controls stay after being shown or after the seek bar is released.
         */
        private const val HIDE_DELAY = 2500L
    }

    /** The net speed text shown by showLoading. */
    protected var netSpeedText: String = ""

    abstract fun hideIcon()
    abstract fun showIcon()
    abstract fun showLoading()
    abstract fun hideLoading()

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            -1 -> {
                hideLoading()
                sendEmptyMessage(1)
                sendEmptyMessage(PROGRESS)
            }
            0 -> {
                // Drops any other pending hide so that only this one runs.
                removeMessages(0)
                hideIcon()
            }
            1 -> {
                showIcon()
                // Restarts the timer. A show at t=1000 ms moves the hide from its earlier time to
                // 3500 ms.
                removeMessages(0)
                sendEmptyMessageDelayed(0, HIDE_DELAY)
            }
            // Cancels the hide timer so the controls stay while the bar is touched.
            5 -> removeMessages(0)
            // Queues a hide without clearing others. No older hide can be pending here, because
            // code 5 removed it.
            6 -> sendEmptyMessageDelayed(0, HIDE_DELAY)
            PROGRESS -> {
                updateProgress()
                // The next tick is due 1000 ms after this update finishes, so ticks drift slightly
                // later over time.
                sendEmptyMessageDelayed(PROGRESS, 1000)
            }
        }
    }

    private fun updateProgress() {
        val state = player.currentState
        // Preparing and buffering-start count as loading. Every other state hides the loading view
        // on each tick.
        if (state == GSYVideoView.CURRENT_STATE_PREPAREING || state == GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START) {
            netSpeedText = player.netSpeedText
            showLoading()
        } else {
            hideLoading()
        }
        val position = player.currentPositionWhenPlaying
        // position is in milliseconds, so 75400 ms shows as 01:15.
        for (text in listOf(nowTime, nowTimeLeft, nowTimeRight)) text.text = timeFormat(position / 1000)
        // Progress is set in milliseconds, so the bars' max must be in milliseconds too. A pressed
        // bar is skipped so the tick does not fight the user's drag.
        for (bar in listOf(seekBar, seekBarLeft, seekBarRight)) if (!bar.isPressed) bar.progress = position
    }
}
