/*
 * Drives each of the app's dialogs on a Robolectric-built FragmentActivity and checks what it
 * shows and how it closes. PromoDialog and AdDialog are plain dialogs, shown directly and read
 * through findViewById. ActionDialogFragment, CountedDialogFragment and ConnectionWarningDialog go
 * through the activity's supportFragmentManager, so each show, click or key press that commits a
 * transaction is followed by idle() before asserting. AdDialog reads a static ad list, so setAds
 * must be called before the dialog is built and shown.
 */
package com.jaltatix.official.dialog

import android.os.Looper
import android.text.style.UnderlineSpan
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jaltatix.official.Model.LocalAdData
import com.jaltatix.official.Model.OperationData
import com.jaltatix.official.R
import com.jaltatix.official.dialog2.ConnectionWarningDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's and the player's dialogs: promo, ad, permission prompt, loading, network warning. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * JUnit makes a new test-class instance for every test, so each test gets its own activity and
     * no fragments are carried over from another test.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs everything queued on the paused main looper. Fragment transactions and dismissals are
     * posted there, so an assertion made before this would still see the old state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun promoDialogShowsTitleAndUnderlinedLinkAndClosesOnTheButton() {
        val operation = OperationData("OK", "", 0, "", 0, "Title", "https://example.org/op")
        val dialog = PromoDialog(activity, operation) {}
        dialog.show()
        idle()
        assertEquals("Title", dialog.findViewById<TextView>(R.id.tv_dialogTitle).text.toString())
        // The link must arrive as a Spanned with exactly one UnderlineSpan over it, not as plain
        // text.
        val link = dialog.findViewById<TextView>(R.id.tv_url).text as Spanned
        assertEquals("https://example.org/op", link.toString())
        assertEquals(1, link.getSpans(0, link.length, UnderlineSpan::class.java).size)
        dialog.findViewById<View>(R.id.btn_dialogClose).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun adDialogShowsOnlyWithAdsAndSkipCloses() {
        // With an empty ad list, show() puts up nothing, so no dialog is recorded as the latest
        // one.
        AdDialog.setAds(emptyList())
        AdDialog(activity).show()
        assertNull(ShadowDialog.getLatestDialog())

        AdDialog.setAds(listOf(LocalAdData("ad", "https://example.org/a.png", "https://example.org/a")))
        val dialog = AdDialog(activity)
        dialog.show()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.containerSkip).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun permissionPromptConfirmsOnceAndCloses() {
        var confirmed = 0
        // The lambda counts confirmations, so a click that confirmed twice would leave 2.
        val dialog = ActionDialogFragment { confirmed++ }
        dialog.show(activity.supportFragmentManager, "prompt")
        idle()
        dialog.requireView().findViewById<View>(R.id.viewClicklArea).performClick()
        idle()
        assertEquals(1, confirmed)
        // Closing here means the fragment has been removed from the manager, not just hidden.
        assertNull(activity.supportFragmentManager.findFragmentByTag("prompt"))
    }

    @Test
    fun permissionPromptMadeAgainByTheSystemCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ActionDialogFragment {}.show(controller.get().supportFragmentManager, "prompt")
        idle()
        // recreate destroys the activity and rebuilds its fragments from saved state, so the
        // prompt comes back through the fragment manager and not through this test's constructor
        // call; it is expected to remove itself.
        controller.recreate()
        idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("prompt"))
    }

    @Test
    fun loadingDialogStaysUntilEveryShowIsDismissed() {
        // Two shows on the same instance count as two, so the first dismiss only lowers the count
        // and the fragment stays added.
        val loading = CountedDialogFragment()
        loading.show(activity.supportFragmentManager, "loading")
        loading.show(activity.supportFragmentManager, "loading")
        idle()
        loading.dismiss()
        idle()
        assertTrue(loading.isAdded)
        loading.dismiss()
        idle()
        assertFalse(loading.isAdded)

        // one back press, its down and its up, takes back one show
        val pressed = CountedDialogFragment()
        pressed.show(activity.supportFragmentManager, "pressed")
        idle()
        // Both halves of the press are sent, and together they must cost exactly one show; with
        // only one show outstanding, the fragment is removed.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) pressed.dialog!!.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        idle()
        assertFalse(pressed.isAdded)
        // After the back press the count is back at zero, so a new show adds the fragment again
        // instead of being absorbed.
        pressed.show(activity.supportFragmentManager, "pressed")
        idle()
        assertTrue(pressed.isAdded)
    }

    @Test
    fun networkWarningContinueReportsSuccessAndCloses() {
        val results = mutableListOf<Boolean>()
        // The listener collects every success flag, so the assertion also catches a second report
        // or a false one.
        val dialog = ConnectionWarningDialog.newInstance("warn", object : ConnectionWarningDialog.ResultListener {
            override fun onResult(success: Boolean, message: String) { results += success }
        })
        dialog.show(activity.supportFragmentManager, "warn")
        idle()
        dialog.requireView().findViewById<View>(R.id.tvContinue).performClick()
        idle()
        assertEquals(listOf(true), results)
        assertNull(activity.supportFragmentManager.findFragmentByTag("warn"))
    }
}
