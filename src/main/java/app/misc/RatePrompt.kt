/*
 * Decides on each call whether to show a rating request or a cross-promotion dialog, driven by a
 * persisted call counter and two remote intervals. The rate prompt is tried first, using either
 * Play's in-app review flow or a custom dialog. Cross promotion needs both a remote and a local
 * flag. The return value tells whether a prompt was started.
 */
package app.misc

import android.view.LayoutInflater
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.host.handlers.LaterDialogListener
import app.ui.DialogClickListener
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvevik.car.wallpapers.app.App
import com.mustang.wallpapers.app.R

object RatePrompt {
    /**
     * Read once per process on first use, so later remote config updates do not change either
     * interval.
     */
    private val rateUsInterval by lazy(RateUsIntervalProvider)

    private val crossPromoInterval by lazy(CrossPromoIntervalProvider)

    fun showPromptIfDue(activity: FragmentActivity): Boolean {
        // The counter rises on every call whether or not a prompt follows; with intervals 5 and 3,
        // counts 3 and 6 bring cross promotion and counts 5 and 10 the rate prompt.
        val counter = AppPrefs.prefs.getInt("rate_us_counter", 0) + 1
        AppPrefs.prefs.edit().putInt("rate_us_counter", counter).apply()
        // The rate prompt wins over cross promotion when the counter is a multiple of both
        // intervals, until it has been answered.
        if (AppPrefs.prefs.getBoolean("show_rate_us", true) && counter % rateUsInterval == 0) {
            // The remote flag picks Play's review flow; true is returned as soon as the request
            // starts, and a failed request shows nothing.
            if (StorageHolder.storage.getBoolean("show_google_rate_us")) {
                val manager = ReviewManagerFactory.create(App.instance)
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(activity, task.result)
                    }
                }
            } else {
                val alertDialog = AlertDialog.Builder(activity)
                val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null, false)
                val ratingBar = contentView.findViewById<RatingBar>(R.id.ratingBar)
                alertDialog.setTitle(R.string.rate_us_title)
                alertDialog.setMessage(R.string.rate_us_message)
                alertDialog.setPositiveButton(R.string.rate_us_ok, DialogClickListener(1, ratingBar, activity))
                alertDialog.setNeutralButton(R.string.rate_us_later, LaterDialogListener(2))
                alertDialog.setNegativeButton(R.string.rate_us_no, PromoDismissListener(0))
                // Not cancelable, so only one of the three buttons closes it.
                alertDialog.setCancelable(false)
                alertDialog.setView(contentView)
                alertDialog.show()
                FirebaseAnalytics.getInstance(App.instance).logEvent("rate_us_shown", null)
            }
            return true
        } else if (StorageHolder.storage.getBoolean("show_cross_promo") && AppPrefs.prefs.getBoolean("show_cross_promo", true) &&
            counter % crossPromoInterval == 0
        ) {
            // Same three-button, non-cancelable layout, but without the rating view.
            val alertDialog = AlertDialog.Builder(activity)
            alertDialog.setTitle(R.string.cross_promo_title)
            alertDialog.setMessage(R.string.cross_promo_message)
            alertDialog.setPositiveButton(R.string.cross_promo_ok, MarketLinkClickListener(activity))
            alertDialog.setNeutralButton(R.string.rate_us_later, LaterDialogListener(3))
            alertDialog.setNegativeButton(R.string.rate_us_no, PromoDismissListener(1))
            alertDialog.setCancelable(false)
            alertDialog.show()
            FirebaseAnalytics.getInstance(App.instance).logEvent("cross_promo_shown", null)
            return true
        }
        return false
    }
}
