package vpn;

import android.content.Context;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import coroutinebase.SuspendLambdaBase;

import coroutineintrinsics.CoroutineState;

import dev.pribevia.sshVpnClient.services.V2RayVpnService;

import java.io.FileDescriptor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinbase.UnitValue;

import kotlinhelpers.KotlinRuntime;

import kotlinx.coroutines.CoroutineScope;

/**
 * Passes a file descriptor over a filesystem-namespace local socket, retrying with backoff.
 */
public final class SendFdCoroutine extends SuspendLambdaBase implements Function2 {
    public final V2RayVpnService service;
    public final String socketPath;
    public final FileDescriptor fileDescriptor;

    public SendFdCoroutine(V2RayVpnService service, String socketPath, FileDescriptor fileDescriptor, Continuation continuation) {
        super(continuation);
        this.service = service;
        this.socketPath = socketPath;
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendFdCoroutine(service, this.socketPath, this.fileDescriptor, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SendFdCoroutine coroutine = (SendFdCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = service;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        KotlinRuntime.throwOnFailure(result);
        // Wait is 50 ms shifted by the attempt: 50, 100, 200, up to 6400 ms on attempt 7.
        int attempt = 0;

        // Retries with a growing delay until the descriptor is sent or the attempts run out.
        while (true) {
            try {
                // Sleeping before even the first try gives the listener time to create the socket.
                Thread.sleep(50L << attempt);
                Log.d(context.getPackageName(), "sendFd tries: " + attempt);
                LocalSocket socket = new LocalSocket();

                try {
                    socket.connect(new LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM));
                    // The descriptor travels as ancillary data and goes only with the next write.
                    socket.setFileDescriptorsForSend(new FileDescriptor[]{fileDescriptor});
                    // A single byte is written so the descriptor has a message to ride on.
                    socket.getOutputStream().write(42);
                } catch (Throwable failure) {
                    try {
                        throw failure;
                    } catch (Throwable rethrown) {
                        // Closes the socket while keeping the original failure as the thrown one.
                        KotlinRuntime.closeFinally(socket, failure);
                        throw rethrown;
                    }
                }

                KotlinRuntime.closeFinally(socket, null);
                break;
            } catch (Exception e) {
                Log.d(context.getPackageName(), e.toString());
                // Gives up after attempt 6 fails, so at most 7 tries in all; failure is only
                // logged.
                if (attempt > 5) {
                    break;
                }
                ++attempt;
            }
        }
        return UnitValue.INSTANCE;
    }

}
