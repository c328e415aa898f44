/*
 * A Glide request listener tied to a ConstraintHolder. On success it hides that holder's loading
 * bar, and on failure it leaves the bar unchanged.
 */
package app.ui.holder

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A listener that hides the progress bar when the image has loaded.
 */
internal class ImageLoadListener(val holder: ConstraintHolder) : RequestListener<Drawable> {
    /**
     * Returning false leaves the failure unhandled, so Glide still passes it on to the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.binding.loadingProgressBar.visibility = View.GONE
        return false
    }
}
