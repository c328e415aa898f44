/*
 * Applies the downloaded file as wallpaper, then toasts and logs an event; a missing file ends
 * through onError instead.
 */
package app.misc

import android.app.WallpaperManager
import android.os.Build
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvevik.car.wallpapers.app.App
import com.mustang.wallpapers.app.R
import download.DownloadCallback
import download.DownloadError
import java.io.File
import java.io.FileInputStream

class WallpaperSetTask(private val directory: String, private val fileName: String) : DownloadCallback {
    override fun onError(t: DownloadError?) {
        App.showToast(R.string.wallpaper_not_set)
    }

    override fun onReady() {
        val file = File(directory, fileName)
        if (file.exists()) {
            val wallpaperManager = WallpaperManager.getInstance(App.instance)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Home screen and lock screen are set separately
                FileInputStream(file).use { wallpaperManager.setStream(it, null, true, WallpaperManager.FLAG_SYSTEM) }
                // Each call reads its own stream, since the first is consumed and closed by use;
                // null means no crop hint and true allows backup.
                FileInputStream(file).use { wallpaperManager.setStream(it, null, true, WallpaperManager.FLAG_LOCK) }
            } else {
                // Before API 24 there is no lock flag, so one call sets the system wallpaper.
                FileInputStream(file).use { wallpaperManager.setStream(it) }
            }
        } else {
            // Nothing was downloaded to set, so this ends as a failed download does.
            return onError(null)
        }
        App.showToast(R.string.wallpaper_set)
        FirebaseAnalytics.getInstance(App.instance)
            .logEvent("both_screens_wallpaper_set", null)
    }
}
