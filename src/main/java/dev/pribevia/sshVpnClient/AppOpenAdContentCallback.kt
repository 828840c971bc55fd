package dev.pribevia.sshVpnClient

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Follows a shown app-open ad: once it is dismissed or fails, clears it and loads the next. */
class AppOpenAdContentCallback(
    val manager: AppOpenAdManager,
    val listener: BaseApplication.OnShowAdCompleteListener,
    val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("LOG556", "Ad dismissed fullscreen content.")
        done()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("LOG556", adError.message)
        done()
    }

    private fun done() {
        // Cleared before loadAd, which returns early while an ad is still cached.
        manager.appOpenAd = null
        manager.isShowingAd = false
        manager.loadAd(activity)
    }
}
