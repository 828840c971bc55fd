package vpn;

import android.util.Log;

import coroutinebase.SuspendLambdaBase;

import coroutineintrinsics.CoroutineState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinbase.UnitValue;

import kotlinhelpers.KotlinRuntime;

import kotlinx.coroutines.CoroutineScope;

import libv2ray.V2RayPoint;

/**
 * Coroutine body that stops the shared point's loop once and never suspends.
 */
public final class StopLoopCoroutine extends SuspendLambdaBase implements Function2 {

    public StopLoopCoroutine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StopLoopCoroutine(completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        // Builds a fresh instance per call so this one's state is not reused.
        StopLoopCoroutine coroutine = new StopLoopCoroutine(completion);
        UnitValue unit = UnitValue.INSTANCE;
        // Runs the body directly and returns Unit instead of the suspended marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        KotlinRuntime.throwOnFailure(result);
        // Any exception from stopLoop is only logged, so callers never see a stop failure.
        try {
            V2RayPoint point = V2RayController.v2RayPoint;
            V2RayController.v2RayPoint.stopLoop();
        } catch (Exception e) {
            Log.d("com.example.tunnel", e.toString());
        }
        return UnitValue.INSTANCE;
    }
}
