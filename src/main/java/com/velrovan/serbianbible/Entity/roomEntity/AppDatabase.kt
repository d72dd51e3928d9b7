package com.velrovan.serbianbible.Entity.roomEntity

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/** The app's one local database. Each feature adds its entities and its DAO getter here. */
@Database(
    entities = [
        // entities, one feature a line
    ],
    version = 1, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    // DAO getters, one feature a block

    companion object {
        @Volatile private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "serbianbible.db")
                .fallbackToDestructiveMigration().build().also { instance = it }
        }
    }
}
