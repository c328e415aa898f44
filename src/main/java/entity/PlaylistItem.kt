package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A wallpaper in the playlist, known by its link. */
@Entity
class PlaylistItem(@PrimaryKey val link: String)
