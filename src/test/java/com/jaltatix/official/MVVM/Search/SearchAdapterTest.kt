/*
 * Tests SearchAdapter by itself, inside a bare RecyclerView set as a plain activity's content,
 * with a SearchViewModel built by the application factory over an in-memory database. Position 0
 * holds the hot ranking, position 1 the bubble tags and position 2 the stored-search history, and
 * each fills from view model LiveData that the tests set directly. Taps are checked through the
 * next activity the application started. The last test rebinds the rows and destroys the page to
 * show each row observes once and stops observing with the lifecycle.
 */
package com.jaltatix.official.MVVM.Search

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dl7.tag.TagLayout
import com.jaltatix.official.MVVM.Player.PlayerActivity
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.Bubble
import com.jaltatix.official.Model.Top
import com.jaltatix.official.Model.TopAndBubbleData
import com.jaltatix.official.R
import com.jaltatix.official.Room.Entity.SearchEntity
import com.jaltatix.official.StringDecryptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The search page's list (hot ranking, bubble tags, history). The page itself stops in onCreate, where
 * loading the ranking and bubbles reaches ApiClient's hidden base URL; keyword search stops there too.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAdapterTest {

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The default argument builds a fresh activity; pass one in when the test must drive that
     * activity's lifecycle. settle() after setContentView lets the first layout and bind run, so
     * the rows exist as children.
     */
    private fun searchList(vm: SearchViewModel, activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()): RecyclerView {
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = SearchAdapter(vm)
            activity.setContentView(this)
            settle()
        }
    }

    private fun newViewModel() = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
        .create(SearchViewModel::class.java)

    /**
     * Asserts the next started activity is PlayerActivity and returns its string extra under the
     * key StringDecryptor.decode returns; each call takes one started intent off the queue, so it
     * must follow exactly one tap.
     */
    private fun openedVideo(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        .also { assertEquals(PlayerActivity::class.java.name, it.component!!.className) }
        .getStringExtra(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))

    @Test
    fun rankingBadgesTheTopThreeAndBubblesShowOnlyInTheirTimeWindow() {
        useInMemoryDatabase()
        val vm = newViewModel()
        // Bubble times are compared in epoch seconds, hence milliseconds divided by 1000; the
        // three bubbles ended ten seconds ago, span now, and start ten seconds ahead.
        val now = System.currentTimeMillis() / 1000
        vm.topAndBubble.value = TopAndBubbleData(
            listOf(Bubble("old", "old", now - 20, now - 10), Bubble("live", "live", now - 10, now + 10), Bubble("soon", "soon", now + 10, now + 20)),
            (1..4).map { Top("t$it", "top $it") })
        val list = searchList(vm)

        val ranking = list.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(4, ranking.childCount)
        // createdFromResId gives the drawable resource each badge background came from: ranks 1 to
        // 3 get their own shapes and rank 4 falls back to the placeholder.
        val badges = (0 until 4).map { shadowOf(ranking.getChildAt(it).findViewById<android.view.View>(R.id.lvl_rot).background).createdFromResId }
        assertEquals(listOf(R.drawable.shape_top_1, R.drawable.shape_top_2, R.drawable.shape_top_3, R.drawable.ic_img_place_holder), badges)
        // The rank label is the one-based position, so the fourth row shows 4.
        assertEquals("4", ranking.getChildAt(3).findViewById<TextView>(R.id.lvl).text.toString())
        ranking.getChildAt(2).performClick()
        assertEquals("t3", openedVideo())

        val tags = list.getChildAt(1).findViewById<TagLayout>(R.id.tag_layout)
        // Only the bubble whose window contains now becomes a tag; the ended and future ones are
        // left out.
        assertEquals(listOf("live"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        tags.getChildAt(0).performClick()
        assertEquals("live", openedVideo())
    }

    @Test
    fun historyRowListsTheStoredSearchesATapSearchesAgainAndClearEmptiesIt() {
        val db = useInMemoryDatabase()
        listOf("cats", "dogs", "owls").forEach { db.getSearchDao().insert(SearchEntity(it)) }
        val vm = newViewModel()
        val history = searchList(vm).getChildAt(2)
        val rows = history.findViewById<RecyclerView>(R.id.history)
        // A second settle lets the history LiveData from the DAO reach the nested list after the
        // outer row is bound.
        settle()
        assertEquals(listOf("cats", "dogs", "owls"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.historyText).text.toString() })

        rows.getChildAt(1).performClick()
        // A tap on a stored search puts its text into searchText and leaves the stored entries and
        // their order unchanged.
        assertEquals("dogs", vm.searchText.value)
        assertEquals(listOf("cats", "dogs", "owls"), db.search.keys.toList())

        history.findViewById<android.view.View>(R.id.clearHistory).performClick()
        settle()
        assertEquals(emptySet<String>(), db.search.keys)
        assertEquals(0, rows.childCount)
    }

    // Each row observes once however often it is bound, and lets go when the page closes
    @Test
    fun rowsBoundAgainShowEachTagOnceAndLetGoWhenThePageCloses() {
        val db = useInMemoryDatabase()
        val vm = newViewModel()
        val now = System.currentTimeMillis() / 1000
        val data = TopAndBubbleData(listOf(Bubble("live", "live", now - 10, now + 10)), listOf(Top("t1", "top 1")))
        vm.topAndBubble.value = data
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val list = searchList(vm, page.get())
        // Rebinding every row and then posting the same data again would add a second set of tags
        // if a row observed once per bind; a single tag shows it observes once.
        list.adapter!!.notifyDataSetChanged()
        settle()
        vm.topAndBubble.value = data
        assertEquals(1, list.getChildAt(1).findViewById<TagLayout>(R.id.tag_layout).childCount)

        // Destroying the page must remove the observers on topAndBubble, mergedHistory and the
        // DAO's LiveData, so no row keeps receiving updates after the page is gone.
        page.pause().stop().destroy()
        assertFalse(vm.topAndBubble.hasObservers())
        assertFalse(vm.mergedHistory.hasObservers())
        assertFalse(db.getSearchDao().getAll().hasObservers())
    }
}
