/*
 * Receives the result of an app-open ad load and writes it back into the shared manager. A loaded
 * ad is stored and the loading flag is cleared, while a failure only clears the flag, so the
 * manager can try another load.
 */
package app.main;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import dev.pribevia.sshVpnClient.AppOpenAdManager;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AdLoadListener(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("LOG555", "Ad was loaded.");
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = ad;
        appOpenAdManager.isLoading = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("LOG555", loadAdError.getMessage());
        Log.d("LOG556", "ERRR");
        // Cleared on failure too, or the manager would keep treating a load as still running.
        this.manager.isLoading = false;
    }
}
