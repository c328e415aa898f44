package com.dorvevik.car.wallpapers.app

import adapter.WallpaperAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvevik.car.wallpapers.app.activity.HostActivity
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import com.mustang.wallpapers.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun gridLinks(host: HostActivity): List<String> {
        val adapter = host.findViewById<RecyclerView>(R.id.listRecyclerView).adapter as WallpaperAdapter
        return adapter.items.filterIsInstance<Wallpaper>().map { it.link }
    }

    @Test
    fun launcherOpensTheGridOfTheServedCatalog() {
        val host = AppTest.launch().get()
        val served = listOf("red", "blue", "green", "amber").map { AppTest.server.url() + "images/$it.png" }
        assertEquals(served, gridLinks(host))
    }

    @Test
    fun failedDownloadFallsBackToTheBundledCatalog() {
        // Nothing listens on port 1, so the catalog download fails.
        val host = AppTest.launch("http://localhost:1/").get()
        val bundled = listOf("red", "blue", "green").map { "http://localhost:8765/images/$it.png" }
        assertEquals(bundled, gridLinks(host))
    }
}
