/*
 * Exercises NgsInHandPlayer end to end in a Robolectric activity. One playing player adds
 * highlight times up to a limit, carries them into fullscreen, seeks from the choose-time dialog,
 * and reports resolution and screenshot taps. Playback time comes only from idling the main
 * looper, so each idle sets the second that the next add records.
 */
package com.fenroria.ngsvideoplayer.Player.InHand

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.fenroria.ngsvideoplayer.Model.SwitchVideoModel
import com.fenroria.ngsvideoplayer.Player.failedSwitchThenPlay
import com.fenroria.ngsvideoplayer.Player.JJKK.HighLight.HighLightUtil
import com.fenroria.ngsvideoplayer.R
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class NgsInHandPlayerTest {

    /**
     * Advancing the looper clock by ms is what moves the playback position.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsWithTheTokenAndMarksHighlightsUpToTheLimit() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v/a.mp4"), ShadowMediaPlayer.MediaInfo(600_000, 0))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = NgsInHandPlayer(activity)
        activity.setContentView(player)
        val events = mutableListOf<String>()
        // A limit of 2 makes the third add fail and report the limit.
        player.highLightUtil.setAddLimit(2)
        player.highLightUtil.addHighLightCallBack(object : HighLightUtil.HighLightCallBack {
            override fun onAddTimeSuccess(time: Int) { events += "added $time" }
            override fun onAddTimeFail(limit: Int) { events += "full $limit" }
            override fun onSeekToTimeClick(time: Int, type: String) { events += "seek $time $type" }
            override fun onChooseTimeClick() { events += "choose" }
        })
        var vipAsked = false
        player.setResolutionClickListener { vipAsked = true }
        player.setAddTimeEnable(true)
        player.setUp(listOf(SwitchVideoModel("SD", "https://v/a.mp4", R.drawable.icon_1x)), false, "Title", "Bearer t")
        player.startPlayLogic()
        // 12,000 ms of idle puts playback at second 12, the first time recorded.
        idle(12_000)
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)

        val addTime = player.findViewById<View>(R.id.ivAddTime)
        addTime.performClick()
        // Three more seconds pass, so the next add records 15 and the one after that hits the
        // limit.
        idle(3_000)
        addTime.performClick()
        addTime.performClick()
        assertEquals(listOf("added 12", "added 15", "full 2"), events)
        // Only successful adds become marks on the seek bar.
        assertEquals(listOf(12, 15), player.findViewById<HighLightSeekBar>(R.id.progress).mTimeList)
        // The message view is expected to be visible after the failed add.
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.tvMessageToast).visibility)

        player.highLightUtil.setAddLimit(3)
        // The fullscreen player is a separate view whose seek bar starts with the same two marks.
        // With the limit raised to 3, the position, still 15, is added again, so duplicate marks
        // are kept.
        val full = player.startWindowFullscreen(activity, true, true)
        full.findViewById<View>(R.id.ivAddTime).performClick()
        assertEquals(listOf(12, 15, 15), full.findViewById<HighLightSeekBar>(R.id.progress).mTimeList)
        // Drops whatever the fullscreen add reported at index 3, so drop(3) later sees only the
        // choose-time events.
        events.removeAt(3)
        (full as NgsInHandPlayer).back2NormalScreen()

        player.findViewById<View>(R.id.ivChooseTime).performClick()
        // The second option is expected to seek to the user's own mark at 15, reported with type
        // my.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.llOptions).getChildAt(1).performClick()
        assertEquals(listOf("choose", "seek 15 my"), events.drop(3))

        player.findViewById<View>(R.id.iv_resolution_nvp).performClick()
        // The resolution tap is expected to reach the resolution click listener.
        assertEquals(true, vipAsked)
        var shot: android.graphics.Bitmap? = null
        player.addScreenShotListener { shot = it }
        player.findViewById<View>(R.id.ivScreenShot).performClick()
        // The bitmap must arrive before the click returns, since nothing is idled in between.
        assertNotNull(shot)
    }

    @Test
    fun aFailedSwitchEndsAndTheSourceBeforeItPlaysOn() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v/a.mp4"), ShadowMediaPlayer.MediaInfo(600_000, 0))
        // Setting the HD source throws, so the switch to index 1 fails and the next play must open
        // SD again.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://v/b.mp4"), IOException("unreachable"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = NgsInHandPlayer(activity)
        activity.setContentView(player)
        player.setUp(listOf(SwitchVideoModel("SD", "https://v/a.mp4", R.drawable.icon_1x), SwitchVideoModel("HD", "https://v/b.mp4", R.drawable.icon_2x)), false, "Title", "Bearer t")
        player.startPlayLogic()
        idle(1_000)
        assertEquals(DataSource.toDataSource("https://v/a.mp4"), failedSwitchThenPlay(player) { player.resolveStartChange(1) })
    }
}
