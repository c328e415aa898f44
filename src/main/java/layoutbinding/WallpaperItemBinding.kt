package layoutbinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * View binding of the wallpaper item layouts (grid, playlist and details pages): kind tells which
 * layout it was made from.
 */
class WallpaperItemBinding(
    val root: View,
    val layout: View,
    val loadingProgressBar: ProgressBar,
    val wallpaperHolder: ImageView,
    val kind: Int = 0
)
