/*
 * Counts resumed non-ad activities. When a non-ad activity stops with that count at zero or below,
 * the app is treated as backgrounded and the return reminder is scheduled. Unless the stored
 * interval is zero, all WorkManager work is also replaced by one periodic WallpaperChangeWorker
 * request.
 */
package app.misc

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.ads.AdActivity
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.worker.WallpaperChangeWorker
import java.util.concurrent.TimeUnit

object ForegroundTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Resumes minus pauses, with ad activities ignored on both sides so a full-screen ad does not
     * count as leaving the app.
     */
    var resumedCount = 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AdActivity) return
        resumedCount += 1
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is AdActivity) return
        resumedCount -= 1
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is AdActivity) return
        // App went to background: schedule the return reminder and the periodic wallpaper change
        if (resumedCount <= 0) {
            ReturnNotificationScheduler.scheduleReturnNotification()
            // Stored in hours with 1 as the default; 0 turns the wallpaper change off while the
            // reminder is still scheduled.
            val wallpaperChangeInterval = AppPrefs.prefs.getInt("wallpaper_change_interval", 1).toLong()
            if (wallpaperChangeInterval != 0L) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresCharging(false)
                    .setRequiresDeviceIdle(true)
                    .build()
                // Period and initial delay share one number in different units: 6 means a first
                // run after 6 minutes, then about every 6 hours.
                val request = PeriodicWorkRequestBuilder<WallpaperChangeWorker>(wallpaperChangeInterval, TimeUnit.HOURS)
                    .setConstraints(constraints)
                    .setInitialDelay(TimeUnit.MINUTES.toMillis(wallpaperChangeInterval), TimeUnit.MILLISECONDS)
                    .build()
                // Cancelling everything before a plain enqueue keeps repeated trips to the
                // background from stacking periodic requests.
                WorkManager.getInstance(App.instance).cancelAllWork()
                WorkManager.getInstance(App.instance).enqueue(request)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
