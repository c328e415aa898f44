/*
 * Exercises the ad manager's loading, retrying and showing under Robolectric, and records every
 * listener callback as a string so each test can compare the exact order of events. AdManager
 * keeps its ids, indexes and flags in shared fields, so each test starts by clearing app data and
 * zeroing those fields. Loads finish on other threads, so results are read only after idle or
 * AppTest.waitUntil has pumped the main looper. The last two tests tap the buy button of the
 * start-up purchase dialog and check whether the banner and the ad label stay.
 */
package com.dorvevik.car.wallpapers.app

import ads.AdEventListener
import ads.AdManager
import ads.AdType
import ads.RewardedContentCallback
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.activity.l_2
import androidx.appcompat.app.AlertDialog
import app.host.handlers.BannerAdInitListener
import app.misc.AppPrefs
import com.dorvevik.car.wallpapers.app.activity.HostActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.rewarded.RewardItem
import com.mustang.wallpapers.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** What AdManager told its listener, in order. */
    private val events = mutableListOf<String>()

    /**
     * Records each callback as a short string. Clicks are ignored, so they never appear in the
     * expected lists.
     */
    private val listener = object : AdEventListener {
        override fun onAdClicked(adType: AdType) = Unit
        override fun onAdDismissed(adType: AdType) { events += "dismissed $adType" }
        override fun onAdShown(adType: AdType) { events += "shown $adType" }
        override fun onAdLoaded(adType: AdType) { events += "loaded $adType" }
        override fun onUserEarnedReward(reward: RewardItem) { events += "reward" }
        override fun onAdsExhausted(adType: AdType) { events += "exhausted $adType" }
        override fun onAdShowFailed() { events += "show failed" }
    }

    @Before
    fun reset() {
        AppTest.reset()
        // The value is dropped; the line only fetches the application before AdManager's fields
        // are written.
        AppTest.app
        AdManager.nativeAds.clear()
        AdManager.nativeAttempts = 0
        AdManager.interstitialIndex = 0
        AdManager.rewardPending = false
        AdManager.rewardedLoading = false
        AdManager.rewardedIndex = 0
        // AdManager has a single shared listener, so each test points it at this instance's
        // recorder.
        AdManager.listener = listener
    }

    /**
     * The condition is always true, so this idles the main looper once and returns without
     * sleeping.
     */
    private fun idle() = AppTest.waitUntil("the ads") { true }

    @Test
    fun interstitialIdsAreTriedInTurnThenRewound() {
        // A blank unit id fails to load, as the SDK refuses it.
        AdManager.interstitialIds = listOf("", "", "")
        // Three blank ids each fail in turn. After the last one the index wraps back to 0, and the
        // listener gets a single exhausted event and no loaded event.
        AdManager.loadInterstitial()
        idle()
        assertEquals(listOf("exhausted INTERSTITIAL"), events)
        assertEquals(0, AdManager.interstitialIndex)

        // The load fails at index 0 and succeeds at index 1, yet the index reads 0 afterwards: a
        // successful load also rewinds it.
        AdManager.interstitialIds = listOf("", "interstitial")
        AdManager.loadInterstitial()
        idle()
        assertEquals("loaded INTERSTITIAL", events.last())
        assertEquals(0, AdManager.interstitialIndex)
        assertNotNull(AdManager.interstitialAd)
    }

    @Test
    fun nativeAdsAreTriedFiveTimesAndPollingRefills() {
        AdManager.nativeIds = listOf("")
        // With one blank id, failed loads keep retrying until nativeAttempts reaches 5.
        AdManager.loadNativeAd()
        idle()
        assertEquals(5, AdManager.nativeAttempts)
        AdManager.loadNativeAd()
        assertEquals("a sixth call only resets the budget", 0, AdManager.nativeAttempts)

        AdManager.nativeIds = listOf("native")
        AdManager.loadNativeAd()
        idle()
        // Polling takes the ad off the queue and starts a refill. The idle that follows lets the
        // refill land, so one ad is queued again.
        val first = AdManager.pollNativeAd()
        assertNotNull(first)
        idle()
        assertEquals(1, AdManager.nativeAds.size)
        assertNotNull(AdManager.pollNativeAd())
    }

    @Test
    fun rewardedShowAskedBeforeLoadingShowsOnceLoaded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager.rewardedIds = listOf("rewarded")
        AdManager.rewardedAd = null
        // No ad is loaded and retry is false, so nothing is shown and no load starts.
        AdManager.showRewarded(false, activity)
        assertTrue("without retry nothing is queued", events.isEmpty() && !AdManager.rewardedLoading)

        // With retry true the request is remembered in rewardPending. The load shows the ad as
        // soon as it lands, and the dismissal starts the next load, which is why a second loaded
        // event ends the list.
        AdManager.showRewarded(true, activity)
        assertTrue(AdManager.rewardPending)
        idle()
        assertEquals(listOf("loaded REWARDED_VIDEO", "shown REWARDED_VIDEO", "reward", "dismissed REWARDED_VIDEO", "loaded REWARDED_VIDEO"), events)
        assertFalse(AdManager.rewardPending)

        // An ad that fails to show is used up too, so a fresh one is loaded.
        val failed = AdManager.rewardedAd
        // Calls the content callback directly to act out a show failure without the SDK.
        RewardedContentCallback().onAdFailedToShowFullScreenContent(AdError(0, "not shown", "test"))
        idle()
        assertEquals(listOf("show failed", "loaded REWARDED_VIDEO"), events.takeLast(2))
        assertNotSame(failed, AdManager.rewardedAd)
    }

    @Test
    fun theBannerIsAddedOnce() {
        val host = AppTest.launch().get()
        val bannerRoot = host.findViewById<FrameLayout>(R.id.bannerRoot)
        AppTest.waitUntil("the banner") { bannerRoot.childCount == 1 }
        // Fires the SDK's initialization callback a second time after the banner is already in.
        // The child count must stay at 1, so no second banner is added.
        BannerAdInitListener(host).onInitializationComplete(object : InitializationStatus {})
        assertEquals(1, bannerRoot.childCount)
    }

    /** Starts as after a five-star rating, which offers the purchase, and taps its buy button. */
    private fun buyFromTheStartDialog(): HostActivity {
        // commit writes synchronously, so the flag is stored before launch reads it.
        AppPrefs.prefs.edit().putBoolean("show_donate_dialog_on_start", true).commit()
        val host = AppTest.launch().get()
        // The buy tap needs the product to be known, and the banner count is only meaningful once
        // the banner has been added.
        AppTest.waitUntil("the product and the banner") {
            host.pendingPurchases.containsKey("remove_ads") && host.binding.bannerRoot.childCount == 1
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse("the dialog is offered once", AppPrefs.prefs.getBoolean("show_donate_dialog_on_start", true))
        return host
    }

    /**
     * Grid index 2 is the wallpaper whose apply sheet shows the ad label, as ApplyTest also
     * checks.
     */
    private fun adLabel(host: HostActivity) = AppTest.sheet(AppTest.details(host, 2)).binding!!.setHomeScreenBtnAd.visibility

    @Test
    fun leavingThePurchaseUnpaidKeepsTheAds() {
        val host = buyFromTheStartDialog()
        // The purchase flow was started but never completed, so the banner and the ad label both
        // stay.
        assertFalse(l_2.v())
        assertEquals(1, host.binding.bannerRoot.childCount)
        assertEquals(View.VISIBLE, adLabel(host))
    }

    @Test
    fun aReportedPurchaseRemovesTheAds() {
        val host = buyFromTheStartDialog()
        // A test-only hook that reports the purchase. The checks wait until l_2.v() turns true,
        // then expect the banner removed and the label gone.
        host.getBilling().reportPurchaseForTest("remove_ads")
        AppTest.waitUntil("the purchase") { l_2.v() }
        assertEquals(0, host.binding.bannerRoot.childCount)
        assertEquals(View.GONE, adLabel(host))
    }
}
