/*
 * Coroutine body that estimates a config's latency by timing a TCP connect to its address and
 * port. It stores the elapsed milliseconds with setPing, or -1 when the connect fails. While the
 * attempt runs, the socket sits in MessageRegistry.sockets, guarded by a lock on the registry. The
 * finally block removes it again and closes it, whatever the outcome.
 */
package app.main;

import android.util.Log;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import dev.pribevia.sshVpnClient.util.ConfigModel;

import kotlin.ResultKt;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import vpn.MessageRegistry;

/**
 * Measures the time from blocking initiation to successful connection.
 */
public final class SocketPingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConfigModel config;

    public SocketPingCoroutine(ConfigModel config, Continuation continuation) {
        super(2, continuation);
        this.config = config;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each call makes a fresh instance for the same config; the scope is not kept.
        return new SocketPingCoroutine(config, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SocketPingCoroutine coroutine = (SocketPingCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so it runs to completion right here and Unit is
        // returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume value that carries a failure is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        long ping;
        ConfigModel model = this.config;
        MessageRegistry messageRegistry = MessageRegistry.INSTANCE;
        String address = model.getAddress();
        // parseInt runs before the try, so a non-numeric port throws NumberFormatException and no
        // ping is stored.
        int port = Integer.parseInt(this.config.getPort());
        Intrinsics.checkNotNullParameter(address, "url");
        Log.i("LOG233", "socketConnectTime: " + address);
        Log.i("LOG233", "socketConnectTime: " + port);
        Socket socket = new Socket();
        try {
            synchronized (messageRegistry) {
                MessageRegistry.sockets.add(socket);
            }

            // Wall-clock milliseconds around a blocking connect with a 3000 ms timeout; an accept
            // after 40 ms gives a ping of 40. A timeout raises SocketTimeoutException, an
            // IOException, which gives -1.
            long startTime = System.currentTimeMillis();
            socket.connect(new InetSocketAddress(address, port), 3000);
            long endTime = System.currentTimeMillis();
            ping = endTime - startTime;
        } catch (UnknownHostException e) {
            Log.i("LOG333", "socketConnectTime:1 " + e.getLocalizedMessage());
            e.printStackTrace();
            ping = -1L;
        } catch (IOException e) {
            Log.d("LOG333", "socketConnectTime 2 IOException: " + e);
            ping = -1L;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LOG333", "socketConnectTime: 3 " + e.getLocalizedMessage());
            Log.i("LOG333", "socketConnectTime: 3 " + port);
            Log.i("LOG333", "socketConnectTime: 3 " + e.getMessage());
            Log.i("LOG333", "socketConnectTime: 3 " + e);
            ping = -1L;
        } finally {
            synchronized (messageRegistry) {
                MessageRegistry.sockets.remove(socket);
            }
            try {
                // Close errors are swallowed, so they cannot replace the ping already worked out.
                socket.close();
            } catch (IOException ignored) {
            }
        }
        model.setPing(ping);
        return Unit.INSTANCE;
    }
}
