// Stand-in for Play Billing (not served on Maven Central): it answers unpaid; only a test's own
// call (BillingClient.reportPurchaseForTest) reports a purchase.
// Its fields keep the names that the purchase listener reads: b the product's JSON, c its id,
// d its type, a() its one-time offer.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject b;
    public final String c;
    public final String d;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String productType) {
        c = productId;
        d = productType;
        b = new JSONObject();
        try {
            b.put("productId", productId).put("type", productType).put("packageName", "com.dorvevik.car.wallpapers.app");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        offer = new OneTimePurchaseOfferDetails("offer-" + productId);
    }

    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    public String getProductId() {
        return c;
    }

    public static final class OneTimePurchaseOfferDetails {
        /** The offer token. */
        public final String a;

        OneTimePurchaseOfferDetails(String offerToken) {
            a = offerToken;
        }
    }
}
