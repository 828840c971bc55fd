/*
 * Handles a button press on the rating dialog, choosing its action by the which code. Code 0 opens
 * the app's store page and stops the dialog from being shown again. Code 1 records the current
 * time for a later reminder, and code 2 stops the dialog from being shown again. In those three
 * cases the optional OnClickButtonListener then gets the button id. Any other code opens a share
 * chooser whose text is taken from the listener field.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import dev.pribevia.sshVpnClient.MainActivity;

import hotchemi.android.rate.OnClickButtonListener;

import java.util.Date;

import helpers.PrefStore;

import rate.RateDialogOptions;

public final class RateDialogListener implements DialogInterface.OnClickListener {
    public final int which;
    /**
     * Used as a MainActivity for codes 0 to 2 and as a plain Context for the share case.
     */
    public final Object owner;
    /**
     * Either an OnClickButtonListener or, for the share case, the String to share; the cast
     * depends on which.
     */
    public final Object listener;

    public RateDialogListener(int which, Object owner, Object listener) {
        this.which = which;
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * The options argument is ignored; the listener is always built for the open-store action,
     * code 0.
     */
    public RateDialogListener(RateDialogOptions source, MainActivity owner, OnClickButtonListener listener) {
        which = 0;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (which) {
            case 0: {
                Context activity = (MainActivity) owner;
                String packageName = activity.getPackageName();
                // If the package name were null, the intent would carry no data URI.
                Intent intent = new Intent("android.intent.action.VIEW",
                        packageName == null ? null
                        : Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)));
                // Scans the installed apps for the store package and pins the intent to it when
                // found; otherwise any app that handles the web URL can open it.
                for (ApplicationInfo info : activity.getPackageManager().getInstalledApplications(0)) {
                    if (info.packageName.equals("com.android.vending")) {
                        intent.setPackage("com.android.vending");
                        break;
                    }
                }

                activity.startActivity(intent);
                SharedPreferences.Editor editor = PrefStore.getPreferences(activity).edit();
                editor.putBoolean("android_rate_is_agree_show_dialog", false);
                editor.apply();
                if (listener != null) {
                    ((OnClickButtonListener) listener).onClickButton(button);
                }
                return;
            }
            case 1: {
                SharedPreferences.Editor editor = PrefStore.getPreferences((MainActivity) owner).edit();
                // Stores the moment of the press under this key; the reminder logic elsewhere
                // measures its interval from that time.
                editor.remove("android_rate_remind_interval");
                editor.putLong("android_rate_remind_interval", new Date().getTime());
                editor.apply();
                if (listener != null) {
                    ((OnClickButtonListener) listener).onClickButton(button);
                }
                return;
            }
            case 2: {
                SharedPreferences.Editor editor = PrefStore.getPreferences((MainActivity) owner).edit();
                editor.putBoolean("android_rate_is_agree_show_dialog", false);
                editor.apply();
                if (listener != null) {
                    ((OnClickButtonListener) listener).onClickButton(button);
                }
                return;
            }
            default: {
                // Reached for any which value other than 0 to 2; the listener field must hold the
                // text as a String, or the cast fails.
                Intent chooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain")
                        .putExtra("android.intent.extra.TEXT", (String) listener), "Share via");
                ((Context) owner).startActivity(chooser);
                return;
            }
        }

    }
}
