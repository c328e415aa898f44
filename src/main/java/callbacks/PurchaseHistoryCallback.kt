/*
 * Passes each owned purchase to handlePurchase on the UI thread, then calls onPurchaseReady; a
 * non-OK response skips both.
 */
package callbacks

import app.host.handlers.PurchaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/** Restores what the user already owns, then lets the activity update. */
class PurchaseHistoryCallback(val activity: PurchaseActivity, val kind: Int) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        activity.runOnUiThread {
            purchases.forEach(activity::handlePurchase)
            // Runs after every purchase is handled, so the activity's check sees what
            // handlePurchase recorded.
            activity.onPurchaseReady()
        }
    }
}
