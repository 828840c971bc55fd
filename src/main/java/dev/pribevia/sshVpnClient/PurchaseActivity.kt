package dev.pribevia.sshVpnClient

import android.os.Build
import android.os.Bundle
import androidx.activity.p_2
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.b0_2
import androidx.core.view.c0_2
import androidx.core.view.e0_2
import androidx.core.view.f0_2
import androidx.emoji2.text.f
import com.android.billingclient.api.a_2
import compat.ViewWrapper
import connection.PurchaseConnectionListener
import app.main.BillingCallbacks
import app.main.PurchaseClickListener
import viewbinding.PurchaseBinding

class PurchaseActivity : AppCompatActivity() {
    lateinit var binding: PurchaseBinding
    var billingClient: a_2? = null
    val productId = "pro"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PurchaseBinding.inflate(layoutInflater)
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
        // The billing client is built with its purchases listener set before build, then told to
        // connect with PurchaseConnectionListener.
        val billingBuilder = f(this)
        billingBuilder.c = BillingCallbacks(this, 1)
        billingBuilder.a = ViewWrapper()
        billingClient = billingBuilder.a()
        // The client is non-null here since it was assigned on the line above.
        billingClient!!.d(
            PurchaseConnectionListener(
                9,
                this
            )
        )
        // Both buttons share one listener class; the second argument (0 or 1) selects the action.
        binding.purchaseButton.setOnClickListener(PurchaseClickListener(this, 0))
        binding.iconButton.setOnClickListener(PurchaseClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
