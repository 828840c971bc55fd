// Stand-in for gomobile's go.Seq, which the native proxy core (libv2ray) needs: no native code here.
package go;

public abstract class Seq {
    private static Object context;

    /** Keeps the Android context the core would use. */
    public static void setContext(Object ctx) {
        context = ctx;
    }
}
