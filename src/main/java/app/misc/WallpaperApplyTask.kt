/*
 * A download callback that sets the finished file as one screen's wallpaper through
 * WallpaperManager, then toasts and logs an analytics event naming that screen.
 */
package app.misc

import android.app.WallpaperManager
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import com.google.firebase.analytics.FirebaseAnalytics
import com.mustang.wallpapers.app.R
import download.DownloadCallback
import download.DownloadError
import java.io.File
import java.io.FileInputStream

/** Sets the downloaded file as the wallpaper of one screen: the home screen unless told the lock screen. */
class WallpaperApplyTask(
    private val directory: String,
    private val fileName: String,
    val wallpaper: Wallpaper,
    private val which: Int = WallpaperManager.FLAG_SYSTEM
) : DownloadCallback {
    override fun onError(error: DownloadError?) {
        App.showToast(R.string.wallpaper_not_set)
    }

    override fun onReady() {
        val file = File(directory, fileName)
        if (file.exists()) {
            // A null crop hint uses the whole image, true allows backup, and use closes the stream
            // even if setting it throws.
            FileInputStream(file).use { WallpaperManager.getInstance(App.instance).setStream(it, null, true, which) }
        } else {
            // Nothing was downloaded to set, so this ends as a failed download does.
            return onError(null)
        }
        App.showToast(R.string.wallpaper_set)
        // For example the default FLAG_SYSTEM logs home_screen_wallpaper_set; only FLAG_LOCK gives
        // lock_screen.
        val screen = if (which == WallpaperManager.FLAG_LOCK) "lock_screen" else "home_screen"
        FirebaseAnalytics.getInstance(App.instance).logEvent("${screen}_wallpaper_set", null)
    }
}
