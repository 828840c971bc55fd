package app.main;

import dev.pribevia.sshVpnClient.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body started when the connection state turns true: runs delayedScopeInit, which looks
 * the public IP up after its delay.
 */
public final class VpnConnectedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged to delayedScopeInit.
     */
    public final Boolean connected;
    public final MainActivity activity;
    /**
     * Set only in create(). invoke() always goes through create(), so the scope is filled before
     * invokeSuspend runs.
     */
    private CoroutineScope scope;
    private int label;

    public VpnConnectedTask(Boolean connected, MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.connected = connected;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each invoke builds a fresh copy, so one instance can start several runs without them
        // sharing label.
        VpnConnectedTask task = new VpnConnectedTask(connected, activity, continuation);
        task.scope = (CoroutineScope) scope;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VpnConnectedTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call. A resume after suspension then lands in case 1
                // and returns without calling delayedScopeInit again.
                label = 1;
                Object state = DelayedScopeInitKt.delayedScopeInit(scope, connected, activity, this);
                if (state == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return state;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // No path shown sets label to anything but 0 or 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
