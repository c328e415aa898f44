// Stand-in for Play Billing (not served on Maven Central): it answers unpaid; only a test's own
// call (BillingClient.reportPurchaseForTest) reports a purchase.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
