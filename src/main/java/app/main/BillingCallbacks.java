package app.main;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import billingflow.FlowParamsBuilder;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import dev.pribevia.sshVpnClient.PurchaseActivity;
import dev.pribevia.sshVpnClient.util.SharedPrefHelper;

import helpers.KotlinSupport;

import j$.lang.Iterable$_EL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import params.UpdateParams;

import runtime.NullChecks;

import views.PurchaseBinding;

public final class BillingCallbacks implements ProductDetailsResponseListener, PurchasesUpdatedListener {
    public final int action;
    public final PurchaseActivity activity;

    public BillingCallbacks(PurchaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void a(com.android.billingclient.api.d_2 billingResult, ArrayList list) {
        PurchaseActivity activity;
        switch (action) {
            case 0:
                activity = this.activity;
                int index = PurchaseActivity.DEFAULT_INDEX;
                NullChecks.checkParameter(billingResult, "billingResult");
                if (billingResult.a == 0) {

                    com.android.billingclient.api.f productDetails = !list.isEmpty()
                            ? (com.android.billingclient.api.f) list.get(0) : null;


                    if (productDetails != null) {
                        com.android.billingclient.api.w_2 builder = new com.android.billingclient.api.w_2();

                        builder.b = productDetails;
                        if (productDetails.a() != null) {
                            productDetails.a().getClass();
                            String offerToken = productDetails.a().b;
                            if (offerToken != null) {
                                builder.c = offerToken;
                            }
                        }

                        if ((((com.android.billingclient.api.f) builder.b).h != null) && ((String) builder.c) == null) {

                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        } else {
                            List listOf = KotlinSupport.listOf(new com.android.billingclient.api.b_2(builder));

                            ArrayList productDetailsParamsList = new ArrayList<>(listOf);
                            boolean hasParams = !productDetailsParamsList.isEmpty();

                            if (!hasParams) {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }

                            Iterable$_EL.forEach(productDetailsParamsList, new com.android.billingclient.api.t_2());


                            FlowParamsBuilder flowBuilder = new FlowParamsBuilder(0);

                            boolean hasProductData = hasParams ? !(((com.android.billingclient.api.b_2) productDetailsParamsList.get(0)).a.d().isEmpty() ? true : false) : false;
                            flowBuilder.hasProductData = hasProductData;

                            boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                            boolean noExternalTransaction = TextUtils.isEmpty(null);
                            if (hasOldPurchase && !noExternalTransaction) {
                                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                            }

                            flowBuilder.updateParams = new UpdateParams(15);

                            flowBuilder.extraParams = new ArrayList<>();

                            flowBuilder.productParams = com.google.android.gms.internal.play_billing.A_2.o(productDetailsParamsList);
                            com.android.billingclient.api.a_2 client = activity.billingClient;

                            if (client == null) {
                                NullChecks.throwUninitialized("billingClient");
                                throw null;
                            } else {
                                client.b(activity, flowBuilder);
                            }
                        }
                    }


                }

                return;
            default:

                activity = this.activity;

                int defaultIndex = PurchaseActivity.DEFAULT_INDEX;

                NullChecks.checkParameter(billingResult, "billingResult");

                if (billingResult.a == 0) {
                    com.android.billingclient.api.f productDetails = !list.isEmpty()
                            ? (com.android.billingclient.api.f) list.get(0) : null;
                    if (productDetails != null) {

                        com.android.billingclient.api.e_2 offerDetails = productDetails.a();
                        String price = "N/A";

                        if (offerDetails != null) {
                            String str = offerDetails.a;
                            if (str != null) {
                                price = str;
                            }
                        }
                        PurchaseBinding binding = activity.binding;

                        if (binding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        ((TextView) binding.priceView).setText(price.concat(" / One-time purchase"));

                        Log.d("BillingClient", "Product price: ".concat(price));
                    }
                } else {

                    Log.e("BillingClient", "Error querying product details: " + billingResult.b);
                }

                return;
        }
    }

    @Override
    public void b(com.android.billingclient.api.d_2 billingResult, List list) {
        int index = PurchaseActivity.DEFAULT_INDEX;
        NullChecks.checkParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;

        if (responseCode == 0 && list != null) {

            for (Purchase purchase : (Iterable<Purchase>) list) {

                NullChecks.checkNotNull(purchase);


                JSONObject purchaseJson = purchase.c;

                String state = purchaseJson.optInt("purchaseState", 1) == 4 ? "PENDING" : "PURCHASED";
                if (state == "PURCHASED") {
                    PurchaseActivity activity = this.activity;
                    Toast.makeText(activity, "Purchase successful!", 1).show();

                    String orderId = purchaseJson.optString("orderId");

                    if (TextUtils.isEmpty(orderId)) {
                        orderId = null;
                    }
                    Log.d("BillingClient", "Purchase successful: " + orderId);

                    SharedPrefHelper.INSTANCE.savePurchaseStatus(activity, true);
                    activity.finish();

                } else {
                    SharedPrefHelper.INSTANCE.savePurchaseStatus(this.activity, false);
                }


            }

        } else {
            SharedPrefHelper.INSTANCE.savePurchaseStatus(this.activity, false);
        }
    }
}
