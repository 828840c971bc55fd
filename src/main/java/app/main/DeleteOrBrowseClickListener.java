/*
 * Handles a click in one of two ways, chosen by the type code given at construction. Type 0 asks
 * the user to confirm before a saved config is removed; any other type opens a host as a web page.
 * The two Object fields hold different things for each type, so each caller must pair the type
 * with matching arguments, or the casts in onClick throw ClassCastException.
 */
package app.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dev.pribevia.sshVpnClient.AddNewActivity;
import dev.pribevia.sshVpnClient.MainActivity;
import dev.pribevia.sshVpnClient.util.ConfigModel;

public final class DeleteOrBrowseClickListener implements View.OnClickListener {
    public final int type;
    public final Object primary;
    public final Object secondary;

    public DeleteOrBrowseClickListener(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 asks to delete a config; any other type opens a host in the browser.
        switch (this.type) {
            case 0:
                // For type 0, secondary must be the ConfigModel and primary the AddNewActivity
                // that hosts the dialog.
                ConfigModel configModel = (ConfigModel) this.secondary;
                AddNewActivity addNewActivity = (AddNewActivity) this.primary;
                // This method removes nothing itself; only the Yes button hands the activity and
                // config on to ConfigDeleteListener.
                new AlertDialog.Builder(addNewActivity).setTitle("Delete Config").setMessage("Are you sure you want to delete this config?").setNegativeButton("No", new DialogClickListener(0)).setPositiveButton("Yes", new ConfigDeleteListener(addNewActivity, configModel, 0)).show();
                return;
            default:
                String host = (String) this.primary;
                Uri uri = Uri.parse("http://" + host);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                ((MainActivity) this.secondary).startActivity(intent);
                return;
        }
    }
}
