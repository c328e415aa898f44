package binding

import android.widget.FrameLayout
import com.dorvevik.car.wallpapers.app.ads.SmallNativeTemplateView

/** View binding of layout/item_list_ad_small. */
class ItemListAdSmallBinding(
    val adContainer: FrameLayout,
    val adView: SmallNativeTemplateView
)
