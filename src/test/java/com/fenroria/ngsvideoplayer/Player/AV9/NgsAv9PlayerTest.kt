/*
 * Drives NgsAv9Player in a Robolectric activity against ShadowMediaPlayer sources, with the main
 * looper idled by hand so playback time moves only when a test asks. One test chains skip, speed,
 * quality and highlight actions on one playing player and checks every listener call in a shared
 * events list. The other two cover a switch to a failing source and completion while a switch is
 * still preparing.
 */
package com.fenroria.ngsvideoplayer.Player.AV9

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel
import com.fenroria.ngsvideoplayer.Player.failedSwitchThenPlay
import com.fenroria.ngsvideoplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NgsAv9PlayerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val player = NgsAv9Player(activity)
    private val events = mutableListOf<String>()

    /**
     * Runs due main-looper tasks and advances the fake clock by ms, which is what moves the
     * playback position.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Sends only ACTION_DOWN with no click after it, so the player's buttons are expected to act
     * on touch down.
     */
    private fun touch(id: Int) = player.findViewById<View>(id)
        .dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))

    private fun pick(index: Int) {
        idle()
        // The chooser is taken as the last fragment added, since pick runs right after the button
        // that opens it.
        val dialog = activity.supportFragmentManager.fragments.last() as DialogFragment
        dialog.requireView().findViewById<LinearLayout>(R.id.llOptions).getChildAt(index).performClick()
        idle()
    }

    private fun play() {
        for (url in listOf("https://v/sd.mp4", "https://v/hd.mp4"))
            // Each URL gets a 600,000 ms duration and a zero preparation delay, so prepare
            // completes once the looper runs.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(600_000, 0))
        activity.setContentView(player)
        player.setUp(listOf(SwitchVideoModel("SD", "https://v/sd.mp4", R.drawable.icon_1x), SwitchVideoModel("HD", "https://v/hd.mp4", R.drawable.icon_2x)), false, "Title", "tok")
        player.startPlayLogic()
        // Leaves the player about 30,000 ms into the video.
        idle(30_000)
    }

    @Test
    fun skipsChangesSpeedBlocksQualityForNonVipAndReportsHighlights() {
        play()
        player.setSeekInteval(10)
        player.setForwardListener(object : NgsAv9Player.ForwardListener {
            override fun forward() { events += "forward" }
            override fun backward() { events += "backward" }
        })
        touch(R.id.ivForward)
        idle()
        // 30,000 ms plus the 10 s interval gives the expected 40,000 ms.
        assertEquals(40_000.0, player.currentPositionWhenPlaying.toDouble(), 500.0)

        player.setChangeSpeedListener { events += "speed $it" }
        player.findViewById<View>(R.id.ivChangeSpeed).performClick()
        // The fourth option is expected to be 2x, and a later changeSpeed(4) must leave the speed
        // at 2.
        pick(3)
        assertEquals(2f, player.speed)
        assertEquals(R.drawable.icon_av9_2x, shadowOf(player.findViewById<ImageView>(R.id.ivChangeSpeed).drawable).createdFromResId)
        player.changeSpeed(4)
        assertEquals(2f, player.speed)

        player.setIsVipCallBack { false }
        player.setVipBlockListener { events += it }
        player.findViewById<View>(R.id.iv_resolution_nvp).performClick()
        // With the VIP callback returning false, the quality choice is blocked and only the block
        // listener hears of it.
        pick(1)

        player.setHighlightListener(object : NgsAv9Player.HighlightListener {
            override fun allHighlight() { events += "all" }
            override fun noData() { events += "none" }
            override fun addHighlight(start: Int) { events += "add $start" }
            override fun selectHighlightTiming(timing: Int, isMyHighlight: Boolean) {}
        })
        player.setHighlight(mutableListOf(), mutableListOf(), 1)
        touch(R.id.ivAddHighlight)
        touch(R.id.ivAllHighlight)
        // The add reports 40, the position in seconds. With empty highlight lists, the
        // all-highlights button reports both all and none.
        assertEquals(listOf("forward", "speed 2.0", NgsAv9Player.VIP_ONLY_CHANGE_VIDEO_QUALITY, "add 40", "all", "none"), events)
    }

    @Test
    fun aFailedSwitchEndsAndTheSourceBeforeItPlaysOn() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://v/hd.mp4"), IOException("unreachable"))
        play()
        assertEquals(DataSource.toDataSource("https://v/sd.mp4"), failedSwitchThenPlay(player) { player.resolveStartChange(1) })
    }

    @Test
    fun completionWhileASwitchPreparesClosesItsLoadingDialog() {
        play()
        // A negative preparation delay keeps the HD source preparing, so the switch is still
        // pending when playback reaches its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v/hd.mp4"), ShadowMediaPlayer.MediaInfo(600_000, -1))
        player.resolveStartChange(1)
        player.seekTo(599_000)
        idle(5_000)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
