/*
 * Shows a bare spinner while the catalog downloads to app_files.json.gz in filesDir, then swaps
 * itself for HostActivity.
 */
package com.dorvevik.car.wallpapers.app.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.misc.WallpaperCatalog
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import java.io.File

/** The launcher: fetches the catalog, then opens the host. */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        WallpaperCatalog.downloadCatalog(File(filesDir, "app_files.json.gz"), CatalogCallback(this))
    }

    class CatalogCallback(val activity: SplashActivity) : WallpaperCatalog.WallpaperListCallback {
        /**
         * The list is not read, so the host opens whether the catalog loaded or came back null.
         */
        override fun onLoaded(wallpapers: List<Wallpaper>?) {
            // Skips the switch if the activity closed while the download ran.
            if (activity.isFinishing || activity.isDestroyed) return
            activity.startActivity(Intent(activity, HostActivity::class.java))
            activity.finish()
        }
    }
}
