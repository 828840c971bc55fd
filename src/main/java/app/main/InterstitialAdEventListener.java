/*
 * Reacts to full-screen events of an interstitial ad on behalf of MainActivity. Every event is
 * logged. Dismissal and failure to show also clear the activity's interstitialAd and call
 * onInterstitialAdClosed, so the activity goes on the same way whether or not the ad appeared.
 * InterstitialAdLoadCallback attaches it once an ad has loaded.
 */
package app.main;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import dev.pribevia.sshVpnClient.MainActivity;

/**
 * kind 0 logs and reports to MainActivity.
 */
public final class InterstitialAdEventListener extends FullScreenContentCallback {

    /**
     * Set to 0 by the only constructor, so the case 0 branches are the ones that run.
     */
    public final int kind;
    /**
     * Held as Object and cast to MainActivity in the handlers that update the activity.
     */
    public final Object target;

    public InterstitialAdEventListener(MainActivity mainActivity) {
        super();
        this.kind = 0;
        this.target = mainActivity;
    }

    @Override
    public void onAdClicked() {
        switch (this.kind) {
            case 0:
                Log.d("LOG2356", "Ad was clicked.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                Log.d("LOG2356", "Ad dismissed fullscreen content.");
                MainActivity mainActivity = (MainActivity) this.target;
                // Cleared before the callback so the activity no longer holds an ad that has
                // already been shown.
                mainActivity.interstitialAd = null;
                mainActivity.onInterstitialAdClosed();
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0:
                Log.e("LOG2356", "Ad failed to show fullscreen content.");
                MainActivity mainActivity = (MainActivity) this.target;
                // Same steps as dismissal, so a failed show lets the activity carry on as if the
                // ad had closed.
                mainActivity.interstitialAd = null;
                mainActivity.onInterstitialAdClosed();
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (this.kind) {
            case 0:
                Log.d("LOG2356", "Ad recorded an impression.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                Log.d("LOG2356", "Ad showed fullscreen content.");
                return;
            default:
                return;
        }
    }
}
