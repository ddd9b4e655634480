package com.jaltatix.official.home2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J2, J2c: a home page (HomeAdapter) puts the banner and the nav menu before the video rows, hides the nav menu
 * when the page has fewer than seven rows, and each row's grid gives every 16th cell to an ad; a row without
 * more data hides its more and shuffle buttons.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAdapterTest {

    private fun cell(i: Int) = HomeData.Video.Data("v$i", "", "", "video $i", "", 0)

    @Test
    fun homePageHidesTheShortNavMenuAndPutsAnAdInEvery16thCell() {
        useInMemoryDatabase()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application).create(HomeViewModel::class.java)
        val adapter = HomeAdapter(viewModel)
        val page = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(page)
        val rows = listOf(HomeData.Video((1..20).map { cell(it) }, 1, "Row one", null, "")) +
            (2..5).map { HomeData.Video(listOf(cell(it)), it, "Row $it", null, "more-$it") }

        adapter.updateData(HomeData("home", emptyList(), rows), HomeNav("0", "Movies", null))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(7, adapter.itemCount)
        assertEquals(View.GONE, page.findViewHolderForAdapterPosition(1)!!.itemView.visibility)
        val row = page.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Row one", row.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.shuffle_icon).visibility)
        val grid = row.findViewById<RecyclerView>(R.id.recycler_view).adapter!!
        assertEquals(21, grid.itemCount)
        assertEquals(listOf(15), (0 until grid.itemCount).filter { grid.getItemViewType(it) == 1 })
    }
}
