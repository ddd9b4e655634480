/*
 * Drives NgsVrPlayer through one session under Robolectric. ShadowMediaPlayer is told that the URL
 * holds 600 000 ms of media, and the player is set up and started. Seeking, pausing, fullscreen,
 * the mode switch and back presses are then checked against the player's views, the requested
 * orientation and the events from the callback. The main looper moves only when idle lets time
 * pass, so every timed update in the player happens at those points, and the steps depend on
 * running in this order.
 */
package com.fenroria.ngsvideoplayer.Player.VR

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenroria.ngsvideoplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NgsVrPlayerTest {

    /**
     * Advances the paused main looper by ms of virtual time and runs every task that falls due
     * within it; with 0 it runs only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsSeeksGoesFullscreenAndLeavesGlassModeOnBack() {
        // Without this entry ShadowMediaPlayer has no duration for the URL; the 600 000 ms here is
        // 600 s, which the duration label shows as "10:00".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v/360.mp4"), ShadowMediaPlayer.MediaInfo(600_000, 0))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val player = NgsVrPlayer(activity)
        activity.setContentView(player)
        player.initLayout()
        val events = mutableListOf<String>()
        player.addVideoCallback(object : VrVideoControllerCallback {
            override fun prepare() { events += "prepared" }
            override fun playError(url: String) { events += "error $url" }
            override fun onSwitchModeClick(mode: Int) { events += "mode $mode" }
        })
        player.setUp("https://v/360.mp4", false, "Sphere", "tok")
        // Two seconds of looper time let the player prepare and start before isPlaying is checked.
        idle(2_000)
        assertTrue(player.isPlaying())
        assertEquals("10:00", player.findViewById<TextView>(R.id.tvDuration).text.toString())

        player.seekTo(60_000)
        idle(5_000)
        // Playback starts at 60 000 ms and runs for 5 000 ms of looper time, so the bar should
        // stand near 65 000; the 1 000 ms tolerance absorbs the step at which progress is sampled.
        assertEquals(65_000.0, player.findViewById<SeekBar>(R.id.seekBar).progress.toDouble(), 1_000.0)
        assertEquals("01:04", player.findViewById<TextView>(R.id.tvNowTimeLeft).text.toString())
        player.findViewById<View>(R.id.ivStart).performClick()
        assertFalse(player.isPlaying())
        player.start()

        player.findViewById<View>(R.id.ivFullScreen).performClick()
        assertTrue(player.isFullScreen())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        player.findViewById<View>(R.id.ivSwitchMode).performClick()
        idle()
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.ivStartLeft).visibility)
        // The first back press is consumed by leaving the mode switched on above; the second finds
        // nothing to undo and returns false.
        assertTrue(player.onBackPressed())
        assertFalse(player.onBackPressed())
        // Exactly one prepare and the single mode switch reach the callback, with no error event;
        // 102 is passed on as the player sends it.
        assertEquals(listOf("prepared", "mode 102"), events)

        // Pausing the activity that hosts the player must also stop playback.
        controller.pause()
        assertFalse(player.isPlaying())
    }
}
