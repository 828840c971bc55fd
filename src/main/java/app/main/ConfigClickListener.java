package app.main;

import android.view.View;

import dev.pribevia.sshVpnClient.util.ConfigModel;

import runtime.NullChecks;

public final class ConfigClickListener implements View.OnClickListener {
    public final ConfigListAdapter owner;
    public final ConfigModel config;

    public ConfigClickListener(ConfigListAdapter owner, ConfigModel config, int value) {
        this.action = value;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ConfigPowerMenuHandler popup = this.owner.menuHandler;
                NullChecks.checkNotNull(view);
                popup.show(this.config, view);
                return;
            default:
                this.owner.onConfigClick.invoke(this.config);
                return;
        }
    }

    public final int action;
}
