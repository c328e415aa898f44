/*
 * Covers the wallpaper playlist: adding from the details screen, listing and removing on the
 * playlist screen, storing the change interval, and the background worker that applies playlist
 * items in turn. State lives in the Room playlist table and preferences, which are cleared before
 * each test. The test WorkManager is installed first, so scheduling can be inspected. The worker
 * is run directly, and each run is checked through the link it records as last set.
 */
package com.dorvevik.car.wallpapers.app

import android.app.WallpaperManager
import android.content.DialogInterface
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.misc.AppPrefs
import com.dorvevik.car.wallpapers.app.activity.HostActivity
import com.dorvevik.car.wallpapers.app.database.AppDatabase
import com.dorvevik.car.wallpapers.app.fragment.PlaylistFragment
import com.dorvevik.car.wallpapers.app.worker.WallpaperChangeWorker
import com.mustang.wallpapers.app.R
import entity.PlaylistItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    /**
     * A getter, so each use fetches the DAO from the current database.
     */
    private val dao get() = AppDatabase.database.getPlaylistDao()

    @Before
    fun reset() {
        // The test WorkManager must be in place before the app schedules any work.
        WorkManagerTestInitHelper.initializeTestWorkManager(AppTest.app)
        AppTest.reset()
    }

    private fun image(name: String) = AppTest.server.url() + "images/$name.png"

    private fun playlistScreen(host: HostActivity): PlaylistFragment {
        host.findViewById<View>(R.id.topBarActionButton).performClick()
        return AppTest.screen(host) as PlaylistFragment
    }

    @Test
    fun playlistButtonAddsTheWallpaperThatThePlaylistScreenThenShows() {
        val host = AppTest.launch().get()
        val button = AppTest.details(host, 0).binding!!.playlistButton
        // The button's selected state shows whether the wallpaper is in the playlist; grid index 0
        // is the red image.
        assertFalse(button.isSelected)
        button.performClick()
        assertTrue(button.isSelected)
        assertEquals(listOf(image("red")), dao.getAll().map { it.link })
        assertEquals("Added to the playlist", ShadowToast.getTextOfLatestToast())

        val playlist = playlistScreen(host).view!!
        assertEquals(1, playlist.findViewById<RecyclerView>(R.id.playRecyclerView).adapter!!.itemCount)
        // The intro view is hidden whenever the list has items.
        assertEquals(View.GONE, playlist.findViewById<View>(R.id.playIntroView).visibility)
    }

    @Test
    fun tappingAnItemAndConfirmingRemovesIt() {
        // Inserted before launch, so the playlist screen finds it on its first load.
        dao.insert(PlaylistItem(image("blue")))
        val host = AppTest.launch().get()
        val playlist = playlistScreen(host).view!!
        val list = playlist.findViewById<RecyclerView>(R.id.playRecyclerView)
        AppTest.waitUntil("the playlist") { list.childCount == 1 }
        val item = list.getChildAt(0).findViewById<View>(R.id.wallpaperHolder)
        item.performClick()
        // A second tap while the item is being taken off the list does nothing.
        item.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The intro shows again only after the reload finds the list empty.
        AppTest.waitUntil("the reload") { playlist.findViewById<View>(R.id.playIntroView).isShown }
        assertTrue(dao.getAll().isEmpty())
        assertEquals("Removed from the playlist", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsDialogStoresTheChosenInterval() {
        val host = AppTest.launch().get()
        host.findViewById<View>(R.id.settingsButton).performClick()
        val group = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.intervalRadioGroup)
        // With nothing stored, the dialog checks the one-hour option.
        assertEquals(R.id.interval1hour, group.checkedRadioButtonId)
        group.check(R.id.interval6hour)
        // Checking an option stores it at once, with no confirm button.
        assertEquals(6, AppPrefs.prefs.getInt("wallpaper_change_interval", 1))
    }

    @Test
    fun leavingTheAppSchedulesTheWorkerWhichSetsThePlaylistInTurn() {
        dao.insert(PlaylistItem(image("red")))
        dao.insert(PlaylistItem(image("blue")))
        AppPrefs.prefs.edit().putInt("wallpaper_change_interval", 2).commit()
        // Pausing and stopping the only activity counts as leaving the app, which enqueues exactly
        // one worker tagged with its class name.
        AppTest.launch().pause().stop()
        val work = WorkManager.getInstance(AppTest.app).getWorkInfosByTag(WallpaperChangeWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        // Two items give red, blue, red: each run applies the item after the last set one and
        // wraps back to the first after the last.
        for (expected in listOf("red", "blue", "red")) {
            TestListenableWorkerBuilder.from(AppTest.app, WallpaperChangeWorker::class.java).build().let { (it as Worker).doWork() }
            AppTest.waitUntil("$expected to be set") { AppPrefs.prefs.getString("last_set_wallpaper", null) == image(expected) }
        }
        assertNotNull(shadowOf(WallpaperManager.getInstance(AppTest.app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }
}
