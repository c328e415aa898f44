package app.ui.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import d3.f_2

/**
 * A listener that hides the progress bar when the image has loaded.
 */
internal class ImageLoadListener(val holder: ConstraintHolder) : f_2<Drawable> {
    /**
     * Does nothing, so the progress bar stays as it was when this is called.
     */
    override fun b(): Unit = Unit

    /**
     * Hides the progress bar once a drawable is delivered.
     */
    override fun a(resource: Drawable) {
        (holder.binding.loadingProgressBar as ProgressBar).visibility = View.GONE
    }
}
