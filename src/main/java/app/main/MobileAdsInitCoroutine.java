package app.main;

import adsclient.AdsContextHolder;
import adsclient.AdsFlags;
import adsclient.AdsSettingManager;
import adsclient.InitializationTask;
import adsclient.ManagerCallback;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.c;
import com.google.android.gms.ads.internal.util.client.k_2;
import com.google.android.gms.internal.ads.Z7;
import com.google.android.gms.internal.ads.Z9;
import com.google.android.gms.internal.ads.z7;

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
public final class MobileAdsInitCoroutine extends SuspendLambda implements Function2 {
    public final BaseApplication application;

    public MobileAdsInitCoroutine(BaseApplication baseApplication, Continuation continuation) {
        super(continuation);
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

        AdsSettingManager settingManager = AdsSettingManager.getInstance();
        // Under initLock, a call made during a running init only adds its listener; a call after
        // init only reports completion. The first caller marks initializing and goes on.
        synchronized (settingManager.initLock) {
            if (settingManager.initializing) {
                settingManager.listeners.add(emptyInitListener);
                return Unit.INSTANCE;
            }
            if (settingManager.initialized) {
                settingManager.reportInitialized();
                return Unit.INSTANCE;
            }
            settingManager.initializing = true;
            settingManager.listeners.add(emptyInitListener);
        }
        synchronized (settingManager.settingsLock) {
            try {
                // A RemoteException while setting up the client is logged, and initialization
                // still continues below.
                settingManager.ensureClient(baseApplication);
                settingManager.client.registerCallback(new ManagerCallback(0, settingManager));
                settingManager.client.registerProvider(new Z9());
                settingManager.configuration.getClass();
                settingManager.configuration.getClass();
            } catch (RemoteException e) {
                k_2.j("MobileAdsSettingManager initialization failed", e);
            }
            z7.a(baseApplication);
            // A background executor is chosen only when both this flag and hb are true; otherwise
            // the second flag pair is tried, and if that fails too, init runs on the calling
            // thread while settingsLock is held.
            if (!((Boolean) Z7.a.s()).booleanValue() || !((Boolean) AdsFlags.INSTANCE.reader.get(z7.hb)).booleanValue()) {
                if (!((Boolean) Z7.b.s()).booleanValue() || !((Boolean) AdsFlags.INSTANCE.reader.get(z7.hb)).booleanValue()) {
                    k_2.d("Initializing on calling thread");
                    settingManager.runInitialization();
                } else {
                    c.b.execute(new InitializationTask(settingManager, 1));
                }
            } else {
                k_2.d("Initializing on bg thread");
                c.a.execute(new InitializationTask(settingManager, 0));
            }
            new AdsContextHolder(baseApplication);
            new AdsContextHolder(baseApplication);
            new AdsContextHolder(baseApplication);
        }
        return Unit.INSTANCE;
    }
}
