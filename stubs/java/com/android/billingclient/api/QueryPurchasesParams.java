// Stand-in for Play Billing (not served on Maven Central): it answers unpaid; only a test's own
// call (BillingClient.reportPurchaseForTest) reports a purchase.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private QueryPurchasesParams() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Ignored here, whereas Play Billing queries only purchases of this type.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
