/*
 * Four view models share the reading marks DAO, each over one kind of mark. Bookmarks, notes and
 * highlights are keyed by book, chapter and verse, and read marks by book and chapter. Notes and
 * highlights keep at most one entry a verse by deleting before inserting, and read marks are
 * switched on and off by toggle. The list properties query the database on every read, so they
 * reflect the latest writes.
 */
package com.velrovan.serbianbible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.Bookmarks
import com.velrovan.serbianbible.Entity.roomEntity.chapter_read
import com.velrovan.serbianbible.Entity.roomEntity.highlights
import com.velrovan.serbianbible.Entity.roomEntity.notes

// The reader's bookmarks, notes, highlights and chapter read marks (0-based book, chapter and verse numbers).

class Bookmark_viewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each view model gets the DAO from the shared AppDatabase instance.
     */
    private val dao = AppDatabase.getInstance(application).readingMarksDao()

    /**
     * A getter, not a stored value, so every access runs the query again.
     */
    val allBookmarks: List<Bookmarks> get() = dao.allBookmarks()

    /**
     * True when one or more bookmarks match the verse.
     */
    fun isBookmarked(book: Int, chapter: Int, verse: Int) = dao.bookmarkCount(book, chapter, verse) > 0

    fun InsertBook(bookmark: Bookmarks) = dao.insertBookmark(bookmark)

    fun deleteBookmark(book: Int, chapter: Int, verse: Int) = dao.deleteBookmark(book, chapter, verse)

    /**
     * Removes every bookmark.
     */
    fun deleteAllBookmarkdatas() = dao.deleteAllBookmarks()
}

/**
 * Notes are stored with the time they were written.
 */
class Note_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getInstance(application).readingMarksDao()

    val allNotesData: List<notes>? get() = dao.allNotes()

    /**
     * A verse has a note when getNote finds one, and an empty note text still counts.
     */
    fun NoteChecker(book: Int, chapter: Int, verse: Int) = dao.getNote(book, chapter, verse) != null

    /**
     * A verse with no note gives "", which is also what an empty stored note gives, so NoteChecker
     * is what tells the two apart.
     */
    fun getNote(book: Int, chapter: Int, verse: Int): String = dao.getNote(book, chapter, verse) ?: ""

    /** Keeps one note a verse: the new text replaces the old. */
    fun insertNote(book: Int, chapter: Int, verse: Int, note: String) {
        // The delete comes first so the verse never ends with two notes. Swapping the two calls
        // would remove the note just written.
        dao.deleteNote(book, chapter, verse)
        // Each new row is passed id 0, and its time is the current clock in milliseconds.
        dao.insertNote(notes(0, book, chapter, verse, note, System.currentTimeMillis()))
    }

    fun deleteNote(book: Int, chapter: Int, verse: Int) = dao.deleteNote(book, chapter, verse)

    fun deleteAllNoteData() = dao.deleteAllNotes()
}

class verseColorSaver_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getInstance(application).readingMarksDao()

    /**
     * Runs the query on every access.
     */
    val allDatas: List<highlights>? get() = dao.allHighlights()

    /**
     * Only the given chapter's highlights, so one chapter can be coloured at a time.
     */
    fun chapterHighlights(book: Int, chapter: Int): List<highlights> = dao.chapterHighlights(book, chapter)

    /** Keeps one colour a verse: the new colour ("#RRGGBB") replaces the old. */
    fun insertHighlight(book: Int, chapter: Int, verse: Int, color: String) {
        // Same order as insertNote: the old colour is removed, then the new one is written.
        dao.deleteHighlight(book, chapter, verse)
        dao.insertHighlight(highlights(0, book, chapter, verse, color))
    }

    fun deleteHighlight(book: Int, chapter: Int, verse: Int) = dao.deleteHighlight(book, chapter, verse)

    fun deleteAllHighLight() = dao.deleteAllHighlights()
}

/**
 * Chapter read marks carry the time they were set.
 */
class mark_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getInstance(application).readingMarksDao()

    /** Whether the chapter is marked as read. */
    fun finder(book: Int, chapter: Int) = dao.readCount(book, chapter) > 0

    /** Marks the chapter as read, or unmarks it when it was. */
    fun toggle(book: Int, chapter: Int) =
        if (finder(book, chapter)) dao.deleteRead(book, chapter) else dao.insertRead(chapter_read(0, book, chapter, System.currentTimeMillis()))

    /**
     * Queried again on each access.
     */
    val allRead: List<chapter_read> get() = dao.allRead()

    fun deleteAllRead() = dao.deleteAllRead()
}
