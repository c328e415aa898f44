/*
 * Drives the apply sheet and the share button end to end against Robolectric's wallpaper manager,
 * content resolver and toasts. Each test launches the app, opens a wallpaper by its grid index,
 * and then waits for a toast or a stored bitmap, because downloads finish off the main thread.
 * Grid index 2 is the locked wallpaper that needs the rewarded ad before it applies. The last test
 * points the app at an address that serves nothing, to check that failed downloads only toast.
 */
package com.dorvevik.car.wallpapers.app

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.view.View
import app.misc.AppPrefs
import com.mustang.wallpapers.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApplyTest {
    /**
     * A getter, so every use reads the current shadow, including after
     * ShadowWallpaperManager.reset.
     */
    private val wallpaperManager get() = shadowOf(WallpaperManager.getInstance(AppTest.app))

    @Before
    fun reset() = AppTest.reset()

    /**
     * Matches only the latest toast and only its exact text.
     */
    private fun waitForToast(text: String) = AppTest.waitUntil("the toast \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun eachScreenButtonSetsItsScreens() {
        val details = AppTest.details(AppTest.launch().get(), 0)
        AppTest.sheet(details).binding!!.setHomeScreenBtn.performClick()
        waitForToast("Wallpaper set")
        assertTrue(wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null)
        assertTrue(wallpaperManager.getBitmap(WallpaperManager.FLAG_LOCK) == null)

        // Clears the stored bitmaps so each check sees only what the next button set. The sheet is
        // reopened because AppTest.sheet taps apply again.
        ShadowWallpaperManager.reset()
        AppTest.sheet(details).binding!!.setLockScreenBtn.performClick()
        AppTest.waitUntil("the lock screen") { wallpaperManager.getBitmap(WallpaperManager.FLAG_LOCK) != null }
        assertTrue(wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) == null)

        ShadowWallpaperManager.reset()
        AppTest.sheet(details).binding!!.setBothScreensBtn.performClick()
        AppTest.waitUntil("both screens") { wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertTrue(wallpaperManager.getBitmap(WallpaperManager.FLAG_LOCK) != null)
    }

    @Test
    fun saveButtonSavesIntoPictures() {
        // Granting the permission lets the save go ahead without a permission request.
        shadowOf(AppTest.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val saved = ByteArrayOutputStream()
        val resolver: ShadowContentResolver = shadowOf(AppTest.app.contentResolver)
        // Routes writes to this media item into the buffer, so the test can count the bytes saved.
        resolver.registerOutputStreamSupplier(Uri.parse("content://media/external/images/media/1")) { saved }
        val sheet = AppTest.sheet(AppTest.details(AppTest.launch().get(), 1))
        sheet.binding!!.saveBtn.performClick()
        waitForToast("Wallpaper saved to Pictures")
        assertTrue(saved.size() > 0)
    }

    @Test
    fun lockedWallpaperIsUnlockedByTheRewardedAdThenApplies() {
        val sheet = AppTest.sheet(AppTest.details(AppTest.launch().get(), 2))
        val link = sheet.wallpaper!!.link
        assertEquals(View.VISIBLE, sheet.binding!!.setHomeScreenBtnAd.visibility)
        // The first tap plays the rewarded ad instead of applying, and the unlock is recorded in
        // preferences under the wallpaper's link.
        sheet.binding!!.setHomeScreenBtn.performClick()
        AppTest.waitUntil("the reward") { AppPrefs.isWallpaperUnlocked(link) }
        assertTrue(wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) == null)
        // Once the wallpaper is unlocked, the same button applies it.
        sheet.binding!!.setHomeScreenBtn.performClick()
        waitForToast("Wallpaper set")
    }

    @Test
    fun shareButtonSharesTheImageThroughTheFileProvider() {
        val host = AppTest.launch().get()
        AppTest.details(host, 0).binding!!.shareButton.performClick()
        var chooser: Intent? = null
        // Sharing starts a chooser, and the actual send intent is carried inside it as
        // EXTRA_INTENT.
        AppTest.waitUntil("the chooser") { chooser = shadowOf(host).nextStartedActivity; chooser != null }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.dorvevik.car.wallpapers.app.fileprovider", uri.authority)
        // The image is written to the cache before it is shared, and the loading view is hidden
        // again afterwards.
        assertTrue(File(AppTest.app.cacheDir, "images/image.jpg").length() > 0)
        assertEquals(View.GONE, host.findViewById<View>(R.id.loadingView).visibility)
    }

    @Test
    fun failedDownloadsToastInsteadOfApplyingOrSharing() {
        // The bundled catalog's images are not served in this test.
        val host = AppTest.launch("http://localhost:1/").get()
        val details = AppTest.details(host, 0)
        details.binding!!.shareButton.performClick()
        waitForToast("No internet connection")
        // isShown is false both when the view is hidden and when an ancestor is, so any failure
        // path counts.
        assertFalse(host.findViewById<View>(R.id.loadingView).isShown)
        AppTest.sheet(details).binding!!.setHomeScreenBtn.performClick()
        waitForToast("Wallpaper not set")
        assertTrue(wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) == null)
    }
}
