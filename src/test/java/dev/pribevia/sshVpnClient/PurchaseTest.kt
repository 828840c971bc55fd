/*
 * Checks how the pro purchase is recorded through SharedPrefHelper and what the screens show once
 * it has been recorded. The tests call BillingCallbacks and MainResultListener themselves, passing
 * BillingResult and Purchase objects built by the helpers here. Pro status is a stored flag: the
 * purchase screen sets it on a completed purchase, and the main screen's query result either sets
 * or clears it. The last two tests check the main screen's banner and header against that flag,
 * and the purchase screen when nothing answers its continue button.
 */
package dev.pribevia.sshVpnClient

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.main.BillingCallbacks
import app.main.MainResultListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The pro purchase. Only these tests' own calls to the listeners report a purchase. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a result that carries only the given response code.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Builds a purchase from its JSON form. Only the purchase state varies between the tests.
     */
    private fun purchase(state: Int) =
        Purchase("""{"orderId":"GPA.1","productIds":["pro"],"purchaseState":$state,"purchaseToken":"t"}""", "signature")

    @Test
    fun aPurchasedProIsRecordedToastedAndCloses() {
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        // Response 0 with a state-0 purchase records pro, shows a toast and closes the screen.
        BillingCallbacks(screen, 1).onPurchasesUpdated(result(0), listOf(purchase(0)))
        assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast())
        assertTrue(SharedPrefHelper.getPurchaseStatus(context))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPendingPurchaseOrAnErrorRecordsNone() {
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        // A state-4 purchase leaves the status unset and the screen open.
        BillingCallbacks(screen, 1).onPurchasesUpdated(result(0), listOf(purchase(4)))
        assertFalse(SharedPrefHelper.getPurchaseStatus(context))
        assertFalse(screen.isFinishing)
        // A non-zero response with a null list also records nothing.
        BillingCallbacks(screen, 1).onPurchasesUpdated(result(6), null)
        assertFalse(SharedPrefHelper.getPurchaseStatus(context))
        screen.binding.iconBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theOwnedPurchasesDecideTheRecordedStatus() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A state-0 owned purchase sets the status, and a state-4 one clears it again.
        MainResultListener(main, 2).onQueryPurchasesResponse(result(0), listOf(purchase(0)))
        assertTrue(SharedPrefHelper.getPurchaseStatus(context))
        MainResultListener(main, 2).onQueryPurchasesResponse(result(0), listOf(purchase(4)))
        assertFalse(SharedPrefHelper.getPurchaseStatus(context))
        // A failing query with no purchases clears a stored true, so the status follows the result
        // of the last query.
        SharedPrefHelper.savePurchaseStatus(context, true)
        MainResultListener(main, 2).onQueryPurchasesResponse(result(3), emptyList<Purchase>())
        assertFalse(SharedPrefHelper.getPurchaseStatus(context))
    }

    @Test
    fun onceRecordedTheProBannerAndHeaderAreHidden() {
        val unpaid = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Without pro, the remove-ads banner shows, and tapping it opens the purchase screen.
        assertEquals(View.VISIBLE, unpaid.binding.linRemoveAds.visibility)
        unpaid.binding.linRemoveAds.performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(unpaid).nextStartedActivity.component!!.className)

        SharedPrefHelper.savePurchaseStatus(context, true)
        val paid = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the looper so that any work posted during startup has run before the visibility
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        val header = paid.binding.navView.getHeaderView(0)
        assertEquals(View.GONE, paid.binding.linRemoveAds.visibility)
        assertEquals(View.GONE, header.findViewById<ImageView>(R.id.appIconNavHeader).visibility)
        assertEquals(View.GONE, header.findViewById<LinearLayout>(R.id.linPremiumNavHeader).visibility)
    }

    @Test
    fun withNoStoreNothingIsRecorded() {
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing continue here records nothing, and the price text stays empty.
        screen.binding.btnContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(SharedPrefHelper.getPurchaseStatus(context))
        assertEquals("", screen.binding.txtPrice.text.toString())
    }
}
