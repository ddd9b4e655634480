/*
 * Pages home fragments from a private copy of HomeData keyed by page index as a string ("0", "1",
 * ...). setPageData swaps in a new copy and notifies, and page count, titles and fragments all
 * follow from that copy.
 */
package com.jaltatix.official.MVVM.Main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.home2.HomeFragment
import java.util.concurrent.ConcurrentHashMap

class PagerAdapter2(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

    private val pageData = ConcurrentHashMap<String, HomeData>()

    fun setPageData(data: ConcurrentHashMap<String, HomeData>) {
        // Copying means later writes to the caller's map do not change the page count until
        // setPageData is called again.
        pageData.clear()
        pageData.putAll(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pageData.size

    override fun getPageTitle(position: Int): CharSequence? {
        // Position 2 looks up key "2"; a missing key gives a null title.
        return pageData[position.toString()]?.name
    }

    override fun getItem(position: Int): Fragment {
        // Each fragment gets its position as a string, the same key form used for titles.
        return HomeFragment.newInstance(position.toString())
    }
}
