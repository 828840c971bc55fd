/*
 * A coroutine body that stops the V2RayPoint loop and logs any exception instead of propagating
 * it. invoke ignores the scope, builds a new instance with the given continuation and runs the
 * body at once on the calling thread, then returns Unit.
 */
package vpn;

import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class StopLoopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public StopLoopCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new StopLoopCoroutine(completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        StopLoopCoroutine coroutine = new StopLoopCoroutine(completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only if the incoming result is a failure; invoke always passes Unit, so that
        // path continues normally.
        ResultKt.throwOnFailure(result);
        try {
            V2RayController.v2RayPoint.stopLoop();
        } catch (Exception e) {
            Log.d("com.example.tunnel", e.toString());
        }
        return Unit.INSTANCE;
    }
}
