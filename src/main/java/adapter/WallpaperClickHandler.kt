/*
 * Finds the tapped wallpaper from the holder's current adapter position and passes it to the
 * adapter's listener.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvevik.car.wallpapers.app.model.Wallpaper

/** A tap on a grid item hands its wallpaper to the adapter's listener. */
class WallpaperClickHandler(
    val holder: RecyclerView.ViewHolder,
    val adapter: WallpaperAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        // A holder that is being removed or is not yet bound reports NO_POSITION, and its tap is
        // dropped.
        if (position == RecyclerView.NO_POSITION) return
        val wallpaper = adapter.items[position] as? Wallpaper ?: return
        adapter.listener.onWallpaperClick(wallpaper)
    }
}
