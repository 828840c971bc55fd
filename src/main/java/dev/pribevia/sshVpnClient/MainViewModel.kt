/*
 * Tracks whether the tunnel service is running and looks up where traffic exits. The service
 * reports its state through broadcast intents, and their "key" int extra is mapped onto isRunning.
 * startListenBroadcast must be called to register the receiver and send a register-client message
 * to the service, and onCleared unregisters it. getGeoIp queries the geo endpoint on the IO
 * dispatcher and, on an HTTP failure, falls back to a connectivity check. Exceptions thrown by
 * either request surface in destinationGeoErrorHandler.
 */
package dev.pribevia.sshVpnClient

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dev.pribevia.sshVpnClient.util.AppConfig
import dev.pribevia.sshVpnClient.util.GeoIp
import dev.pribevia.sshVpnClient.util.GoogleApi
import dev.pribevia.sshVpnClient.util.MessageUtil
import dev.pribevia.sshVpnClient.util.V2BoxApi
import dev.pribevia.sshVpnClient.util.toast

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(application: Application) : AndroidViewModel(application) {
    val isRunning by lazy { MutableLiveData<Boolean>() }
    val destinationGeoIp by lazy { MutableLiveData(GeoIp()) }
    val destinationGeoErrorHandler by lazy { MutableLiveData<String>(null) }
    /**
     * Receives exceptions thrown by getGeoIp's coroutine, such as network failures, and posts a
     * fixed error text that observers can show.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.i("LOG67", "$exception: ")
        destinationGeoErrorHandler.postValue("failed to retrieve ip.")
    }

    private val apiService: V2BoxApi = V2BoxApi.getV2BoxInstance(application)
    private val apiServiceGoogle: GoogleApi = GoogleApi.getInstance()

    fun getGeoIp() {
        viewModelScope.launch(exceptionHandler) {
            val response = withContext(Dispatchers.IO) { apiService.getGeoIp() }
            if (response.isSuccessful) {
                // Retrofit's body() can be null even on success, so observers may receive null
                // here.
                destinationGeoIp.value = response.body()
            } else {
                // The geo lookup answered with an error status, so a second request tells a
                // working tunnel ("STATUS_OK") apart from a broken route ("STATUS_NOK").
                val responseGoogle = withContext(Dispatchers.IO) { apiServiceGoogle.isConnected() }
                if (responseGoogle.isSuccessful) {
                    destinationGeoIp.value = GeoIp("Tunneled!", null, "STATUS_OK")
                } else {
                    destinationGeoIp.value = GeoIp("Bad Route!", null, "STATUS_NOK")
                }
            }
        }
    }

    // Reacts to state codes broadcast by the service
    private val mMsgReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            // A missing extra reads as 0 and a null intent as null, and any code not listed below
            // leaves isRunning unchanged.
            when (intent?.getIntExtra("key", 0)) {
                AppConfig.MSG_STATE_RUNNING -> {
                    isRunning.value = true
                }

                AppConfig.MSG_STATE_NOT_RUNNING -> {
                    isRunning.value = false
                }

                AppConfig.MSG_STATE_START_SUCCESS -> {
                    isRunning.value = true
                }

                AppConfig.MSG_STATE_START_FAILURE -> {
                    getApplication<Application>().toast("Service Failed!")
                    isRunning.value = false
                }

                AppConfig.MSG_STATE_STOP_SUCCESS -> {
                    isRunning.value = false
                }
            }
        }
    }

    fun startListenBroadcast() {
        // Starts as not running until a state broadcast arrives.
        isRunning.value = false
        val filter = IntentFilter("dev.pribevia.sshVpnClient.action.activity")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                getApplication<Application>(),
                mMsgReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                getApplication<Application>(),
                mMsgReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // Sent after registration, so any state broadcast the service sends in reply can already
        // reach the receiver.
        MessageUtil.sendMsg2Service(getApplication<Application>(), AppConfig.MSG_REGISTER_CLIENT, "")

    }

    override fun onCleared() {
        // Unregistering throws when startListenBroadcast never ran; then nothing is registered.
        try { getApplication<Application>().unregisterReceiver(mMsgReceiver) } catch (e: IllegalArgumentException) {}
    }
}
