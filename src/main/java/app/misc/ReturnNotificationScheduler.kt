/*
 * Schedules a one-shot wake-up alarm that broadcasts to NotificationReceiver after the remotely
 * set number of days, creating the notification channel first on API 26 and up. A zero interval
 * schedules nothing.
 */
package app.misc

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.receiver.NotificationReceiver
import com.mustang.wallpapers.app.R

object ReturnNotificationScheduler {
    fun scheduleReturnNotification() {
        // Recreating an existing channel id is allowed and only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = App.instance.getString(R.string.app_name)
            val channel = NotificationChannel("mustang_wallpapers_channel_id", name, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = App.instance.getString(R.string.channel_description)
            val notificationManager = App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(App.instance, NotificationReceiver::class.java)
        intent.putExtra("notification_id", 1010)
        // The fixed request code and FLAG_UPDATE_CURRENT reuse the same PendingIntent, so a new
        // alarm replaces the previous one instead of adding another.
        val notificationPendingIntent = PendingIntent.getBroadcast(
            App.instance,
            1010,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationInterval = StorageHolder.storage.getLong("return_notification_interval").toInt()
        if (notificationInterval == 0) {
            return
        }
        // interval is given in days
        val interval = notificationInterval * 86400000L

        val alarmManager = App.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + interval,
            notificationPendingIntent
        )
    }
}
