/*
 * Receives the result of loading an interstitial ad and stores it on MainActivity. A loaded ad is
 * kept in interstitialAd with an InterstitialAdEventListener attached, and a failure logs the
 * error and leaves the field null.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import dev.pribevia.sshVpnClient.MainActivity;

public final class InterstitialAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("LOG2356", String.valueOf(loadAdError.toString()));
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("LOG2356", "Ad was loaded.");
        this.activity.interstitialAd = interstitialAd;
        // The listener is attached before any show, so dismissal and show failures reach the
        // activity.
        InterstitialAdEventListener eventListener = new InterstitialAdEventListener(this.activity);
        interstitialAd.setFullScreenContentCallback(eventListener);
    }
}
