// Stand-in for Play Billing (not served on Maven Central): it answers unpaid; only a test's own
// call (BillingClient.reportPurchaseForTest) reports a purchase.
package com.google.android.gms.internal.play_billing;

public final class zzm {
    private zzm() {}

    /** Requires a value: null throws with the message. */
    public static void zzc(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }
}
