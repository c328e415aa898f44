/*
 * Toggles the wallpaper on the details pager's current page in or out of the playlist table, then
 * updates the button and shows a toast with the outcome.
 */
package com.dorvevik.car.wallpapers.app.host.handlers

import android.view.View
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.database.AppDatabase
import com.dorvevik.car.wallpapers.app.fragment.DetailsFragment
import com.mustang.wallpapers.app.R
import entity.PlaylistItem

/** The details screen's playlist button: adds the wallpaper in view to the playlist, or takes it out. */
class FavoriteClickListener(
    val fragment: DetailsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // No binding means the fragment's view is gone, so the tap is dropped.
        val binding = fragment.binding ?: return
        val wallpaper = fragment.adapter.getWallpaper(binding.detailsViewPager.currentItem) ?: return
        val dao = AppDatabase.database.getPlaylistDao()
        val inPlaylist = dao.countByLink(wallpaper.link) > 0
        if (inPlaylist) dao.delete(PlaylistItem(wallpaper.link)) else dao.insert(PlaylistItem(wallpaper.link))
        // The selected state ends as the new membership: true after an add, false after a remove.
        binding.playlistButton.isSelected = !inPlaylist
        App.showToast(if (inPlaylist) R.string.removed_from_playlist else R.string.added_to_playlist)
    }
}
