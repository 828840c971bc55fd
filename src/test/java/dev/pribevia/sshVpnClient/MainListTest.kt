/*
 * Starts the main screen over configs stored through SharedPrefHelper. It checks the list rows,
 * selection by tap, the refusal while connected, reloading on resume, and a parcel round trip of
 * ConfigModel. row lays out the RecyclerView on each call so that view holders exist for the
 * lookup. The other test classes in the package share the companion's config builder.
 */
package dev.pribevia.sshVpnClient

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.main.ConfigViewHolder
import dev.pribevia.sshVpnClient.util.ConfigModel
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen lists the saved configs and a tap selects one. */
@RunWith(RobolectricTestRunner::class)
class MainListTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each call draws its own random id, so the two configs don't share one.
     */
    private val first = config("first", "1")
    private val second = config("second", "2")

    private fun startWithTwoConfigs(): MainActivity {
        SharedPrefHelper.addNewConfig(context, first)
        SharedPrefHelper.addNewConfig(context, second)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun row(activity: MainActivity, position: Int): ConfigViewHolder {
        val list = activity.binding.rvMain
        // Measuring and laying out again before each lookup also applies any adapter updates made
        // since the last call, such as a changed selection.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position) as ConfigViewHolder
    }

    @Test
    fun tappingARowSelectsAndHighlightsIt() {
        val activity = startWithTwoConfigs()
        assertEquals(2, activity.binding.rvMain.adapter!!.itemCount)
        assertEquals("first", row(activity, 0).binding.txtRemark.text.toString())
        // The address cell joins the address and the port with a colon.
        assertEquals("127.0.0.1:2", row(activity, 1).binding.txtAddress.text.toString())

        row(activity, 1).binding.root.performClick()

        // A tap stores the tapped config as the selected one, and only that row's check mark is
        // selected.
        assertEquals(second.id, SharedPrefHelper.getSelectedConfig(context)!!.id)
        assertTrue(row(activity, 1).binding.imgCheck.isSelected)
        assertFalse(row(activity, 0).binding.imgCheck.isSelected)
    }

    @Test
    fun tapIsRefusedWhileConnected() {
        val activity = startWithTwoConfigs()
        activity.mainViewModel.getConfigState().value = true
        shadowOf(Looper.getMainLooper()).idle()

        row(activity, 1).binding.root.performClick()

        assertEquals("Please disconnect the VPN first.", ShadowToast.getTextOfLatestToast())
        // No config was selected before the refused tap, and none is selected afterwards.
        assertEquals(null, SharedPrefHelper.getSelectedConfig(context))
    }

    @Test
    fun aSelectionMadeElsewhereShowsOnResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The config is stored after the screen has started, so only the pause and resume can
        // bring it into the list.
        SharedPrefHelper.addNewConfig(context, first)
        SharedPrefHelper.setSelectedConfig(context, first)
        controller.pause().resume()
        assertEquals(1, controller.get().binding.rvMain.adapter!!.itemCount)
        assertTrue(row(controller.get(), 0).binding.imgCheck.isSelected)
    }

    @Test
    fun aConfigPassesThroughAnIntentIntact() {
        val withKey = config("keyed", "22").copy(fileText = "KEY", fileName = "id_ed25519", ping = 12)
        val intent = Intent().putExtra("config", withKey)
        val parcel = android.os.Parcel.obtain()
        // Writes the intent into a parcel and reads it back from position 0, as passing it across
        // processes would.
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = Intent.CREATOR.createFromParcel(parcel)
        // The class loader lets the extras find ConfigModel when they are unparcelled.
        back.setExtrasClassLoader(ConfigModel::class.java.classLoader)
        // Equality compares every field, including the key text, file name and ping set through
        // copy.
        assertEquals(withKey, back.getParcelableExtra<ConfigModel>("config"))
    }

    companion object {
        fun config(remark: String, port: String) =
            ConfigModel(java.util.UUID.randomUUID().toString(), remark, "127.0.0.1", port, "user", null, "secret", "0", null, null)
    }
}
