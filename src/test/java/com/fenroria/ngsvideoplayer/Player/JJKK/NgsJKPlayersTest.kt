/*
 * Checks two JJKK players on one registered stream. The list player's title follows play and
 * release. The live-stream player forwards each button to its CallBack, and its change-more button
 * goes on a countdown cooldown after use.
 */
package com.fenroria.ngsvideoplayer.Player.JJKK

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenroria.ngsvideoplayer.R
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NgsJKPlayersTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The parameter is the shared base type, so both players reuse this setup. One second of idle
     * lets prepare finish and playback start.
     */
    private fun play(player: com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v/live.m3u8"), ShadowMediaPlayer.MediaInfo(600_000, 0))
        activity.setContentView(player)
        player.setUp("https://v/live.m3u8", false, "Live")
        player.startPlayLogic()
        idle(1_000)
    }

    @Test
    fun listPlayerShowsItsTitleOnlyWhenStopped() {
        val player = NgsJKListPlayer(activity)
        play(player)
        assertEquals(View.GONE, player.layout_title.visibility)
        player.release()
        assertEquals(View.VISIBLE, player.layout_title.visibility)
    }

    @Test
    fun liveStreamPlayerReportsItsButtonsAndCoolsDownTheChange() {
        val player = NgsJKLiveStreamPlayer(activity)
        play(player)
        val events = mutableListOf<String>()
        player.setCallBack(object : NgsJKLiveStreamPlayer.CallBack {
            override fun clickChangeMore() { events += "change" }
            override fun clickFavor(isFav: Boolean) { events += "favor $isFav" }
            override fun clickFullScreen() { events += "full" }
            override fun clickScreenShot(bitmap: Bitmap) { events += "shot" }
            override fun clickShowMore() { events += "more" }
            override fun clickStretch() { events += "stretch" }
        })
        for (id in listOf(R.id.ivFavor, R.id.ivScreenShot, R.id.ivFullScreen, R.id.ivStretch, R.id.ivShowMore))
            player.findViewById<View>(id).performClick()
        // The stretch tap sets GSYVideoType's static show type, which outlives this player and
        // this test.
        assertEquals(GSYVideoType.SCREEN_MATCH_FULL, GSYVideoType.getShowType())
        // The first favor tap reports true and shows the favourite icon.
        assertEquals(R.drawable.icon_live_stream_is_fav, shadowOf(player.findViewById<ImageView>(R.id.ivFavor).drawable).createdFromResId)

        val change = player.findViewById<View>(R.id.ivChangeMore)
        change.performClick()
        idle()
        // This click falls inside the cooldown, so no second change event is added and the list
        // stays at six entries.
        change.performClick()
        assertEquals(listOf("favor true", "shot", "full", "stretch", "more", "change"), events)
        // The countdown text is expected to read 0:59 right after the first change.
        assertEquals("0:59", player.findViewById<TextView>(R.id.tvCountDown).text.toString())
        // Ends the cooldown, so the next tap reports a seventh event.
        player.countDownHandlerDestroy()
        change.performClick()
        assertEquals("change", events.last())
        assertEquals(7, events.size)
        // Stops the countdown started by the last tap, so it does not run on after the test.
        player.countDownHandlerDestroy()
    }
}
