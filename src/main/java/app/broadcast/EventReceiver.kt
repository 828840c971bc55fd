package app.broadcast

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.MainViewModel
import dev.pribevia.sshVpnClient.util.toast

/**
 * One receiver class serves many owners. `kind` picks the branch and `target` must be the type
 * that branch casts to, or onReceive throws ClassCastException.
 */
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

            0 -> {
                val receiver = target as ReceiverRegistry
                // Matches are copied into a list before dispatch, so a receiver that changes the
                // map from its own onReceive does not disturb the iteration.
                synchronized(receiver) {
                    val receivers = ArrayList<BroadcastReceiver>()
                    // A null map or null intent throws here.
                    for ((key, value) in receiver.receivers!!) {
                        if (value.hasAction(intent!!.action)) {
                            receivers.add(key)
                        }
                    }
                    var index = 0
                    val size = receivers.size
                    while (index < size) {
                        receivers[index].onReceive(context, intent)
                        index++
                    }
                }
            }

            1 -> {
                // Only USER_PRESENT sets the screen on and only SCREEN_OFF sets it off. Any other
                // action leaves screenOn unchanged.
                val isUserPresent = intent!!.action == Intent.ACTION_USER_PRESENT
                val screenState =
                    (target as ScreenStateHolder)

                if (isUserPresent) {
                    screenState.screenOn = true
                } else if (Intent.ACTION_SCREEN_OFF == intent.action) {
                    screenState.screenOn = false
                }
            }

            2 -> {
                // A null intent gives a null key and a missing extra gives 0. Neither matches a
                // branch, so nothing changes.
                val key = intent?.getIntExtra("key", 0)
                with(target as MainViewModel) {
                    when (key) {
                        11 -> {
                            target.configState.value.value = true
                        }

                        12 -> {
                            configState.value.value = false
                        }

                        32 -> {
                            getApplication<Application>().toast("Service Failed!")
                            configState.value.value = false
                        }

                        31 -> {
                            target.configState.value.value = true

                        }

                        41 -> {
                            target.configState.value.value = false
                        }
                    }
                }
            }

        }
    }
}
