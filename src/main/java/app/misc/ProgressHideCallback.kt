package app.misc

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible

class ProgressHideCallback(progressBar: ProgressBar) : d3.f_2<Drawable> {
    private val view: View = progressBar

    /**
     * Hides the progress bar for any result, null included. b does nothing.
     */
    override fun a(result: Drawable?) {
        view.isVisible = false
    }

    override fun b() {

    }
}
