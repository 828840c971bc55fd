/*
 * Gives one shared INSTANCE and one process-wide list named sockets.
 */
package vpn;

import java.util.ArrayList;

public final class MessageRegistry {

    public static final MessageRegistry INSTANCE = new MessageRegistry();
    public static final ArrayList sockets = new ArrayList();
}
