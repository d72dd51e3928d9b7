/*
 * Holds the Bible text in three Room tables with one DAO. bibleDao fills all three from a
 * tab-separated asset the first time the version table is empty, and callers then read through the
 * returned DAO.
 */
package com.velrovan.serbianbible.Entity.roomEntity

import android.content.Context
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

// The Bible table: versions, book names with chapter counts, and verse text (0-based book, chapter and verse numbers).

@Entity
data class verse(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val version: Int,
    val book_num: Int,
    val chapter_num: Int,
    val verse_num: Int,
    val content: String
)

/**
 * The key is version plus book, so each version has its own book names and chapter counts.
 */
@Entity(primaryKeys = ["version", "book_num"])
data class bible_book(val version: Int, val book_num: Int, val name: String, val chapters: Int)

@Entity
data class bible_version(@PrimaryKey val version: Int, val name: String)

@Dao
interface verseDao {
    @Query("SELECT content FROM verse WHERE version = :version AND book_num = :book AND chapter_num = :chapter AND verse_num = :verse")
    fun getverse(version: Int, book: Int, chapter: Int, verse: Int): String?

    @Query("SELECT * FROM verse WHERE version = :version AND book_num = :book AND chapter_num = :chapter ORDER BY verse_num")
    fun chapter(version: Int, book: Int, chapter: Int): List<verse>

    /**
     * Matches the query as a substring anywhere in the text, and % or _ typed by the user act as
     * LIKE wildcards. Ordering by id keeps the order in which verses were loaded from the file.
     */
    @Query("SELECT * FROM verse WHERE version = :version AND content LIKE '%' || :query || '%' ORDER BY id")
    fun search(version: Int, query: String): List<verse>

    @Query("SELECT * FROM verse WHERE version = :version ORDER BY id")
    fun allVerses(version: Int): List<verse>

    @Query("SELECT * FROM bible_book WHERE version = :version ORDER BY book_num")
    fun books(version: Int): List<bible_book>

    @Query("SELECT * FROM bible_version ORDER BY version")
    fun versions(): List<bible_version>

    @Query("SELECT COUNT(*) FROM bible_version")
    fun versionCount(): Int

    /**
     * Inserts all three lists through one generated method, which Room runs in a single
     * transaction.
     */
    @Insert
    fun insertAll(versions: List<bible_version>, books: List<bible_book>, verses: List<verse>)
}

/** The Bible table's DAO; on first use it fills the table from assets/bible.tsv (V version name, B version book name chapters, T version book chapter verse text). */
fun bibleDao(context: Context): verseDao {
    val dao = AppDatabase.getInstance(context).verseDao()
    // Locking on the shared DAO makes the count check and the load one step. Two first callers
    // therefore cannot both see 0 and load the file twice.
    synchronized(dao) {
        // An empty version table is the only sign of an unloaded Bible. If the load fails before
        // insertAll, the table stays empty and the next call tries again.
        if (dao.versionCount() == 0) {
            val versions = ArrayList<bible_version>(); val books = ArrayList<bible_book>(); val verses = ArrayList<verse>()
            context.assets.open("bible.tsv").bufferedReader().forEachLine { line ->
                val f = line.split('\t')
                when (f[0]) {
                    "V" -> versions.add(bible_version(f[1].toInt(), f[2]))
                    "B" -> books.add(bible_book(f[1].toInt(), f[2].toInt(), f[3], f[4].toInt()))
                    "T" -> verses.add(verse(0, f[1].toInt(), f[2].toInt(), f[3].toInt(), f[4].toInt(), f[5]))
                }
            }
            // The whole file is held in the three lists before this single insert, so memory use
            // grows with the size of the asset.
            dao.insertAll(versions, books, verses)
        }
    }
    return dao
}
