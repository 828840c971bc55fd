/*
 * Robolectric tests that seed SharedPrefHelper, open SettingsActivity or MainActivity, and check
 * both directions: saved values appear in the views, and toggles or typed ports are written
 * straight back. Without a saved purchase, the SOCKS switch is turned back off and
 * PurchaseActivity is started. MainActivity is checked for the forwarding address it shows and
 * opens after a UI message, and for refusing to open settings then.
 */
package dev.pribevia.sshVpnClient

import android.content.Intent
import android.os.Looper
import android.view.View
import dev.pribevia.sshVpnClient.util.MessageUtil
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import dev.pribevia.sshVpnClient.util.Utils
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

/** Settings, SOCKS sharing and port forwarding. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * setup() drives the activity through create, start and resume, so saved values are loaded and
     * listeners attached before a test touches the views.
     */
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun savedSettingsAreRestoredAndAnUnpaidSwitchGoesBackOff() {
        // These are saved before open(), since the activity reads them while it is set up.
        SharedPrefHelper.savePortForwardingLocalPortStatus(context, "8080")
        SharedPrefHelper.savePortForwardingRemotePortStatus(context, "9090")
        SharedPrefHelper.savePortForwardingToggleStatus(context, true)
        val settings = open()
        with(settings.binding) {
            assertTrue(togglePortForwarding.isChecked)
            assertFalse(toggleSocks.isChecked)
            assertEquals("8080", edtLocalPort.text.toString())
            assertEquals("9090", edtRemotePort.text.toString())
            assertEquals("Local Port: 10.10.10.2", txtLocalPort.text.toString())
            // The expected texts come from the same helper, so the test holds whether or not a
            // network is connected; null expects both fields to be empty.
            val network = Utils.getConnectedIPAddress(settings)
            assertEquals(network?.let { "Current Network: ${it.key}" } ?: "", currentIFace.text.toString())
            assertEquals(network?.let { "${it.value}:10808" } ?: "", txtSocksIp.text.toString())

            // Checking the switch runs its listener at once. With no saved purchase the switch is
            // unchecked again, so the next read is false and nothing is saved.
            toggleSocks.isChecked = true
            assertFalse(toggleSocks.isChecked)
        }
        assertFalse(SharedPrefHelper.getPortForwardingSocksToggleStatus(context))
        // nextStartedActivity takes the first intent the activity started, which here is the one
        // for PurchaseActivity.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPaidSwitchSavesOnAndOffAlwaysSaves() {
        SharedPrefHelper.savePurchaseStatus(context, true)
        val settings = open()
        settings.binding.toggleSocks.isChecked = true
        assertTrue(SharedPrefHelper.getPortForwardingSocksToggleStatus(context))
        settings.binding.togglePortForwarding.isChecked = true
        assertTrue(SharedPrefHelper.getPortForwardingToggleStatus(context))
        settings.binding.togglePortForwarding.isChecked = false
        assertFalse(SharedPrefHelper.getPortForwardingToggleStatus(context))
        // Null means no intent was queued, so neither paid switch led to PurchaseActivity.
        assertEquals(null, shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun eachPortEditIsSavedAsTyped() {
        val settings = open()
        // Each setText is saved with no separate save step, as the reads right after it show.
        settings.binding.edtLocalPort.setText("1080")
        settings.binding.edtRemotePort.setText("22")
        assertEquals("1080", SharedPrefHelper.getPortForwardingLocalPortStatus(context))
        assertEquals("22", SharedPrefHelper.getPortForwardingRemotePortStatus(context))
    }

    @Test
    fun whileConnectedWithForwardingTheAddressShowsAndOpens() {
        SharedPrefHelper.savePortForwardingToggleStatus(context, true)
        SharedPrefHelper.savePortForwardingLocalPortStatus(context, "8080")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.GONE, main.binding.txtPortForwarding.visibility)
        // Code 31 is sent as given. idle() then runs what is queued on the main looper, so the
        // view update has happened before the checks.
        MessageUtil.sendMsg2UI(context, 31, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, main.binding.txtPortForwarding.visibility)
        assertEquals("Forwarding: 10.10.10.2:8080", main.binding.txtPortForwarding.text.toString())
        main.binding.txtPortForwarding.performClick()
        val browse = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("http://10.10.10.2:8080", browse.dataString)

        main.binding.iconSettings.performClick()
        assertEquals("You can't change settings while you're connected.", ShadowToast.getTextOfLatestToast())
        // This drains every queued start intent until null. A SettingsActivity start anywhere in
        // the queue fails the test, not only one at the front.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == SettingsActivity::class.java.name })
    }
}
