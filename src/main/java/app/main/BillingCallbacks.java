/*
 * Handles Play Billing callbacks for PurchaseActivity, with action choosing how a product-details
 * response is used. With action 0, which PurchaseClickListener passes when the buy button is
 * tapped, the first returned product starts the purchase flow. Any other action shows that
 * product's one-time price in the activity's price text. onPurchasesUpdated ignores action: each
 * purchase whose raw state is not 4 saves a true purchase status and finishes the activity.
 * Pending purchases, an error code or a null list save false instead.
 */
package app.main;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import dev.pribevia.sshVpnClient.PurchaseActivity;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import dev.pribevia.sshVpnClient.databinding.ActivityPurchaseBinding;

public final class BillingCallbacks implements ProductDetailsResponseListener, PurchasesUpdatedListener {
    /**
     * 0 launches the billing flow from the returned details; any other value only displays the
     * price.
     */
    public final int action;
    public final PurchaseActivity activity;

    public BillingCallbacks(PurchaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        PurchaseActivity activity;
        switch (action) {
            case 0:
                activity = this.activity;
                int index = PurchaseActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Code 0 is BillingResponseCode.OK. Any other code does nothing in this branch,
                // not even logging.
                if (billingResult.getResponseCode() == 0) {

                    // Only the first product is used. An empty list leaves productDetails null,
                    // and the branch returns without launching anything.
                    ProductDetails productDetails = !list.isEmpty()
                            ? (ProductDetails) list.get(0) : null;


                    if (productDetails != null) {
                        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();

                        builder.setProductDetails(productDetails);

                        // A product with subscription offer details would need an offer token, so
                        // it throws here; only one-time products reach the flow.
                        if (productDetails.getSubscriptionOfferDetails() != null) {

                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        } else {
                            List listOf = CollectionsKt.listOf(builder.build());

                            ArrayList productDetailsParamsList = new ArrayList<>(listOf);
                            // The list is built from a single element, so this check cannot fail
                            // here.
                            boolean hasParams = !productDetailsParamsList.isEmpty();

                            if (!hasParams) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }

                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                            BillingClient client = activity.billingClient;

                            // The Intrinsics call always throws when billingClient was never
                            // assigned, so the throw null after it is never reached.
                            if (client == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                throw null;
                            } else {
                                client.launchBillingFlow(activity, flowParams);
                            }
                        }
                    }


                }

                return;
            default:

                activity = this.activity;

                int defaultIndex = PurchaseActivity.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(billingResult, "billingResult");

                if (billingResult.getResponseCode() == 0) {
                    ProductDetails productDetails = !list.isEmpty()
                            ? (ProductDetails) list.get(0) : null;
                    if (productDetails != null) {

                        ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                        // The price falls back to "N/A" when the product has no one-time offer or
                        // no formatted price.
                        String price = "N/A";

                        if (offerDetails != null) {
                            String str = offerDetails.getFormattedPrice();
                            if (str != null) {
                                price = str;
                            }
                        }
                        ActivityPurchaseBinding binding = activity.binding;

                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding.txtPrice).setText(price.concat(" / One-time purchase"));

                        Log.d("BillingClient", "Product price: ".concat(price));
                    }
                } else {

                    // Only a failed query is logged in this branch; an empty product list passes
                    // silently.
                    Log.e("BillingClient", "Error querying product details: " + billingResult.getDebugMessage());
                }

                return;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int index = PurchaseActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();

        if (responseCode == 0 && list != null) {

            for (Purchase purchase : (Iterable<Purchase>) list) {

                Intrinsics.checkNotNull(purchase);


                JSONObject purchaseJson;
                try {
                    // The state is read from the raw JSON. Unparsable JSON becomes an empty
                    // object, whose missing purchaseState defaults to 1.
                    purchaseJson = new JSONObject(purchase.getOriginalJson());
                } catch (JSONException e) {
                    purchaseJson = new JSONObject();
                }

                // Only a raw state of 4 counts as pending; every other value, including the
                // default 1, is labelled PURCHASED.
                String state = purchaseJson.optInt("purchaseState", 1) == 4 ? "PENDING" : "PURCHASED";
                if (state == "PURCHASED") {
                    PurchaseActivity activity = this.activity;
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, "Purchase successful!", 1).show();

                    String orderId = purchaseJson.optString("orderId");

                    // An empty orderId is logged as null.
                    if (TextUtils.isEmpty(orderId)) {
                        orderId = null;
                    }
                    Log.d("BillingClient", "Purchase successful: " + orderId);

                    // The status is saved before finish is requested, and the loop still goes on
                    // over any remaining purchases.
                    SharedPrefHelper.INSTANCE.savePurchaseStatus(activity, true);
                    activity.finish();

                } else {
                    SharedPrefHelper.INSTANCE.savePurchaseStatus(this.activity, false);
                }


            }

        } else {
            // Any non-OK response, or a null purchase list, records the purchase as not made.
            SharedPrefHelper.INSTANCE.savePurchaseStatus(this.activity, false);
        }
    }
}
