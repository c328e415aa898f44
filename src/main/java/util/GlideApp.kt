/*
 * The cast holds because GeneratedAppGlideModuleImpl builds every request manager as an
 * AppRequestManager.
 */
package util

import android.view.View
import app.misc.AppRequestManager
import com.bumptech.glide.Glide

/** Glide with the app's typed requests. */
object GlideApp {
    @JvmStatic
    fun with(view: View): AppRequestManager = Glide.with(view) as AppRequestManager
}
