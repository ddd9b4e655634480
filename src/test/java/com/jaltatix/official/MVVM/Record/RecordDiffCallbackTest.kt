/*
 * Feeds RecordDiffCallback to DiffUtil and records each update it dispatches as a string, so the
 * expected list pins both the kind and the order of the updates.
 */
package com.jaltatix.official.MVVM.Record

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.jaltatix.official.Room.Entity.RecordEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordDiffCallbackTest {

    private fun record(id: String, playTime: Long) = RecordEntity().apply { videoID = id; this.playTime = playTime }

    @Test
    fun diffMatchesRecordsByVideoAndChangesByPlayTime() {
        val old = listOf(record("a", 1), record("b", 2), record("c", 3))
        // b is dropped, c's playTime changes from 3 to 9 and a is unchanged; matching by videoID
        // makes this one change and one removal, not a removal and insertion of c.
        val new = listOf(record("a", 1), record("c", 9))
        val events = mutableListOf<String>()
        DiffUtil.calculateDiff(RecordDiffCallback(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { events += "insert $position $count" }
            override fun onRemoved(position: Int, count: Int) { events += "remove $position $count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { events += "move $fromPosition $toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { events += "change $position $count" }
        })
        // DiffUtil dispatches from the end of the list backwards, so the change to c at old
        // position 2 comes before the removal of b at position 1.
        assertEquals(listOf("change 2 1", "remove 1 1"), events)
    }
}
