package adsutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dev.pribevia.sshVpnClient.services.ServiceControl;
import dev.pribevia.sshVpnClient.util.AppConfig;
import dev.pribevia.sshVpnClient.util.MessageUtil;

import vpn.V2RayController;

/**
 * The VPN service's receiver: answers state queries from the screens and stops or restarts the
 * service on request (also from the notification's STOP action).
 */
public final class SupportHelper extends BroadcastReceiver {
    public final int kind;

    public SupportHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // serviceRef may be null or may return null. Then stop and restart do nothing, and only
        // the state query is still answered.
        ServiceControl control = V2RayController.serviceRef != null ? V2RayController.serviceRef.get() : null;
        // A broadcast without a "key" extra reads as 0.
        switch (intent.getIntExtra("key", 0)) {
            case AppConfig.MSG_REGISTER_CLIENT:
                // The reply goes out as a new broadcast to the screens' action, with an empty
                // payload, not back to the sender.
                MessageUtil.INSTANCE.sendMsg2UI(context, V2RayController.v2RayPoint.getIsRunning()
                        ? AppConfig.MSG_STATE_RUNNING : AppConfig.MSG_STATE_NOT_RUNNING, "");
                break;
            case AppConfig.MSG_STATE_STOP:
                if (control != null) {
                    control.stop();
                }
                break;
            case AppConfig.MSG_STATE_RESTART:
                if (control != null) {
                    // Restart is a stop and then a fresh start for the same service object. Both
                    // steps run only when the service is reachable.
                    control.stop();
                    V2RayController.startVpnService(control.getV2RayService());
                }
                break;
            default:
                break;
        }
    }
}
