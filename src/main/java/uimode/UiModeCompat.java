package uimode;

import android.app.UiModeManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** The app is dark: on API 31 and above the system is told so for this application. */
public final class UiModeCompat {
    private UiModeCompat() {
    }

    /**
     * Callers must check SDK_INT >= S first. This method does not exist on older versions.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    public static void applyNightMode(UiModeManager modeManager) {
        modeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
    }
}
