/*
 * Stores one note per calendar day, keyed by its date string. insert replaces that day's existing
 * note. getAll's sort is chronological only because yyyy-MM-dd strings sort in date order as text.
 */
package com.velrovan.serbianbible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A calendar day's note; date is "yyyy-MM-dd", one note a day. */
@Entity(tableName = "calendar_notes")
data class calendar_notes(
    @PrimaryKey val date: String,
    val title: String
)

@Dao
interface calendar_notesDao {
    @Query("SELECT * FROM calendar_notes ORDER BY date")
    fun getAll(): List<calendar_notes>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(note: calendar_notes)

    @Query("DELETE FROM calendar_notes WHERE date = :date")
    fun delete(date: String)
}
