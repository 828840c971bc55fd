package connection;

import android.util.Log;

import app.main.BillingCallbacks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import dev.pribevia.sshVpnClient.PurchaseActivity;

import java.util.Collections;

/** PurchaseActivity's billing connection: once set up, it asks for the pro product's details. */
public final class PurchaseConnectionListener implements BillingClientStateListener {
    public final int kind;
    public final PurchaseActivity activity;

    public PurchaseConnectionListener(int kind, PurchaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e("BillingClient", "Billing setup failed: " + billingResult.getDebugMessage());
            // On failure the product is never queried and no retry follows.
            return;
        }
        // activity.productId must be set before the connection finishes. Exactly one in-app
        // product is asked for.
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(activity.productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        activity.billingClient.queryProductDetailsAsync(params, new BillingCallbacks(activity, 2));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
