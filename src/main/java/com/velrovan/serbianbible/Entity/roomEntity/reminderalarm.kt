package com.velrovan.serbianbible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update

/** A daily reading reminder at hour:minute; only enabled ones are scheduled. */
@Entity(tableName = "reminderalarm")
data class reminderalarm(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val hour: Int,
    val minute: Int,
    val enabled: Boolean
)

@Dao
interface reminderalarmDao {
    @Query("SELECT * FROM reminderalarm ORDER BY hour, minute")
    fun getAll(): List<reminderalarm>

    @Query("SELECT * FROM reminderalarm WHERE id = :id")
    fun get(id: Int): reminderalarm?

    @Insert
    fun insert(alarm: reminderalarm): Long

    @Update
    fun update(alarm: reminderalarm)
}
