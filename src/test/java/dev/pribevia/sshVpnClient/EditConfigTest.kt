/*
 * Exercises adding, validating, editing and deleting SSH configs through the editor screen and the
 * main list's row menu, checking the results against what SharedPrefHelper stores. The main screen
 * starts the editor by intent, and openEditorFrom builds the editor from that same intent so its
 * extras arrive as they would on a device. Row actions go through rowMenu, which lays out the list
 * and opens a row's popup, and then chooseMenuItem, which calls the popup's listener directly.
 * press answers the confirmation dialogs. Several tests set the main screen's connection state to
 * connected to check that edits and deletes are refused.
 */
package dev.pribevia.sshVpnClient

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.main.ConfigViewHolder
import dev.pribevia.sshVpnClient.MainListTest.Companion.config
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Add, edit and delete a config. */
@RunWith(RobolectricTestRunner::class)
class EditConfigTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun openEditorFrom(main: MainActivity): AddNewActivity {
        // Takes the next intent the main screen started and checks that it targets the editor
        // before building the editor from it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AddNewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AddNewActivity::class.java, intent).setup().get()
    }

    private fun rowMenu(main: MainActivity, position: Int) {
        val list = main.binding.rvMain
        // Robolectric doesn't lay out views on its own. Without this measure and a layout at a
        // phone-sized frame the list holds no view holders, and the lookup below returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(position) as ConfigViewHolder).binding.imgOption.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chooseMenuItem(main: MainActivity, position: Int) {
        val menu = main.powerMenu!!
        // Calls the listener with the item at the given index, as a tap on it would. Index 0 is
        // Edit and index 1 is Delete, as the title assertion in editFromTheRowMenuKeepsTheId
        // shows.
        menu.onMenuItemClickListener.onItemClick(position, menu.itemList[position])
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun press(which: Int) {
        // Presses a button on the latest dialog and then drains the looper so that the click
        // handler's posted work completes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addingThroughTheFormStoresANewConfig() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.iconAdd.performClick()
        val editor = openEditorFrom(main)
        // The editor for a new config hides the delete icon.
        assertEquals(View.GONE, editor.binding.iconTrash.visibility)
        with(editor.binding) {
            edtRemark.setText("Home")
            edtAddress.setText("example.org")
            edtPort.setText("22")
            edtUsername.setText("alice")
            edtPassword.setText("secret")
            btnSave.performClick()
        }
        assertEquals("Configuration saved successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(editor.isFinishing)
        val saved = SharedPrefHelper.getConfigList(context).single()
        // With the UDPGW toggle left off, the stored UDPGW port is "0".
        assertEquals(listOf("Home", "example.org", "22", "alice", "secret", "0"),
            listOf(saved.remark, saved.address, saved.port, saved.username, saved.password, saved.udgpwPort))
    }

    @Test
    fun everyFailingRuleIsListedAndNothingIsSaved() {
        val editor = Robolectric.buildActivity(AddNewActivity::class.java,
            Intent(context, AddNewActivity::class.java).putExtra("isEdit", false)).setup().get()
        // Only the remark is filled in and the UDPGW toggle is on, so every length rule except the
        // remark's fails.
        editor.binding.edtRemark.setText("Home")
        editor.binding.toggleUDPGW.isChecked = true
        editor.binding.btnSave.performClick()
        // The failures are joined by newlines into one toast, in this order. The empty port is not
        // among them, and turning the toggle on is what adds the UDPGW port rule.
        assertEquals(
            "Address must be at least 3 characters.\nUsername must be at least 3 characters.\n" +
                "Password/SSH Key must be at least 3 characters.\nUDPGW Port must be at least 3 characters.",
            ShadowToast.getTextOfLatestToast())
        assertTrue(SharedPrefHelper.getConfigList(context).isEmpty())
    }

    @Test
    fun aChosenKeyFileReplacesThePasswordAndIsKeptOnEdit() {
        val editor = Robolectric.buildActivity(AddNewActivity::class.java,
            Intent(context, AddNewActivity::class.java).putExtra("isEdit", false)).setup().get()
        editor.binding.imgAddFile.performClick()
        // The key button starts the document picker for a result, and receiveResult answers it
        // with a file URI as the picker would.
        val picker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val key = File.createTempFile("id_test", ".key").apply { writeText("PRIVATE KEY") }
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(key)))
        // A chosen key hides the password field and shows the file's name in its place.
        assertEquals(View.GONE, editor.binding.edtPassword.visibility)
        assertEquals(key.name, editor.binding.txtKeyName.text.toString())
        with(editor.binding) {
            edtRemark.setText("Keyed")
            edtAddress.setText("example.org")
            edtPort.setText("22")
            edtUsername.setText("alice")
            btnSave.performClick()
        }
        val saved = SharedPrefHelper.getConfigList(context).single()
        // The key file's contents are stored in place of a password, and the form passes
        // validation with no password typed.
        assertEquals("PRIVATE KEY", saved.fileText)

        val reopened = Robolectric.buildActivity(AddNewActivity::class.java,
            Intent(context, AddNewActivity::class.java).putExtra("isEdit", true).putExtra("config", saved)).setup().get()
        assertEquals(View.GONE, reopened.binding.edtPassword.visibility)
        reopened.binding.btnSave.performClick()
        // Saving again without picking a key keeps the stored key text.
        assertEquals("PRIVATE KEY", SharedPrefHelper.getConfigList(context).single().fileText)

        // Removing the key brings the password field back.
        reopened.binding.iconTrashKey.performClick()
        assertEquals(View.VISIBLE, reopened.binding.edtPassword.visibility)
    }

    @Test
    fun editFromTheRowMenuKeepsTheId() {
        val original = config("old name", "22")
        SharedPrefHelper.addNewConfig(context, original)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rowMenu(main, 0)
        // The popup offers exactly Edit, then Delete.
        assertEquals(listOf("Edit", "Delete"), main.powerMenu!!.itemList.map { it.title.toString() })
        chooseMenuItem(main, 0)
        val editor = openEditorFrom(main)
        assertEquals("old name", editor.binding.edtRemark.text.toString())
        editor.binding.edtRemark.setText("new name")
        editor.binding.btnSave.performClick()
        val saved = SharedPrefHelper.getConfigList(context).single()
        // Editing updates the stored config under its original id rather than adding a second one.
        assertEquals(original.id, saved.id)
        assertEquals("new name", saved.remark)
    }

    @Test
    fun deleteFromTheRowMenuAsksThenDeletes() {
        SharedPrefHelper.addNewConfig(context, config("doomed", "22"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        rowMenu(main, 0)
        chooseMenuItem(main, 1)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Delete Config", shadowOf(dialog).title)
        // The negative button cancels, and the config stays.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, SharedPrefHelper.getConfigList(context).size)
        // Calls the listener again without reopening the row, and the dialog it shows is then
        // confirmed.
        chooseMenuItem(main, 1)
        press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(SharedPrefHelper.getConfigList(context).isEmpty())
        // Deletion removes the row from the list adapter as well as from the store.
        assertEquals(0, main.binding.rvMain.adapter!!.itemCount)
    }

    @Test
    fun theEditorsDeleteIconDeletesAndCloses() {
        val doomed = config("doomed", "22")
        SharedPrefHelper.addNewConfig(context, doomed)
        val editor = Robolectric.buildActivity(AddNewActivity::class.java,
            Intent(context, AddNewActivity::class.java).putExtra("isEdit", true).putExtra("config", doomed)).setup().get()
        editor.binding.iconTrash.performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(SharedPrefHelper.getConfigList(context).isEmpty())
        assertTrue(editor.isFinishing)
    }

    @Test
    fun editAndDeleteAreRefusedWhileConnected() {
        SharedPrefHelper.addNewConfig(context, config("busy", "22"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Marks the VPN as connected through the view model that the main screen observes.
        main.mainViewModel.getConfigState().value = true
        rowMenu(main, 0)
        chooseMenuItem(main, 0)
        assertEquals("Please disconnect the VPN before editing the config.", ShadowToast.getTextOfLatestToast())
        chooseMenuItem(main, 1)
        // Delete still asks for confirmation, and the refusal comes only after the user confirms.
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Please disconnect the VPN to delete the config.", ShadowToast.getTextOfLatestToast())
        assertEquals(1, SharedPrefHelper.getConfigList(context).size)
    }
}
