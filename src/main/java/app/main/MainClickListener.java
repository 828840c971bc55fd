package app.main;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
    public final int type;

    public MainClickListener(MainActivity activity2, int type2) {
        this.type = type2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        Object obj = null;
        switch (this.type) {
            case 0:
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                MainActivity mainActivity = this.activity;
                Intent intent = new Intent((Context) mainActivity, AddNewActivity.class);
                intent.putExtra("isEdit", false);
                mainActivity.startActivity(intent);
                ActivityMainBinding binding = mainActivity.binding;
                if (binding != null) {
                    binding.drawerLayout.closeDrawers();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                int defaultIndex2 = MainActivity.DEFAULT_INDEX;
                Context context = this.activity;
                context.startActivity(new Intent(context, PurchaseActivity.class));
                return;
            case 2:
                int defaultIndex3 = MainActivity.DEFAULT_INDEX;
                if (SharedPrefHelper.INSTANCE.getSelectedConfig(this.activity) != null) {
                    Object e2 = this.activity.getMainViewModel().getConfigState().getValue();
                    if (Intrinsics.areEqual(e2, (Object) true)) {
                        Utils.INSTANCE.stopVService(this.activity);
                    } else {
                        Utils.INSTANCE.getConnectedIPAddress(this.activity);
                        new Thread(new ActivityTask(5, (Object) this.activity)).start();
                    }
                } else {
                    _ExtKt.toast(this.activity, "Please select a config to connect to.");
                }
                return;
            case 3:
                int defaultIndex4 = MainActivity.DEFAULT_INDEX;
                MainActivity mainActivity2 = this.activity;
                Object e3 = mainActivity2.getMainViewModel().getConfigState().getValue();
                if (Intrinsics.areEqual(e3, (Object) true)) {
                    Toast.makeText(mainActivity2, "You can't change settings while you're connected.", 0).show();
                    return;
                }
                mainActivity2.startActivity(new Intent((Context) mainActivity2, (Class<?>) SettingsActivity.class));
                return;
            case 4:
                int defaultIndex5 = MainActivity.DEFAULT_INDEX;
                Context context2 = this.activity;
                context2.startActivity(new Intent(context2, PurchaseActivity.class));
                return;
            default:
                ActivityMainBinding binding2 = this.activity.binding;
                if (binding2 != null) {
                    DrawerLayout drawerLayout2 = binding2.drawerLayout;
                    drawerLayout2.openDrawer(GravityCompat.START);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
