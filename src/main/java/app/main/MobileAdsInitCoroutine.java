/*
 * Runs the Google Mobile Ads initialization as a Kotlin coroutine body bound to the application,
 * and passes an empty completion listener so nothing waits on the outcome. The body has no
 * suspension points and finishes in one step.
 */
package app.main;

import com.google.android.gms.ads.MobileAds;

import dev.pribevia.sshVpnClient.BaseApplication;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MobileAdsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseApplication application;

    public MobileAdsInitCoroutine(BaseApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MobileAdsInitCoroutine(this.application, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a new instance for the given continuation and runs its body right
        // away; the scope argument is not used.
        MobileAdsInitCoroutine coroutine = (MobileAdsInitCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed prior result before any work is done.
        ResultKt.throwOnFailure(result);
        BaseApplication baseApplication = this.application;
        EmptyInitListener emptyInitListener = new EmptyInitListener();

        MobileAds.initialize(baseApplication, emptyInitListener);
        return Unit.INSTANCE;
    }
}
