package dev.pribevia.sshVpnClient

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The VPN device for tests: Robolectric can't run VpnService.Builder's address parsing, so this
 * records what the service asks for and hands back a pipe as the tunnel.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder {
        configured += "address $address/$prefixLength"
        // The real builder is returned so that chained builder calls keep working.
        return builder
    }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder {
        configured += "route $address/$prefixLength"
        return builder
    }

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder {
        configured += "dns $address"
        return builder
    }

    @Implementation
    fun establish(): ParcelFileDescriptor = ParcelFileDescriptor.createPipe()[0]

    companion object {
        /**
         * This list is shared by every builder and every test. Clear it before a test that checks
         * it.
         */
        val configured = ArrayList<String>()
    }
}
