/*
 * Defines the single Room database behind every local table and hands out one shared instance of
 * it. The database permits queries on the main thread. On any version mismatch it drops and
 * recreates all tables, which erases stored marks, notes, favourites and plan progress. Changing
 * an entity needs a version bump, because Room refuses to open a schema that no longer matches its
 * recorded version. With the destructive fallback, that bump also wipes the existing data.
 */
package com.velrovan.serbianbible.Entity.roomEntity

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The app's one local database. Each feature adds its entities and its DAO getter here. */
@Database(
    entities = [
        // entities, one feature a line
        ProductData::class,
        calendar_notes::class, reminderalarm::class,
        textfavourite::class, wallpaperFavouriteEntity::class, videoFavouriteEntity::class, churchFavouriteEntity::class,
        com.velrovan.serbianbible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity::class,
        popupimageentity::class,
        com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.readingplan::class, com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.planday_activity::class, com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.readingplans_daysdetails_and_status::class,
        bible_story_entity::class,
        verse::class, bible_book::class, bible_version::class, Bookmarks::class, notes::class, highlights::class, chapter_read::class,
    ],
    version = 1, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    // DAO getters, one feature a block
    abstract fun productDao(): ProductDao
    abstract fun calendar_notesDao(): calendar_notesDao
    abstract fun reminderalarmDao(): reminderalarmDao
    abstract fun mediaFavouriteDao(): mediaFavouriteDao
    abstract fun userdefineplaylistDao(): com.velrovan.serbianbible.Entity.roomEntity.musicPlayerTables.userdefineplaylistDao
    abstract fun popupimageDao(): popupimageDao
    abstract fun readingplanDao(): com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.readingplanDao
    abstract fun bibleStoryDao(): bible_storyDao
    abstract fun verseDao(): verseDao
    abstract fun readingMarksDao(): readingMarksDao

    companion object {
        @Volatile private var instance: AppDatabase? = null

        /**
         * The first null check skips the lock once the database exists. The second check, inside
         * synchronized, stops a thread that was waiting on the lock from building a second copy.
         * Using applicationContext keeps a passed-in activity from being held by the singleton.
         */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "serbianbible.db")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build().also { instance = it }
        }
    }
}
