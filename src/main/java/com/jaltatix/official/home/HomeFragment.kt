/*
 * Hosts the home screen: a ViewPager of pages filled from HomeListViewModel, with a SmartTabLayout
 * strip above it and buttons that open the collect, history, filter and search screens.
 * onViewCreated gets the activity-scoped view model, sets up the pager and its buttons, and
 * observes homeLiveData. Each delivery passes through onDataLoaded, which fills the adapter, binds
 * the tabs and resets the highlight to the first tab. Page changes call highlightTab and swap
 * which header buttons are visible. Each click handler starts an activity and then records events
 * through FlurryKt.agent().
 */
package com.jaltatix.official.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.jaltatix.official.MVVM.Collect.CollectActivity
import com.jaltatix.official.MVVM.History.HistoryActivity
import com.jaltatix.official.MVVM.Main.HomeListViewModel
import com.jaltatix.official.MVVM.Main.PagerAdapter2
import com.jaltatix.official.MVVM.MultiList.MultiListActivity
import com.jaltatix.official.MVVM.Search.SearchActivity
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.dialog.WebDialog
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.ViewUtils
import com.hjq.shape.view.ShapeButton
import com.ogaclejapan.smarttablayout.SmartTabLayout
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class HomeFragment : Fragment() {

    /**
     * Obtained from the activity's ViewModelProviders, so fragments in the same activity share
     * this instance.
     */
    private lateinit var viewModel: HomeListViewModel
    private lateinit var pagerAdapter: PagerAdapter2
    /**
     * Text of the tab last coloured by highlightTab, read again by onSearchClick. It stays null
     * until the first highlight.
     */
    private var selectedTabTitle:String? =null

    /**
     * Assumes the SmartTabLayout's first child is a LinearLayout whose children are TextViews, one
     * per adapter page. For example, with 4 pages and index 2, tab 2 turns red and its text
     * becomes selectedTabTitle, while tabs 0, 1 and 3 turn black.
     */
    private fun highlightTab(index: Int) {
        val selectedColor = ViewUtils.getColorSafely(R.color.red)
        val smartTabLayout = requireView().findViewById<SmartTabLayout>(R.id.smartTabLayoutMain)
        val tabStrip = smartTabLayout.getChildAt(0) as LinearLayout

        // Loops over pagerAdapter.count rather than the strip's child count, so the adapter and
        // the strip must agree on the number of tabs.
        for (i in 0..pagerAdapter.count - 1) {
            val tab = tabStrip.getChildAt(i) as TextView
            if (index == i) {
                tab.setTextColor(selectedColor)
                selectedTabTitle=tab.text.toString()
                // Runs only for the selected tab, so at most one event is logged per call.
                FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), selectedTabTitle.toString()).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            } else {
                tab.setTextColor(Color.BLACK)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the fragment resumes, including after returning from the activities
        // launched here, so the nav data is requested again each time.
        viewModel.loadNavs()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before observeViewModel, since the observer and onResume both depend on
        // this lateinit field.
        viewModel = ViewModelProviders.of(requireActivity()).get(HomeListViewModel::class.java)

        // LiveData delivers values only once the view lifecycle is started. That happens after
        // setupViewPager has run, so pagerAdapter is initialised before onDataLoaded first uses
        // it.
        observeViewModel()
        setupViewPager()
    }

    private fun observeViewModel() {

        viewModel.homeLiveData.observe(viewLifecycleOwner) { result ->
            onDataLoaded(result)
        }

    }

    /**
     * Runs on each homeLiveData emission.
     */
    private fun onDataLoaded(result: ConcurrentHashMap<String, HomeData>) {
        pagerAdapter.setPageData(result)

        // Rebinds the tab layout to the pager after the adapter's data changes, so the tab strip
        // is rebuilt from the new pages before highlightTab indexes into it.
        requireView().findViewById<SmartTabLayout>(R.id.smartTabLayoutMain)
            .setViewPager(requireView().findViewById(R.id.viewPageMain))
        // Every load resets the highlight to the first tab, whatever page is currently shown.
        highlightTab(0)
        result.forEach { element ->
            if (element.value.name == StringDecryptor.decode(byteArrayOf(), byteArrayOf())) {
                // show is called only when the dialog from getOrCreate reports that it is not
                // already showing. This keeps a second matching entry or a later reload from
                // showing it again.
                if (!WebDialog.getOrCreate(requireContext()).isShowing) {
                    WebDialog.getOrCreate(requireContext()).show()
                }
            }
        }
    }

    private fun setupViewPager() {

        // Uses childFragmentManager because the pages are fragments nested inside this one.
        pagerAdapter = PagerAdapter2(
            childFragmentManager
        )

        requireView().findViewById<ViewPager>(R.id.viewPageMain).adapter = pagerAdapter
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // on swipe.
        requireView().findViewById<ViewPager>(R.id.viewPageMain).offscreenPageLimit = 4
        requireView().findViewById<ViewPager>(R.id.viewPageMain)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    highlightTab(position)
                    // Page 0 shows the collect and history icons and hides the filter button.
                    // Every other page does the reverse, so only page 0 hides the filter.
                    if(position==0){
                        requireView().findViewById<ImageView>(R.id.ivMainCollect).visibility=View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.ivMainHistory).visibility=View.VISIBLE
                        requireView().findViewById<Button>(R.id.btMainFilter).visibility=View.GONE
                    }else{
                        requireView().findViewById<ImageView>(R.id.ivMainCollect).visibility=View.GONE
                        requireView().findViewById<ImageView>(R.id.ivMainHistory).visibility=View.GONE
                        requireView().findViewById<Button>(R.id.btMainFilter).visibility=View.VISIBLE
                    }
                }
            })

        requireView().findViewById<ImageView>(R.id.ivMainCollect).setOnClickListener {
            onCollectClick(it)
        }
        requireView().findViewById<ImageView>(R.id.ivMainHistory).setOnClickListener {
            onHistoryClick(it)
        }
        requireView().findViewById<Button>(R.id.btMainFilter).setOnClickListener {
            onFilterClick(it)
        }

        requireView().findViewById<ShapeButton>(R.id.btMainSearch).setOnClickListener {
            onSearchClick(it)
        }

    }

    private fun onCollectClick(v: View) {
        val intent = Intent(requireContext(), CollectActivity::class.java)
        startActivity(intent)
        FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf())).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf())).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun onHistoryClick(v: View) {
        val intent = Intent(requireContext(), HistoryActivity::class.java)
        startActivity(intent)
        FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf())).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf())).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun onFilterClick(v: View) {
        // The pager's current index is used to choose which nav the filter opens.
        val cur = requireView().findViewById<ViewPager>(R.id.viewPageMain).currentItem
        Log.d(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), cur.toString())

        // Does nothing if navLiveData has no value yet or has no entry for the current index.
        viewModel.navLiveData.value?.let { navs->
            val curNav = navs.get(cur)
            if (curNav != null) {
                // Passes the nav's id, msgTypeList and name to the multi-list screen.
                MultiListActivity.start(requireContext(),curNav.id,StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                    curNav.msgTypeList,curNav.name.toString())
                FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), curNav.name.toString()).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
                FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf())).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
            }

        }


    }

    private fun onSearchClick(v: View) {
        SearchActivity.launch(requireContext())
        // If no tab has been highlighted yet, selectedTabTitle is null and toString() yields the
        // text "null".
        FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), selectedTabTitle.toString()).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), StringDecryptor.decode(byteArrayOf(), byteArrayOf())).logEvent(StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
    }

    companion object {
        /**
         * Takes no arguments, so the fragment's state comes only from the shared view model.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }


}
