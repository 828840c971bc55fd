/*
 * Bundles many unrelated listener, callback and helper roles into one class, and each method casts
 * the shared `target` field to the type it needs, so an instance only works for the roles that
 * match what it was built with. Constructors set `kind` and `target`. The int-only constructor
 * builds a fresh collection or helper for some kinds, and `f` and `k` switch on `kind` to choose
 * between two behaviours. Static helpers create and check the WorkManager Room schema and start ad
 * loading. The remaining methods forward billing results, activity results, window insets and ad
 * webview initialization outcomes to the object held in `target`.
 */
package app.util;

import app.main.BillingCallbacks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ActionProvider;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.core.view.Y_2;
import androidx.core.view.a0_2;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.F_2;
import androidx.fragment.app.H_2;
import androidx.fragment.app.S_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.w_2;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.internal.ads.Z7;
import com.google.android.gms.internal.ads.Za;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.u7;
import com.google.android.gms.internal.ads.z7;
import com.google.android.gms.internal.ads.zzfts;
import com.google.android.gms.internal.ads.zzgcx;
import com.google.android.gms.internal.play_billing.A_2;
import com.google.android.gms.internal.play_billing.k0_2;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.ShapeAppearancePathProvider;

import D.l_2;
import D.m_2;
import D.n_2;

import dev.pribevia.sshVpnClient.PurchaseActivity;

import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Route;

/**
 * Nothing ties a role to a kind at compile time: calling a method whose cast does not match the
 * object in `target` throws ClassCastException at that call, so callers must pair each role with
 * the matching constructor.
 */
