/*
 * Drives NgsPlanetPlayer in a Robolectric activity with ShadowMediaPlayer episodes of 600,000 ms
 * each. One test walks pause, skip, speed and episode change through their listeners. One uses raw
 * swipes on the surface to raise the volume and seek dialogs. One checks skipping without a
 * listener and when the skip buttons appear in fullscreen. Time advances only when the main looper
 * is idled.
 */
package com.fenroria.ngsvideoplayer.Player

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.fenroria.ngsvideoplayer.Model.PlayList
import com.fenroria.ngsvideoplayer.R
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NgsPlanetPlayerTest {

    /**
     * Gives the URL a 600,000 ms, that is 10:00, duration and no preparation delay.
     */
    private fun media(url: String) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(600_000, 0))

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Starts ep1 without idling, so each caller chooses how far playback runs before acting.
     */
    private fun playing(): Pair<AppCompatActivity, NgsPlanetPlayer> {
        media("https://v/ep1.mp4")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = NgsPlanetPlayer(activity)
        activity.setContentView(player)
        player.setUp("https://v/ep1.mp4", false, "Show 1")
        player.startPlayLogic()
        return activity to player
    }

    /**
     * Only ACTION_DOWN is sent, and no click follows.
     */
    private fun touch(view: View) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))

    @Test
    fun playsPausesSkipsAndChangesEpisodeAndSpeed() {
        media("https://v/ep1.mp4"); media("https://v/ep2.mp4")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = NgsPlanetPlayer(activity)
        activity.setContentView(player)
        val episodes = MutableLiveData<List<PlayList>>(listOf(PlayList("1", "https://v/ep1.mp4", "a"), PlayList("2", "https://v/ep2.mp4", "a")))
        val picked = mutableListOf<String>()
        var speed = 0f
        var forwards = 0
        player.setChangeEpisodeListener(object : NgsPlanetPlayer.ChangeEpisodeListener {
            override fun setPlayList(playList: PlayList) { picked += playList.name }
            override fun isNextEpIcon(isNext: Boolean?) {}
        })
        player.setChangeSpeedListener { speed = it }
        player.setForwardListener(object : NgsPlanetPlayer.ForwardListener {
            override fun backward() {}
            override fun forward() { forwards++ }
        })
        // Starts at episode index 0 with the base title Show. The title is expected to read Show 2
        // after the episode named 2 is picked.
        player.setPlayList(episodes, 0, "Show")
        player.setSeekInteval(10)
        player.setUp("https://v/ep1.mp4", false, "Show 1")
        player.startPlayLogic()
        idle()
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)

        // playAndPause toggles: the first call pauses and the second resumes.
        player.playAndPause()
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.currentState)
        player.playAndPause()
        idle(20_000)
        val before = player.currentPositionWhenPlaying
        touch(player.findViewById(R.id.ivForward))
        idle()
        assertEquals(1, forwards)
        // The forward listener fires once, and the position is expected to be 15,000 ms past
        // before, within 500 ms.
        assertEquals(before + 15_000, player.currentPositionWhenPlaying, 500)

        player.findViewById<View>(R.id.ivChangeSpeed).performClick()
        val speedDialog = ShadowDialog.getLatestDialog()
        // The third option is expected to be 1.5x. That value reaches both the listener and the
        // player, and playback keeps running.
        speedDialog.findViewById<android.widget.LinearLayout>(R.id.llOptions).getChildAt(2).performClick()
        assertEquals(1.5f, speed)
        assertEquals(1.5f, player.speed)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)

        player.findViewById<View>(R.id.ivChangeEpisode).performClick()
        val episodeDialog = ShadowDialog.getLatestDialog()
        (episodeDialog.findViewById<android.widget.LinearLayout>(R.id.llOptions).getChildAt(1) as TextView).performClick()
        idle()
        assertEquals(listOf("2"), picked)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        assertEquals("Show 2", player.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun swipesShowThePlanetVolumeAndSeekDialogs() {
        val (_, player) = playing()
        // Idles 10,000 ms so the later seek starts from a known position.
        idle(10_000)
        val surface = player.findViewById<View>(R.id.surface_container)
        // Sends down, one move and an optional up, all with the same timestamp. Leaving out up
        // keeps the gesture open so its dialog can still be read.
        fun swipe(x0: Float, y0: Float, x1: Float, y1: Float, up: Boolean = true) {
            val t = SystemClock.uptimeMillis()
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
            surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0))
            if (up) surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0))
        }
        val w = player.width.toFloat()
        val h = player.height.toFloat()
        // A vertical drag on the right side, from 90% of the height to the top.
        swipe(w * 0.9f, h * 0.9f, w * 0.9f, 0f, up = false)
        assertEquals("100%", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvVolumePercent).text.toString())
        // A horizontal drag over half the width. The expected 05:10 equals the 10,000 ms position
        // plus half of the 10:00 duration.
        swipe(w * 0.1f, h / 2, w * 0.6f, h / 2, up = false)
        assertEquals("05:10 / 10:00", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvSeekTime).text.toString())
        // This UP ends the still-open seek gesture, after which the position is expected at
        // 310,000 ms.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, w * 0.6f, h / 2, 0))
        idle()
        assertEquals(310_000, player.currentPositionWhenPlaying, 1_000)
    }

    @Test
    fun skipButtonsShowInFullscreenOnlyWhenEnabledAndSkipWithoutAListener() {
        val (activity, player) = playing()
        idle()
        // With no listener, the forward button still skips.
        player.setForwardListener(null)
        touch(player.findViewById(R.id.ivForward))
        idle()
        assertEquals(22_500, player.currentPositionWhenPlaying, 500)
        // Opens the fullscreen copy, reads its forward button's visibility, then returns to normal
        // screen so the next call starts from the same state.
        fun fullscreenForward(): Int {
            val full = player.startWindowFullscreen(activity, false, false) as NgsPlanetPlayer
            idle()
            val visibility = full.findViewById<View>(R.id.ivForward).visibility
            player.onBackFullscreen()
            idle()
            return visibility
        }
        assertEquals(View.GONE, fullscreenForward())
        // The fullscreen forward button is GONE by default and VISIBLE once setEnableForWard(true)
        // is set.
        player.setEnableForWard(true)
        assertEquals(View.VISIBLE, fullscreenForward())
    }

    /**
     * JUnit Assert has no Int form with a delta, so whole-millisecond positions are compared as
     * doubles within a tolerance.
     */
    private fun assertEquals(expected: Int, actual: Int, delta: Int) =
        org.junit.Assert.assertEquals(expected.toDouble(), actual.toDouble(), delta.toDouble())
}
