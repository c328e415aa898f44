/*
 * Implemented by HostActivity: a click navigates to details, a selection preloads a rewarded ad,
 * and sharing shows the loading view until hideLoading.
 */
package app.host.handlers

import ads.AdStateListener
import com.dorvevik.car.wallpapers.app.model.Wallpaper

/** What the screens ask of the activity that hosts them. */
interface HostCallback {
    fun onWallpaperClicked(wallpaper: Wallpaper)

    fun onWallpaperSelected(wallpaper: Wallpaper)

    fun onShareStarted()

    fun hideLoading()

    /** Shows a rewarded ad that unlocks the wallpaper; the listener hears whether it did. */
    fun requestApply(wallpaper: Wallpaper, listener: AdStateListener)
}
