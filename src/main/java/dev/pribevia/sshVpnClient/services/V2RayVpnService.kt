/*
 * Runs an Android VPN that sends device traffic through a local v2ray core and an SSH session.
 * onCreate stores this service in V2RayController.serviceRef and prepares the Go runtime and v2ray
 * environment, and every later step reaches the service through that reference. onStartCommand
 * fills in the v2ray configuration, starts its loop, posts the foreground notification and
 * schedules the SSH task. start, reached through ServiceControl, builds the tun interface,
 * launches the tun2socks process and passes it the tun descriptor over a unix socket. stop,
 * onRevoke, a failed start and a lost network all end in teardown.
 */
package dev.pribevia.sshVpnClient.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import compat.registerReceiverCompat
import dev.pribevia.sshVpnClient.MainActivity
import dev.pribevia.sshVpnClient.R
import dev.pribevia.sshVpnClient.util.AppConfig
import dev.pribevia.sshVpnClient.util.MessageUtil
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import dev.pribevia.sshVpnClient.util.Utils
import go.Seq
import java.io.File
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import libv2ray.Libv2ray
import org.json.JSONObject
import vpn.SshInitTask
import vpn.V2RayController

/**
 * Implements ServiceControl so other code can start, stop and protect sockets through
 * V2RayController.serviceRef without holding the concrete service.
 */
class V2RayVpnService : VpnService(), ServiceControl {

    /**
     * lateinit, so any access before start has run once throws; start and teardown both wrap close
     * in try for that reason.
     */
    private lateinit var tunInterface : ParcelFileDescriptor
    /**
     * Set just before tun2socks is launched and cleared first thing in teardown; onLost reads it
     * to decide whether a lost network should stop the tunnel.
     */
    var tunnelActive : Boolean = false
    /**
     * Stays uninitialized until startTun2Socks succeeds, which is why teardown destroys it inside
     * try.
     */
    private lateinit var tun2socksProcess : Process

    /**
     * With several transport types a request matches a network carrying any of them, so this
     * matches Wi-Fi or VPN networks. Removing NOT_VPN lets VPN networks qualify too.
     */
    private val networkRequestLazy = lazy { NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        .build() }

    companion object {
        /**
         * Used as the prefix length of the default route in start.
         */
        const val zero = 0
    }

