/*
 * A TimerTask that passes the stored JSON config as a string to the shared V2RayPoint's initSSH
 * when the timer fires.
 */
package vpn;

import java.util.TimerTask;

import org.json.JSONObject;

public final class SshInitTask extends TimerTask {

    public final JSONObject config;

    public SshInitTask(JSONObject config) {
        this.config = config;
    }

    @Override
    public final void run() {
        V2RayController.v2RayPoint.initSSH(config.toString());
    }
}
