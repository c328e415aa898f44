/*
 * Starts a Google Play purchase of the "remove_ads" product when its dialog button is clicked,
 * using the ProductDetails that the host activity keeps in getPendingPurchases(). The click builds
 * one ProductDetailsParams and runs the product-type and package-name checks on the one-item list.
 * It fills a BillingFlowParams with no old purchase and no subscription update, and passes it with
 * the activity to host.getBilling().launchBillingFlow. It then logs a PurchaseFlowStarted
 * analytics event with item_name set from product.c.
 */
package app.host.handlers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.l_2;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvevik.car.wallpapers.app.App;
import com.dorvevik.car.wallpapers.app.activity.HostActivity;

import java.util.ArrayList;

/**
 * Starts the purchase for "remove_ads". Nothing happens if host.pendingPurchases has no entry for it.
 */
public final class RemoveAdsPurchaseListener implements DialogInterface.OnClickListener
{
	public final HostActivity activity;

	public RemoveAdsPurchaseListener(HostActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		HostActivity host = activity;

		ProductDetails product = host.getPendingPurchases().get("remove_ads");

		// launch the purchase flow
		if (product != null) {

			// When l_2.v() is true the click ends here, before any billing or analytics call.
			if (l_2.v()) return;

			BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
			paramsBuilder.a = product;
			// The offer token comes from product.a().a. When product.a() is null, the token is
			// left unset for the offerToken check below.
			if (product.a() != null) {
				paramsBuilder.b = product.a().a;
			}
			zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
			zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");

			BillingFlowParams.ProductDetailsParams[] productParamsArray_ = {
				new BillingFlowParams.ProductDetailsParams(paramsBuilder)
			};

			ArrayList<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<BillingFlowParams.ProductDetailsParams>(java.util.Arrays.asList(productParamsArray_));
			ArrayList<BillingFlowParams.ProductDetailsParams> _b3 = new ArrayList<>(productList);

			// With exactly one element in the list this check cannot throw, and the two loops
			// below each run once.
			boolean z = !_b3.isEmpty();
			if (!z) {
				throw new IllegalArgumentException("Details of the products must be provided.");
			}

			BillingFlowParams.ProductDetailsParams firstParams = _b3.get(0);

			for (int d_2 = 0; d_2 < _b3.size(); d_2++) {
				BillingFlowParams.ProductDetailsParams productDetailsParamsObject = _b3.get(d_2);

				if (productDetailsParamsObject == null) {
					throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
				}

				// Entry 0 is the reference, so it is never compared with itself, and
				// play_pass_subs entries may differ in type.
				if (d_2 != 0
						&& !productDetailsParamsObject.a.d.equals(firstParams.a.d)
						&& !productDetailsParamsObject.a.d.equals("play_pass_subs")) {
					throw new IllegalArgumentException("All products should have same ProductType.");
				}
			}

			String packageName = firstParams.a.b.optString("packageName");
			for (BillingFlowParams.ProductDetailsParams productDetailsParamsObject : _b3) {
				if (!firstParams.a.d.equals("play_pass_subs")
						&& !productDetailsParamsObject.a.d.equals("play_pass_subs")
						&& !packageName.equals(productDetailsParamsObject.a.b.optString("packageName"))) {
					throw new IllegalArgumentException("All products must have the same package name.");
				}
			}

			BillingFlowParams billingParams = new BillingFlowParams();
			// True only when the list is non-empty and the first product's packageName string is
			// non-empty.
			billingParams.a = z && !_b3.get(0).a.b.optString("packageName").isEmpty();
			billingParams.b = null;
			billingParams.c = null;

			boolean z3 = true;
			// Both arguments are null, which TextUtils.isEmpty treats as empty. So z3 and s2 both
			// end false and the conflict check below never throws.
			if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
				z3 = false;
			}

			boolean s2 = !TextUtils.isEmpty(null);

			if (z3 && s2) {
				throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
			}

			// The update params carry a null a and a b of 0, since no earlier purchase is given.
			BillingFlowParams.SubscriptionUpdateParams skuDetailsParams = new BillingFlowParams.SubscriptionUpdateParams();
			skuDetailsParams.a = null;
			skuDetailsParams.b = 0;

			billingParams.d = skuDetailsParams;
			billingParams.f = new ArrayList<>();
			billingParams.g = false;

			zzu<BillingFlowParams.ProductDetailsParams> b_5 = zzu.zzk(_b3);

			// Field e receives the checked one-item list wrapped by zzu.zzk.
			billingParams.e = b_5;

			host.getBilling().launchBillingFlow(host, billingParams);

			// track purchase flow start
			kotlin.Pair[] pairs = {new kotlin.Pair<>("item_name", product.c)};
			Bundle bundle = new Bundle();
			int arrsize = pairs.length;
			// Each pair becomes one string entry in the bundle. Here there is only one key,
			// item_name, set from product.c.
			for (int i = 0; i<arrsize; i++) {
				kotlin.Pair pair = pairs[i];
				String param = (String)pair.getFirst();
				String value = (String)pair.getSecond();
				bundle.putString(param, value);
			}

			// Logged once launchBillingFlow returns. Its result is not checked, so the event marks
			// the attempt, not a completed purchase.
			final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.Companion.getInstance());
			firebaseAnalytics.logEvent("PurchaseFlowStarted", bundle);
		}
	}

}
