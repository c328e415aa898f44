package app.adapters

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.util.JsonReader
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.dorvevik.car.wallpapers.app.ui.InsetsListener
import com.google.android.gms.ads.AdSize
import com.dorvevik.car.wallpapers.app.App
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Window insets listener; [kind] selects which behaviour is used.
 */
class MultiAdapter(
    val kind: Int
) : OnApplyWindowInsetsListener {
    /** Kind 27, the grid: its list is padded clear of the system bars. */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        if (kind == 27) InsetsListener(null, kind).onApplyWindowInsets(view, insets) else insets
}
