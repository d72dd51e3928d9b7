/*
 * Reads book and version data for the reader from the Bible database. Both view models build their
 * own bibleDao and read the reading version from shared preferences on every call. A change of
 * version therefore shows on the next call without rebuilding them. BibleSecondViewModel also
 * keeps one cached list of another version's book names.
 */
package com.velrovan.serbianbible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.serbianbible.Entity.roomEntity.bibleDao
import com.velrovan.serbianbible.Entity.roomEntity.bible_book
import com.velrovan.serbianbible.Entity.roomEntity.bible_version
import com.velrovan.serbianbible.view.utils

/** What a view asks of the Bible's books. */
enum class BibleBookEvent { GetChapterCountByBookNumber }

/** The answer to a BibleBookEvent. */
data class BibleBookState(val chapterCount: Int? = null)

/** The books (names, chapter counts) of the reading version, and the versions in the Bible table. */
class BibleViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDao(application)

    /**
     * The books are those of the version stored under utils.bible_version, which is read fresh
     * each time.
     */
    fun books(): List<bible_book> = dao.books(utils.sharedHelper.getInt(getApplication(), utils.bible_version))

    fun versions(): List<bible_version> = dao.versions()

    /**
     * book is a 0-based index into books(). An index past the end, such as 3 when three books
     * exist, or a negative one gives a state whose chapterCount is null, not an exception.
     */
    fun onEvent(event: BibleBookEvent, book: Int): BibleBookState = when (event) {
        BibleBookEvent.GetChapterCountByBookNumber -> BibleBookState(books().getOrNull(book)?.chapters)
    }
}

/** The book names of a second version, shown beside the reading version's. */
class BibleSecondViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDao(application)

    fun bookNames(version: Int): List<String> = dao.books(version).map { it.name }

    /** The reading version and the other version's book names last looked up for it. */
    private var otherNames: Pair<Int, List<String>>? = null

    /**
     * The book names of the first version that is not the reading one (none when there is one version), looked up once
     * per reading version rather than for every book row.
     */
    fun otherBookNames(): List<String> {
        // The cache is keyed by this value, so after the reader switches version the next call
        // looks the names up again.
        val reading = utils.sharedHelper.getInt(getApplication(), utils.bible_version)
        otherNames?.let { (version, names) -> if (version == reading) return names }
        // An empty result is cached too, so with a single version the versions table is not
        // queried again until the reading version changes.
        return dao.versions().firstOrNull { it.version != reading }?.let { bookNames(it.version) }.orEmpty().also { otherNames = reading to it }
    }
}
