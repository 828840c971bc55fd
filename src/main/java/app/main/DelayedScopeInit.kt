/*
 * After a seven-second wait, and only when connected is true, launches work on the view model's
 * scope that stores a GeoIp result in serverState. It first asks v2BoxApi for geo IP data on the
 * IO dispatcher. If that call fails, it falls back to googleApi.isConnected and stores a GeoIp
 * that marks the route as "Tunneled!" or "Bad Route!". Errors go to the view model's exception
 * handler.
 */
package app.main

import androidx.lifecycle.viewModelScope
import dev.pribevia.sshVpnClient.MainActivity
import dev.pribevia.sshVpnClient.util.GeoIp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.delayedScopeInit(connected: Boolean, activity: MainActivity) {
    delay(7000)
    if (connected) {

        val mainViewModel = activity.mainViewModel
        val viewModelScope = mainViewModel.viewModelScope

        // The lookup runs on viewModelScope, so it follows the view model's lifetime rather than
        // the scope this function extends.
        viewModelScope.launch(
            mainViewModel.exceptionHandler,
            block = {
                val serverState = mainViewModel.serverState
                val geoIp =
                    withContext(Dispatchers.IO) {
                        mainViewModel.v2BoxApi.getGeoIp()
                    }
                if (geoIp.isSuccessful) {
                    serverState.value.value = geoIp.body()
                } else {
                    val statusCode =
                        withContext(Dispatchers.IO) {
                            mainViewModel.googleApi.isConnected()
                        }
                    if (statusCode.isSuccessful)
                        serverState.value.setValue(
                            GeoIp("Tunneled!", null, "STATUS_OK", null)
                        )
                    else serverState.value.setValue(
                        GeoIp(
                            "Bad Route!",
                            null,
                            "STATUS_NOK",
                            null
                        )
                    )
                }
            })
    }
}
