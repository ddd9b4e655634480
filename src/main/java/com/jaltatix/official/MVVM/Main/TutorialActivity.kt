/*
 * Shows a tutorial of one ViewPager page per layout in layoutIds and finishes with RESULT_OK when
 * the next button on the last page is pressed. The adapter inflates each page and wires its next
 * button, while a page-change listener keeps currentPage in step so the back key can step one page
 * back. The companion's launch starts the activity for request code 213, which
 * MainTabActivity.onActivityResult answers by observing operations.
 */
package com.jaltatix.official.MVVM.Main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor

class TutorialActivity : AppCompatActivity() {

    /**
     * Mirrors the pager's selected page and is changed only by onPageSelected and onBackPressed.
     */
    private var currentPage = 0

    /**
     * One page per entry; the array's size sets the page count and marks the last page in
     * onNextClick.
     */
    private val layoutIds = intArrayOf(R.layout.tutorial_page_1, R.layout.tutorial_page_2)

    override fun onBackPressed() {
        // On page 0 the key is consumed without leaving, because super.onBackPressed is never
        // called.
        if (currentPage > 0) {
            currentPage--

            findViewById<ViewPager>(R.id.tutorialViewPager).currentItem = currentPage
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tutorial)

        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf()))

        findViewById<ViewPager>(R.id.tutorialViewPager).adapter = object : PagerAdapter() {

            override fun isViewFromObject(view: View, any: Any): Boolean {
                return view == any
            }

            override fun getCount(): Int {
                return layoutIds.size
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = LayoutInflater.from(this@TutorialActivity).inflate(layoutIds[position], container, false).also {
                    // The click handler captures this page's position, so page 0's button moves
                    // the pager to page 1.
                    it.findViewById<View>(R.id.nextButton).setOnClickListener { onNextClick(position, this@TutorialActivity) }
                }

                // The inflated view itself is returned as the page key, which is why
                // isViewFromObject compares it with the view and destroyItem casts it back to
                // View.
                container.addView(view)

                return view
            }

            fun onNextClick(pos: Int, activity: TutorialActivity) {
                // With two layouts the last index is 1: pressing next there sets RESULT_OK and
                // finishes; otherwise the pager moves to pos + 1, which fires onPageSelected.
                if (pos >= activity.layoutIds.size - 1) {
                    activity.setResult(Activity.RESULT_OK)

                    activity.finish()
                } else {
                    activity.findViewById<ViewPager>(R.id.tutorialViewPager).setCurrentItem(pos + 1)
                }
            }
        }

        findViewById<ViewPager>(R.id.tutorialViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
    }

    companion object {

        fun launch(activity: Activity) {
            val application = PlanetApplication.getInstance() as PlanetApplication

            // The tutorial starts only while isFirstRun is false, and the flag is set to true
            // first, so later calls skip it; the request code 213 must match the one checked in
            // MainTabActivity.onActivityResult.
            if (!application.isFirstRun) {
                application.isFirstRun = true

                activity.startActivityForResult(Intent(activity, TutorialActivity::class.java), 213)
            }
        }
    }
}
