/*
 * Drives the history and favourites record pages under Robolectric against an in-memory database.
 * The helpers seed history rows by video ID, build the activity through its full lifecycle and run
 * the main looper so database reads and list layout finish before any assertion. The edit-mode
 * test reads the page's own view model by reflection and checks its selection set and choiceState
 * after each click. Each assertion depends on the selection the earlier clicks left, so the clicks
 * must stay in this order.
 */
package com.jaltatix.official.MVVM.Record

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.Collect.CollectActivity
import com.jaltatix.official.MVVM.History.HistoryActivity
import com.jaltatix.official.MVVM.History.HistoryViewModel
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.HistoryEntity
import com.jaltatix.official.cells.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The record pages list their rows, a row opens the player, and edit mode selects and deletes rows. */
@RunWith(RobolectricTestRunner::class)
class RecordActivityTest {

    /**
     * Runs the main-looper tasks that fall due within one second of simulated clock, so posted
     * work and LiveData deliveries finish before the next check; clicks that load or delete data
     * are followed by it.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun historyWith(vararg ids: String): HistoryActivity {
        val db = useInMemoryDatabase()
        // Each id becomes one HistoryEntity, so the page should show exactly as many rows as ids
        // passed.
        ids.forEach { id -> db.getHistoryDao().insert(HistoryEntity().apply { videoID = id }) }
        // setup() runs create, start and resume, and settle() afterwards lets the list fill from
        // the database before the caller looks at it.
        return Robolectric.buildActivity(HistoryActivity::class.java).setup().get().also { settle() }
    }

    @Test
    fun historyListsItsRowsWhichOpenThePlayerAndEmptyFavouritesSayso() {
        val activity = historyWith("a", "b")
        val hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        // Masking with the same two flags checks that both are set and ignores any other
        // visibility bits the page adds.
        assertEquals(hidden, activity.window.decorView.systemUiVisibility and hidden)
        val rows = activity.findViewById<RecyclerView>(R.id.rvRecord)
        assertEquals(2, rows.childCount)
        // Outside edit mode a row click starts PlayerActivity; only the component of the next
        // started intent is checked.
        rows.getChildAt(1).performClick()
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)

        // A fresh, empty in-memory database is installed before the favourites page is built, so
        // its empty-state text must show.
        useInMemoryDatabase()
        val favourites = Robolectric.buildActivity(CollectActivity::class.java).setup().get().also { settle() }
        val empty = favourites.findViewById<TextView>(R.id.tvNoData)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(favourites.getString(R.string.empty_collect), empty.text.toString())
    }

    @Test
    fun editModeSelectsOneAllOrNoneAndDeletesTheSelection() {
        val activity = historyWith("a", "b", "c")
        // The view model sits in a BaseActivity field, so reflection reads the same instance the
        // page uses instead of creating a second one.
        val vm = BaseActivity::class.java.getDeclaredField("viewModel").apply { isAccessible = true }.get(activity) as HistoryViewModel
        val rows = activity.findViewById<RecyclerView>(R.id.rvRecord)
        fun selected() = vm.selectedItems.map { it.videoID }.toSet()

        activity.findViewById<TextView>(R.id.tvRecordEditor).performClick()
        settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.conRecord).visibility)
        rows.getChildAt(1).performClick()
        assertEquals(setOf("b"), selected())
        // With one of three rows selected, choiceState stays false; it turns true only once the
        // other two rows are added.
        assertEquals(false, vm.choiceState.value)
        rows.getChildAt(0).performClick()
        rows.getChildAt(2).performClick()
        assertEquals(true, vm.choiceState.value)

        val choice = activity.findViewById<View>(R.id.ivRecordChoice)
        // With all rows selected, a tap on the choice icon clears the selection, and a second tap
        // selects all three again.
        choice.performClick()
        assertEquals(emptySet<String>(), selected())
        choice.performClick()
        assertEquals(setOf("a", "b", "c"), selected())
        // Deselecting row a from a full selection drops choiceState back to false and leaves b and
        // c selected.
        rows.getChildAt(0).performClick()
        assertEquals(false, vm.choiceState.value)

        // Deleting b and c leaves one row and an empty selection.
        activity.findViewById<TextView>(R.id.tvRecordDelete).performClick()
        settle()
        assertEquals(emptySet<String>(), selected())
        assertEquals(1, rows.childCount)

        activity.findViewById<TextView>(R.id.tvRecordEditor).performClick()
        settle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.conRecord).visibility)
        assertEquals(activity.getString(R.string.toolBar_edit), activity.findViewById<TextView>(R.id.tvRecordEditor).text.toString())
    }
}
