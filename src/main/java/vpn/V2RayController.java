/*
 * Static entry points around one shared V2RayPoint, created once when the class loads with a
 * V2RayServiceCallback. startVpnService launches the VPN service only when the point reports it is
 * not running. stopForegroundService reaches the running service through serviceRef, which code
 * elsewhere must set. Because it is a soft reference, a cleared or unset reference makes the stop
 * do nothing.
 */
package vpn;

import adsutil.SupportHelper;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import callback.V2RayServiceCallback;

import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import dev.pribevia.sshVpnClient.services.ServiceControl;
import dev.pribevia.sshVpnClient.services.V2RayVpnService;

import java.lang.ref.SoftReference;

import kotlin.jvm.internal.Intrinsics;

import libv2ray.Libv2ray;
import libv2ray.V2RayPoint;

public abstract class V2RayController {
    public static final String sourceUrl = "http://127.0.0.1/source_code=@ExampleUser";
    public static final V2RayPoint v2RayPoint;
    public static NotificationManager notificationManager;
    public static final SupportHelper helper;
    public static SoftReference<ServiceControl> serviceRef;

    public static void startVpnService(ContextWrapper context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!v2RayPoint.getIsRunning()) {
            Intent intent = new Intent(context.getApplicationContext(), V2RayVpnService.class);
            // From API 26 on, the service is started as a foreground service and must call
            // startForeground soon after; older versions use a plain startService.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        }

    }

    public static void stopForegroundService() {
        SoftReference<ServiceControl> reference = serviceRef;
        if (reference != null) {
            ServiceControl control = reference.get();
            if (control != null) {
                Service service = control.getV2RayService();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Removes the notification along with the foreground state; the older call
                    // with true does the same.
                    ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
                } else {
                    service.stopForeground(true);
                }
            }
        }

    }

    static {
        // The second argument is true on API 25 and later.
        V2RayPoint point = Libv2ray.newV2RayPoint(new V2RayServiceCallback(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1);
        Intrinsics.checkNotNullExpressionValue(point, "newV2RayPoint(...)");
        v2RayPoint = point;
        helper = new SupportHelper(1);
    }
}
