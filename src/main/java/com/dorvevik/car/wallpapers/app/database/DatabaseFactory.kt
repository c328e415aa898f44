/*
 * Builds the app's named Room database from the application context, with main-thread queries
 * allowed so that DAO calls can run synchronously on the UI thread.
 */
package com.dorvevik.car.wallpapers.app.database

import androidx.room.Room
import com.dorvevik.car.wallpapers.app.App

object DatabaseFactory {
    fun createDatabase() : AppDatabase {
        val builder = Room.databaseBuilder(
                App.instance,
                AppDatabase::class.java,
                "mustang_wallpapers_db"
        )
        builder.allowMainThreadQueries()
        return builder.build()
    }
}
