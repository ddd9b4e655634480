/*
 * Tests the player screen's pieces one at a time. PlayerActivity.start is followed by the failure
 * when the page reads its intent, NgsPlanetPlayer moves to the next episode through its
 * ChangeEpisodeListener, and CustomToast picks a toast length from a time in milliseconds.
 * ShadowMediaPlayer is given durations for the episode URLs, and the main looper is advanced in
 * virtual time so that the preparation and playback callbacks run.
 */
package com.jaltatix.official.MVVM.Player

import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.fenroria.ngsvideoplayer.Model.PlayList
import com.fenroria.ngsvideoplayer.Player.NgsPlanetPlayer
import com.fenroria.ngsvideoplayer.R
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.toast.CustomToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The player screen, as far as each part runs. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    // the in-memory database stands in for the hidden one only inside this class; tests run in the file system's order
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Advances the main looper by ms of virtual time and runs every task that falls due within it.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // start puts the video id, the playlist and the seek position under keys that are hidden (all ""), so the
    // last one, the Long position, is what onCreate reads as the playlist
    @Test
    fun startOpensThePlayerWhichStopsReadingTheHiddenPlaylistExtra() {
        useInMemoryDatabase()
        PlayerActivity.start(activity, "v1", com.jaltatix.official.Model.PlayList("1", "https://v/1.mp4", "line"), 5000L, "home", false)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // Calling create alone is enough to reach the cast; any other exception type fails the
        // test.
        val error = assertThrows(ClassCastException::class.java) { Robolectric.buildActivity(PlayerActivity::class.java, intent).create() }
        // Checking the start of the message pins the failure to a Long value, so a cast failure on
        // a different extra would not pass.
        assertTrue(error.message!!.startsWith("class java.lang.Long cannot be cast"))
    }

    // The player hands each episode change to PlayerActivity's ChangeEpisodeListener; the last episode ends the list
    @Test
    fun nextEpisodeButtonPlaysTheNextEpisodeAndTheLastOneEndsTheList() {
        val urls = listOf("https://v/1.mp4", "https://v/2.mp4")
        // Each episode URL gets 1000 ms of media, so both can be prepared.
        urls.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(1000, 0)) }
        val player = NgsPlanetPlayer(activity).also { activity.setContentView(it) }
        val changes = mutableListOf<String>()
        player.setChangeEpisodeListener(object : NgsPlanetPlayer.ChangeEpisodeListener {
            // Records each episode name handed over and each flag passed after it, in the order of
            // the calls.
            override fun setPlayList(playList: PlayList) { changes += playList.name }
            override fun isNextEpIcon(isNext: Boolean?) { changes += "next=$isNext" }
        })
        // Two episodes named "1" and "2", with index 0 making the first one current.
        player.setPlayList(MutableLiveData(urls.mapIndexed { i, url -> PlayList("${i + 1}", url, "line") }), 0, "Show")
        player.setUp(urls[0], false, "Show 1")
        player.startPlayLogic()
        // Two seconds of looper time let the first episode prepare and start, which brings up the
        // next-episode button.
        idle(2000)
        val next = player.findViewById<View>(R.id.btNextEpisode)
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        idle(2000)
        // One click gives exactly one change, to episode "2", followed by isNextEpIcon(true).
        assertEquals(listOf("2", "next=true"), changes)
        // Episode 2 is the last one, so the button hides and the end-of-list text shows in its
        // place.
        assertEquals(View.GONE, next.visibility)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.tvNextEpisode).visibility)
    }

    // onPlayError's toast: two seconds are a short toast, longer asks for a long one
    @Test
    fun playErrorToastShowsItsTextForTheGivenTime() {
        CustomToast(activity).show("Cannot play", 2000)
        assertEquals("Cannot play", ShadowToast.getTextOfLatestToast())
        // 2000 ms maps to LENGTH_SHORT, while the 3500 ms below maps to LENGTH_LONG.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        CustomToast(activity).show("Cannot play", 3500)
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
