/*
 * Click handler in which action selects the behaviour. Action 0 downloads and applies the sheet's
 * wallpaper, action 1 saves it after a storage-permission check, and any other value downloads the
 * details pager's current wallpaper into a cache file for sharing. Actions 0 and 1 cast fragment
 * to ApplyBottomSheet and other values cast it to DetailsFragment, so a mismatched pair throws
 * ClassCastException. Unless l_2.v() is true, both sheet actions pass any wallpaper that is
 * neither type 0 nor an unlocked type 1 to the host.
 */
package apply.sheet

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.l_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ads.AdManager
import app.misc.AppPrefs
import app.misc.RatePrompt
import app.misc.WallpaperApplyTask
import app.ui.ShareWallpaperCallback
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.fragment.DetailsFragment
import download.DownloadRequest
import download.Downloader
import java.io.File

class ApplyClickListener(
    val fragment: Fragment,
    val action: Int
) : View.OnClickListener {


    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val sheet = fragment as ApplyBottomSheet
                // A wallpaper the sheet has not resolved makes the click do nothing.
                val wallpaper = (sheet).wallpaper ?: return
                // Type 0 is free, type 1 has to be unlocked first, other types are handed to the host.
                if (!l_2.v() && wallpaper.type != 0) {
                    if (wallpaper.type == 1) {
                        if (!AppPrefs.isWallpaperUnlocked(wallpaper.link)) {
                            sheet.askHostToApply()
                            return
                        }
                    } else {
                        sheet.askHostToApply()
                        return
                    }
                }

                // Detaches this listener so a second tap cannot start another download before the
                // sheet closes.
                view.setOnClickListener(null)

                val files = App.instance.filesDir
                val target = files.absolutePath
                val path = wallpaper.link
                val url = wallpaper.link
                val request = DownloadRequest(
                    url,
                    target,
                    path
                )
                val download = Downloader(request)
                // Same download, then prompt-or-ad, then dismiss flow as
                // ApplyBottomSheet.applyWallpaper, but with WallpaperApplyTask passed to the
                // download.
                download.start(WallpaperApplyTask(target, path, wallpaper))

                if (sheet.activity is Activity) {
                    val activity = sheet.activity
                    if (!RatePrompt.showPromptIfDue(activity!!) && !l_2.v()) {
                        val ad = AdManager.interstitialAd
                        if (ad != null) {
                            AdManager.showInterstitial(sheet.activity!!)
                        }
                    }
                }

                sheet.dismiss()
            }

            1 -> {
                val sheet = fragment as ApplyBottomSheet
                val wallpaper = (sheet).wallpaper ?: return
                if (!l_2.v() && wallpaper.type != 0) {
                    if (wallpaper.type == 1) {
                        if (!AppPrefs.isWallpaperUnlocked(wallpaper.link)) {
                            sheet.askHostToApply()
                            return
                        }
                    } else {
                        sheet.askHostToApply()
                        return
                    }
                }
                // A null context also takes the launch branch; if permission is granted,
                // permissionLauncher then calls applyWallpaper.
                val context = sheet.context
                if (context != null && ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    sheet.applyWallpaper()
                } else {
                    sheet.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
            else -> {
                // The wallpaper at the pager's current position; a null result makes the click do
                // nothing.
                val details = fragment as DetailsFragment
                val wallpaper = details.adapter.getWallpaper(
                    details.binding!!.detailsViewPager.currentItem
                )
                if (wallpaper != null) {
                    // The share start is signalled before the download begins, and
                    // ShareWallpaperCallback is passed to that download.
                    details.callback?.onShareStarted()
                    val cacheDir = App.instance.cacheDir
                    // Each share targets the same images/image.jpg in the cache directory; mkdirs
                    // creates the folder on first use.
                    val file = File(cacheDir, "images")
                    file.mkdirs()
                    val imageFile = File(file, "image.jpg")
                    val url = wallpaper.link
                    val request = DownloadRequest(
                        url,
                        file.absolutePath,
                        imageFile.name
                    )
                    val download = Downloader(request)
                    download.start(
                        ShareWallpaperCallback(
                            details,
                            imageFile
                        )
                    )
                }
            }
        }
    }

}
