package app.main;

import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;

import dev.pribevia.sshVpnClient.BaseApplication;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts the ads SDK for the application. invoke runs it at once and never
 * suspends.
 */
public final class MobileAdsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseApplication application;

    public MobileAdsInitCoroutine(BaseApplication baseApplication, Continuation continuation) {
        super(2, continuation);
        this.application = baseApplication;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MobileAdsInitCoroutine(this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MobileAdsInitCoroutine coroutine = (MobileAdsInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseApplication baseApplication = this.application;
        EmptyInitListener emptyInitListener = new EmptyInitListener();

        MobileAds.initialize(baseApplication, emptyInitListener);
        return Unit.INSTANCE;
    }
}
