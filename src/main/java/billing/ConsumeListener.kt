/*
 * Logs a PurchaseAcknowledged analytics event when the store's acknowledgement answer is OK; any
 * other response code is dropped with no retry or message.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dorvevik.car.wallpapers.app.App
import com.google.firebase.analytics.FirebaseAnalytics

/** Hears that the store took the purchase's acknowledgement. */
class ConsumeListener(val purchase: Purchase) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // The event carries no parameters, so it does not say which purchase was acknowledged.
            FirebaseAnalytics.getInstance(App.instance).logEvent("PurchaseAcknowledged", null)
        }
    }
}
