// Stand-in for Play Billing (not served on Maven Central): it answers unpaid; only a test's own
// call (BillingClient.reportPurchaseForTest) reports a purchase.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
