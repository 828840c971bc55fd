// Stand-in for the native proxy core (libv2ray): no proxy engine here. V2RayPoint hands the SSH
// part to Apache MINA SSHD.
package libv2ray;

public abstract class Libv2ray {
    private static String assetPath;
    private static String xudpBaseKey;

    public static V2RayPoint newV2RayPoint(V2RayVPNServiceSupportsSet callback, boolean dialerControl) {
        return new V2RayPoint(callback, dialerControl);
    }

    /** Keeps where the core's assets live and its XUDP key. */
    public static void initV2Env(String path, String key) {
        assetPath = path;
        xudpBaseKey = key;
    }
}
