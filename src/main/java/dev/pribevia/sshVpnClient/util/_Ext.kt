package dev.pribevia.sshVpnClient.util

import android.content.Context
import android.widget.Toast

/**
 * Must be called on a thread with a Looper, normally the main thread.
 */
fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
