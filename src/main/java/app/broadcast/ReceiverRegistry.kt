package app.broadcast

import android.content.BroadcastReceiver
import android.content.IntentFilter

/** Receivers registered in this process with their filters; EventReceiver kind 0 dispatches to them. */
class ReceiverRegistry {
    var receivers: HashMap<BroadcastReceiver, IntentFilter>? = HashMap()
}
