package dev.pribevia.sshVpnClient.util

import android.content.Context
import android.os.Build
import android.util.Base64
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.AbstractMap

object Utils {
    /** The first interface that is up, not loopback, and has an IPv4 address: (name, address). */
    fun getConnectedIPAddress(context: Context): Map.Entry<String, String>? {
        // A null enumeration means no interfaces, which is treated as having no address.
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
        for (networkInterface in interfaces) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            // Interfaces with only IPv6 addresses are skipped. "First" follows the system's
            // enumeration order.
            val address = networkInterface.inetAddresses.toList().firstOrNull { it is Inet4Address }
                ?: continue
            return AbstractMap.SimpleEntry(networkInterface.name, address.hostAddress!!)
        }
        return null
    }

    fun stopVService(context: Context) {
        MessageUtil.sendMsg2Service(context, AppConfig.MSG_STATE_STOP, "")
    }

    fun userAssetPath(context: Context?): String {
        // A null context gives an empty path.
        if (context == null) return ""
        // The external directory is null when external storage is unavailable. The app-private
        // directory is used then.
        val dir = context.getExternalFilesDir(AppConfig.DIR_ASSETS) ?: context.getDir(AppConfig.DIR_ASSETS, Context.MODE_PRIVATE)
        return dir.absolutePath
    }

    /** A key that stays the same for this device build. */
    fun getDeviceIdForXUDPBaseKey(): String {
        // 32 digest bytes encode to 43 unpadded characters. The key changes whenever the build
        // fingerprint changes, such as after a system update.
        val digest = MessageDigest.getInstance("SHA-256").digest(Build.FINGERPRINT.toByteArray())
        return Base64.encodeToString(digest, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /** The service's receiver takes only this package's broadcasts. */
    fun receiverFlags(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_NOT_EXPORTED else 0
}
