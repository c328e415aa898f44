/*
 * Reacts to a broadcast with an int extra "notification_id", and acts only for id 1010. It builds
 * a back stack for SplashActivity by walking its declared parent activities, then wraps that stack
 * in one PendingIntent. It posts a notification titled with the app name, with that intent
 * attached, and logs an analytics event. App.instance supplies the context for every step except
 * getting the notification manager.
 */
package com.dorvevik.car.wallpapers.app.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.NavUtils
import androidx.core.app.NotificationCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.activity.SplashActivity
import com.mustang.wallpapers.app.R

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A null intent returns here, and a missing extra defaults to 0, which fails the 1010
        // check, so nothing is shown.
        val notificationId = intent?.getIntExtra("notification_id", 0) ?: return

        if (notificationId == 1010) {
            val activityIntent = Intent(App.instance, SplashActivity::class.java)
            activityIntent.putExtra("from_notification_key", true)

            // Back stack: the declared parents of SplashActivity, followed by the activity itself
            val stackContext = App.instance
            val stack = ArrayList<Intent>()
            val component = ComponentName(stackContext, SplashActivity::class.java)
            // The stack is empty, so this is 0 and each parent goes to the front. For example, if
            // Splash has parent B and B has parent A, the stack becomes [A, B] and then [A, B,
            // Splash].
            val insertIndex = stack.size
            try {
                var parentIntent: Intent? = NavUtils.getParentActivityIntent(stackContext, component)
                while (parentIntent != null) {
                    stack.add(insertIndex, parentIntent)
                    parentIntent = NavUtils.getParentActivityIntent(stackContext, parentIntent.component!!)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata")
                // A parent component that cannot be resolved ends onReceive with this unchecked
                // exception.
                throw IllegalArgumentException(e)
            }
            stack.add(activityIntent)
            if (stack.isEmpty()) {
                throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
            }
            val intents = stack.toTypedArray()
            // Only the root intent is copied and flagged, so the stack starts in a fresh, cleared
            // task with home behind it.
            intents[0] = Intent(intents[0]).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            )
            // The fixed request code and FLAG_UPDATE_CURRENT make repeated broadcasts update the
            // same PendingIntent.
            val pendingIntent: PendingIntent? = PendingIntent.getActivities(
                stackContext,
                1010,
                intents,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                null
            )

            val notification = NotificationCompat.Builder(App.instance, "mustang_wallpapers_channel_id").apply {
                setSmallIcon(R.mipmap.ic_launcher)
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setShowWhen(true)
                setLocalOnly(true)
                setContentTitle(App.instance.getString(R.string.app_name))
                setContentText(App.instance.getString(R.string.return_notification_subtitle))
            }.build()

            // Reusing id 1010 replaces any reminder that is already showing.
            manager.notify(notificationId, notification)
            FirebaseAnalytics.getInstance(App.instance).logEvent("reminder_notification_shown", null)
        }
    }
}
