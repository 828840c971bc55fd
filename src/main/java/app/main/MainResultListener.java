/*
 * One object serves three callbacks: activity results, navigation drawer selection and the billing
 * purchase query. Its type field splits activity results into a Boolean branch for type 0 and an
 * ActivityResult branch for any other type. The static helpers wrap casts and platform calls
 * behind guard values read from helper classes. When a guard test fails, they return null or zero
 * or do nothing. Keys, messages and intent actions come from decodeChars slices of the shared
 * table. The purchase query ends by writing a purchased flag through SharedPrefHelper.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.material.navigation.NavigationView;

import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.R;
import dev.pribevia.sshVpnClient.SettingsActivity;
import dev.pribevia.sshVpnClient.util.Action;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;
import dev.pribevia.sshVpnClient.util._ExtKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dev.pribevia.sshVpnClient.databinding.ActivityMainBinding;
import vpn.V2RayController;

public final class MainResultListener implements ActivityResultCallback<Object>, NavigationView.OnNavigationItemSelectedListener, PurchasesResponseListener {
    /**
     * Read only through getEncodedTable. Each decodeChars call takes a start offset, a length and
     * a key, so a call such as (101, 13, ...) reads the thirteen entries 101 through 113.
     */
    private static final short[] encodedTable = {(short) 2553, (short) 2532, (short) 1954, (short) 1965, (short) 1959, (short) 1969, (short) 1964, (short) 1962, (short) 1959, (short) 2029, (short) 1962, (short) 1965, (short) 1975, (short) 1958, (short) 1965, (short) 1975, (short) 2029, (short) 1954, (short) 1952, (short) 1975, (short) 1962, (short) 1964, (short) 1965, (short) 2029, (short) 1941, (short) 1930, (short) 1926, (short) 1940, (short) 2125, (short) 2129, (short) 2129, (short) 2133, (short) 2134, (short) 2079, (short) 2058, (short) 2058, (short) 2133, (short) 2121, (short) 2116, (short) 2140, (short) 2059, (short) 2114, (short) 2122, (short) 2122, (short) 2114, (short) 2121, (short) 2112, (short) 2059, (short) 2118, (short) 2122, (short) 2120, (short) 2058, (short) 2134, (short) 2129, (short) 2122, (short) 2135, (short) 2112, (short) 2058, (short) 2116, (short) 2133, (short) 2133, (short) 2134, (short) 2058, (short) 2113, (short) 2112, (short) 2129, (short) 2116, (short) 2124, (short) 2121, (short) 2134, (short) 2074, (short) 2124, (short) 2113, (short) 2072, (short) 1548, (short) 1552, (short) 1552, (short) 1556, (short) 1630, (short) 1611, (short) 1611, (short) 1539, (short) 1547, (short) 1610, (short) 1545, (short) 1565, (short) 1611, (short) 1616, (short) 1598, (short) 1576, (short) 1629, (short) 1556, (short) 1573, (short) 1579, (short) 2841, (short) 2834, (short) 2837, (short) 2847, (short) 2834, (short) 2837, (short) 2844, (short) 1712, (short) 1723, (short) 1726, (short) 1726, (short) 1723, (short) 1724, (short) 1717, (short) 1664, (short) 1719, (short) 1697, (short) 1703, (short) 1726, (short) 1702, (short) 2866, (short) 2871, (short) 2864, (short) 2849, (short) 2858, (short) 2851, (short) 2865, (short) 2855, (short) 2865, (short) 1154, (short) 1152, (short) 1181, (short) 1174, (short) 1159, (short) 1169, (short) 1158, (short) 1211, (short) 1174, (short) 1153, (short) 1980, (short) 1982, (short) 1955, (short) 1960, (short) 1977, (short) 1967, (short) 1976, (short) 1925, (short) 1960, (short) 1733, (short) 1728, (short) 1735, (short) 1750, (short) 1757, (short) 1748, (short) 1734, (short) 1744, (short) 1766, (short) 1729, (short) 1748, (short) 1729, (short) 1744, (short) 2638, (short) 2643, (short) 2161, (short) 2116, (short) 2131, (short) 2124, (short) 2120, (short) 2130, (short) 2130, (short) 2120, (short) 2126, (short) 2127, (short) 2049, (short) 2149, (short) 2116, (short) 2127, (short) 2120, (short) 2116, (short) 2117, (short) 2048} ;

    public final MainActivity activity;
    public final int type;

    public MainResultListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * The toast shows only while purchaseGuard is positive; otherwise the call is silent.
     */
    public static void showToast(Object context, Object text) {
        if (PurchaseHelper.purchaseGuard() > 0) {
            _ExtKt.toast((Context) context, (CharSequence) text);
        }
    }

    /**
     * Returns null when the guard is negative. On malformed purchase JSON it returns an empty
     * object, so the later key lookups find nothing and that purchase is not counted.
     */
    public static JSONObject getPurchaseJson(Object purchase) {
        if (StringDecoder.stringGuard() < 0) {
            return null;
        }
        try {
            return new JSONObject(((Purchase) purchase).getOriginalJson());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static short[] getEncodedTable() {
        return StringDecoder.stringGuard() > 0 ? encodedTable : null;
    }

    /**
     * Throws the Kotlin uninitialized-property error whenever the guard is zero or more. Used just
     * before throw null when the binding is missing.
     */
    public static void checkParam(Object name) {
        if (StringDecoder.stringGuard() >= 0) {
            Intrinsics.throwUninitializedPropertyAccessException((String) name);
        }
    }

    public static Action getAction(Object activity) {
        return StringDecoder.stringGuard() > 0 ? ((MainActivity) activity).pendingAction : null;
    }

    public static void startVpn(Object context) {
        if (ListHelper.listGuard() > 0) {
            V2RayController.startVpnService((ContextWrapper) context);
        }
    }

    /**
     * When the guard is not negative, Kotlin's checkNotNullParameter throws if value is null,
     * naming the parameter with the decoded string.
     */
    public static void checkParamWith(Object value, Object name) {
        if (ListHelper.listGuard() >= 0) {
            Intrinsics.checkNotNullParameter(value, (String) name);
        }
    }

    public static ActivityMainBinding getBinding(Object activity) {
        return StringDecoder.stringGuard() > 0 ? ((MainActivity) activity).binding : null;
    }

    /**
     * Unlike most helpers, this one passes on a guard of zero or less; otherwise it returns null.
     */
    public static int[] getActionSwitchMap() {
        return MiscHelper.guardLevel() <= 0 ? ActionSwitchMap.CASES : null;
    }

    public static String getProductId(Object activity) {
        return StringDecoder.stringGuard() > 0 ? ((MainActivity) activity).productId : null;
    }

    /**
     * Falls back to 0 when the guard is not positive.
     */
    public static int getDefaultIndex() {
        return PurchaseHelper.purchaseGuard() > 0 ? MainActivity.DEFAULT_INDEX : 0;
    }

    public static SharedPrefHelper getPrefs() {
        return MiscHelper.guardLevel() <= 0 ? SharedPrefHelper.INSTANCE : null;
    }

    public static void closeDrawer(Object drawer) {
        if (StringDecoder.stringGuard() >= 0) {
            ((DrawerLayout) drawer).closeDrawers();
        }
    }

    public static Action getNoneAction() {
        return StringDecoder.stringGuard() > 0 ? Action.NONE : null;
    }

    /**
     * Falls back to 0, which is the same code onQueryPurchasesResponse treats as a successful
     * query.
     */
    public static int getBillingResponseCode(Object billingResult) {
        return StringDecoder.stringGuard() > 0 ? ((BillingResult) billingResult).getResponseCode() : 0;
    }

    /**
     * The fallback 0 never equals -1, so the VPN is not started when the guard test fails.
     */
    public static int getResultCode(Object result) {
        return MiscHelper.guardLevel() < 0 ? ((ActivityResult) result).getResultCode() : 0;
    }

    public static void savePurchase(Object prefs, Object context, boolean purchased) {
        if (ListHelper.listGuard() > 0) {
            ((SharedPrefHelper) prefs).savePurchaseStatus((Context) context, purchased);
        }
    }

    public static DrawerLayout getDrawer(Object binding) {
        return ListHelper.listGuard() > 0 ? ((ActivityMainBinding) binding).drawerLayout : null;
    }

    /**
     * Marks the user as purchased if any returned purchase lists the activity's product id and is
     * not in the pending state. Stops at the first match, and always ends by saving the flag.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        boolean purchased = false;
        getDefaultIndex();
        checkParamWith(billingResult, PurchaseHelper.decodeChars(getEncodedTable(), 101, 13, 1746));
        checkParamWith(list, ListHelper.decodeChars(getEncodedTable(), 114, 9, 2882));
        int i1 = getBillingResponseCode(billingResult);
        MainActivity activity2 = StringDecoder.getActivity(this);
        // 0 is the billing library's OK response code; any other code stores false, whatever the
        // list holds.
        if (i1 == 0) {
            if (!StringDecoder.isEmptyCollection(list)) {
                Iterator it = ListHelper.iteratorOf(list);
                while (PurchaseHelper.hasNext(it)) {
                    Purchase purchase = (Purchase) MiscHelper.nextItem(it);
                    MiscHelper.getClassGuarded(purchase);
                    // The id list is rebuilt for each purchase, so ids never carry over between
                    // purchases.
                    List purchaseProductIds = new ArrayList();
                    JSONObject purchaseJson = getPurchaseJson(purchase);
                    String s = PurchaseHelper.decodeChars(getEncodedTable(), 123, 10, 1266);
                    // An array of product ids is preferred; the single-string key is only
                    // consulted when the array key is absent.
                    if (PurchaseHelper.hasKey(purchaseJson, s)) {
                        JSONArray jsonArray = ListHelper.optJsonArray(purchaseJson, s);
                        if (jsonArray != null) {
                            for (int i2 = 0; i2 < MiscHelper.lengthOf(jsonArray); i2++) {
                                PurchaseHelper.addItem(purchaseProductIds, PurchaseHelper.optStringAt(jsonArray, i2));
                            }
                        }
                    } else {
                        String s1 = PurchaseHelper.decodeChars(getEncodedTable(), 133, 9, 1996);
                        if (PurchaseHelper.hasKey(purchaseJson, s1)) {
                            PurchaseHelper.addItem(purchaseProductIds, StringDecoder.optStringKey(purchaseJson, s1));
                        }
                    }
                    // A raw state of 4 counts as pending; anything else counts as purchased
                    if (ListHelper.containsItem(purchaseProductIds, getProductId(activity2))
                            && (ListHelper.optInt(purchaseJson, StringDecoder.decodeChars(getEncodedTable(), 142, 13, 1717), 1) != 4 ? 1 : 2) == 1) {
                        // The state lookup defaults to 1 when the key is missing, so a purchase
                        // with no state counts as purchased. A state of 4 maps to 2 and fails the
                        // test.
                        purchased = true;
                        break;
                    }
                }
            }
            // An empty or null list stores false here, just like a purchase list with no match.
            savePurchase(getPrefs(), activity2, purchased);
        } else {
            savePurchase(getPrefs(), activity2, false);
        }
    }

    @Override
    public void onActivityResult(Object output) {
        MainActivity mainActivity = StringDecoder.getActivity(this);
        switch (PurchaseHelper.getResultType(this)) {
            case 0:
                if (ListHelper.unboxBoolean((Boolean) output)) {
                    Action action = getAction(mainActivity);
                    // Indexes the switch map by the ordinal of the pending action. A null action
                    // from getAction would fail in ordinalOf or in indexing.
                    int index = getActionSwitchMap()[PurchaseHelper.ordinalOf(action)];
                } else {
                    getDefaultIndex();
                    showToast(mainActivity, MiscHelper.decodeChars(getEncodedTable(), 157, 18, 2081));
                }
                // Cleared on both success and failure, so a later result cannot replay the same
                // pending action.
                mainActivity.pendingAction = getNoneAction();
                break;
            default:
                ActivityResult result = (ActivityResult) output;
                getDefaultIndex();
                checkParamWith(result, StringDecoder.decodeChars(getEncodedTable(), 155, 2, 2599));
                // -1 is Activity.RESULT_OK; any other result code leaves the VPN service stopped.
                if (getResultCode(result) == -1) {
                    startVpn(mainActivity);
                }
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        getDefaultIndex();
        checkParamWith(menuItem, StringDecoder.decodeChars(getEncodedTable(), 0, 2, 2448));
        MainActivity mainActivity = StringDecoder.getActivity(this);
        ActivityMainBinding binding = getBinding(mainActivity);
        if (binding != null) {
            closeDrawer(getDrawer(binding));
            int itemId = ListHelper.getItemId(menuItem);
            // The same decoded string is the intent action for both the share and the about
            // intents.
            String s = ListHelper.decodeChars(getEncodedTable(), 2, 26, 1987);
            if (itemId == R.id.v_share) {
                String packageName = PurchaseHelper.packageNameOf(mainActivity);
                // The share URI is a fixed decoded prefix followed by this app's package name.
                StringBuilder sb = new StringBuilder(StringDecoder.decodeChars(getEncodedTable(), 28, 46, 2085));
                MiscHelper.appendGuarded(sb, packageName);
                MiscHelper.startActivityGuarded(mainActivity, new Intent(s, StringDecoder.parseUri(PurchaseHelper.toStringOf(sb))));
            } else if (itemId == R.id.v_settings) {
                MiscHelper.startActivityGuarded(mainActivity, new Intent(mainActivity, SettingsActivity.class));
            } else if (itemId == R.id.v_about) {
                MiscHelper.startActivityGuarded(mainActivity, new Intent(s, StringDecoder.parseUri(MiscHelper.decodeChars(getEncodedTable(), 74, 20, 1636))));
            }
            return true;
        }
        // A missing binding throws here through checkParam. If the guard skips that throw, throw
        // null raises a NullPointerException.
        checkParam(StringDecoder.decodeChars(getEncodedTable(), 94, 7, 2939));
        throw null;
    }
}
