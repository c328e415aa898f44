/*
 * Stores each product the store returns into the activity's pendingPurchases, keyed by product id;
 * a non-OK response stores nothing.
 */
package callbacks

import app.host.handlers.PurchaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/** Keeps the products the store offers, by id, for the purchase flow. */
class ProductDetailsCallback(val activity: PurchaseActivity, val kind: Int) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        // The map is written on the UI thread, whatever thread delivered the response.
        activity.runOnUiThread {
            details.forEach { activity.pendingPurchases[it.productId] = it }
        }
    }
}
