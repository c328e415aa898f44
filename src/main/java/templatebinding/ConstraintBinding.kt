package templatebinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvevik.car.wallpapers.app.ads.LargeNativeTemplateView
import com.google.android.material.card.MaterialCardView

/** View binding of layout/item_details_ad. */
class ConstraintBinding(
    val root: ConstraintLayout,
    val adView: LargeNativeTemplateView,
    val detailsItemRoot: MaterialCardView
)
