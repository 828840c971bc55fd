package app.main;

import android.content.DialogInterface;

import dev.pribevia.sshVpnClient.AddNewActivity;
import dev.pribevia.sshVpnClient.MainActivity;

/**
 * Dialog button handler whose modes only touch an activity's class field and otherwise do nothing.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reading the field only forces class initialization.
        switch (this.mode) {
            // Mode 0 touches AddNewActivity; every other mode touches MainActivity.
            case 0:
                int i2 = AddNewActivity.DEFAULT_MODE;
                break;
            default:
                int i3 = MainActivity.DEFAULT_INDEX;
                break;
        }
    }
}
