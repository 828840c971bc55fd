package dev.pribevia.sshVpnClient

import android.app.Activity
import android.os.Looper
import app.main.InterstitialAdEventListener
import app.main.InterstitialAdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The application's start and its ads. The ads stand-in never fills a request. */
@RunWith(RobolectricTestRunner::class)
class AppAndAdsTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApplication

    /**
     * Runs queued main-looper work, such as ad load callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** An ad as a test hands it in: records being shown and keeps its content callback. */
    private class ShownAppOpenAd : AppOpenAd() {
        // show() displays nothing. The test fires the callback itself to act out dismissal.
        var callback: FullScreenContentCallback? = null
        var shown = false
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
        override fun show(activity: Activity) { shown = true }
    }

    /**
     * Keeps only the callback, so the activity's handlers can be driven by hand.
     */
    private class KeptInterstitial : InterstitialAd() {
        var callback: FullScreenContentCallback? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
        override fun show(activity: Activity) {}
    }

    @Test
    fun theApplicationStartsAdsAndAResumeRequestsAnAppOpenAd() {
        // Initialization finishes asynchronously. The test polls every 20 ms for up to 5 s.
        val end = System.currentTimeMillis() + 5000
        while (!MobileAds.isInitialized() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(MobileAds.isInitialized())

        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        assertSame(controller.get(), app.currentActivity)
        controller.resume()
        // Resuming requests an ad, and the flag is true until the looper runs.
        assertTrue(app.appOpenAdManager.isLoading)
        idle()
        // The request ends without an ad, so the flag clears and nothing is cached.
        assertFalse(app.appOpenAdManager.isLoading)
        assertNull(app.appOpenAdManager.appOpenAd)
    }

    @Test
    fun aCachedAppOpenAdShowsOnStartAndTheNextLoadsWhenItIsDismissed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val ad = ShownAppOpenAd()
        // Putting an ad in the cache directly skips loading.
        app.appOpenAdManager.appOpenAd = ad
        app.onMoveToForeground()
        assertTrue(ad.shown)
        assertTrue(app.appOpenAdManager.isShowingAd)

        // Dismissal clears the cache and starts the next load, so isLoading is true again.
        ad.callback!!.onAdDismissedFullScreenContent()
        assertNull(app.appOpenAdManager.appOpenAd)
        assertFalse(app.appOpenAdManager.isShowingAd)
        assertTrue(app.appOpenAdManager.isLoading)
        assertSame(activity, app.currentActivity)
    }

    @Test
    fun theInterstitialCallbacksKeepTheActivitysAdInStep() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertNull(main.interstitialAd)
        val ad = KeptInterstitial()
        // The load callback is driven directly. No request is made.
        InterstitialAdLoadCallback(main).onAdLoaded(ad)
        assertSame(ad, main.interstitialAd)
        assertTrue(ad.callback is InterstitialAdEventListener)

        ad.callback!!.onAdDismissedFullScreenContent()
        assertNull(main.interstitialAd)
        // Loaded again so that the failure path runs against a freshly registered callback.
        InterstitialAdLoadCallback(main).onAdLoaded(ad)
        ad.callback!!.onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError(0, "failed", "test"))
        assertNull(main.interstitialAd)
    }
}
