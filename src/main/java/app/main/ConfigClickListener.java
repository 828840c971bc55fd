/*
 * Click listener for a config list row, where action picks the handler. Action 0 hands the row's
 * config and the clicked view to the adapter's clickHandler; any other value hands the config to
 * the adapter's onPingUpdate.
 */
package app.main;

import android.view.View;

import dev.pribevia.sshVpnClient.util.ConfigModel;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigClickListener implements View.OnClickListener {
    public final ConfigListAdapter owner;
    public final ConfigModel config;

    public ConfigClickListener(ConfigListAdapter owner, ConfigModel config, int action) {
        this.action = action;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ConfigPowerMenuHandler popup = this.owner.clickHandler;
                // The clicked view is passed on, so it must be non-null here.
                Intrinsics.checkNotNull(view);
                popup.invoke(this.config, view);
                return;
            default:
                this.owner.onPingUpdate.invoke(this.config);
                return;
        }
    }

    public final int action;
}
