package billing;

import app.main.MainResultListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import dev.pribevia.sshVpnClient.MainActivity;

/** MainActivity's billing connection: once set up, it asks which in-app products the user owns. */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final MainActivity activity;

    public BillingConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A failed setup, or a client cleared since connecting, skips the query, and nothing
        // retries it.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && activity.billingClient != null) {
            // Only in-app purchases are asked for, not subscriptions.
            activity.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new MainResultListener(activity, 2));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
