/*
 * Loads the wallpaper list from a gzipped JSON file into a shared field, or downloads that file
 * from Firebase Storage and hands the result to AppFileLoader. Parsing falls back once to the
 * bundled asset. An empty result deletes the local file before the callback runs.
 */
package app.misc

import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.activity.SplashActivity
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.util.zip.GZIPInputStream

object WallpaperCatalog {
    @JvmField
    var wallpapers: List<Wallpaper>? = null

    interface WallpaperListCallback {
        fun onLoaded(wallpapers: List<Wallpaper>?)
    }

    @JvmStatic
    fun loadCatalog(file: File, callback: WallpaperCatalog.WallpaperListCallback) {
        val fis = FileInputStream(file)
        val gzis = GZIPInputStream(fis)
        val reader = InputStreamReader(gzis, "utf-8")
        // use closes the chain down to the file stream; errors opening the file or reading the
        // gzip header are not caught here.
        wallpapers = BufferedReader(reader).use { parseCatalog(it) }
        wallpapers?.let {
            if (it.isEmpty()) {
                file.delete()
            }
            callback.onLoaded(it)
        }
    }

    fun downloadCatalog(catalog: File, splashActivity: SplashActivity.CatalogCallback) {
        val storage = FirebaseStorage.getInstance()
        storage.maxDownloadRetryTimeMillis = 20000L
        // AppFileLoader receives the task on both success and failure, and retries stop after 20
        // seconds.
        storage.reference.child("app_files.json.gz").getFile(catalog)
            .addOnCompleteListener(
                AppFileLoader(
                    catalog,
                    splashActivity
                )
            )
    }

    // Falls back to the bundled catalog when the given one cannot be parsed
    @JvmStatic
    fun parseCatalog(reader: Reader): List<Wallpaper> {
        val gsonBuilder = Gson()
        return try {
            // A null result from Gson becomes an empty list.
            gsonBuilder.fromJson<List<Wallpaper>>(
                reader, object : TypeToken<List<Wallpaper?>?>() {}.type
            ) ?: listOf()
        } catch (e: RuntimeException) {
            // The asset is read through an InputStreamReader, so a failure there yields an empty
            // list rather than another fallback.
            if (reader is InputStreamReader) {
                return listOf()
            }
            val catalogInputStream: InputStream =
                App.instance.getAssets().open("app_files.json")
            InputStreamReader(catalogInputStream).use { parseCatalog(it) }
        }
    }
}
