/*
 * Checks that PlanetApplication's first-run flag, launch count and token live in stored
 * preferences, since new PlanetApplication() objects see what the running application wrote. A
 * second test checks that AccountLoader.readBody returns the raw body while handing its JWT to the
 * application.
 */
package com.jaltatix.official

import com.jaltatix.official.cells.AccountLoader
import com.jaltatix.official.tools.PrefsStore
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlanetApplicationTest {

    @Test
    fun stateIsKeptInPrefsAndSeenByFreshInstances() {
        val app = RuntimeEnvironment.getApplication() as PlanetApplication
        assertTrue(PlanetApplication.get() === app)
        assertFalse(app.isFirstRun)
        // Set on the running application, the flag must be visible to a separate instance, so it
        // cannot be held in an instance field alone.
        app.isFirstRun = true
        // ConfigLoader and PlayListViewHolder construct PlanetApplication() and read the stored state
        assertTrue(PlanetApplication().isFirstRun)
        PlanetApplication().incrementLaunchCount()
        PlanetApplication().incrementLaunchCount()
        // Two increments from separate instances reach the same stored counter and read back as 2
        // through the running application.
        assertEquals(2, app.launchCount)
        // A token written through PrefsStore under tokenKey is what getToken reads back.
        PrefsStore.getInstance().putPreference(PrefsStore.ConstantsHolder.tokenKey(), "token-1")
        assertEquals("token-1", PlanetApplication().getToken())
    }

    @Test
    fun authResponseKeepsItsJwtInTheApplication() {
        // The auth response's JSON key is hidden (empty at run time); the JWT under it goes to the application for
        // ApiClient's auth headers. Reading its payload stops at JwtParser's hidden separator.
        val body = ResponseBody.create(MediaType.parse("application/json"), "{\"\":\"head.payload.sig\"}")
        assertEquals("{\"\":\"head.payload.sig\"}", AccountLoader.readBody(body))
        assertEquals("head.payload.sig", (PlanetApplication.get() as PlanetApplication).getValue())
    }
}
