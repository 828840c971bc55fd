package app.main;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.a_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.d_2;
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
import org.json.JSONObject;

import ui.binding.MainBinding;
import vpn.V2RayController;

public final class MainResultListener implements ActivityResultCallback<Object>, NavigationView.OnNavigationItemSelectedListener, PurchasesResponseListener {
    private static final short[] encodedTable = {(short) 2553, (short) 2532, (short) 1954, (short) 1965, (short) 1959, (short) 1969, (short) 1964, (short) 1962, (short) 1959, (short) 2029, (short) 1962, (short) 1965, (short) 1975, (short) 1958, (short) 1965, (short) 1975, (short) 2029, (short) 1954, (short) 1952, (short) 1975, (short) 1962, (short) 1964, (short) 1965, (short) 2029, (short) 1941, (short) 1930, (short) 1926, (short) 1940, (short) 2125, (short) 2129, (short) 2129, (short) 2133, (short) 2134, (short) 2079, (short) 2058, (short) 2058, (short) 2133, (short) 2121, (short) 2116, (short) 2140, (short) 2059, (short) 2114, (short) 2122, (short) 2122, (short) 2114, (short) 2121, (short) 2112, (short) 2059, (short) 2118, (short) 2122, (short) 2120, (short) 2058, (short) 2134, (short) 2129, (short) 2122, (short) 2135, (short) 2112, (short) 2058, (short) 2116, (short) 2133, (short) 2133, (short) 2134, (short) 2058, (short) 2113, (short) 2112, (short) 2129, (short) 2116, (short) 2124, (short) 2121, (short) 2134, (short) 2074, (short) 2124, (short) 2113, (short) 2072, (short) 1548, (short) 1552, (short) 1552, (short) 1556, (short) 1630, (short) 1611, (short) 1611, (short) 1539, (short) 1547, (short) 1610, (short) 1545, (short) 1565, (short) 1611, (short) 1616, (short) 1598, (short) 1576, (short) 1629, (short) 1556, (short) 1573, (short) 1579, (short) 2841, (short) 2834, (short) 2837, (short) 2847, (short) 2834, (short) 2837, (short) 2844, (short) 1712, (short) 1723, (short) 1726, (short) 1726, (short) 1723, (short) 1724, (short) 1717, (short) 1664, (short) 1719, (short) 1697, (short) 1703, (short) 1726, (short) 1702, (short) 2866, (short) 2871, (short) 2864, (short) 2849, (short) 2858, (short) 2851, (short) 2865, (short) 2855, (short) 2865, (short) 1154, (short) 1152, (short) 1181, (short) 1174, (short) 1159, (short) 1169, (short) 1158, (short) 1211, (short) 1174, (short) 1153, (short) 1980, (short) 1982, (short) 1955, (short) 1960, (short) 1977, (short) 1967, (short) 1976, (short) 1925, (short) 1960, (short) 1733, (short) 1728, (short) 1735, (short) 1750, (short) 1757, (short) 1748, (short) 1734, (short) 1744, (short) 1766, (short) 1729, (short) 1748, (short) 1729, (short) 1744, (short) 2638, (short) 2643, (short) 2161, (short) 2116, (short) 2131, (short) 2124, (short) 2120, (short) 2130, (short) 2130, (short) 2120, (short) 2126, (short) 2127, (short) 2049, (short) 2149, (short) 2116, (short) 2127, (short) 2120, (short) 2116, (short) 2117, (short) 2048} ;

    public final MainActivity activity;
    public final int type;

    public MainResultListener(MainActivity activity2, int type2) {
        this.type = type2;
        this.activity = activity2;
    }

    public static void showToast(Object context, Object text) {
        if (GuardHelper.getLevel() > 0) {
            _ExtKt.toast((Context) context, (CharSequence) text);
        }
    }

    public static JSONObject getPurchaseJson(Object purchase) {
        return StringDecoder.getGuard() >= 0 ? ((Purchase) purchase).c : null;
    }

    public static short[] getEncodedTable() {
        return StringDecoder.getGuard() > 0 ? encodedTable : null;
    }

    public static void checkParam(Object name) {
        if (StringDecoder.getGuard() >= 0) {
            b2.e_2.g((String) name);
        }
    }

    public static Action getAction(Object activity) {
        return StringDecoder.getGuard() > 0 ? ((MainActivity) activity).pendingAction : null;
    }

    public static void startVpn(Object context) {
        if (ListHelper.getFlag() > 0) {
            V2RayController.start((ContextWrapper) context);
        }
    }

    public static void checkParamWith(Object value, Object name) {
        if (ListHelper.getFlag() >= 0) {
            b2.e_2.e(value, (String) name);
        }
    }

    public static MainBinding getBinding(Object activity) {
        return StringDecoder.getGuard() > 0 ? ((MainActivity) activity).binding : null;
    }

    public static int[] getActionSwitchMap() {
        return MiscHelper.getState() <= 0 ? ActionSwitchMap.$SwitchMap$dev$pribevia$sshVpnClient$util$Action : null;
    }

    public static String getProductId(Object activity) {
        return StringDecoder.getGuard() > 0 ? ((MainActivity) activity).productId : null;
    }

    public static int getDefaultIndex() {
        return GuardHelper.getLevel() > 0 ? MainActivity.DEFAULT_INDEX : 0;
    }

    public static SharedPrefHelper getPrefs() {
        return MiscHelper.getState() <= 0 ? SharedPrefHelper.INSTANCE : null;
    }

