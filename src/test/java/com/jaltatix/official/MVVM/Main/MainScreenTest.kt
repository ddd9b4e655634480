/*
 * Exercises MainTabActivity and the screens and dialogs it opens: the tutorial launched on first
 * run, the countdown image dialog, the bottom tabs with the ad and discover tabs, the QR share
 * fragment, the home tab's buttons and web notice, and the operation promo that follows the
 * tutorial. Glide's image and the QR code finish off the main thread, so those tests poll in real
 * time while draining the main looper; the other tests drive the looper directly. mainTab feeds
 * the home view model before onCreate and then carries the lifecycle on by hand past the failure
 * that ends onCreate.
 */
package com.jaltatix.official.MVVM.Main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.jaltatix.official.Config.AdConfig
import com.jaltatix.official.Config.LandingCache
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.MVVM.Collect.CollectActivity
import com.jaltatix.official.MVVM.History.HistoryActivity
import com.jaltatix.official.MVVM.MultiList.MultiListActivity
import com.jaltatix.official.MVVM.Search.SearchActivity
import com.jaltatix.official.Model.HomeData
import com.jaltatix.official.Model.HomeNav
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.Model.OperationData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.databinding.GridIconBinding
import com.jaltatix.official.databinding.ShareCardBinding
import com.jaltatix.official.dialog.CountdownImageDialog
import com.jaltatix.official.dialog.PromoDialog
import com.jaltatix.official.dialog.WebDialog
import com.jaltatix.official.discover.DiscoverFragment
import com.jaltatix.official.share.QrShareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/** The main screen: bottom tabs, landing interstitial, first-run tutorial, operation window, home tab, share tab's QR code. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Runs the tasks queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * MainTabActivity's onCreate stops at ApiClient's hidden base URL (loadOperation); the rest of its life runs on,
     * with the navs already loaded so that the home tab asks for none.
     */
    private fun mainTab(): MainTabActivity {
        useInMemoryDatabase()
        val controller = Robolectric.buildActivity(MainTabActivity::class.java)
        // The view model is fetched before setup, so the home tab finds this one nav already
        // present and loads none.
        ViewModelProviders.of(controller.get()).get(HomeListViewModel::class.java).navLiveData.value = listOf(HomeNav("7", "Movies", null))
        // setup is expected to fail inside onCreate; the failure is caught so that the remaining
        // lifecycle calls can be made one by one below.
        assertTrue(runCatching { controller.setup() }.isFailure)
        controller.start().postCreate(null).resume().visible()
        idle()
        return controller.get()
    }

    @Test
    fun tutorialRunsOnceThroughTwoPagesAndReturnsOk() {
        val app = RuntimeEnvironment.getApplication() as PlanetApplication
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Launching twice records only one start, and isFirstRun is still true after both calls.
        TutorialActivity.launch(main)
        TutorialActivity.launch(main)
        assertTrue(app.isFirstRun)
        val started = shadowOf(main).nextStartedActivityForResult
        // The tutorial is started for a result with request code 213.
        assertEquals(213, started.requestCode)
        assertEquals(null, shadowOf(main).nextStartedActivityForResult)

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, started.intent).setup().get()
        val pager = tutorial.findViewById<ViewPager>(R.id.tutorialViewPager)
        // The next button on the first page moves the pager to page 1.
        pager.getChildAt(0).findViewById<View>(R.id.nextButton).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        (0 until pager.childCount).map { pager.getChildAt(it) }.last().findViewById<View>(R.id.nextButton).performClick()
        assertTrue(tutorial.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).resultCode)
    }

    @Test
    fun countdownShowsFiveSecondsThenCloses() {
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "ad.png")
        // An 8 by 8 PNG in the cache directory gives the dialog a real file to load as both of its
        // images.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = 0
        // dismissed counts calls to the dismiss callback, which must fire exactly once.
        val dialog = CountdownImageDialog.newInstance(image.path, image.path).apply { setDismissCallback { dismissed++ } }
        dialog.show(activity.supportFragmentManager, "ad")
        idle()
        val binding = ShareCardBinding.bind(dialog.requireView())
        // Glide decodes on its own threads and starts the countdown once the image is ready
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of real time and drains the main looper after each 20 ms sleep, so
        // that Glide's result is delivered.
        while (binding.tvCountDown.text.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(binding.tvCountDown.text.isNotEmpty())
        // the backdrop closes the dialog only once the five seconds have run out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // At 4 s of looper time the countdown is still running, so the backdrop click is ignored
        // and the close button stays hidden.
        binding.ivBg.performClick()
        assertTrue(dialog.isAdded)
        assertEquals(View.GONE, binding.ivClose.visibility)
        // One more second brings the total to 5 s; after that the close button shows and a
        // backdrop click closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, binding.ivClose.visibility)
        binding.ivBg.performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(1, dismissed)
    }

    @Test
    fun tabsSwapFragmentsTheShareTabGoesWhenNoAdIsDueAndTheAdTabIsThird() {
        useInMemoryDatabase()
        // With index 0 and count 5 no ad is due, since an ad comes only once index exceeds count,
        // so the share tab is left out.
        AdConfig.count = 5
        AdConfig.index = 0
        // Landing data with one local tab ad supplies the third tab's title and the URL kept as
        // that tab's tag.
        LandingCache.setLandingData(Gson().fromJson("""{"adconfig":{"local_tab_ads":[{"copy":"Ad","img":"","url":"https://example.org/ad"}]}}""", LandingData::class.java))
        // onCreate sets up the tabs and the home fragment, then stops at ApiClient's hidden base URL (loadOperation)
        val controller = Robolectric.buildActivity(MainTabActivity::class.java)
        val error = runCatching { controller.setup() }.exceptionOrNull()!!
        // Walks the cause chain of the setup failure and checks that it comes from ApiClient, by
        // name or by a frame in its stack, and not from the tab setup.
        assertTrue(generateSequence(error) { it.cause }.any { e -> "ApiClient" in e.toString() || e.stackTrace.any { it.className.endsWith("ApiClient") } })
        val activity = controller.get()
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabMain)
        // The tabs are Home, Community, the ad and Discover, with no share tab.
        assertEquals(listOf("Home", "Community", "Ad", "Discover"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("https://example.org/ad", tabs.getTabAt(2)!!.tag)
        // Selecting the fourth tab puts DiscoverFragment into layoutMainFragment.
        tabs.getTabAt(3)!!.select()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.layoutMainFragment) is DiscoverFragment)
    }

    @Test
    fun shareTabDrawsTheQrCodeOfTheShareUrl() {
        useInMemoryDatabase()
        // Only share_url is set, and the fragment encodes it into the QR image.
        LandingCache.setLandingData(Gson().fromJson("""{"share_url":"https://example.org/s"}""", LandingData::class.java))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = QrShareFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val icon = GridIconBinding.bind(fragment.requireView()).ivQRcode
        val end = System.currentTimeMillis() + 10_000
        // The QR bitmap arrives later, so the loop polls for up to 10 s of real time and drains
        // the looper between 20 ms sleeps.
        while (icon.drawable == null && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(icon.drawable is BitmapDrawable)
    }

    @Test
    fun homeTabOpensCollectHistoryFilterAndSearchAndShowsTheWebNotice() {
        val activity = mainTab()
        val home = activity.supportFragmentManager.findFragmentById(R.id.layoutMainFragment)!!.requireView()
        // the web notice comes with the nav whose name is the hidden one (empty at run time)
        val data = HomeData("", emptyList(), emptyList()).apply { id = "0" }
        // Home data for one nav keyed "0" gives the pager one page and brings up the web notice.
        ViewModelProviders.of(activity).get(HomeListViewModel::class.java).homeLiveData.value = ConcurrentHashMap(mapOf("0" to data))
        idle()
        assertTrue(WebDialog.getOrCreate(activity).isShowing)
        assertEquals(1, home.findViewById<ViewPager>(R.id.viewPageMain).adapter!!.count)

        // Each button is clicked in turn and the next started activity is read straight after, so
        // the list follows the buttons' order.
        val opened = listOf(R.id.ivMainCollect, R.id.ivMainHistory, R.id.btMainFilter, R.id.btMainSearch).map {
            home.findViewById<View>(it).performClick()
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(CollectActivity::class, HistoryActivity::class, MultiListActivity::class, SearchActivity::class).map { it.java.name }, opened)

        // a later main screen shows the notice in a dialog of its own
        val first = WebDialog.getOrCreate(activity)
        val second = mainTab()
        ViewModelProviders.of(second).get(HomeListViewModel::class.java).homeLiveData.value = ConcurrentHashMap(mapOf("0" to data))
        idle()
        val notice = WebDialog.getOrCreate(second)
        // getOrCreate gives the second activity its own dialog, not the one made for the first.
        assertNotSame(first, notice)
        assertTrue(notice.isShowing)
    }

    @Test
    fun afterTheTutorialTheOperationShowsOnlyInsideItsTimeWindow() {
        val activity = mainTab()
        TutorialActivity.launch(activity)
        val tutorial = shadowOf(activity).nextStartedActivityForResult
        // Returning RESULT_OK from the tutorial comes first, before any operation is offered.
        shadowOf(activity).receiveResult(tutorial.intent, Activity.RESULT_OK, null)
        idle()
        // Operation times are in seconds, so the current time is divided down from milliseconds.
        val now = System.currentTimeMillis() / 1000
        val operations = ViewModelProviders.of(activity).get(HomeListViewModel::class.java).operationLiveData
        // With the third argument at now and the fifth a minute earlier, no promo dialog appears.
        operations.value = OperationData("OK", "", now, "", now - 60, "Late", "")
        idle()
        assertFalse(ShadowDialog.getLatestDialog() is PromoDialog)
        // Moving the third argument a minute ahead and the fifth to now puts the current moment
        // inside the window, and the promo shows.
        operations.value = OperationData("OK", "", now + 60, "", now, "Now", "")
        idle()
        assertTrue(ShadowDialog.getLatestDialog().let { it is PromoDialog && it.isShowing })
    }
}
