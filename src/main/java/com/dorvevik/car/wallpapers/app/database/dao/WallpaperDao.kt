/*
 * Stores the purchase record: insert replaces the row with the same id, and the read returns the
 * first row, or null before any purchase is saved.
 */
package com.dorvevik.car.wallpapers.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.host.handlers.purchaseRecord

@Dao
interface WallpaperDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: purchaseRecord)

    @Query("SELECT * FROM purchaseRecord LIMIT 1")
    fun getPurchaseRecord(): purchaseRecord?
}
