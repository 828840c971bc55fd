package callback;

import dev.pribevia.sshVpnClient.services.ServiceControl;

import libv2ray.V2RayVPNServiceSupportsSet;

import vpn.V2RayController;

/** The proxy core's callback: tunnel set-up, shut-down and socket protection go to the service. */
public final class V2RayServiceCallback implements V2RayVPNServiceSupportsSet {
    /**
     * Looked up again on every callback, so a service that has stopped since the last call is
     * seen.
     */
    private static ServiceControl control() {
        return V2RayController.serviceRef != null ? V2RayController.serviceRef.get() : null;
    }

    @Override
    public long setup(String conf) {
        ServiceControl control = control();
        if (control == null) {
            // -1 when no service is reachable, 0 after the service was started.
            return -1;
        }
        control.start();
        return 0;
    }

    @Override
    public long shutdown() {
        ServiceControl control = control();
        if (control == null) {
            return -1;
        }
        control.stop();
        return 0;
    }

    @Override
    public boolean protect(long fd) {
        ServiceControl control = control();
        // The long descriptor is narrowed to int for the service. When no service is reachable the
        // socket is left unprotected and false is returned.
        return control != null && control.protectSocket((int) fd);
    }

    @Override
    public long prepare() {
        // Nothing to prepare, and status reports are ignored. Both return 0.
        return 0;
    }

    @Override
    public long onEmitStatus(long code, String status) {
        return 0;
    }
}
