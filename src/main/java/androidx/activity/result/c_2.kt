package androidx.activity.result

import androidx.core.view.OnApplyWindowInsetsListener
import com.dorvevik.car.wallpapers.app.ui.InsetsListener

/** The banner's insets listener: keeps the banner above the navigation bar. */
class c_2 : OnApplyWindowInsetsListener by InsetsListener(null, 0)
