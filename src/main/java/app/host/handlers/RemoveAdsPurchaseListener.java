package app.host.handlers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.l_2;

import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvevik.car.wallpapers.app.App;
import com.dorvevik.car.wallpapers.app.activity.HostActivity;

import java.util.ArrayList;

/**
 * Starts the purchase for "remove_ads". Nothing happens if host.products has no entry for it.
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

		i2.i_2 product = host.products.get("remove_ads");

		// launch the purchase flow
		if (product != null) {

			// Returns silently, with no purchase and no event.
			if (l_2.v()) return;

			i2.e_2.a_2.a_3 paramsBuilder = new i2.e_2.a_2.a_3();
			paramsBuilder.a = product;
			// The offer token is only copied when product.a() is non-null. Otherwise b keeps its
			// default and reaches the check below.
			if (product.a() != null) {
				paramsBuilder.b = product.a().a;
			}
			zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
			zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");

			i2.e_2.a_2[] productParamsArray_ = {
				new i2.e_2.a_2(paramsBuilder)
			};

			// The list holds exactly one non-null entry, so the empty, type and package checks
			// below pass for it.
			ArrayList<i2.e_2.a_2> productList = new ArrayList<i2.e_2.a_2>(new pa.b_2(productParamsArray_, true));
			ArrayList<i2.e_2.a_2> _b3 = new ArrayList<>(productList);

			boolean z = !_b3.isEmpty();
			if (!z) {
				throw new IllegalArgumentException("Details of the products must be provided.");
			}

			i2.e_2.a_2 firstParams = _b3.get(0);

			for (int d_2 = 0; d_2 < _b3.size(); d_2++) {
				i2.e_2.a_2 productDetailsParamsObject = _b3.get(d_2);

				if (productDetailsParamsObject == null) {
					throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
				}

				// A "play_pass_subs" product may sit beside products of any other type.
				if (d_2 != 0
						&& !productDetailsParamsObject.a.d.equals(firstParams.a.d)
						&& !productDetailsParamsObject.a.d.equals("play_pass_subs")) {
					throw new IllegalArgumentException("All products should have same ProductType.");
				}
			}

			String packageName = firstParams.a.b.optString("packageName");
			for (i2.e_2.a_2 productDetailsParamsObject : _b3) {
				if (!firstParams.a.d.equals("play_pass_subs")
						&& !productDetailsParamsObject.a.d.equals("play_pass_subs")
						&& !packageName.equals(productDetailsParamsObject.a.b.optString("packageName"))) {
					throw new IllegalArgumentException("All products must have the same package name.");
				}
			}

			i2.e_2 billingParams = new i2.e_2();
			// True only when the first product carries a non-empty packageName.
			billingParams.a = z && !_b3.get(0).a.b.optString("packageName").isEmpty();
			billingParams.b = null;
			billingParams.c = null;

			boolean z3 = true;
			if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
				z3 = false;
			}

			boolean s2 = !TextUtils.isEmpty(null);

			if (z3 && s2) {
				throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
			}

			i2.e_2.b_2 skuDetailsParams = new i2.e_2.b_2();
			skuDetailsParams.a = null;
			skuDetailsParams.b = 0;

			billingParams.d = skuDetailsParams;
			billingParams.f = new ArrayList<>();
			billingParams.g = false;

			zzu b_5 = zzu.zzk(_b3);

			billingParams.e = b_5;

			// The analytics event below is sent once this call returns, whatever the purchase
			// outcome.
			host.getBillingClient().c(host, billingParams);

			// track purchase flow start
			oa.b_2[] pairs = {new oa.b_2<>("item_name", product.c)};
			Bundle bundle = new Bundle();
			int arrsize = pairs.length;
			for (int i = 0; i<arrsize; i++) {
				oa.b_2 pair = pairs[i];
				String param = (String)pair.c;
				String value = (String)pair.d;
				bundle.putString(param, value);
			}

			final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.Companion.getInstance());
			firebaseAnalytics.a.zzx("PurchaseFlowStarted", bundle);
		}
	}

}
