package app.main;

import android.util.Log;

import app.main.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.Z5;

import dev.pribevia.sshVpnClient.AppOpenAdManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loader callbacks for the app-open ad. Both paths clear isLoading so another load can start.
 */
public final class AdLoadListener extends AdLoadCallback {
    public final AppOpenAdManager manager;

    public AdLoadListener(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        Z5 ad = (Z5) obj;
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("LOG555", "Ad was loaded.");
        AppOpenAdManager appOpenAdManager = this.manager;
        // The ad is stored before isLoading is cleared, so a reader that sees the flag cleared on
        // success also finds an ad.
        appOpenAdManager.ad = ad;
        appOpenAdManager.isLoading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The LoadAdError message field is cast to String and logged.
        Log.d("LOG555", (String) loadAdError.c);
        Log.d("LOG556", "ERRR");
        this.manager.isLoading = false;
    }
}
