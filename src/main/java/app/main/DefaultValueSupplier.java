/*
 * Supplies a fresh default value chosen by kind: kinds 0 to 2 give MutableLiveData holders, and
 * any other kind gives a network request.
 */
package app.main;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import dev.pribevia.sshVpnClient.util.GeoIp;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // No initial value is set, so observers are not called until something is set.
                return new androidx.lifecycle.MutableLiveData();
            case 1:
                return new androidx.lifecycle.MutableLiveData(new GeoIp());
            case 2:
                // Unlike kind 0, the value is set to null, so observers do receive an initial
                // null.
                return new androidx.lifecycle.MutableLiveData(null);
            default:
                // The request matches ordinary internet-capable networks.
                return new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).build();
        }
    }
}
