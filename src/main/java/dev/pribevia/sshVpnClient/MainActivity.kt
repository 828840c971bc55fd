/*
 * Hosts the main screen: it inflates the layout, fills a config list from stored preferences, and
 * hands most clicks, menu picks and activity results to listener objects built with this activity
 * and an integer code. During onCreate it also starts a billing connection, loads an interstitial
 * ad for unpurchased users, registers the view model's broadcast receiver, messages the service,
 * may request notification permission, counts launches for the rate prompt and shows it when due.
 * Last of all it attaches observers to three view model states. onResume reloads the config list
 * and purchase-dependent views from preferences.
 */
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
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.FunctionObserver
import app.main.InterstitialAdLoadCallback
import app.main.MainResultListener
import billing.BillingConnectionListener
import billing.PurchasesListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.skydoves.powermenu.PowerMenu
import androidx.core.content.ContextCompat
import dev.pribevia.sshVpnClient.databinding.ActivityMainBinding
import dev.pribevia.sshVpnClient.util.Action
import dev.pribevia.sshVpnClient.util.AppConfig
import dev.pribevia.sshVpnClient.util.MessageUtil
import dev.pribevia.sshVpnClient.util.SharedPrefHelper
import dev.pribevia.sshVpnClient.util.Utils
import helpers.PrefStore
import hotchemi.android.rate.OnClickButtonListener
import java.lang.ref.WeakReference
import java.util.Date
import app.main.DeleteOrBrowseClickListener
import app.main.ConfigListAdapter
import app.main.ConfigPowerMenuHandler
import app.main.MainActivityHandler
import app.main.MainClickListener
import app.main.MainViewModel
import app.main.RateClickListener
import rate.RateDialogOptions
import rate.RateManager
import rating.RateDialogListener

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any other use; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: ActivityMainBinding
    @JvmField var billingClient: BillingClient? = null
    @JvmField var configListAdapter: ConfigListAdapter? = null
    @JvmField var powerMenu: PowerMenu? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField val productId = "pro"

    val mainViewModel: MainViewModel by viewModels()

    /**
     * Both launchers are created as property initializers, during construction, because the
     * Activity Result API requires registration before the activity reaches STARTED; each routes
     * its result to a MainResultListener built with a different code.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainResultListener(this, DEFAULT_INDEX) as ActivityResultCallback<Boolean>)
    /**
     * Starts as NONE; onCreate sets it to POST_NOTIFICATIONS just before launching the permission
     * request, so it is already in place when the result arrives.
     */
    @JvmField var pendingAction: Action = Action.NONE
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultListener(this, 3) as ActivityResultCallback<androidx.activity.result.ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.getRoot()
        setContentView(view)
        enableEdgeToEdge()

        val window = this.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false

        binding.iconSettings.setOnClickListener(MainClickListener(this, 3))

        val proxyText = "10.10.10.2:${SharedPrefHelper.getPortForwardingLocalPortStatus(this)}"
        binding.txtPortForwarding.setOnClickListener(DeleteOrBrowseClickListener(1, proxyText, this))
        val purchaseStatus = SharedPrefHelper.getPurchaseStatus(this)
        // Purchased users get no pro banner and no app icon or premium row in the navigation header.
        if (purchaseStatus) {
            binding.linRemoveAds.visibility = View.GONE
            binding.navView.getHeaderView(0).apply {
                findViewById<ImageView>(R.id.appIconNavHeader).visibility = View.GONE
                findViewById<LinearLayout>(R.id.linPremiumNavHeader).visibility = View.GONE
            }
        }
        binding.linRemoveAds.setOnClickListener(MainClickListener(this, 4))

        Log.d(
            "TAG",
            "getLocalIpAddress: " + Utils.getConnectedIPAddress(this)
        )

        // Both handlers hold this activity; the selection and the list come from SharedPrefHelper
        // here and are read again in onResume.
        configListAdapter = ConfigListAdapter(
            MainActivityHandler(DEFAULT_INDEX, this),
            ConfigPowerMenuHandler(this)
        )
        configListAdapter?.setSelectedConfig(SharedPrefHelper.getSelectedConfig(this))

        binding.iconMenu.setOnClickListener(MainClickListener(this, 5))
        configListAdapter?.setList(SharedPrefHelper.getConfigList(this))
        binding.rvMain.apply {
            adapter = configListAdapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.iconAdd.setOnClickListener(MainClickListener(this, DEFAULT_INDEX))
        binding.navView.getHeaderView(0).visibility = View.GONE
        binding.navView.getHeaderView(0)
            .setOnClickListener(MainClickListener(this, 1))
        binding.navView.setNavigationItemSelectedListener(MainResultListener(this, 1))

        // Purchase updates go to PurchasesListener and connection results to
        // BillingConnectionListener; the Billing Library requires pending purchases to be enabled
        // before build().
        val billingBuilder = BillingClient.newBuilder(this)
        billingBuilder.setListener(PurchasesListener(2))
        billingBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        billingClient = billingBuilder.build()
        billingClient!!.startConnection(BillingConnectionListener(this))

        loadInterstitialAd()

        val mainViewModel = this.mainViewModel
        // Resets the view model's config state to false on each creation of this activity.
        mainViewModel.getConfigState().value = false

        val intentFilter = IntentFilter("dev.pribevia.sshVpnClient.action.activity")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The receiver is registered on the application context rather than on this activity,
            // for the app's own action string and not exported, so other apps cannot deliver that
            // action to it.
            ContextCompat.registerReceiver(
                mainViewModel.getApplication<Application>(),
                mainViewModel.broadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(
                mainViewModel.getApplication<Application>(),
                mainViewModel.broadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        }

        // Sent after the receiver is registered, so a broadcast on that action sent in response
        // already has a receiver; the payload is empty.
        MessageUtil.sendMsg2Service(
            mainViewModel.getApplication<Application>(),
            AppConfig.MSG_REGISTER_CLIENT,
            ""
        )

        // The runtime notification permission exists only from API 33, so older versions skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                pendingAction = Action.POST_NOTIFICATIONS
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        // Rate dialog: create the shared instance once, set its thresholds and count this launch
        if (RateManager.instance == null) {
            // Double-checked locking: the second null test inside the lock stops two threads from
            // both creating a RateManager. The 10 launches and 1 day set here are overwritten just
            // below on every onCreate.
            synchronized(RateManager::class.java) {
                if (RateManager.instance == null) {
                    val newManager = RateManager(0)
                    newManager.dialogOptions = RateDialogOptions()
                    newManager.launchTimes = 10
                    newManager.remindInterval = 1
                    newManager.context = applicationContext
                    RateManager.instance = newManager
                }
            }
        }
        val rateManager = RateManager.instance
        // Values in effect for the check below: at least 20 launches and 2 days between reminders.
        rateManager.launchTimes = 20
        rateManager.remindInterval = 2
        val rateOptions = rateManager.dialogOptions
        // Held weakly, so the listener can be collected, and the dialog buttons then receive null.
        rateOptions.listener = WeakReference<OnClickButtonListener>(RateClickListener())
        val rateContext = rateManager.context
        // The install date is written only when none is stored yet, so later launches keep the
        // first one.
        if (PrefStore.getPreferences(rateContext).getLong("android_rate_install_date", 0L) == 0L) {
            val installEditor = PrefStore.getPreferences(rateContext).edit()
            installEditor.putLong("android_rate_install_date", Date().time)
            installEditor.apply()
        }
        // Each onCreate adds one to the stored count, including recreation after a configuration
        // change; a stored 19 becomes 20 here and meets the threshold.
        val launchTimes = PrefStore.getPreferences(rateContext).getInt("android_rate_launch_times", 0) + 1
        val launchEditor = PrefStore.getPreferences(rateContext).edit()
        launchEditor.putInt("android_rate_launch_times", launchTimes)
        launchEditor.apply()

        // Show the rate dialog once launch count, install age and remind interval are reached
        val rateSettings = RateManager.instance
        val settingsContext = rateSettings.context
        // The prompt needs the agree flag, which defaults to true, and a launch count at or above
        // launchTimes.
        if (PrefStore.getPreferences(settingsContext).getBoolean("android_rate_is_agree_show_dialog", true)
            && PrefStore.getPreferences(settingsContext).getInt("android_rate_launch_times", 0) >= rateSettings.launchTimes
        ) {
            val installDate = settingsContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getLong("android_rate_install_date", 0L)
            // 864000000 ms is 10 days, so the install must be at least 10 days old.
            if (Date().time - installDate >= 864000000L) {
                val remindDate = settingsContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                    .getLong("android_rate_remind_interval", 0L)
                val remindInterval = rateSettings.remindInterval
                // With remindInterval 2 the product is 172800000 ms, two days since the stored
                // remind time; a stored 0 passes on any current clock.
                if (Date().time - remindDate >= remindInterval * 86400000) {
                    val dialogManager = RateManager.instance
                    // Skipped while the activity is finishing, since a dialog shown then would
                    // attach a window to a closing activity.
                    if (!isFinishing) {
                        val builder = AlertDialog.Builder(this, 0)
                        val dialogOptions = dialogManager.dialogOptions
                        builder.setMessage(getString(R.string.rate_dialog_message))
                        builder.setTitle(getString(R.string.rate_dialog_title))
                        // Not cancelable, so the dialog closes only through one of its three
                        // buttons; each receives the same listener, possibly null.
                        builder.setCancelable(false)
                        val listenerRef = dialogOptions.listener
                        val listener: OnClickButtonListener? = if (listenerRef != null) {
                            listenerRef.get()
                        } else {
                            null
                        }
                        builder.setPositiveButton(
                            getString(R.string.rate_dialog_ok),
                            RateDialogListener(dialogOptions, this, listener)
                        )
                        builder.setNeutralButton(
                            getString(R.string.rate_dialog_cancel),
                            RateDialogListener(1, this, listener)
                        )
                        builder.setNegativeButton(
                            getString(R.string.rate_dialog_no),
                            RateDialogListener(2, this, listener)
                        )
                        builder.create().show()
                    }
                }
            }
        }

        binding.btnConn.setOnClickListener(MainClickListener(this, 2))

        // Each observer is tied to this activity's lifecycle, so updates stop once it is
        // destroyed; MainActivityHandler codes 1, 2 and 3 separate IP errors, server state and
        // config state.
        this.mainViewModel.ipErrorState.value.observe(
            this,
            FunctionObserver(MainActivityHandler(1, this) as (Any?) -> Unit)
        )

        this.mainViewModel.serverState.value.observe(
            this,
            FunctionObserver(MainActivityHandler(2, this) as (Any?) -> Unit)
        )
        this.mainViewModel.configState.value
            .observe(this, FunctionObserver(MainActivityHandler(3, this) as (Any?) -> Unit))

    }

    fun loadInterstitialAd() {
        // Create a request
        val requestBuilder = AdRequest.Builder()
        val request = requestBuilder.build()
        // Ads load only while no purchase is stored; the load result goes to
        // InterstitialAdLoadCallback, which holds this activity.
        if (!SharedPrefHelper.getPurchaseStatus(this)) {
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", request, InterstitialAdLoadCallback(this))
        }
    }

    /**
     * Loads the next ad once one closes so another is ready, unless a purchase has been stored in
     * the meantime.
     */
    fun onInterstitialAdClosed() {
        loadInterstitialAd()
    }

    /**
     * Re-reads the config selection, the list and the purchase status, so changes made elsewhere
     * appear on return; purchase views are only ever hidden here, never shown again.
     */
    override fun onResume() {
        super.onResume()
        configListAdapter?.setSelectedConfig(SharedPrefHelper.getSelectedConfig(this))
        configListAdapter?.setList(SharedPrefHelper.getConfigList(this))
        val purchaseStatus = SharedPrefHelper.getPurchaseStatus(this)
        if (purchaseStatus) {
            binding.linRemoveAds.visibility = View.GONE
            binding.navView.getHeaderView(0).apply {
                findViewById<ImageView>(R.id.appIconNavHeader).visibility = View.GONE
                findViewById<LinearLayout>(R.id.linPremiumNavHeader).visibility = View.GONE
            }
        }
        configListAdapter?.setSelectedConfig(SharedPrefHelper.getSelectedConfig(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
