/*
 * Handles top-bar clicks for the host activity, with kind choosing the action. A kind of 0 hands
 * off to HostActivity.onTopBarActionClick, and 1 opens this app's store listing and logs an
 * analytics event. Any other value opens the playlist settings dialog. The dialog preselects the
 * saved wallpaper change interval and shares a Ref.IntRef with IntervalCheckedChangeListener,
 * which writes each new choice to preferences.
 */
package app.host.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvevik.car.wallpapers.app.App;
import com.dorvevik.car.wallpapers.app.activity.HostActivity;
import com.mustang.wallpapers.app.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.misc.AppPrefs;
import kotlin.jvm.internal.Ref;

public final class HostClickListener implements View.OnClickListener
{
	public final int kind;
	public final HostActivity activity;

	public HostClickListener(HostActivity activity, int kind)
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		switch (kind) {
			case 0: {
				HostActivity.onTopBarActionClick(activity);
			} break;
			case 1: {

				Context ctx = activity;

				String pkgName = ctx.getPackageName();

				// The market: link needs a store app to handle it. When none does, the web listing
				// URL is tried, and if that also fails nothing opens.
				try {
					ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkgName)));
				}
				catch (ActivityNotFoundException anfe) {
					try {
						ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
					}
					catch (ActivityNotFoundException anfe2) {
						// neither the store app nor a browser can open the page
					}
				}

				// The event is logged whether or not a page opened, since both launch failures are
				// caught above.
				final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.Companion.getInstance());
				firebaseAnalytics.logEvent("rate_us_click_top_bar", null);

			} break;
			default: {

				Context ctx = activity;

				Ref.IntRef interval = new Ref.IntRef();
				// Falls back to 1, which preselects interval1hour, when nothing is saved.
				interval.element = AppPrefs.getPrefs().getInt("wallpaper_change_interval", 1);

				View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_playlist_settings, null, false);

				RadioGroup radioGroup = dialogView.findViewById(R.id.intervalRadioGroup);
				// Maps the stored hours to a radio id, for example 6 to interval6hour. A value
				// outside 0, 1, 2, 6, 12 and 24 leaves no button checked.
				switch (interval.element) {
					case 0: radioGroup.check(R.id.intervalDisabled); break;
					case 1: radioGroup.check(R.id.interval1hour); break;
					case 2: radioGroup.check(R.id.interval2hour); break;
					case 6: radioGroup.check(R.id.interval6hour); break;
					case 12: radioGroup.check(R.id.interval12hour); break;
					case 24: radioGroup.check(R.id.interval1day); break;
					default:
						break;
				}

				// The listener is registered after the preselection, so the check() call above
				// does not trigger a preference write.
				radioGroup.setOnCheckedChangeListener(new IntervalCheckedChangeListener(interval));

				MaterialAlertDialogBuilder intervalDlg = new MaterialAlertDialogBuilder(ctx);

				intervalDlg.setTitle(R.string.playlist_settings_title);
				intervalDlg.setView(dialogView);
				// DismissDialogListener with action 1 does nothing in its own onClick.
				intervalDlg.setPositiveButton(android.R.string.ok, new DismissDialogListener(1));
				intervalDlg.show();
			} break;
		}
	}

}