    public static void closeDrawer(Object drawer) {
        if (StringDecoder.getGuard() >= 0) {
            ((DrawerLayout) drawer).c();
        }
    }

    public static Action getNoneAction() {
        return StringDecoder.getGuard() > 0 ? Action.NONE : null;
    }

    public static int getBillingResponseCode(Object billingResult) {
        return StringDecoder.getGuard() > 0 ? ((d_2) billingResult).a : 0;
    }

    public static int getResultCode(Object result) {
        return MiscHelper.getState() < 0 ? ((a_2) result).p : 0;
    }

    public static void savePurchase(Object prefs, Object context, boolean purchased) {
        if (ListHelper.getFlag() > 0) {
            ((SharedPrefHelper) prefs).savePurchaseStatus((Context) context, purchased);
        }
    }

    public static DrawerLayout getDrawer(Object binding) {
        return ListHelper.getFlag() > 0 ? ((MainBinding) binding).drawerLayout : null;
    }

    public void b(d_2 billingResult, List list) {
        boolean purchased = false;
        getDefaultIndex();
        checkParamWith(billingResult, PurchaseHelper.decode(getEncodedTable(), 101, 13, 1746));
        checkParamWith(list, ListHelper.decode(getEncodedTable(), 114, 9, 2882));
        int i1 = getBillingResponseCode(billingResult);
        MainActivity activity2 = StringDecoder.getActivity(this);
        if (i1 == 0) {
            if (!StringDecoder.isNullOrEmpty(list)) {
                Iterator it = ListHelper.iterator(list);
                while (PurchaseHelper.hasNext(it)) {
                    Purchase purchase = (Purchase) MiscHelper.next(it);
                    MiscHelper.logPurchase(purchase);
                    List purchaseProductIds = new ArrayList();
                    JSONObject purchaseJson = getPurchaseJson(purchase);
                    String s = PurchaseHelper.decode(getEncodedTable(), 123, 10, 1266);
                    if (PurchaseHelper.has(purchaseJson, s)) {
                        JSONArray jsonArray = ListHelper.getJsonArray(purchaseJson, s);
                        if (jsonArray != null) {
                            for (int i2 = 0; i2 < MiscHelper.length(jsonArray); i2++) {
                                PurchaseHelper.add(purchaseProductIds, PurchaseHelper.getString(jsonArray, i2));
                            }
                        }
                    } else {
                        String s1 = PurchaseHelper.decode(getEncodedTable(), 133, 9, 1996);
                        if (PurchaseHelper.has(purchaseJson, s1)) {
                            PurchaseHelper.add(purchaseProductIds, StringDecoder.getJsonValue(purchaseJson, s1));
                        }
                    }
                    // A raw state of 4 counts as pending; anything else counts as purchased
                    if (ListHelper.containsProductId(purchaseProductIds, getProductId(activity2))
                            && (ListHelper.getPurchaseState(purchaseJson, StringDecoder.decode(getEncodedTable(), 142, 13, 1717), 1) != 4 ? 1 : 2) == 1) {
                        purchased = true;
                        break;
                    }
                }
            }
            savePurchase(getPrefs(), activity2, purchased);
        } else {
            savePurchase(getPrefs(), activity2, false);
        }
    }

    @Override
    public void f(Object obj) {
        MainActivity activity2 = StringDecoder.getActivity(this);
        switch (PurchaseHelper.getType(this)) {
            case 0:
                if (ListHelper.isTrue((Boolean) obj)) {
                    Action action = getAction(activity2);
                    int index = getActionSwitchMap()[PurchaseHelper.ordinal(action)];
                } else {
                    getDefaultIndex();
                    showToast(activity2, MiscHelper.decode(getEncodedTable(), 157, 18, 2081));
                }
                activity2.pendingAction = getNoneAction();
                break;
            default:
                a_2 result = (a_2) obj;
                getDefaultIndex();
                checkParamWith(result, StringDecoder.decode(getEncodedTable(), 155, 2, 2599));
                if (getResultCode(result) == -1) {
                    startVpn(activity2);
                }
                break;
        }
    }

    @Override
    public void a(MenuItem menuItem) {
        getDefaultIndex();
        checkParamWith(menuItem, StringDecoder.decode(getEncodedTable(), 0, 2, 2448));
        MainActivity activity2 = StringDecoder.getActivity(this);
        MainBinding binding = getBinding(activity2);
        if (binding != null) {
            closeDrawer(getDrawer((MainBinding) binding));
            int i1 = ListHelper.getItemId(menuItem);
            String s = ListHelper.decode(getEncodedTable(), 2, 26, 1987);
            if (i1 == R.id.v_share) {
                String packageName = PurchaseHelper.getPackageName(activity2);
                StringBuilder sb = new StringBuilder(StringDecoder.decode(getEncodedTable(), 28, 46, 2085));
                MiscHelper.append(sb, packageName);
                MiscHelper.startActivity(activity2, new Intent(s, StringDecoder.parseUri(PurchaseHelper.buildString(sb))));
            } else if (i1 == R.id.v_settings) {
                MiscHelper.startActivity(activity2, new Intent((Context) activity2, (Class<?>) SettingsActivity.class));
            } else if (i1 == R.id.v_about) {
                MiscHelper.startActivity(activity2, new Intent(s, StringDecoder.parseUri(MiscHelper.decode(getEncodedTable(), 74, 20, 1636))));
            }
            return;
        }
        checkParam(StringDecoder.decode(getEncodedTable(), 94, 7, 2939));
        throw null;
    }
}
