package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Attached by AdManager.showRewarded to each rewarded ad before showing. On dismissal or a failed
 * show it clears AdManager.rewardedAd and calls loadRewarded to fetch a replacement.
 */
class RewardedContentCallback : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdManager.listener?.onAdDismissed(AdType.REWARDED_VIDEO)
        AdManager.rewardedAd = null
        AdManager.loadRewarded()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // An ad that failed to show can't be shown again, so drop it and fetch the next.
        AdManager.listener?.onAdShowFailed()
        AdManager.rewardedAd = null
        AdManager.loadRewarded()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        // Clearing this stops a rewarded load that finishes later from showing a second ad.
        AdManager.rewardPending = false
        AdManager.listener?.onAdShown(AdType.REWARDED_VIDEO)
    }
}
