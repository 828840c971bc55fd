/*
 * Waits half a second, then pings every listed config through the activity's adapter, if the
 * activity has one.
 */
package app.main

import dev.pribevia.sshVpnClient.MainActivity
import kotlinx.coroutines.delay

suspend fun delayedPingAll(activity: MainActivity) {
    delay(500)
    activity.configListAdapter?.pingAll(MainActivityHandler(4, activity))
}
