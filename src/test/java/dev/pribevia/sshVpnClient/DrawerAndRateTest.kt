/*
 * Drives the main screen under Robolectric to check the navigation drawer, how the
 * notification-permission result is handled, and how the rate dialog counts launches. Each test
 * builds a fresh MainActivity through start(), which also drains the main looper so that posted
 * work finishes before any assertion runs. The rate test reads and rewrites the same preference
 * keys between launches, so each launch sees the counts the previous one left. The @Before hook
 * has to run before any start(); otherwise the shared rate settings would carry over from one test
 * to the next.
 */
package dev.pribevia.sshVpnClient

import android.content.DialogInterface
import android.os.Looper
import androidx.core.view.GravityCompat
import app.main.MainResultListener
import dev.pribevia.sshVpnClient.util.Action
import helpers.PrefStore
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The drawer, the notification permission and the rate dialog. */
@RunWith(RobolectricTestRunner::class)
class DrawerAndRateTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs every task already queued on the paused main looper. Clicks and dialogs post work
     * there, so assertions come after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @org.junit.Before
    fun freshRateSettings() {
        // The rate settings live in a static shared instance; each test has its own application.
        rate.RateManager.instance = null
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Robolectric draws no frames: the drawer's slide is stepped by hand. */
    private fun slide(main: MainActivity) = repeat(60) {
        // Each step advances the looper clock by one 16 ms frame, so 60 steps cover 960 ms.
        // computeScroll then moves the drawer as far as that clock allows, which lets the slide
        // finish before the open or closed check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        main.binding.drawerLayout.computeScroll()
    }

    @Test
    fun theMenuIconOpensTheDrawerAndItsItemsOpenTheirScreens() {
        val main = start()
        main.binding.iconMenu.performClick()
        slide(main)
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        main.binding.navView.menu.performIdentifierAction(R.id.v_settings, 0)
        slide(main)
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // Drains every started intent until none remain, because other activities may be started
        // before the settings screen. any() then finds the settings screen whatever its position.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == SettingsActivity::class.java.name })

        main.binding.navView.menu.performIdentifierAction(R.id.v_share, 0)
        // The share intent's data string ends with the app's own package name.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith(context.packageName))
        main.binding.navView.menu.performIdentifierAction(R.id.v_about, 0)
        assertTrue(shadowOf(main).nextStartedActivity.data != null)
    }

    @Test
    fun aRefusedNotificationPermissionIsToastedAndForgotten() {
        val main = start()
        // A freshly started main screen leaves the notification permission as its pending action.
        assertEquals(Action.POST_NOTIFICATIONS, main.pendingAction)
        MainResultListener(main, 0).onActivityResult(true)
        assertEquals(Action.NONE, main.pendingAction)
        assertNull(ShadowToast.getTextOfLatestToast())

        main.pendingAction = Action.POST_NOTIFICATIONS
        MainResultListener(main, 0).onActivityResult(false)
        assertEquals(Action.NONE, main.pendingAction)
        // The elvis turns a missing toast into "", so this assertion fails both when no toast was
        // shown and when the toast was empty.
        assertNotEquals("", ShadowToast.getTextOfLatestToast() ?: "")
    }

    private fun prefs() = PrefStore.getPreferences(context)

    @Test
    fun theRateDialogShowsOnlyOnceTheCountsAreMet() {
        start()
        // The first launch records one launch and stamps an install date, but it shows no dialog.
        assertEquals(1, prefs().getInt("android_rate_launch_times", 0))
        val installed = prefs().getLong("android_rate_install_date", 0L)
        assertTrue(installed > 0)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // 11 * 86400000 ms puts the install date eleven days back. With 19 stored launches the
        // next start makes 20, and these values meet the counts, since the dialog then appears.
        prefs().edit().putInt("android_rate_launch_times", 19)
            .putLong("android_rate_install_date", Date().time - 11 * 86400000L).apply()
        start()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.getString(R.string.rate_dialog_title), shadowOf(dialog).title)
        assertEquals(context.getString(R.string.rate_dialog_message), shadowOf(dialog).message)
        // The dialog can't be cancelled by back or an outside tap, so one of its buttons must be
        // chosen.
        assertFalse(shadowOf(dialog).isCancelable)

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        // The neutral button stores a positive remind interval, and that interval keeps the dialog
        // from the next launch.
        assertTrue(prefs().getLong("android_rate_remind_interval", 0L) > 0)
        // Clears the recorded dialog so getLatestAlertDialog returns null unless the next start
        // shows a new one.
        ShadowAlertDialog.reset()
        start()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // Setting the interval back to zero makes the dialog show again on the next start, so its
        // negative button can be tested.
        prefs().edit().putLong("android_rate_remind_interval", 0L).apply()
        start()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Read with a true default, so the assertion fails if the negative button never wrote the
        // key.
        assertFalse(prefs().getBoolean("android_rate_is_agree_show_dialog", true))
    }
}
