/*
 * Keeps Bible stories in a Room table keyed by qid and version together, so the same story in two
 * versions is two rows. put replaces the whole row on a key clash. A caller setting isRead must
 * therefore pass the current isSaved as well, or the stored flag is overwritten.
 */
package com.velrovan.serbianbible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** A Bible story kept on the device: marked as read, saved to the library, or both. */
@Entity(tableName = "bible_story", primaryKeys = ["qid", "version"])
data class bible_story_entity(
    val qid: Int,
    val version: Int,
    val categoryIndex: Int,
    val subcatindex: Int,
    val title: String,
    val text: String,
    val isRead: Boolean = false,
    val isSaved: Boolean = false
)

@Dao
interface bible_storyDao {
    @Query("SELECT * FROM bible_story WHERE qid = :qid AND version = :version")
    fun get(qid: Int, version: Int): bible_story_entity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(story: bible_story_entity)

    @Query("SELECT * FROM bible_story WHERE isRead = 1 AND categoryIndex = :index ORDER BY title")
    fun readOf(index: Int): List<bible_story_entity>

    /**
     * A story that is both read and saved still appears only once, because it is a single row.
     */
    @Query("SELECT * FROM bible_story WHERE isRead = 1 OR isSaved = 1 ORDER BY title")
    fun library(): List<bible_story_entity>
}
