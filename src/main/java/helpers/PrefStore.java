package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** The rate dialog's preferences file. */
public final class PrefStore {
    private PrefStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // The name is fixed. Any code reading these values must open the same file name.
        return context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }
}
