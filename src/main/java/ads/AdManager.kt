/*
 * Keeps one interstitial, one rewarded ad and a queue of native ads loaded, and forwards their
 * events to a single AdEventListener. Interstitial and rewarded loads walk their id lists in
 * order: each failure retries with the next id, success resets to the first, and running off the
 * end reports onAdsExhausted. Dismissing a shown ad clears it and starts the next load. A rewarded
 * show requested while no ad is ready is remembered, and the load callback performs it. All state
 * lives in this singleton, and RewardedContentCallback edits it directly.
 */
package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.lang.ref.WeakReference

object AdManager {
    /**
     * These lateinit values must be assigned before any load or show call, or Kotlin throws on the
     * first read.
     */
    lateinit var appContext: Context
    lateinit var bannerIds: List<String>
    lateinit var interstitialIds: List<String>
    lateinit var rewardedIds: List<String>
    lateinit var nativeIds: List<String>
    /**
     * Every callback goes through a safe call, so with no listener set, events are simply dropped.
     */
    var listener: AdEventListener? = null
    var interstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedAd? = null
    /**
     * Next id position for each waterfall; it can run one past the last id, which the next load
     * treats as exhausted.
     */
    var interstitialIndex = 0
    var rewardedIndex = 0
    /**
     * Counts native load calls since the last reset; it caps one retry chain at five requests.
     */
    var nativeAttempts = 0
    /**
     * Set when a rewarded show was asked for with no ad ready, so a finished load shows it at
     * once.
     */
    var rewardPending = false
    /**
     * Lets showRewarded avoid starting a second rewarded load while one is in flight.
     */
    var rewardedLoading = false
    /**
     * Held weakly so a pending rewarded show does not keep a finished activity alive; if it is
     * gone, the pending show waits.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Filled by the native loader's callback with NativeAd objects, which pollNativeAd casts back.
     */
    val nativeAds = ArrayList<Any>()

    // Takes the oldest cached native ad and starts loading a replacement.
    fun pollNativeAd(): NativeAd? {
        val ad: NativeAd?
        if (nativeAds.isNotEmpty()) {
            ad = nativeAds.removeFirst() as NativeAd
            nativeAttempts = 0
            // Each poll refills one slot with a fresh five-attempt budget; a successful load does
            // not trigger another load.
            loadNativeAd()
        } else {
            ad = null
        }
        return ad
    }

    // Tries the interstitial ids in order until one loads or all have failed.
    fun loadInterstitial() {
        if (interstitialIds.isEmpty()) return
        // With ids [a, b], a and b fail in turn, the index reaches 2, is reset to 0 and the
        // listener hears onAdsExhausted.
        if (interstitialIndex >= interstitialIds.size) {
            interstitialIndex = 0
            listener?.onAdsExhausted(AdType.INTERSTITIAL)
            return
        }
        InterstitialAd.load(appContext, interstitialIds[interstitialIndex],
            AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    interstitialIndex = 0
                    listener?.onAdLoaded(AdType.INTERSTITIAL)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    loadInterstitial()
                }
            })
        // Advancing after the load call means the failure callback's retry picks the next id.
        interstitialIndex++
    }

    fun loadNativeAd() {
        // Five failures in a row count 1 to 5, and the failure check stops at 5; a sixth call
        // without a poll only zeroes the counter.
        if (++nativeAttempts > 5) {
            nativeAttempts = 0
            return
        }
        if (nativeIds.isEmpty()) return
        // Only the first native id is ever requested.
        val loader = AdLoader.Builder(appContext, nativeIds[0])
            .forNativeAd(nativeAds::add)
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked(AdType.NATIVE)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    // Retries stop once five ads are cached or the attempt budget is spent.
                    if (nativeAds.size < 5 && nativeAttempts < 5) {
                        loadNativeAd()
                    }
                }
            })
            .build()
        loader.loadAd(AdRequest.Builder().build())
    }

    // Tries the rewarded ids in order; shows the ad right away if a show was requested meanwhile.
    fun loadRewarded() {
        if (rewardedIds.isEmpty()) return
        if (rewardedIndex >= rewardedIds.size) {
            rewardedIndex = 0
            rewardPending = false
            listener?.onAdsExhausted(AdType.REWARDED_VIDEO)
            return
        }
        RewardedAd.load(appContext, rewardedIds[rewardedIndex], AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    rewardedLoading = false
                    rewardedIndex = 0
                    listener?.onAdLoaded(AdType.REWARDED_VIDEO)
                    // A show requested during loading is served here with retryIfMissing false, so
                    // it cannot queue itself again.
                    if (rewardPending) {
                        val activity = activityRef?.get()
                        if (activity != null) {
                            rewardPending = false
                            showRewarded(false, activity)
                        }
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                    rewardedLoading = false
                    loadRewarded()
                }
            })
        rewardedLoading = true
        rewardedIndex++
    }

    fun showInterstitial(activity: Activity) {
        // Does nothing when no interstitial is loaded.
        interstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked(AdType.INTERSTITIAL)
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    listener?.onAdDismissed(AdType.INTERSTITIAL)
                    interstitialAd = null
                    loadInterstitial()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    // A failed show is reported as a dismissal and clears the ad, but unlike a
                    // dismissal it starts no reload.
                    listener?.onAdDismissed(AdType.INTERSTITIAL)
                    interstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    listener?.onAdShown(AdType.INTERSTITIAL)
                }
            }
            show(activity)
        }
    }

    fun showRewarded(retryIfMissing: Boolean, activity: Activity) {
        // Saved even when an ad is ready, so a later load callback can reuse the activity.
        activityRef = WeakReference(activity)
        val ad = rewardedAd
        when {
            ad != null -> {
                // This callback clears rewardedAd and reloads after dismissal or a failed show.
                ad.fullScreenContentCallback = RewardedContentCallback()
                ad.show(activity) { item ->
                    listener?.onUserEarnedReward(item)
                }
            }

            // Without an ad and with retryIfMissing false, the call does nothing.
            retryIfMissing -> {
                rewardPending = true
                if (!rewardedLoading) {
                    loadRewarded()
                }
            }
        }
    }
}
