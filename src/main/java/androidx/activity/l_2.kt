/*
 * Holds a shared sentinel object, compared by identity, and the ads-removed check, which queries
 * the purchase row on every call.
 */
package androidx.activity

import com.dorvevik.car.wallpapers.app.database.AppDatabase

object l_2 {
    /** Marks a lazy value that has not been computed yet. */
    @JvmField
    val H = Any()

    /** The ads-removed check: true once the remove_ads purchase is recorded. */
    @JvmStatic
    fun v(): Boolean = AppDatabase.database.getWallpaperDao().getPurchaseRecord()?.removeAds == true
}
