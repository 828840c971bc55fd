package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/** Registers with the export flags on API 33 and above; older versions take no flags. */
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter, flags: Int): Intent? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, flags)
    } else {
        // Below API 33 the flags argument is dropped entirely.
        registerReceiver(receiver, filter)
    }
