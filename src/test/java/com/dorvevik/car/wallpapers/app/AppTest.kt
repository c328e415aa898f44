/*
 * Shared harness for the app tests: a storage server created on first use, a loop that pumps the
 * main looper until a condition holds, a reset of persisted state, and helpers that drive the real
 * screens. launch hands the server URL to the app through a system property, runs the splash until
 * it starts the host, and returns the host controller. screen, details and sheet then walk from
 * the grid to a wallpaper's details page to its apply sheet, each returning what the next one
 * needs. dump renders a view tree as text for reading failures.
 */
package com.dorvevik.car.wallpapers.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppPrefs
import apply.sheet.ApplyBottomSheet
import com.dorvevik.car.wallpapers.app.fragment.DetailsFragment
import app.misc.ForegroundTracker
import com.mustang.wallpapers.app.R
import com.dorvevik.car.wallpapers.app.activity.HostActivity
import com.dorvevik.car.wallpapers.app.activity.SplashActivity
import com.dorvevik.car.wallpapers.app.database.AppDatabase
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import storage.StorageServer

/** What the tests share: the storage server on this machine, and running the app as a user would. */
object AppTest {
    /**
     * Lazy, so the server starts only when a test first asks for it, and every test that uses
     * AppTest then shares that one instance.
     */
    val server: StorageServer by lazy { StorageServer(File("stubs/server"), 0) }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Runs the main thread until the condition holds, while downloads and ads answer from other threads. */
    fun waitUntil(what: String, timeoutMillis: Long = 10000, condition: () -> Boolean) {
        // The deadline is fixed once. With the default 10000 ms and 10 ms sleeps, the loop runs at
        // most about a thousand rounds.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Idling delivers work that background threads posted to the main looper. The
            // condition is checked after each idle, so a condition that already holds returns
            // without sleeping.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Sleeping gives the download and ad threads time to post their results before the
            // next idle.
            Thread.sleep(10)
        }
    }

    /** Leaves the database and preferences as on a new install, with no activity of earlier tests counted. */
    fun reset() {
        // These fields and tables outlive a single test, so they are cleared here rather than by
        // the runner.
        ForegroundTracker.resumedCount = 0
        AppDatabase.database.clearAllTables()
        AppPrefs.prefs.edit().clear().commit()
    }

    /** Starts the launcher, as a user does, and returns the host it opens once the catalog is in. */
    fun launch(storageUrl: String = server.url()): ActivityController<HostActivity> {
        // ApplyTest passes an address that serves nothing, so every download fails.
        System.setProperty("storage.url", storageUrl)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: android.content.Intent? = null
        // Captures the intent the splash starts; building the host from it keeps whatever extras
        // the splash sent.
        waitUntil("the host to open") { next = shadowOf(splash.get()).nextStartedActivity; next != null }
        // As on a device: the splash pauses, the host comes up, then the splash stops.
        splash.pause()
        val host = Robolectric.buildActivity(HostActivity::class.java, next).setup()
        splash.stop().destroy()
        return host
    }

    /** The fragment the host's navigation shows. */
    fun screen(host: HostActivity): Fragment {
        // Navigation commits are asynchronous, so both the host's manager and the nav host's child
        // manager are flushed before the primary fragment is read; otherwise it could still be the
        // previous screen.
        host.supportFragmentManager.executePendingTransactions()
        val navHost = host.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navHost.childFragmentManager.executePendingTransactions()
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    /** Opens the wallpaper at this place of the grid. */
    fun details(host: HostActivity, index: Int): DetailsFragment {
        val grid = host.findViewById<RecyclerView>(R.id.listRecyclerView)
        // The grid must have laid out more than index children; index 2 needs at least three.
        AppTest.waitUntil("the grid") { grid.childCount > index }
        grid.getChildAt(index).findViewById<View>(R.id.wallpaperHolder).performClick()
        return AppTest.screen(host) as DetailsFragment
    }

    /** Taps the details screen's apply button and returns the sheet it opens. */
    fun sheet(details: DetailsFragment): ApplyBottomSheet {
        details.binding!!.applyButton.performClick()
        // Flushing makes the sheet findable by its tag straight after the tap.
        details.childFragmentManager.executePendingTransactions()
        return details.childFragmentManager.findFragmentByTag("ApplyBottomSheet") as ApplyBottomSheet
    }

    /** The view tree as text: class, id, text and visibility of each view. */
    fun dump(view: View, indent: String = ""): String {
        // runCatching returns null when the id has no resource entry name, instead of throwing.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val state = when (view.visibility) { View.GONE -> " gone"; View.INVISIBLE -> " invisible"; else -> "" }
        val line = "$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text$state\n"
        // Gone groups are not descended into, so hidden subtrees take one line each.
        if (view !is ViewGroup || view.visibility == View.GONE) return line
        return line + (0 until view.childCount).joinToString("") { dump(view.getChildAt(it), "$indent  ") }
    }
}
