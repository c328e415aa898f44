/*
 * Binds two apply sheet buttons to one flow that differs only in the download callback:
 * WallpaperApplyTask with FLAG_LOCK, or WallpaperSetTask, which ignores the wallpaper.
 */
package app.host.handlers

import android.app.WallpaperManager
import android.view.View
import androidx.activity.l_2
import ads.AdManager
import app.misc.AppPrefs
import app.misc.RatePrompt
import app.misc.WallpaperApplyTask
import app.misc.WallpaperSetTask
import apply.sheet.ApplyBottomSheet
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.model.TYPE_FREE
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import download.DownloadCallback
import download.DownloadRequest
import download.Downloader

/** The sheet's lock screen button. */
class HomeScreenClickListener(val sheet: ApplyBottomSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = applyFromSheet(sheet, view) { folder, name, wallpaper ->
        WallpaperApplyTask(folder, name, wallpaper, WallpaperManager.FLAG_LOCK)
    }
}

/** The sheet's both screens button. */
class LockScreenClickListener(val sheet: ApplyBottomSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = applyFromSheet(sheet, view) { folder, name, _ -> WallpaperSetTask(folder, name) }
}

/**
 * As the home screen button does: a locked wallpaper goes to the host first; else it is downloaded
 * under its link in filesDir and handed to the task, and the interstitial shows when no rate
 * prompt does.
 */
private fun applyFromSheet(sheet: ApplyBottomSheet, view: View, task: (String, String, Wallpaper) -> DownloadCallback) {
    val wallpaper = sheet.wallpaper ?: return
    // The wallpaper goes through when ads are removed, when it is TYPE_FREE, or when it is type 1
    // and its link is unlocked; anything else goes to the host.
    if (!l_2.v() && wallpaper.type != TYPE_FREE && !(wallpaper.type == 1 && AppPrefs.isWallpaperUnlocked(wallpaper.link))) {
        sheet.askHostToApply()
        return
    }
    // Dropping the listener keeps a second tap from starting another download before the sheet
    // closes.
    view.setOnClickListener(null)
    val folder = App.instance.filesDir.absolutePath
    // The link is also the file name, so the task reads the file named by the link inside
    // filesDir.
    Downloader(DownloadRequest(wallpaper.link, folder, wallpaper.link)).start(task(folder, wallpaper.link, wallpaper))
    val activity = sheet.activity
    // A shown rate prompt takes precedence; the interstitial shows only with the activity
    // attached, ads not removed and one already loaded.
    if (activity != null && !RatePrompt.showPromptIfDue(activity) && !l_2.v() && AdManager.interstitialAd != null) {
        AdManager.showInterstitial(activity)
    }
    sheet.dismiss()
}
