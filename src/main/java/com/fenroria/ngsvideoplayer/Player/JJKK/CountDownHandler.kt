/*
 * Runs a one-minute countdown on the main looper: click stores an end timestamp and posts a
 * message, and handleMessage repaints the TextView and ImageView and reposts itself each second
 * until that time passes. Views are held weakly so setWhenScreenChange can swap them, and destroy
 * stops the ticks.
 */
package com.fenroria.ngsvideoplayer.Player.JJKK

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import com.fenroria.ngsvideoplayer.R
import java.lang.ref.WeakReference

class CountDownHandler(tvCountDown: TextView, ivChangeMore: ImageView) : Handler(Looper.getMainLooper()) {
    private var mTvCountText: WeakReference<TextView?> = WeakReference(tvCountDown)
    private var mIvChangeMore: WeakReference<ImageView?> = WeakReference(ivChangeMore)

    /**
     * Because the target lives in the companion, every instance shares it rather than each handler
     * keeping its own.
     */
    companion object {
        /**
         * 目标时间戳，为0时为初始状态，大于当前时间戳时为倒计时中。
         */
        private var mTargetTime: Long = 0
    }

    /*
    * 屏幕切换后重新绑定 view
    * */
    fun setWhenScreenChange(tvCountDown: TextView, ivChangeMore: ImageView) {
        mTvCountText = WeakReference(tvCountDown)
        mIvChangeMore = WeakReference(ivChangeMore)
    }
    /**
     * 格式化为 分:秒.
     */
    private fun timeFormat(seconds: Long): String {
        val min = seconds / 60
        // For 125 seconds, min is 2 and sec is 5, giving "2:05".
        val sec = seconds - min * 60
        return "$min:" + if (sec < 10) "0$sec" else "$sec"
    }

    /**
     * 点击开始计时.
     */
    fun click(): Boolean {
        // Refuses a new start while the end time is still ahead.
        if (mTargetTime != 0L && mTargetTime > System.currentTimeMillis()) return false
        mTargetTime = System.currentTimeMillis() + 60000
        sendEmptyMessageDelayed(0, 0)
        return true
    }


    fun destroy() {
        mTargetTime = 0
        removeCallbacksAndMessages(null)

    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val countDown = mTargetTime - System.currentTimeMillis()
        if (countDown <= 0) {
            mTvCountText.get()?.text = ""
            mIvChangeMore.get()?.setImageResource(R.drawable.icon_live_stream_change_anchor)
        } else {
            mTvCountText.get()?.let {
                // Integer division drops the fraction, so 59,400 ms left shows "0:59".
                it.text = timeFormat(countDown / 1000)
            }
            mIvChangeMore.get()?.setImageResource(R.drawable.icon_live_stream_change_anchor_disable)
            sendEmptyMessageDelayed(0, 1000)
        }
    }
}
