/*
 * Measures how long a TCP connect to a host and port takes, in milliseconds, and returns -1 on any
 * failure. The connect blocks for up to 3000 ms, so calls belong off the main thread. tcping tries
 * twice and keeps the fastest successful time.
 */
package dev.pribevia.sshVpnClient.services

import android.util.Log
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

object SpeedUtil {


    /**
     * This holds the sockets that are being measured. Access is synchronized on SpeedUtil.
     */
    private val tcpTestingSockets = ArrayList<Socket>()

    fun socketConnectTime(url: String, port: Int): Long {
        Log.i("LOG233", "socketConnectTime: $url")
        Log.i("LOG233", "socketConnectTime: $port")
        val socket = Socket()
        try {
            synchronized(this) {
                tcpTestingSockets.add(socket)
            }

            // InetSocketAddress is built after start, so the hostname lookup counts in the time.
            // For example, a start of 1000 and an end of 1042 give 42.
            val start = System.currentTimeMillis()
            socket.connect(InetSocketAddress(url, port), 3000)
            val time = System.currentTimeMillis() - start
            return time
        } catch (e: UnknownHostException) {
            Log.i("LOG333", "socketConnectTime:1 " + e.localizedMessage)
            e.printStackTrace()
        } catch (e: IOException) {
            Log.d("LOG333", "socketConnectTime 2 IOException: $e")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("LOG333", "socketConnectTime: 3 " + e.localizedMessage)
            Log.i("LOG333", "socketConnectTime: 3 $port")
            Log.i("LOG333", "socketConnectTime: 3 " + e.message)
            Log.i("LOG333", "socketConnectTime: 3 $e")
        } finally {
            // finally also runs after the successful return, so the socket is always removed and
            // closed.
            synchronized(this) {
                tcpTestingSockets.remove(socket)
            }
            socket.close()
        }
        // This is reached only when an exception was caught.
        return -1
    }

    suspend fun tcping(url: String, port: Int): Long {
        var minTime = -1L
        for (i in 0 until 2 ) {
            val time = socketConnectTime(url, port)
            // A cancelled coroutine stops after its current attempt and returns the best time
            // found so far.
            if (coroutineContext.isActive) {
                // Failed attempts are skipped. Times of -1 and 55 give 55, and two failures give
                // -1.
                if (time != -1L && (minTime == -1L || time < minTime)) {
                    minTime = time
                }
            } else {
                break
            }
        }
        return minTime
    }

}
