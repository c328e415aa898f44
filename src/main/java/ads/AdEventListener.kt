/*
 * Callbacks through which AdManager and its helpers report ad clicks, dismissals, shows, loads,
 * earned rewards, exhausted id lists and failed shows.
 */
package ads

import com.google.android.gms.ads.rewarded.RewardItem

interface AdEventListener {
    fun onAdClicked(adType: AdType)

    fun onAdDismissed(adType: AdType)

    fun onAdShown(adType: AdType)

    fun onAdLoaded(adType: AdType)

    fun onUserEarnedReward(reward: RewardItem)

    fun onAdsExhausted(adType: AdType)

    fun onAdShowFailed()
}
