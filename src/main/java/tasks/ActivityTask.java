package tasks;

import android.content.Intent;
import android.net.VpnService;

import dev.pribevia.sshVpnClient.MainActivity;

import vpn.V2RayController;

/**
 * Work MainActivity starts off the main thread. Kind 5 connects: it asks for VPN consent when the
 * system needs it, else starts the service at once.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object activity;

    public ActivityTask(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 5) {
            MainActivity mainActivity = (MainActivity) activity;
            // null means consent was already given. Otherwise the returned intent must be shown to
            // the user first.
            Intent consent = VpnService.prepare(mainActivity);
            if (consent != null) {
                // run() executes off the main thread, so the launcher is posted to the UI thread.
                mainActivity.runOnUiThread(() -> mainActivity.getActivityLauncher().launch(consent));
            } else {
                // Started directly from this background thread.
                V2RayController.startVpnService(mainActivity);
            }
        }
    }
}
