/*
 * Click listener for PurchaseActivity buttons, where action 0 starts a purchase and any other
 * value closes the activity. A purchase builds a product-details query for the activity's
 * productId as an in-app product. That query goes to the billing client asynchronously, with a
 * BillingCallbacks of action 0 that launches the purchase flow once the details arrive.
 */
package app.main;

import android.view.View;

import dev.pribevia.sshVpnClient.PurchaseActivity;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity activity, int value) {
        this.action = value;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:


                PurchaseActivity activity = this.activity;
                int index = PurchaseActivity.DEFAULT_INDEX;

                QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();

                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                // productId is read when the button is clicked, so it must be set before then.
                productBuilder.setProductId(activity.productId);
                // "inapp" is BillingClient.ProductType.INAPP. Details for such products carry no
                // subscription offers, which is what BillingCallbacks needs to launch the flow.
                productBuilder.setProductType("inapp");
                builder.setProductList(CollectionsKt.listOf(productBuilder.build()));

                QueryProductDetailsParams query = builder.build();

                BillingClient client = activity.billingClient;

                if (client == null) {
                    // This call always throws while billingClient is unset, so the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                } else {
                    BillingCallbacks callbacks = new BillingCallbacks(activity, 0);
                    client.queryProductDetailsAsync(query, callbacks);
                }
                return;
            default:

                activity = this.activity;

                int defaultIndex = PurchaseActivity.DEFAULT_INDEX;
                // Any action other than 0 just closes the activity, with no billing call.
                activity.finish();

                return;
        }
    }

    public final int action;
}
