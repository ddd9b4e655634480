/*
 * Builds a home screen with a collapsing app bar, two tab-driven content pages and an image pager
 * that is kept in step with the content pager. Once the view exists, onViewCreated gets a view
 * model scoped to the host activity, logs an analytics event and wires the adapters and listeners.
 * onResume asks that view model to fetch data every time the fragment resumes. Views are looked up
 * through findCachedViewById, whose map lives only from view creation until onDestroyView. App bar
 * offset changes fade the pages' title backgrounds and scale the tab background, and hiding the
 * fragment puts the tabs back on the first one.
 */
package com.jaltatix.official.community.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.tools.FlurryKt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

class HomeFragment : Fragment() {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * These lateinit fields are set in onViewCreated, so using them before the view is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PlanetCommunityViewModel
    private lateinit var pagerAdapter: HomePagerAdapter
    private lateinit var bannerAdapter: BannerPagerAdapter

    /**
     * Keyed by view id; it holds views of the current view hierarchy only.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(2131558492, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is assigned first because every later step, and onResume, may rely on it;
        // setupViewPagers needs the view, which exists by now.
        initializeViewModel()
        logEvent()
        setupViewPagers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so data is fetched again each time the user
        // comes back.
        viewModel.fetchCommunityData()
    }

    private fun initializeViewModel() {
        // Scoped to the activity rather than the fragment, so the same instance outlives this
        // fragment's view and is returned to any other caller asking that activity for it.
        viewModel = ViewModelProviders.of(requireActivity())
            .get(PlanetCommunityViewModel::class.java)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible logs an event; becoming hidden selects the first tab so the screen
        // reopens on it.
        if (!hidden) {
            FlurryKt.agent().putMap(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            ).logEvent(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            )
        } else {
            (findCachedViewById(R.id.tabs) as TabLayout).apply {
                // Selecting the tab also fires the tab listener, which restyles the tabs and moves
                // the content pager.
                if (this.selectedTabPosition != 0) {
                    this.getTabAt(0)?.select()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    // Looks a view up in the fragment's layout once and keeps it until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        // A miss is not stored: if there is no view yet or the id is absent, null is returned and
        // the next call searches again.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    fun clearFindViewByIdCache() {
        // Called from onDestroyView, so a recreated view hierarchy never gets views from the
        // destroyed one.
        viewCache.clear()
    }

    // UI Setup Methods
    private fun logEvent() {
        FlurryKt.agent().putMap(
            StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        ).logEvent(
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        )
    }

    private fun setupViewPagers() {
        // childFragmentManager nests the page fragments inside this fragment, so they follow its
        // lifecycle.
        pagerAdapter = HomePagerAdapter(childFragmentManager)
        bannerAdapter = BannerPagerAdapter(requireContext())

        (findCachedViewById(R.id.viewPager) as ViewPager).adapter = pagerAdapter
        (findCachedViewById(R.id.vpTopImg) as ViewPager).adapter = bannerAdapter

        (findCachedViewById(R.id.vpTopImg) as ViewPager).setOnTouchListener { view, event ->
            consumeTouchEvent(view, event)
        }

        // The content pager and the header pager follow each other's scrolling and page
        (findCachedViewById(R.id.viewPager) as ViewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Lets onPageScrolled tell user-driven or settling scrolls from scrolls applied by
                // the other pager while this one stays idle.
                private var pagerState = ViewPager.SCROLL_STATE_IDLE

                override fun onPageScrollStateChanged(state: Int) {
                    pagerState = state
                    // When scrolling ends, the other pager is snapped to the same page without
                    // animation, fixing any drift left by mirroring pixel offsets.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        (findCachedViewById(R.id.vpTopImg) as ViewPager)
                            .setCurrentItem(
                                (findCachedViewById(R.id.viewPager) as ViewPager).currentItem,
                                false
                            )
                    }
                }

                override fun onPageScrolled(position: Int, offset: Float, pixels: Int) {
                    // Only a pager that is dragging or settling pushes its scroll position, so
                    // offsets pushed into the idle pager are not sent back to the first.
                    if (pagerState == ViewPager.SCROLL_STATE_IDLE) return
                    (findCachedViewById(R.id.vpTopImg) as ViewPager).scrollTo(
                        (findCachedViewById(R.id.viewPager) as ViewPager).scrollX,
                        (findCachedViewById(R.id.viewPager) as ViewPager).scrollY
                    )
                }

                override fun onPageSelected(position: Int) {}
            })

        (findCachedViewById(R.id.vpTopImg) as ViewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Same mirroring as the content pager's listener in the other direction; both
                // adapters have two pages, so a currentItem from one is valid in the other.
                private var pagerState = ViewPager.SCROLL_STATE_IDLE

                override fun onPageScrollStateChanged(state: Int) {
                    pagerState = state
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        (findCachedViewById(R.id.viewPager) as ViewPager)
                            .setCurrentItem(
                                (findCachedViewById(R.id.vpTopImg) as ViewPager).currentItem,
                                false
                            )
                    }
                }

                override fun onPageScrolled(position: Int, offset: Float, pixels: Int) {
                    if (pagerState == ViewPager.SCROLL_STATE_IDLE) return
                    (findCachedViewById(R.id.viewPager) as ViewPager).scrollTo(
                        (findCachedViewById(R.id.vpTopImg) as ViewPager).scrollX,
                        (findCachedViewById(R.id.vpTopImg) as ViewPager).scrollY
                    )
                }

                override fun onPageSelected(position: Int) {}
            })

        (findCachedViewById(R.id.tabs) as TabLayout)
            .setupWithViewPager(findCachedViewById(R.id.viewPager) as ViewPager)
        // setupWithViewPager must run before this, since it creates the tabs and their text from
        // the adapter's page titles.
        setupCustomTabViews()
        // The listener is added after the initial styling, so styling the first tab does not also
        // log a selection event.
        setupTabListener()
        setupAppBarListener()
    }

    /**
     * Returning true consumes every touch, so the image pager cannot be swiped directly and only
     * moves with the content pager.
     */
    private fun consumeTouchEvent(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun setupCustomTabViews() {
        val tabCount = (findCachedViewById(R.id.tabs) as TabLayout).tabCount
        for (position in 0..tabCount) {
            (findCachedViewById(R.id.tabs) as TabLayout).getTabAt(position)?.let { tab ->
                val textView = createCustomTabView(tab)
                // Tab 0 is the selected tab right after setup, so it alone starts out bold.
                updateTabStyle(textView, position == 0)
            }
        }
    }

    private fun createCustomTabView(tab: TabLayout.Tab): TextView {
        return TextView(requireContext()).apply {
            // Attached first so that the tab supplies its layout params
            tab.customView = this
            // Both dimensions wrap the text, so the tab is sized by its label.
            layoutParams.width = WRAP_CONTENT
            layoutParams.height = WRAP_CONTENT
            text = tab.text
            textSize = 16f
        }
    }

    private fun setupTabListener() {
        (findCachedViewById(R.id.tabs) as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (findCachedViewById(R.id.viewPager) as ViewPager).currentItem = tab!!.position
                // The custom view is always the TextView set up by createCustomTabView, so the
                // cast holds for every tab.
                updateTabStyle(tab.customView as TextView, true)
                // The first tab and any other tab log separate analytics events.
                if (tab.position == 0) {
                    FlurryKt.agent().putMap(
                        StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                    ).logEvent(
                        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                    )
                } else {
                    FlurryKt.agent().putMap(
                        StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                    ).logEvent(
                        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Reverts the tab losing selection to the normal style so only one tab looks
                // selected.
                updateTabStyle(tab!!.customView as TextView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun updateTabStyle(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            textView.setTypeface(null, Typeface.BOLD)
            // Selected and unselected tabs use two different color resources along with bold or
            // normal weight.
            textView.setTextColor(resources.getColor(2131099708))
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
            textView.setTextColor(resources.getColor(2131099709))
        }
    }

    private fun setupAppBarListener() {
        (findCachedViewById(R.id.appBar) as AppBarLayout).addOnOffsetChangedListener(
            AppBarOffsetListener(
                0,
                this,
                1,
                2
            )
        )
    }

    // Event Handlers
    class AppBarOffsetListener(
        private val EXPANDED: Int,
        private val fragment: HomeFragment,
        private val COLLAPSED: Int,
        private val INTERMEDIATE: Int
    ) :
        AppBarLayout.OnOffsetChangedListener {

        /**
         * verticalOffset is 0 when fully expanded and grows negative as the bar collapses; its
         * absolute value is compared with totalScrollRange to choose among the three states.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            val appBarState = when {
                verticalOffset == 0 -> {
                    EXPANDED
                }

                // Reaching or passing the full scroll range counts as collapsed, e.g. range 300
                // with offset -300.
                Math.abs(verticalOffset) >= (fragment.findCachedViewById(R.id.appBar) as AppBarLayout).totalScrollRange -> {
                    COLLAPSED
                }
                else -> {
                    INTERMEDIATE
                }
            }

            // Reading children 0 and 1 of the content pager assumes both page views are attached;
            // with fewer children, ViewGroup.get throws IndexOutOfBoundsException.
            if (appBarState == EXPANDED) {
                (fragment.findCachedViewById(R.id.vTabBg) as ImageView).scaleX = 1F
                (fragment.findCachedViewById(R.id.vTabBg) as ImageView).scaleY = 1F
                (fragment.findCachedViewById(R.id.viewPager) as ViewPager)[0]
                    .findViewById<View>(R.id.vBgBigTitle).alpha = 1F
                (fragment.findCachedViewById(R.id.viewPager) as ViewPager)[1]
                    .findViewById<View>(R.id.vBgBigTitle).alpha = 1F
            } else if (appBarState == COLLAPSED) {
                (fragment.findCachedViewById(R.id.vTabBg) as ImageView).scaleX = 2F
                (fragment.findCachedViewById(R.id.vTabBg) as ImageView).scaleY = 2F
                (fragment.findCachedViewById(R.id.viewPager) as ViewPager)[0]
                    .findViewById<View>(R.id.vBgBigTitle).alpha = 0F
                (fragment.findCachedViewById(R.id.viewPager) as ViewPager)[1]
                    .findViewById<View>(R.id.vBgBigTitle).alpha = 0F
            } else if (appBarState == INTERMEDIATE) {
                // Offset -90 over a range of 300 gives 0.3, so expandProgress is 0.3 / 0.45 ≈
                // 0.667 (title alpha ≈ 0.333) and collapseProgress is 0.3 / 0.55 ≈ 0.545 (tab
                // background scale ≈ 1.545).
                val expandProgress = (Math.abs(verticalOffset).toFloat() / (fragment.findCachedViewById(R.id.appBar) as AppBarLayout).totalScrollRange / 0.45F)
                val collapseProgress =
                    (Math.abs(verticalOffset).toFloat() / (fragment.findCachedViewById(R.id.appBar) as AppBarLayout).totalScrollRange / 0.55F)
                (fragment.findCachedViewById(R.id.viewPager) as ViewPager)[0]
                    .findViewById<View>(R.id.vBgBigTitle).alpha = 1F - expandProgress
                (fragment.findCachedViewById(R.id.viewPager) as ViewPager)[1]
                    .findViewById<View>(R.id.vBgBigTitle).alpha = 1F - expandProgress
                (fragment.findCachedViewById(R.id.vTabBg) as ImageView).scaleX = 1F + collapseProgress
                (fragment.findCachedViewById(R.id.vTabBg) as ImageView).scaleY = 1F + collapseProgress
            }
        }
    }

    // Inner Adapters
    private inner class HomePagerAdapter(supportFragmentManager: FragmentManager) :
        FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Titles are indexed like tabPages, so both arrays must keep the same length and order.
         */
        private val titles = arrayOf(resources.getString(2131820752), resources.getString(2131820748))
        /**
         * The pages are created once per adapter with arguments 0 and 1; the behavior flag above
         * lets only the current page reach the resumed state.
         */
        private val tabPages =
            listOf(CommunityFragment.newInstance(0), CommunityFragment.newInstance(1))

        /**
         * FragmentPagerAdapter calls this only when no fragment for that position is already in
         * the manager, so these instances are used on first display.
         */
        override fun getItem(pos: Int): Fragment {
            return tabPages[pos]
        }

        override fun getCount(): Int {
            return tabPages.size
        }

        /**
         * The TabLayout reads these titles to label its tabs during setupWithViewPager.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    private inner class BannerPagerAdapter(private val context: Context) :
        PagerAdapter() {

        /**
         * Drawable resource ids loaded by Glide, one page per id.
         */
        private val bannerIds = listOf(2131230826, 2131230825)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The layout root is cast to ConstraintLayout in destroyItem and isViewFromObject, so
            // the inflated layout must keep that root type.
            val view = LayoutInflater.from(context)
                .inflate(2131558437, container, false)
            Glide.with(context).load(bannerIds[position])
                .into(view.findViewById<ImageView>(R.id.ivHeader))
            // The inflated view is both added to the container and returned as the page key, which
            // isViewFromObject relies on.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView(obj as ConstraintLayout)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The page key is the view itself, so a page matches only its own view.
            return view == obj as ConstraintLayout
        }

        override fun getCount(): Int {
            // Two pages, matching the content pager's count so the synced currentItem stays in
            // range.
            return bannerIds.size
        }
    }

}
