// Stand-in for Google Mobile Ads (not served by the registry here): loads answer "no ad".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static volatile boolean initialized;

    /** Marks the SDK started and tells the listener; there are no ad networks to start. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
