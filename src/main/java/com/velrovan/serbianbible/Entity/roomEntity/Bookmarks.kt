package com.velrovan.serbianbible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query

// The reader's own marks on verses and chapters: bookmarks, notes, highlights and chapters marked as read.

@Entity
data class Bookmarks(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val timestamp: Long,
    val online: Boolean
)

@Entity
data class notes(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val note: String,
    val timestamp: Long
)

@Entity
data class highlights(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val booknum: Int,
    val chapternum: Int,
    val versenum: Int,
    val color: String
)

/**
 * One row per time a chapter is marked read. It has no verse number because the mark covers the
 * whole chapter.
 */
@Entity
data class chapter_read(@PrimaryKey(autoGenerate = true) val id: Int, val booknum: Int, val chapternum: Int, val timestamp: Long)

@Dao
interface readingMarksDao {
    /**
     * Pass id 0 so Room assigns the next id. Because no conflict strategy is set, a nonzero id
     * that is already stored makes the insert throw.
     */
    @Insert fun insertBookmark(bookmark: Bookmarks)
    @Query("SELECT * FROM Bookmarks ORDER BY timestamp DESC") fun allBookmarks(): List<Bookmarks>
    /**
     * Counts rows instead of testing existence. Bookmarking the same verse twice makes this return
     * 2, and any value above 0 means the verse is bookmarked.
     */
    @Query("SELECT COUNT(*) FROM Bookmarks WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse") fun bookmarkCount(book: Int, chapter: Int, verse: Int): Int
    /**
     * Removes every bookmark row of that verse in one statement, duplicates included.
     */
    @Query("DELETE FROM Bookmarks WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse") fun deleteBookmark(book: Int, chapter: Int, verse: Int)
    @Query("DELETE FROM Bookmarks") fun deleteAllBookmarks()

    @Insert fun insertNote(note: notes)
    @Query("SELECT * FROM notes ORDER BY timestamp DESC") fun allNotes(): List<notes>
    /**
     * Returns null when the verse has no note. When several note rows exist for the verse, Room
     * returns the note of the first row the query yields.
     */
    @Query("SELECT note FROM notes WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse") fun getNote(book: Int, chapter: Int, verse: Int): String?
    @Query("DELETE FROM notes WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse") fun deleteNote(book: Int, chapter: Int, verse: Int)
    @Query("DELETE FROM notes") fun deleteAllNotes()

    @Insert fun insertHighlight(highlight: highlights)
    @Query("SELECT * FROM highlights ORDER BY id DESC") fun allHighlights(): List<highlights>
    /**
     * The query has no ORDER BY, so rows come back in no fixed order. A verse highlighted twice
     * appears twice.
     */
    @Query("SELECT * FROM highlights WHERE booknum = :book AND chapternum = :chapter") fun chapterHighlights(book: Int, chapter: Int): List<highlights>
    @Query("DELETE FROM highlights WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse") fun deleteHighlight(book: Int, chapter: Int, verse: Int)
    @Query("DELETE FROM highlights") fun deleteAllHighlights()

    @Insert fun insertRead(read: chapter_read)
    /**
     * A chapter counts as read when this is above 0. Marking it twice stores two rows, and
     * deleteRead clears both of them.
     */
    @Query("SELECT COUNT(*) FROM chapter_read WHERE booknum = :book AND chapternum = :chapter") fun readCount(book: Int, chapter: Int): Int
    @Query("SELECT * FROM chapter_read") fun allRead(): List<chapter_read>
    @Query("DELETE FROM chapter_read WHERE booknum = :book AND chapternum = :chapter") fun deleteRead(book: Int, chapter: Int)
    @Query("DELETE FROM chapter_read") fun deleteAllRead()
}
