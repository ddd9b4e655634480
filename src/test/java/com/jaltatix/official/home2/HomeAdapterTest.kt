/*
 * Lays out a HomeAdapter inside a RecyclerView and inspects its view holders. page() builds one
 * page of five video rows plus a nav entry parsed by HomeRepository.HomeNavMapper from a JSON
 * body, and passes both through updateData. It keeps the activity and the HomeViewModel in fields,
 * so tests can read started activities and seed videoCache. Each row binds a nested grid adapter
 * whose view type 1 marks an ad cell.
 */
package com.jaltatix.official.home2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.MultiList.MultiListActivity
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.R
import com.jaltatix.official.api.HomeRepository
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A home page (HomeAdapter) puts the banner and the nav menu before the video rows, hides the nav menu
 * when the page has fewer than seven rows, and each row's grid gives every 16th cell to an ad; a row without
 * more data hides its more and shuffle buttons; a row with more data opens the list and shuffles in its cached videos.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAdapterTest {

    /**
     * Each cell is named "video <i>", so the shuffle test can tell which cell is on screen.
     */
    private fun cell(i: Int) = HomeData.Video.Data("v$i", "", "", "video $i", "", 0)

    private lateinit var activity: Activity
    private lateinit var viewModel: HomeViewModel

    /** A home page of a 20-cell row without more data and four one-cell rows with more data, laid out by its adapter. */
    private fun page(): RecyclerView {
        useInMemoryDatabase()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The factory's create builds a new HomeViewModel each time rather than a scoped one, so
        // every page() call gets an empty videoCache.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application).create(HomeViewModel::class.java)
        val adapter = HomeAdapter(viewModel)
        val page = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(page)
        // Row one has 20 cells and an empty more key. Rows 2 to 5 have one cell each and the more
        // keys "more-2" to "more-5".
        val rows = listOf(HomeData.Video((1..20).map { cell(it) }, 1, "Row one", null, "")) +
            (2..5).map { HomeData.Video(listOf(cell(it)), it, "Row $it", null, "more-$it") }

        // the nav as the nav list's response gives it, without filter groups
        val nav = HomeRepository.HomeNavMapper("").apply(ResponseBody.create(null, """[{"id":"0","name":"Movies","msg":null}]"""))[0]
        adapter.updateData(HomeData("home", emptyList(), rows), nav)
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun homePageHidesTheShortNavMenuAndPutsAnAdInEvery16thCell() {
        val page = page()

        // Banner, nav menu and 5 rows make 7 items, with the nav at position 1 and the first row
        // at position 2.
        assertEquals(7, page.adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewHolderForAdapterPosition(1)!!.itemView.visibility)
        val row = page.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Row one", row.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.shuffle_icon).visibility)
        // the same holder bound again to a row with more data shows its buttons again
        val holder = page.findViewHolderForAdapterPosition(2)!!
        (page.adapter as HomeAdapter).onBindViewHolder(holder, 3)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.shuffle_icon).visibility)
        (page.adapter as HomeAdapter).onBindViewHolder(holder, 2)
        val grid = row.findViewById<RecyclerView>(R.id.recycler_view).adapter!!
        // 20 videos plus 1 ad make 21 cells. The ad takes index 15, the 16th cell, and the videos
        // after it move one place along.
        assertEquals(21, grid.itemCount)
        assertEquals(listOf(15), (0 until grid.itemCount).filter { grid.getItemViewType(it) == 1 })
    }

    @Test
    fun rowMoreOpensTheListAndShuffleDrawsFromTheRowAndItsCachedVideos() {
        val page = page()
        // Scrolls so that position 3, Row 2, is laid out and has a holder to click.
        page.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        val row = page.findViewHolderForAdapterPosition(3)!!.itemView
        row.findViewById<View>(R.id.more_icon).performClick()
        assertEquals(MultiListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The cache is keyed by the row's more key. Shuffling should then draw from the row's own
        // cell 2 and the cached cells 30 to 33.
        viewModel.videoCache["more-2"] = (30..33).map { cell(it) }
        val grid = row.findViewById<RecyclerView>(R.id.recycler_view)
        val shown = (1..10).map {
            row.findViewById<View>(R.id.shuffle_icon).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, grid.adapter!!.itemCount)
            grid.getChildAt(0).findViewById<TextView>(R.id.textViewFinal).text.toString()
        }.toSet()
        // Ten shuffles over five candidates must show more than one distinct video, while the grid
        // keeps a single cell each time.
        assertTrue(shown.toString(), shown.size > 1)
        assertTrue(shown.all { it in listOf(2, 30, 31, 32, 33).map { i -> "video $i" } })
    }
}
