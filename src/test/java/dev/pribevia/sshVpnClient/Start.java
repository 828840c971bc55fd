package dev.pribevia.sshVpnClient;

import geoip.GeoIpServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (README): runs the app under Robolectric as Android would, with the geo-IP stand-in
 * on this machine and the app's setting pointing at it. -Dscreen=main|add|settings|purchase.
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        // Port 0 lets the system pick a free port, so two runs never clash.
        GeoIpServer server = GeoIpServer.start(0);
        // Both properties must be set before JUnit starts, because the app reads them when it
        // runs.
        System.setProperty("sshvpn.geoip.url", server.url());
        System.setProperty("sshvpn.connectivity.url", server.url());
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        // The exit code is 0 only when the screen test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
