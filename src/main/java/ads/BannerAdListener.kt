package ads

import com.google.android.gms.ads.AdListener

/**
 * Forwards banner ad clicks to AdManager's listener, tagged BANNER, when one is set.
 */
class BannerAdListener : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        AdManager.listener?.onAdClicked(AdType.BANNER)
    }
}
