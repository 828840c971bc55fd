package rate;

import android.content.Context;

/** The shared rate-dialog settings: thresholds, dialog options and the context to read them with. */
public final class RateManager {
    /**
     * Not set here. It stays null until assigned elsewhere.
     */
    public static RateManager instance;

    public final int kind;
    public RateDialogOptions dialogOptions;
    public int launchTimes;
    public int remindInterval;
    public Context context;

    /**
     * The other fields start at 0 or null and are filled in after construction.
     */
    public RateManager(int kind) {
        this.kind = kind;
    }
}
