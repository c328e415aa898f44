/*
 * Checks browsing: tapping a grid tile opens its details pager, back returns to the grid, and ad
 * pages that arrive later do not move the open page. The last test builds the grid and pager
 * adapters by hand to pin down where ads are inserted, for a given remote config value. It also
 * checks that each insertion is announced to observers.
 */
package com.dorvevik.car.wallpapers.app

import adapter.WallpaperAdapter
import adapter.WallpaperDetailsAdapter
import ads.AdManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.GridSpanSizeLookup
import com.dorvevik.car.wallpapers.app.fragment.ListFragment
import com.dorvevik.car.wallpapers.app.model.DetailsAdItem
import com.dorvevik.car.wallpapers.app.model.ListAdItem
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @Test
    fun tapOpensTheWallpaperAndBackReturnsToTheGrid() {
        val host = AppTest.launch().get()
        val details = AppTest.details(host, 1)
        AppTest.waitUntil("the pager") { details.binding!!.detailsViewPager.adapter != null }
        val pager = details.binding!!.detailsViewPager
        // Grid index 1 is the blue image, and the pager opens on that same wallpaper.
        assertEquals(AppTest.server.url() + "images/blue.png", details.adapter.getWallpaper(pager.currentItem)!!.link)
        assertEquals(View.VISIBLE, details.binding!!.applyButton.visibility)

        details.binding!!.backBtn.performClick()
        assertTrue(AppTest.screen(host) is ListFragment)
    }

    @Test
    fun adPagesArrivingLaterKeepTheOpenWallpaper() {
        val host = AppTest.launch().get()
        // Waits for a preloaded native ad, then takes it away so the details screen opens with
        // none. The ad is put back so that it arrives while the screen is already open.
        AppTest.waitUntil("a native ad") { AdManager.nativeAds.isNotEmpty() }
        val ad = AdManager.nativeAds.removeFirst()
        val details = AppTest.details(host, 3)
        AdManager.nativeAds.add(ad)
        // The details screen looks for ads every three seconds; an ad page goes in after the third.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Five items once a single ad page has gone in.
        AppTest.waitUntil("the ad page") { details.adapter.items.size == 5 }
        val pager = details.binding!!.detailsViewPager
        // The open page is still amber, the wallpaper at grid index 3, so inserting the ad page
        // did not change which wallpaper is shown.
        assertEquals(AppTest.server.url() + "images/amber.png", details.adapter.getWallpaper(pager.currentItem)?.link)
        assertEquals(View.VISIBLE, details.binding!!.applyButton.visibility)
    }

    private val noClicks = object : WallpaperAdapter.WallpaperClickListener {
        override fun onWallpaperClick(wallpaper: Wallpaper) = Unit
    }

    /**
     * Builds count distinct wallpapers named w0, w1 and so on.
     */
    private fun wallpapers(count: Int) = (0 until count).map { Wallpaper("w$it", "w$it", "", arrayOf(), 0) }

    /** The item count a RecyclerView learns from the adapter's notifications. */
    private fun countSeen(adapter: RecyclerView.Adapter<*>) = object : RecyclerView.AdapterDataObserver() {
        var count = adapter.itemCount
        override fun onChanged() { count = adapter.itemCount }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { count += itemCount }
    }.also(adapter::registerAdapterDataObserver)

    @Test
    fun adRowsFollowTheRemoteConfig() {
        val config = FirebaseRemoteConfig.getInstance()
        // Fetches the application before the config defaults are set; the value is dropped.
        AppTest.app
        config.setDefaultsAsync(mapOf("native_ad_row_placement" to 2))
        // Three columns, an ad row every two rows: a full-width ad after each six wallpapers.
        val grid = WallpaperAdapter(ArrayList<Any>(wallpapers(20)), noClicks)
        val gridSeen = countSeen(grid)
        grid.insertAds()
        // The second call must add nothing. For 20 wallpapers: ad at 6 after w0–w5, ad at 13 after
        // w6–w11, ad at 20 after w12–w17, then w18–w19, 23 items in all.
        grid.insertAds()
        assertEquals(listOf(6, 13, 20), grid.items.indices.filter { grid.items[it] is ListAdItem })
        assertEquals(grid.itemCount, gridSeen.count)
        val spans = GridSpanSizeLookup(grid, 3)
        // Positions 5 and 7 are wallpapers and take one column; position 6 is the ad and spans all
        // three.
        assertEquals(listOf(1, 3, 1), listOf(5, 6, 7).map(spans::getSpanSize))
        // The pager puts an ad page after every second wallpaper.
        val pages = WallpaperDetailsAdapter().apply { items.addAll(wallpapers(7)) }
        val pagesSeen = countSeen(pages)
        pages.insertAds()
        // 7 wallpapers become w0 w1 ad w2 w3 ad w4 w5 ad w6, 10 pages.
        assertEquals(listOf(2, 5, 8), pages.items.indices.filter { pages.items[it] is DetailsAdItem })
        assertEquals(pages.itemCount, pagesSeen.count)

        // A placement of 0 turns ads off in both adapters, so both lists keep only their
        // wallpapers.
        config.setDefaultsAsync(mapOf("native_ad_row_placement" to 0))
        val noAds = WallpaperAdapter(ArrayList<Any>(wallpapers(20)), noClicks).apply { insertAds() }
        val noAdPages = WallpaperDetailsAdapter().apply { items.addAll(wallpapers(7)); insertAds() }
        assertEquals(20, noAds.items.size)
        assertEquals(7, noAdPages.items.size)
    }
}
