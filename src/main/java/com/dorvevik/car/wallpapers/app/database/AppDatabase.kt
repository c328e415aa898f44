/*
 * Declares the Room database holding playlist items and purchase records, and exposes a single
 * process-wide instance. DatabaseFactory builds it the first time database is read, and later
 * reads reuse it.
 */
package com.dorvevik.car.wallpapers.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dorvevik.car.wallpapers.app.database.dao.PlaylistDao
import com.dorvevik.car.wallpapers.app.database.dao.WallpaperDao
import app.host.handlers.purchaseRecord
import entity.PlaylistItem

@Database(
        entities = [PlaylistItem::class, purchaseRecord::class],
        version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getWallpaperDao() : WallpaperDao

    abstract fun getPlaylistDao() : PlaylistDao

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
         * database.
         */
        private val instance = lazy(DatabaseFactory::createDatabase)

        val database : AppDatabase
            get() = instance.value
    }
}
