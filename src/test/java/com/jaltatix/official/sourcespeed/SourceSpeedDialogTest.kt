/*
 * Seeds a PlayerViewModel2 with four sources, a current episode and cached speeds, then opens
 * SourceSpeedDialog and reads its rows. open() calls the SpeedListAdapter's create and bind
 * methods directly for every position, so all rows exist whatever the layout shows. Tapping a row
 * replaces playLists and selectedPlayList and dismisses the dialog. A second open checks what
 * happens when the new source has too few episodes.
 */
package com.jaltatix.official.sourcespeed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Player.PlayerViewModel2
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.PlayList
import com.jaltatix.official.Model.SourceSpeed
import com.jaltatix.official.Model.VideoData
import com.jaltatix.official.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The source list. The measurement itself (PlayerViewModel2.loadSourceList → VideoRepository.measureSpeed) stops at
 * ApiClient's hidden base address, so the speeds it would cache are put in the cache here.
 */
@RunWith(RobolectricTestRunner::class)
class SourceSpeedDialogTest {

    // the in-memory database stands in for the hidden one only inside this class; tests run in the file system's order
    @Test
    fun sourcesAreSortedBySpeedAndATapSwitchesToTheSameEpisodeOfThatSource() {
        useInMemoryDatabase()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = ViewModelProviders.of(activity).get(PlayerViewModel2::class.java)
        // Numbers episodes from "1" in url order under the given source code; for example
        // source("fast", "f1", "f2") gives ("1", "f1", "fast") and ("2", "f2", "fast").
        fun source(code: String, vararg urls: String) = urls.mapIndexed { i, url -> PlayList("${i + 1}", url, code) }.toMutableList()
        vm.videoData.value = VideoData(1, "", "", "", "Show", "", "", "", "", "", linkedMapOf(
            "slow" to source("slow", "s1", "s2"), "broken" to source("broken", "b1"),
            "fast" to source("fast", "f1", "f2"), "unmeasured" to source("unmeasured", "u1", "u2")))
        // The current episode is number 2 of the slow source, the index a switch tries to keep.
        vm.currentPlayList = PlayList("2", "s2", "slow")
        // Each speed goes into speedCache and is also posted through sourceSpeed, the two places a
        // measurement fills; "unmeasured" gets neither.
        listOf(SourceSpeed("slow", 1.5f), SourceSpeed("broken", SourceSpeed.ERROR), SourceSpeed("fast", 0.2f))
            .forEach { vm.speedCache[it.key] = it; vm.sourceSpeed.value = it }

        fun open(): List<View> {
            val dialog = SourceSpeedDialog().also { it.show(activity.supportFragmentManager, "sources") }
            shadowOf(Looper.getMainLooper()).idle()
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvSource)
            val adapter = list.adapter as SpeedListAdapter
            return (0 until adapter.itemCount).map { position ->
                adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, position) }.itemView
            }
        }

        val rows = open()
        // Measured speeds come first in ascending order (0.2 before 1.5), then the ERROR result,
        // then the source with no entry.
        assertEquals(listOf("fast", "slow", "broken", "unmeasured"), rows.map { it.findViewById<TextView>(R.id.tvName).text.toString() })
        rows[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(source("fast", "f1", "f2"), vm.playLists.value)
        // The fast source has an episode 2, so the switch keeps the current index.
        assertEquals(PlayList("2", "f2", "fast"), vm.selectedPlayList.value)
        assertNull(activity.supportFragmentManager.findFragmentByTag("sources"))

        // a source with fewer episodes than the current index starts at its first
        open()[2].performClick()
        assertEquals(PlayList("1", "b1", "broken"), vm.selectedPlayList.value)
    }
}
