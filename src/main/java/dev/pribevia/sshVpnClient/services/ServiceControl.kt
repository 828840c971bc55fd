package dev.pribevia.sshVpnClient.services

/**
 * Contract for the object driving the VPN service's lifecycle and message handling.
 */
interface ServiceControl {
    fun start()

    fun stop()

    /**
     * Takes one of the MSG_ codes in AppConfig; returns a Boolean result.
     */
    fun handleServiceMessage(msg: Int): Boolean

    fun getV2RayService(): V2RayVpnService
}
