/*
 * Steps the device wallpaper through playlist rows loaded from the database. Each run finds the
 * row whose link matches "last_set_wallpaper" in prefs and picks the next one. It downloads that
 * link into filesDir, and in onReady applies the file through WallpaperManager and stores the
 * link. The worker returns success whatever the download outcome.
 */
package com.dorvevik.car.wallpapers.app.worker

import android.app.WallpaperManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.misc.AppPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.database.AppDatabase
import com.dorvevik.car.wallpapers.app.model.TYPE_FREE
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import download.DownloadCallback
import download.DownloadError
import download.DownloadRequest
import download.Downloader
import java.io.File
import java.io.FileInputStream

class WallpaperChangeWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    val wallpapers by lazy {
        AppDatabase.database.getPlaylistDao().getAll()
    }

    override fun doWork(): Result {
        if (wallpapers.isEmpty()) return Result.success()
        val lastSet = AppPrefs.prefs.getString("last_set_wallpaper", null)
        val current = wallpapers.find { it.link == lastSet }
        // With no saved link or no match, the index stays at 0. With 3 rows, a match at index 1
        // gives 2, while a match at index 2 fails the bound and gives 0.
        var index = 0
        if (current != null) {
            val currentIndex = wallpapers.indexOf(current)
            // Move on to the next item, starting over after the last one
            if (currentIndex >= 0 && currentIndex + 1 < wallpapers.size) {
                index = currentIndex + 1
            }
        }

        val wallpaper = Wallpaper(wallpapers[index].link, "", "", arrayOf(), TYPE_FREE)
        val folder = applicationContext.filesDir.absolutePath
        // The link string itself serves as the file name inside filesDir.
        val name = wallpapers[index].link


        val request = DownloadRequest(
            wallpaper.link,
            folder,
            name
        )

        Downloader(request).start(object : DownloadCallback {
            override fun onReady() {
                val file = File(folder, name)
                if (file.exists()) {
                    val wallpaperManager = WallpaperManager.getInstance(App.instance)
                    FileInputStream(file).use { inputStream -> wallpaperManager.setStream(inputStream) }
                    // The link is saved only after the file is found and applied, so a failed run
                    // repeats the same target next time.
                    AppPrefs.prefs.edit().putString("last_set_wallpaper", wallpaper.link).apply()
                }
            }

            // Download errors are ignored
            override fun onError(error: DownloadError?) {
            }
        })
        FirebaseAnalytics.getInstance(App.instance).logEvent("auto_change_triggered", null)
        return Result.success()
    }
}
