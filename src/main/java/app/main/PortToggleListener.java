/*
 * Reacts to the two port-forwarding switches on the settings screen; the type code picks which
 * switch and which stored flag. Turning a switch on is allowed only when the stored purchase
 * status is true. Otherwise the switch is flipped back off and the purchase screen opens. Turning
 * a switch off always stores false, with no purchase check.
 */
package app.main;

import android.content.Intent;
import android.widget.CompoundButton;

import dev.pribevia.sshVpnClient.PurchaseActivity;
import dev.pribevia.sshVpnClient.SettingsActivity;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;

public final class PortToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final SettingsActivity activity;

    public PortToggleListener(SettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsActivity settingsActivity = this.activity;
        // Type 0 is the SOCKS forwarding switch, any other type the port forwarding switch.
        switch (this.type) {
            case 0:
                if (isChecked) {
                    SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                    // The purchase flag is read from shared preferences on every switch-on, so a
                    // purchase saved later takes effect on the next tap.
                    if (sharedPrefHelper.getPurchaseStatus(settingsActivity)) {
                        sharedPrefHelper.savePortForwardingSocksToggleStatus(settingsActivity, true);
                        return;
                    }
                    // setChecked(false) calls this listener again with isChecked false, so false
                    // is stored before the purchase screen opens.
                    button.setChecked(false);
                    settingsActivity.startActivity(new Intent(settingsActivity, PurchaseActivity.class));
                    return;
                }
                SharedPrefHelper.INSTANCE.savePortForwardingSocksToggleStatus(settingsActivity, false);
                return;
            default:
                // Follows the same rule as type 0, but stores through
                // savePortForwardingToggleStatus.
                if (isChecked) {
                    SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                    if (sharedPrefHelper.getPurchaseStatus(settingsActivity)) {
                        sharedPrefHelper.savePortForwardingToggleStatus(settingsActivity, true);
                        return;
                    }
                    button.setChecked(false);
                    settingsActivity.startActivity(new Intent(settingsActivity, PurchaseActivity.class));
                    return;
                }
                SharedPrefHelper.INSTANCE.savePortForwardingToggleStatus(settingsActivity, false);
                return;
        }
    }
}
