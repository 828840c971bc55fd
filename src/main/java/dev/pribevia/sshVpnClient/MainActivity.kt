package dev.pribevia.sshVpnClient

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.p_2
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.b0_2
import androidx.core.view.c0_2
import androidx.core.view.e0_2
import androidx.core.view.f0_2
import androidx.emoji2.text.f
import androidx.fragment.app.E_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.webkit.internal.k_2
import billing.PurchasesListener
import com.android.billingclient.api.a_2
import com.skydoves.powermenu.e_2
import compat.ViewWrapper
import content.ContextHelper
import ui.binding.MainBinding
import dev.pribevia.sshVpnClient.util.Action
import dev.pribevia.sshVpnClient.util.MessageUtil
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import dev.pribevia.sshVpnClient.util.Utils
import helpers.PrefStore
import hotchemi.android.rate.OnClickButtonListener
import interstitial.Interstitial
import java.lang.ref.WeakReference
import java.util.Date
import app.main.ConfigClickListener2
import main.ConfigListAdapter
import app.main.ConfigPowerMenuHandler
import main.InterstitialLoadListener
import main.LambdaObserver
import app.main.MainActivityHandler
import main.MainCallbacks
import app.main.MainClickListener
import app.main.MainViewModel
import app.main.RateClickListener
import rate.RateButtonListener
import rate.RateManager
import request.LoadRequest

class MainActivity : AppCompatActivity() {
    lateinit var binding: MainBinding
    var billingClient: a_2? = null
    var configListAdapter: ConfigListAdapter? = null
    var powerMenu: e_2? = null
    var interstitialAd: Interstitial? = null
    val productId = "pro"

    val mainViewModel: MainViewModel by viewModels()

