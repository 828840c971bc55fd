/*
 * A coroutine body that hands a file descriptor to another process over a filesystem-namespace
 * local socket. It retries with exponential back-off until a send succeeds or seven attempts fail.
 * invoke builds a fresh copy for the given continuation and runs the body at once on the calling
 * thread, so the sleeps block that thread. Each failure is logged under the app's package name and
 * is not rethrown.
 */
package vpn;

import android.content.Context;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import dev.pribevia.sshVpnClient.services.V2RayVpnService;

import java.io.FileDescriptor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class SendFdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final V2RayVpnService service;
    public final String socketPath;
    public final FileDescriptor fileDescriptor;

    public SendFdCoroutine(V2RayVpnService service, String socketPath, FileDescriptor fileDescriptor, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.socketPath = socketPath;
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new SendFdCoroutine(service, this.socketPath, this.fileDescriptor, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SendFdCoroutine coroutine = (SendFdCoroutine) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = service;
        ResultKt.throwOnFailure(result);
        int attempt = 0;

        // Retries with a growing delay until the descriptor is sent or the attempts run out.
        while (true) {
            try {
                // The wait comes before every try, including the first: 50, 100, 200, 400, 800,
                // 1600 and 3200 ms for attempts 0 to 6, about 6.35 s in total in the worst case.
                Thread.sleep(50L << attempt);
                Log.d(context.getPackageName(), "sendFd tries: " + attempt);
                LocalSocket socket = new LocalSocket();

                try {
                    socket.connect(new LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM));
                    socket.setFileDescriptorsForSend(new FileDescriptor[]{fileDescriptor});
                    // The descriptor set for sending goes out with the next write, so a single
                    // byte is written to carry it.
                    socket.getOutputStream().write(42);
                } catch (Throwable failure) {
                    try {
                        throw failure;
                    } catch (Throwable rethrown) {
                        // Closes the socket while keeping the original failure, with any close
                        // error attached as suppressed, before rethrowing it to the retry handler.
                        CloseableKt.closeFinally(socket, failure);
                        throw rethrown;
                    }
                }

                CloseableKt.closeFinally(socket, null);
                break;
            } catch (Exception e) {
                Log.d(context.getPackageName(), e.toString());
                // After the failure at attempt 6 the loop gives up. An InterruptedException from
                // the sleep is also an Exception, so it is counted as a failed attempt.
                if (attempt > 5) {
                    break;
                }
                ++attempt;
            }
        }
        return Unit.INSTANCE;
    }

}
