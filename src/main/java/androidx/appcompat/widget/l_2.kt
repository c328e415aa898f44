package androidx.appcompat.widget

import android.widget.FrameLayout
import com.dorvevik.car.wallpapers.app.ads.SmallNativeTemplateView

/** View binding of layout/item_list_ad_small: c is its root, d its ad view. */
class l_2(val c: FrameLayout, val d: SmallNativeTemplateView)
