/*
 * Acts on the "Yes" button of a delete-config dialog, and the mode picks the screen it runs on.
 * Mode 0 deletes the config from the edit screen and closes that screen. Any other mode deletes
 * from the main list, but only while the view model's config state equals FALSE, and then reloads
 * the adapter from storage.
 */
package app.main;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dev.pribevia.sshVpnClient.AddNewActivity;
import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.util.ConfigModel;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigDeleteListener implements DialogInterface.OnClickListener {
    public final ConfigModel config;
    public final AppCompatActivity activity;
    /**
     * 0 needs an AddNewActivity and every other value needs a MainActivity, or the casts below
     * throw ClassCastException.
     */
    public final int mode;

    public ConfigDeleteListener(AppCompatActivity activity, ConfigModel config, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.config = config;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                String id = this.config.getId();
                AddNewActivity activity = (AddNewActivity) this.activity;
                sharedPrefHelper.deleteConfig(activity, id);
                activity.finish();
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) this.activity;
                Object value = mainActivity.getMainViewModel().getConfigState().getValue();
                // areEqual treats a null state as not FALSE, so an unset state blocks deletion
                // just as a connected one does.
                if (Intrinsics.areEqual(value, Boolean.FALSE)) {
                    SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                    sharedPrefHelper.deleteConfig(mainActivity, this.config.getId());
                    // The adapter is refilled with a fresh read so the list matches storage after
                    // the delete; this step is skipped while the adapter is null.
                    ConfigListAdapter configAdapter = mainActivity.configListAdapter;
                    if (configAdapter != null) {
                        configAdapter.setList(sharedPrefHelper.getConfigList(mainActivity));
                    }
                } else {
                    Toast.makeText(mainActivity, "Please disconnect the VPN to delete the config.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
