/*
 * Caches popup images by server id, each with a loaded flag. count, getByLoaded and updateLoaded
 * let callers find the images not yet shown and mark them as shown once displayed.
 */
package com.velrovan.serbianbible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A popup image of the app's popup image list; loaded is true once it has been shown. */
@Entity(tableName = "popupimageentity")
data class popupimageentity(
    @PrimaryKey val id: Int,
    val image: String,
    val appid: String,
    val name: String,
    val created_at: String,
    val loaded: Boolean
)

@Dao
interface popupimageDao {
    @Query("SELECT COUNT(*) FROM popupimageentity")
    fun count(): Int

    @Query("SELECT * FROM popupimageentity WHERE loaded = :loaded")
    fun getByLoaded(loaded: Boolean): List<popupimageentity>

    /**
     * Changes only the flag of the given id. An unknown id updates no row.
     */
    @Query("UPDATE popupimageentity SET loaded = :loaded WHERE id = :id")
    fun updateLoaded(loaded: Boolean, id: Int)

    // An image already stored keeps its loaded mark.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(images: List<popupimageentity>)
}
