/*
 * Hosts the main tab bar, swapping the fragment in layoutMainFragment for each built-in tab title
 * and sending tabs that carry a tag to their deeplink through UrlRouter. onCreate builds the tabs,
 * dropping tab 1 and inserting a random local tab ad depending on AdConfig, then shows
 * HomeFragment and requests operation data. It then shows a landing ad or the tutorial, and
 * operation dialogs are observed only after that. A tab title requested from elsewhere travels
 * through the static pendingTabData LiveData, which the activity observes and clears once the
 * matching tab is selected, and every tab selection is logged as a Flurry event.
 */
package com.jaltatix.official.MVVM.Main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jaltatix.official.Config.AdConfig
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.Model.OperationData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.StringDecryptor
import com.jaltatix.official.cells.BaseActivity
import com.jaltatix.official.tools.FlurryKt
import com.jaltatix.official.tools.UrlRouter
import com.jaltatix.official.tools.loadImage
import com.jaltatix.official.community.ui.HomeFragment as CommunityFragment
import com.jaltatix.official.dialog.CountdownImageDialog
import com.jaltatix.official.dialog.PromoDialog
import com.jaltatix.official.discover.DiscoverFragment
import com.jaltatix.official.home.HomeFragment
import com.jaltatix.official.share.QrShareFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MainTabActivity : BaseActivity<HomeListViewModel>(), TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * Held in the companion, so it lasts for the process rather than for one activity
         * instance; onStart sets it once.
         */
        private var hasStarted = false

        /**
         * Static, so a value set before the activity exists, or while another instance is running,
         * reaches whichever instance observes it in observePendingTab; null means no tab is
         * pending.
         */
        private val pendingTabData = MutableLiveData<String?>(null)

        fun start(context: Context, pendingTab: String) {
            val intent = Intent(context, MainTabActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP, activities above an existing MainTabActivity are
                // cleared and that instance receives the intent instead of a new one being
                // created, so the pending tab has to arrive through the LiveData rather than the
                // intent.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            // Set before startActivity so the value is already waiting when the observer is
            // registered or becomes active again.
            MainTabActivity.setPendingTab(pendingTab)

            context.startActivity(intent)
        }

        fun setPendingTab(pendingTab: String) {
            // LiveData.setValue must be called on the main thread, so the same holds for start and
            // setPendingTab.
            this.pendingTabData.value = pendingTab
        }

        private fun showOperationDialog(activity: MainTabActivity, data: OperationData) {
            // Whole seconds are compared against starttime and endtime in a start-inclusive,
            // end-exclusive window: with starttime 100 and endtime 200, the dialog shows from 100
            // through 199 but not at 200.
            val currentTime = System.currentTimeMillis() / 1000

            if (currentTime >= data.starttime && currentTime < data.endtime) {
                PromoDialog(activity, data) { ActivityCompat.requestPermissions(activity, PromoDialog.permissions, PromoDialog.requestCode) }.show()
            }
        }
    }

    init {
        StringDecryptor.decode(byteArrayOf(), byteArrayOf())
    }

    override fun createViewModel() = ViewModelProviders.of(this).get(HomeListViewModel::class.java)

    /**
     * The first tab whose text exactly equals the requested title is selected, and with no match
     * nothing changes. Selecting runs onTabSelected, or onTabReselected if that tab is already
     * selected, because setupTabs registered this activity as the listener.
     */
    private fun selectTabByTitle(pendingTab: String) {
        for (tabIndex in (0..findViewById<TabLayout>(R.id.tabMain).tabCount)) {
            val tab = findViewById<TabLayout>(R.id.tabMain).getTabAt(tabIndex)

            if (tab?.text == pendingTab) {
                tab.select()

                break
            }
        }
    }

    private fun showLandingAd() {
        // One landing ad is picked at random; the result is null when the cached data or its list
        // is missing, or when the list is empty.
        val landingAd = LandingCache.landingData?.adconfig?.local_landing?.randomOrNull()

        if (landingAd != null && AdConfig.isAdDue()) {
            CountdownImageDialog.newInstance(landingAd.img, landingAd.url).apply {
                // After the ad is dismissed, the same choice as in the else branch runs: the
                // tutorial if it hasn't been launched yet, otherwise the operation dialogs.
                setDismissCallback {
                    val application = application as PlanetApplication

                    // isFirstRun false means TutorialActivity.launch has not run yet, and launch
                    // sets it to true; in that case operations are observed only when the tutorial
                    // returns through onActivityResult.
                    if (!application.isFirstRun) {
                        TutorialActivity.launch(this@MainTabActivity)
                    } else {
                        observeOperations()
                    }
                }
            }.show(supportFragmentManager, StringDecryptor.decode(byteArrayOf(), byteArrayOf()))
        } else {
            val application = application as PlanetApplication
            if (!application.isFirstRun) {
                Log.d(
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                )
                TutorialActivity.launch(this)
            } else {
                observeOperations()
            }
        }
    }

    /**
     * Each value emitted by operationLiveData goes to showOperationDialog, and because LiveData
     * replays its latest value, data loaded earlier by loadOperation is still delivered. An
     * IllegalStateException from registering is reported to Crashlytics and logged instead of
     * propagating.
     */
    private fun observeOperations() {
        try {
            viewModel.operationLiveData.observe(
                this,
                Observer { showOperationDialog(this, it) })
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf()),
                Log.getStackTraceString(e)
            )
        }
    }

    private fun addLocalTabAd() {
        // At most one local tab ad is added, chosen at random; nothing is added when the list is
        // missing or empty.
        val localTabAd = LandingCache.landingData?.adconfig?.local_tab_ads?.randomOrNull()

        localTabAd?.also {
            val tab = findViewById<TabLayout>(R.id.tabMain).newTab().apply {
                setCustomView(R.layout.cell_tab)
            }

            val title = tab.customView?.findViewById<TextView>(R.id.title)
            val icon = tab.customView?.findViewById<ImageView>(R.id.icon)

            // The tab's text is set as well as the custom title so that selectTabByTitle can match
            // this tab by its copy.
            tab.text = it.copy

            title?.text = it.copy
            icon?.run { loadImage(this, it.img) }

            // The tag marks this as an ad tab: onTabSelected reads its title from the custom view
            // and opens this URL, and onTabReselected opens it again.
            tab.tag = it.url

            // Position 2 is counted after setupTabs may already have removed tab 1.
            findViewById<TabLayout>(R.id.tabMain).addTab(tab, 2)
        }
    }

    private fun loadOperation() = viewModel.loadOperation()

    private fun showTabFragment() {
        // This is the initial content matching the tab_title_community_home tab, shown before any
        // tab event fires.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutMainFragment, HomeFragment.newInstance()).commit()
    }

    private fun setupTabs() {
        // When no ad is due, the tab at index 1 is removed and the tabs after it shift down one
        // place.
        if (!AdConfig.isAdDue()) {
            findViewById<TabLayout>(R.id.tabMain).getTabAt(1)?.also {
                findViewById<TabLayout>(R.id.tabMain).removeTab(it)
            }
        }

        // Registering here is what makes both user taps and selectTabByTitle reach onTabSelected.
        findViewById<TabLayout>(R.id.tabMain).addOnTabSelectedListener(this)

        addLocalTabAd()
    }

    private fun observePendingTab() {
        pendingTabData.observe(this, Observer { pendingTab ->
            pendingTab?.let {
                selectTabByTitle(it)
                // The value is cleared after use so the same title is not applied again when the
                // observer becomes active; the resulting null emission is skipped by let.
                pendingTabData.value = null
            }
        })
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // A tab without a tag gives an empty string, so reselecting it does nothing.
        val deeplink = tab?.tag ?: ""

        if (deeplink.toString().isNotEmpty()) {
            FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), deeplink.toString()).logEvent(
                StringDecryptor.decode(byteArrayOf(), byteArrayOf())
            )

            UrlRouter.open(this, deeplink.toString())
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The run block commits the transaction and yields the event value logged below: a fixed
        // value for each built-in title, or the tab's own title for any other tab.
        val targetEvent: String = supportFragmentManager.beginTransaction().run {
            // Ad tabs carry a tag and show their title in a custom view
            val tabText = if (tab!!.tag == null) tab.text!!.toString() else tab.customView!!.findViewById<TextView>(R.id.title).text.toString()

            when (tabText) {
                getString(R.string.tab_title_community_home) -> {
                    replace(R.id.layoutMainFragment, HomeFragment.newInstance())
                    commit()

                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                }
                getString(R.string.tab_title_planet_qr) -> {
                    replace(R.id.layoutMainFragment, QrShareFragment.newInstance())
                    commit()

                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                }
                getString(R.string.tab_title_community_home_2) -> {
                    replace(R.id.layoutMainFragment, CommunityFragment.newInstance())
                    commit()

                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                }
                getString(R.string.tab_title_discover) -> {
                    replace(R.id.layoutMainFragment, DiscoverFragment.newInstance())
                    commit()

                    StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                }
                else -> {
                    // An unmatched title is handled as an ad tab: its deeplink is opened, the
                    // empty transaction is committed, and the fragment already shown stays in
                    // place.
                    val deeplink = tab.tag ?: ""

                    if (deeplink.toString().isNotEmpty()) {
                        FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), deeplink.toString()).logEvent(
                            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
                        )

                        UrlRouter.open(this@MainTabActivity, deeplink.toString())
                    }

                    commit()

                    tabText
                }
            }
        }

        // This is logged for every selection, including ad tabs and selections made through
        // selectTabByTitle.
        FlurryKt.agent().putMap(StringDecryptor.decode(byteArrayOf(), byteArrayOf()), targetEvent).logEvent(
            StringDecryptor.decode(byteArrayOf(), byteArrayOf())
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code used when the tutorial is started
        if (requestCode == 213) {
            // The result code isn't checked, so any return from the tutorial leads to operation
            // dialogs being observed.
            try {
                this@MainTabActivity.runOnUiThread { observeOperations() }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_tab)

        // Tabs are built before anything can select one, and the pending-tab observer is
        // registered last, once the tab list is final.
        setupTabs()
        showTabFragment()
        // This is requested before showLandingAd so the operation data may already be held when
        // observeOperations attaches.
        loadOperation()
        showLandingAd()
        observePendingTab()
    }

    override fun onStart() {
        super.onStart()

        if (!hasStarted) {
            hasStarted = true
        }
    }
}
