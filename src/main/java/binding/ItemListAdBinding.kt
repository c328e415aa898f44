package binding

import android.widget.FrameLayout
import com.dorvevik.car.wallpapers.app.ads.MediumNativeTemplateView

/** View binding of layout/item_list_ad: kind tells the layout it was made from. */
class ItemListAdBinding(
    val kind: Int,
    val adContainer: FrameLayout,
    val adView: MediumNativeTemplateView
)
