/*
 * Routes clicks from the main screen to one of six actions, chosen by the type code fixed at
 * construction. Types 0, 1, 3 and 4 open another activity, type 2 connects or disconnects, and any
 * other value opens the navigation drawer. The connect toggle and the settings button both read
 * the connection state from the main view model's config state, where TRUE means connected. Each
 * branch returns at once, so only one action runs per click.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;

import dev.pribevia.sshVpnClient.AddNewActivity;
import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.PurchaseActivity;
import dev.pribevia.sshVpnClient.SettingsActivity;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;
import dev.pribevia.sshVpnClient.util.Utils;
import dev.pribevia.sshVpnClient.util._ExtKt;

import dev.pribevia.sshVpnClient.databinding.ActivityMainBinding;

import tasks.ActivityTask;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Selects the branch in onClick; only 0 to 4 have their own case, so any other value, negative
     * ones included, falls to the drawer-opening default.
     */
    public final int type;

    public MainClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = this.activity;
                Intent intent = new Intent(mainActivity, AddNewActivity.class);
                // The flag false tells AddNewActivity to open in create mode instead of editing an
                // existing config.
                intent.putExtra("isEdit", false);
                mainActivity.startActivity(intent);
                // The drawer is closed after the new activity has started. If binding was never
                // set, the Kotlin helper throws an uninitialized-property error; the following
                // throw null is never reached.
                ActivityMainBinding binding = mainActivity.binding;
                if (binding != null) {
                    binding.drawerLayout.closeDrawers();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                Context context = this.activity;
                context.startActivity(new Intent(context, PurchaseActivity.class));
                return;
            case 2:
                // Without a selected config the click only shows a toast. A null state value or
                // FALSE is treated as disconnected by areEqual, so that case starts the background
                // ActivityTask on a fresh thread.
                if (SharedPrefHelper.INSTANCE.getSelectedConfig(this.activity) != null) {
                    Object connected = this.activity.getMainViewModel().getConfigState().getValue();
                    if (Intrinsics.areEqual(connected, Boolean.TRUE)) {
                        Utils.INSTANCE.stopVService(this.activity);
                    } else {
                        Utils.INSTANCE.getConnectedIPAddress(this.activity);
                        new Thread(new ActivityTask(5, this.activity)).start();
                    }
                } else {
                    _ExtKt.toast(this.activity, "Please select a config to connect to.");
                }
                return;
            case 3:
                MainActivity mainActivity2 = this.activity;
                Object connectedNow = mainActivity2.getMainViewModel().getConfigState().getValue();
                // Settings are refused only while the state is exactly TRUE; a null state lets the
                // settings screen open.
                if (Intrinsics.areEqual(connectedNow, Boolean.TRUE)) {
                    Toast.makeText(mainActivity2, "You can't change settings while you're connected.", Toast.LENGTH_SHORT).show();
                    return;
                }
                mainActivity2.startActivity(new Intent(mainActivity2, SettingsActivity.class));
                return;
            case 4:
                Context context2 = this.activity;
                context2.startActivity(new Intent(context2, PurchaseActivity.class));
                return;
            default:
                // Opens the drawer from the start edge; with no binding it throws in the same way
                // as the type 0 branch.
                ActivityMainBinding binding2 = this.activity.binding;
                if (binding2 != null) {
                    binding2.drawerLayout.openDrawer(GravityCompat.START);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
