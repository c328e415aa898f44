/*
 * Launches the app against different catalog sources and checks the grid's links, in order,
 * against what each source should yield. A working AppTest.server gives its four images. An
 * unreachable port and a catalog file of plain text both give the same fixed three links on port
 * 8765.
 */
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
import storage.StorageServer
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun gridLinks(host: HostActivity): List<String> {
        val adapter = host.findViewById<RecyclerView>(R.id.listRecyclerView).adapter as WallpaperAdapter
        // Only Wallpaper items count, so any other kind of item in the adapter leaves the compared
        // list unchanged.
        return adapter.items.filterIsInstance<Wallpaper>().map { it.link }
    }

    @Test
    fun launcherOpensTheGridOfTheServedCatalog() {
        val host = AppTest.launch().get()
        val served = listOf("red", "blue", "green", "amber").map { AppTest.server.url() + "images/$it.png" }
        assertEquals(served, gridLinks(host))
    }

    private val bundled = listOf("red", "blue", "green").map { "http://localhost:8765/images/$it.png" }

    @Test
    fun failedDownloadFallsBackToTheBundledCatalog() {
        // Nothing listens on port 1, so the catalog download fails.
        val host = AppTest.launch("http://localhost:1/").get()
        assertEquals(bundled, gridLinks(host))
    }

    @Test
    fun unreadableCatalogFallsBackToTheBundledCatalog() {
        val folder = Files.createTempDirectory("storage").toFile()
        File(folder, "app_files.json").writeText("not a catalog")
        // use closes this server when the block ends, even if the assertion fails.
        StorageServer(folder, 0).use { broken ->
            assertEquals(bundled, gridLinks(AppTest.launch(broken.url()).get()))
        }
    }
}
