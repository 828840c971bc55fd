/*
 * Packs many unrelated deferred jobs into one Runnable. The constructor stores a kind code and two
 * untyped operands, and run() switches on the code, casts the operands and does that job. Jobs
 * include loading stored ad preferences, caching a signal, sending a tagged click, finishing an
 * API connection or sign-in, settling task results, issuing an app set ID and draining a limited
 * executor. Each creator must pass exactly the operand types its case casts to, or run() fails
 * with ClassCastException. Several cases lock an object taken from an operand, and case 25
 * rewrites first so it can resubmit itself.
 */
package app.dispatch;

import adclient.AdRequestData;
import adclient.AdRequestParcels;
import adclient.AdViewController;
import adclient.ClientSettings;
import adclient.ClientSingletons;

import adprefs.AdLog;
import adprefs.AdPreferences;

import ads.AdContainerView;
import ads.AdLoaderHandle;
import ads.AdRequestWrapper;

import apiclient.ApiConnectionManager;
import apiclient.ClientConnection;
import apiclient.ClientKey;
import apiclient.SignInCallbacks;

import appset.AppSetIdStore;
import appset.AppSetStorageException;

import appsetinfo.AppSetIdInfo;

import commonclient.AccessorProxy;
import commonclient.AccessorStub;
import commonclient.AccountResolution;
import commonclient.Checks;

import connection.ConnectionStatus;

import coroutine.EventReceiver;
import coroutine.ExceptionHandling;

import events.Event;

import executors.TaskDispatcher;

import fonts.FontCallback;

import limiter.LimitedExecutor;

import savedstate.StateRestorer;

import scheduling.DeferredScheduler;

import signals.CacheEntry;
import signals.CachePreferences;
import signals.ClickTaggingInterface;
import signals.PreloadManager;
import signals.SignalCacheManager;
import signals.SignalResult;

import signin.SignInOutcome;

import support.BackgroundLoader;
import support.ConnectionState;
import support.OverlayController;

