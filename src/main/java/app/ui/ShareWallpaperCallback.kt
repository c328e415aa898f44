/*
 * Completes a share once the wallpaper download to file finishes. It hides the loading indicator
 * and turns the file into a FileProvider content URI. It then opens a chooser for ACTION_SEND with
 * read permission granted and logs an analytics event. On error it hides loading and shows a
 * no-internet toast.
 */
package app.ui

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.fragment.DetailsFragment
import com.mustang.wallpapers.app.R
import download.DownloadCallback
import download.DownloadError
import java.io.File

class ShareWallpaperCallback(
	val fragment: DetailsFragment,
	val file: File
) : DownloadCallback {

	override fun onReady() {
		val callback = fragment.callback
		// With no callback set, nothing happens, so neither the chooser nor the analytics event
		// fires.
		if (callback != null) {
			callback.hideLoading()

			val uri = FileProvider.getUriForFile(
				App.instance,
				"com.dorvevik.car.wallpapers.app.fileprovider",
				file
			)

			if (uri != null) {
				val intent1 = Intent().apply {
					action = Intent.ACTION_SEND
					addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					setDataAndType(uri, App.instance.contentResolver.getType(uri))
					putExtra(Intent.EXTRA_STREAM, uri)
				}
				val chooser = Intent.createChooser(intent1, "Choose an app")
				fragment.startActivity(chooser)

				FirebaseAnalytics.getInstance(App.instance).logEvent("ShareWallpaperClick", null)
			}
		}
	}

	override fun onError(error: DownloadError?) {
		fragment.callback?.hideLoading()
		error?.let {
			// The toast appears only for a non-null error.
			Toast.makeText(App.instance, App.instance.getText(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
		}
	}
}
