/*
 * Room access to the playlist table; FavoriteClickListener uses countByLink to decide whether to
 * insert or delete a link.
 */
package com.dorvevik.car.wallpapers.app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.PlaylistItem

@Dao
interface PlaylistDao {
    /** In the order they were added. */
    @Query("SELECT * FROM PlaylistItem ORDER BY rowid")
    fun getAll(): MutableList<PlaylistItem>

    /**
     * REPLACE deletes the old row and inserts a new one, so re-adding a link moves it to the end
     * of getAll's rowid order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: PlaylistItem)

    @Delete
    fun delete(item: PlaylistItem)

    @Query("SELECT COUNT(*) FROM PlaylistItem WHERE link = :link")
    fun countByLink(link: String): Int
}