import work.RetryResult;
import work.WorkLogger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.Gq;
import com.google.android.gms.internal.ads.T4;
import com.google.android.gms.internal.ads.U7;
import com.google.android.gms.internal.ads.Yi;
import com.google.android.gms.internal.ads.au;
import com.google.android.gms.internal.ads.cb;
import com.google.android.gms.internal.ads.gz;
import com.google.android.gms.internal.ads.jc;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.ri;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.z7;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 through 28 have their own cases, and every other
     * value, negative ones included, falls to the default ad load.
     */
    public final int kind;
    /**
     * Not final because case 25 overwrites it with the next pending task before resubmitting this
     * object, so the resumed run starts from that task.
     */
    public Object first;
    /**
     * Its type depends on kind: for example a Long start time for kind 0, a Context for kind 3,
     * and a listener holder for kinds 18 to 20.
     */
    public final Object second;

    /**
     * General form usable for every kind; nothing here checks that the operands match what the
     * chosen case later casts them to.
     */
    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind 0 task, whose run() logs how much time has passed since the Long start time,
     * measured on the elapsedRealtime clock.
     */
    public DispatchTask(LatencyLogger owner, Yi first, Long second) {
        this.kind = 0;
        this.first = first;
        this.second = second;
    }

    /**
     * Works like the general constructor, but the operands arrive in the order second, first, then
     * kind, so callers must mind the swapped order.
     */
    public DispatchTask(Object second, Object first, int kind, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    private final void prependAd() {
        // Precondition: second is an array with at least one element, since index 0 is read
        // without a length check; a null element means nothing is queued.
        ri element = ((ri[]) second)[0];
        if (element != null) {
            xo queue = ((PreloadManager) first).queue;
            au item = Gq.u(element);
            // The queue object itself is the monitor, so this add is serialized with other code
            // locking the same queue; addFirst puts the item ahead of everything already waiting
            // in a.
            synchronized (queue) {
                queue.a.addFirst(item);
            }
        }
    }

    /**
     * Builds one JSON string from the SignalResult and stores it under the entry's key in the
     * cache preferences; an empty key or a disabled cache manager ends the method before any work.
     */
    private final void writeSignalCache() {
        CacheEntry entry = (CacheEntry) first;
        SignalResult signal = (SignalResult) second;
        SignalCacheManager cacheManager = entry.cacheManager;
        String key = entry.key;
        if (TextUtils.isEmpty(key) || cacheManager.isDisabled()) {
            return;
        }
        JSONObject signalJson = new JSONObject();
        String out = null;
        try {
            JSONObject sr = new JSONObject();
            sr.put("params", signal.params);
            sr.put("signal_dictionary", ClientSingletons.instance.util.toJson(signal.signalDictionary));
            signalJson.put("sr", sr);
            String rawSignal = signal.rawSignal;
            if (TextUtils.isEmpty(rawSignal)) {
                // Without a raw signal there is nothing worth caching.
                out = "";
            } else {
                // The signal passes through prepareSignal, then becomes UTF-8 bytes; flag value 10
                // combines Base64.URL_SAFE and Base64.NO_WRAP, so the stored text has no line
                // breaks and uses - and _ instead of + and /.
                signalJson.put("rs", Base64.encodeToString(SignalCacheManager.prepareSignal(rawSignal).getBytes(StandardCharsets.UTF_8), 10));
                // The getClass() call only makes a missing runtime clock throw
                // NullPointerException; the timestamp itself comes straight from
                // System.currentTimeMillis().
                AdRuntime.instance.clock.getClass();
                signalJson.put("ts_ms", System.currentTimeMillis());
            }
        } catch (JSONException e) {
            // A JSON failure is reported, but out stays null, so whatever fields were added before
            // the failure are still serialized and written below.
            AdRuntime.instance.errorReporter.reportException("DiskCachingManager.createStringToWrite", e);
        }
        // After a full build or a JSON error, out is still null, so the object is serialized here;
        // the empty-raw-signal path already set out to an empty string, which skips both this and
        // the write.
        if (out == null) {
            out = signalJson.toString();
        }
        if (!TextUtils.isEmpty(out)) {
            CachePreferences prefs = cacheManager.preferences;
            // ensureLoaded() is called before the lock is taken; the write itself happens under
            // prefs.lock with a synchronous commit().
            prefs.ensureLoaded();
            synchronized (prefs.lock) {
                prefs.editor.putString(key, out).commit();
            }
        }
    }

    /**
     * Runs under the lock of the listener holder, so the listener field cannot change while it is
     * called. Like the failure and success variants, it skips a listener already removed.
     */
    private final void notifyComplete() {
        synchronized (((com.google.android.gms.tasks.d_2) second).s) {
            OnCompleteListener listener = (OnCompleteListener) ((com.google.android.gms.tasks.d_2) second).q;
            if (listener != null) {
                listener.e((com.google.android.gms.tasks.f) first);
            }
        }
    }

    /**
     * Works like notifyComplete, but the listener gets the exception from first's a();
     * checkNotNull makes a missing exception fail here rather than inside the listener.
     */
    private final void notifyFailure() {
        synchronized (((com.google.android.gms.tasks.d_2) second).s) {
            OnFailureListener listener = (OnFailureListener) ((com.google.android.gms.tasks.d_2) second).q;
            if (listener != null) {
                Exception exception = ((com.google.android.gms.tasks.f) first).a();
                Checks.checkNotNull(exception);
                listener.d(exception);
            }
        }
    }

    /**
     * Passes the value from first's b() to the success listener under the same holder lock,
     * forwarding it unchanged.
     */
    private final void notifySuccess() {
        synchronized (((com.google.android.gms.tasks.d_2) second).s) {
            OnSuccessListener listener = (OnSuccessListener) ((com.google.android.gms.tasks.d_2) second).q;
            if (listener != null) {
                listener.c(((com.google.android.gms.tasks.f) first).b());
            }
        }
    }

    /**
     * Under the lock of worker.v, a true w hands a fresh RetryResult to x.k; otherwise the future
     * held in first goes to x.m. The check and the hand-off cannot interleave with other code
     * holding the same lock.
     */
    private final void handleConstraintUpdate() {
        synchronized (((ConstraintTrackingWorker) second).v) {
            if (((ConstraintTrackingWorker) second).w) {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) second;
                RetryResult update = new RetryResult();
                worker.x.k(update);
            } else {
                ((ConstraintTrackingWorker) second).x.m((ListenableFuture) first);
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts first and second to the types its creator supplied; a mismatch surfaces
        // as ClassCastException here, not at construction.
        switch (kind) {
            case 0: {
                AdRuntime.instance.clock.getClass();
                // second is a reading of SystemClock.elapsedRealtime(). For example, a start of
                // 5000 and a current reading of 5320 logs 320 under cld_r for the Yi in first.
                long elapsed = SystemClock.elapsedRealtime() - (Long) second;
                LatencyLogger.logDuration((Yi) first, "cld_r", elapsed);
                break;
            }
            case 1: {
                // The object obtained from the wrapper must be a View and the controller's
                // container an AdContainerView, or these casts throw.
                View view = (View) com.google.android.gms.dynamic.a_2.e0((IObjectWrapper) second);
                ((AdContainerView)((AdViewController) first).container).addView(view);
                break;
            }
            // Sets the BitmapDrawable in second as the window background of the activity held by
            // the overlay controller.
            case 2: {
                ((OverlayController)((BackgroundLoader) first).controller).activity.getWindow().setBackgroundDrawable((BitmapDrawable) second);
                break;
            }
            case 3: {
                // Loads the preferences file named admob, opened in private mode 0, into store.
                AdPreferences store = (AdPreferences) first;
                SharedPreferences sp = ((Context) second).getSharedPreferences("admob", 0);
                SharedPreferences.Editor ed = sp.edit();
                try {
                    Object obj = store.lock;
                    // All assignments and onLoaded() happen inside store.lock, so readers taking
                    // the same lock never see a half-loaded mix of old and new values.
                    synchronized (obj) {
                        store.preferences = sp;
                        store.editor = ed;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        // Every read passes the field's current value as the default, so a missing
                        // key leaves that field unchanged.
                        store.useHttps = store.preferences.getBoolean("use_https", store.useHttps);
                        store.contentUrlOptedOut = store.preferences.getBoolean("content_url_opted_out", store.contentUrlOptedOut);
                        store.contentUrlHashes = store.preferences.getString("content_url_hashes", store.contentUrlHashes);
                        store.gadIdless = store.preferences.getBoolean("gad_idless", store.gadIdless);
                        store.contentVerticalOptedOut = store.preferences.getBoolean("content_vertical_opted_out", store.contentVerticalOptedOut);
                        store.contentVerticalHashes = store.preferences.getString("content_vertical_hashes", store.contentVerticalHashes);
                        store.versionCode = store.preferences.getInt("version_code", store.versionCode);
                        // When U7.g.s() is true and ClientSettings flags are active, the stored
                        // app settings are ignored and replaced by an empty string with update
                        // time 0. Otherwise the string and its last-update time are read, using
                        // the current appSettings values as defaults.
                        if ((Boolean) U7.g.s() && ClientSettings.instance.flags.active) {
                            store.appSettings = new jc(0L, "");
                        } else {
                            String string = store.preferences.getString("app_settings_json", store.appSettings.e);
                            long lastUpdate = store.preferences.getLong("app_settings_last_update_ms", store.appSettings.f);
                            store.appSettings = new jc(lastUpdate, string);
                        }
                        store.appLastBackgroundTimeMs = store.preferences.getLong("app_last_background_time_ms", store.appLastBackgroundTimeMs);
                        store.requestInSessionCount = store.preferences.getInt("request_in_session_count", store.requestInSessionCount);
                        store.firstAdRequestTimeMs = store.preferences.getLong("first_ad_req_time_ms", store.firstAdRequestTimeMs);
                        store.neverPoolSlots = store.preferences.getStringSet("never_pool_slots", store.neverPoolSlots);
                        store.displayCutout = store.preferences.getString("display_cutout", store.displayCutout);
                        store.appMeasurementNpa = store.preferences.getInt("app_measurement_npa", store.appMeasurementNpa);
                        store.sdAppMeasureNpa = store.preferences.getInt("sd_app_measure_npa", store.sdAppMeasureNpa);
                        store.sdAppMeasureNpaTimestamp = store.preferences.getLong("sd_app_measure_npa_ts", store.sdAppMeasureNpaTimestamp);
                        store.inspectorInfo = store.preferences.getString("inspector_info", store.inspectorInfo);
                        store.linkedDevice = store.preferences.getBoolean("linked_device", store.linkedDevice);
                        store.linkedAdUnit = store.preferences.getString("linked_ad_unit", store.linkedAdUnit);
                        store.inspectorUiStorage = store.preferences.getString("inspector_ui_storage", store.inspectorUiStorage);
                        store.tcString = store.preferences.getString("IABTCF_TCString", store.tcString);
                        store.hasConsentForCookies = store.preferences.getInt("gad_has_consent_for_cookies", store.hasConsentForCookies);
                        // A malformed native_advanced_settings value is logged and leaves the
                        // previous JSONObject in place; a missing key parses the default {} into
                        // an empty object.
                        try {
                            store.nativeAdvancedSettings = new JSONObject(store.preferences.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e) {
                            com.google.android.gms.ads.internal.util.client.k_2.j("Could not convert native advanced settings to json object", e);
                        }
                        // Runs last, after every field is assigned, and still inside the lock.
                        store.onLoaded();
                    }
                } catch (Throwable t) {
                    // Any Throwable, including one from SharedPreferences or onLoaded, is reported
                    // and logged rather than propagated; fields assigned before the failure keep
                    // their new values.
                    AdRuntime.instance.errorReporter.reportException("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", t);
                    AdLog.logError("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", t);
                }
                break;
            }
            case 4: {
                prependAd();
                break;
            }
            case 5: {
                writeSignalCache();
                break;
            }
            case 6: {
                // Tags a clicked URL and sends it; tagging may replace uri with a tagged copy.
                ClickTaggingInterface handler = (ClickTaggingInterface) first;
                Uri uri = Uri.parse((String) second);
                try {
                    // When the setting under z7.Yb is true and adSignal exists, adSignal tags the
                    // click; in every other combination clickTagger's appendClickSignal does it.
                    boolean booleanValue = (Boolean) ClientSettings.instance.flags.get(z7.Yb);
                    WebView webView = handler.webView;
                    Context context = handler.context;
                    if (booleanValue) {
                        oo adSignal = handler.adSignal;
                        if (adSignal != null) {
                            uri = adSignal.a(uri, context, webView, null);
                        } else {
                            uri = handler.clickTagger.appendClickSignal(uri, context, webView, null);
                        }
                    } else {
                        uri = handler.clickTagger.appendClickSignal(uri, context, webView, null);
                    }
                } catch (T4 e) {
                    // A T4 from tagging is logged and reported, and uri keeps the untagged parse,
                    // so the click is still sent below.
                    com.google.android.gms.ads.internal.util.client.k_2.e("Failed to append the click signal to URL: ", e);
                    AdRuntime.instance.errorReporter.reportException("TaggingLibraryJsInterface.recordClick", e);
                }
                // Runs whether or not tagging succeeded; the three trailing nulls are passed
                // unchanged to sendUrl.
                handler.clickRecorder.sendUrl(uri.toString(), null, null, null);
                break;
            }
            case 7: {
                ConnectionState manager = (ConnectionState) second;
                // Finishes a connection attempt for the registration stored under the manager's
                // key; if no registration is found, nothing happens.
                ClientConnection registration = (ClientConnection)((ApiConnectionManager) manager.apiManager).clients.get((ClientKey) manager.key);
                if (registration != null) {
                    ConnectionStatus result = (ConnectionStatus) first;
                    boolean ok;
                    // Error code 0 marks success; any other code, say 7, goes unchanged to the
                    // registration's onConnectionFailed below.
                    if (result.errorCode == 0) {
                        ok = true;
                    } else {
                        ok = false;
                    }
                    if (ok) {
                        // ready is set before the client gets an accessor; this lets case 8 call d
                        // at once if its sign-in result arrives later.
                        manager.ready = true;
                        Api$Client apiClient = (Api$Client) manager.client;
                        // With n() true, d is called only if case 8 has already stored an
                        // accessor. If none is stored yet, case 8 makes the call itself when it
                        // stores one, because ready is now true.
                        if (apiClient.n()) {
                            if (manager.ready) {
                                IAccountAccessor s = (IAccountAccessor) manager.accountAccessor;
                                if (s != null) {
                                    apiClient.d(s, (Set) manager.scopes);
                                }
                            }
                        } else {
                            try {
                                // With n() false, d gets no accessor and the client's own c()
                                // result; a SecurityException is logged, passed to e, and turned
                                // into a failure with code 10 for the registration.
                                apiClient.d(null, apiClient.c());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                apiClient.e("Failed to get service from broker.");
                                registration.onConnectionFailed(new ConnectionStatus(10), null);
                            }
                        }
                    } else {
                        registration.onConnectionFailed(result, null);
                    }
                }
                break;
            }
            case 8: {
                SignInOutcome coordinator = (SignInOutcome) first;
                // Handles a sign-in result. In each of the three outcomes below,
                // signInClient.disconnect() is the last call.
                ConnectionStatus signInResult = coordinator.connectionResult;
                boolean ok = signInResult.errorCode == 0;
                SignInCallbacks callbacks = (SignInCallbacks) second;
                if (ok) {
                    AccountResolution resolveResult = coordinator.resolution;
                    // A successful sign-in must carry a resolution; checkNotNull throws when it is
                    // null, before any callback runs.
                    Checks.checkNotNull(resolveResult);
                    ConnectionStatus resolvedError = resolveResult.status;
                    // A non-zero code in the resolution counts as a failure even though sign-in
                    // itself succeeded. It is logged with a fresh exception for a stack trace and
                    // reported to the connection state.
                    if (resolvedError.errorCode != 0) {
                        String text = String.valueOf(resolvedError);
                        Exception e = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(text), e);
                        callbacks.connectionState.onFailure(resolvedError);
                        callbacks.signInClient.disconnect();
                    } else {
                        ConnectionState manager = callbacks.connectionState;
                        IBinder binder = resolveResult.accessorBinder;
                        IAccountAccessor accessor = null;
                        // queryLocalInterface yields the IAccountAccessor directly when the binder
                        // is in the same process; otherwise an AccessorProxy wraps the binder with
                        // the same descriptor. With no binder, accessor stays null and leads to
                        // the failure branch.
                        if (binder != null) {
                            int version = AccessorStub.marker;
                            IInterface iface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (iface instanceof IAccountAccessor) {
                                accessor = (IAccountAccessor) iface;
                            } else {
                                accessor = new AccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 3);
                            }
                            
                        }
                        // getClass() only forces a NullPointerException if connectionState is
                        // null.
                        manager.getClass();
                        Set scopes;
                        // Both accessor and scopes must be present. They are saved on the manager
                        // so that case 7 can pass them to d if the connection completes after this
                        // point.
                        if (accessor != null && (scopes = callbacks.scopes) != null) {
                            manager.accountAccessor = accessor;
                            manager.scopes = scopes;
                            // Only a manager already marked ready by case 7 gets d now.
                            if (manager.ready) {
                                ((Api$Client) manager.client).d(accessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            // A missing accessor or missing scopes becomes a failure with code 4.
                            manager.onFailure(new ConnectionStatus(4));
                        }
                        callbacks.signInClient.disconnect();
                    }
                } else {
                    // A failed sign-in forwards its own status unchanged.
                    callbacks.connectionState.onFailure(signInResult);
                    callbacks.signInClient.disconnect();
                }
                break;
            }
            case 9: {
                ((androidx.core.app.a_2) first).p = second;
                break;
            }
            // Detaches the callbacks object in second from the Application in first, so it
            // receives no further activity lifecycle events.
            case 10: {
                ((Application) first).unregisterActivityLifecycleCallbacks((androidx.core.app.a_2) second);
                break;
            }
            case 11: {
                try {
                    // Uses whichever reflected method is available. With b_2.d present, it is
                    // called with the owner, false and a reason string; otherwise b_2.e is called
                    // with the owner and false. In both cases first is the receiver.
                    Method method = androidx.core.app.b_2.d;
                    Object owner = second;
                    Object activity = first;
                    if (method != null) {
                        method.invoke(activity, new Object[] {owner, Boolean.FALSE, "AppCompat recreation"});
                    } else {
                        androidx.core.app.b_2.e.invoke(activity, new Object[] {owner, Boolean.FALSE});
                    }
                } catch (RuntimeException r) {
                    // Only a plain RuntimeException, not a subclass, whose message starts with
                    // Unable to stop is rethrown. Any other RuntimeException is swallowed without
                    // logging, and checked reflection failures such as InvocationTargetException
                    // are logged.
                    if (r.getClass() == RuntimeException.class && r.getMessage() != null && r.getMessage().startsWith("Unable to stop")) {
                        throw r;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                break;
            }
            case 12: {
                // The callback is read from p when this runs, so a callback cleared beforehand is
                // skipped; otherwise it gets the Typeface in second.
                FontCallback callback = (FontCallback)((androidx.webkit.internal.k_2) first).p;
                if (callback != null) {
                    callback.onTypefaceReady((Typeface) second);
                }
                break;
            }
            case 13: {
                ((androidx.core.provider.f) first).accept(second);
                break;
            }
            case 14: {
                // Every listener in the list receives the same e value from the tracker in second;
                // the ArrayList is iterated directly, so changing it during this loop throws
                // ConcurrentModificationException.
                for (ConstraintListener listener : (ArrayList<ConstraintListener>) first) {
                    listener.a(((androidx.work.impl.constraints.trackers.d_2) second).e);
                }
                break;
            }
            case 15: {
                androidx.work.impl.utils.i_2 lock = (androidx.work.impl.utils.i_2) first;
                // finally ensures lock.b() runs even when the runnable throws; the exception then
                // still propagates out of run().
                try {
                    ((Runnable) second).run();
                } finally {
                    lock.b();
                }
                break;
            }
            case 16: {
                // When d on first is true, the continuation is skipped and q.g() is called.
                // Otherwise the continuation in s is applied to first, and its result or exception
                // goes to q.
                if (((com.google.android.gms.tasks.f) first).d) {
                    com.google.android.gms.tasks.f slot = (com.google.android.gms.tasks.f)((com.google.android.gms.tasks.d_2) second).q;
                    slot.g();
                } else {
                    Object result;
                    try {
                        result = ((Continuation)((com.google.android.gms.tasks.d_2) second).s).p((com.google.android.gms.tasks.f) first);
                    } catch (Exception e) {
                        // An a_2 whose cause is an Exception is unwrapped, so q.e gets that cause;
                        // any other exception, including an a_2 with a non-Exception cause, is
                        // passed as is. The break skips the f(result) call below.
                        if ((e instanceof com.google.android.gms.tasks.a_2) && ((com.google.android.gms.tasks.a_2) e).getCause() instanceof Exception) {
                            Exception ex = (Exception) ((com.google.android.gms.tasks.a_2) e).getCause();
                            com.google.android.gms.tasks.f slot = (com.google.android.gms.tasks.f)((com.google.android.gms.tasks.d_2) second).q;
                            slot.e(ex);
                        } else {
                            Exception ex = e;
                            com.google.android.gms.tasks.f slot = (com.google.android.gms.tasks.f)((com.google.android.gms.tasks.d_2) second).q;
                            slot.e(ex);
                        }
                        break;
                    }
                    ((com.google.android.gms.tasks.f)((com.google.android.gms.tasks.d_2) second).q).f(result);
                }
                break;
            }
            case 17: {
                // Chains a continuation that itself yields another f; exceptions from it are
                // unwrapped the same way as in case 16.
                com.google.android.gms.tasks.d_2 wrapper = (com.google.android.gms.tasks.d_2) second;
                com.google.android.gms.tasks.f next;
                try {
                    Object raw = ((androidx.webkit.internal.k_2) wrapper.s).p((com.google.android.gms.tasks.f) first);
                    next = (com.google.android.gms.tasks.f) raw;
                } catch (Exception e) {
                    if ((e instanceof com.google.android.gms.tasks.a_2) && ((com.google.android.gms.tasks.a_2) e).getCause() instanceof Exception) {
                        Exception ex = (Exception) ((com.google.android.gms.tasks.a_2) e).getCause();
                        com.google.android.gms.tasks.f slot = (com.google.android.gms.tasks.f)((com.google.android.gms.tasks.d_2) wrapper).q;
                        slot.e(ex);
                    } else {
                        Exception ex = e;
                        com.google.android.gms.tasks.f slot = (com.google.android.gms.tasks.f)((com.google.android.gms.tasks.d_2) wrapper).q;
                        slot.e(ex);
                    }
                    break;
                }
                // A null return is turned into a NullPointerException and passed to wrapper.d.
                if (next == null) {
                    NullPointerException npe = new NullPointerException("Continuation returned null");
                    wrapper.d(npe);
                } else {
                    // The wrapper is registered three times on next's listener list, as success,
                    // failure and cancel listener, each running on the executor in c.b; next.i()
                    // is called after each add.
                    Executor directExecutor = com.google.android.gms.tasks.c.b;
                    com.google.android.gms.tasks.d_2 successTask = new com.google.android.gms.tasks.d_2(directExecutor, (OnSuccessListener) wrapper);
                    com.google.android.gms.tasks.e_2 listeners = next.b;
                    listeners.a(successTask);
                    next.i();
                    com.google.android.gms.tasks.d_2 failureTask = new com.google.android.gms.tasks.d_2(directExecutor, (OnFailureListener) wrapper);
                    listeners.a(failureTask);
                    next.i();
                    com.google.android.gms.tasks.d_2 cancellationTask = new com.google.android.gms.tasks.d_2(directExecutor, (OnCanceledListener) wrapper);
                    listeners.a(cancellationTask);
                    next.i();
                }
                break;
            }
            case 18: {
                notifyComplete();
                break;
            }
            case 19: {
                notifyFailure();
                break;
            }
            case 20: {
                notifySuccess();
                break;
            }
            case 21: {
                // A normal return from call() goes to task.f.
                com.google.android.gms.tasks.f task = (com.google.android.gms.tasks.f) first;
                try {
                    Object value = ((tn) second).call();
                    task.f(value);
                } catch (Exception e) {
                    Exception ex = e;
                    task.e(ex);
                } catch (Throwable t) {
                    Throwable thrown = t;
                    RuntimeException wrapper = new RuntimeException(thrown);
                    task.e(wrapper);
                }
                break;
            }
            case 22: {
                // Yields an app set ID through the task held in second's a field, reusing the
                // stored ID or creating a new one.
                AppSetIdStore helper = (AppSetIdStore) first;
                Context ctx = (Context) helper.context;
                SharedPreferences sharedPreferences = AppSetIdStore.getPreferences(ctx);
                // Missing keys give a null ID and a last use of -1.
                String appSetId = sharedPreferences.getString("app_set_id", null);
                long lastUsed = AppSetIdStore.getPreferences((Context) helper.context).getLong("app_set_id_last_used_time", -1L);
                // A stored ID stays valid for 390 days after its last use.
                long expiry = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                com.google.android.gms.tasks.f taskSource = ((com.google.android.gms.tasks.b_2) second).a;
                // A new ID is made when none is stored or expiry has passed. A last use of -1
                // gives expiry -1, which any current time exceeds. For example, a last use of
                // 1,000,000 gives expiry 33,697,000,000, so an ID read at 33,697,000,001 is
                // replaced.
                if (appSetId == null || System.currentTimeMillis() > expiry) {
                    appSetId = UUID.randomUUID().toString();
                    try {
                        Context context = ctx;
                        SharedPreferences sp = context.getSharedPreferences("app_set_id_storage", 0);
                        // Each commit() is synchronous. A false result is logged with the package
                        // name and thrown as AppSetStorageException, which the catch below turns
                        // into a failure of taskSource.
                        if (!sp.edit().putString("app_set_id", appSetId).commit()) {
                            String str = "Failed to store app set ID generated for App ";
                            String str3 = String.valueOf(context.getPackageName());
                            String str5 = str3.length() != 0 ? str.concat(str3) : new String(str);
                            Log.e("AppSet", str5);
                            throw new AppSetStorageException("Failed to store the app set ID.");
                        }
                        // The order is ID, then markUsed, then creation time; a failure at any
                        // step skips the remaining steps and the success result.
                        AppSetIdStore.markUsed(context);
                        sp = context.getSharedPreferences("app_set_id_storage", 0);
                        long creationTime = System.currentTimeMillis();
                        if (!sp.edit().putLong("app_set_id_creation_time", creationTime).commit()) {
                            String str = "Failed to store app set ID creation time for App ";
                            String str3 = String.valueOf(context.getPackageName());
                            String str5 = str3.length() != 0 ? str.concat(str3) : new String(str);
                            Log.e("AppSet", str5);
                            throw new AppSetStorageException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetStorageException ex) {
                        taskSource.e(ex);
                        break;
                    }
                } else {
                    try {
                        // An existing ID goes through markUsed alone; if that throws, the task
                        // fails and the ID is not returned.
                        AppSetIdStore.markUsed(ctx);
                    } catch (AppSetStorageException e) {
                        taskSource.e(e);
                        break;
                    }
                }
                // Reached only when every storage step succeeded; the 1 passed with the ID is the
                // same for new and reused IDs.
                AppSetIdInfo result = new AppSetIdInfo(appSetId, 1);
                taskSource.f(result);
                break;
            }
            case 23: {
                // Hands the Event in second to the receiver in first, on whatever thread runs this
                // task.
                EventReceiver worker = (EventReceiver) first;
                worker.receive((Event) second);
                break;
            }
            case 24: {
                WorkLogger logger = WorkLogger.get();
                String tag = DeferredScheduler.TAG;
                androidx.work.impl.model.i_2 work = (androidx.work.impl.model.i_2) first;
                String msg = gz.k("Scheduling work ", work.a);
                // Logs under DeferredScheduler's tag first, then passes the same work object from
                // first to the scheduler of the DeferredScheduler in second.
                logger.debug(tag, msg);
                DeferredScheduler call = (DeferredScheduler) second;
                androidx.work.impl.model.i_2 schedWork = (androidx.work.impl.model.i_2) first;
                call.scheduler.schedule(schedWork);
                break;
            }
            case 25: {
                Runnable block = (Runnable) first;
                LimitedExecutor context = (LimitedExecutor) second;
                // budget counts tasks polled after the first block. The block runs, then tasks 1
                // to 15 are polled and run, so 16 run in one pass; task 16 is polled but saved in
                // first instead of run.
                int budget = 0;
                // After 16 tasks the rest is handed back to the dispatcher so other work gets a turn.
                while (true) {
                    try {
                        block.run();
                    } catch (Throwable t) {
                        // A throwing task goes to the uncaught handler with the g_2.p context and
                        // does not stop the loop, so later queued tasks still run.
                        ExceptionHandling.handleUncaught(kotlin.coroutines.g_2.p, t);
                    }

                    LimitedExecutor next = (LimitedExecutor) context;
                    Runnable task = next.pollTask();
                    // An empty queue ends the loop without any resubmission.
                    if (task == null) {
                        break;
                    }
                    block = task;
                    // first is updated on every poll so that, if this object is resubmitted below,
                    // its next run starts with the task just polled and not with one already run.
                    first = task;
                    budget++;
                    if (budget >= 16) {
                        block = this;
                        TaskDispatcher dispatcher = context.dispatcher;

                        dispatcher.getClass();
                        // This same DispatchTask is resubmitted through the executor's dispatcher
                        // with the executor as context, and the current run returns.
                        dispatcher.dispatch(context, block);
                        break;
                    }
                    
                }
                break;
            }
            case 26: {
                handleConstraintUpdate();
                break;
            }
            case 27: {
                ((StateRestorer) second).registry.restore((Bundle) first);
                break;
            }
            case 28: {
                AdLoaderHandle loader = (AdLoaderHandle) first;
                AdRequestData request = (AdRequestData) second;
                try {
                    // Builds the request parcel from the loader's context and the request data and
                    // sends it to the loader's service; a RemoteException is logged and not
                    // rethrown.
                    loader.service.loadAdParcel(AdRequestParcels.create(loader.context, request));
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.client.k_2.g("Failed to load ad.", e);
                }
                break;
            }
            default: {
                // Every kind not matched above ends here, loading the wrapper's inner request on
                // the view's ad manager. An IllegalStateException is passed to c on cb.a(ctx) with
                // the label BaseAdView.loadAd instead of propagating.
                AdContainerView adView = (AdContainerView) first;
                AdRequestWrapper adRequest = (AdRequestWrapper) second;
                try {
                    adView.adManager.loadAd(adRequest.request);
                } catch (IllegalStateException e) {
                    Context ctx = adView.getContext();
                    cb threadProvider = cb.a(ctx);
                    threadProvider.c("BaseAdView.loadAd", e);
                }
                break;
            }
        }
    }
}
