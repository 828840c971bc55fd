/*
 * Keeps the VPN service's underlying network in step with connectivity events. A network that
 * becomes available, or whose capabilities change, becomes the single underlying network. Losing
 * any network clears the setting, which the platform treats as using the system default network.
 */
package vpn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import dev.pribevia.sshVpnClient.services.V2RayVpnService;

import kotlin.jvm.internal.Intrinsics;

public final class UnderlyingNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final V2RayVpnService service;

    public UnderlyingNetworkCallback(V2RayVpnService service) {
        this.service = service;
    }

    @Override
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        service.setUnderlyingNetworks(new Network[]{network});
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // Clears the setting whichever network was lost, even if it was not the one last set.
        service.setUnderlyingNetworks(null);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        service.setUnderlyingNetworks(new Network[]{network});
    }
}
