/*
 * Glide listener that hides the given progress bar once a drawable has loaded.
 */
package app.misc

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProgressHideFallbackCallback(progressBar: ProgressBar) : RequestListener<Drawable> {
    private val view: View = progressBar

    /**
     * Hides the progress bar once the image is ready. A failed load does nothing.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        view.isVisible = false
        // Returning false lets Glide go on and hand the drawable to its target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Returning false keeps Glide's own failure handling, such as an error placeholder, and
        // leaves the bar showing.
        return false

    }
}
