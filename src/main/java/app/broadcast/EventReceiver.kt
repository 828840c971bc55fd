/*
 * Turns broadcast intents into view-model state. The receiver keeps a kind number and an untyped
 * target that are fixed at construction. On each broadcast it reads an integer "key" extra and
 * sets the inner value of configState to true or false. Only kind 2 is handled; any other kind
 * ignores the broadcast.
 */
package app.broadcast

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.MainViewModel
import dev.pribevia.sshVpnClient.util.AppConfig
import dev.pribevia.sshVpnClient.util.toast

class EventReceiver : BroadcastReceiver {
    val kind: Int
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // kind selects which owner this receiver dispatches to
        when (kind) {

            // Kind 2 needs target to be a MainViewModel, because the cast throws
            // ClassCastException otherwise.
            2 -> {
                // A null intent gives a null key, which matches no branch, so nothing changes.
                // Keys that match no AppConfig message are ignored the same way.
                val key = intent?.getIntExtra("key", 0)
                with(target as MainViewModel) {
                    when (key) {
                        AppConfig.MSG_STATE_RUNNING -> {
                            configState.value.value = true
                        }

                        AppConfig.MSG_STATE_NOT_RUNNING -> {
                            configState.value.value = false
                        }

                        // A start failure also shows a toast through the application context
                        // before it clears the state.
                        AppConfig.MSG_STATE_START_FAILURE -> {
                            getApplication<Application>().toast("Service Failed!")
                            configState.value.value = false
                        }

                        AppConfig.MSG_STATE_START_SUCCESS -> {
                            configState.value.value = true

                        }

                        AppConfig.MSG_STATE_STOP_SUCCESS -> {
                            configState.value.value = false
                        }
                    }
                }
            }

        }
    }
}