    val permissionLauncher = l(MainCallbacks(this, DEFAULT_INDEX), E_2(3))
    var pendingAction: Action = Action.NONE
    val activityLauncher = l(MainCallbacks(this, 3), E_2(4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        val view = binding.getRoot()
        setContentView(view)
        p_2.a(this)

        val window = this.window
        val windowInsetsController = ViewWrapper(
            window.decorView
        )
        (if (Build.VERSION.SDK_INT >= 35) {
            f0_2(window, windowInsetsController)
        } else if (Build.VERSION.SDK_INT >= 30) {
            e0_2(window, windowInsetsController)
        } else if (Build.VERSION.SDK_INT >= 26) {
            c0_2(window, windowInsetsController)
        } else {
            b0_2(window, windowInsetsController)
        }).Z(false)

        binding.tertiaryIcon.setOnClickListener(MainClickListener(this, 3))

        val proxyText = "10.10.10.2:${SharedPrefHelper.getPortForwardingLocalPortStatus(this)}"
        binding.proxyAddressText.setOnClickListener(ConfigClickListener2(1, proxyText, this))
        val purchaseStatus = SharedPrefHelper.getPurchaseStatus(this)
        // Purchased users get no pro banner and no demo logo or header in the navigation header.
        if (purchaseStatus) {
            binding.proBanner.visibility = View.GONE
            binding.navigationView.x.q.getChildAt(0).apply {
                findViewById<ImageView>(R.id.demologo).visibility = View.GONE
                findViewById<LinearLayout>(R.id.header_layout).visibility = View.GONE
            }
        }
        binding.proBanner.setOnClickListener(MainClickListener(this, 4))

        Log.d(
            "TAG",
            "getLocalIpAddress: " + Utils.getConnectedIPAddress(this)
        )

        configListAdapter = ConfigListAdapter(
            MainActivityHandler(DEFAULT_INDEX, this),
            ConfigPowerMenuHandler(this)
        )
        configListAdapter?.setSelectedConfig(SharedPrefHelper.getSelectedConfig(this))

        binding.secondaryIcon.setOnClickListener(MainClickListener(this, 5))
        // The selected config is set before the list is loaded, and both are read again in
        // onResume so changes made elsewhere show up on return.
        configListAdapter?.setConfigList(SharedPrefHelper.getConfigList(this))
        binding.configList.apply {
            adapter = configListAdapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.primaryIcon.setOnClickListener(MainClickListener(this, DEFAULT_INDEX))
        binding.navigationView.x.q.getChildAt(0).visibility = View.GONE
        binding.navigationView.x.q.getChildAt(0)
            .setOnClickListener(MainClickListener(this, 1))
        binding.navigationView.setNavigationItemSelectedListener(MainCallbacks(this, 1))

        val billingBuilder = f(this)
        billingBuilder.c = PurchasesListener(2)
        billingBuilder.a = ViewWrapper()
        billingClient = billingBuilder.a()
        billingClient!!.d(k_2(this))

        loadInterstitialAd()

        val mainViewModel = this.mainViewModel
        mainViewModel.configState.f(false)

        val intentFilter = IntentFilter("dev.pribevia.sshVpnClient.action.activity")
        // Both branches make the same call; the receiver is registered on the Application context
        // with RECEIVER_NOT_EXPORTED, so it outlives this activity and receives no broadcasts from
        // other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextHelper.registerReceiver(
                mainViewModel.getApplication<Application>(),
                mainViewModel.broadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextHelper.registerReceiver(
                mainViewModel.getApplication<Application>(),
                mainViewModel.broadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        }

        MessageUtil.sendMsg2Service(
            mainViewModel.getApplication<Application>(),
            1,
            ""
        )

        // POST_NOTIFICATIONS exists as a runtime permission only from API 33, so older versions
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextHelper.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Recorded before launching so the permission result callback can tell which
                // request it is answering.
                pendingAction = Action.POST_NOTIFICATIONS
                permissionLauncher.z0("android.permission.POST_NOTIFICATIONS")
            }
        }

        // Rate dialog: create the shared instance once, set its thresholds and count this launch
        if (RateManager.instance == null) {
            synchronized(RateManager::class.java) {
                if (RateManager.instance == null) {
                    val newManager = RateManager(0)
                    newManager.dialogOptions = k_2()
                    newManager.launchTimes = 10
                    newManager.remindInterval = 1
                    newManager.context = applicationContext
                    RateManager.instance = newManager
                }
            }
        }
        val rateManager = RateManager.instance
        // These values run on every launch, so they override the 10 and 1 set when the shared
        // instance is first built; the effective thresholds are 20 launches and 2 days.
        rateManager.launchTimes = 20
        rateManager.remindInterval = 2
        val rateOptions = rateManager.dialogOptions as k_2
        // Wrapped in a WeakReference so the shared instance does not keep this listener alive on
        // its own.
        rateOptions.p = WeakReference<OnClickButtonListener>(RateClickListener())
        val rateContext = rateManager.context as Context
        // The install date is written only when none is stored (0), so later launches keep the
        // first recorded time.
        if (PrefStore.getPreferences(rateContext).getLong("android_rate_install_date", 0L) == 0L) {
            val installEditor = PrefStore.getPreferences(rateContext).edit()
            installEditor.putLong("android_rate_install_date", Date().time)
            installEditor.apply()
        }
        // Counts this launch; a missing value starts from 0, so the first launch stores 1.
        val launchTimes = PrefStore.getPreferences(rateContext).getInt("android_rate_launch_times", 0) + 1
        val launchEditor = PrefStore.getPreferences(rateContext).edit()
        launchEditor.putInt("android_rate_launch_times", launchTimes)
        launchEditor.apply()

        // Show the rate dialog once launch count, install age and remind interval are reached
        val rateSettings = RateManager.instance
        val settingsContext = rateSettings.context as Context
        // The dialog is shown only while the agree flag is still true (default true) and the
        // stored launch count has reached launchTimes.
        if (PrefStore.getPreferences(settingsContext).getBoolean("android_rate_is_agree_show_dialog", true)
            && PrefStore.getPreferences(settingsContext).getInt("android_rate_launch_times", 0) >= rateSettings.launchTimes
        ) {
            val installDate = settingsContext.getSharedPreferences("android_rate_pref_file", 0)
                .getLong("android_rate_install_date", 0L)
            // Dialog needs at least 864000000 ms since install, which is 10 days at 86400000 ms
            // per day.
            if (Date().time - installDate >= 864000000L) {
                val remindDate = settingsContext.getSharedPreferences("android_rate_pref_file", 0)
                    .getLong("android_rate_remind_interval", 0L)
                val remindInterval = rateSettings.remindInterval
                // Remind gap is in days: with remindInterval 2 the last remind must be at least
                // 172800000 ms old. A stored remind time of 0 passes at once.
                if (Date().time - remindDate >= remindInterval * 86400000) {
                    val dialogManager = RateManager.instance
                    // Skip the dialog when the activity is already finishing, since it would have
                    // no live window to attach to.
                    if (!isFinishing) {
                        val builder = AlertDialog.Builder(this, 0)
                        val dialogOptions = dialogManager.dialogOptions as k_2
                        builder.setMessage(getString(2131820741))
                        builder.setTitle(getString(2131820744))
                        // Not cancelable, so the dialog closes only through one of its three
                        // buttons.
                        builder.setCancelable(false)
                        val listenerRef = dialogOptions.p as WeakReference<*>?
                        val listener: OnClickButtonListener? = if (listenerRef != null) {
                            listenerRef.get() as OnClickButtonListener?
                        } else {
                            null
                        }
                        builder.setPositiveButton(
                            getString(2131820743),
                            RateButtonListener(dialogOptions, this, listener)
                        )
                        builder.setNeutralButton(
                            getString(2131820740),
                            RateButtonListener(1, this, listener)
                        )
                        builder.setNegativeButton(
                            getString(2131820742),
                            RateButtonListener(2, this, listener)
                        )
                        builder.create().show()
                    }
                }
            }
        }

        binding.actionText.setOnClickListener(MainClickListener(this, 2))

        this.mainViewModel.purchaseState.d(
            this,
            LambdaObserver(MainActivityHandler(1, this))
        )

        this.mainViewModel.serviceState.d(
            this,
            LambdaObserver(MainActivityHandler(2, this))
        )
        this.mainViewModel.configState
            .d(this, LambdaObserver(MainActivityHandler(3, this)))

    }

    fun loadInterstitialAd() {
        // Create a request
        val requestBuilder = k_2(27)
        val request = LoadRequest(requestBuilder)
        // Only non-purchasers load an interstitial; the request is built either way.
        if (!SharedPrefHelper.getPurchaseStatus(this)) {
            Interstitial.load(this, "ca-app-pub-0000000000000000/0000000000", request, InterstitialLoadListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
        configListAdapter?.setSelectedConfig(SharedPrefHelper.getSelectedConfig(this))
        configListAdapter?.setConfigList(SharedPrefHelper.getConfigList(this))
        val purchaseStatus = SharedPrefHelper.getPurchaseStatus(this)
        if (purchaseStatus) {
            binding.proBanner.visibility = View.GONE
            binding.navigationView.x.q.getChildAt(0).apply {
                findViewById<ImageView>(R.id.demologo).visibility = View.GONE
                findViewById<LinearLayout>(R.id.header_layout).visibility = View.GONE
            }
        }
        // Selected config is set both before and after the list is reloaded in this method.
        configListAdapter?.setSelectedConfig(SharedPrefHelper.getSelectedConfig(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
