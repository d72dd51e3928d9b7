/*
 * Stores the user's playlist songs keyed by the server's song id. Adding a song that is already
 * present replaces its row, leaving one entry with the newer details. allSongs has no ORDER BY, so
 * its order is not fixed.
 */
package com.velrovan.serbianbible.Entity.roomEntity.musicPlayerTables

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A song of the user's playlist. */
@Entity(tableName = "userdefineplaylist")
data class userdefineplaylistEntity(
    @PrimaryKey val song_id: Int, val song_name: String, val artist: String,
    val song_url: String, val song_image: String
)

@Dao
interface userdefineplaylistDao {
    @Query("SELECT * FROM userdefineplaylist")
    fun allSongs(): List<userdefineplaylistEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSong(song: userdefineplaylistEntity)
}