    private val connectivityManagerLazy = lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    /**
     * Lazy, so teardown unregisters the same callback object that start registered.
     */
    private val networkCallbackLazy = lazy { object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Reports the matched network as the VPN's underlying network, so the system
            // attributes the tunnel's traffic to it.
            setUnderlyingNetworks(arrayOf(network))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Only an active tunnel is torn down, so a network lost after teardown causes no
            // second stop.
            if (tunnelActive)
                stop()
        }
    } }

    override fun start() {
        // prepare returns a non-null Intent while the user has not yet granted VPN permission;
        // start then does nothing.
        if (prepare(this) != null) return
        val builder = Builder().apply {
            setMtu(1500)
            addAddress("10.10.10.1", 30)
            addRoute("0.0.0.0", zero)
            addDnsServer("1.1.1.1")
            addDnsServer("8.8.8.8")
            setSession("SSH Remark")
        }

        try {
            // Closes any interface from an earlier start before a new one is built. On the first
            // call the property is uninitialized and the exception is swallowed.
            tunInterface.close()
        } catch (e: Exception) {
            // ignored
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                connectivityManagerLazy.value.requestNetwork(networkRequestLazy.value, networkCallbackLazy.value)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
        try {
            // establish returns null when the app is not prepared or has lost permission; the !!
            // turns that into an exception, so teardown runs.
            tunInterface = builder.establish()!!
            tunnelActive = true
            startTun2Socks()
        } catch (e: Exception) {
            e.printStackTrace()
            teardown()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            // Forces English on the resources configuration, whatever the device locale.
            val locale = Locale.ENGLISH
            val config = newBase.resources.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale)
                val localeList = LocaleList(locale)
                // Sets the default locale list for the whole process, not only this service's
                // context.
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
                super.attachBaseContext(ContextWrapper(newBase.createConfigurationContext(config)))
            } else {
                @Suppress("DEPRECATION")
                config.setLocale(locale)
                super.attachBaseContext(ContextWrapper(newBase.createConfigurationContext(config)))
            }
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun stop() {
        teardown()
    }

    override fun protectSocket(fd: Int): Boolean {
        // The descriptor is handed to VpnService.protect. Traffic on that socket then bypasses the
        // tunnel instead of looping back into it. False means protect failed.
        return protect(fd)
    }

    /**
     * Returns the concrete service so callers that hold only a ServiceControl can reach Context
     * methods.
     */
    override fun getV2RayService(): V2RayVpnService {
        return this
    }

    private fun startTun2Socks(){
        val portForwardingSocksToggleStatus = SharedPrefHelper.getPortForwardingSocksToggleStatus(this)
        // Must agree with the socks address written into the v2ray configuration in
        // onStartCommand, because tun2socks connects to port 10808 on this host.
        val tun2socksAddress = if(portForwardingSocksToggleStatus) SharedPrefHelper.getCurrentIFaceAddress(this) ?: "127.0.0.1" else "127.0.0.1"
        // The relative sock path resolves against the process working directory, set to filesDir
        // below. That is the same file startSockServer connects to.
        val cmdList = listOf(
            File(applicationContext.applicationInfo.nativeLibraryDir, "libtun2socks.so").absolutePath,
            "--netif-ipaddr", "10.10.10.2",
            "--netif-netmask", "255.255.255.252",
            "--socks-server-addr","$tun2socksAddress:10808",
            "--tunmtu", "1500",
            "--sock-path", "sock_path",
            "--enable-udprelay",
            "--loglevel", "notice"
        ).toMutableList()

        try {
            val proBuilder = ProcessBuilder(cmdList)
            proBuilder.redirectErrorStream(true)
            tun2socksProcess =
                proBuilder
                    .directory(applicationContext.filesDir)
                    .start()
            // Blocks a plain thread until tun2socks exits, only to log the exit.
            Thread {
                tun2socksProcess.waitFor()
                Log.d(packageName, "tun2socks exited")
            }.start()
            Log.d(packageName, "$tun2socksProcess")
            // Runs after the process has started; startSockServer retries because the process may
            // not be listening yet.
            startSockServer()
        } catch (e: Exception) {
            Log.d(packageName, "$e")
        }
    }

    // Hands the tun descriptor to tun2socks through its unix socket
    private fun startSockServer() {
        val javaSock = tunInterface.fileDescriptor
        val socketPath = File(applicationContext.filesDir, "sock_path").absolutePath
        Log.d(packageName, socketPath)
        CoroutineScope(Dispatchers.IO).launch {
            // tun2socks may not listen yet, so retry a few times with a growing delay
            var tries = 0
            while (true) {
                try {
                    // tries 0 through 6 gives sleeps of 50, 100, 200, 400, 800, 1600 and 3200 ms.
                    // That makes at most seven attempts over about 6.35 s before giving up.
                    Thread.sleep(50L shl tries)
                    LocalSocket().use { localSocket ->
                        localSocket.connect(LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM))
                        // Descriptors queued here travel only with the next write of ordinary
                        // data, so the single byte written next is what carries the tun
                        // descriptor.
                        localSocket.setFileDescriptorsForSend(arrayOf(javaSock))
                        localSocket.outputStream.write(42)
                    }
                    break
                } catch (e: Exception) {
                    Log.d(packageName, "$e")
                    // At tries 6 a failure ends the loop without another attempt.
                    if (tries > 5) break
                    tries += 1
                }
            }
        }
    }


    private fun teardown() {
        // Cleared before the callback is unregistered, so an onLost arriving meanwhile does not
        // call stop again.
        tunnelActive = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Throws if the callback was never registered, for example when start returned
                // early or runs below API 28.
                connectivityManagerLazy.value.unregisterNetworkCallback(networkCallbackLazy.value)
            } catch (_: Exception) {}
        }
        try {
            Log.d(packageName, "tun2socks destroy")
            tun2socksProcess.destroy()
        } catch (e: Exception) {
            Log.d(packageName, "$e")
        }
        // Runs only while the service reference still resolves. The UI message, foreground stop
        // and receiver unregistering are skipped once the SoftReference is cleared.
        V2RayController.serviceRef?.get()?.getV2RayService()?.let { refCon ->
            if (V2RayController.v2RayPoint.isRunning) {
                // stopLoop runs on an IO coroutine, so teardown does not wait for the v2ray loop
                // to stop.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        V2RayController.v2RayPoint.stopLoop()
                    } catch (e: Exception) {
                        Log.d("dev.pribevia.sshVpnClient", e.toString())
                    }
                }
            }
            MessageUtil.sendMsg2UI(refCon, AppConfig.MSG_STATE_STOP_SUCCESS, "")
            V2RayController.stopForegroundService()

            try {
                // The receiver is registered in onStartCommand; unregistering one that is not
                // registered throws, hence the try.
                refCon.unregisterReceiver(V2RayController.helper)
            } catch (e: Exception) {
                Log.d("dev.pribevia.sshVpnClient", e.toString())
            }
        }

        // Stops the service before the tun descriptor is closed; the close still runs and ignores
        // failures such as an uninitialized property.
        stopSelf()
        try {
            tunInterface.close()
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onCreate() {
        super.onCreate()
        // permitAll lifts StrictMode thread checks for this process's main thread, so network and
        // disk calls made here do not trigger StrictMode violations.
        val tunnelThreadPolicy = StrictMode.ThreadPolicy.Builder()
            .permitAll()
            .build()
        StrictMode.setThreadPolicy(tunnelThreadPolicy)
        // A SoftReference does not keep the service alive; every later lookup goes through get()
        // and handles null.
        V2RayController.serviceRef = SoftReference<ServiceControl>(this)
        Seq.setContext(V2RayController.serviceRef?.get()?.getV2RayService()?.applicationContext)
        // Must run before onStartCommand starts the v2ray point, since that relies on this
        // environment.
        Libv2ray.initV2Env(Utils.userAssetPath(V2RayController.serviceRef?.get()?.getV2RayService()), Utils.getDeviceIdForXUDPBaseKey())
    }

    override fun onDestroy() {
        super.onDestroy()
        V2RayController.stopForegroundService()
    }

    /**
     * Called by the system when VPN permission is revoked, for example when another VPN app takes
     * over.
     */
    override fun onRevoke() {
        teardown()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Without a live service reference nothing is configured and START_STICKY is returned.
        val refCon = V2RayController.serviceRef?.get()?.getV2RayService() ?: return START_STICKY
        val point = V2RayController.v2RayPoint

        // A second start command while v2ray runs is ignored, so receivers and timers are not set
        // up twice.
        if (point.isRunning) {
            return START_STICKY
        }

        try {
            // The custom action carries the stop and restart broadcasts built below; screen and
            // user-present events go to the same helper receiver.
            val filter = IntentFilter("dev.pribevia.sshVpnClient.action.service")
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            refCon.registerReceiverCompat(
                V2RayController.helper,
                filter,
                Utils.receiverFlags()
            )
        } catch (e: Exception) {
            Log.d("dev.pribevia.sshVpnClient", e.toString())
        }
        val selectedConfig = SharedPrefHelper.getSelectedConfig(refCon.applicationContext)
        val address = selectedConfig?.address
        val port = selectedConfig?.port
        val username = selectedConfig?.username
        val password = selectedConfig?.password
        val fileContent = selectedConfig?.fileText
        // No selected config yields 0 here, and empty strings for the SSH username and password
        // below.
        val udpgwPort = selectedConfig?.udgpwPort?.toInt() ?: 0
        val ipAddress = SharedPrefHelper.getSelectedIpAddress(refCon.applicationContext)
        // Same rule as startTun2Socks: with the toggle on, the saved interface address is used,
        // falling back to loopback when none is saved.
        val socksAddress = if (SharedPrefHelper.getPortForwardingSocksToggleStatus(refCon.applicationContext))
            SharedPrefHelper.getCurrentIFaceAddress(refCon.applicationContext) ?: "127.0.0.1" else "127.0.0.1"

        val (remote,local) = if(SharedPrefHelper.getPortForwardingSocksToggleStatus(refCon.applicationContext)){
            val remotePort = SharedPrefHelper.getPortForwardingRemotePortStatus(refCon.applicationContext)
            val localPort = SharedPrefHelper.getPortForwardingLocalPortStatus(refCon.applicationContext)
            Pair("127.0.0.1:$remotePort" , "10.10.10.2:$localPort")
        }else {
            Pair("" , "")
        }

        // Port 10808 is the one tun2socks connects to, and 10814 is the socks5 address given to
        // the SSH task below.
        point.configureFileContent =
            String.format(V2RayController.sourceUrl, socksAddress, "10808", "10814", ipAddress)
        Log.e("dev.pribevia.sshVpnClient",point.configureFileContent)
        point.domainName = "$address:${port}"
        try {
            point.runLoop(true, false)
        } catch (e: Exception) {
            Log.d("dev.pribevia.sshVpnClient", e.toString())
        }

        // Checked after runLoop, because an exception there is only logged.
        if (point.isRunning) {
            MessageUtil.sendMsg2UI(refCon, AppConfig.MSG_STATE_START_SUCCESS, "")

            V2RayController.serviceRef?.get()?.getV2RayService()?.let { service ->
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // FLAG_IMMUTABLE is added only from API 23, where it exists.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                }   else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

                val startMainIntent = Intent(service, MainActivity::class.java)
                val contentPendingIntent =
                    PendingIntent.getActivity(service, 0, startMainIntent, flags)

                val stopV2RayIntent =
                    Intent("dev.pribevia.sshVpnClient.action.service").setPackage("dev.pribevia.sshVpnClient")
                stopV2RayIntent.putExtra("key", AppConfig.MSG_STATE_STOP)
                // PendingIntent identity ignores extras, so the stop and restart broadcasts, which
                // share one action and package, need distinct request codes (1 and 2) to stay
                // separate.
                val stopV2RayPendingIntent =
                    PendingIntent.getBroadcast(service, 1, stopV2RayIntent, flags)

                val restartV2RayIntent =
                    Intent("dev.pribevia.sshVpnClient.action.service").setPackage("dev.pribevia.sshVpnClient")
                restartV2RayIntent.putExtra("key", AppConfig.MSG_STATE_RESTART)
                val restartV2RayPendingIntent =
                    PendingIntent.getBroadcast(service, 2, restartV2RayIntent, flags)

                // Channels exist only from API 26; older builders accept the empty id.
                val channelId =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        createServiceChannel()
                    } else {
                        // If earlier version channel ID is not used
                        ""
                    }

                val mBuilder =
                    NotificationCompat.Builder(service, channelId)
                        .setSmallIcon(R.drawable.baseline_https_24)
                        .setContentTitle(SharedPrefHelper.getSelectedConfig(service.applicationContext)?.remark)
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setOngoing(true)
                        .setShowWhen(false)
                        .setOnlyAlertOnce(true)
                        .setContentIntent(contentPendingIntent)
                        .addAction(R.drawable.baseline_stop_24,"STOP",stopV2RayPendingIntent)
                // Foreground id 1 keeps the VPN service in the foreground while the tunnel runs.
                service.startForeground(1, mBuilder.build())
            }

            // The SSH task runs once, 700 ms later, on a non-daemon timer thread.
            Timer("runSSH",false).schedule(
                SshInitTask(
                    JSONObject()
                        .put("address","$address:$port")
                        .put("socks5Address","127.0.0.1:10814")
                        .put("username",username ?: "")
                        .put("password",password ?: "")
                        .put("udpGWPort",udpgwPort.toString())
                        .put("privateKeyContent","")
                        .put("remoteAddress",remote)
                        .put("localAddress",local)
                        .also {
                            // A non-empty key file replaces the password: privateKeyContent gets
                            // the file text and password is set to "".
                            if(fileContent?.isNotEmpty() == true){
                                it.put("privateKeyContent",fileContent)
                                it.put("password","")
                            }
                        }
                ),
                700
            )

        } else {
            // On failure the UI is told and the foreground state is dropped, but the tun interface
            // is not touched here.
            MessageUtil.sendMsg2UI(refCon, AppConfig.MSG_STATE_START_FAILURE, "")
            V2RayController.stopForegroundService()
        }
        return START_STICKY
    }

    // Creates the notification channel on the cached notification manager and returns its id
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createServiceChannel(): String {
        val channelId = "SSH_VPN"
        val channel = NotificationChannel(channelId, "SSH VPN", NotificationManager.IMPORTANCE_HIGH)
        channel.lightColor = Color.DKGRAY
        // This importance replaces IMPORTANCE_HIGH before the channel is created, so the channel
        // is registered with IMPORTANCE_NONE.
        channel.importance = NotificationManager.IMPORTANCE_NONE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        // Fetches the notification manager once and caches it in V2RayController. If the service
        // reference is gone, no channel is created but the id is still returned.
        val notificationManager = V2RayController.notificationManager
            ?: V2RayController.serviceRef?.get()?.getV2RayService()?.let {
                V2RayController.notificationManager =
                    it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                V2RayController.notificationManager
            }
        notificationManager?.createNotificationChannel(channel)
        return channelId
    }
}
