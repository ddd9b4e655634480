/*
 * Runs LandingActivity, the splash screen, against the in-memory database and checks where its
 * bootstrap leads. With no system config it shows the address dialog, and after an interrupted
 * first run it starts the bootstrap again. After the permission result the progress bar fills and
 * opens MainTabActivity, and landing data with another version code brings up the update dialog.
 * Each test builds its activity through Robolectric and drains the main looper with idle before it
 * asserts on fragments or started activities.
 */
package com.jaltatix.official.MVVM.Landing

import android.os.Looper
import android.widget.ProgressBar
import com.google.gson.Gson
import com.jaltatix.official.Config.AdConfig
import com.jaltatix.official.MVVM.Main.MainTabActivity
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.Model.LandingData
import com.jaltatix.official.PlanetApplication
import com.jaltatix.official.R
import com.jaltatix.official.dialog.AddressDialogFragment
import com.jaltatix.official.update.UpdateDialog
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {

    /**
     * Runs every task already queued on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fresh in-memory tables are installed before onCreate, because the bootstrap reaches the
     * database.
     */
    private fun landing(): LandingActivity {
        useInMemoryDatabase()
        return Robolectric.buildActivity(LandingActivity::class.java).setup().get().also { idle() }
    }

    // The config URLs are hidden (none at run time): the bootstrap finds no system config and asks for the newest address
    @Test
    fun bootstrapWithoutASystemConfigShowsTheAddressDialog() {
        val activity = landing()
        assertTrue(activity.supportFragmentManager.fragments.any { it is AddressDialogFragment })
    }

    @Test
    fun bootstrapStoppedInFlightStartsAgainOnResume() {
        useInMemoryDatabase()
        // every request stays pending while the splash first opens
        val pending = Observable.never<Any>()
        // Every Observable assembled from here on is swapped for one that never emits, so no
        // bootstrap request can finish; the finally block resets the hook even if setup throws, so
        // later tests get normal Rx chains.
        RxJavaPlugins.setOnObservableAssembly { pending }
        val controller = try {
            Robolectric.buildActivity(LandingActivity::class.java).setup().also { idle() }
        } finally {
            RxJavaPlugins.reset()
        }
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is AddressDialogFragment })
        // Taking the activity through a full stop and back to resume makes it run the bootstrap
        // again, now with real observables, and that run brings up the address dialog.
        controller.pause().stop().restart().start().resume()
        idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is AddressDialogFragment })
    }

    @Test
    fun permissionResultFillsTheBarThenOpensTheMainScreen() {
        val activity = landing()
        val app = RuntimeEnvironment.getApplication()
        val adIndex = AdConfig.index
        // Request code 123 with empty permission and result arrays is enough to move the splash
        // screen past its permission step.
        activity.onRequestPermissionsResult(123, arrayOf(), intArrayOf())
        idle()
        assertTrue((app as PlanetApplication).consentGiven)
        // the bar moves on a timer thread, one step every 30 ms, and opens the main screen once it is full
        val end = System.currentTimeMillis() + 15_000
        // The bar is driven by real time, not looper time, so the test sleeps in 50 ms steps for
        // up to 15 s; at 30 ms a step, a bar of 100 steps fills in about 3 s.
        while (!activity.isFinishing && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(MainTabActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(100, activity.findViewById<ProgressBar>(R.id.progressBarLanding).progress)
        // Opening the main screen counts one landing ad, which raises AdConfig.index by exactly
        // one.
        assertEquals(adIndex + 1, AdConfig.index)
    }

    @Test
    fun anotherVersionCodeOffersTheUpdate() {
        val activity = landing()
        // the bootstrap's address dialog holds the (hidden, so empty) tag that the update prompt looks for first
        activity.supportFragmentManager.run { beginTransaction().remove(fragments.first { it is AddressDialogFragment }).commitNow() }
        // viewModel is declared on LandingActivity's superclass, so reflection has to look it up
        // there.
        val viewModel = LandingActivity::class.java.superclass.getDeclaredField("viewModel")
            .apply { isAccessible = true }.get(activity) as LandingViewModel
        // Posting landing data whose version_code differs from the app's own makes the screen
        // offer the update dialog.
        viewModel.landingData.value = Gson().fromJson("""{"ip":"","testSpeedRatio":"1","share_url":"","version":"1.0.4","version_code":"5","content":"Notes","hint":"","apps":[]}""", LandingData::class.java)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is UpdateDialog })
    }
}
