/*
 * Positive-button handler for the cross-promo dialog. It turns off the show_cross_promo
 * preference, then tries the market scheme for the store listing, then the web listing. It logs
 * the click event to Firebase Analytics whether or not any listing opened.
 */
package app.misc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvevik.car.wallpapers.app.App;

public final class MarketLinkClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public MarketLinkClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        // The flag is written before any activity starts, so the prompt stays off even when
        // neither link can be opened.
        AppPrefs.getPrefs().edit().putBoolean("show_cross_promo", false).apply();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.mie.car.wallpapers.app")));
        } catch (ActivityNotFoundException e) {
            try {
                // Reached only when no app handles the market scheme; if nothing handles the web
                // link either, the failure is ignored.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mie.car.wallpapers.app")));
            } catch (ActivityNotFoundException ignored) {
            }
        }
        FirebaseAnalytics.getInstance(App.Companion.getInstance()).logEvent("cross_promo_get_click", null);
    }
}
