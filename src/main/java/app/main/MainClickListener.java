package app.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.x_2;

import dev.pribevia.sshVpnClient.AddNewActivity;
import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.PurchaseActivity;
import dev.pribevia.sshVpnClient.SettingsActivity;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;
import dev.pribevia.sshVpnClient.util.Utils;
import dev.pribevia.sshVpnClient.util._ExtKt;

import tasks.ActivityTask;
import ui.binding.MainBinding;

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
                MainBinding binding = mainActivity.binding;
                if (binding != null) {
                    binding.drawerLayout.c();
                    return;
                } else {
                    b2.e_2.g("binding");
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
                    Object e2 = this.activity.getMainViewModel().getConnectionState().e;
                    if (e2 == x_2.k_3) {
                        e2 = obj;
                    }
                    if (b2.e_2.a(e2, (Object) true)) {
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
                Object e3 = mainActivity2.getMainViewModel().getConnectionState().e;
                if (e3 == x_2.k_3) {
                    e3 = obj;
                }
                if (b2.e_2.a(e3, (Object) true)) {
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
                MainBinding binding2 = this.activity.binding;
                if (binding2 != null) {
                    DrawerLayout drawerLayout2 = binding2.drawerLayout;
                    View e4 = drawerLayout2.e(8388611);
                    if (e4 != null) {
                        drawerLayout2.o(e4);
                        return;
                    } else {
                        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(8388611));
                    }
                } else {
                    b2.e_2.g("binding");
                    throw null;
                }
        }
    }
}
