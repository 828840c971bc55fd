// Stand-in for the native proxy core's callback interface (libv2ray): what the app's service answers.
package libv2ray;

public interface V2RayVPNServiceSupportsSet {
    /** Asks the service to set up the tunnel. */
    long setup(String conf);

    long shutdown();

    boolean protect(long fd);

    long prepare();

    long onEmitStatus(long code, String status);
}
