/*
 * Stores four kinds of favourites in separate Room tables, with one DAO to list, add and remove
 * them. Each table is keyed by the server's id, or by the image URL for wallpapers. Every insert
 * replaces on a key clash, so favouriting the same item twice keeps a single row with the latest
 * fields. Deletes take only the key, and a key that is not stored deletes nothing.
 */
package com.velrovan.serbianbible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A favourite quote. */
@Entity(tableName = "textfavourite")
data class textfavourite(@PrimaryKey val text_id: Int, val text: String, val author: String)

/** A favourite wallpaper image. */
@Entity(tableName = "wallpaperfavourite")
data class wallpaperFavouriteEntity(@PrimaryKey val image_url: String, val category_name: String)

/** A favourite video. */
@Entity(tableName = "videofavourite")
data class videoFavouriteEntity(@PrimaryKey val video_id: Int, val title: String, val thumbnail: String, val video_url: String)

/** A saved church. */
@Entity(tableName = "churchfavourite")
data class churchFavouriteEntity(
    @PrimaryKey val church_id: Int, val name: String, val address: String,
    val latitude: Double, val longitude: Double, val description: String
)

/** The favourites of quotes, wallpapers, videos and churches. */
@Dao
interface mediaFavouriteDao {
    /**
     * None of the list queries has an ORDER BY, so favourites come back in no fixed order.
     */
    @Query("SELECT * FROM textfavourite")
    fun allQuotes(): List<textfavourite>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuote(quote: textfavourite)

    @Query("DELETE FROM textfavourite WHERE text_id = :id")
    fun deleteQuote(id: Int)

    @Query("SELECT * FROM wallpaperfavourite")
    fun allWallpapers(): List<wallpaperFavouriteEntity>

    /**
     * Wallpapers are keyed by image_url alone. The same image favourited under two categories is
     * one row, and the later insert's category_name wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWallpaper(wallpaper: wallpaperFavouriteEntity)

    @Query("DELETE FROM wallpaperfavourite WHERE image_url = :url")
    fun deleteWallpaper(url: String)

    @Query("SELECT * FROM videofavourite")
    fun allVideos(): List<videoFavouriteEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideo(video: videoFavouriteEntity)

    @Query("DELETE FROM videofavourite WHERE video_id = :id")
    fun deleteVideo(id: Int)

    /**
     * Churches keep their coordinates and description in the row, so a saved church can be listed
     * without a server call.
     */
    @Query("SELECT * FROM churchfavourite")
    fun allChurches(): List<churchFavouriteEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChurch(church: churchFavouriteEntity)

    @Query("DELETE FROM churchfavourite WHERE church_id = :id")
    fun deleteChurch(id: Int)
}
