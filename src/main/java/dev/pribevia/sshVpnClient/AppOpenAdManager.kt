package dev.pribevia.sshVpnClient

import android.content.Context
import app.main.AdLoadListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/** Keeps at most one app-open ad loaded, and whether one is loading or showing. */
class AppOpenAdManager(val application: BaseApplication) {
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var isLoading = false
    @JvmField var isShowingAd = false

    /** Requests an ad unless one is loading or already cached. */
    fun loadAd(context: Context) {
        // Stops a second request while one is loading or an ad is cached.
        if (isLoading || appOpenAd != null) return
        // Set here and expected to be cleared when the load ends. While it stays true, no further
        // ad is requested.
        isLoading = true
        AppOpenAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), AdLoadListener(this))
    }

    companion object {
        const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }
}
