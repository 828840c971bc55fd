/*
 * Handles a tap on the config popup built by ConfigPowerMenuHandler. It first dismisses the popup
 * held in the activity's powerMenu. It then acts on the tapped position with the config it was
 * built with: Edit opens AddNewActivity, and Delete asks for confirmation.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import dev.pribevia.sshVpnClient.AddNewActivity;
import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.util.ConfigModel;

/**
 * The PowerMenu click listener, where target is the MainActivity and payload is the ConfigModel.
 */
public final class MenuItemClickHandler implements OnMenuItemClickListener<PowerMenuItem> {
    public final int caseIndex;
    public final Object payload;
    public final Object target;

    public MenuItemClickHandler(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onItemClick(int position, PowerMenuItem item) {
        MainActivity mainActivity = (MainActivity) this.target;
        PowerMenu menu = mainActivity.powerMenu;
        // When the field is null, nothing is dismissed and the click is still handled.
        if (menu != null) {
            menu.dismiss();
        }
        ConfigModel config = (ConfigModel) this.payload;
        // Positions follow the order the items were added: 0 is Edit and 1 is Delete; any other
        // position does nothing after the dismiss.
        if (position == 0) {
            Object connectionState = mainActivity.getMainViewModel().getConfigState().getValue();
            // Editing needs configState to be exactly false; true or null shows the toast instead.
            if (Intrinsics.areEqual(connectionState, Boolean.FALSE)) {
                Intent intent = new Intent(mainActivity, AddNewActivity.class);
                intent.putExtra("config", config);
                intent.putExtra("isEdit", true);
                mainActivity.startActivity(intent);
                return;
            }
            Toast.makeText(mainActivity, "Please disconnect the VPN before editing the config.", Toast.LENGTH_SHORT).show();
        } else if (position == 1) {
            // Nothing is deleted here; the Yes button's ConfigDeleteListener receives the activity
            // and the config, and No gets a DialogClickListener.
            new AlertDialog.Builder(mainActivity).setTitle("Delete Config").setMessage("Are you sure you want to delete this config?").setNegativeButton("No", new DialogClickListener(1)).setPositiveButton("Yes", new ConfigDeleteListener(mainActivity, config, 1)).show();
        }
    }
}
