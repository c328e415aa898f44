/*
 * Lazily opens the shared preferences once and reads per-URL wallpaper unlock flags, which are
 * false when unset.
 */
package app.misc

object AppPrefs {
    private val prefsLazy = lazy(AppPrefsProvider)

    @JvmStatic
    val prefs by prefsLazy

    fun isWallpaperUnlocked(url: String): Boolean {
        return prefs.getBoolean("is_wallpaper_unlocked_$url", false)
    }
}
