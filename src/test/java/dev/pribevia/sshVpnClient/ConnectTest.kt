package dev.pribevia.sshVpnClient

import android.content.Intent
import android.os.Looper
import dev.pribevia.sshVpnClient.MainListTest.Companion.config
import dev.pribevia.sshVpnClient.services.V2RayVpnService
import dev.pribevia.sshVpnClient.util.MessageUtil
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import java.nio.file.Files
import java.util.Collections
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.forward.AcceptAllForwardingFilter
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import vpn.V2RayController

/** Connect and disconnect, through a test SSH server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class ConnectTest {
    private val context = RuntimeEnvironment.getApplication()
    private val logins = Collections.synchronizedList(ArrayList<String>())
    private lateinit var server: SshServer
    private val clientKey = java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    @Before
    fun startServer() {
        server = SshServer.setUpDefaultServer()
        server.host = "127.0.0.1"
        server.port = 0
        server.keyPairProvider = SimpleGeneratorHostKeyProvider(Files.createTempFile("host", ".key").also { Files.delete(it) })
        server.setPasswordAuthenticator { user, password, _ ->
            (user == "user" && password == "secret").also { if (it) logins.add("$user:$password") }
        }
        server.setPublickeyAuthenticator { user, key, _ ->
            (key == clientKey.public).also { if (it) logins.add("$user:key") }
        }
        server.forwardingFilter = AcceptAllForwardingFilter.INSTANCE
        server.start()
    }

    @After
    fun stopServer() {
        // The core's point is process-wide: a test that failed half-way leaves no running core.
        V2RayController.v2RayPoint.stopLoop()
        ShadowVpnBuilder.configured.clear()
        server.stop(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(50)
        }
    }

    /** The system starts the service the activity asked for. */
    private fun startRequestedService(): ServiceController<V2RayVpnService> {
        var intent: Intent? = null
        waitFor("the service start") { shadowOf(context).nextStartedService?.also { intent = it } != null }
        assertEquals(V2RayVpnService::class.java.name, intent!!.component!!.className)
        return Robolectric.buildService(V2RayVpnService::class.java, intent).create().startCommand(0, 1)
    }

    private fun connect(selected: dev.pribevia.sshVpnClient.util.ConfigModel): Pair<MainActivity, ServiceController<V2RayVpnService>> {
        SharedPrefHelper.addNewConfig(context, selected)
        SharedPrefHelper.setSelectedConfig(context, selected)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowVpnService.setPrepareResult(Intent("test.VPN_CONSENT"))
        main.binding.btnConn.performClick()
        var consent: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor("the VPN consent request") {
            generateSequence { shadowOf(main).nextStartedActivityForResult }
                .firstOrNull { it.intent.action == "test.VPN_CONSENT" }?.also { consent = it } != null
        }
        ShadowVpnService.setPrepareResult(null)
        shadowOf(main).receiveResult(consent!!.intent, android.app.Activity.RESULT_OK, null)
        val service = startRequestedService()
        idle()
        return main to service
    }

    @Test
    fun connectLogsInAndDisconnectEndsTheSession() {
        val (main, service) = connect(config("test server", server.port.toString()))
        assertEquals("Connected", main.binding.btnConn.text.toString())
        assertEquals(listOf("address 10.10.10.1/30", "route 0.0.0.0/0", "dns 1.1.1.1", "dns 8.8.8.8"), ShadowVpnBuilder.configured)
        waitFor("the SSH login") { logins.isNotEmpty() }
        assertEquals("user:secret", logins.single())
        java.net.Socket("127.0.0.1", 10814).close()
        main.mainViewModel.getConfigState().value = false
        MessageUtil.sendMsg2Service(context, 1, "")
        idle()
        assertEquals(true, main.mainViewModel.getConfigState().value)
        assertEquals("test server", shadowOf(service.get()).lastForegroundNotification.extras.getString("android.title"))

        main.binding.btnConn.performClick()
        waitFor("the disconnect") { main.binding.btnConn.text.toString() == "Connect" }
        waitFor("the session to end") { server.activeSessions.isEmpty() }
        assertTrue(!V2RayController.v2RayPoint.isRunning)
    }

    @Test
    fun aKeyConfigLogsInWithItsKey() {
        val pem = "-----BEGIN PRIVATE KEY-----\n" +
            java.util.Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(clientKey.private.encoded) +
            "\n-----END PRIVATE KEY-----\n"
        connect(config("keyed", server.port.toString()).copy(password = "", fileText = pem))
        waitFor("the SSH login") { logins.isNotEmpty() }
        assertEquals(setOf("user:key"), logins.toSet())
        MessageUtil.sendMsg2Service(context, 4, "")
        waitFor("the session to end") { server.activeSessions.isEmpty() }
    }

    @Test
    fun socksSharingForwardsTheRemotePortAsTheJsonSays() {
        val remote = java.net.ServerSocket(0).use { it.localPort }
        SharedPrefHelper.savePortForwardingSocksToggleStatus(context, true)
        SharedPrefHelper.savePortForwardingRemotePortStatus(context, remote.toString())
        SharedPrefHelper.savePortForwardingLocalPortStatus(context, "8080")
        connect(config("shared", server.port.toString()))
        waitFor("the SSH login") { logins.isNotEmpty() }
        waitFor("the remote forward on $remote") { runCatching { java.net.Socket("127.0.0.1", remote).close() }.isSuccess }
        MessageUtil.sendMsg2Service(context, 4, "")
        waitFor("the session to end") { server.activeSessions.isEmpty() }
    }

    @Test
    fun noSelectedConfigIsToldAndNothingStarts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.btnConn.performClick()
        assertEquals("Please select a config to connect to.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(context).nextStartedService)
    }

    @Test
    fun aFailedStartIsToastedAndShowsDisconnected() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MessageUtil.sendMsg2UI(context, 31, "")
        idle()
        assertEquals("Connected", main.binding.btnConn.text.toString())
        MessageUtil.sendMsg2UI(context, 32, "")
        idle()
        assertEquals("Service Failed!", ShadowToast.getTextOfLatestToast())
        assertEquals("Connect", main.binding.btnConn.text.toString())
    }

    @Test
    fun theStateReceiverIsUnregisteredWhenItsModelIsCleared() {
        fun listening() = shadowOf(context).registeredReceivers.count { it.intentFilter.hasAction("dev.pribevia.sshVpnClient.action.activity") }
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        assertEquals(0, listening())
        val store = androidx.lifecycle.ViewModelStore()
        androidx.lifecycle.ViewModelProvider(store, androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory(context))[MainViewModel::class.java]
            .startListenBroadcast()
        assertEquals(1, listening())
        store.clear()
        assertEquals(0, listening())
    }
}
