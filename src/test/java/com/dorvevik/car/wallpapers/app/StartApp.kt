/*
 * Waits for the grid's adapter and laid-out rows, then, as best it can, for the rows' progress
 * bars to hide, before printing the decor view tree and rendering it to a PNG. The qualifiers set
 * 360 by 640 dp, which xhdpi doubles to 720 by 1280 pixels.
 */
package com.dorvevik.car.wallpapers.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mustang.wallpapers.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: runs the app from its launcher with the catalog and images served from
 * stubs/server, then prints the screen as a view tree and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val host = AppTest.launch().get()
        val grid = host.findViewById<RecyclerView>(R.id.listRecyclerView)
        AppTest.waitUntil("the grid to fill", 20000) { (grid.adapter?.itemCount ?: 0) > 0 && grid.childCount > 0 }
        // runCatching swallows any exception from this wait, so the screen is drawn even if some
        // rows still show a progress bar.
        runCatching {
            AppTest.waitUntil("the images", 10000) {
                (0 until grid.childCount).none { grid.getChildAt(it).findViewById<View>(R.id.loadingProgressBar)?.isShown == true }
            }
        }
        val decor = host.window.decorView
        println(AppTest.dump(decor))
        // The decor must already be laid out, because a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen drawn to target/screen.png")
    }
}
