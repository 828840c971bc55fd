package billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** MainActivity's purchases listener: purchases are made on PurchaseActivity, so it only logs. */
public final class PurchasesListener implements PurchasesUpdatedListener {
    public final int kind;

    public PurchasesListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only the response code is logged. The purchase list is never read, so a null list needs
        // no check.
        Log.d("BillingClient", "Purchases updated: " + billingResult.getResponseCode());
    }
}
