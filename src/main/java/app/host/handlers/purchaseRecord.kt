/*
 * A Room entity read by WallpaperDao.getPurchaseRecord; its removeAds flag is what l_2.v()
 * returns.
 */
package app.host.handlers

import androidx.room.Entity
import androidx.room.PrimaryKey

/** What the user has bought; one row. */
@Entity
class purchaseRecord {
    @PrimaryKey
    var id: Int = 0
    var removeAds: Boolean = false
}
