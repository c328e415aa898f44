/*
 * Handles a dialog button click chosen by an action code: 0 and 1 dismiss the dialog, and 2 logs
 * the rate-us "later" analytics event. Any other code logs the cross-promo "later" event. The two
 * logging branches do not call dismiss.
 */
package app.host.handlers;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvevik.car.wallpapers.app.App;

public final class LaterDialogListener implements DialogInterface.OnClickListener
{
	public final int action;

	public LaterDialogListener(int action)
	{
		this.action = action;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch (action) {
			case 0: {
				dialog.dismiss();
			} break;
			case 1: {
				dialog.dismiss();
			} break;
			case 2: {
				final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.Companion.getInstance());
				firebaseAnalytics.logEvent("rate_us_later_click", null);

			} break;
			default: {
				final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.Companion.getInstance());
				firebaseAnalytics.logEvent("cross_promo_later_click", null);

			} break;
		}
	}

}
