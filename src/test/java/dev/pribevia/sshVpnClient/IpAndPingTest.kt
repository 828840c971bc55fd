/*
 * Checks the line the main screen shows with the public address after a connect message, and the
 * ping of every saved config, using local servers. The lookup targets are redirected through the
 * system properties sshvpn.geoip.url and sshvpn.connectivity.url. tearDown clears those properties
 * and stops every server registered in closeables. Lookups and pings finish on other threads in
 * real time, so the helpers both step the main looper and sleep, up to a ten-second limit. The
 * last test calls SpeedUtil directly and reads its private tcpTestingSockets list by reflection.
 */
package dev.pribevia.sshVpnClient

import android.os.Looper
import app.main.ConfigViewHolder
import com.sun.net.httpserver.HttpServer
import dev.pribevia.sshVpnClient.MainListTest.Companion.config
import dev.pribevia.sshVpnClient.services.SpeedUtil
import dev.pribevia.sshVpnClient.util.MessageUtil
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import geoip.GeoIpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After connecting, the public IP and its flag; after disconnecting, every config's ping. */
@RunWith(RobolectricTestRunner::class)
class IpAndPingTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Stop actions registered by the helpers. tearDown runs each one, so no server outlives its
     * test.
     */
    private val closeables = ArrayList<() -> Unit>()

    @After
    fun tearDown() {
        closeables.forEach { it() }
        System.clearProperty("sshvpn.geoip.url")
        System.clearProperty("sshvpn.connectivity.url")
    }

    /**
     * Starts a geo lookup server on a free port, registers its stop action and returns its URL.
     */
    private fun geoIp(): String = GeoIpServer.start(0).also { closeables += it::stop }.url()

    /** A server answering every request with the given status. */
    private fun answering(status: Int): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends the headers with no body, and the exchange is then closed.
        server.createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
        server.start()
        closeables += { server.stop(0) }
        return "http://127.0.0.1:${server.address.port}/"
    }

    private fun ipLineAfterConnecting(geoUrl: String, connectivityUrl: String): String {
        System.setProperty("sshvpn.geoip.url", geoUrl)
        System.setProperty("sshvpn.connectivity.url", connectivityUrl)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Delivers message code 31 to the main screen, which shows the placeholder text asserted
        // next.
        MessageUtil.sendMsg2UI(context, 31, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("retrieving ip..", main.binding.txtIp.text.toString())
        // Advances the looper clock by seven seconds so the delayed lookup becomes due. Its result
        // still arrives from another thread, hence the polling below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val end = System.currentTimeMillis() + 10000
        // Polls real time for up to ten seconds, draining the looper on each pass, until the
        // placeholder is replaced.
        while (main.binding.txtIp.text.toString() == "retrieving ip.." && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return main.binding.txtIp.text.toString()
    }

    @Test
    fun sevenSecondsAfterConnectingTheFlagAndAddressShow() {
        val server = geoIp()
        // The same server answers both the lookup and the connectivity check. The expected line is
        // the flag's characters, two spaces, and then the address.
        assertEquals("\uD83C\uDDF3\uD83C\uDDF1  127.0.0.1", ipLineAfterConnecting(server, server))
    }

    @Test
    fun aFailedLookupFallsBackToTheConnectivityCheck() {
        // A lookup answered with 500 falls back to the connectivity check. A reachable check gives
        // the first line and a failing check gives the second.
        assertEquals("\uD83D\uDFE2  Tunneled!", ipLineAfterConnecting(answering(500), geoIp()))
        assertEquals("\uD83D\uDD34  Bad Route!", ipLineAfterConnecting(answering(500), answering(500)))
    }

    @Test
    fun aLookupThatThrowsShowsTheError() {
        // Opening and closing a socket yields a port nobody listens on, so the connection is
        // refused and the lookup throws.
        val closed = ServerSocket(0).use { it.localPort }
        assertEquals("Error: failed to retrieve ip.", ipLineAfterConnecting("http://127.0.0.1:$closed/", geoIp()))
    }

    @Test
    fun afterDisconnectingEveryConfigIsPinged() {
        val listening = ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))
        closeables += listening::close
        val closed = ServerSocket(0).use { it.localPort }
        SharedPrefHelper.addNewConfig(context, config("up", listening.localPort.toString()))
        SharedPrefHelper.addNewConfig(context, config("down", closed.toString()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10000
        // Pings are written back to the store, and the loop waits until none of them is still
        // null.
        while (SharedPrefHelper.getConfigList(context).any { it.ping == null } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // The destructuring relies on the stored list keeping insertion order, with "up" first.
        val (up, down) = SharedPrefHelper.getConfigList(context)
        assertTrue(up.ping!! >= 0)
        assertEquals(-1L, down.ping)
        val list = main.binding.rvMain
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0..1).map { (list.findViewHolderForAdapterPosition(it) as ConfigViewHolder).binding.txtPing.text.toString() }
        // A measured ping shows as its number followed by ms, and -1 shows as "timeout".
        assertEquals(listOf("${up.ping}ms", "timeout"), rows)
    }

    @Test
    fun aFailedConnectTimeLeavesNoSocketTracked() {
        val closed = ServerSocket(0).use { it.localPort }
        // A refused connect returns -1.
        assertEquals(-1L, SpeedUtil.socketConnectTime("127.0.0.1", closed))
        // The private static list is read by reflection. It must be empty, which shows that the
        // failed socket was not left in it.
        val tracked = SpeedUtil::class.java.getDeclaredField("tcpTestingSockets").apply { isAccessible = true }.get(null) as List<*>
        assertTrue(tracked.isEmpty())
    }
}
