/*
 * Applies a night mode from the UI mode service on Android 12 and later, starts ads
 * initialisation, and records the latest started or resumed activity. Each resumed activity
 * triggers an ad load when the manager holds no app open ad. When the process lifecycle reports
 * ON_START, the recorded activity is used to show a loaded ad only while the process is in the
 * foreground, or to request a load if none is ready.
 */
package dev.pribevia.sshVpnClient

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.main.MobileAdsInitCoroutine

import uimode.UiModeCompat

class BaseApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks,
    LifecycleObserver  {
    lateinit var appOpenAdManager: AppOpenAdManager
    var currentActivity: Activity? = null
    override fun onCreate() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val modeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            UiModeCompat.applyNightMode(modeManager)
        } else {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
        }


        super.onCreate()

        // Both registrations feed this same object: per-activity callbacks set currentActivity,
        // which the process-level ON_START handler then reads.
        this.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // launch returns at once, so onCreate goes on to build the ad manager without waiting for
        // ads initialisation on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch(block = MobileAdsInitCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        appOpenAdManager = AppOpenAdManager(this)

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity=activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity=activity

        // A load is requested only when no ad is held, so a loaded ad is kept rather than replaced
        // on every resume.
        if (appOpenAdManager.appOpenAd == null) {
            appOpenAdManager.loadAd(currentActivity!!)
        }



    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        Log.d("LOG556","Moveto foreground")

        val activity = currentActivity
        if(activity!=null) {

            // An object with no methods, handed to the content callback together with the manager
            // and activity.
            val showAdCallback: OnShowAdCompleteListener = object :OnShowAdCompleteListener {}

            if (appOpenAdManager.isShowingAd) {
                Log.d("LOG556", "The app open ad is already showing.")
            } else if (appOpenAdManager.appOpenAd != null) {
                val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Only show the ad while this app's process is in the foreground
                val inForeground = activityManager.runningAppProcesses?.any {
                    // If runningAppProcesses is null, the any() result is null, which the == true
                    // comparison counts as not in foreground.
                    it.processName == activity.packageName &&
                        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } == true
                if (inForeground) {
                    val appOpenAd = appOpenAdManager.appOpenAd
                    if (appOpenAd != null) {
                        appOpenAd.fullScreenContentCallback = AppOpenAdContentCallback(appOpenAdManager, showAdCallback, activity)
                    }
                    // The flag is set before show, so an ON_START arriving while the ad is up
                    // takes the already-showing branch.
                    appOpenAdManager.isShowingAd = true
                    appOpenAd?.show(activity)
                } else {
                    Log.d("LOG556", "App is not in foreground. Skipping ad.")
                }
            } else {
                Log.d("LOG556", "The app open ad is not ready yet.")
                // With no ad ready, a load starts for the current activity.
                appOpenAdManager.loadAd(activity)
            }


        }
    }

    /**
     * It declares no methods.
     */
    interface OnShowAdCompleteListener


}