public class CallbackHolder implements DifferentialMotionFlingTarget,
        ShapeAppearancePathProvider.PathListener, zzfts, CustomEventBannerListener,
        CustomEventNativeListener, BillingClientStateListener, zzgcx,
        ViewPropertyAnimatorUpdateListener, ActionProvider.VisibilityListener,
        ActivityResultCallback, CancellationSignal.OnCancelListener, Factory,
        OnApplyWindowInsetsListener {
    // Selects which of the wrapped behaviours this instance provides.
    public final int kind;
    /**
     * Holds the state that every method reads. Its runtime type depends on the constructor and
     * kind: a LinkedHashSet of routes for kind 26, a Context for the package lookups, or the
     * owning activity, layout or view for the callbacks.
     */
    public Object target;

    /**
     * Kinds 4, 25 and 26 get fresh collections, and kind 17 leaves target null. Every other kind
     * gets a helper that is built around this instance and chosen by API level.
     */
    public CallbackHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                // Uses the j$ backport of ConcurrentHashMap, so the same concurrent map type is
                // available on every supported API level.
                target = new ConcurrentHashMap();
                new AtomicInteger(0);
                break;
            case 17:
                break;
            case 25:
                // The third argument, true, puts the map in access order: each get moves its entry
                // to the end, so iteration starts at the least recently used entry.
                target = new LinkedHashMap(0, 0.75f, true);
                break;
            case 26:
                // An insertion-ordered set; removeRoute takes entries out of it while holding this
                // object's lock.
                target = new LinkedHashSet();
                break;
            default:
                // Devices on API 26 or later get n_2 and older ones get m_2. Both are given this
                // instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new n_2(this);
                } else {
                    target = new m_2(this);
                }
                break;
        }
    }

    /**
     * Used when the caller already has the object that the chosen kind needs. Nothing is checked
     * here, so a mismatched pair only fails when a method casts target.
     */
    public CallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 5 and keeps the given TextView wrapped in a J.h_2 as target.
     */
    public CallbackHolder(TextView textView) {
        this.kind = 5;
        this.target = new J.h_2(textView);
    }

    /**
     * Kind 19 keeps only the product list read from the builder's p field. i() builds this holder
     * only after checking that the list is set, then hands it to the billing client as the query
     * parameters.
     */
    public CallbackHolder(androidx.webkit.internal.k_2 builder) {
        this.kind = 19;
        this.target = (A_2)builder.p;
    }

    // Creates the WorkManager tables and indices.
    public static void createTables(b0.b_2 db) {
        // Every statement uses IF NOT EXISTS, so running this again on an existing database leaves
        // existing tables and indices alone. Dependency refers to WorkSpec before WorkSpec is
        // created; SQLite allows this because it resolves foreign keys when rows are written, not
        // when a table is created.
        db.j("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.j("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.j("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // Only input_merger_class_name, required_network_type and content_uri_triggers lack NOT
        // NULL here, and validateDatabase expects exactly those three columns to be nullable.
        db.j("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        db.j("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.j("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        db.j("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.j("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        db.j("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.j("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.j("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        db.j("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.j("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // The identity hash sits in the single row with id 42. INSERT OR REPLACE overwrites that
        // row on every call instead of failing on the duplicate key.
        db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Calls z7.a with the context before any flag is read. When both boolean flags read true,
     * G0.n_2 runs on the shared executor with the same three arguments. Otherwise a Za is built
     * from the context and the version info's a field, and the callback is passed straight to its
     * s method on the calling thread.
     */
    public static void initializeAds(Context context, y0.e_2 versionInfoParcel,
                                     Q0.a_2 rewardedAdLoadCallback) {
        z7.a(context);
        // Both flags must be true; if either is false, the direct path runs.
        if (((Boolean)Z7.j.s()).booleanValue()
                && ((Boolean)E0.r_2.d.c.a(z7.ib)).booleanValue()) {
            com.google.android.gms.ads.internal.util.client.c.b.execute(
                    new G0.n_2(context, versionInfoParcel, rewardedAdLoadCallback, 4));
        } else {
            new Za(0, context, versionInfoParcel.a).s(rewardedAdLoadCallback);
        }
    }

    // Compares the expected WorkManager schema with the tables found in the database.
    public static W.j_2 validateDatabase(b0.b_2 db) {
        // Each table is described by a map of columns, a set of foreign keys and a set of indices,
        // then compared with what Y.e_2.a reads from db. In each Y.a_2, the first int matches the
        // column's place in the PRIMARY KEY from createTables (1 and 2 for this composite key, 0
        // for other columns), and the last flag is true for NOT NULL columns.
        HashMap<String, Y.a_2> dependencyColumns = new HashMap<String, Y.a_2>(2);
        dependencyColumns.put("work_spec_id", new Y.a_2(1, 1, "work_spec_id", "TEXT", null, true));
        dependencyColumns.put("prerequisite_id", new Y.a_2(2, 1, "prerequisite_id", "TEXT", null, true));
        HashSet<Y.b_2> dependencyForeignKeys = new HashSet<Y.b_2>(2);
        dependencyForeignKeys.add(new Y.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
                Arrays.asList("id")));
        dependencyForeignKeys.add(new Y.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"),
                Arrays.asList("id")));
        HashSet<Y.d_2> dependencyIndices = new HashSet<Y.d_2>(2);
        dependencyIndices.add(new Y.d_2("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
        dependencyIndices.add(new Y.d_2("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
        Y.e_2 dependencyExpected = new Y.e_2("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
        // Reads the table as it exists in db, for comparison with the expected description built
        // above.
        Y.e_2 dependencyFound = Y.e_2.a(db, "Dependency");
        if (!dependencyExpected.equals(dependencyFound)) {
            // The message gives the expected definition and then the found one. The first mismatch
            // returns at once, so tables after it are not checked.
            return new W.j_2(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n"+dependencyExpected+"\n Found:\n"+dependencyFound);
        }
        // These are the 25 columns of the WorkSpec CREATE statement. Only id is in the primary
        // key, and exactly three columns are nullable.
        HashMap<String, Y.a_2> workSpecColumns = new HashMap<String, Y.a_2>(25);
        workSpecColumns.put("id", new Y.a_2(1, 1, "id", "TEXT", null, true));
        workSpecColumns.put("state", new Y.a_2(0, 1, "state", "INTEGER", null, true));
        workSpecColumns.put("worker_class_name", new Y.a_2(0, 1, "worker_class_name", "TEXT", null, true));
        workSpecColumns.put("input_merger_class_name", new Y.a_2(0, 1, "input_merger_class_name", "TEXT", null, false));
        workSpecColumns.put("input", new Y.a_2(0, 1, "input", "BLOB", null, true));
        workSpecColumns.put("output", new Y.a_2(0, 1, "output", "BLOB", null, true));
        workSpecColumns.put("initial_delay", new Y.a_2(0, 1, "initial_delay", "INTEGER", null, true));
        workSpecColumns.put("interval_duration", new Y.a_2(0, 1, "interval_duration", "INTEGER", null, true));
        workSpecColumns.put("flex_duration", new Y.a_2(0, 1, "flex_duration", "INTEGER", null, true));
        workSpecColumns.put("run_attempt_count", new Y.a_2(0, 1, "run_attempt_count", "INTEGER", null, true));
        workSpecColumns.put("backoff_policy", new Y.a_2(0, 1, "backoff_policy", "INTEGER", null, true));
        workSpecColumns.put("backoff_delay_duration", new Y.a_2(0, 1, "backoff_delay_duration", "INTEGER", null, true));
        workSpecColumns.put("period_start_time", new Y.a_2(0, 1, "period_start_time", "INTEGER", null, true));
        workSpecColumns.put("minimum_retention_duration", new Y.a_2(0, 1, "minimum_retention_duration", "INTEGER", null, true));
        workSpecColumns.put("schedule_requested_at", new Y.a_2(0, 1, "schedule_requested_at", "INTEGER", null, true));
        workSpecColumns.put("run_in_foreground", new Y.a_2(0, 1, "run_in_foreground", "INTEGER", null, true));
        workSpecColumns.put("out_of_quota_policy", new Y.a_2(0, 1, "out_of_quota_policy", "INTEGER", null, true));
        workSpecColumns.put("required_network_type", new Y.a_2(0, 1, "required_network_type", "INTEGER", null, false));
        workSpecColumns.put("requires_charging", new Y.a_2(0, 1, "requires_charging", "INTEGER", null, true));
        workSpecColumns.put("requires_device_idle", new Y.a_2(0, 1, "requires_device_idle", "INTEGER", null, true));
        workSpecColumns.put("requires_battery_not_low", new Y.a_2(0, 1, "requires_battery_not_low", "INTEGER", null, true));
        workSpecColumns.put("requires_storage_not_low", new Y.a_2(0, 1, "requires_storage_not_low", "INTEGER", null, true));
        workSpecColumns.put("trigger_content_update_delay", new Y.a_2(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
        workSpecColumns.put("trigger_max_content_delay", new Y.a_2(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
        workSpecColumns.put("content_uri_triggers", new Y.a_2(0, 1, "content_uri_triggers", "BLOB", null, false));
        // WorkSpec is the parent that the other tables reference, so it has no foreign keys of its
        // own.
        HashSet<Y.b_2> workSpecForeignKeys = new HashSet<Y.b_2>(0);
        HashSet<Y.d_2> workSpecIndices = new HashSet<Y.d_2>(2);
        workSpecIndices.add(new Y.d_2("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
        workSpecIndices.add(new Y.d_2("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
        Y.e_2 workSpecExpected = new Y.e_2("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
        Y.e_2 workSpecFound = Y.e_2.a(db, "WorkSpec");
        if (!workSpecExpected.equals(workSpecFound)) {
            return new W.j_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n"+workSpecExpected+"\n Found:\n"+workSpecFound);
        }
        HashMap<String, Y.a_2> workTagColumns = new HashMap<String, Y.a_2>(2);
        workTagColumns.put("tag", new Y.a_2(1, 1, "tag", "TEXT", null, true));
        workTagColumns.put("work_spec_id", new Y.a_2(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet<Y.b_2> workTagForeignKeys = new HashSet<Y.b_2>(1);
        workTagForeignKeys.add(new Y.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
                Arrays.asList("id")));
        HashSet<Y.d_2> workTagIndices = new HashSet<Y.d_2>(1);
        workTagIndices.add(new Y.d_2("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
        Y.e_2 workTagExpected = new Y.e_2("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
        Y.e_2 workTagFound = Y.e_2.a(db, "WorkTag");
        if (!workTagExpected.equals(workTagFound)) {
            return new W.j_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n"+workTagExpected+"\n Found:\n"+workTagFound);
        }
        HashMap<String, Y.a_2> systemIdInfoColumns = new HashMap<String, Y.a_2>(2);
        systemIdInfoColumns.put("work_spec_id", new Y.a_2(1, 1, "work_spec_id", "TEXT", null, true));
        systemIdInfoColumns.put("system_id", new Y.a_2(0, 1, "system_id", "INTEGER", null, true));
        HashSet<Y.b_2> systemIdInfoForeignKeys = new HashSet<Y.b_2>(1);
        systemIdInfoForeignKeys.add(new Y.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
                Arrays.asList("id")));
        // SystemIdInfo, like WorkProgress below, uses work_spec_id as its only primary key column
        // and has no secondary index, so an empty index set is expected.
        Y.e_2 systemIdInfoExpected = new Y.e_2("SystemIdInfo", systemIdInfoColumns, systemIdInfoForeignKeys, new HashSet<Y.d_2>(0));
        Y.e_2 systemIdInfoFound = Y.e_2.a(db, "SystemIdInfo");
        if (!systemIdInfoExpected.equals(systemIdInfoFound)) {
            return new W.j_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n"+systemIdInfoExpected+"\n Found:\n"+systemIdInfoFound);
        }
        HashMap<String, Y.a_2> workNameColumns = new HashMap<String, Y.a_2>(2);
        workNameColumns.put("name", new Y.a_2(1, 1, "name", "TEXT", null, true));
        workNameColumns.put("work_spec_id", new Y.a_2(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet<Y.b_2> workNameForeignKeys = new HashSet<Y.b_2>(1);
        workNameForeignKeys.add(new Y.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
                Arrays.asList("id")));
        HashSet<Y.d_2> workNameIndices = new HashSet<Y.d_2>(1);
        workNameIndices.add(new Y.d_2("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
        Y.e_2 workNameExpected = new Y.e_2("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
        Y.e_2 workNameFound = Y.e_2.a(db, "WorkName");
        if (!workNameExpected.equals(workNameFound)) {
            return new W.j_2(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n"+workNameExpected+"\n Found:\n"+workNameFound);
        }
        HashMap<String, Y.a_2> workProgressColumns = new HashMap<String, Y.a_2>(2);
        workProgressColumns.put("work_spec_id", new Y.a_2(1, 1, "work_spec_id", "TEXT", null, true));
        workProgressColumns.put("progress", new Y.a_2(0, 1, "progress", "BLOB", null, true));
        HashSet<Y.b_2> workProgressForeignKeys = new HashSet<Y.b_2>(1);
        workProgressForeignKeys.add(new Y.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"),
                Arrays.asList("id")));
        Y.e_2 workProgressExpected = new Y.e_2("WorkProgress", workProgressColumns, workProgressForeignKeys, new HashSet<Y.d_2>(0));
        Y.e_2 workProgressFound = Y.e_2.a(db, "WorkProgress");
        if (!workProgressExpected.equals(workProgressFound)) {
            return new W.j_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n"+workProgressExpected+"\n Found:\n"+workProgressFound);
        }
        // Preference stands alone, with no foreign keys and no indices, and its long_value may be
        // null.
        HashMap<String, Y.a_2> preferenceColumns = new HashMap<String, Y.a_2>(2);
        preferenceColumns.put("key", new Y.a_2(1, 1, "key", "TEXT", null, true));
        preferenceColumns.put("long_value", new Y.a_2(0, 1, "long_value", "INTEGER", null, false));
        Y.e_2 preferenceExpected = new Y.e_2("Preference", preferenceColumns, new HashSet<Y.b_2>(0), new HashSet<Y.d_2>(0));
        Y.e_2 preferenceFound = Y.e_2.a(db, "Preference");
        if (!preferenceExpected.equals(preferenceFound)) {
            return new W.j_2(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n"+preferenceExpected+"\n Found:\n"+preferenceFound);
        }
        // Reached only when all seven tables match their expected definitions.
        return new W.j_2(true, null);
    }

    /**
     * Locks this instance while removing. Target must be a LinkedHashSet, as set up for kind 26.
     * Removing a route that is not present leaves the set unchanged.
     */
    public synchronized void removeRoute(Route route) {
        ((LinkedHashSet)this.target).remove(route);
    }

    public l_2 findSlot(int index) {
        return null;
    }

    @Override
    public void d() {
        ((S_2)this.target).a();
    }

    /**
     * Success path of webview initialization. It logs the success and, only when flag K9 is on,
     * reports an sgs event carrying the current attempt counter S and sets R. Once R is set, q
     * stops retrying.
     */
    @Override
    public void e(Object object) {
        N0.t_2 result = (N0.t_2)object;
        com.google.android.gms.ads.internal.util.client.k_2.d("Initialized webview successfully for SDKCore.");
        if (((Boolean)E0.r_2.d.c.a(z7.K9)).booleanValue()) {
            N0.l_2 signalGenerator = (N0.l_2)this.target;
            x2.b_2.p0(signalGenerator.A, "sgs", new Pair<String,String>("se", "query_g"), new Pair("ad_format", "BANNER"),
                    new Pair<String,String>("rtype", Integer.toString(6)), new Pair<String,String>("scar", "true")
                    ,new Pair("sgi_rn", Integer.toString(signalGenerator.S.get())));
            // q checks this value, so any later failure after a success is reported but not
            // retried.
            signalGenerator.R.set(true);
        }
    }

    /**
     * Switches on kind: kind 15 delivers an activity result to a fragment, and every other kind
     * treats target as the billing proxy activity.
     */
    @Override
    public void f(Object object) {
        int arg = this.kind;
        switch (arg) {
            default: {
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2)object;
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2)this.target;
                Intent intent = activityResult.q;
                // The response code is read from the returned intent, which may be null when the
                // launched activity sent no data.
                int responseCode = k0_2.b(intent, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.M;
                if (resultReceiver != null) {
                    // The receiver gets the response code and the intent's extras, or null extras
                    // when no intent came back.
                    resultReceiver.send(responseCode, (Bundle)(intent == null ? null : intent.getExtras()));
                }
                // Logs unless the activity returned RESULT_OK (-1) and billing returned 0. For
                // example, result code 0 (cancelled) with response 0 is still logged.
                if (activityResult.p != -1 || responseCode != 0) {
                    k0_2.e("ProxyBillingActivityV2", new StringBuilder("External offer dialog finished with resultCode: ").append(activityResult.p).append(" and billing's responseCode: ").append(responseCode).toString());
                }
                // The proxy activity finishes after one result, whether or not the purchase step
                // succeeded.
                proxyBillingActivityV2.finish();
                break;
            }
            case 15: {
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2)object;
                H_2 fragmentManager = (H_2)this.target;
                // Results are matched in launch order: pollFirst removes the oldest pending launch
                // from D, so each delivered result uses up exactly one entry.
                F_2 launchedInfo = (F_2)fragmentManager.D.pollFirst();
                if (launchedInfo == null) {
                    Log.w("FragmentManager", "No Activities were started for result for "+this);
                } else {
                    String who = launchedInfo.p;
                    // Null when no fragment with that who string is found; that case is logged
                    // instead of delivered.
                    androidx.fragment.app.q_2 fragment = fragmentManager.c.h(who);
                    if (fragment == null) {
                        Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
                    } else {
                        fragment.r(launchedInfo.q, activityResult.p, activityResult.q);
                    }
                }
            }
        }
    }

    public l_2 findHandler(int what) {
        return null;
    }

    /**
     * Each call builds a new k_2 from the Context in target's p field, the version constant k_2.s
     * and a fixed database name. Nothing is cached here, so every get returns a separate instance.
     */
    @Override
    public Object get() {
        Context context = (Context)((com.google.android.material.snackbar.f)this.target).p;
        int eventStoreDatabaseVersion = com.google.android.datatransport.runtime.scheduling.persistence.k_2.s;
        return new com.google.android.datatransport.runtime.scheduling.persistence.k_2(eventStoreDatabaseVersion, context,
                "com.google.android.datatransport.events");
    }

    /**
     * Billing setup callback. With response code 0 it asks for details of the activity's single
     * in-app product; any other code does nothing.
     */
    @Override
    public void i(com.android.billingclient.api.d_2 billingResult) {
        b2.e_2.e(billingResult, "billingResult");
        if (billingResult.a == 0) {
            int flags = PurchaseActivity.flags;
            androidx.webkit.internal.k_2 paramsBuilder = new androidx.webkit.internal.k_2();
            w_2 productBuilder = new w_2();
            PurchaseActivity purchaseActivity = (PurchaseActivity)this.target;
            productBuilder.b = purchaseActivity.productId;
            productBuilder.c = "inapp";
            // The list holds one product, built from the activity's productId with type inapp.
            paramsBuilder.u(x2.b_2.G(productBuilder.a()));
            // Checks the list before use, so an unset list throws instead of sending an empty
            // query.
            if ((A_2)paramsBuilder.p == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            // Wraps the list in a kind-19 holder that serves as the query parameters.
            CallbackHolder detailsParams = new CallbackHolder(paramsBuilder);
            com.android.billingclient.api.a_2 billingClient = purchaseActivity.billingClient;
            if (billingClient != null) {
                // Product details come back through BillingCallbacks kind 2, bound to the same
                // activity.
                billingClient.c(detailsParams, new BillingCallbacks(purchaseActivity, 2));
                return;
            }
            // With no billing client, b2.e_2.g is called. If it returns, throw null raises a
            // NullPointerException, so this case never returns normally.
            b2.e_2.g("billingClient");
            throw null;
        }
    }

    /**
     * Target must be a Context. An unknown package throws NameNotFoundException to the caller.
     * Flags come before the package name here, the reverse of the PackageManager argument order.
     */
    public ApplicationInfo getAppInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context)this.target).getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Window insets listener: kind 22 applies the insets to a NavigationView, and every other kind
     * applies them to a CoordinatorLayout.
     */
    @Override
    public a0_2 k(View view, a0_2 insets) {
        int arg = this.kind;
        switch (arg) {
            default: {
                boolean hasInsets;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
                // Only changed insets cause work. Insets equal to the stored ones are returned at
                // once, with no layout pass.
                if (!Objects.equals(coordinatorLayout.C, insets)) {
                    coordinatorLayout.C = insets;
                    // hasInsets is true only for a positive top inset: a top inset of 24 gives
                    // true, and 0 gives false.
                    if (insets.d() > 0) {
                        hasInsets = true;
                    } else {
                        hasInsets = false;
                    }
                    coordinatorLayout.D = hasInsets;
                    // The layout skips drawing only when it has neither a top inset nor a
                    // background, since it then has nothing of its own to paint.
                    boolean willNotDraw = !coordinatorLayout.D && coordinatorLayout.getBackground() == null;
                    coordinatorLayout.setWillNotDraw(willNotDraw);
                    Y_2 impl = insets.a;
                    if (!impl.m()) {
                        int count = coordinatorLayout.getChildCount();
                        for (int i = 0; i < count; i++) {
                            android.view.View childView = coordinatorLayout.getChildAt(i);
                            WeakHashMap fitsSystemHashMap = androidx.core.view.C_2.a;
                            boolean fitsSystem = childView.getFitsSystemWindows();
                            if (fitsSystem) {
                                x.d_2 layoutParams = (x.d_2)childView.getLayoutParams();
                                if (layoutParams.a != null && impl.m()) {
                                    break;
                                }
                            }
                        }
                    }
                    // Asks for a new layout pass so the children are laid out again with the new
                    // insets.
                    coordinatorLayout.requestLayout();
                }
                // Returns the same insets object it received.
                return insets;
            }
            case 22:
                NavigationView navigationView = (NavigationView)this.target;
                // The rect is created on the first insets and reused for later ones.
                if (navigationView.q == null) {
                    navigationView.q = new Rect();
                }
                // Rect.set takes left, top, right and bottom, so b, d, c and a are stored here as
                // the left, top, right and bottom insets.
                navigationView.q.set(insets.b(), insets.d(), insets.c(),
                        insets.a());
                com.google.android.material.internal.o_2 helperInsets = navigationView.x;
                int inset = insets.d();
                // Only a changed top inset updates p's top padding. The full inset is used when
                // container q has no children and M is set; otherwise the padding is 0. For
                // example, a top inset of 24 with no children and M true gives padding 24, while
                // one child gives 0.
                if (helperInsets.O != inset) {
                    helperInsets.O = inset;
                    if (helperInsets.q.getChildCount() <= 0 && helperInsets.M) {
                        inset = helperInsets.O;
                    } else {
                        inset = 0;
                    }
                    helperInsets.p.setPadding(
                            0,
                            inset,
                            0,
                            helperInsets.p.getPaddingBottom());
                }
                view = helperInsets.p;
                // The bottom padding of p always follows the bottom inset, and its current top
                // padding is kept.
                view.setPadding(
                        0,
                        view.getPaddingTop(),
                        0,
                        insets.a());
                // Passes the same insets on to container q through C_2.b.
                androidx.core.view.C_2.b(
                        helperInsets.q,
                        insets);
                Y_2 impl = insets.a;
                androidx.core.graphics.c systemInsets =
                        impl.j();
                // Skips drawing when the system insets equal c.e or when p is null.
                navigationView.setWillNotDraw(systemInsets.equals(
                        androidx.core.graphics.c.e)
                        || navigationView.p == null);
                // Schedules a redraw on the next animation frame so the view shows the new state.
                navigationView.postInvalidateOnAnimation();
                // Returns impl.c() rather than the incoming insets, unlike the coordinator branch.
                return impl.c();
        }
    }

    /**
     * Looks up the ApplicationInfo with no flags and returns its label. An unknown package throws
     * NameNotFoundException.
     */
    public CharSequence getAppLabel(String pkg) throws PackageManager.NameNotFoundException {
        Context context = (Context)this.target;
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(pkg,0));
    }

    /**
     * Only logs the disconnection; nothing here reconnects the billing client.
     */
    @Override
    public void m() {
        Log.e("BillingClient", "Disconnected from Google Play");
    }

    /**
     * Target must be a Context. Flags come first here, the reverse of the PackageManager argument
     * order.
     */
    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context)this.target).getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * A call from this app's own uid is decided by e1.a_2.V. Any other caller passes only when
     * d1.b_2.e() is true and the package manager reports the caller's package as an instant app;
     * all remaining cases return false.
     */
    public boolean isCallerAllowed() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return e1.a_2.V((Context)this.target);
        }
        if (d1.b_2.e()) {
            // getNameForUid returns null for an unknown uid, and that case falls through to false.
            String nameForUid = ((Context)this.target).getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return ((Context)this.target).getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public void execPendingActions() {
        ((androidx.fragment.app.s_2)this.target).s.L();
    }

    /**
     * Failure path of webview initialization. It logs the error and reports an sgf event with the
     * message and the attempt counter, then may retry.
     */
    @Override
    public void q(Throwable throwable) {
        D0.p_2.C.h.i("SignalGeneratorImpl.initializeWebViewForSignalCollection", throwable);
        N0.l_2 signalGenerator = (N0.l_2)this.target;
        x2.b_2.p0(signalGenerator.A, "sgf", new Pair<String,String>("sgf_reason", throwable.getMessage()), new Pair("se", "query_g"), new Pair<String,String>("ad_format", "BANNER"),
                new Pair<String,String>("rtype", Integer.toString(6)), new Pair<String,String>("scar", "true"), new Pair<String,String>("sgi_rn", Integer.toString(signalGenerator.S.get())));
        com.google.android.gms.ads.internal.util.client.k_2.g("Failed to initialize webview for loading SDKCore. ", throwable);
        // No retry when flag K9 is off, or when e has already set R after an earlier success.
        if (!((Boolean)E0.r_2.d.c.a(z7.K9)).booleanValue() || signalGenerator.R.get()) {
            return;
        }
        // getAndIncrement returns the count from before this failure. With a limit of 3 from L9,
        // attempts 0, 1 and 2 call j4 again, and the fourth failure, at attempt 3, stops.
        int attempt = signalGenerator.S.getAndIncrement();
        if (attempt < ((Integer)E0.r_2.d.c.a(z7.L9)).intValue()) {
            signalGenerator.j4();
        }
    }

    public boolean handleCommand(int command, int flags, Bundle extra) {
        return false;
    }

    /**
     * Aborts the animation of scroller s, which stops any scroll in progress at its current
     * position.
     */
    public void stopScroll() {
        ((NestedScrollView)this.target).s.abortAnimation();
    }

    /**
     * Handles overlay status messages. A non-empty b is stored as view.q unless flag yb is on;
     * then code a selects which event, if any, goes out through view.c.
     */
    public void onOverlayMessage(pr overlayMessage) {
        G0.o_2 view = (G0.o_2)this.target;
        String bundle = overlayMessage.b;
        if (!TextUtils.isEmpty(bundle)) {
            u7 lmdLoadingLabels = z7.yb;
            // The label is kept only while flag yb is off; an empty or null b never replaces the
            // stored one.
            if (!((Boolean)E0.r_2.d.c.a(lmdLoadingLabels)).booleanValue()) {
                view.q = bundle;
            }
        }
        int errorCode = overlayMessage.a;
        switch (errorCode) {
            case 8152: {
                view.c("onLMDOverlayOpened", new HashMap<String,String>());
                break;
            }
            case 8153: {
                view.c("onLMDOverlayClicked",new HashMap<String,String>());
                break;
            }
            case 8157: {
                // This code resets q, r and p without sending any event.
                view.q = null;
                view.r = null;
                view.p = false;
                break;
            }
            case 8160:
            case 8161:
            // These three codes share one event that carries the code as a string; for example,
            // 8161 sends error=8161.
            case 8162: {
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("error", String.valueOf(errorCode));
                view.c("onLMDOverlayFailedToOpen", data);
                break;
            }
            // This is the last case, so no break is needed. Codes that are not listed send
            // nothing, although a label may already have been stored above.
            case 8155: {
                view.c("onLMDOverlayClose", new HashMap<String,String>());
            }
        }
    }
}
