package app.main;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.internal.client.zzbx;
import com.google.android.gms.internal.ads.z9;

import dev.pribevia.sshVpnClient.MainActivity;

/**
 * Load callback for interstitial ads; it keeps the activity's ad reference in step with load
 * results.
 */
public final class InterstitialAdLoadCallback extends A0.a_2 {
    public final MainActivity activity;

    public InterstitialAdLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void c(y0.j_2 loadAdError) {
        Log.d("LOG2356", String.valueOf(loadAdError.toString()));
        // Clearing the reference on failure keeps a stale ad from being shown.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void f(Object obj) {
        I0.a_2 interstitialAd = (I0.a_2) obj;
        b2.e_2.e(interstitialAd, "interstitialAd");
        Log.d("LOG2356", "Ad was loaded.");
        this.activity.interstitialAd = interstitialAd;
        InterstitialAdEventListener eventListener = new InterstitialAdEventListener(this.activity);
        z9 adImpl = (z9) interstitialAd;
        try {
            zzbx client = adImpl.c;
            // A null client means there is nothing to attach the listener to, so no fullscreen
            // events will be reported.
            if (client != null) {
                client.X0(new E0.s_2(eventListener));
            }
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.client.k_2.k("#007 Could not call remote method.", e);
        }
    }
}
