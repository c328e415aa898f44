/*
 * Download callback that copies the finished image into the shared Pictures folder as a JPEG. On
 * API 29 and up it inserts a MediaStore entry under Pictures/images. Before that it writes into a
 * Pictures subfolder directly and asks the media scanner to index it. Success and failure each end
 * in a toast, and only success logs an analytics event.
 */
package app.misc

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import com.mustang.wallpapers.app.R
import download.DownloadCallback
import download.DownloadError
import java.io.File
import java.io.FileOutputStream

class WallpaperSaveTask : DownloadCallback {
    private val directory: String
    private val fileName: String
    private val wallpaper: Wallpaper

    constructor(directory: String, fileName: String, wallpaper: Wallpaper) : super() {
        this.directory = directory
        this.fileName = fileName
        this.wallpaper = wallpaper
    }

    override fun onError(t: DownloadError?) {
        App.showToast(R.string.wallpaper_not_downloaded)
    }

    override fun onReady() {
        val actualImage = File(directory, fileName)
        val imagePath = actualImage.absolutePath
        // decodeFile yields null for a missing or unreadable file; compress on that null then
        // throws into the catch below.
        val myBitmap = BitmapFactory.decodeFile(imagePath)
        val link = wallpaper.link
        val list = link.split("/")
        // The saved name is the last path segment of the link up to its first dot, so
        // .../red.car.png becomes red.jpg; this local fileName shadows the downloaded file's name.
        val name = list[list.size - 1].split(".").get(0)
        val fileName = "$name.jpg"
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver: ContentResolver = App.instance.getContentResolver()
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                contentValues.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "images"
                )
                val imageUri =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                if (imageUri != null) {
                    val fos = resolver.openOutputStream(imageUri)
                    if (fos != null) fos.use {
                        // Quality 100 re-encodes at full JPEG quality, whatever the downloaded
                        // format was.
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                    }
                }
            } else {
                val imageLoc =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (imageLoc != null) {
                    val appDir = File(imageLoc, "Mustang Wallpapers")
                    if (!appDir.exists()) {
                        appDir.mkdirs()
                    }
                    var file = File(appDir, fileName)
                    // createNewFile does not fail on an existing file and FileOutputStream
                    // truncates it, so saving the same wallpaper again overwrites the copy.
                    file.createNewFile()
                    FileOutputStream(file).use { fos -> myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos) }
                    // The MediaStore path needs no scan because the insert itself registers the
                    // image.
                    MediaScannerConnection.scanFile(
                        App.instance,
                        arrayOf(file.absolutePath), null, null
                    )
                }
            }
        } catch (ex: Exception) {
            // Any exception skips the success toast and the analytics event.
            ex.printStackTrace()
            App.showToast(R.string.wallpaper_not_downloaded)
            return
        }
        App.showToast(R.string.wallpaper_downloaded)
        FirebaseAnalytics.getInstance(App.instance)
            .logEvent("wallpaper_downloaded", null)
    }
}
