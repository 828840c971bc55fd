/*
 * Shows the purchase screen and connects its own BillingClient: purchase updates go to
 * BillingCallbacks and the connection result goes to PurchaseConnectionListener, both holding this
 * activity. The continue and back buttons are handed to PurchaseClickListener with codes 0 and 1.
 */
package dev.pribevia.sshVpnClient

import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import connection.PurchaseConnectionListener
import app.main.BillingCallbacks
import app.main.PurchaseClickListener
import dev.pribevia.sshVpnClient.databinding.ActivityPurchaseBinding

class PurchaseActivity : AppCompatActivity() {
    lateinit var binding: ActivityPurchaseBinding
    @JvmField var billingClient: BillingClient? = null
    @JvmField val productId = "pro"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        val view = binding.getRoot()
        setContentView(view)
        enableEdgeToEdge()

        val window = this.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        val billingBuilder = BillingClient.newBuilder(this)
        billingBuilder.setListener(BillingCallbacks(this, 1))
        // The Billing Library requires pending purchases to be enabled before build();
        // billingClient is assigned on the next line, so the !! on startConnection never finds
        // null.
        billingBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        billingClient = billingBuilder.build()
        billingClient!!.startConnection(
            PurchaseConnectionListener(
                9,
                this
            )
        )
        binding.btnContinue.setOnClickListener(PurchaseClickListener(this, 0))
        binding.iconBack.setOnClickListener(PurchaseClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
