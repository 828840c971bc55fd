package dev.pribevia.sshVpnClient.util

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * Broadcasts between the screens and the VPN service: the message code under "key", its payload
 * under "content", sent to this package only.
 */
object MessageUtil {
    fun sendMsg2Service(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, AppConfig.BROADCAST_ACTION_SERVICE, what, content)
    }

    fun sendMsg2UI(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, AppConfig.BROADCAST_ACTION_ACTIVITY, what, content)
    }

    private fun sendMsg(ctx: Context, action: String, what: Int, content: Serializable) {
        val intent = Intent(action)
        // Limits delivery to receivers in AppConfig.ANG_PACKAGE.
        intent.setPackage(AppConfig.ANG_PACKAGE)
        intent.putExtra("key", what)
        // The payload must be Serializable. Callers shown pass "" when they have none.
        intent.putExtra("content", content)
        ctx.sendBroadcast(intent)
    }
}
