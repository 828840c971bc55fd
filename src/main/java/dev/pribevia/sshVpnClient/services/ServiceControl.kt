package dev.pribevia.sshVpnClient.services

/**
 * Contract for the object driving the VPN service's lifecycle and message handling.
 */
interface ServiceControl {
    fun start()

    fun stop()

    /**
     * Keeps the socket with this file descriptor out of the tunnel; returns whether that worked.
     */
    fun protectSocket(fd: Int): Boolean

    fun getV2RayService(): V2RayVpnService
}
