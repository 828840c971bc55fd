/*
 * Opens the activity named by the system property screen under Robolectric with native graphics;
 * an unset or unknown name gives MainActivity. It draws the window into a bitmap, writes it to
 * target/screen-<name>.png and prints the visible texts depth-first. Start runs it through
 * JUnitCore.
 */
package dev.pribevia.sshVpnClient

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Opens one screen as Android would, saves what it shows as a PNG and prints its texts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen {
    @Test
    fun show() {
        val screen = System.getProperty("screen", "main")
        val type: Class<out Activity> = when (screen) {
            "add" -> AddNewActivity::class.java
            "settings" -> SettingsActivity::class.java
            "purchase" -> PurchaseActivity::class.java
            else -> MainActivity::class.java
        }
        val activity = Robolectric.buildActivity(type).setup().get()
        // Runs the work still queued on the main looper, so the drawn screen is settled.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // The bitmap is sized from the decor view; createBitmap throws if either side is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        val file = File("target/screen-$screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${type.simpleName}")
        printTexts(root)
        println("Picture: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A view that is not VISIBLE is skipped, along with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is RecyclerView) println("[list: ${view.adapter?.itemCount ?: 0} rows]")
        if (view is TextView) {
            // An empty text falls back to its hint in brackets; with neither, nothing is printed.
            val text = view.text.toString().ifEmpty { view.hint?.let { "($it)" } ?: "" }
            if (text.isNotEmpty()) println(text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
