package app.main;

import dev.pribevia.sshVpnClient.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body started when the connection state turns false: runs delayedPingAll, which pings
 * every listed config after its delay.
 */
public final class VpnDisconnectedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The only state the run needs. The scope is not kept.
     */
    public final MainActivity activity;
    private int label;

    public VpnDisconnectedTask(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope argument is dropped because delayedPingAll takes only the activity.
        return new VpnDisconnectedTask(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VpnDisconnectedTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension returns at once instead of
                // pinging again.
                label = 1;
                Object state = DelayedPingAllKt.delayedPingAll(activity, this);
                if (state == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return state;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Reached only if label holds something other than 0 or 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
