package app.main;

import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import dev.pribevia.sshVpnClient.MainActivity;

/**
 * kind 0 logs and reports to MainActivity; kind 1 forwards the dismiss and show events to a
 * mediation listener and ignores the rest.
 */
public final class InterstitialAdEventListener extends y0.n_2 {

    public final int kind;
    public final Object target;

    public InterstitialAdEventListener(MainActivity mainActivity) {
        super();
        this.kind = 0;
        this.target = mainActivity;
    }

    public InterstitialAdEventListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener mediationInterstitialListener) {
        super();
        this.kind = 1;
        this.target = mediationInterstitialListener;
    }

    @Override
    public void a() {
        switch (this.kind) {
            case 0:
                Log.d("LOG2356", "Ad was clicked.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0:
                Log.d("LOG2356", "Ad dismissed fullscreen content.");
                MainActivity mainActivity = (MainActivity) this.target;
                // The reference is cleared before the callback, so the activity sees no ad and
                // must load a new one; a shown ad cannot be shown again.
                mainActivity.interstitialAd = null;
                mainActivity.onInterstitialAdClosed();
                return;
            default:
                ((MediationInterstitialListener) this.target).m();
                return;
        }
    }

    @Override
    public void d(G0.g_2 adError) {
        switch (this.kind) {
            case 0:
                Log.e("LOG2356", "Ad failed to show fullscreen content.");
                MainActivity mainActivity = (MainActivity) this.target;
                // A failure to show resumes the flow just like a dismissal, so the user is not
                // left waiting on an ad.
                mainActivity.interstitialAd = null;
                mainActivity.onInterstitialAdClosed();
                return;
            default:
                return;
        }
    }

    @Override
    public void e() {
        switch (this.kind) {
            case 0:
                Log.d("LOG2356", "Ad recorded an impression.");
                return;
            default:
                return;
        }
    }

    @Override
    public final void g() {
        switch (this.kind) {
            case 0:
                Log.d("LOG2356", "Ad showed fullscreen content.");
                return;
            default:
                ((MediationInterstitialListener) this.target).k();
                return;
        }
    }
}
