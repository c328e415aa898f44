/*
 * Forwards a wallpaper click from the list adapter to the list fragment's callback. The click is
 * dropped when no callback is set.
 */
package app.ui

import adapter.WallpaperAdapter
import com.dorvevik.car.wallpapers.app.fragment.ListFragment
import com.dorvevik.car.wallpapers.app.model.Wallpaper

class WallpaperClickListener(
    val fragment: ListFragment
) : WallpaperAdapter.WallpaperClickListener {

    override fun onWallpaperClick(wallpaper: Wallpaper) {
        fragment.callback?.onWallpaperClicked(wallpaper)
    }
}
