/*
 * Tests NgsStandardPlayer and its ListVideoPlayer and LiveStreamPlayer variants with two 600,000
 * ms sources, SD and HD, registered with ShadowMediaPlayer. It also defines failedSwitchThenPlay,
 * which the AV9 and InHand tests reuse: it records every media player created during a switch and
 * returns the data source of the one made by the next play. Quality switching, skipping,
 * completion during a switch, a recreated quality dialog and fullscreen copies are each checked.
 */
package com.fenroria.ngsvideoplayer.Player

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.fenroria.ngsvideoplayer.Dialog.ResolutionSwitchDialog
import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel
import com.fenroria.ngsvideoplayer.R
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/**
 * Asks the playing [player] to switch to a source that fails: the loading dialog is closed, and the data source
 * that the next play opens is returned.
 */
internal fun failedSwitchThenPlay(player: GSYVideoView, switch: () -> Unit): DataSource {
    val created = mutableListOf<ShadowMediaPlayer>()
    // Every ShadowMediaPlayer created from now on is recorded, so the last one is the player that
    // the following startPlayLogic builds.
    ShadowMediaPlayer.setCreateListener { _, shadow -> created += shadow }
    switch()
    // Lets the failed switch finish, so its loading dialog has closed before the check.
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(ShadowDialog.getLatestDialog().isShowing)
    player.startPlayLogic()
    return created.last().dataSource
}

@RunWith(RobolectricTestRunner::class)
class NgsStandardPlayerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Index 0 is SD and index 1 is HD, and resolveStartChange and the dialog options use these
     * indices.
     */
    private val sources = listOf(SwitchVideoModel("SD", "https://v/sd.mp4", R.drawable.icon_1x), SwitchVideoModel("HD", "https://v/hd.mp4", R.drawable.icon_2x))

    /**
     * Runs for each test, since JUnit builds a fresh instance per test.
     */
    init {
        for (s in sources) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.url), ShadowMediaPlayer.MediaInfo(600_000, 0))
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun touch(view: View) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))

    private fun <T : NgsStandardPlayer> play(player: T): T {
        activity.setContentView(player)
        player.setUp(sources, false, "Title")
        player.startPlayLogic()
        // Leaves playback about 30,000 ms in.
        idle(30_000)
        return player
    }

    @Test
    fun switchesQualityAtTheSamePositionAndSkipsOnlyWhilePlaying() {
        val player = play(NgsStandardPlayer(activity))
        val changes = mutableListOf<String>()
        player.addResolutionChangeListener { changes += it.name }
        player.setEnableForWard(true)
        player.setSeekInteval(10)

        touch(player.findViewById(R.id.ivBackward))
        idle()
        // 30,000 ms minus the 10 s interval gives 20,000 ms.
        assertEquals(20_000.0, player.currentPositionWhenPlaying.toDouble(), 500.0)
        player.playAndPause()
        // Skipping while paused must leave the position at 20,000 ms.
        touch(player.findViewById(R.id.ivForward))
        idle()
        assertEquals(20_000.0, player.currentPositionWhenPlaying.toDouble(), 500.0)
        player.playAndPause()

        val created = mutableListOf<ShadowMediaPlayer>()
        // Records the media players that the switch creates; exactly one, for HD, is expected.
        ShadowMediaPlayer.setCreateListener { _, shadow -> created += shadow }
        player.findViewById<View>(R.id.iv_resolution_nvp).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ResolutionSwitchDialog") as DialogFragment
        dialog.requireView().findViewById<LinearLayout>(R.id.llOptions).getChildAt(1).performClick()
        idle()
        assertEquals(listOf("HD"), changes)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        assertEquals(DataSource.toDataSource("https://v/hd.mp4"), created.single().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, created.single().state)
        assertEquals(R.drawable.icon_2x, shadowOf(player.findViewById<android.widget.ImageView>(R.id.iv_resolution_nvp).drawable).createdFromResId)
        // The switch resumes at the 20,000 ms where SD was, already started and showing the 2x
        // icon.
        assertEquals(20_000.0, player.currentPositionWhenPlaying.toDouble(), 500.0)
    }

    @Test
    fun aFailedSwitchEndsAndTheSourceBeforeItPlaysOn() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(sources[1].url), IOException("unreachable"))
        val player = play(NgsStandardPlayer(activity))
        // Setting the HD source throws, so after the failed switch the next play opens SD.
        assertEquals(DataSource.toDataSource(sources[0].url), failedSwitchThenPlay(player) { player.resolveStartChange(1) })
    }

    @Test
    fun completionWhileASwitchPreparesClosesItsLoadingDialog() {
        // A -1 preparation delay keeps HD preparing, so its loading dialog stays up while SD plays
        // to the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sources[1].url), ShadowMediaPlayer.MediaInfo(600_000, -1))
        val player = play(NgsStandardPlayer(activity))
        player.resolveStartChange(1)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // One second before the 600,000 ms end, so 5 s of idle completes playback, which must
        // close the dialog.
        player.seekTo(599_000)
        idle(5_000)
        assertEquals(GSYVideoView.CURRENT_STATE_AUTO_COMPLETE, player.currentState)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aRestoredQualityDialogCloses() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ResolutionSwitchDialog(sources, {}, 0, R.color.colorPrimary).show(controller.get().supportFragmentManager, "ResolutionSwitchDialog")
        idle()
        // recreate destroys the activity and restores its fragments. The restored dialog is
        // expected to dismiss itself, leaving no fragment under its tag.
        controller.recreate()
        idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("ResolutionSwitchDialog"))
    }

    @Test
    fun listPlayerShowsItsTitleOnlyWhenStopped() {
        val player = ListVideoPlayer(activity)
        activity.setContentView(player)
        // The title is visible before any play and gone once playing.
        assertEquals(View.VISIBLE, player.layout_title.visibility)
        play(player)
        assertEquals(View.GONE, player.layout_title.visibility)
    }

    @Test
    fun liveStreamPlayerKeepsItsBadgeAndHiddenBarsInFullscreen() {
        val player = play(LiveStreamPlayer(activity))
        // The badge is INVISIBLE before setFireCount, and the fullscreen copy made afterwards
        // shows the count.
        assertEquals(View.INVISIBLE, player.findViewById<View>(R.id.vFireCount).visibility)
        player.setFireCount("1024")
        // Both hide flags must carry into the fullscreen copy, hiding its fullscreen button and
        // its time line.
        player.setHideUIFullScream(true)
        player.setHideUITimeText(true)
        val full = player.startWindowFullscreen(activity, true, true)
        assertEquals("1024", full.findViewById<TextView>(R.id.tvFireCount).text.toString())
        assertEquals(View.VISIBLE, full.findViewById<View>(R.id.vFireCount).visibility)
        assertEquals(View.INVISIBLE, full.findViewById<View>(R.id.fullscreen).visibility)
        assertEquals(View.INVISIBLE, full.findViewById<View>(R.id.tvLine).visibility)
        // Fullscreen builds a new player instance rather than reusing this one.
        assertTrue(full !== player)
    }
}
