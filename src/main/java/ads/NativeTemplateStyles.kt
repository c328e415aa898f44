/*
 * Read by NativeTemplateView.setStyles; a null colour keeps the view's own background.
 */
package ads

import android.graphics.drawable.ColorDrawable

/** How a native template view looks: its background, when given. */
class NativeTemplateStyles {
    var mainBackgroundColor: ColorDrawable? = null
}
