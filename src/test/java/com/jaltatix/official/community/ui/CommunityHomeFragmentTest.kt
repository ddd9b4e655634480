/*
 * Builds HomeFragment inside a FragmentActivity after putting data into the activity-scoped
 * PlanetCommunityViewModel, so no fetch is needed. showCommunity sets the data before commitNow,
 * so the first layout already has it, then idles the looper so the ViewPager and both lists bind.
 * The tests cover the tab labels and list contents, the tab background's scale as the app bar
 * collapses and expands, and both lists surviving activity recreation.
 */
package com.jaltatix.official.community.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jaltatix.official.Model.BigTitle
import com.jaltatix.official.Model.FuliCard
import com.jaltatix.official.Model.FuliData
import com.jaltatix.official.Model.GameCard
import com.jaltatix.official.Model.GameData
import com.jaltatix.official.Model.PlanetCommunityData
import com.jaltatix.official.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The community tab (community/ui/HomeFragment) shows the game and fuli lists of the community data, each with
 * its big title first and a spacer row last. The data comes from PlanetCommunityViewModel; its fetch needs a hidden
 * URL, so the test hands the view model the data that the fetch would post.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityHomeFragmentTest {

    /**
     * Cards differ only by name, which also sets their id and link, so a row's title shows which
     * card was bound.
     */
    private fun game(name: String) = GameCard("c1", "c2", "", "id-$name", "", name, "1", "n", "https://example.org/$name")
    private fun fuli(name: String) = FuliCard("c1", "c2", "https://example.org/$name", "id-$name", "", name, "2", "n")

    private fun showCommunity(activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()): FragmentActivity {
        ViewModelProviders.of(activity).get(PlanetCommunityViewModel::class.java).communityData.value = PlanetCommunityData(
            FuliData(listOf(fuli("f1")), BigTitle("Fuli", "fuli text")),
            GameData(listOf(game("g1"), game("g2"), game("g3")), BigTitle("Games", "game text"))
        )
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HomeFragment.newInstance()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun tabsShowGameAndFuliListsWithTitleAndSpacer() {
        val activity = showCommunity()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // The second tab reads Perks, which is not in the seeded data, so the tab labels do not
        // come from the BigTitles.
        assertEquals(listOf("Games", "Perks"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(2, activity.findViewById<ViewPager>(R.id.vpTopImg).adapter!!.count)

        val pages = activity.findViewById<ViewPager>(R.id.viewPager)
        val lists = (0 until pages.childCount).map { pages.getChildAt(it).findViewById<RecyclerView>(R.id.rvList) }
        // Each count is title plus cards plus spacer: 1+3+1 = 5 for games and 1+1+1 = 3 for fuli.
        assertEquals(listOf(5, 3), lists.map { it.adapter!!.itemCount })
        assertEquals("Games", lists[0].getChildAt(0).findViewById<TextView>(R.id.communityTitle).text.toString())
        assertEquals("g1", lists[0].getChildAt(1).findViewById<TextView>(R.id.gamecard_text_title).text.toString())
        assertEquals("Fuli", lists[1].getChildAt(0).findViewById<TextView>(R.id.communityTitle).text.toString())
    }

    @Test
    fun tabBackgroundReturnsToItsSizeWhenTheHeaderExpandsAgain() {
        val activity = showCommunity()
        val appBar = activity.findViewById<AppBarLayout>(R.id.appBar)
        val tabBg = activity.findViewById<View>(R.id.vTabBg)
        appBar.setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idle()
        // Collapsed, the tab background is scaled to 2 on both axes; expanded again it must return
        // to 1, so the scale follows the offset both ways.
        assertEquals(listOf(2f, 2f), listOf(tabBg.scaleX, tabBg.scaleY))
        appBar.setExpanded(true, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1f, 1f), listOf(tabBg.scaleX, tabBg.scaleY))
    }

    @Test
    fun bothListsKeepTheirDataWhenThePageIsMadeAgain() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        showCommunity(controller.get())
        // recreate() builds a new activity while the activity-scoped view model is kept, so both
        // lists must show their titles again without being seeded again.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = controller.get().findViewById<ViewPager>(R.id.viewPager)
        val titles = (0 until pages.childCount).map {
            pages.getChildAt(it).findViewById<RecyclerView>(R.id.rvList).getChildAt(0).findViewById<TextView>(R.id.communityTitle).text.toString()
        }
        // Compared as a set because the recreated pager's child order is not what this test
        // checks.
        assertEquals(setOf("Games", "Fuli"), titles.toSet())
    }
}
