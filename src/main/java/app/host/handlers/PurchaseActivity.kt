/*
 * Base activity that connects to Google Play Billing for the single in-app product "remove_ads"
 * and records its purchase in the app database. onCreate starts the connection. Once setup
 * succeeds, it queries product details and existing purchases, hands the results to callback
 * objects, and calls onPurchaseReady. New purchases arrive in onPurchasesUpdated, which passes
 * each one to handlePurchase, logs a Firebase Analytics event per product and calls
 * onPurchaseReady again. Subclasses implement onPurchaseReady, and onDestroy ends the connection.
 */
package app.host.handlers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import billing.ConsumeListener
import callbacks.ProductDetailsCallback
import callbacks.PurchaseHistoryCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PurchaseActivity : AppCompatActivity(), PurchasesUpdatedListener {
    private val productIds = listOf("remove_ads")
    /**
     * The client is built on the first getBilling call, with this activity as both context and
     * purchases-updated listener, so every update comes back to onPurchasesUpdated.
     */
    private val billingLazy = lazy {
        BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }
    val pendingPurchases = mutableMapOf<String, ProductDetails>()

    fun getBilling() = billingLazy.value

    fun handlePurchase(purchase: Purchase) {
        // A pending purchase changes nothing and is not acknowledged.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // purchase is in Pending state, do not unlock content
        } else {
            // purchase is in Purchased state
            purchase.skus.forEach { sku ->
                when (sku) {
                    "remove_ads" -> {
                        // Only the "remove_ads" product unlocks anything: its record gets
                        // removeAds set and is inserted through the wallpaper DAO.
                        val record = purchaseRecord()
                        record.removeAds = true
                        AppDatabase.database.getWallpaperDao().insert(record)
                    }
                }
            }
            // Google Play refunds purchases that stay unacknowledged, so every completed purchase
            // not yet acknowledged is acknowledged here, with ConsumeListener receiving the
            // result.
            if (!purchase.isAcknowledged) {
                val token = purchase.purchaseToken
                getBilling().acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(token)
                        .build(),
                    ConsumeListener(purchase)
                )
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
                purchase.skus.forEach {
                    FirebaseAnalytics.getInstance(App.instance).logEvent("PurchaseSuccess", bundleOf(
                        "item_name" to it))
                }
            }
        }
        // Runs after every update, including cancelled or failed ones and a null purchase list, so
        // subclasses can refresh their state each time.
        onPurchaseReady()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBilling().startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The queries are launched from lifecycleScope, so this work is tied to the
                    // activity's lifecycle.
                    this@PurchaseActivity.lifecycleScope.launch {
                        val productList = productIds.map { productId ->
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        }
                        val params = QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build()

                        // Both query calls are asynchronous and return at once, so onPurchaseReady
                        // below may run before either callback has delivered its results.
                        getBilling().queryProductDetailsAsync(params, ProductDetailsCallback(this@PurchaseActivity, 11))
                        getBilling().queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                            PurchaseHistoryCallback(this@PurchaseActivity, 8))

                        // Switches to the main thread before calling into the subclass.
                        withContext(Dispatchers.Main) {
                            onPurchaseReady()
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    override fun onDestroy() {
        // Closes the billing connection before the activity is torn down.
        getBilling().endConnection()
        super.onDestroy()
    }

    abstract fun onPurchaseReady()
}
