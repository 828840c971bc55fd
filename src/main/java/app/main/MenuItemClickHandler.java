package app.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.skydoves.powermenu.OnMenuItemClickListener;

import dev.pribevia.sshVpnClient.AddNewActivity;
import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.util.ConfigModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Serves two roles: the PowerMenu click listener, where target is the MainActivity and payload is
 * the ConfigModel, and a datastore critical section selected by caseIndex.
 */
public final class MenuItemClickHandler implements OnMenuItemClickListener, SynchronizationGuard.CriticalSection {
    public final int caseIndex;
    public final Object payload;
    public final Object target;

    public MenuItemClickHandler(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onItemClick(int position, Object obj) {
        com.skydoves.powermenu.f item = (com.skydoves.powermenu.f) obj;
        MainActivity mainActivity = (MainActivity) this.target;
        com.skydoves.powermenu.e_2 menu = mainActivity.powerMenu;
        if (menu != null) {
            // The popup is dismissed before any action, so it does not stay over the editor or the
            // dialog.
            menu.b();
        }
        ConfigModel config = (ConfigModel) this.payload;
        if (position == 0) {
            Object connectionState = mainActivity.getMainViewModel().getConfigState().e;
            // Editing uses the same rule as selecting: it is allowed only when the state is
            // explicitly FALSE.
            if (b2.e_2.a(connectionState == androidx.lifecycle.x_2.k_3 ? null : connectionState, Boolean.FALSE)) {
                Intent intent = new Intent(mainActivity, AddNewActivity.class);
                intent.putExtra("config", config);
                intent.putExtra("isEdit", true);
                mainActivity.startActivity(intent);
                return;
            }
            Toast.makeText(mainActivity, "Please disconnect the VPN before editing the config.", 0).show();
        } else if (position == 1) {
            // Deletion happens only after the user confirms; "No" just closes the dialog.
            new AlertDialog.Builder(mainActivity).setTitle("Delete Config").setMessage("Are you sure you want to delete this config?").setNegativeButton("No", new DialogClickListener(1)).setPositiveButton("Yes", new ConfigDeleteListener(mainActivity, config, 1)).show();
        }
    }

    @Override
    public Object execute() {
        switch (this.caseIndex) {
            case 1:
                ((u0.k_2) this.target).c.g((Iterable) this.payload);
                return null;
            default:
                u0.k_2 store = (u0.k_2) this.target;
                store.getClass();
                // Each map entry is recorded with its count as the INVALID_PAYLOD reason; an empty
                // map records nothing.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    r0.c reason = r0.c.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    store.i.n(count, key, reason);
                }
                return null;
        }
    }
}
