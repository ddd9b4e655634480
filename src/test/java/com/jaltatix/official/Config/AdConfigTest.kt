/*
 * Checks AdConfig.isAdDue against its stored index and count: an ad is due once index exceeds
 * count, so with count 1 an index of 1 is not due and an index of 2 is.
 */
package com.jaltatix.official.Config

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {

    @Test
    fun adIsDueOnceTheIndexPassesTheCount() {
        // Kotpref is started by PlanetApplication; the defaults (index 0, count -1) make the first ad due
        assertTrue(AdConfig.isAdDue())
        AdConfig.count = 1
        AdConfig.index = 1
        assertFalse(AdConfig.isAdDue())
        AdConfig.index++
        assertTrue(AdConfig.isAdDue())
    }
}
