/*
 * Inflates item_video_menu into a HomeRowViewHolder, binds a page of ten rows together with one
 * nav entry, and reads the nested menu list. The menu is capped at eight cells: seven named after
 * the first seven rows and a final more cell. Clicking a cell starts MultiListActivity through the
 * application.
 */
package com.jaltatix.official.viewholder

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatix.official.MVVM.MultiList.MultiListActivity
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home nav menu shows at most eight cells, named after the rows (the eighth is the hidden "more" label), each opening the category list. */
@RunWith(RobolectricTestRunner::class)
class HomeRowViewHolderTest {

    @Test
    fun navMenuShowsEightCellsThatOpenTheCategoryList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = HomeRowViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_menu, parent, false))
        parent.addView(holder.itemView)
        // Ten empty rows named "row1" to "row10", more than the menu can hold.
        val videos = (1..10).map { HomeData.Video(emptyList(), it, "row$it", null, "") }

        holder.bind(HomeData("home", emptyList(), videos), HomeNav("7", "Movies", null))
        shadowOf(Looper.getMainLooper()).idle()

        val menu = holder.itemView.findViewById<RecyclerView>(R.id.item_row_list)
        assertEquals(8, menu.adapter!!.itemCount)
        val names = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.item_video_name).text.toString() }
        // Rows 8 to 10 get no cell of their own; the eighth cell is the more label.
        assertEquals(listOf("row1", "row2", "row3", "row4", "row5", "row6", "row7", ""), names)
        // Any cell opens the category list; here the third is clicked.
        menu.getChildAt(2).findViewById<TextView>(R.id.item_video_name).performClick()
        assertEquals(MultiListActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
    }
}
