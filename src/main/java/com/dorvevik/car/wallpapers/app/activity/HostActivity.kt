/*
 * Runs the main screen around the navigation host: it wires the top bar buttons, registers itself
 * as AdManager's listener and preloads ads, offers the remove-ads purchase, and drives the
 * rewarded unlock. requestApply stores the wallpaper with its listener and shows a rewarded ad.
 * onUserEarnedReward records the unlock in prefs and sets rewardEarned. Then dismissal, exhaustion
 * or a failed show calls finishUnlock, which answers the listener once. While ads are removed, the
 * banner is cleared and nothing is preloaded.
 */
package com.dorvevik.car.wallpapers.app.activity

import android.os.Bundle
import androidx.activity.l_2
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ads.AdEventListener
import ads.AdManager
import ads.AdStateListener
import ads.AdType
import app.host.handlers.BannerAdInitListener
import app.host.handlers.HostCallback
import app.host.handlers.HostClickListener
import app.host.handlers.LaterDialogListener
import app.host.handlers.PurchaseActivity
import app.host.handlers.RemoveAdsPurchaseListener
import app.misc.AppPrefs
import app.ui.ListToDetailsAction
import com.dorvevik.car.wallpapers.app.model.TYPE_ADS
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mustang.wallpapers.app.R
import databinding.HostBinding

/** Hosts the grid, details and playlist screens under the top bar, with the banner below. */
class HostActivity : PurchaseActivity(), HostCallback, AdEventListener {
    lateinit var binding: HostBinding

    /** The wallpaper waiting for its rewarded ad, with who asked, and whether the reward came. */
    private var pendingUnlock: Pair<Wallpaper, AdStateListener>? = null
    private var rewardEarned = false

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBarActionButton.setOnClickListener(HostClickListener(this, 0))
        binding.rateButton.setOnClickListener(HostClickListener(this, 1))
        binding.settingsButton.setOnClickListener(HostClickListener(this, 2))

        AdManager.listener = this
        MobileAds.initialize(this, BannerAdInitListener(this))
        // Each ad is loaded only when none is cached, so recreating the activity does not stack
        // requests.
        if (!l_2.v()) {
            if (AdManager.interstitialAd == null) AdManager.loadInterstitial()
            if (AdManager.nativeAds.isEmpty()) AdManager.loadNativeAd()
        }
        // Set by a five-star rating: the purchase is offered on the next start.
        if (savedInstanceState == null && AppPrefs.prefs.getBoolean("show_donate_dialog_on_start", false)) {
            showRemoveAdsDialog()
        }
    }

    override fun onDestroy() {
        // Another host may have registered since; clearing only this instance's reference leaves
        // that one in place.
        if (AdManager.listener === this) AdManager.listener = null
        super.onDestroy()
    }

    fun showRemoveAdsDialog() {
        // The flag is cleared before the ads check, so the offer is due only once, even when the
        // purchase already exists.
        AppPrefs.prefs.edit().putBoolean("show_donate_dialog_on_start", false).apply()
        if (l_2.v()) return
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.remove_ads_title)
            .setMessage(R.string.remove_ads_message)
            .setPositiveButton(R.string.remove_ads_buy, RemoveAdsPurchaseListener(this))
            .setNegativeButton(R.string.rate_us_later, LaterDialogListener(0))
            .show()
    }

    override fun onPurchaseReady() {
        // Called after restored purchases are handled; with ads removed, the banner container is
        // emptied.
        if (l_2.v()) binding.bannerRoot.removeAllViews()
    }

    override fun onWallpaperClicked(wallpaper: Wallpaper) {
        navController.navigate(ListToDetailsAction(wallpaper.link))
    }

    /** A locked wallpaper in view gets its rewarded ad loading, so an unlock shows it at once. */
    override fun onWallpaperSelected(wallpaper: Wallpaper) {
        // Only a still-locked TYPE_ADS wallpaper triggers a preload, and never while a rewarded ad
        // is already held or loading.
        if (l_2.v() || wallpaper.type != TYPE_ADS || AppPrefs.isWallpaperUnlocked(wallpaper.link)) return
        if (AdManager.rewardedAd == null && !AdManager.rewardedLoading) AdManager.loadRewarded()
    }

    override fun onShareStarted() {
        binding.loadingView.isVisible = true
    }

    override fun hideLoading() {
        binding.loadingView.isVisible = false
    }

    override fun requestApply(wallpaper: Wallpaper, listener: AdStateListener) {
        pendingUnlock = wallpaper to listener
        // Reset so that a reward from an earlier ad cannot count for this request.
        rewardEarned = false
        AdManager.showRewarded(true, this)
    }

    private fun finishUnlock() {
        // Clearing the pair before answering turns later ending events into no-ops; for example, a
        // show failure followed by a dismissal tells the listener once.
        val (_, listener) = pendingUnlock ?: return
        pendingUnlock = null
        if (rewardEarned) listener.onReady() else listener.onFailed()
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        // A reward that arrives with no pending unlock is ignored.
        val (wallpaper, _) = pendingUnlock ?: return
        // Stored per link in prefs, so the unlock outlives this activity.
        AppPrefs.prefs.edit().putBoolean("is_wallpaper_unlocked_${wallpaper.link}", true).apply()
        rewardEarned = true
    }

    override fun onAdDismissed(adType: AdType) {
        if (adType == AdType.REWARDED_VIDEO) finishUnlock()
    }

    override fun onAdsExhausted(adType: AdType) {
        if (adType == AdType.REWARDED_VIDEO) finishUnlock()
    }

    override fun onAdShowFailed() = finishUnlock()

    override fun onAdClicked(adType: AdType) = Unit

    override fun onAdShown(adType: AdType) = Unit

    override fun onAdLoaded(adType: AdType) = Unit

    companion object {
        /** The top bar's action: opens the playlist, or goes back from it. */
        @JvmStatic
        fun onTopBarActionClick(activity: HostActivity) {
            val navController = activity.navController
            // On the playlist, the button pops back; anywhere else it navigates there.
            if (navController.currentDestination?.id == R.id.playlistFragment) {
                navController.popBackStack()
            } else {
                navController.navigate(R.id.playlistFragment)
            }
        }
    }
}
