package com.jaltatix.official.MVVM.Landing

import android.os.Looper
import com.jaltatix.official.MVVM.useInMemoryDatabase
import com.jaltatix.official.dialog.AddressDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {

    // The config URLs are hidden (none at run time): the bootstrap finds no system config and asks for the newest address
    @Test
    fun bootstrapWithoutASystemConfigShowsTheAddressDialog() {
        useInMemoryDatabase()
        val activity = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is AddressDialogFragment })
    }
}
