package app.main;

import android.view.View;

import androidx.webkit.internal.k_2;

import dev.pribevia.sshVpnClient.PurchaseActivity;

import helpers.KotlinSupport;

import query.ProductQuery;

import runtime.NullChecks;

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

                k_2 builder = new k_2();

                com.android.billingclient.api.w_2 productBuilder = new com.android.billingclient.api.w_2();
                productBuilder.b = activity.productId;
                productBuilder.c = "inapp";
                builder.u(KotlinSupport.listOf(productBuilder.a()));

                if ((com.google.android.gms.internal.play_billing.A_2) builder.p == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                ProductQuery query = new ProductQuery(builder);

                com.android.billingclient.api.a_2 client = activity.billingClient;

                if (client == null) {
                    NullChecks.throwUninitialized("billingClient");
                    throw null;
                } else {
                    BillingCallbacks callbacks = new BillingCallbacks(activity, 0);
                    client.c(query, callbacks);
                }
                return;
            default:

                activity = this.activity;

                int defaultIndex = PurchaseActivity.DEFAULT_INDEX;
                activity.finish();

                return;
        }
    }

    public final int action;
}
