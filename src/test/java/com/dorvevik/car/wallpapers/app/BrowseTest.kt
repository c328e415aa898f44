package com.dorvevik.car.wallpapers.app

import adapter.WallpaperAdapter
import adapter.WallpaperDetailsAdapter
import android.view.View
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

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @Test
    fun tapOpensTheWallpaperAndBackReturnsToTheGrid() {
        val host = AppTest.launch().get()
        val details = AppTest.details(host, 1)
        AppTest.waitUntil("the pager") { details.binding!!.detailsViewPager.adapter != null }
        val pager = details.binding!!.detailsViewPager
        assertEquals(AppTest.server.url() + "images/blue.png", details.adapter.getWallpaper(pager.currentItem)!!.link)
        assertEquals(View.VISIBLE, details.binding!!.applyButton.visibility)

        details.binding!!.backBtn.performClick()
        assertTrue(AppTest.screen(host) is ListFragment)
    }

    private val noClicks = object : WallpaperAdapter.WallpaperClickListener {
        override fun onWallpaperClick(wallpaper: Wallpaper) = Unit
    }

    private fun wallpapers(count: Int) = (0 until count).map { Wallpaper("w$it", "w$it", "", arrayOf(), 0) }

    @Test
    fun adRowsFollowTheRemoteConfig() {
        val config = FirebaseRemoteConfig.getInstance()
        AppTest.app
        config.setDefaultsAsync(mapOf("native_ad_row_placement" to 2))
        // Three columns, an ad row every two rows: a full-width ad after each six wallpapers.
        val grid = WallpaperAdapter(ArrayList<Any>(wallpapers(20)), noClicks)
        grid.insertAds()
        grid.insertAds()
        assertEquals(listOf(6, 13, 20), grid.items.indices.filter { grid.items[it] is ListAdItem })
        val spans = GridSpanSizeLookup(grid, 3)
        assertEquals(listOf(1, 3, 1), listOf(5, 6, 7).map(spans::getSpanSize))
        // The pager puts an ad page after every second wallpaper.
        val pages = WallpaperDetailsAdapter().apply { items.addAll(wallpapers(7)) }
        pages.insertAds()
        assertEquals(listOf(2, 5, 8), pages.items.indices.filter { pages.items[it] is DetailsAdItem })

        config.setDefaultsAsync(mapOf("native_ad_row_placement" to 0))
        val noAds = WallpaperAdapter(ArrayList<Any>(wallpapers(20)), noClicks).apply { insertAds() }
        val noAdPages = WallpaperDetailsAdapter().apply { items.addAll(wallpapers(7)); insertAds() }
        assertEquals(20, noAds.items.size)
        assertEquals(7, noAdPages.items.size)
    }
}
