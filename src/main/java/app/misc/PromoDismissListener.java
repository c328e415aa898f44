/*
 * Negative-button handler shared by two prompts. Type 0 logs the rate-us refusal and turns off
 * show_rate_us; any other type logs the cross-promo refusal and turns off show_cross_promo, so
 * that prompt's flag stays false from then on.
 */
package app.misc;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvevik.car.wallpapers.app.App;

public final class PromoDismissListener implements DialogInterface.OnClickListener {
    // 0 dismisses the rate-us prompt, any other value the cross-promo prompt.
    public final int type;

    public PromoDismissListener(int i) {
        this.type = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                FirebaseAnalytics.getInstance(App.Companion.getInstance()).logEvent("rate_us_no_click", null);
                AppPrefs.getPrefs().edit().putBoolean("show_rate_us", false).apply();
                break;
            }
            default: {
                FirebaseAnalytics.getInstance(App.Companion.getInstance()).logEvent("cross_promo_no_click", null);
                AppPrefs.getPrefs().edit().putBoolean("show_cross_promo", false).apply();
                break;
            }
        }
    }
}
