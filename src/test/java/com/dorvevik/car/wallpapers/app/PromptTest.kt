/*
 * Checks the prompts the app raises: a reminder alarm set on leaving, a rating dialog on every
 * fifth apply, and a cross-promotion dialog on every seventh, plus the top bar's rate button.
 * Prompt timing is driven by the apply counter in preferences, which applyAfter presets before
 * launch so a single apply lands on the wanted count. Each answer is read back from preferences,
 * and store links are checked through the next started activity.
 */
package com.dorvevik.car.wallpapers.app

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.misc.AppPrefs
import app.misc.RatePrompt
import com.dorvevik.car.wallpapers.app.activity.HostActivity
import com.dorvevik.car.wallpapers.app.activity.SplashActivity
import com.dorvevik.car.wallpapers.app.receiver.NotificationReceiver
import com.mustang.wallpapers.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PromptTest {
    private val storePage = "market://details?id=com.dorvevik.car.wallpapers.app"

    @Before
    fun reset() = AppTest.reset()

    /** Applies a wallpaper after this many earlier applies, and returns the dialog that follows. */
    private fun applyAfter(earlier: Int): Pair<HostActivity, AlertDialog> {
        // Set before launch, so the app reads it; the apply that follows is number earlier + 1.
        AppPrefs.prefs.edit().putInt("rate_us_counter", earlier).commit()
        val host = AppTest.launch().get()
        AppTest.sheet(AppTest.details(host, 0)).binding!!.setHomeScreenBtn.performClick()
        // Returns the newest dialog, which is the one the apply raised.
        return host to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun leavingTheAppSetsTheReminderWhichOpensTheSplash() {
        val before = System.currentTimeMillis()
        AppTest.launch().pause().stop()
        val alarm = shadowOf(AppTest.app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm fires no sooner than three days after the app is left.
        assertTrue(alarm.triggerAtTime - before >= TimeUnit.DAYS.toMillis(3))

        // Hands the alarm's saved intent straight to the receiver instead of waiting for the
        // alarm.
        NotificationReceiver().onReceive(AppTest.app, shadowOf(alarm.operation).savedIntent)
        val manager = AppTest.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val reminder = shadowOf(manager).getNotification(1010)
        assertEquals("Car Wallpapers", shadowOf(reminder).contentTitle)
        val opens = shadowOf(reminder.contentIntent).savedIntents.last()
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        // The notification opens the splash, with the extra marking that it came from the
        // notification.
        assertTrue(opens.getBooleanExtra("from_notification_key", false))
    }

    @Test
    fun everyFifthApplyAsksForARatingAndFiveStarsOpenTheStore() {
        // Four earlier applies make this the fifth, which asks for a rating.
        val (host, dialog) = applyAfter(4)
        dialog.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTest.waitUntil("the rating") { !AppPrefs.prefs.getBoolean("show_rate_us", true) }
        // Five stars also set the flag that offers the purchase on the next start, which AdsTest
        // relies on.
        assertTrue(AppPrefs.prefs.getBoolean("show_donate_dialog_on_start", false))
        assertEquals(storePage, shadowOf(host).nextStartedActivity.dataString)
        // Once answered, the rate prompt is not asked again when it next falls due.
        AppPrefs.prefs.edit().putInt("rate_us_counter", 9).commit()
        assertFalse(RatePrompt.showPromptIfDue(host))
    }

    @Test
    fun everySeventhApplyPromotesTheOtherAppUntilDeclined() {
        // Six earlier applies make this the seventh, which shows the cross-promotion.
        val (_, dialog) = applyAfter(6)
        assertEquals("Try our other wallpaper app.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining turns the cross-promotion off for good.
        AppTest.waitUntil("the answer") { !AppPrefs.prefs.getBoolean("show_cross_promo", true) }
    }

    @Test
    fun topBarRateButtonOpensTheStorePage() {
        val host = AppTest.launch().get()
        host.findViewById<View>(R.id.rateButton).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(storePage, intent.dataString)
    }
}
